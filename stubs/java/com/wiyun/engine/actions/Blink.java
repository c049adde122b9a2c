// Stand-in for the WiEngine engine: blinks a node a number of times, leaving it visible.
package com.wiyun.engine.actions;

public class Blink extends IntervalAction {
	private final int mTimes;

	private Blink(float duration, int times) {
		super(duration);
		mTimes = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	/**
	 * Each of the times slices shows the node in its second half.
	 */
	@Override
	protected void apply(float t) {
		if (t >= 1 || mTimes <= 0) {
			mTarget.setVisible(true);
			return;
		}
		float slice = 1f / mTimes;
		mTarget.setVisible(t % slice > slice / 2);
	}
}
