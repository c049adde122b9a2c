// Stand-in for the WiEngine engine: a scene, the root the Director runs; gets the back key when key-enabled.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public Scene() {
	}

	public static Scene make() {
		return new Scene();
	}

	/**
	 * Returns true when the back key is consumed.
	 */
	protected boolean onBackButton() {
		return false;
	}
}
