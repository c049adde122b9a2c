/*
 * Builds the end-of-round dialog: a half-window background, plus two buttons and several labels
 * all cut from the over_xinxi sheet. showView switches between a lose state (key 0) and a win
 * state (any other key), swapping the headline and the left label and recording the state in key.
 * After that, leftbutton sends message 5 after a win and 6 otherwise, and rightbutton always sends
 * 9. resetResource removes both textures from the texture manager on a new thread.
 */
package cn.melvono.activity;

import android.util.Log;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class OverLayer extends Layer {
	Button left_button;

	/**
	 * Shared sheet; every button image and label is a dp-sized rectangle cut from it.
	 */
	Texture2D text_xinxi;

	Sprite loseText;
	Sprite winText;
	Sprite nextLabel;
	Sprite mapLabel;

	private WYSize size;
	private WelcomeActivity mWelcomeActivity;
	/**
	 * Stays -1 until showView runs; leftbutton treats any value other than 1 like a loss.
	 */
	private int key = -1;

	public OverLayer(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity = mWelcomeActivity;
		this.size = Director.getInstance().getWindowSize();

		Texture2D text_bg = Texture2D.makePNG(R.drawable.over);
		text_xinxi = Texture2D.makePNG(R.drawable.over_xinxi);
		Sprite sp = Sprite.make(text_bg);
		sp.setPosition(size.width / 2, size.height / 2);
		// The background fills half the window on each axis, so its edges lie at w/4, 3w/4, h/4
		// and 3h/4.
		sp.setScale((size.width / 2) / sp.getWidth(), (size.height / 2)
				/ sp.getHeight());
		addChild(sp);

		// 左按钮
		Sprite buttonNormal = Sprite.make(text_xinxi, WYRect.make(
				ResolutionIndependent.resolveDp(400), 0,
				ResolutionIndependent.resolveDp(100),
				ResolutionIndependent.resolveDp(40)));
		Sprite buttonSelected = Sprite.make(text_xinxi, WYRect.make(
				ResolutionIndependent.resolveDp(310), 0,
				ResolutionIndependent.resolveDp(100),
				ResolutionIndependent.resolveDp(40)));
		// Both buttons reuse the same normal and selected sprites: 100 by 40 dp pieces taken from
		// the sheet at x 400 and x 310 dp.
		left_button = Button.make(buttonNormal, buttonSelected, null, null, this, "leftbutton");
		// x = w/2 - w/4 + bw/2 puts the button's left edge on the background's left edge, and y =
		// h/4 + bh/2 puts its bottom on the background's bottom edge. For example, an 800x480
		// window with a 100x40 button gives a centre of (250, 140).
		left_button.setPosition(size.width / 2 - size.width / 4
				+ left_button.getWidth() / 2, size.height / 4
				+ left_button.getHeight() / 2);

		addChild(left_button);

		// 右按钮
		Button right_button = Button
				.make(buttonNormal, buttonSelected, null, null, this, "rightbutton");
		// Mirrors the left button so its right edge meets the background's right edge at 3w/4,
		// reusing left_button's size because both buttons share the same sprites.
		right_button.setPosition(size.width / 2 + size.width / 4
				- left_button.getWidth() / 2, size.height / 4
				+ left_button.getHeight() / 2);

		addChild(right_button);

		Sprite menuLabel = Sprite
				.make(text_xinxi,
						WYRect.make(
								ResolutionIndependent.resolveDp(0),
								ResolutionIndependent.resolveDp(40),
								ResolutionIndependent.resolveDp(75),
								ResolutionIndependent.resolveDp(33)));
		// The menu label is drawn over the right button at the same point.
		menuLabel.setPosition(
				size.width / 2 + size.width / 4 - left_button.getWidth() / 2,
				size.height / 4 + left_button.getHeight() / 2);

		addChild(menuLabel);

	}

	public void leftbutton() {

		if (key == 1) {
			mWelcomeActivity.han.sendEmptyMessage(5);
		} else {
			mWelcomeActivity.han.sendEmptyMessage(6);
		}

	}

	public void rightbutton() {
		mWelcomeActivity.han.sendEmptyMessage(9);
		Log.e("ls", "999999999999999999999999999");
	}

	/**
	 * key 0 means a loss; every other value is treated as a win and stored as 1.
	 */
	public void showView(int key) {
		if (key == 0) {
			this.key = 0;
			// Only the other state's sprites are removed before this state's sprites are created
			// and added.
			if (winText != null)
				removeChild(winText, false);
			if (nextLabel != null)
				removeChild(nextLabel, false);

			// The lose headline is the 150 by 33 dp piece at the sheet's origin.
			loseText = Sprite.make(text_xinxi,
					WYRect.make(0, 0,
							ResolutionIndependent.resolveDp(150),
							ResolutionIndependent.resolveDp(33)));
			loseText.setPosition(size.width / 2, size.height / 2);
			// Stretched to a third of the window width and an eighth of its height; an 800x480
			// window gives about 266.7 by 60 px.
			loseText.setScale((size.width * 2 / 6) / loseText.getWidth(),
					size.height / 8 / loseText.getHeight());
			addChild(loseText);

			mapLabel = Sprite
					.make(text_xinxi,
							WYRect.make(
									ResolutionIndependent.resolveDp(150),
									ResolutionIndependent.resolveDp(40),
									ResolutionIndependent.resolveDp(75),
									ResolutionIndependent.resolveDp(33)));
			// The map label sits over the left button, at the same point as the next label.
			mapLabel.setPosition(
					size.width / 2 - size.width / 4 + left_button.getWidth() / 2,
					size.height / 4 + left_button.getHeight() / 2);

			addChild(mapLabel);

		} else {
			this.key = 1;
			if (loseText != null)
				removeChild(loseText, false);
			if (mapLabel != null)
				removeChild(mapLabel, false);

			// The win headline is the 150 dp piece right beside the lose headline in the same row.
			winText = Sprite
					.make(text_xinxi,
							WYRect.make(
									ResolutionIndependent.resolveDp(150),
									0,
									ResolutionIndependent.resolveDp(150),
									ResolutionIndependent.resolveDp(33)));
			winText.setPosition(size.width / 2, size.height / 2);
			winText.setScale((size.width * 2 / 6) / winText.getWidth(),
					size.height / 8 / winText.getHeight());
			addChild(winText);

			// The next label comes from x 75 dp in the row at y 40 dp, between the menu label (x
			// 0) and the map label (x 150).
			nextLabel = Sprite
					.make(text_xinxi,
							WYRect.make(
									ResolutionIndependent.resolveDp(75),
									ResolutionIndependent.resolveDp(40),
									ResolutionIndependent.resolveDp(75),
									ResolutionIndependent.resolveDp(33)));
			nextLabel.setPosition(
					size.width / 2 - size.width / 4 + left_button.getWidth() / 2,
					size.height / 4 + left_button.getHeight() / 2);

			addChild(nextLabel);

		}
	}

	public void resetResource() {
		// The texture removal runs on a new thread, not the caller's.
		new Thread(new ResetResource()).start();
	}

	private class ResetResource implements Runnable {

		@Override
		public void run() {
			TextureManager tm = TextureManager.getInstance();
			tm.removeTexture(R.drawable.over);
			tm.removeTexture(R.drawable.over_xinxi);
		}
	}
}
