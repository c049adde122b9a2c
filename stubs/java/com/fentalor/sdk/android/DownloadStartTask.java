// Stand-in for the Fentalor ad SDK's ad app download: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class DownloadStartTask extends Thread {
	public DownloadStartTask(WaitingAdView view){
	}

	@Override
	public void run(){
		Log.d("WaitingAdView", "no ad service to download from");
	}
}
