// Stand-in for the WiEngine engine: a contact manifold (jbox2d's underneath).
package com.wiyun.engine.box2d.collision;

import com.wiyun.engine.types.WYPoint;

public class Manifold {
	private final org.jbox2d.collision.Manifold mManifold;

	public Manifold(org.jbox2d.collision.Manifold manifold) {
		mManifold = manifold;
	}

	public WYPoint getLocalPoint() {
		return WYPoint.make(mManifold.localPoint.x, mManifold.localPoint.y);
	}
}
