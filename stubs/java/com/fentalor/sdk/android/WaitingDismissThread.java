// Stand-in for the Fentalor ad SDK's waiting ad dismiss report: no ad service, so it only logs.
package com.fentalor.sdk.android;

import android.util.Log;

public class WaitingDismissThread extends Thread {
	public WaitingDismissThread(WaitingAdDialog dialog){
	}

	@Override
	public void run(){
		Log.d("WaitingAdDialog", "waiting ad dismissed");
	}
}
