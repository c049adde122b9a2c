// Stand-in for the WiEngine engine: an action run by a node frame by frame.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {
	public interface Callback {
		void onStart(int actionTag);

		void onStop(int actionTag);

		void onUpdate(int actionTag, float t);
	}

	/**
	 * Handed to the callbacks.
	 */
	protected int mTag;

	/**
	 * Called by Node.runAction.
	 */
	public abstract void start(Node target);

	/**
	 * Advances by one frame; returns true once done.
	 */
	public abstract boolean step(float delta);
}
