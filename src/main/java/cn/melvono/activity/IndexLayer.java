/*
 * Main menu layer: a window-filling background, a logo that slides down from above the screen, and
 * four image buttons. Each button's callback forwards one fixed message code to the activity's
 * handler, so the activity does all the real work.
 */
package cn.melvono.activity;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class IndexLayer extends Layer{
	WYSize size;
	WelcomeActivity mWelcomeActivity;
	
	public IndexLayer(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity=mWelcomeActivity;
		Texture2D text=Texture2D.makeJPG(R.drawable.background);
		Texture2D text2=Texture2D.makePNG(R.drawable.logo);
		size=Director.getInstance().getWindowSize();
		Sprite sp=Sprite.make(text);
		text.autoRelease();
		text2.autoRelease();
		sp.setPosition(size.width/2, size.height/2);
		sp.setScale(size.width/sp.getWidth(), size.height/sp.getHeight());
		addChild(sp);
		sp.autoRelease();
		Sprite logo=Sprite.make(text2);
		// The logo starts above the visible area, at height*1.2; the move below lowers it by
		// height*(1/10+1/5). With a height of 480, it travels from y 576 to y 432.
		logo.setPosition(size.width/2, size.height+size.height/5);
		// Sized to a third of the window width and a fifth of its height, whatever the image's own
		// size.
		logo.setScale(size.width/3/logo.getWidth(), size.height/5/logo.getHeight());
		addChild(logo);
		logo.autoRelease();
		IntervalAction move=(IntervalAction) MoveBy.make(2, 0, -size.height/10-size.height/5).autoRelease();
		logo.runAction(move);
		
		// A click calls the method of this layer named by the string, so the string has to match a
		// public no-argument method such as start below.
		Button start=Button.make(R.drawable.mainnewnormal,R.drawable.mainnewhigh, this, "start");
		// The buttons zigzag around the centre, shifted left or right by height/6. Because the
		// offsets use the height, not the width, their spacing stays the same on wider screens.
		start.setPosition(size.width/2-size.height/6,size.height/2+size.height/8);
		// Every button is scaled so its height is a quarter of the window height, for example 120
		// px on a 480 px screen.
		start.setScale((size.height/4)/start.getHeight());
		addChild(start);
		start.autoRelease();
		Button set=Button.make(R.drawable.mainoptionsnormal,R.drawable.mainoptionshigh, this, "set");
		set.setPosition(size.width/2+size.height/6,size.height/2-size.height/19);
		set.setScale((size.height/4)/set.getHeight());
		addChild(set);
		set.autoRelease();
		Button scores=Button.make(R.drawable.mainhighscorenormal,R.drawable.mainhighscorehigh, this, "score");
		scores.setPosition(size.width/2-size.height/6,size.height/2-size.height/5);
		scores.setScale((size.height/4)/scores.getHeight());
		addChild(scores);
		scores.autoRelease();
		Button exit=Button.make(R.drawable.mainquitnormal,R.drawable.mainquithigh, this, "exit");
		exit.setPosition(size.width/2+size.height/6,size.height/2-size.height/3);
		exit.setScale((size.height/4)/exit.getHeight());
		addChild(exit);
		exit.autoRelease();
	}
	
	public void download(){
		mWelcomeActivity.han.sendEmptyMessage(18);
	}
	
	public void start(){
		mWelcomeActivity.han.sendEmptyMessage(1);
	}
	
	public void set(){
		mWelcomeActivity.han.sendEmptyMessage(11);
	}
	
	public void score(){
		mWelcomeActivity.han.sendEmptyMessage(15);
	}
	
	public void exit(){
		mWelcomeActivity.han.sendEmptyMessage(8);
	}

}
