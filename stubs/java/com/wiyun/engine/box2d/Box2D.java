// Stand-in for the WiEngine engine: the Box2D node, holding the physics world (jbox2d underneath).
package com.wiyun.engine.box2d;

import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.Node;

public class Box2D extends Node {
	private static final float METER_PIXELS = 32;

	private final World mWorld = new World();

	public static Box2D make() {
		return new Box2D();
	}

	public World getWorld() {
		return mWorld;
	}

	public float getMeterPixels() {
		return METER_PIXELS;
	}

	public float pixel2Meter(float pixels) {
		return pixels / METER_PIXELS;
	}
}
