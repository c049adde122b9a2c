// Stand-in for the Fentalor ad SDK's image-error report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class ImageErrorThread extends Thread {
	public ImageErrorThread(AdView adView){
	}

	@Override
	public void run(){
		Log.d("AdView", "ad image failed to load");
	}
}
