// Stand-in for the Fentalor ad SDK's head ad event listener: keeps its dialog; no ad service, so no events.
package com.fentalor.sdk.android;

public class HeadAdEventListener implements AdEventListener {
	final HeadAdDialog dialog;

	public HeadAdEventListener(HeadAdDialog dialog){
		this.dialog = dialog;
	}
}
