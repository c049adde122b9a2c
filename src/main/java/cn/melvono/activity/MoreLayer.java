/*
 * Shows a panel on PauseLayer's background with two overlaid images and a button that sends
 * message 26 to the welcome activity's handler. Both images start hidden, and update then shows
 * exactly one of them.
 */
package cn.melvono.activity;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;

public class MoreLayer extends PauseLayer {
	private WelcomeActivity mWelcomeActivity;
	Sprite aboutText;
	Sprite helpText;

	public MoreLayer(WelcomeActivity mWelcomeActivity) {
		super();
		this.mWelcomeActivity = mWelcomeActivity;

		aboutText = Sprite.make(R.drawable.abouttext);
		aboutText.setPosition(size.width / 2, size.height / 2);
		// Each axis is scaled separately so the image fills three quarters of the window, matching
		// PauseLayer's background; aspect ratio is not kept.
		aboutText.setScale(size.width * 3 / 4 / aboutText.getWidth(), size.height * 3 / 4
				/ aboutText.getHeight());
		addChild(aboutText);

		helpText = Sprite.make(R.drawable.helptext);
		helpText.setPosition(size.width / 2, size.height / 2);
		helpText.setScale(size.width * 3 / 4 / helpText.getWidth(), size.height * 3 / 4
				/ helpText.getHeight());
		addChild(helpText);
		aboutText.setVisible(false);
		helpText.setVisible(false);
		// The button finds down2 by its name, so renaming that method breaks the button.
		Button bt2 = Button.make(R.drawable.counterbg, R.drawable.counterbg,
				this, "down2");
		bt2.setPosition(size.width * 12 / 16, size.height * 4 / 17);
		addChild(bt2);
	}

	public void down2() {

		mWelcomeActivity.han.sendEmptyMessage(26);
	}

	/**
	 * Index 2 shows the about image; any other value, including 0 or a negative, shows the help
	 * image.
	 */
	public void update(int index) {
		if (index == 2) {
			aboutText.setVisible(true);
			helpText.setVisible(false);
		} else {
			aboutText.setVisible(false);
			helpText.setVisible(true);
		}

	}
}
