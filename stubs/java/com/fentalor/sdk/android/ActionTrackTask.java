// Stand-in for the Fentalor ad SDK's ad click report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class ActionTrackTask extends Thread {
	public ActionTrackTask(WaitingAdView view){
	}

	@Override
	public void run(){
		Log.d("WaitingAdView", "waiting ad clicked");
	}
}
