/*
 * A banner ad view that sizes itself from the screen, or from a caller-given width and height, and
 * writes that size and a size bucket into static fields of DownloadController. Those fields are
 * shared, so each AdView that is constructed overwrites what earlier instances set. Building the
 * layout stacks a ViewFlipper for ad content over a container that holds a progress bar and a hint
 * label. Building the layout also calls Start(), which schedules a refresh timer and a one-second
 * tick timer. Detaching from the window cancels both timers and drops the flipper. The view starts
 * out invisible.
 */
package com.fentalor.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Timer;

public class AdView extends RelativeLayout{
	
	protected AdEventListener eventListener = null;
	protected AdViewListener viewListener = null;
	
	/**
	 * Null means not scheduled. scheduleTasks creates at most one timer of each kind per view and
	 * resets the field to null when it cancels it.
	 */
	private Timer refreshTimer;
	private Timer tickTimer;
	
	RelativeLayout container = null;
	
	/**
	 * Created lazily by initFlipper and set back to null in onDetachedFromWindow, after which
	 * refreshAds does nothing.
	 */
	ViewFlipper flipper;
	Context context;
	
	/**
	 * Set to true only by the constructor that takes an explicit width and height.
	 */
	boolean customSize = false;
	
	AdProgressBar progressBar = null;
	TextView hintText = null;
	
	Animation inAnimation = null;
	Animation outAnimation = null;
	
	/**
	 * Static, so one list is shared by every AdView instance.
	 */
	static List adList = null;

	/**
	 * Stays RIGHT unless the anchor constructor gets an accepted value. initLayout applies it;
	 * setupLayout does not.
	 */
	private int gravity = Gravity.RIGHT;
	
	boolean running = true;
	
	Handler handler = new AdViewHandler(this);
	
	static String sdkVersionA = null;
	static String sdkVersionB = null;
	static String sdkVersionC = null;
	
	/**
	 * The context is cast to Activity to read the display size, so passing any other Context
	 * throws ClassCastException.
	 */
	public AdView(Context context){
		super(context);
		this.context = context;
	
		WindowManager wm = ((Activity)context).getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		// Landscape banners are ten times wider than tall, portrait ones six times. For example, a
		// 1280x720 screen gives width 1280 and height 128, while a 480x800 screen gives width 480
		// and height 80.
		if(screenWidth > screenHeight){
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/10;
		}
		else{
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/6;
		}
	
		// Buckets 0 to 2 are portrait and 3 to 5 are landscape, split at widths under 450, 450 to
		// 800, and over 800. A 480x800 screen gets index 1 and a 1280x720 screen gets index 5. On
		// a square screen neither branch runs, so sizeIndex keeps whatever value it had before.
		if(screenWidth < screenHeight){	
			if (screenWidth < 450){
				DownloadController.sizeIndex = 0;
			}
			else if (screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 1;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 2;
			}
		}
		
		if (screenWidth > screenHeight){
			if(screenWidth < 450 ){
				DownloadController.sizeIndex = 3;
			}
			else if(screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 4;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 5;
			}
		}
		

		// initLayout reads DownloadController.width and height, so it must run after they are set
		// above.
		initLayout();
		setVisibility(View.INVISIBLE);		
	}
	
	/**
	 * Same screen-based sizing as the one-argument constructor, plus an optional anchor gravity.
	 */
	public AdView(Context context, int anchor){
		super(context);
		
		this.context = context;
		// The anchor is kept only if it equals one of these constants exactly. A combined value
		// such as BOTTOM|RIGHT matches none of them and leaves the default RIGHT.
		if (anchor == Gravity.RIGHT || anchor==Gravity.LEFT || anchor==Gravity.TOP || anchor==Gravity.BOTTOM ||
			anchor == Gravity.CENTER || anchor==Gravity.CENTER_HORIZONTAL || anchor==Gravity.CENTER_VERTICAL ||
			anchor == Gravity.FILL || anchor==Gravity.FILL_VERTICAL || anchor==Gravity.FILL_HORIZONTAL ||
			anchor == Gravity.CLIP_HORIZONTAL || anchor==Gravity.CLIP_VERTICAL || anchor==Gravity.CENTER ||
			anchor == Gravity.FILL || anchor==Gravity.FILL_VERTICAL){
			gravity = anchor;
		}
		
		WindowManager wm = ((Activity)context).getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		if(screenWidth > screenHeight){
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/10;
		}
		else{
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/6;
		}
	
		if(screenWidth < screenHeight){	
			if (screenWidth < 450){
				DownloadController.sizeIndex = 0;
			}
			else if (screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 1;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 2;
			}
		}
		
		if (screenWidth > screenHeight){
			if(screenWidth < 450 ){
				DownloadController.sizeIndex = 3;
			}
			else if(screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 4;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 5;
			}
		}

		
		initLayout();
		setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * This constructor uses the given size as is and needs no Activity, because it never reads the
	 * display.
	 */
	public AdView(Context context, int w, int h){
		super(context);
		this.context = context;
		
		//set the arrtibutes of custom size.
		DownloadController.width = w;
		DownloadController.height = h;
		customSize = true;
		
		AdSizeSelector adSize = new AdSizeSelector();
		// Six candidate sizes are registered under two aspect modes. select matches the requested
		// size against them and returns the index stored as sizeIndex.
		adSize.add(AdSizeMode.SIX_TO_ONE, new AdSize(300,50,0));
		adSize.add(AdSizeMode.SIX_TO_ONE, new AdSize(600,100,1));
		adSize.add(AdSizeMode.SIX_TO_ONE, new AdSize(1000,150,2));	
		adSize.add(AdSizeMode.TWELVE_TO_ONE, new AdSize(600,50,3));
		adSize.add(AdSizeMode.TWELVE_TO_ONE, new AdSize(1000,100,4));	
		adSize.add(AdSizeMode.TWELVE_TO_ONE, new AdSize(1600,160,5));
		DownloadController.sizeIndex = adSize.select(new AdSize(w,h));
		
		// This uses setupLayout instead of initLayout, so no gravity is applied to this view.
		setupLayout();
		setVisibility(View.INVISIBLE);
	}
	
	/**
	 * This is the constructor used when the view is inflated from XML, and it uses the same
	 * screen-based sizing as the others.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		WindowManager wm = ((Activity)context).getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		if(screenWidth > screenHeight){
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/10;
		}
		else{
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/6;
		}
	
		if(screenWidth < screenHeight){	
			if (screenWidth < 450){
				DownloadController.sizeIndex = 0;
			}
			else if (screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 1;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 2;
			}
		}
		
		if (screenWidth > screenHeight){
			if(screenWidth < 450 ){
				DownloadController.sizeIndex = 3;
			}
			else if(screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 4;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 5;
			}
		}
		
		initLayout();
		setVisibility(View.INVISIBLE);
	}
	
	/**
	 * This is the XML constructor that also takes a default style attribute, with the same sizing
	 * logic.
	 */
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		WindowManager wm = ((Activity)context).getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		if(screenWidth > screenHeight){
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/10;
		}
		else{
			DownloadController.width = screenWidth;
			DownloadController.height = screenWidth/6;
		}
	
		if(screenWidth < screenHeight){	
			if (screenWidth < 450){
				DownloadController.sizeIndex = 0;
			}
			else if (screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 1;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 2;
			}
		}
		
		if (screenWidth > screenHeight){
			if(screenWidth < 450 ){
				DownloadController.sizeIndex = 3;
			}
			else if(screenWidth >= 450 && screenWidth <= 800){
				DownloadController.sizeIndex = 4;
			}
			else if(screenWidth > 800){
				DownloadController.sizeIndex = 5;
			}
		}
		
		initLayout();
		setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Creates a bitmap filled with a rounded rectangle, used as a placeholder image.
	 */
	
	static Bitmap createRoundBitmap(int width, int height, int rx){
		
		// The bitmap is cleared to transparent and filled with an opaque rounded rectangle whose
		// corner radius rx, in pixels, applies on both axes. The bitmap is then drawn onto itself
		// with SRC_IN. Callers in this code pass radius 9.
		Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundBitmap);
	
		int gradientFrom = 0x00fe5f03;
		int gradientTo = 0x00fcdf77;
		Shader gradientShader = new LinearGradient(0,0, width, height,
				gradientFrom, gradientTo, Shader.TileMode.MIRROR);
		
		Paint paint = new Paint();
		Rect  rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		float roundPx = rx;
		
		paint.setAntiAlias(true);
		// Clearing to fully transparent keeps the pixels outside the rounded corners see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff8f0100);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(roundBitmap, rect, rect, paint);
		
		return roundBitmap;
	}
	
	
	/**
	 * Builds the same view tree as initLayout but does not call setGravity. Repeated calls reuse
	 * the existing hint label and progress bar.
	 */
	private void setupLayout(){
		if (hintText == null){
			hintText = new TextView(context);
			hintText.setText("点击安装");
			// The text size is in raw pixels, at 3/16 of the banner height. For example, a height
			// of 80 gives 80*3/16 = 15 px.
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DownloadController.height*3/16);
			hintText.setTextColor(Color.WHITE);
			hintText.setBackgroundColor(0xFFEA8503);
			hintText.setGravity(Gravity.RIGHT);
		}
		
		if(progressBar == null){
			progressBar = new AdProgressBar (context);
			// The flag is cleared through ReflectUtil before setIndeterminate(false). ProgressBar
			// will not leave indeterminate mode while that flag is set.
			ReflectUtil.setField(progressBar, "mOnlyIndeterminate", new Boolean(false));
			progressBar.setIndeterminate(false);
			progressBar.setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
			progressBar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
			progressBar.setMinimumHeight(2);
			progressBar.setMax(100);
			progressBar.setProgress(0);
		}
		
		// Clearing the old container detaches the reused progress bar and hint label. Adding a
		// view that still has a parent throws an exception.
		this.removeAllViews();
		if (container != null){
			container.removeAllViews();
		}
		
		initFlipper();
		// Start creates timers only when none exist, so rebuilding the layout does not stack extra
		// timers.
		Start();
		
		container = new RelativeLayout(getContext());
		FrameLayout.LayoutParams containerlp = new FrameLayout.LayoutParams(DownloadController.width, DownloadController.height);
		container.setBackgroundDrawable(new GradientBackground(DownloadController.width, DownloadController.height));
		
		// The progress bar takes 1/6 and the label 1/4 of the banner height. Both are pinned to
		// the bottom, so they overlap, and both start hidden.
		RelativeLayout.LayoutParams proparam = new RelativeLayout.LayoutParams(DownloadController.width, DownloadController.height/6);
		proparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		RelativeLayout.LayoutParams textparam = new RelativeLayout.LayoutParams(DownloadController.width, DownloadController.height/4);
		textparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		container.addView(progressBar, proparam);
		progressBar.setVisibility(View.INVISIBLE);
		
		container.addView(hintText, textparam);
		hintText.setVisibility(View.INVISIBLE);
		
		container.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
		container.bringToFront();
		
		this.addView(container, containerlp);
		// The flipper is added last, so it draws on top of the container.
		this.addView(flipper, containerlp);
		
	}
	
	/**
	 * The main layout builder used by the screen-sized constructors. It is the same as setupLayout
	 * except that it applies the stored gravity.
	 */
	final void initLayout(){
		if (hintText == null){
			hintText = new TextView(context);
			hintText.setText("点击安装");
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DownloadController.height*3/16);
			hintText.setTextColor(Color.WHITE);
			hintText.setBackgroundColor(0xFFEA8503);
			hintText.setGravity(Gravity.RIGHT);
		}
		
		if(progressBar == null){
			progressBar = new AdProgressBar (context);
			ReflectUtil.setField(progressBar, "mOnlyIndeterminate", new Boolean(false));
			progressBar.setIndeterminate(false);
			progressBar.setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
			progressBar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
			progressBar.setMinimumHeight(2);
			progressBar.setMax(100);
			progressBar.setProgress(0);
		}
	
		if (container != null){
			container.removeAllViews();
		}
		removeAllViews();
		initFlipper();
		Start();
		
		container = new RelativeLayout(getContext());
		FrameLayout.LayoutParams containerlp = new FrameLayout.LayoutParams(DownloadController.width, DownloadController.height);
		container.setBackgroundDrawable(new GradientBackground(DownloadController.width, DownloadController.height));
		
		RelativeLayout.LayoutParams proparam = new RelativeLayout.LayoutParams(DownloadController.width, DownloadController.height/6);
		proparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		RelativeLayout.LayoutParams textparam = new RelativeLayout.LayoutParams(DownloadController.width, DownloadController.height/4);
		textparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		container.addView(progressBar, proparam);
		progressBar.setVisibility(View.INVISIBLE);
		
		container.addView(hintText, textparam);
		hintText.setVisibility(View.INVISIBLE);
		
		container.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
		container.bringToFront();
		// The banner sits at the anchor the constructor took.
		setGravity(gravity);
		
		this.addView(container, containerlp);
		this.addView(flipper, containerlp);
		
	}
	
	
	public void SetAdViewListener(AdViewListener listener){
		viewListener = listener;
	}
	
	public void SetAdeventListener(AdEventListener listener){
		eventListener=listener;	
	}
	
	/**
	 * Calling this more than once creates no extra timers.
	 */
	public void Start(){
		scheduleTasks(true);
	}
	
	/**
	 * Both timer fields go back to null, so a later Start schedules fresh timers.
	 */
	public void Stop(){
		scheduleTasks(false);
	}
	
	/**
	 * Reads the image over the network on the calling thread, so it blocks until the download
	 * finishes or fails. A null or empty path starts DefaultImageThread, and an IOException starts
	 * ImageErrorThread. In both cases the method returns a banner-sized rounded placeholder.
	 * Drawable.createFromStream can return null for data it cannot decode, and that null is
	 * returned unchanged.
	 */
	public Drawable loadImage(String imgPath){
		Drawable drawable = null;
		
		if(imgPath ==null || imgPath.equals("")){
			new DefaultImageThread(this).start();
			drawable = new BitmapDrawable(createRoundBitmap(DownloadController.width, DownloadController.height, 9));
		}
		else{
			try{
				URL url = new URL(imgPath);
				
				InputStream is = url.openStream();
				drawable = Drawable.createFromStream(is,"image.png");
				is.close();
			} catch (IOException e) {
				new ImageErrorThread(this).start();			
				drawable = new BitmapDrawable(createRoundBitmap(DownloadController.width, DownloadController.height, 9));
			}
		}
		
		
		return drawable;
	}
	
	/**
	 * Does nothing once onDetachedFromWindow has cleared the flipper. Otherwise each call starts a
	 * new FlipTask thread.
	 */
	void refreshAds() {
		if (flipper == null){
			return;
		}
		FlipTask flipTask = new FlipTask(this);
		flipTask.start();
	}
	  
	
	/**
	 * Both timers are daemon timers and are added to AdManager.timers. The refresh task first runs
	 * after 1000 ms and then every DownloadController.refreshInterval ms. The tick task runs every
	 * 1000 ms.
	 */
	void scheduleTasks(boolean start) {
		if (start) {
			if (refreshTimer == null) {
				refreshTimer = new Timer(true);
				AdManager.timers.add(refreshTimer);
				RefreshTask refreshTask = new RefreshTask(this);
				refreshTimer.schedule(refreshTask, 1000, DownloadController.refreshInterval);
			}
			
			if (tickTimer == null) {
				tickTimer = new Timer(true);
				AdManager.timers.add(tickTimer);
				TickTask tickTask = new TickTask(this);
				tickTimer.schedule(tickTask, 1000, 1000);
			}
		} else {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer = null;
			}
			
			if (tickTimer != null) {
				tickTimer.cancel();
				tickTimer = null;
			}
		}
	}
	
	/**
	 * Only the first call builds the flipper. The in-animation slides content up from one parent
	 * height below, and the out-animation slides it up by one parent height, each over one second.
	 */
	protected void initFlipper() {
		if (flipper == null) {
			flipper = new AdFlipper(this, getContext());
			flipper.setBackgroundColor(Color.LTGRAY);
			inAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,TranslateAnimation.RELATIVE_TO_PARENT, 0.0f );
			inAnimation.setDuration(1000);
			outAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,TranslateAnimation.RELATIVE_TO_PARENT, -1.0f );
			outAnimation.setDuration(1000);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
		}
		
	}

	
	/**
	 * Stop cancels and clears both timers. The flipper is then halted and cleared, so a view
	 * attached again has no flipper until a layout method rebuilds it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		Stop();
		
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (flipper != null) {
			int k = flipper.getChildCount();
			for (int i=0; i <k; i++) {
				Class childType = flipper.getChildAt(i).getClass();
				
				if (childType.equals(AdChildView.class)) {
					AdChildView child = (AdChildView) flipper.getChildAt(i);
					if (child != null) {
					}
				}
			}
			flipper.clearAnimation();
			flipper.stopFlipping();
			flipper = null;
		}
		
		super.onDetachedFromWindow();
	}
}
