// Stand-in for the Fentalor ad SDK's banner flipper: a plain ViewFlipper.
package com.fentalor.sdk.android;

import android.content.Context;
import android.widget.ViewFlipper;

public class AdFlipper extends ViewFlipper {
	public AdFlipper(AdView adView, Context context){
		super(context);
	}
}
