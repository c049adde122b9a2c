// Stand-in for the WiEngine engine: a polygon shape (jbox2d's, whose setAsBox takes half extents).
package com.wiyun.engine.box2d.collision;

public class PolygonShape extends org.jbox2d.collision.shapes.PolygonShape {
	public static PolygonShape make() {
		return new PolygonShape();
	}
}
