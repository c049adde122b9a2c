// Stand-in for the Fentalor ad SDK's image-loaded report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class ImageLoadSuccessTask extends Thread {
	public ImageLoadSuccessTask(WaitingAdView view){
	}

	@Override
	public void run(){
		Log.d("WaitingAdView", "ad image loaded");
	}
}
