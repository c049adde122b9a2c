/*
 * A single callback, stored as timeoverListener by HeadAdView and HeadAdDialog.
 */
package com.fentalor.sdk.android;

public interface HeadadtimeListener {
	public void ontimeover();
}
