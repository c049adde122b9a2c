// Stand-in for the Fentalor ad SDK's install check: no ad service to report to, so it only takes the installed app off the pending list.
package com.fentalor.sdk.android;

import java.util.Vector;

public class InstallCheckThread extends Thread {
	private Object app;

	/** Takes the pending app at SoftBroadcast.currentIndex, the one just matched. */
	public InstallCheckThread(SoftBroadcast receiver){
		Vector apps = SoftBroadcast.pendingApps;
		synchronized (apps){
			int i = SoftBroadcast.currentIndex;
			if (i >= 0 && i < apps.size()){
				app = apps.get(i);
			}
		}
	}

	@Override
	public void run(){
		if (app != null){
			SoftBroadcast.pendingApps.remove(app);
		}
	}
}
