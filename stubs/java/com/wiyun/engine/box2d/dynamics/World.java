// Stand-in for the WiEngine engine: the Box2D world, handed on to jbox2d; contacts reach the listener as int handles.
package com.wiyun.engine.box2d.dynamics;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.Contact;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.box2d.dynamics.joints.MouseJoint;

public class World extends BaseObject {
	public interface IContactListener {
		void beginContact(int contactPointer);

		void endContact(int contactPointer);

		void preSolve(int contactPointer, int oldManifoldPointer);

		void postSolve(int contactPointer, int impulsePointer);
	}

	public interface IQueryCallback {
		boolean reportFixture(int fixturePointer);
	}

	private final org.jbox2d.dynamics.World mWorld = new org.jbox2d.dynamics.World(new Vec2(0, 0));

	public World() {
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.Body b = mWorld.createBody(def);
		Body body = new Body(b);
		b.setUserData(body);
		return body;
	}

	public void destroyBody(Body body) {
		mWorld.destroyBody(body.mBody);
	}

	/**
	 * No joint is ever made here, so there is none to destroy.
	 */
	public void destroyJoint(MouseJoint joint) {
	}

	public void setGravity(float x, float y) {
		mWorld.setGravity(new Vec2(x, y));
	}

	public void setContactListener(final IContactListener listener) {
		mWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				int c = handleOf(contact);
				try {
					listener.beginContact(c);
				} finally {
					releaseHandle(c);
				}
			}

			@Override
			public void endContact(Contact contact) {
				int c = handleOf(contact);
				try {
					listener.endContact(c);
				} finally {
					releaseHandle(c);
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				int c = handleOf(contact);
				int m = handleOf(oldManifold);
				try {
					listener.preSolve(c, m);
				} finally {
					releaseHandle(c);
					releaseHandle(m);
				}
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				int c = handleOf(contact);
				int i = handleOf(impulse);
				try {
					listener.postSolve(c, i);
				} finally {
					releaseHandle(c);
					releaseHandle(i);
				}
			}
		});
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		mWorld.step(timeStep, velocityIterations, positionIterations);
	}

	public void clearForces() {
		mWorld.clearForces();
	}
}
