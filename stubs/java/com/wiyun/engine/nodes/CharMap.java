// Stand-in for the WiEngine engine: the character cells of an atlas label's texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseObject {
	private final Map<Integer, WYRect> mRects = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int charCode) {
		mRects.put(charCode, rect);
	}

	WYRect rectOf(int charCode) {
		return mRects.get(charCode);
	}
}
