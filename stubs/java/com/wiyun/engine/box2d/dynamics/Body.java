// Stand-in for the WiEngine engine: a Box2D body (a jbox2d body underneath); positions in meters.
package com.wiyun.engine.box2d.dynamics;

import org.jbox2d.common.Vec2;

import com.wiyun.engine.types.WYPoint;

public class Body {
	final org.jbox2d.dynamics.Body mBody;

	Body(org.jbox2d.dynamics.Body body) {
		mBody = body;
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.Fixture f = mBody.createFixture(def);
		Fixture fixture = new Fixture(f);
		f.setUserData(fixture);
		return fixture;
	}

	public WYPoint getPosition() {
		Vec2 p = mBody.getPosition();
		return WYPoint.make(p.x, p.y);
	}

	public WYPoint getLinearVelocity() {
		Vec2 v = mBody.getLinearVelocity();
		return WYPoint.make(v.x, v.y);
	}

	public void setLinearVelocity(WYPoint v) {
		mBody.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void setTransform(float x, float y, float angle) {
		mBody.setTransform(new Vec2(x, y), angle);
	}
}
