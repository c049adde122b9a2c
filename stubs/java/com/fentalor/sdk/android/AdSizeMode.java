// Stand-in for the Fentalor ad SDK's banner shapes: width-to-height ratios of the listed ad sizes.
package com.fentalor.sdk.android;

public enum AdSizeMode {
	SIX_TO_ONE(6), TWELVE_TO_ONE(12);

	final int ratio;

	AdSizeMode(int ratio){
		this.ratio = ratio;
	}
}
