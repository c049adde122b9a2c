// Stand-in for the Fentalor ad SDK's waiting ad event listener: keeps its dialog; no ad service, so no events.
package com.fentalor.sdk.android;

public class WaitingAdEventListener implements AdEventListener {
	final WaitingAdDialog dialog;

	public WaitingAdEventListener(WaitingAdDialog dialog){
		this.dialog = dialog;
	}
}
