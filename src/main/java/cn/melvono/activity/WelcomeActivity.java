/*
 * Hosts the engine's GL surface and works as the message hub for the game: layers and dialogs post
 * integer codes to han, and its handler swaps scenes, toggles overlays, plays sound and opens
 * other activities. Once registered as lifecycle listener, the Director reports the first surface
 * size to onSurfaceChanged, which builds the index scene. From there, codes move play through the
 * list scene, the level scene and the game-over overlay. Progress is loaded from preferences in
 * onCreate and written back when the surface is destroyed and in onDestroy. Every scene builder
 * hides the ad view except createGameScene.
 */
package cn.melvono.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.melvono.activity.mode.HiappDownLoad;

import com.fentalor.sdk.android.AdManager;
import com.fentalor.sdk.android.AdView;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends NoActivity implements Director.IDirectorLifecycleListener{
	protected WYGLSurfaceView mGLSurfaceView;
	protected GameScene gameScene;
	private Dialog webDialog;
	private String username="";
	private boolean mStarted;
	private Context mContext;
	private ListLayer mListLayer;
	 private AdView adView;// 声明一个 AdView 对象
	 /**
	  * Highest unlocked level; it starts at 2, but getdata overwrites it from preferences, with 1
	  * as the fallback when nothing is saved.
	  */
	 static int level=2;
	 public static int scores=0;
	 static {
			// The native libraries load once, when the class is first initialised, before onCreate
			// creates any engine object.
			System.loadLibrary("wiskia");
			System.loadLibrary("xml2");
			System.loadLibrary("wiengine");
			System.loadLibrary("wiengine_binding");
			System.loadLibrary("box2d");
			System.loadLibrary("wisound");
	}
	private OverLayer mOverLayer;
	/**
	 * A Handler created during field initialisation binds to the thread that constructs the
	 * activity, so posted codes run their view and scene changes there, whichever thread sends
	 * them.
	 */
	public Handler han=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 170:
				//用户名为空白或过长
				Toast.makeText(WelcomeActivity.this, "字符不能为空白字符或者字符长度过长！\n请重新输入！", Toast.LENGTH_LONG).show();
				break;
			
			case 117:
				//更多游戏
				startActivity(new Intent(WelcomeActivity.this,MoreActivity.class));
				WelcomeActivity.this.finish();
				break;
			case 101:
				//刷新鱼形
				if(mMyLayer!=null)
				mMyLayer.updateFishMode();
				break;
			case 2:
				//更新子线程
				Director.getInstance().replaceScene(gameScene);
				break;
			case 1:
				//更新子线程
				Director.getInstance().replaceScene(createListSence());
				break;
			case 3:
				//更新子线程
				if(msg.arg1==3){
					checkFeeA(msg.arg1);
				}else {
					createGameScene(msg.arg1);
					if(msg.arg1<=10){
						mSounManger.playBackground(1);
					}else if (msg.arg1<=20) {
						mSounManger.playBackground(2);
					}else {
						mSounManger.playBackground(3);
					}
				}
				break;
			case 103:
				//退出游戏
				finish();
				break;
			case 5:
				//下一页
				if(currentLevel==level){
					level++;
				}
				Director.getInstance().replaceScene(createListSence());
				mSounManger.playBackground(0);
				break;
			case 4:
				//重试
				// No scene lies under the game scene, so retry rebuilds the map.
				Director.getInstance().replaceScene(createListSence());
				// These calls act on the ListLayer that createListSence just stored: they reset
				// its bar to 0 and show the unlocked level.
				mListLayer.updateProgress(0);
				mListLayer.updateLevel(level);
				break;
			case 6:
				//返回列表
				Director.getInstance().replaceScene(createListSence());
				mSounManger.playBackground(0);
				break;
			case 7:
				//显示游戏结束图片
				gameScene.addChild(mOverLayer);
				mOverLayer.showView(msg.arg1);
				mOverLayer.autoRelease(true);
				break;
			case 20:
				//显示纯图片场景
				Director.getInstance().replaceScene(createWelcomehiapk());
				break;
			case 9:
				//显示游戏主场景
				createWelcomeSence2();
				mSounManger.playBackground(0);
				break;
			case 8:
				showWebDialog();
				break;
			case 23:
				//显示更多场景
				mMoreLayer=new MoreLayer(WelcomeActivity.this);
				// The score overlay is removed first, so only one overlay sits on mIndexScene.
				mIndexScene.removeChild(mSorceLayer, false);
				mSorceLayer=null;
				mIndexScene.addChild(mMoreLayer);
				mMoreLayer.autoRelease(true);
				// While the overlay is up, the index layer takes no touches; code 26 removes the
				// overlay and turns them back on.
				mIndexLayer.setTouchEnabled(false);
				mIndexLayer.setEnabled(false);
				mMoreLayer.setVisible(true);
				mMoreLayer.setEnabled(true);
				// Codes 23 and 24 differ only in the value passed to update.
				mMoreLayer.update(2);
				break;
			case 24:
				//显示更多场景
				mMoreLayer=new MoreLayer(WelcomeActivity.this);
				mIndexScene.removeChild(mSorceLayer, false);
				mSorceLayer=null;
				mIndexScene.addChild(mMoreLayer);
				mMoreLayer.autoRelease(true);
				mIndexLayer.setTouchEnabled(false);
				mIndexLayer.setEnabled(false);
				mMoreLayer.setVisible(true);
				mMoreLayer.setEnabled(true);
				mMoreLayer.update(1);
				break;
			case 17:
				//积分不足提示
				AlertDialog.Builder builder=new AlertDialog.Builder(WelcomeActivity.this);
				builder.setMessage("您的积分为："+msg.arg1+",此关卡需要50积分才能打开！\n安装成功才能获得积分!")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("获取积分", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
				break;
			case 22:
				//详细信息
				{
					Intent browserIntent = new Intent();
					browserIntent.setAction("android.intent.action.VIEW");
					Uri moreUrl = Uri.parse( "http://myfishapp.sinaapp.com/more/more.php" );
					browserIntent.setData(moreUrl);
					browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					// resolveActivityInfo returns null when the stock browser component is not
					// installed. Clearing the component then makes this an implicit VIEW intent.
					if (browserIntent.resolveActivityInfo(getPackageManager(), 0) == null)
						browserIntent.setComponent(null);
					startActivity(browserIntent);
				}
				break;
			case 25:
				//详细信息
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");  
				Uri content_url = Uri.parse( "http://myfishapp.sinaapp.com/more/more.php" );    
				intent.setData(content_url);   
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");  
				// Without the stock browser, any browser opens the page.
				if (intent.resolveActivityInfo(getPackageManager(), 0) == null)
					intent.setComponent(null);
				startActivity(intent);  
				break; 
			case 102:
				//退出广告界面
				Director.getInstance().resume();
				break;
			case 21:
				//显示web页面
				startWeb();
				break;
			case 10:
				//音效播放
				mSounManger.play(msg.arg1);
				break;
			case 14:
				//关闭音乐
				mSounManger.close();
				break;
			case 13:
				//打开音乐
				mSounManger.sounplay();
				break;
			case 11:
				//评分
				mSorceLayer=new SorceLayer(WelcomeActivity.this);
				mIndexScene.addChild(mSorceLayer);
				mSorceLayer.autoRelease(true);
				mSorceLayer.setVisible(true);
				mSorceLayer.setTouchEnabled(true);
				//取消触摸
				mIndexLayer.setTouchEnabled(false);
				mIndexLayer.setEnabled(false);
				break;
			case 12:
				//评分
				mIndexScene.removeChild(mSorceLayer,false);
				mSorceLayer=null;
				//添加触摸
				mIndexLayer.setTouchEnabled(true);
				mIndexLayer.setEnabled(true);
				break;
			case 19:
				//网络没有连接
				Toast.makeText(getApplicationContext(), "获取积分失败,请检查网络连接！", Toast.LENGTH_LONG).show();
				break;
			case 18:
				//下载himarket应用市场
				Toast.makeText(getApplicationContext(), "开始下载hiMarket.apk", Toast.LENGTH_LONG).show();
				// himarketid lets the download thread start at most once per activity instance,
				// while the toast shows on every code 18.
				if(himarketid==0){
				new Thread(new HiappDownLoad(WelcomeActivity.this)).start();
				himarketid=1;}
				break;
			case 29:
				showShopDialog();
				break;
			case 15:
				//排行榜
				if(username.equals("")){
					showUserSet();
				}else{
					Intent intent2=new Intent(WelcomeActivity.this,ScoreActivity.class);
					intent2.putExtra("username", username);
					intent2.putExtra("score", scores+"");
					startActivity(intent2);
				}
				break;
			case 26:
				//返回主界面
				mIndexScene.removeChild(mMoreLayer,false);
				mMoreLayer=null;
				//添加触摸
				mIndexLayer.setTouchEnabled(true);
				mIndexLayer.setEnabled(true);
				break;
			case 28:
				showWebDialog();
				break;
			default:
				break;
			}
		
		}
	};
	AlertDialog shopDialog;
	MyLayer mMyLayer;

	private SorceLayer mSorceLayer;
	IndexLayer mIndexLayer;
	GameScene2 mIndexScene;
	MoreLayer mMoreLayer;
	/**
	 * Adds the ad view as a full-width strip pinned to the bottom, over the GL surface, and keeps
	 * it hidden until a game scene shows it; adView must already exist.
	 */
	public void addAd(){//创建广告
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 0;
        params.gravity = Gravity.BOTTOM;
        addContentView(adView,params);
        adView.setVisibility(View.GONE);//不显示广告
	}
	/**
	 * Window features are requested before setContentView, as Android requires; the GL view then
	 * becomes the content and saved progress is loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
		AdManager.init(this, "YOUR_FENTALOR_APP_ID", 1, false);
		setContentView(mGLSurfaceView);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mSounManger=new SounManger(this, true);
		//getSharedPreferences
		getdata();
		adView = new AdView(this);// 创建广告视图
		addAd();
		// Registering as lifecycle listener is what makes the Director call onSurfaceChanged,
		// which builds the first scene.
		Director.getInstance().addLifecycleListener(this);
	}
	
	 public void showUserSet(){
		LinearLayout layout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.user, null);
		final EditText user_text=(EditText)layout.findViewById(R.id.user_editText);
		new AlertDialog.Builder(this).setMessage("请先设置你的用户名！")
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String str=user_text.getText().toString();
				// Accepts 1 to 9 characters that are not all whitespace. Anything else posts 170
				// for a toast and leaves username unchanged.
				if(str.length()>0&&str.length()<10&&!str.matches("^\\s*$")){
				// The current time in milliseconds follows the "&", so equal names entered at
				// different times differ. The value reaches preferences only when savedata runs.
				username=user_text.getText().toString()+"&"+System.currentTimeMillis();
				 Intent intent=new Intent(WelcomeActivity.this,ScoreActivity.class);
				 intent.putExtra("username", username);
				 intent.putExtra("score", scores+"");
				 startActivity(intent);
			}else{han.sendEmptyMessage(170);}
			}
		}).setView(layout).show();
	}
	 SounManger mSounManger;
	/**
	 * Builds the level list scene and keeps its ListLayer in mListLayer, which updateProgress and
	 * code 4 use.
	 */
	public Scene createListSence() {
		adView.setVisibility(View.GONE);
		ListScren scene =new ListScren(this);
		mListLayer=new ListLayer(this);
		scene.addChild(mListLayer);
		scene.autoRelease(true);
		mListLayer.autoRelease(true);
		return scene;
	}
	public Scene createWelcome() {
		adView.setVisibility(View.GONE);
		Scene scene =Scene.make();
		scene.addChild(new WelcomeLayer(this));
		scene.autoRelease(true);
		return scene;
	}
	public Scene createWelcomehiapk() {
		Scene scene =Scene.make();
		scene.addChild(new HiapkLayer(this));
		scene.autoRelease(true);
		adView.setVisibility(View.GONE);
		return scene;
	}
	/**
	 * Used for the first scene only: runWithScene starts the Director, whereas createWelcomeSence2
	 * replaces a scene that is already running.
	 */
	public void createWelcomeSence() {
		mIndexScene = new GameScene2(this);
		mIndexLayer = new IndexLayer(this);
		mIndexScene.addChild(mIndexLayer);
		Director.getInstance().runWithScene(mIndexScene);
		mIndexLayer.autoRelease();
		mIndexScene.autoRelease();
		adView.setVisibility(View.GONE);
	}
	public void createWelcomeSence2() {
		mIndexScene = new GameScene2(this);
		mIndexLayer = new IndexLayer(this);
		mIndexScene.addChild(mIndexLayer);
		Director.getInstance().replaceScene(mIndexScene);
		mIndexLayer.autoRelease();
		mIndexScene.autoRelease();
		// Clearing gameScene drops this activity's reference to the finished game scene once the
		// index scene replaces it.
		gameScene = null;
		adView.setVisibility(View.GONE);
	}

	protected boolean isTransparent() {
		return false;
	}
	@Override
	protected void onDestroy() {
         
		// The Director is ended and the ad manager closed before the superclass teardown; progress
		// is saved last.
		Director.getInstance().end();
		AdManager.close();
		super.onDestroy();
		//保存
		savedata();
		}
	int himarketid=0;
	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		// mStarted lets only the first size change build the index scene; later resizes leave the
		// running scene alone.
		if (!mStarted) {
			mStarted = true;
			createWelcomeSence();
		}
	}

	/**
	 * Returns null here, so onSurfaceCreated shows no dialog. A subclass that returns a non-empty
	 * message gets a dialog whose OK finishes the activity.
	 */
	protected String checkPrecondition() {
		return null;
	}

	@Override
	public void onSurfaceCreated() {
		final String error = checkPrecondition();
		if (!TextUtils.isEmpty(error)) {
			// The dialog is posted to the UI thread, since views must be built there whichever
			// thread reports the surface.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							WelcomeActivity.this);
					builder.setMessage(error)
							.setNegativeButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											finish();
										}
									}).show();
				}
			});
		}
	}

	@Override
	public void onDirectorEnded() {
		
	}

	@Override
	public void onDirectorPaused() {
		
	}

	@Override
	public void onDirectorResumed() {
		
	}

	@Override
	public void onDirectorScreenCaptured(String path) {
		
	}

	@Override
	public void onSurfaceDestroyed() {
		// Progress is saved whenever the engine reports the GL surface gone, not only in
		// onDestroy.
		savedata();
	}
	 
	/**
	 * A single listener serves both the shop and web dialogs and dispatches on the clicked view's
	 * id.
	 */
	private class ButtonListener implements android.view.View.OnClickListener{
       
    	@Override
    	public void onClick(View v) {
    		switch (v.getId()) {
    		
    		// With no break, the upgrade button posts 101 to refresh the fish mode and then runs
    		// the cancel case, which also dismisses the shop dialog.
    		case R.id.shengji:
    			han.sendEmptyMessage(101);
    		case R.id.cancel:
    			if(shopDialog!=null)
    			shopDialog.dismiss();
    			break;
    		case R.id.web_button1:
    			if(webDialog!=null)
    				webDialog.dismiss();
    			// Besides closing the dialog, this button posts 103, which finishes the activity.
    			han.sendEmptyMessage(103);
    			break;
    		case R.id.web_button2:
    			if(webDialog!=null)
    				webDialog.dismiss();
    			break;

    		default:
    			break;
    		}
    	}
    	}
	public void showShopDialog() {
		// The engine pauses while the dialog is open. The dismiss listener posts 102, which
		// resumes it however the dialog closes.
		Director.getInstance().pause();
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		View view=LayoutInflater.from(this).inflate(R.layout.dialog, null);
		builder.setView(view);
		shopDialog=builder.create();
		shopDialog.show();
		ButtonListener buttonListener=new ButtonListener();
		Button button=(Button)view.findViewById(R.id.shengji);
		button.setOnClickListener(buttonListener);
		Button button2=(Button)view.findViewById(R.id.cancel);
		button2.setOnClickListener(buttonListener);
		shopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				han.sendEmptyMessage(102);
			}
		});
		
	}
	/**
	 * Sends the device id and current score as GET parameters. Failures are only printed, so the
	 * game carries on.
	 */
	private class LoadData implements Runnable {

		@Override
		public void run() {
			//向服务器发送游戏信息
			TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId=telephonyManager.getDeviceId();//获取设备编号
			Map<String,String> map=new HashMap<String, String>();
			map.put("deviceId", deviceId);
			
			map.put("score", scores+"");
			try {
				HttpClient.sendGetRequestForInputstream("http://192.168.1.102:8080/YueWebService/SaveDataServlet", map, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
public void startWeb() {
	startActivity(new Intent(getApplication(),WebActivity.class));
}
/**
 * Reads saved progress, falling back to score 0, openLevel 0 and an empty username; count keeps
 * its current value when its key is missing.
 */
public void getdata(){
	SharedPreferences preferences=getSharedPreferences("data", Context.MODE_PRIVATE);
	level=preferences.getInt("level", 1);
	scores=preferences.getInt("score", 0);
	count=preferences.getInt("count", count);
	openLevel=preferences.getInt("openLevel", 0);
	username=preferences.getString("username", "");
}
public void savedata(){
	SharedPreferences preferences=getSharedPreferences("data", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor=preferences.edit();
	editor.putInt("level", level);
	editor.putInt("score", scores);
	editor.putInt("openLevel", openLevel);
	editor.putString("username", username);
	// commit writes synchronously and reports success once the data is stored.
	editor.commit();
}
static int openLevel=1;//表示游戏主界面的等级处于哪个创建场景的位置
static int lastlevel=1;
/**
 * Passes a percentage to the list layer's bar when one exists. The value is not clamped, so 150
 * acts like 100.
 */
public void updateProgress(float i) {
	// At 100 the list layer reference is dropped and code 2 shows gameScene; a game started again
	// before the map returns (okNext after a double tap on level 3) has no loading bar to update.
	if(mListLayer!=null)
	mListLayer.updateProgress(i);
	if(i>=100){
		mListLayer=null;
		han.sendEmptyMessage(2);
	}
}
int count=0;
int currentLevel=0;
/**
 * The map's loading bar, when the list scene is showing, follows the build. Menu layer references
 * are cleared because their scene is about to be replaced.
 */
public void createGameScene(int index) {
	mOverLayer=null;
   mSorceLayer=null;
   mIndexScene=null;
   mIndexLayer=null;
	// Code 5 compares currentLevel with level to decide whether to unlock the next level.
	currentLevel=index;
	gameScene = new GameScene(this);
	mMyLayer=new MyLayer(this, index);
	mOverLayer=new OverLayer(this);
	gameScene.addChild(mMyLayer);
	gameScene.autoRelease(true);
	mMyLayer.autoRelease(true);
	// updateProgress(100) only queues code 2, so the scene switch runs after this method returns
	// and the ad view is already visible.
	updateProgress(100);
	adView.setVisibility(View.VISIBLE);
}
/**
 * Picks the same track as code 3 but skips its level 3 check: levels 1 to 10 play track 1, 11 to
 * 20 play track 2, and higher levels play track 3, so level 21 plays track 3.
 */
@Override
public void okNext(int level) {
	super.okNext(level);
	createGameScene(level);
	if(level<=10){
		mSounManger.playBackground(1);
	}else if (level<=20) {
		mSounManger.playBackground(2);
	}else {
		mSounManger.playBackground(3);
	}
}
/**
 * Codes 8 and 28 both show this dialog. Its web view runs JavaScript and plugins, and both its
 * buttons go through ButtonListener.
 */
public void showWebDialog() {
	AlertDialog.Builder builder=new AlertDialog.Builder(this);
	View view=LayoutInflater.from(this).inflate(R.layout.weblayout, null);
	builder.setView(view);
	webDialog=builder.create();
	webDialog.show();
	ButtonListener buttonListener=new ButtonListener();
	Button button=(Button)view.findViewById(R.id.web_button1);
	WebView webView=(WebView)view.findViewById(R.id.webview);
   webView.getSettings().setJavaScriptEnabled(true);
   webView.getSettings().setPluginsEnabled(true);
   //加载需要显示的网页 
   webView.loadUrl("http://myfishapp.sinaapp.com/more/more.php");
	button.setOnClickListener(buttonListener);
	Button button2=(Button)view.findViewById(R.id.web_button2);
	button2.setOnClickListener(buttonListener);
}
}
