// Stand-in for the Fentalor ad SDK's ad view handler: shows a drawable in the banner's flipper and flips to it, or fills a waiting ad view with it.
package com.fentalor.sdk.android;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public class AdViewHandler extends Handler {
	private final AdView adView;
	private final WaitingAdView waitingView;

	public AdViewHandler(AdView adView){
		super(Looper.getMainLooper());
		this.adView = adView;
		this.waitingView = null;
	}

	public AdViewHandler(WaitingAdView waitingView){
		super(Looper.getMainLooper());
		this.adView = null;
		this.waitingView = waitingView;
	}

	@Override
	public void handleMessage(Message msg){
		if (waitingView != null){
			showWaitingAd(msg.obj);
			return;
		}
		ViewFlipper flipper = adView.flipper;
		if (flipper == null || !(msg.obj instanceof Drawable)){
			return;
		}
		// Two children take turns: the one shown and the one flipped in.
		int next = flipper.getChildCount() == 0 ? 0 : 1 - flipper.getDisplayedChild();
		if (next >= flipper.getChildCount()){
			flipper.addView(new AdChildView(flipper.getContext()),
					new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		((AdChildView) flipper.getChildAt(next)).setImageDrawable((Drawable) msg.obj);
		flipper.setDisplayedChild(next);
	}

	/** The image fills the waiting ad view; a tap on it acts on the ad. */
	private void showWaitingAd(Object image){
		if (!(image instanceof Drawable)){
			return;
		}
		if (waitingView.imageView == null){
			waitingView.imageView = new ImageView(waitingView.getContext());
			waitingView.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			waitingView.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					waitingView.handleAdAction();
				}
			});
			waitingView.addView(waitingView.imageView,
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		waitingView.imageView.setImageDrawable((Drawable) image);
	}
}
