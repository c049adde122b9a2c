// Stand-in for the Fentalor ad SDK's head ad time-over listener: tells the dialog's own listener, then closes the dialog.
package com.fentalor.sdk.android;

public class HeadTimeoverListener implements HeadadtimeListener {
	private final HeadAdDialog dialog;

	public HeadTimeoverListener(HeadAdDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void ontimeover(){
		if (dialog.timeoverListener != null){
			dialog.timeoverListener.ontimeover();
		}
		dialog.dismiss();
	}
}
