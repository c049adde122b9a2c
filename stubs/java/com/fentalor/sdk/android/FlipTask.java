// Stand-in for the Fentalor ad SDK's flip task: with no ad server it shows AdView's own placeholder.
package com.fentalor.sdk.android;

import android.graphics.drawable.Drawable;

public class FlipTask extends Thread {
	private final AdView adView;

	public FlipTask(AdView adView){
		this.adView = adView;
	}

	@Override
	public void run(){
		Drawable drawable = adView.loadImage(null);
		adView.handler.obtainMessage(0, drawable).sendToTarget();
	}
}
