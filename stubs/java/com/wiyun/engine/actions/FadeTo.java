// Stand-in for the WiEngine engine: fades a node's opacity.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	private final int mFrom;
	private final int mTo;

	private FadeTo(float duration, int from, int to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static FadeTo make(float duration, int fromOpacity, int toOpacity) {
		return new FadeTo(duration, fromOpacity, toOpacity);
	}

	@Override
	protected void apply(float t) {
		mTarget.setOpacity(Math.round(mFrom + (mTo - mFrom) * t));
	}
}
