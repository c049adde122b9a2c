// Stand-in for the WiEngine engine: a contact, found again from the int handle the contact listener gets.
package com.wiyun.engine.box2d.dynamics.contacts;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.box2d.collision.Manifold;
import com.wiyun.engine.box2d.dynamics.Fixture;

public class Contact extends BaseObject {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	private Contact(org.jbox2d.dynamics.contacts.Contact contact) {
		mContact = contact;
	}

	/**
	 * Valid only during the listener call that got the handle.
	 */
	public static Contact from(int contactPointer) {
		Object contact = fromHandle(contactPointer);
		return contact == null ? null : new Contact((org.jbox2d.dynamics.contacts.Contact) contact);
	}

	public void setEnabled(boolean enabled) {
		mContact.setEnabled(enabled);
	}

	public Fixture getFixtureA() {
		return (Fixture) mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) mContact.getFixtureB().getUserData();
	}

	public Manifold getManifold() {
		return new Manifold(mContact.getManifold());
	}
}
