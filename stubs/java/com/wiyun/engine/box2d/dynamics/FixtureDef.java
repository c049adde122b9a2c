// Stand-in for the WiEngine engine: a fixture definition (jbox2d's).
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.collision.PolygonShape;

public class FixtureDef extends org.jbox2d.dynamics.FixtureDef {
	public static FixtureDef make() {
		return new FixtureDef();
	}

	public void setShape(PolygonShape shape) {
		this.shape = shape;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public void destroy() {
	}
}
