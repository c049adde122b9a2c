// Stand-in for the WiEngine engine: a text label (no font rendering, so no size).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String mText;
	private float mFontSize;

	public static Label make(String text) {
		Label label = new Label();
		label.mText = text;
		return label;
	}

	public void setFontSize(float size) {
		mFontSize = size;
	}

	public String getText() {
		return mText;
	}
}
