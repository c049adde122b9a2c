/*
 * A full-screen dialog with no title bar that hosts a WaitingAdView, whose events go through a
 * WaitingAdEventListener bound to this dialog. The back key dismisses the dialog directly. Each
 * time the dialog stops, it starts a WaitingDismissThread.
 */
package com.fentalor.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class WaitingAdDialog extends Dialog{
	protected AdEventListener eventListener = null;
	private Context context;
	
	public WaitingAdDialog(Context context){
		super(context);
		this.context = context;
	
		WaitingAdView adView = new WaitingAdView(this.context);
		adView.SetAdeventListener(new WaitingAdEventListener(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(adView);
	
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);
			
	}

	public void SetAdeventListener(AdEventListener l){
		this.eventListener = l;		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dismiss();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
		
	}
		
	@Override
	protected void onStop() {	
		WaitingDismissThread thread = new WaitingDismissThread(this);
		thread.start();
	}
}
