/*
 * Start and stop callbacks that AdView stores through SetAdViewListener.
 */
package com.fentalor.sdk.android;

public interface AdViewListener {
	public void onStart();	
	public void onStop();
}
