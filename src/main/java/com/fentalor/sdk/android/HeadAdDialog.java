/*
 * A full-screen dialog with no title bar that hosts a HeadAdView. The view's event and time-over
 * callbacks are routed through adapter objects that receive this dialog. The back key is consumed,
 * so it cannot close the dialog. Stopping the dialog clears the time-over listener the caller set.
 */
package com.fentalor.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class HeadAdDialog extends Dialog{
	protected AdEventListener eventListener = null;
	protected HeadadtimeListener timeoverListener = null;
	private Context context;
	
	long createdTime = 0;
	String adUrl = null;
	String adTitle = null;
	
	public HeadAdDialog(Context context){
		super(context);
		this.context = context;
	
		HeadAdView adView = new HeadAdView(this.context);
		adView.SetAdeventListener(new HeadAdEventListener(this));
		adView.SetHeadadtimeListener(new HeadTimeoverListener(this));
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(adView);
	
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// FILL_PARENT on both axes makes the dialog window cover the screen.
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);
			
	}

	public void SetAdeventListener(AdEventListener l){
		this.eventListener = l;		
	}
	
	public void SetHeadadtimeListener(HeadadtimeListener l){
		this.timeoverListener = l;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	@Override
	protected void onStop() {
		timeoverListener = null;	
	}
}
