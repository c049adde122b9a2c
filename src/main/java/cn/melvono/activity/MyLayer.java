/*
 * Runs one level of a fish-eating game on a Box2D world with zero gravity. The constructor builds
 * the HUD, the player fish (a static body) and four roaming fish (dynamic bodies), then schedules
 * update by name. Each frame, update steps the world and moves sprites to follow their bodies.
 * Every fifth step it also redraws the score and progress bar, and it culls or respawns fish.
 * Touch handlers move the player fish by setting its body transform. Every contact is disabled in
 * preSolve, which decides who eats whom and sets the growth, win and death flags that update acts
 * on.
 */
package cn.melvono.activity;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import cn.melvono.activity.mode.EeatePictureBean;
import cn.melvono.activity.mode.UserFish;

import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.box2d.collision.Manifold;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.box2d.dynamics.contacts.Contact;
import com.wiyun.engine.box2d.dynamics.joints.MouseJoint;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registered as the world's contact listener in the constructor; preSolve is the only listener
 * callback with a body, and the query callback always returns true.
 */
public class MyLayer extends Layer implements
		World.IQueryCallback, World.IContactListener {
	/**
	 * Cell size of the caneate sprite sheet, filled from dp in the constructor and read by
	 * createCanEateFish.
	 */
	private static float ITEM_WIDTH = 0;
	private static float ITEM_HEIGHT = 0;
protected Body mGroundBody;
	int level = 1;
	AtlasLabel label;
	AtlasLabel live_label;
	Sprite[] bubbles = new Sprite[2];
	/**
	 * Drag origin in meters, added to the drag offset in update; it starts equal to the player
	 * body's initial position (10, 10) in addFish, so the two must stay in step.
	 */
	WYPoint userfishposition = WYPoint.make(10, 10);
	private int eatenumber = 0;
	/**
	 * Cumulative eat counts for the growth stages, compared by equality in preSolve and used as
	 * segment bounds for the progress bar.
	 */
	static int[] eateFishNumber = {25,45,60,70
			};
	/**
	 * Growth stage from 1 to 4, advanced in update when next is set; it selects the threshold in
	 * preSolve and the scale branch in scaleValue.
	 */
	private int currentIndex = 1;
	/**
	 * Counter of calls to getUserCategoryId, which picks the player's category per stage.
	 */
	int number = -1;
	/**
	 * Cleared the first time a death or win message is sent, so each level posts at most one end
	 * message.
	 */
	boolean isOver=true;
	Random mRandom = new Random();
	private int id = 0;
	/**
	 * Box half-extents in meters for each enemy kind, indexed by getFishIndex (0 to 10).
	 */
	static WYPoint[] fishSizes = { WYPoint.make(0.8f, 0.5f),
			WYPoint.make(0.8f, 0.5f), WYPoint.make(0.8f, 0.5f),
			WYPoint.make(0.8f, 0.5f), WYPoint.make(0.8f, 0.5f),
			WYPoint.make(0.8f, 0.5f), WYPoint.make(1.0f, 0.6f),
			WYPoint.make(1.0f, 0.6f), WYPoint.make(1.0f, 0.6f),
			WYPoint.make(1.0f, 0.6f), WYPoint.make(1.2f, 0.7f) };
	int nums = 0;
	int ids = 2;
	/**
	 * Sprite scale factors per enemy kind, same index as fishSizes.
	 */
	static WYPoint[] fishscale = { WYPoint.make(0.8f, 0.5f),
			WYPoint.make(1.3f, 1.0f), WYPoint.make(1.4f, 1.1f),
			WYPoint.make(1.5f, 1.2f), WYPoint.make(1.4f, 1.0f),
			WYPoint.make(1.5f, 1.0f), WYPoint.make(1.6f, 1.0f),
			WYPoint.make(1.7f, 1.0f), WYPoint.make(1.8f, 1.0f),
			WYPoint.make(1.8f, 1.0f), WYPoint.make(2.3f, 1.1f) };
	boolean isselect = false;
	WYPoint wypoint_move = WYPoint.make(0, 0), wypoint_start;
	boolean next = false;
	boolean isWon = false;
	WelcomeActivity mWelcomeActivity;
	ArrayList<Fixture> list, removelist;
	ArrayList<EeatePictureBean> eatepicturelist, eatepictureremovelist;
	Fixture fishFixture;
	protected WYPoint mMouseWorld;
	Texture2D tex1;
	Texture2D tex2;
	WYSize size;
	Box2D mBox2D;
	World mWorld;
	protected MouseJoint mMouseJoint;
	protected int mFixturePointer;
	UserFish mUserFish;

	/**
	 * Reports load progress to the activity at 10, 40, 70, 80 and 90 as textures are created, then
	 * builds the scene in the order below.
	 */
	public MyLayer(WelcomeActivity mWelcomeActivity, int level) {
		super();
		Log.e("ls", "11111111 MyLayer 1111111111");
		this.mWelcomeActivity = mWelcomeActivity;
		this.level = level;
		ITEM_WIDTH = ResolutionIndependent.resolveDp(60);
		ITEM_HEIGHT = ResolutionIndependent.resolveDp(40);
		list = new ArrayList<Fixture>();
		removelist = new ArrayList<Fixture>();
		eatepicturelist = new ArrayList<EeatePictureBean>();
		eatepictureremovelist = new ArrayList<EeatePictureBean>();
		mWelcomeActivity.updateProgress(10);
		tex1 = Texture2D.makePNG(R.drawable.fish3);
		tex2 = Texture2D.makePNG(R.drawable.fish222);
		tex1.autoRelease();
		tex2.autoRelease();
		mWelcomeActivity.updateProgress(40);
		Texture2D bg = Texture2D.makeJPG(R.drawable.mainbg);
		mWelcomeActivity.updateProgress(70);
		Texture2D hubg = Texture2D.makeJPG(R.drawable.hudbg);
		mWelcomeActivity.updateProgress(80);
		size = Director.getInstance().getWindowSize();
		caneate = Texture2D.makePNG(R.drawable.caneate);
		eatePicture = Texture2D.makePNG(R.drawable.eatepicture);
		mWelcomeActivity.updateProgress(90);
		mBox2D = Box2D.make();
		bg.autoRelease();
		hubg.autoRelease();
		eatePicture.autoRelease();
		caneate.autoRelease();
		mWorld = mBox2D.getWorld();
		Sprite sp = Sprite.make(bg);
		sp.setAutoFit(true);
		sp.setPosition(size.width / 2, size.height / 2);
		// Stretches the background to the full window, ignoring aspect ratio.
		sp.setScale(size.width / sp.getWidth(), size.height / sp.getHeight());
		addChild(mBox2D);
		sp.autoRelease();

		Sprite hudsp = Sprite.make(hubg);
		hudsp.setPosition(size.width / 2, size.height * 15 / 16);
		
		// Fits the HUD strip into the top eighth of the screen, centred at 15/16 of the height.
		hudsp.setScale(size.width / hudsp.getWidth(), size.height / 8
				/ hudsp.getHeight());
		mBox2D.addChild(sp, -100);
		mBox2D.addChild(hudsp, 100);

		hudsp.autoRelease();
		addCanEateFish();
		// Button invokes the method named "dialog" by reflection, so renaming dialog breaks the
		// button.
		Button bts = Button.make(R.drawable.shangdian, R.drawable.shangdian,
				this, "dialog");
		bts.setPosition(size.width / 2, size.height / 16 * 15);
		bts.setClickScale(1.2f);
		addChild(bts);
		bts.autoRelease();
		addlabel();
		addlives();
		// Zero gravity keeps every fish at the velocity it was spawned with, unless UserFish asks
		// for a new one in update.
		mWorld.setGravity(0, 0);
		mWorld.setContactListener(this);
		setTouchEnabled(true);
		mBox2D.setPosition(0, 0);
		// This is the screen size in meters, which createFish and the culling bounds in update
		// rely on. meter2Pix is passed to every UserFish, so both must be set before addFish and
		// createFish.
		screenMeters = WYPoint.make(mBox2D.pixel2Meter(size.width),
				mBox2D.pixel2Meter(size.height));
		meter2Pix = mBox2D.getMeterPixels();
		BodyDef bodyDef = BodyDef.make();
		mGroundBody = mBox2D.getWorld().createBody(bodyDef);
		bodyDef.destroy();
		Sprite sprossbg = Sprite.make(R.drawable.prossbg);
		sprossbg.setScale(size.width * 3 / 11
				/ sprossbg.getWidth(), 1);
		sprossbg.setPosition(size.width * 3 / 11, size.height * 14 / 16);
		addChild(sprossbg);
		sprossbg.autoRelease();
		

		progressBar = ProgressTimer.make(R.drawable.pross);
		
		progressBar.setStyle(3);
		progressBar.setPercentage(0);
		progressBar.setScale(size.width * 3 / 11 / progressBar.getWidth(), 1);
		progressBar.setPosition(size.width * 3 / 11, size.height * 14 / 16
				+ progressBar.getHeight() / 2);
		addChild(progressBar);
		progressBar.autoRelease();
		// The player fish is created before the enemies; it consumes nums 0 and gets the id 0 that
		// preSolve tests.
		addFish();

		for (int i = 0; i < 4; i++) {
			createFish();
		}
		
		
		// The selector is resolved by the string "update(float)", so the signature of update must
		// not change.
		schedule(new TargetSelector(this, "update(float)",
				new Object[] { Float.valueOf(0) }));
	}

	ProgressTimer progressBar;

	public void userContrlFish() {

	}

	/**
	 * Only posts message 29 to the activity's handler; the handler decides what it means.
	 */
	public void dialog() {
		mWelcomeActivity.han.sendEmptyMessage(29);

	}

	Texture2D caneate;
	Texture2D eatePicture;

	/**
	 * Places three target icons in HUD slots 0, 1 and 2 by sprite-sheet cell id; a level outside 1
	 * to 25 places none.
	 */
	public void addCanEateFish() {
		switch (level) {
		case 1:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(3, 2);
			break;
		case 2:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(2, 2);
			break;
		case 3:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(4, 2);
			break;
		case 4:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(7, 2);
			break;
		case 5:
			createCanEateFish(0, 0);
			createCanEateFish(3, 1);
			createCanEateFish(7, 2);
			break;

		case 6:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(3, 2);
			break;
		case 7:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(4, 2);
			break;
		case 8:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(7, 2);
			break;
		case 9:
			createCanEateFish(0, 0);
			createCanEateFish(3, 1);
			createCanEateFish(4, 2);
			break;
		case 10:
			createCanEateFish(0, 0);
			createCanEateFish(3, 1);
			createCanEateFish(7, 2);
			break;
		case 11:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(3, 2);
			break;
		case 12:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(2, 2);
			break;
		case 13:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(4, 2);
			break;
		case 14:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(6, 2);
			break;
		case 15:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(10, 2);
			break;
		case 16:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(2, 2);
			break;
		case 17:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(4, 2);
			break;
		case 18:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(7, 2);
			break;
		case 19:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(6, 2);
			break;
		case 20:
			createCanEateFish(0, 0);
			createCanEateFish(1, 1);
			createCanEateFish(7, 2);
			break;
		case 21:
			createCanEateFish(1, 0);
			createCanEateFish(3, 1);
			createCanEateFish(6, 2);
			break;
		case 22:
			createCanEateFish(1, 0);
			createCanEateFish(2, 1);
			createCanEateFish(6, 2);
			break;
		case 23:
			createCanEateFish(1, 0);
			createCanEateFish(4, 1);
			createCanEateFish(10, 2);
			break;
		case 24:
			createCanEateFish(1, 0);
			createCanEateFish(7, 1);
			createCanEateFish(6, 2);
			break;
		case 25:
			createCanEateFish(1, 0);
			createCanEateFish(2, 1);
			createCanEateFish(10, 2);
			break;
		}
	}

	/**
	 * Draws one icon cell from the caneate sheet into HUD slot index. Example: id 7 is cell (1,
	 * row 2), so rect x = ITEM_WIDTH, y = ITEM_HEIGHT.
	 */
	public void createCanEateFish(int id, int index) {
		Sprite sp;
		// ids above 5 are taken from the second row of the sheet
		if (id > 5) {
			sp = Sprite.make(caneate, WYRect.make((id - 6) * ITEM_WIDTH,
					ITEM_HEIGHT, ITEM_WIDTH, ITEM_HEIGHT));
		} else {
			sp = Sprite.make(caneate, WYRect.make(id * ITEM_WIDTH, 0,
					ITEM_WIDTH, ITEM_HEIGHT));
		}
		sp.autoRelease();
		// Slots sit at 2/11, 3/11 and 4/11 of the width for index 0, 1 and 2, each a cell 1/11
		// wide and 1/16 high.
		sp.setPosition(size.width * (index + 2) / 11, size.height * 15 / 16);
		sp.setScale(size.width / 11 / sp.getWidth(), size.height / 16
				/ sp.getHeight());
		// Z orders 101 to 103 draw above the HUD strip at 100, and bubbles at 106 to 107 draw
		// above the icons.
		mBox2D.addChild(sp, index + 101);
		// Slots 1 and 2 get a bubble in bubbles[0] and bubbles[1], which scaleValue removes as the fish
		// grows. index must be 0 to 2 to stay inside bubbles.
		if (index != 0) {
			bubbles[index - 1] = Sprite.make(R.drawable.hudbubble);
			bubbles[index - 1].autoRelease();
			bubbles[index - 1].setPosition(size.width * (index + 2) / 11,
					size.height * 15 / 16);
			bubbles[index - 1].setScale(size.width / 11
					/ bubbles[index - 1].getWidth(), size.height / 10
					/ bubbles[index - 1].getHeight());
			mBox2D.addChild(bubbles[index - 1], index + 105);
		}
	}

	/**
	 * Builds the score label. Ten 30 dp cells of the number texture are mapped to character codes
	 * 48 to 57, the ASCII digits.
	 */
	public void addlabel() {
		CharMap map = CharMap.make();
		map.autoRelease();
		map.mapChar(WYRect.make(0f, 0f, ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 48);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 49);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(60), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 50);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(90), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 51);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(120), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 52);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(150), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 53);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(180), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 54);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(210), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 55);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(240), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 56);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(270), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 57);
		Texture2D texture = Texture2D.makePNG(R.drawable.number);
		texture.autoRelease();
		label = AtlasLabel.make("1", texture, map);
		label.setAnchor(0, 0);
		label.setColor(new WYColor3B(0xff, 0xff, 0xff));
		// The label is built from one glyph, so its width is one glyph; dividing by 6 sizes each
		// glyph so that five or six fit within 5/22 of the screen width.
		label.setScale(size.width * 5 / 22 / label.getWidth() / 6, size.height
				/ 16 / label.getHeight());
		label.setPosition(size.width * 15 / 22, size.height * 15 / 16 - 2
				* label.getHeight() / 5);
		// The score is always shown zero padded to five digits, the same format update uses.
		label.setText(String.format("%05d", 0));

		mBox2D.addChild(label, 105);
		label.autoRelease();
	}

	/**
	 * Same digit map as addlabel, but green, narrower and showing the level number.
	 */
	public void addlives() {
		CharMap map = CharMap.make();
		map.autoRelease();
		map.mapChar(WYRect.make(0f, 0f, ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 48);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 49);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(60), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 50);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(90), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 51);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(120), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 52);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(150), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 53);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(180), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 54);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(210), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 55);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(240), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 56);
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(270), 0f,
				ResolutionIndependent.resolveDp(30),
				ResolutionIndependent.resolveDp(30)), 57);
		Texture2D texture = Texture2D.makePNG(R.drawable.number);
		texture.autoRelease();

		live_label = AtlasLabel.make("1", texture, map);
		live_label.setAnchor(0, 0);
		live_label.setColor(new WYColor3B(0, 0xff, 0x0));
		live_label.setScale(size.width / 23 / live_label.getWidth(), size.height
				/ 16 / live_label.getHeight());
		live_label.setPosition(size.width * 10 / 11, size.height * 15 / 16 - 2
				* live_label.getHeight() / 5);
		live_label.setText(String.format("%d", level));

		mBox2D.addChild(live_label, 105);
		live_label.autoRelease();
	}

	WYPoint screenMeters;
	float meter2Pix;
	int mStepCount;
	/**
	 * Called every frame through the scheduled selector; dt only drives sprite animation.
	 */
	public void update(float dt) {
		
		// Uses a fixed 1/60 s step with 10 velocity and 10 position iterations whatever dt is, so
		// physics speed follows the frame rate.
		mWorld.step(1 / 60f, 10, 10);
		mWorld.clearForces();
		mStepCount++;
		// Player death is detected here, one frame or more after preSolve marks it: the sprite is
		// removed and message 7 with arg1 0 is posted once.
		if (mUserFish.isLive == -1&&isOver) {
			isOver=false;
			isselect=false;
			
			 mBox2D.removeChild(mUserFish.getSprite(), false);
			 Message msg=new Message();
			 msg.what = 7;
			 msg.arg1 = 0;
			 mWelcomeActivity.han.sendMessage(msg);
		}
		else {
			mUserFish.getSprite().tick(dt);
			// While dragging, the static player body is teleported to origin plus drag offset, and
			// the sprite is placed at the same point converted to pixels.
			if (!isWon && isselect) {
				fishFixture.getBody().setTransform(
						wypoint_move.x + userfishposition.x,
						wypoint_move.y + userfishposition.y, 0);

				mUserFish.getSprite().setPosition(
						(wypoint_move.x + userfishposition.x) * meter2Pix,
						(wypoint_move.y + userfishposition.y) * meter2Pix);

			}
		}
		// A win posts message 7 with arg1 1 once and marks the player dead, so later preSolve
		// calls skip all eating.
		if (isWon&&isOver) {
			isOver=false;
			mUserFish.isLive=-1;
			Message msg=new Message();
			msg.what = 7;
			msg.arg1 = 1;
			mWelcomeActivity.han.sendMessage(msg);
			
		}
		
		int i;
		// HUD refresh, culling and respawning run only on every fifth step.
		if (mStepCount % 5 == 0) {

			label.setText(String.format("%05d", WelcomeActivity.scores));
			// The progress bar maps eat counts to four segments: 0–25 to 0–20%, 25–45 to 20–50%,
			// 45–60 to 50–78%, 60–70 to 78–100%. Example: 35 eaten gives p = 10/20 = 0.5, so
			// 0.5·30 + 20 = 35%.
			if (eatenumber > eateFishNumber[2]) {
				float p = (eatenumber - eateFishNumber[2]) / (eateFishNumber[3] - eateFishNumber[2] + .0f);
				progressBar.setPercentage(100 * p * 0.22f + 78);
			} else if (eatenumber > eateFishNumber[1]) {
				float p = (eatenumber - eateFishNumber[1]) / (eateFishNumber[2] - eateFishNumber[1]+ .0f);
				progressBar.setPercentage(100 * p *0.28F+50);
			} else if (eatenumber > eateFishNumber[0]) {
				float p = (eatenumber - eateFishNumber[0]) / (eateFishNumber[1] - eateFishNumber[0]+ .0f);
				progressBar.setPercentage(100 * p *0.3F+20);
			}else{
				float p = (eatenumber+.0f) / (eateFishNumber[0]);
				progressBar.setPercentage(100 * p *0.2F);
			}
			// Adds at most one fish per refresh while fewer than ten are alive.
			if (list.size() < 10) {
				createFish();
			}
			UserFish fish;

			Body b;
			for (i = 0; i < list.size(); i++) {
				fish = ((UserFish) (list.get(i).getUserData()));
				// UserFish may request a new heading; its velocity is copied onto the body.
				if (fish.isReDirection()) {
					list.get(i).getBody()
							.setLinearVelocity(fish.getLinearVelocity());
				}
				b = list.get(i).getBody();
				// Fish more than about 4 m beyond the screen (5 m below) are culled. The margin
				// keeps newly spawned fish at x = −1 or screen + 1 inside the kept region.
				if (b.getPosition().x < -4.0f || b.getPosition().y < -5.0f || b.getPosition().x > 4+screenMeters.x
						||b.getPosition().y >4+screenMeters.y) {
					fish.isLive = -1;

				}
				// Fish eaten in preSolve arrive here with isLive −1 and are removed along with the
				// culled ones.
				if (fish.isLive == -1) {
					removelist.add(list.get(i));
					mBox2D.removeChild(fish.getSprite(), false);
				}

			}
			// Bodies are destroyed here rather than in preSolve, because the world cannot be
			// changed during a step.
			for (i = 0; i < removelist.size(); i++) {
				mWorld.destroyBody(removelist.get(i).getBody());
			}
			list.removeAll(removelist);
			// Each removed fish is replaced by one new fish, so culling never shrinks the school.
			for (i = 0; i < removelist.size(); i++) {
				createFish();
			}
			removelist.clear();

			EeatePictureBean eat;
			// Each eat picture follows its stored position, converted from meters to pixels. It is
			// added to the node when getNum() is 10, and its sprite is removed once isLive turns
			// false.
			for (i = 0; i < eatepicturelist.size(); i++) {
				eat = eatepicturelist.get(i);
				if (eat.isLive) {
					if (eat.getNum() == 10) {
						mBox2D.addChild(eat.getEatePicture());
					}
					eat.getEatePicture().setPosition(
							eat.getPosition().x * meter2Pix,
							eat.getPosition().y * meter2Pix);
				} else {
					eatepictureremovelist.add(eat);
				}
			}
			eatepicturelist.removeAll(eatepictureremovelist);
			for (i = 0; i < eatepictureremovelist.size(); i++) {
				mBox2D.removeChild(eatepictureremovelist.get(i)
						.getEatePicture(), false);
			}
			eatepictureremovelist.clear();
		}

		// Sprites follow bodies every step; meters times meter2Pix gives pixels.
		for (i = 0; i < list.size(); i++) {
			UserFish fish = ((UserFish) (list.get(i).getUserData()));

			if (fish.isLive != -1) {
				MWSprite sprite = fish.getSprite();
				sprite
						.setPosition(list.get(i).getBody().getPosition().x * meter2Pix,
								list.get(i).getBody().getPosition().y
										* meter2Pix);
				sprite.tick(dt);
			}
		}
		// Applies a growth stage that preSolve asked for. currentIndex advances even if scaleValue
		// is skipped because no touch has set mMouseWorld yet.
		if (next) {
			next = false;
			currentIndex++;

			if (mMouseWorld != null) {
				scaleValue(mMouseWorld.x, mMouseWorld.y);
			}
		}
	}

	/**
	 * The player body is type 0, which in Box2D's order is static, so only setTransform in update
	 * moves it.
	 */
	public void addFish() {

		BodyDef bodydef = BodyDef.make();
		bodydef.setPosition(10, 10);
		bodydef.setType(0);
		Body body = mWorld.createBody(bodydef);
		bodydef.destroy();
		PolygonShape shape = PolygonShape.make();
		// setAsBox takes half-extents, so the player hitbox is 1.6 m square.
		shape.setAsBox(0.8f, 0.8f);
		FixtureDef def = FixtureDef.make();
		def.setShape(shape);
		def.setDensity(10.0f);
		fishFixture = body.createFixture(def);
		// The second argument 0 is the id that preSolve uses to recognise this fish.
		// getUserCategoryId consumes nums 0 here.
		mUserFish = new UserFish(1, 0, getUserCategoryId(), meter2Pix);
		// Position (10, 10) matches the body and the initial userfishposition.
		mUserFish.setText2D(tex1, 10, 10, body.getLinearVelocity(), 1.0f,
				1.0f, level, tex2);
		fishFixture.setUserData(mUserFish);
		mBox2D.addChild(mUserFish.getSprite());
		// Blinks the player sprite at spawn.
		IntervalAction blink = (IntervalAction) Blink.make(3, 10).autoRelease();
		mUserFish.getSprite().runAction(blink);

	}

	WYPoint wy;

	/**
	 * Grows the player sprite for the current stage and raises its category; x and y do not affect
	 * the result.
	 */
	public void scaleValue(float x, float y) {
		// Stage 4 only waits for the win, so there is no further growth.
		if (currentIndex == 4) {
			return;
		}
		float w_x, h_x;
		if (currentIndex == 2) {
			w_x = 1.2f;
			h_x = 1.1f;
			mBox2D.removeChild(bubbles[0], false);
		} else {
			w_x = 1.4f;
			h_x = 1.3f;
			mBox2D.removeChild(bubbles[1], false);
		}
		// The scale is computed from meter2Pix and the frame rect each time, not multiplied onto
		// the previous scale.
		WYRect r = mUserFish.getSprite().getFrameRect();
		// Scale is derived from meter2Pix over the frame rect each call. Example: meter2Pix 32 and
		// maxX 64 at stage 2 give 32/64·1.2 = 0.6.
		mUserFish.getSprite().setScaleX(meter2Pix / r.maxX() * w_x);
		mUserFish.getSprite().setScaleY(meter2Pix / r.maxY() * h_x);
		// Each growth pulls the next category from getUserCategoryId, so the player can eat larger
		// kinds.
		mUserFish.setCategoryId(getUserCategoryId());

	}

	/**
	 * Makes update advance to stage 3 and apply the 1.4/1.3 scale, removing the second bubble.
	 */
	public void updateFishMode() {
		next = true;
		currentIndex = 2;
	}

	/**
	 * Spawns one enemy at a random height just off the left or right edge, swimming across at 5
	 * m/s.
	 */
	public void createFish() {
		int index = getFishIndex();
		// Enemy ids start at 1, keeping 0 for the player in preSolve.
		id++;
		BodyDef bodydef = BodyDef.make();
		int direction = mRandom.nextInt(2);

		// Height is uniform in [3, screen height − 3) meters, keeping spawns at least 3 m from the
		// top and bottom edges.
		float _y = (mRandom.nextFloat() * (screenMeters.y - 6)) + 3;

		bodydef.setType(2);
		// Direction 0 spawns at x = −1 moving right, and direction 1 spawns at screen width + 1
		// moving left; both drift up at 0.2 m/s.
		if (direction == 0) {
			bodydef.setPosition(-1, _y);
			bodydef.setLinearVelocity(5, 0.2f);
		} else {
			bodydef.setPosition(screenMeters.x + 1, _y);
			bodydef.setLinearVelocity(-5, 0.2f);
		}
		Body body = mWorld.createBody(bodydef);
		bodydef.destroy();
		PolygonShape shape = PolygonShape.make();
		// Hitbox half-extents come from fishSizes, and the category is index + 1, which preSolve
		// compares with the player's.
		shape.setAsBox(fishSizes[index].x, fishSizes[index].y);
		FixtureDef def = FixtureDef.make();
		def.setShape(shape);
		def.setDensity(10.0f);
		Fixture fishFixture2 = body.createFixture(def);
		def.destroy();
		UserFish fis;
		if (direction == 0) {
			// The first UserFish argument matches the spawn side, the same value touch handling
			// uses as facing direction.
			fis = new UserFish(0, id, index + 1, meter2Pix);
			fis.setText2D(tex1, body.getPosition().x, body.getPosition().y,
					body.getLinearVelocity(), fishscale[index].x,
					fishscale[index].y, level, tex2);
			fishFixture2.setUserData(fis);
		} else {
			fis = new UserFish(1, id, index + 1, meter2Pix);
			fis.setText2D(tex1, body.getPosition().x, body.getPosition().y,
					body.getLinearVelocity(), fishscale[index].x,
					fishscale[index].y, level, tex2);
			fishFixture2.setUserData(fis);
		}
		list.add(fishFixture2);
		mBox2D.addChild(fis.getSprite());
		

	}

	/**
	 * Picks an enemy kind from a roll of 0 to 5. Levels 1–19 give odds of 3/6, 2/6 and 1/6 across
	 * three kinds; levels outside 1–25 always give 0.
	 */
	public int getFishIndex() {
		int x;
		x = mRandom.nextInt(6);
		int in = 0;
		switch (level) {
		case 1:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 2;
			}
			break;
		case 2:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 3;
			}
			break;
		case 3:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 4;
			}
			break;
		case 4:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 5;
			}
			break;
		case 5:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 2;
			} else {
				in = 5;
			}
			break;
		case 6:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 2;
			}
			break;
		case 7:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 4;
			}
			break;
		case 8:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 5;
			}
			break;
		case 9:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 2;
			} else {
				in = 4;
			}
			break;
		case 10:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 2;
			} else {
				in = 5;
			}
			break;
		case 11:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 2;
			}
			break;
		case 12:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 3;
			}
			break;
		case 13:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 4;
			}
			break;
		case 14:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 6;
			}
			break;
		case 15:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 7;
			}
			break;
		case 16:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 3;
			}
			break;
		case 17:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 4;
			}
			break;
		case 18:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 5;
			}
			break;
		case 19:
			if (x < 3) {
				in = 0;
			} else if (x <= 4) {
				in = 1;
			} else {
				in = 6;
			}
			break;
		// Levels 20–25 use four kinds with odds of 2/6, 2/6, 1/6 and 1/6.
		case 20:
			if (x < 2) {
				in = 0;
			} else if (x <= 3) {
				in = 1;
			} else if (x <= 4) {
				in = 5;
			} else {
				in = 7;
			}
			break;
		case 21:
			if (x < 2) {
				in = 1;
			} else if (x <= 3) {
				in = 2;
			} else if (x <= 4) {
				in = 6;
			} else {
				in = 7;
			}
			break;
		case 22:
			if (x < 2) {
				in = 1;
			} else if (x <= 3) {
				in = 3;
			} else if (x <= 4) {
				in = 6;
			} else {
				in = 9;
			}
			break;
		case 23:
			if (x < 2) {
				in = 1;
			} else if (x <= 3) {
				in = 4;
			} else if (x <= 4) {
				in = 7;
			} else {
				in = 9;
			}
			break;
		case 24:
			if (x < 2) {
				in = 1;
			} else if (x <= 3) {
				in = 5;
			} else if (x <= 4) {
				in = 6;
			} else {
				in = 10;
			}
			break;
		case 25:
			if (x < 2) {
				in = 1;
			} else if (x <= 3) {
				in = 3;
			} else if (x <= 4) {
				in = 7;
			} else {
				in = 10;
			}
			break;
		}
		return in;
	}

	/**
	 * Returns the player category for the nth call, n = nums. Levels 1–20 keep the initial 2 on
	 * call 0, and levels 21–25 set 3. Example, level 1: categories are 2, 3, 4, while enemies
	 * there are categories 1–3, so after two growths the player outranks all of them.
	 */
	public int getUserCategoryId() {

		switch (level) {
		case 1:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 4;
			}
			break;
		case 2:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 5;
			}
			break;
		case 3:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 4:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 5:
			if (nums == 1) {
				ids = 4;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 6:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 5;
			}
			break;
		case 7:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 5;
			}
			break;
		case 8:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 9:
			if (nums == 1) {
				ids = 4;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 10:
			if (nums == 1) {
				ids = 4;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 11:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 5;
			}
			break;
		case 12:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 13:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 14:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 15:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 16:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 17:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 18:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 19:
			if (nums == 1) {
				ids = 3;
			} else if (nums == 2) {
				ids = 15;
			}
			break;
		case 20:
			if (nums == 1) {
				ids = 4;
			} else if (nums == 2) {
				ids = 7;
			}
			break;
		case 21:
			if (nums == 0) {
				ids = 3;
			} else if (nums == 1) {
				ids = 4;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 22:
			if (nums == 0) {
				ids = 3;
			} else if (nums == 1) {
				ids = 5;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 23:
			if (nums == 0) {
				ids = 3;
			} else if (nums == 1) {
				ids = 6;
			} else if (nums == 2) {
				ids = 9;
			}
			break;
		case 24:
			if (nums == 0) {
				ids = 3;
			} else if (nums == 1) {
				ids = 7;
			} else if (nums == 2) {
				ids = 8;
			}
			break;
		case 25:
			if (nums == 0) {
				ids = 3;
			} else if (nums == 1) {
				ids = 6;
			} else if (nums == 2) {
				ids = 18;
			}
			break;
		}

		// nums advances on every call; calls past the third leave ids unchanged.
		nums++;
		return ids;
	}

	WYPoint wypoint;

	/**
	 * Records both the raw screen point for swipe direction and the touch in Box2D meters as the
	 * drag start.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent ev) {

		WYPoint loc = Director.getInstance().convertToGL(ev.getX(), ev.getY());
		wypoint = WYPoint.make(ev.getX(), ev.getY());

		// Node space of mBox2D converted to meters matches body coordinates, since mBox2D sits at
		// (0, 0).
		loc = mBox2D.convertToNodeSpace(loc.x, loc.y);
		
		WYPoint p = WYPoint.make(mBox2D.pixel2Meter(loc.x), mBox2D
				.pixel2Meter(loc.y));

		mMouseWorld = p;

		wypoint_start = p;
		// Dragging is enabled only when no mouse joint is held.
		if (mMouseJoint == null) {
			isselect = true;
		}

		return false;

	}

	/**
	 * Releasing bakes the current body position into userfishposition and zeroes the offset, so
	 * the next drag continues from where the fish is.
	 */
	@Override
	public boolean wyTouchesCancelled(MotionEvent ev) {
		if (mMouseJoint != null) {
			mWorld.destroyJoint(mMouseJoint);
			mMouseJoint = null;
		}

		wypoint_start = WYPoint.make(0, 0);
		wypoint_move = WYPoint.make(0, 0);
		userfishposition = fishFixture.getBody().getPosition();
		isselect = false;
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent ev) {
		if (mMouseJoint != null) {
			mWorld.destroyJoint(mMouseJoint);
			mMouseJoint = null;
		}
		wypoint_start = WYPoint.make(0, 0);
		wypoint_move = WYPoint.make(0, 0);
		userfishposition = fishFixture.getBody().getPosition();
		isselect = false;
		return true;
	}

	/**
	 * Relies on wypoint and wypoint_start set by wyTouchesBegan.
	 */
	@Override
	public boolean wyTouchesMoved(MotionEvent ev) {
		
		WYPoint loc = Director.getInstance().convertToGL(ev.getX(), ev.getY());

		loc = mBox2D.convertToNodeSpace(loc.x, loc.y);
		WYPoint p = WYPoint.make(mBox2D.pixel2Meter(loc.x), mBox2D
				.pixel2Meter(loc.y));

		mMouseWorld = p;
		if(mUserFish.isLive!=-1){
			// Horizontal movement of more than 3 pixels since the previous event turns the fish:
			// rightward gives direction 0, leftward gives direction 1. fishReturn is called only
			// on a real change.
			if (ev.getX() - wypoint.x > 3) {
				if (mUserFish.getDirection() != 0) {
					mUserFish.setDirection(0);
					mUserFish.fishReturn();
				}
			} else if (ev.getX() - wypoint.x < -3) {
				if (mUserFish.getDirection() == 0) {
					mUserFish.setDirection(1);
					mUserFish.fishReturn();
				}
			}
		}
		// Updating the reference each event makes the swipe test per event, not per gesture.
		wypoint.x = ev.getX();
		// The offset is measured from the touch start in meters; update adds it to
		// userfishposition.
		wypoint_move = WYPoint.make(p.x - wypoint_start.x, p.y
				- wypoint_start.y);
		return true;
	}

	/**
	 * Removes four textures from the TextureManager on a new thread.
	 */
	public void resetResource() {
		new Thread(new ResetResource()).start();
	}

	private class ResetResource implements Runnable {
		@Override
		public void run() {
			final TextureManager tm = TextureManager.getInstance();
			tm.removeTexture(R.drawable.fish3);
			tm.removeTexture(R.drawable.hudbg);
			tm.removeTexture(R.drawable.mainbg);
			tm.removeTexture(R.drawable.caneate);
		}
	}

	@Override
	public void beginContact(int contactPointer) {
	}

	@Override
	public void endContact(int contactPointer) {
	}

	@Override
	public void postSolve(int contactPointer, int oldManifoldPointer) {
	}

	/**
	 * Disabling every contact lets fish pass through one another; contacts only decide eating.
	 * Enemy–enemy contacts do nothing else.
	 */
	@Override
	public void preSolve(int contactPointer, int oldManifoldPointer) {
		Contact contact = Contact.from(contactPointer);
		contact.setEnabled(false);
		// After death or a win, no more eating is processed.
		if (mUserFish.isLive != -1) {
			Fixture fixtureA = contact.getFixtureA();
			Fixture fixtureB = contact.getFixtureB();
			UserFish fish = (UserFish) fixtureA.getUserData();
			UserFish fish2 = (UserFish) fixtureB.getUserData();
			Manifold mManifold = contact.getManifold();
			WYPoint sy = mManifold.getLocalPoint();

			// Player is fixture A: it eats only with a strictly higher category; ties and lower
			// categories let B eat it.
			if (fish.getId() == 0) {

				// Eating is considered only when A's body x and the manifold's local point x
				// differ by more than 0.2.
				if (Math.abs(fixtureA.getBody().getPosition().x - sy.x) > 0.2) {
					// The eater must face the prey: direction 1 with prey to its left, or
					// direction 0 with prey to its right.
					if (fish.getCategoryId() > fish2.getCategoryId()) {
						if (fish.getDirection() == 1
								&& fixtureB.getBody().getPosition().x < fixtureA
										.getBody().getPosition().x) {
							// preSolve can run repeatedly for a pair until update removes the body
							// on a fifth step; this check scores each eaten fish once.
							if (fish2.isLive != -1) {

								WelcomeActivity.scores += fish2.getScores();
								eatenumber++;
								// Thresholds fire on equality and eatenumber grows by one, so each
								// stage fires once. At 25 and 45 next is set. At 60 next is set
								// too, but scaleValue stops at currentIndex 4. At 70, with
								// currentIndex 4, isWon is set.
								if (currentIndex - 1 < eateFishNumber.length&& eatenumber == eateFishNumber[currentIndex-1]){
									if(currentIndex ==eateFishNumber.length){
										isWon=true;
									}else {
										next=true;
									}
									
								}
								eatepicturelist.add(new EeatePictureBean(
										fixtureB.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish2.isLive = -1;
						}
						if (fish.getDirection() == 0
								&& fixtureB.getBody().getPosition().x > fixtureA
										.getBody().getPosition().x) {
							if (fish2.isLive != -1) {

								WelcomeActivity.scores += fish2.getScores();
								eatenumber++;
									if (currentIndex - 1 < eateFishNumber.length&& eatenumber == eateFishNumber[currentIndex-1]){
									if(currentIndex ==eateFishNumber.length){
										isWon=true;
									}else {
										next=true;
									}
									
								}
								eatepicturelist.add(new EeatePictureBean(
										fixtureB.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish2.isLive = -1;
						}

					} else {

						// An enemy that outranks or ties the player and faces it eats it. The
						// picture is placed at the player, and update ends the level on the next
						// step.
						if (fish2.getDirection() == 1
								&& fixtureA.getBody().getPosition().x < fixtureB
										.getBody().getPosition().x) {
							if (fish.isLive != -1) {
								eatepicturelist.add(new EeatePictureBean(
										fixtureA.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish.isLive = -1;
						}
						if (fish2.getDirection() == 0
								&& fixtureA.getBody().getPosition().x > fixtureB
										.getBody().getPosition().x) {
							if (fish.isLive != -1) {
								eatepicturelist.add(new EeatePictureBean(
										fixtureA.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish.isLive = -1;
						}
					}
				}
			} else if (fish2.getId() == 0) {
				// This mirrors the branch above with the roles swapped: score is earned only when
				// the player, here fixture B, eats fixture A, and on equal categories fixture A wins.
				if (Math.abs(fixtureA.getBody().getPosition().x - sy.x) > 0.2) {
					// Player is fixture B here, so ties go to the enemy; this is the opposite of
					// the strict test when the player is A.
					if (fish.getCategoryId() >= fish2.getCategoryId()) {

						if (fish.getDirection() == 1
								&& fixtureB.getBody().getPosition().x < fixtureA
										.getBody().getPosition().x) {
							if (fish2.isLive != -1) {
								eatepicturelist.add(new EeatePictureBean(
										fixtureB.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish2.isLive = -1;
						}
						if (fish.getDirection() == 0
								&& fixtureB.getBody().getPosition().x > fixtureA
										.getBody().getPosition().x) {
							if (fish2.isLive != -1) {
								eatepicturelist.add(new EeatePictureBean(
										fixtureB.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish2.isLive = -1;
						}

					} else {
						// Player B eats A: the score, eat count and stage thresholds are handled
						// exactly as in the first branch.
						if (fish2.getDirection() == 1
								&& fixtureA.getBody().getPosition().x < fixtureB
										.getBody().getPosition().x) {
							if (fish.isLive != -1) {

								WelcomeActivity.scores += fish.getScores();

								eatenumber++;
								if (currentIndex - 1 < eateFishNumber.length&& eatenumber == eateFishNumber[currentIndex-1]){
									if(currentIndex ==eateFishNumber.length){
										isWon=true;
									}else {
										next=true;
									}
									
								}
								eatepicturelist.add(new EeatePictureBean(
										fixtureA.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish.isLive = -1;
						}
						if (fish2.getDirection() == 0
								&& fixtureA.getBody().getPosition().x > fixtureB
										.getBody().getPosition().x) {
							if (fish.isLive != -1) {

								WelcomeActivity.scores += fish.getScores();

								eatenumber++;
								if (currentIndex - 1 < eateFishNumber.length&& eatenumber == eateFishNumber[currentIndex-1]){
									if(currentIndex ==eateFishNumber.length){
										isWon=true;
									}else {
										next=true;
									}
									
								}
								eatepicturelist.add(new EeatePictureBean(
										fixtureA.getBody().getPosition(),
										eatePicture, mWelcomeActivity));
							}
							fish.isLive = -1;
						}
					}
				}
			}
		}
	}

	/**
	 * Box2D continues a query while this returns true.
	 */
	@Override
	public boolean reportFixture(int fixturePointer) {
		return true;
	}
}
