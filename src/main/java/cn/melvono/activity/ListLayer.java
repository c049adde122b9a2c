/*
 * Level-select map built from a background, a sliding logo, a fading overlay, one checkpoint
 * button for each entry of points, four extra fish buttons, a marker sprite and a progress bar.
 * The button states come from the shared static WelcomeActivity.level and openLevel. updateLevel
 * recomputes them, moves the marker and re-arms taps. clicked and the fish handlers send message
 * codes to the activity's handler. Levels 6, 11, 16 and 21 act as gates: their checkpoint stays
 * disabled until openLevel reaches 5, 10, 15 or 20, which getPointsOk sets.
 */
package cn.melvono.activity;

import android.os.Message;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class ListLayer extends Layer {
	private WelcomeActivity mWelcomeActivity;
	private WYSize size;
	private ArrayList<Button> list;
	/**
	 * Tap latch: clicked clears it, except for index 2, and only updateLevel sets it again.
	 */
	boolean clickable=true;
	private ProgressTimer loadingBar;
	/**
	 * Size of one cell in the caneate sprite sheet. These fields are static, so each new layer
	 * overwrites them in its constructor.
	 */
	private static float ITEM_WIDTH = 0;
	private static float ITEM_HEIGHT = 0;
	
	/**
	 * Fish buttons tied to the gate levels 6, 11, 16 and 21, in that order.
	 */
	Button button2,button3,button4,button5;
	
	/**
	 * Checkpoint centres as fractions of the window width and height. Index i stands for level
	 * i+1, so the 25 entries fix the number of checkpoint buttons.
	 */
	public static  WYPoint points[]={
		WYPoint.make(0.15238096f, 0.44444442f),
		WYPoint.make(0.16666667f, 0.28571427f),
		WYPoint.make(0.21904762f, 0.2063492f),
		WYPoint.make(0.29523808f, 0.25396824f),
		WYPoint.make(0.35238096f, 0.34920636f),
		WYPoint.make(0.4857143f, 0.36507934f),
		WYPoint.make(0.54761904f, 0.30158728f),
		WYPoint.make(0.4857143f, 0.17460318f),
		WYPoint.make(0.55714285f, 0.111111104f),
		WYPoint.make(0.6285714f, 0.15873015f),
		WYPoint.make(0.74285716f, 0.14285713f),
		WYPoint.make(0.81904763f, 0.11904761f),
		WYPoint.make(0.9047619f, 0.2063492f),
		WYPoint.make(0.9428571f, 0.30158728f),
		WYPoint.make(0.89523804f, 0.4126984f),
		WYPoint.make(0.7619048f, 0.46031746f),
		WYPoint.make(0.68571424f, 0.4365079f),
		WYPoint.make(0.61904764f, 0.48412696f),
		WYPoint.make(0.64761907f, 0.60317457f),
		WYPoint.make(0.68095237f, 0.70634913f),
		WYPoint.make(0.7904762f, 0.6825397f),
		WYPoint.make(0.847619f, 0.58730155f),
		WYPoint.make(0.9047619f, 0.6666666f),
		WYPoint.make(0.9190476f, 0.8015873f),
		WYPoint.make(0.9047619f, 0.9206349f)};
		
	public ListLayer(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity=mWelcomeActivity;
		list=new ArrayList<Button>();
		
		// Has to run before any sprite is cut from the sheet, because every rect below is a
		// multiple of these sizes.
		ITEM_WIDTH  = ResolutionIndependent.resolveDp(60);
        ITEM_HEIGHT = ResolutionIndependent.resolveDp(40);

		Texture2D text=Texture2D.makeJPG(R.drawable.mapbg);
		Texture2D text2=Texture2D.makePNG(R.drawable.logo);
		Texture2D fish=Texture2D.makePNG(R.drawable.caneate);
		text.autoRelease();
		text2.autoRelease();
		fish.autoRelease();
		size=Director.getInstance().getWindowSize();
		Sprite sp=Sprite.make(text);
		sp.setPosition(size.width/2, size.height/2);
		sp.setScale(size.width/sp.getWidth(), size.height/sp.getHeight());
		addChild(sp);
		sp.autoRelease();
		// Created here but only attached by addToast. It must exist before updateLevel runs at
		// the end of the constructor.
		stoast=Sprite.make(fish,WYRect.make(ITEM_WIDTH*5 ,ITEM_HEIGHT,ITEM_WIDTH,ITEM_HEIGHT ));
		Sprite logo=Sprite.make(text2);
		logo.setPosition(size.width/2, size.height+size.height/5);
		logo.setScale(size.width/3/logo.getWidth(), size.height/5/logo.getHeight());
		addChild(logo);
		logo.autoRelease();
		// The logo drops further here than on the menu, by height*(1/10+1/4). With a height of
		// 480, it moves from y 576 to y 408.
		IntervalAction move=(IntervalAction) MoveBy.make(2, 0, -size.height/10-size.height/4).autoRelease();
		logo.runAction(move);
		move.autoRelease();
		Sprite overlay=Sprite.make(R.drawable.mapchooseoverlay);
		overlay.setPosition(size.width/2, 5*size.height/8);
		overlay.setScale(size.width/3/overlay.getWidth(), size.height/4/overlay.getHeight());
		addChild(overlay);
		overlay.autoRelease();
		// The overlay fades in from fully transparent to opaque over five seconds.
		IntervalAction fade=(IntervalAction) FadeTo.make(5, 0, 255).autoRelease();
		overlay.runAction(fade);
		fade.autoRelease();
		for (int i = 0; i < points.length; i++) {
			// TargetSelector passes i as the int argument of clicked(int), so each button reports
			// its own index.
			Button button=Button.make(R.drawable.checkpointon,R.drawable.checkpointhigh, R.drawable.checkpointoff, R.drawable.checkpointchecked,  new TargetSelector(this, "clicked(int)", new Object[]{i}));
			// Index level-1 is the current level. Later checkpoints are disabled, earlier ones
			// focused, and the current one keeps its default state. For level 3: indices 0 and 1
			// are focused, 2 is normal, and 3 to 24 are disabled.
			if (i>WelcomeActivity.level-1) {
				button.setEnabled(false);
			}else if (i<WelcomeActivity.level-1) {
				button.setFocused(true);
			}
			// updateLevel compares the tag with level-1, so the tag, not the list position, is
			// what identifies a checkpoint.
			button.setTag(i);
			list.add(button);
			button.setPosition(points[i].x*size.width, points[i].y*size.height);
			addChild(button);
			button.autoRelease();
		}
		
		// Cells are picked from the sheet as column*ITEM_WIDTH and row*ITEM_HEIGHT. This one is a
		// plain decoration placed beside the first checkpoint.
		Sprite spp=Sprite.make(fish,WYRect.make(ITEM_WIDTH*5 ,0,ITEM_WIDTH,ITEM_HEIGHT ));
		spp.setFlipX(true);
		spp.setPosition(0.15238096f*size.width+0.06666666f*size.width, 0.46825397f*size.height);
		spp.setScale(0.099999994f*size.width/spp.getWidth(), 0.11904761f*size.height/spp.getHeight());
		addChild(spp);
		spp.autoRelease();
		Sprite spp2=Sprite.make(fish,WYRect.make(ITEM_WIDTH*2, 0 ,ITEM_WIDTH,ITEM_HEIGHT ));
		Sprite spp22=Sprite.make(fish,WYRect.make(0, ITEM_HEIGHT*2 ,ITEM_WIDTH,ITEM_HEIGHT ));
		spp22.setFlipX(true);
		// spp22 is scaled using spp2's size. Both come from equally sized cells, so the result
		// matches scaling by its own size.
		spp22.setScale(0.11904762f*size.width/spp2.getWidth(), 0.11904761f*size.height/spp2.getHeight());
		spp2.setFlipX(true);
		spp2.setScale(0.11904762f*size.width/spp2.getWidth(), 0.11904761f*size.height/spp2.getHeight());
		spp2.autoRelease();
		button2=Button.make(spp22,spp22,spp2,spp2,this,"button2down");
		button2.setPosition(0.34285712f*size.width+0.06666666f*size.width, 0.3888889f*size.height);
		// The button is enlarged to 1.4 times its size while pressed, which gives tap feedback.
		button2.setClickScale(1.4f);
		addChild(button2);
		button2.autoRelease();
		
		Sprite spp3=Sprite.make(fish,WYRect.make(ITEM_WIDTH ,ITEM_HEIGHT,ITEM_WIDTH,ITEM_HEIGHT ));
		spp3.setFlipX(true);
		spp3.setScale(0.11904762f*size.width/spp3.getWidth(), 0.11904761f*size.height/spp3.getHeight());
		Sprite spp33=Sprite.make(fish,WYRect.make(ITEM_WIDTH*2, ITEM_HEIGHT*2 ,ITEM_WIDTH,ITEM_HEIGHT ));
		spp33.setFlipX(true);
		spp33.setScale(0.11904762f*size.width/spp3.getWidth(), 0.11904761f*size.height/spp3.getHeight());
		
		button3=Button.make(spp33,spp33,spp3,spp3,this,"button3down");
		button3.setPosition(0.6285714f*size.width+0.06666666f*size.width, 0.22222221f*size.height);
		button3.setClickScale(1.4f);
		addChild(button3);
		spp3.autoRelease();
		button3.autoRelease();
		
		Sprite spp4=Sprite.make(fish,WYRect.make(ITEM_WIDTH*3, 0,ITEM_WIDTH,ITEM_HEIGHT ));
		spp4.setFlipX(true);
		spp4.setScale(0.11904762f*size.width/spp4.getWidth(), 0.11904761f*size.height/spp4.getHeight());
		Sprite spp44=Sprite.make(fish,WYRect.make(ITEM_WIDTH, ITEM_HEIGHT*2 ,ITEM_WIDTH,ITEM_HEIGHT ));
		spp44.setFlipX(true);
		spp44.setScale(0.11904762f*size.width/spp4.getWidth(), 0.11904761f*size.height/spp4.getHeight());
		
		button4=Button.make(spp44,spp44,spp4,spp4,this,"button4down");
		button4.setPosition(0.7619048f*size.width+0.06666666f*size.width, 0.46825397f*size.height);
		button4.setClickScale(1.4f);
		addChild(button4);
		spp44.autoRelease();
		button4.autoRelease();
		
		Sprite spp5=Sprite.make(fish,WYRect.make(ITEM_WIDTH*3, ITEM_HEIGHT,ITEM_WIDTH,ITEM_HEIGHT ));
		spp5.setFlipX(true);
		spp5.setScale(0.13333333f*size.width/spp5.getWidth(), 0.11904761f*size.height/spp5.getHeight());
		Sprite spp55=Sprite.make(fish,WYRect.make(ITEM_WIDTH*3, ITEM_HEIGHT*2 ,ITEM_WIDTH,ITEM_HEIGHT ));
		spp55.setFlipX(true);
		spp55.setScale(0.13333333f*size.width/spp5.getWidth(), 0.11904761f*size.height/spp5.getHeight());
		button5=Button.make(spp55,spp55,spp5,spp5,this,"button5down");
		button5.setPosition(0.6904762f*size.width+0.06666666f*size.width, 0.79365075f*size.height);
		button5.setClickScale(1.4f);
		addChild(button5);
		spp5.autoRelease();
		button5.autoRelease();
		
		Texture2D tex=Texture2D.makePNG(R.drawable.barframe);
		tex.autoRelease();
		Sprite sprite=Sprite.make(tex);
		tex.autoRelease();
		sprite.autoRelease();
		loadingBar=ProgressTimer.make(sprite);
		loadingBar.setStyle(3);
		// The bar is scaled to 7/24 of the window width and 1/20 of its height, then placed at the
		// bottom centre.
		loadingBar.setScale(size.width*7/24/sprite.getWidth(), size.height/20/sprite.getHeight());
		addChild(loadingBar);
		loadingBar.autoRelease();
		loadingBar.setPosition(size.width/2,size.height/20);
		// This call has to come last because it reads the list, stoast and all four fish buttons
		// created above.
		updateLevel(WelcomeActivity.level);
	}
	
	public void guanwang(){
		mWelcomeActivity.han.sendEmptyMessage(22);
	}
	
	/**
	 * Acts only when level is a gate. It sets openLevel to level-1, which updateLevel and addToast
	 * treat as that gate being open, and then refreshes the map. Any other level leaves everything
	 * unchanged.
	 */
	public void getPointsOk(){
		if (WelcomeActivity.level==6) {
			WelcomeActivity.openLevel=5;
			updateLevel(WelcomeActivity.level);
		}else if (WelcomeActivity.level==11) {
			WelcomeActivity.openLevel=10;
			updateLevel(WelcomeActivity.level);
		}else if (WelcomeActivity.level==16) {
			WelcomeActivity.openLevel=15;
			updateLevel(WelcomeActivity.level);
		}else if (WelcomeActivity.level==21) {
			WelcomeActivity.openLevel=20;
			updateLevel(WelcomeActivity.level);
		}
	}
	
	/**
	 * Marker placed by addToast above the fish button of the current locked gate. The field keeps
	 * the sprite between removals so it can be added again.
	 */
	Sprite stoast;
	/**
	 * Unlocks gate 6 only while it is the current level and still locked. Code 160 is sent only in
	 * that case, whereas the other three handlers send it on every tap.
	 */
	public void button2down(){
		if (WelcomeActivity.level==6&&WelcomeActivity.openLevel!=5) {
			getPointsOk();
			mWelcomeActivity.han.sendEmptyMessage(160);
		}
	}
	public void button3down(){
		if (WelcomeActivity.level==11&&WelcomeActivity.openLevel!=10) {
			getPointsOk();
		}
		mWelcomeActivity.han.sendEmptyMessage(160);
	}
	public void button4down(){
		if (WelcomeActivity.level==16&&WelcomeActivity.openLevel!=15) {
			getPointsOk();
		}
		mWelcomeActivity.han.sendEmptyMessage(160);
	}
	public void button5down(){
		if (WelcomeActivity.level==21&&WelcomeActivity.openLevel!=20) {
			getPointsOk();
		}
		mWelcomeActivity.han.sendEmptyMessage(160);
	}
	
	/**
	 * For a gate level that is still locked, moves the marker over the matching fish button and
	 * records the level in lastlevel. For an opened gate or any other level, it detaches the
	 * marker.
	 */
	public void addToast(int level){
		if (level==6) {
			if (WelcomeActivity.openLevel<5) {
				// Puts the marker's bottom edge on the button's top edge: button centre plus half
				// the button height plus half the marker height.
				stoast.setPosition(button2.getPositionX(), button2.getPositionY()+button2.getHeight()/2+stoast.getHeight()/2);
				addChild(stoast);
				WelcomeActivity.lastlevel=level;
			}else {
				removeChild(stoast, false);
			}
		}else if (level==11) {
			if (WelcomeActivity.openLevel<10) {
				stoast.setPosition(button3.getPositionX(), button3.getPositionY()+button3.getHeight()/2+stoast.getHeight()/2);
				addChild(stoast);
				WelcomeActivity.lastlevel=level;
			}else {
				removeChild(stoast, false);
			}
		}else if (level==16) {
			if (WelcomeActivity.openLevel<15) {
				stoast.setPosition(button4.getPositionX(), button4.getPositionY()+button4.getHeight()/2+stoast.getHeight()/2);
				addChild(stoast);
				WelcomeActivity.lastlevel=level;
			}else {
				removeChild(stoast, false);
			}
		}else if (level==21) {
			if (WelcomeActivity.openLevel<20) {
				stoast.setPosition(button5.getPositionX(), button5.getPositionY()+button5.getHeight()/2+stoast.getHeight()/2);
				addChild(stoast);
				WelcomeActivity.lastlevel=level;
			}else {
				removeChild(stoast, false);
			}
		}else {
			removeChild(stoast, false);
		}
	}
	
	/**
	 * Gives each checkpoint a state: tags below level-1 are focused, tags above are disabled, and
	 * the current one is enabled and unfocused. A gate checkpoint is then disabled again while its
	 * gate is locked. Example: level 11 with openLevel 5 gives indices 0 to 9 focused and index 10
	 * disabled until openLevel reaches 10.
	 */
	public void updateLevel(int level){
		for (int i = 0; i < list.size(); i++) {
			Button button=list.get(i);
			if (button.getTag()<level-1) {
				button.setFocused(true);
			}else if (button.getTag()>level-1) {
				button.setEnabled(false);
			}else {
				button.setFocused(false);
				button.setEnabled(true);
			}
			if (button.getTag()==5&&level==6) {
				if (WelcomeActivity.openLevel<5) {
					button.setEnabled(false);
				}
			}else if (button.getTag()==10&&level==11) {
				if (WelcomeActivity.openLevel<10) {
					button.setEnabled(false);
				}
			}else if (button.getTag()==15&&level==16) {
				if (WelcomeActivity.openLevel<15) {
					button.setEnabled(false);
				}
			}else if (button.getTag()==20&&level==21) {
				if (WelcomeActivity.openLevel<20) {
					button.setEnabled(false);
				}
			}
		}
		// Re-arms the tap latch that clicked cleared, so a fresh tap is accepted after each
		// refresh.
		clickable=true;
		addToast(level);
		// Each band up to a gate gives that gate's fish button a state from openLevel, disables
		// the earlier fish buttons and enables the later ones. For level 14, in the band up to 16,
		// button4 follows openLevel, button2 and button3 are disabled, and button5 is enabled.
		// Above level 21 the fish buttons are left as they were.
		if (level<=6) {
			if (WelcomeActivity.openLevel>=5) {
				button2.setEnabled(false);
			}else {
				button2.setEnabled(true);
			}
			button3.setEnabled(true);
			button4.setEnabled(true);
			button5.setEnabled(true);
		}else if (level<=11) {
			if (WelcomeActivity.openLevel>=10) {
				button3.setEnabled(false);
			}else {
				button3.setEnabled(true);
			}
			button2.setEnabled(false);
			button4.setEnabled(true);
			button5.setEnabled(true);
		}else if (level<=16) {
			if (WelcomeActivity.openLevel>=15) {
				button4.setEnabled(false);
			}else {
				button4.setEnabled(true);
			}
			button2.setEnabled(false);
			button3.setEnabled(false);
			button5.setEnabled(true);
		}else if (level<=21) {
			if (WelcomeActivity.openLevel>=20) {
				button5.setEnabled(false);
			}else {
				button5.setEnabled(true);
			}
			button2.setEnabled(false);
			button4.setEnabled(false);
			button3.setEnabled(false);
		}
	}
	
	public void clicked(int index){
		// Allows one tap per refresh: clearing clickable blocks further taps until updateLevel sets it.
		// Taps on index 2 leave it set.
		if (clickable) {
			if (index!=2) {
				clickable=false;
			}
			Message msg=new Message();
			msg.what=3;
			// arg1 carries the 1-based level, index + 1.
			msg.arg1=index+1;
			mWelcomeActivity.han.sendMessage(msg);
		}
	}
	
	/**
	 * Sends code 3 with no level in arg1, unlike clicked, which fills arg1.
	 */
	public void selectdown(){
		mWelcomeActivity.han.sendEmptyMessage(3);
	}
	
	/**
	 * The value goes straight to the bar with no clamping or scaling.
	 */
	public void updateProgress(float f){
		loadingBar.setPercentage(f);
	}
}
