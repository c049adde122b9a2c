// Stand-in for the WiEngine engine: a progress bar that keeps its percentage.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Sized from its image or sprite; the style is stored but changes nothing here.
 */
public class ProgressTimer extends Node {
	private int mStyle;
	private float mPercentage;

	public static ProgressTimer make(int drawableId) {
		Texture2D tex = Texture2D.makePNG(drawableId);
		return create(tex.getWidth(), tex.getHeight());
	}

	public static ProgressTimer make(Sprite sprite) {
		return create(sprite.getWidth(), sprite.getHeight());
	}

	private static ProgressTimer create(float width, float height) {
		ProgressTimer timer = new ProgressTimer();
		timer.setContentSize(width, height);
		return timer;
	}

	public void setStyle(int style) {
		mStyle = style;
	}

	public void setPercentage(float percentage) {
		mPercentage = percentage;
	}

	public float getPercentage() {
		return mPercentage;
	}
}
