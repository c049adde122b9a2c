// Stand-in for the Fentalor ad SDK's ad action dialog: no ad service to act on, so it shows its mode and the ad's three strings.
package com.fentalor.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ActionDialog extends Dialog {
	public ActionDialog(Context context, String mode, String first, String second, String third){
		super(context);
		setTitle(mode);
		TextView text = new TextView(context);
		text.setText(first + "\n" + second + "\n" + third);
		setContentView(text);
	}
}
