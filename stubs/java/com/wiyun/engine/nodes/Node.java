// Stand-in for the WiEngine engine: the scene-graph node (children by z, transform, flags, actions, schedules); draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a parent link and a child list sorted by z, with plain fields for transform, flags, colour
 * and opacity. collect lists a subtree topmost first, isActive walks up the ancestors, and
 * runFrame steps each action, dropping those whose step returns true, then calls each schedule
 * with the delta; both loops run over copies, so callbacks may change either list.
 */
public class Node extends BaseObject {
	private final List<Node> mChildren = new ArrayList<Node>();
	private Node mParent;
	private int mZOrder;
	private float mX;
	private float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAnchorX = 0.5f;
	private float mAnchorY = 0.5f;
	private float mWidth;
	private float mHeight;
	private boolean mVisible = true;
	private boolean mEnabled = true;
	private boolean mTouchEnabled;
	private boolean mKeyEnabled;
	private int mTag;
	private WYColor3B mColor = new WYColor3B(255, 255, 255);
	private int mOpacity = 255;
	private final List<Action> mActions = new ArrayList<Action>();
	private final List<TargetSelector> mSchedules = new ArrayList<TargetSelector>();

	public Node() {
	}

	protected void setContentSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/**
	 * Children stay sorted by z; a child joins after those with the same z.
	 */
	public void addChild(Node child, int z) {
		if (child.mParent != null)
			child.mParent.removeChild(child, false);
		child.mZOrder = z;
		int i = mChildren.size();
		while (i > 0 && mChildren.get(i - 1).mZOrder > z)
			i--;
		mChildren.add(i, child);
		child.mParent = this;
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || !mChildren.remove(child))
			return;
		child.mParent = null;
		if (cleanup) {
			child.mActions.clear();
			child.mSchedules.clear();
		}
	}

	public List<Node> getChildren() {
		return Collections.unmodifiableList(mChildren);
	}

	public Node getParent() {
		return mParent;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getPositionX() {
		return mX;
	}

	public float getPositionY() {
		return mY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setAnchor(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
	}

	public void setColor(WYColor3B color) {
		mColor = color;
	}

	public void setOpacity(int opacity) {
		mOpacity = opacity;
	}

	public int getOpacity() {
		return mOpacity;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return mTouchEnabled;
	}

	public void setKeyEnabled(boolean enabled) {
		mKeyEnabled = enabled;
	}

	boolean isKeyEnabled() {
		return mKeyEnabled;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public int getTag() {
		return mTag;
	}

	public void runAction(Action action) {
		action.start(this);
		mActions.add(action);
	}

	/**
	 * The selector is called every frame; its float argument gets the frame's delta.
	 */
	public void schedule(TargetSelector selector) {
		mSchedules.add(selector);
	}

	/**
	 * Maps a point of the GL window (y up) into this node's space, whose origin is the bottom
	 * left of its content.
	 */
	public WYPoint convertToNodeSpace(float x, float y) {
		if (mParent != null) {
			WYPoint p = mParent.convertToNodeSpace(x, y);
			x = p.x;
			y = p.y;
		}
		return WYPoint.make((x - mX) / mScaleX + mAnchorX * mWidth, (y - mY) / mScaleY
				+ mAnchorY * mHeight);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	/**
	 * True when this node and all its ancestors are visible and enabled.
	 */
	boolean isActive() {
		for (Node n = this; n != null; n = n.mParent) {
			if (!n.mVisible || !n.mEnabled)
				return false;
		}
		return true;
	}

	/**
	 * Adds the subtree topmost first: children in reverse z order, each before its parent.
	 */
	void collect(List<Node> out) {
		for (int i = mChildren.size() - 1; i >= 0; i--)
			mChildren.get(i).collect(out);
		out.add(this);
	}

	void runFrame(float delta) {
		for (Action action : new ArrayList<Action>(mActions)) {
			if (action.step(delta))
				mActions.remove(action);
		}
		for (TargetSelector selector : new ArrayList<TargetSelector>(mSchedules))
			selector.invoke(delta);
	}
}
