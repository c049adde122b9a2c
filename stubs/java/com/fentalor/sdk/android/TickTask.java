// Stand-in for the Fentalor ad SDK's tick task: no ad service, so a tick does nothing.
package com.fentalor.sdk.android;

import java.util.TimerTask;

public class TickTask extends TimerTask {
	public TickTask(AdView adView){
	}

	@Override
	public void run(){
	}
}
