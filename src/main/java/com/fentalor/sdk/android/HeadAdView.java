/*
 * A full-screen ad view that starts loading an ad as soon as it is constructed. It records the
 * display size, then either reports no network through its handler or starts LoadAdThread. A click
 * hides the view and acts on adInfo's type: 1, 3, 4 and 5 open an ActionDialog in web, phone, map
 * and coupon mode. Type 2 downloads an app after checking external storage and the packages
 * already in AdManager.cachedAds. Image loading replaces failures with a screen-sized placeholder.
 */
package com.fentalor.sdk.android;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HeadAdView extends RelativeLayout{
	protected AdEventListener eventListener = null;
	protected HeadadtimeListener timeoverListener = null;
	
	RelativeLayout container = null;

	Context context;
	
	/**
	 * These defaults apply only until loadAd replaces them with the display metrics.
	 */
	int screenWidth = 600;
	int screenHeight = 800;
	
	/**
	 * Starts as true. It becomes false when there is no network or an image fails to load, and
	 * isLoadingAD reports it.
	 */
	boolean loadingAd = true;
	
	Drawable image = null;
	
	int adState = 0;
	/**
	 * When this is null, handleClick only hides the view.
	 */
	public AdInfo adInfo = null;
	
	Animation inAnimation = null;
	Animation outAnimation = null;

	private int gravity = Gravity.RIGHT;
	
	TextView textView = null;
	ImageView imageView = null;
	String adType = null;
	String adLink = null;
	String adIconUrl = null;
	String adSummary = null;
	String adPackage = null;
		
	Handler handler = new HeadAdHandler(this);
	
	public HeadAdView(Context context){
		super(context);
		this.context = context;
		loadAd();
		setVisibility(View.VISIBLE);
		
		}
	
	public HeadAdView(Context context, int anchor){
		super(context);
		
		this.context = context;
		// The anchor is kept only on an exact match with one of these constants, as in AdView.
		if (anchor == Gravity.RIGHT || anchor==Gravity.LEFT || anchor==Gravity.TOP || anchor==Gravity.BOTTOM ||
			anchor == Gravity.CENTER || anchor==Gravity.CENTER_HORIZONTAL || anchor==Gravity.CENTER_VERTICAL ||
			anchor == Gravity.FILL || anchor==Gravity.FILL_VERTICAL || anchor==Gravity.FILL_HORIZONTAL ||
			anchor == Gravity.CLIP_HORIZONTAL || anchor==Gravity.CLIP_VERTICAL || anchor==Gravity.CENTER ||
			anchor == Gravity.FILL || anchor==Gravity.FILL_VERTICAL){
			gravity = anchor;
		}
		
		loadAd();
		setVisibility(View.VISIBLE);
	}
	
	
	public HeadAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadAd();
		setVisibility(View.VISIBLE);
	}
	
	public HeadAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadAd();
		setVisibility(View.VISIBLE);
	}
	
	 /**
	  * A network type of -1 takes the offline branch. There a message with what = 4 is posted to
	  * the handler and no loading thread starts.
	  */
	 private void loadAd(){
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		 screenWidth = dm.widthPixels;
		 screenHeight = dm.heightPixels;
	   	  
		 if (NetworkUtil.getNetworkType(context)==-1){
			loadingAd = false;
			Message msg = new Message();
		    msg.what =  4;
		 	handler.sendMessage(msg);	
			return;
		 }
	     new LoadAdThread(this).start();
	 }
	
	
	public void SetAdeventListener(AdEventListener l){
		eventListener = l;		
	}
	
	public void SetHeadadtimeListener(HeadadtimeListener l){
		this.timeoverListener = l;
	}
	
	/**
	 * Blocks the calling thread while it downloads. A null or empty URL throws
	 * MalformedURLException, which is an IOException, so it takes the same fallback path:
	 * LoadImageThread starts, loadingAd becomes false, and a screen-sized placeholder is returned.
	 */
	public Drawable loadDrawable(String imgUrl){
		Drawable drawable = null;
		URL url = null;
		InputStream is = null;
		try {
			url = new URL(imgUrl);
			is = url.openStream();
			drawable = Drawable.createFromStream(is, "image.png");
			is.close();
		} catch (IOException e) {
			new LoadImageThread(this).start();
			loadingAd = false;
			drawable = new BitmapDrawable(AdView.createRoundBitmap(screenWidth, screenHeight, 9));
		}
		return drawable;
	}

	
	/**
	 * Sets adState to 4 and hides the view before handling the ad type.
	 */
	public void handleClick(){
		adState = 4;
		
		setVisibility(View.INVISIBLE);
	
		if (adInfo != null){
			adType = adInfo.getType();
			adLink = adInfo.getLink();
			adIconUrl = adInfo.getIconUrl();
			adSummary = adInfo.getSummary();
			adPackage = adInfo.getPackageName();

			if (adType.equals("1")){
				ActionDialog actionDialog = new ActionDialog(context, "web", adLink, adIconUrl, adSummary);
				actionDialog.setCanceledOnTouchOutside(false);
				actionDialog.show();
			}
			
			else if (adType.equals("2")){
				// Without mounted external storage, the user sees only a toast and nothing is
				// downloaded.
				if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))){	
					Toast.makeText(context, "SD卡未找到，无法下载", 1000).show();
				}
				else{		
					boolean isQueued = false;
					// The first cached entry with the same package decides the toast: at 99
					// percent or more it counts as finished, either installed or downloaded, and
					// below that as still downloading. A status dialog then opens and the method
					// returns without starting a new download.
					for (int i=0; i<AdManager.cachedAds.size(); i++){
						AppDownloadInfo downloadInfo = AdManager.cachedAds.get(i);
						if (downloadInfo.packageName.equals(adPackage)){
							isQueued = true;
							if (downloadInfo.progress >= 99){
								if (downloadInfo.installed){
									Toast.makeText(context, "已安装", 1000).show();
								}
								else{								
									Toast.makeText(context, "已完成下载", 1000).show();
								}
							}
							else{			
								Toast.makeText(context, "正在下载，请稍等", 1000).show();
							}
							
							DownloadStatusDialog downloadStatusDialog = new DownloadStatusDialog(context);
							downloadStatusDialog.setCanceledOnTouchOutside(true);
							downloadStatusDialog.show();
							return;
						}
					}
					// This is reached only when no cached entry matched the package.
					if (!isQueued){
						Toast.makeText(context, "已开始下载，请稍等", 1000).show();
						new DownloadThread(this).start();
					}
				}		
			}
				
			
			else if (adType.equals("3")){
				ActionDialog actionDialog = new ActionDialog(context, "phone", adLink, adIconUrl, adSummary);
				actionDialog.setCanceledOnTouchOutside(false);
				actionDialog.show();
			}
			
			else if (adType.equals("4")){
				ActionDialog actionDialog = new ActionDialog(context, "map", adLink, adIconUrl, adSummary);
				actionDialog.setCanceledOnTouchOutside(false);
				actionDialog.show();		
			}
			
			else if (adType.equals("5")){
				// Unlike the other action dialogs, this one keeps the default behaviour for
				// touches outside it.
				ActionDialog actionDialog = new ActionDialog(context, "coupons", adLink, adIconUrl, adSummary);
				actionDialog.show();		
			}
		}
		
	}
	
	
	public boolean isLoadingAD(){
		return loadingAd;
	}
	
}
