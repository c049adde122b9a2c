/*
 * A full-screen ad view built on RelativeLayout. Each constructor stores the context, then calls
 * initLayout, which sizes the ad from the display and starts a preload task that is given this
 * view. loadAdImage fetches the ad image over the network and starts a success or failure task. On
 * failure it returns a generated rounded bitmap instead. handleAdAction hides the view, starts a
 * tracking task, and chooses a dialog or download flow from the current adInfo's type. The
 * download flow checks AdManager's shared cachedAds list first.
 */
package com.fentalor.sdk.android;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WaitingAdView extends RelativeLayout {

	protected AdEventListener listener = null;
	RelativeLayout container = null;
	int adWidth = 600;
	int adHeight = 800;
	float density = 1.0f;
	/**
	 * Starts true and is cleared only on loadAdImage's failure path.
	 */
	boolean imageLoaded = true;
	Drawable adDrawable = null;
	int status = 0;
	AdItemInfo adInfo = null;
	ImageView imageView = null;
	Animation showAnimation = null;
	Animation hideAnimation = null;
	/**
	 * Stays RIGHT unless the two-argument constructor receives one of the accepted values.
	 */
	private int gravity = Gravity.RIGHT;

	ImageButton closeButton = null;
	Handler handler = new AdViewHandler(this);
	Context context;

	public WaitingAdView(Context context) {
		super(context);
		// Assigned before initLayout, so the field is already set when the preload task starts.
		this.context = context;
		initLayout();
		this.setVisibility(View.VISIBLE);
	}

	public WaitingAdView(Context context, int gravityType) {
		super(context);
		this.context = context;
		// Only known gravity values are accepted; anything else keeps the default
		if (gravityType == Gravity.RIGHT || gravityType == Gravity.LEFT
				|| gravityType == Gravity.TOP || gravityType == Gravity.BOTTOM
				|| gravityType == Gravity.CENTER
				|| gravityType == Gravity.CENTER_VERTICAL
				|| gravityType == Gravity.CENTER_HORIZONTAL
				|| gravityType == Gravity.CLIP_HORIZONTAL
				|| gravityType == Gravity.CLIP_VERTICAL
				|| gravityType == Gravity.CENTER_VERTICAL
				|| gravityType == Gravity.FILL
				|| gravityType == Gravity.FILL_HORIZONTAL
				|| gravityType == Gravity.FILL_VERTICAL
				|| gravityType == Gravity.CLIP_HORIZONTAL
				|| gravityType == Gravity.CLIP_VERTICAL) {
			// Values are compared for exact equality, so combined flags such as LEFT|TOP match
			// none of them and the default is kept.
			this.gravity = gravityType;
		}
		initLayout();
		this.setVisibility(View.VISIBLE);
	}

	public WaitingAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
		this.setVisibility(View.VISIBLE);
	}

	public WaitingAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
		this.setVisibility(View.VISIBLE);
	}

	private void initLayout() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		adWidth = dm.widthPixels;
		density = dm.density;
		// The height keeps back 30 density-scaled pixels; for example, a 1080x1920 screen at
		// density 3.0 gives adWidth 1080 and adHeight 1920 - 90 = 1830.
		adHeight = (int) (dm.heightPixels - 30 * density);
		// Started last, after the width, height and density fields have their values.
		new ImagePreloadTask(this).start();
	}

	public void SetAdeventListener(AdEventListener adeventlistener) {
		listener = adeventlistener;
	}

	/**
	 * Reads the stream on the calling thread and always returns a drawable. MalformedURLException
	 * is an IOException, so a bad URL also takes the fallback path.
	 */
	public Drawable loadAdImage(String imageUrl) {
		Drawable d;
		try {
			URL url = new URL(imageUrl);
			InputStream in = url.openStream();
			d = Drawable.createFromStream(in, "image.png");
			in.close();

			// 通知广告图片加载成功
			new ImageLoadSuccessTask(this).start();
		} catch (IOException e) {
			new ImageLoadFailTask(this).start();
			imageLoaded = false;
			// The placeholder uses the current adWidth and adHeight, so it matches the size
			// computed in initLayout.
			d = new BitmapDrawable(AdView.createRoundBitmap(adWidth, adHeight,
					9));
		}
		return d;
	}

	void handleAdAction() {
		// The view is hidden and the action tracked before adInfo is checked, so this happens even
		// when adInfo is null.
		this.setVisibility(View.INVISIBLE);
		new ActionTrackTask(this).start();

		if (adInfo != null) {
			String itemType = adInfo.getType();
			String itemTitle = adInfo.getTitle();
			String itemId = adInfo.getId();
			String itemUrl = adInfo.getUrl();
			// Reported before dispatch; a type matching none of the branches below is reported but
			// shows nothing.
			adInfo.report();
			if (itemType.equals("1")) {
				ActionDialog dialog = new ActionDialog(context, "web",
						itemTitle, itemId, itemUrl);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else if (itemType.equals("2")) {
				String externalStorageState = Environment
						.getExternalStorageState();
				// Downloads are handled only when external storage is mounted; otherwise a toast
				// is shown and nothing starts.
				if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
					int adsCount = AdManager.cachedAds.size();
					// Linear search by appId; the first match shows its status and returns, so the
					// same app is never queued twice from here.
					for (int i = 0; i < adsCount; i++) {
						AppDownloadInfo downloadItem = AdManager.cachedAds
								.get(i);
						if (downloadItem.appId.equals(adInfo.getId())) {
							// A progress of 99 or more counts as complete, and the installed flag
							// then picks which message is shown.
							if (downloadItem.progress >= 99) {
								if (downloadItem.installed) {
									Toast.makeText(context, "已安装",
											1000).show();
								} else {
									Toast.makeText(context, "已完成下载",
											1000).show();
								}
							} else {
								Toast.makeText(context, "正在下载，请稍等",
										1000).show();
							}
							DownloadStatusDialog statusDialog = new DownloadStatusDialog(
									context);
							statusDialog.setCanceledOnTouchOutside(true);
							statusDialog.show();
							return;
						}
					}
					Toast.makeText(context, "已开始下载，请稍等",
							1000).show();
					// Reached only when no cached entry matched this ad's id.
					new DownloadStartTask(this).start();
					DownloadController.setDownloading(false);
				} else {
					Toast.makeText(context, "SD卡未找到，无法下载",
							1000).show();
				}

			} else if (itemType.equals("3")) {
				ActionDialog dialog = new ActionDialog(context, "phone",
						itemTitle, itemId, itemUrl);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			} else if (itemType.equals("4")) {
				ActionDialog dialog = new ActionDialog(context, "map",
						itemTitle, itemId, itemUrl);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			} else if (itemType.equals("5")) {
				ActionDialog dialog = new ActionDialog(context, "coupons",
						itemTitle, itemId, itemUrl);
				// Unlike the other dialogs, this one keeps the default cancel-on-outside-touch
				// behaviour.
				dialog.show();
			}
		}
	}

}
