// Stand-in for the WiEngine engine: a layer node.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	public Layer() {
	}
}
