// Stand-in for the Fentalor ad SDK's head ad loader: no ad server to ask, so the head ad ends as it does offline.
package com.fentalor.sdk.android;

public class LoadAdThread extends Thread {
	private final HeadAdView view;

	public LoadAdThread(HeadAdView view){
		this.view = view;
	}

	@Override
	public void run(){
		view.loadingAd = false;
		view.handler.sendEmptyMessage(4);
	}
}
