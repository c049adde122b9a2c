// Stand-in for the Fentalor ad SDK's head ad app download: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class DownloadThread extends Thread {
	public DownloadThread(HeadAdView view){
	}

	@Override
	public void run(){
		Log.d("HeadAdView", "no ad service to download from");
	}
}
