// Stand-in for the WiEngine engine: its GL view as a plain View (no GL thread); passes surface events, touches
// and the back key to the Director.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Director.getInstance().onViewAttached(this);
		requestFocus();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().onViewSizeChanged(this, w, h);
	}

	@Override
	protected void onDetachedFromWindow() {
		Director.getInstance().onViewDetached(this);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().onTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().onBackKey())
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
