// Stand-in for the WiEngine engine: a texture reduced to its drawable's pixel size (nothing is uploaded).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

/**
 * Needs an attached view's context, throws when the drawable decodes to no size, and makePNG and
 * makeJPG build the same object.
 */
public class Texture2D extends BaseObject {
	private final int mResourceId;
	private final float mWidth;
	private final float mHeight;

	private Texture2D(int drawableId) {
		Context context = Director.getInstance().getContext();
		if (context == null)
			throw new IllegalStateException("no WYGLSurfaceView attached to load textures with");
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inScaled = false;
		BitmapFactory.decodeResource(context.getResources(), drawableId, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0)
			throw new IllegalArgumentException("drawable " + drawableId + " is not a PNG or JPG image");
		mResourceId = drawableId;
		mWidth = opts.outWidth;
		mHeight = opts.outHeight;
	}

	public static Texture2D makePNG(int drawableId) {
		return new Texture2D(drawableId);
	}

	public static Texture2D makeJPG(int drawableId) {
		return new Texture2D(drawableId);
	}

	public int getResourceId() {
		return mResourceId;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
