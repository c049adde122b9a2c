// Stand-in for the Fentalor ad SDK's ad view in the flipper: an ImageView stretched to the banner.
package com.fentalor.sdk.android;

import android.content.Context;
import android.widget.ImageView;

public class AdChildView extends ImageView {
	public AdChildView(Context context){
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}
}
