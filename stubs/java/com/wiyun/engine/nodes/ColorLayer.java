// Stand-in for the WiEngine engine: a coloured layer (nothing is drawn).
package com.wiyun.engine.nodes;

public class ColorLayer extends Layer {
	public ColorLayer() {
	}
}
