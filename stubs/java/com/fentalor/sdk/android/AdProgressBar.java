// Stand-in for the Fentalor ad SDK's download progress bar: a horizontal ProgressBar.
package com.fentalor.sdk.android;

import android.content.Context;
import android.widget.ProgressBar;

public class AdProgressBar extends ProgressBar {
	public AdProgressBar(Context context){
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}
}
