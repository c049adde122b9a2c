/*
 * Base panel for the menu layers. Its constructor adds a background sprite centred in the window
 * and stretched to three quarters of the window's width and height. Subclasses lay out their own
 * children against that panel using the inherited size field.
 */
package cn.melvono.activity;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class PauseLayer extends Layer {
	/**
	 * Field initialisers run before the constructor body, so size is already set when this
	 * constructor and subclass constructors use it.
	 */
	WYSize size = Director.getInstance().getWindowSize();

	public PauseLayer() {
		Texture2D text_bg = Texture2D.makeJPG(R.drawable.sorebg);

		Sprite sp = Sprite.make(text_bg);
		sp.setPosition(size.width / 2, size.height / 2);
		sp.setScale((size.width * 3 / 4) / sp.getWidth(), size.height * 3 / 4
				/ sp.getHeight());
		addChild(sp);
	}

}
