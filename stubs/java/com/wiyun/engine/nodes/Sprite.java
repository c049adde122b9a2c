// Stand-in for the WiEngine engine: a sprite, sized from its texture or its texture rect.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private boolean mFlipX;
	private boolean mAutoFit;

	public static Sprite make(Texture2D tex) {
		return make(tex, WYRect.make(0, 0, tex.getWidth(), tex.getHeight()));
	}

	public static Sprite make(int drawableId) {
		return make(Texture2D.makePNG(drawableId));
	}

	public static Sprite make(Texture2D tex, WYRect rect) {
		Sprite sprite = new Sprite();
		sprite.setContentSize(rect.size.width, rect.size.height);
		return sprite;
	}

	public void setFlipX(boolean flipX) {
		mFlipX = flipX;
	}

	public void setAutoFit(boolean autoFit) {
		mAutoFit = autoFit;
	}
}
