// Stand-in for the Fentalor ad SDK's head ad image report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class LoadImageThread extends Thread {
	public LoadImageThread(HeadAdView view){
	}

	@Override
	public void run(){
		Log.d("HeadAdView", "placeholder head ad shown");
	}
}
