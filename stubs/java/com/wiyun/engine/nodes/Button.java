// Stand-in for the WiEngine engine: a button sized from its normal image; a tap inside calls its selector.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private TargetSelector mSelector;
	private boolean mFocused;
	private boolean mSelected;
	private float mClickScale = 1;

	public static Button make(int normal, int selected, Object target, String method) {
		return make(normal, selected, 0, 0, target, method);
	}

	public static Button make(int normal, int selected, int disabled, int focused, Object target,
			String method) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, method + "()",
				null));
	}

	public static Button make(int normal, int selected, int disabled, int focused,
			TargetSelector selector) {
		// Only the normal image is read, for the size; the selected, disabled and focused images
		// are dropped, so nothing on screen shows the pressed state as the engine's Button does.
		Texture2D tex = Texture2D.makePNG(normal);
		return create(tex.getWidth(), tex.getHeight(), selector);
	}

	public static Button make(Sprite normal, Sprite selected, Sprite disabled, Sprite focused,
			Object target, String method) {
		return create(normal.getWidth(), normal.getHeight(), new TargetSelector(target, method
				+ "()", null));
	}

	private static Button create(float width, float height, TargetSelector selector) {
		Button button = new Button();
		button.setContentSize(width, height);
		button.mSelector = selector;
		return button;
	}

	public TargetSelector getSelector() {
		return mSelector;
	}

	public void setFocused(boolean focused) {
		mFocused = focused;
	}

	public boolean isFocused() {
		return mFocused;
	}

	/**
	 * True while pressed: the selected image shows.
	 */
	public boolean isSelected() {
		return mSelected;
	}

	void setSelected(boolean selected) {
		mSelected = selected;
	}

	public void setClickScale(float scale) {
		mClickScale = scale;
	}

	boolean hit(float x, float y) {
		WYPoint p = convertToNodeSpace(x, y);
		return p.x >= 0 && p.y >= 0 && p.x <= getWidth() && p.y <= getHeight();
	}

	void click() {
		mSelector.invoke();
	}
}
