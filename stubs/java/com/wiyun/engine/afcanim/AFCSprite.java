// Stand-in for the WiEngine engine: an animated sprite; the animation stands as four frames of one unit interval
// each, advanced by tick.
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

public class AFCSprite extends Node {
	public interface IAFCSpriteCallback {
		void onAFCAnimationEnded(int animationIndex);

		void onAFCAnimationFrameChanged(int frameIndex);
	}

	private static final int FRAME_COUNT = 4;

	private final int mAnimationIndex;
	private final WYRect mFrameRect;
	private float mUnitInterval = 0.1f;
	private int mLoopCount;
	private float mElapsed;
	private int mFrame;
	private boolean mEnded;
	private boolean mDebugFrameRect;
	private boolean mDebugCollisionRect;
	private boolean mFlipX;
	private boolean mFlipY;
	private IAFCSpriteCallback mCallback;

	protected AFCSprite(int animationIndex, WYRect frameRect) {
		mAnimationIndex = animationIndex;
		mFrameRect = frameRect;
		setContentSize(frameRect.size.width, frameRect.size.height);
	}

	/**
	 * -1 repeats forever; n plays the animation n more times after the first.
	 */
	public void setLoopCount(int loopCount) {
		mLoopCount = loopCount;
	}

	public void setUnitInterval(float seconds) {
		mUnitInterval = seconds;
	}

	/**
	 * The debug-draw and flip flags are only stored here and change nothing on screen, whereas the
	 * engine draws the frame and collision rectangles and mirrors the frames.
	 */
	public void setDebugDrawFrameRect(boolean flag) {
		mDebugFrameRect = flag;
	}

	public void setDebugDrawCollisionRect(boolean flag) {
		mDebugCollisionRect = flag;
	}

	public void setFlipX(boolean flipX) {
		mFlipX = flipX;
	}

	public boolean isFlipX() {
		return mFlipX;
	}

	public void setFlipY(boolean flipY) {
		mFlipY = flipY;
	}

	public void setAFCSpriteCallback(IAFCSpriteCallback callback) {
		mCallback = callback;
	}

	public WYRect getFrameRect() {
		return WYRect.make(mFrameRect.origin.x, mFrameRect.origin.y, mFrameRect.size.width,
				mFrameRect.size.height);
	}

	public int getCurrentFrame() {
		return mFrame;
	}

	public void tick(float delta) {
		if (mEnded || mUnitInterval <= 0)
			return;
		mElapsed += delta;
		while (!mEnded && mElapsed >= mUnitInterval) {
			mElapsed -= mUnitInterval;
			if (mFrame < FRAME_COUNT - 1)
				changeFrame(mFrame + 1);
			else
				endAnimation();
		}
	}

	private void endAnimation() {
		if (mCallback != null)
			mCallback.onAFCAnimationEnded(mAnimationIndex);
		if (mLoopCount == 0) {
			mEnded = true;
			return;
		}
		if (mLoopCount > 0)
			mLoopCount--;
		changeFrame(0);
	}

	private void changeFrame(int frame) {
		mFrame = frame;
		if (mCallback != null)
			mCallback.onAFCAnimationFrameChanged(frame);
	}
}
