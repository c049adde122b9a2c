// Stand-in for the WiEngine engine: an action spread over a duration, with t running from 0 to 1.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	private final float mDuration;
	private float mElapsed;
	private Callback mCallback;
	protected Node mTarget;

	protected IntervalAction(float duration) {
		mDuration = duration;
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	@Override
	public void start(Node target) {
		mTarget = target;
		mElapsed = 0;
		begin();
		if (mCallback != null)
			mCallback.onStart(mTag);
	}

	@Override
	public boolean step(float delta) {
		mElapsed += delta;
		float t = mDuration <= 0 ? 1 : Math.min(1, mElapsed / mDuration);
		apply(t);
		if (mCallback != null)
			mCallback.onUpdate(mTag, t);
		if (t < 1)
			return false;
		if (mCallback != null)
			mCallback.onStop(mTag);
		return true;
	}

	protected void begin() {
	}

	protected abstract void apply(float t);
}
