// Stand-in for the Fentalor ad SDK's head ad handler: message 4, the head ad is over, goes to the view's time-over listener.
package com.fentalor.sdk.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HeadAdHandler extends Handler {
	private final HeadAdView view;

	public HeadAdHandler(HeadAdView view){
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg){
		if (msg.what == 4 && view.timeoverListener != null){
			view.timeoverListener.ontimeover();
		}
	}
}
