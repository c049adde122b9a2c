// Stand-in for the WiEngine engine: a MotionWelder sprite; the animation file is not read, the frame is the whole
// texture.
package com.wiyun.engine.afcanim;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class MWSprite extends AFCSprite {
	private MWSprite(int animationIndex, WYRect frameRect) {
		super(animationIndex, frameRect);
	}

	public static MWSprite make(int rawId, int animationIndex, Texture2D tex) {
		return new MWSprite(animationIndex, WYRect.make(0, 0, tex.getWidth(), tex.getHeight()));
	}
}
