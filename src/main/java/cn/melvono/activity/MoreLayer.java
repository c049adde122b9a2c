package cn.melvono.activity;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;

/**
 * Overlay on the PauseLayer background that shows either the about text or the help text. Its
 * bottom-right button sends message 26 to the activity handler.
 */
public class MoreLayer extends PauseLayer {
	private WelcomeActivity mWelcomeActivity;
	Sprite sp1;
	Sprite sp2;

	public MoreLayer(WelcomeActivity mWelcomeActivity) {
		super();
		this.mWelcomeActivity = mWelcomeActivity;

		sp1 = Sprite.make(R.drawable.abouttext);
		sp1.setPosition(size.width / 2, size.height / 2);
		sp1.setScale(size.width * 3 / 4 / sp1.getWidth(), size.height * 3 / 4
				/ sp1.getHeight());
		addChild(sp1);

		sp2 = Sprite.make(R.drawable.helptext);
		sp2.setPosition(size.width / 2, size.height / 2);
		sp2.setScale(size.width * 3 / 4 / sp2.getWidth(), size.height * 3 / 4
				/ sp2.getHeight());
		addChild(sp2);
		// Both texts start hidden, and update() decides which one shows.
		sp1.setVisible(false);
		sp2.setVisible(false);
		Button bt2 = Button.make(R.drawable.counterbg, R.drawable.counterbg,
				this, "down2");
		bt2.setPosition(size.width * 12 / 16, size.height * 4 / 17);
		addChild(bt2);
	}

	public void down2() {

		mWelcomeActivity.han.sendEmptyMessage(26);
	}

	/**
	 * Index 2 shows the about text. Any other value shows the help text.
	 */
	public void update(int index) {
		if (index == 2) {
			sp1.setVisible(true);
			sp2.setVisible(false);
		} else {
			sp1.setVisible(false);
			sp2.setVisible(true);
		}

	}
}
