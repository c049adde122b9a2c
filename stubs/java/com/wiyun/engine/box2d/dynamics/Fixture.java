// Stand-in for the WiEngine engine: a Box2D fixture (a jbox2d fixture underneath) carrying the game's object.
package com.wiyun.engine.box2d.dynamics;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;
	private Object mUserData;

	Fixture(org.jbox2d.dynamics.Fixture fixture) {
		mFixture = fixture;
	}

	public Body getBody() {
		return (Body) mFixture.getBody().getUserData();
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object data) {
		mUserData = data;
	}
}
