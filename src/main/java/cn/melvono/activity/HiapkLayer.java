/*
 * Splash layer that stretches one logo image over the whole window and fades it up over three
 * seconds. This layer is the fade's callback, so when the fade stops it sends code 9 to the
 * activity's handler.
 */
package cn.melvono.activity;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class HiapkLayer extends Layer implements Action.Callback{
	private WelcomeActivity activity;
	public HiapkLayer(WelcomeActivity activity) {
		this.activity=activity;
		Texture2D text=Texture2D.makePNG(R.drawable.hiapklogo);
		WYSize size=Director.getInstance().getWindowSize();
		Sprite sp=Sprite.make(text);
		sp.setPosition(size.width/2, size.height/2);
		// Separate x and y factors make the logo fill the window exactly, without keeping its
		// aspect ratio.
		sp.setScale(size.width/sp.getWidth(), size.height/sp.getHeight());
		// Opacity rises from 100 to 255, so the logo starts partly visible rather than from black.
		IntervalAction fade=(IntervalAction) FadeTo.make(3f, 100,255).autoRelease();
		fade.setCallback(this);
		addChild(sp);
		sp.runAction(fade);
	}
	@Override
	public void onStart(int tag) {}
	@Override
	public void onStop(int tag) {
		activity.han.sendEmptyMessage(9);
	}
	@Override
	public void onUpdate(int tag, float t) {}
}
