// Stand-in for the Fentalor ad SDK's refresh task: asks the banner to refresh.
package com.fentalor.sdk.android;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {
	private final AdView adView;

	public RefreshTask(AdView adView){
		this.adView = adView;
	}

	@Override
	public void run(){
		adView.refreshAds();
	}
}
