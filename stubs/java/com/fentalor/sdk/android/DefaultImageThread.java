// Stand-in for the Fentalor ad SDK's default-image report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class DefaultImageThread extends Thread {
	public DefaultImageThread(AdView adView){
	}

	@Override
	public void run(){
		Log.d("AdView", "placeholder ad shown");
	}
}
