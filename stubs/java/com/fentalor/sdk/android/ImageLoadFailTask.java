// Stand-in for the Fentalor ad SDK's image-error report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class ImageLoadFailTask extends Thread {
	public ImageLoadFailTask(WaitingAdView view){
	}

	@Override
	public void run(){
		Log.d("WaitingAdView", "waiting ad image failed to load");
	}
}
