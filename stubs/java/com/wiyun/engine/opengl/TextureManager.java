// Stand-in for the WiEngine engine: the texture cache; textures hold no pixels here, so there is nothing to free.
package com.wiyun.engine.opengl;

public class TextureManager {
	private static final TextureManager sInstance = new TextureManager();

	public static TextureManager getInstance() {
		return sInstance;
	}

	public void removeTexture(int drawableId) {
	}
}
