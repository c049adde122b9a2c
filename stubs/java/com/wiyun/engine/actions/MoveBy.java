// Stand-in for the WiEngine engine: moves a node by an offset.
package com.wiyun.engine.actions;

public class MoveBy extends IntervalAction {
	private final float mDx;
	private final float mDy;
	private float mStartX;
	private float mStartY;

	private MoveBy(float duration, float dx, float dy) {
		super(duration);
		mDx = dx;
		mDy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	protected void begin() {
		mStartX = mTarget.getPositionX();
		mStartY = mTarget.getPositionY();
	}

	@Override
	protected void apply(float t) {
		mTarget.setPosition(mStartX + mDx * t, mStartY + mDy * t);
	}
}
