// Stand-in for the Fentalor ad SDK's banner handler: shows a drawable in the banner's flipper and flips to it.
package com.fentalor.sdk.android;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

public class AdViewHandler extends Handler {
	private final AdView adView;

	public AdViewHandler(AdView adView){
		super(Looper.getMainLooper());
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg){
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
}
