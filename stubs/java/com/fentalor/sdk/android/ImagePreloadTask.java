// Stand-in for the Fentalor ad SDK's image preload: no ad server gives an image URL, so it posts the view's placeholder.
package com.fentalor.sdk.android;

import android.graphics.drawable.Drawable;

public class ImagePreloadTask extends Thread {
	private final WaitingAdView view;

	public ImagePreloadTask(WaitingAdView view){
		this.view = view;
	}

	@Override
	public void run(){
		Drawable drawable = view.loadAdImage(null);
		view.handler.obtainMessage(0, drawable).sendToTarget();
	}
}
