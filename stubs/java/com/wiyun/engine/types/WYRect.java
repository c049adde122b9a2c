// Stand-in for the WiEngine engine: a rectangle.
package com.wiyun.engine.types;

/**
 * maxX and maxY add size to origin.
 */
public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = WYSize.make(width, height);
		return r;
	}

	public float maxX() {
		return origin.x + size.width;
	}

	public float maxY() {
		return origin.y + size.height;
	}
}
