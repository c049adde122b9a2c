/*
 * Shows a window-filling background with a label above it and fades the background in. When the
 * fade ends, it posts code 9 to the activity, which builds the index scene.
 */
package cn.melvono.activity;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class WelcomeLayer extends ColorLayer implements Action.Callback {
	WYSize size;
Sprite sprite;
WelcomeActivity mMainActivity;
public WelcomeLayer(WelcomeActivity mMainActivity) {
	super();
	this.mMainActivity=mMainActivity;
	size = Director.getInstance().getWindowSize();
	add();
}
public void add(){
	Sprite sprite= Sprite
			.make(Texture2D.makeJPG(R.drawable.background));
	sprite.setPosition(size.width/2, size.height/2);
	// Each axis is scaled separately to fill the window: a 320-wide image on a 480-wide window
	// gets an x scale of 1.5.
	sprite.setScale(size.width / sprite.getWidth(), size.height / sprite.getHeight());
	Label label =Label.make("评审版");
	label.setFontSize(80);
	label.setPosition(size.width/2, size.height*2/3);
	// The label is placed in window coordinates, so it sits on the layer above the scaled sprite.
	addChild(label, 1);
	// Fades opacity from 100 to 255 over 5 seconds. This layer is the callback, so onStop runs
	// when the fade ends.
	IntervalAction fade = (IntervalAction) FadeTo
			.make(5f, 100, 255).autoRelease();
	fade.setCallback(this);
	addChild(sprite);
	sprite.runAction(fade);
}
@Override
public void onStart(int tag) {
}
@Override
public void onStop(int tag) {
	mMainActivity.han.sendEmptyMessage(9);
}
@Override
public void onUpdate(int tag, float t) {
}
}
