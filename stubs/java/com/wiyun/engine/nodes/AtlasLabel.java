// Stand-in for the WiEngine engine: a label drawn from a texture's character cells; sized from them.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private CharMap mMap;
	private String mText;

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		AtlasLabel label = new AtlasLabel();
		label.mMap = map;
		label.setText(text);
		return label;
	}

	/**
	 * The width is the sum of the characters' cells, the height the tallest cell.
	 */
	public void setText(String text) {
		mText = text;
		float width = 0;
		float height = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = mMap.rectOf(text.charAt(i));
			if (r != null) {
				width += r.size.width;
				height = Math.max(height, r.size.height);
			}
		}
		setContentSize(width, height);
	}

	public String getText() {
		return mText;
	}
}
