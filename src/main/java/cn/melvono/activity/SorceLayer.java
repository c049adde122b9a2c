/*
 * Settings panel on PauseLayer's background. A music toggle and help, about and more buttons are
 * stacked down the panel's centre, and a further button sits near the lower right. Each button
 * sends a message to the welcome activity's handler. The music toggle also flips its focused
 * state, and focused means sound is off.
 */
package cn.melvono.activity;

import android.util.Log;

import com.wiyun.engine.nodes.Button;

public class SorceLayer extends PauseLayer {
	private WelcomeActivity mWelcomeActivity;
	Button musicButton;

	public SorceLayer(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity = mWelcomeActivity;
		Button bt2 = Button.make(R.drawable.counterbg, R.drawable.counterbg,
				this, "down2");
		bt2.setPosition(size.width * 12 / 16, size.height * 4 / 14);
		addChild(bt2);

		float marginX = (size.width - size.width / 4 * 3) / 2;
		// Gap between the window edge and the three-quarter panel; a 480 px high window gives (480
		// - 360) / 2 = 60.
		float marginY = (size.height - size.height / 4 * 3) / 2;

		// The fourth image is the focused one, showing music switched off.
		musicButton = Button.make(R.drawable.yinyueopen, R.drawable.yinyueopen,
				R.drawable.yinyueopen, R.drawable.yinyueclose, this, "down");

		musicButton.setPosition(size.width / 2, size.height - marginY - musicButton.getHeight());
		musicButton.setScale(size.width / 4 / musicButton.getWidth());

		// Starts focused when the sound manager reports sound off, so the icon matches the current
		// state.
		if (!mWelcomeActivity.mSounManger.isSoun)
			musicButton.setFocused(true);
		musicButton.setClickScale(1.4F);
		addChild(musicButton);

		Button bt1 = Button.make(R.drawable.helpss, R.drawable.helpss,
				R.drawable.helpss, R.drawable.helpss, this, "help");
		// (w/4/bw)*bh is a button's height after it is scaled to a quarter of the window width.
		// Help sits 1.5 of those heights below music, about 3 and more 4.5, all measured with
		// bt1's size.
		bt1.setPosition(size.width / 2, size.height - marginY - bt1.getHeight()
				- (size.width / 4 / bt1.getWidth()) * bt1.getHeight() * 3 / 2);

		bt1.setScale(size.width / 4 / bt1.getWidth());
		bt1.setClickScale(1.4F);

		addChild(bt1);

		Button bt3 = Button.make(R.drawable.about, R.drawable.about,
				R.drawable.about, R.drawable.about, this, "about");
		bt3.setPosition(size.width / 2, size.height - marginY - bt1.getHeight()
				- (size.width / 4 / bt1.getWidth()) * bt1.getHeight() * 3);
		bt3.setScale(size.width / 4 / bt1.getWidth());
		bt3.setClickScale(1.4F);

		addChild(bt3);
		
		Button bt4 = Button.make(R.drawable.morelist, R.drawable.morelist,
				R.drawable.morelist, R.drawable.morelist, this, "more");
		bt4.setPosition(size.width / 2, size.height - marginY - bt1.getHeight()
				- (size.width / 4 / bt1.getWidth()) * bt1.getHeight() * 9/2);
		bt4.setScale(size.width / 4 / bt1.getWidth());
		bt4.setClickScale(1.4F);
		addChild(bt4);
		
	}

	public void about() {
		mWelcomeActivity.han.sendEmptyMessage(23);
	}

	public void help() {
		mWelcomeActivity.han.sendEmptyMessage(24);
	}

	public void more() {

		mWelcomeActivity.han.sendEmptyMessage(25);

	}

	public void guanwang() {
		Log.v("bt", "buttons");

		mWelcomeActivity.han.sendEmptyMessage(22);
	}

	public void down() {

		// Focused (off) becomes unfocused and sends 13; unfocused becomes focused and sends 14.
		if (musicButton.isFocused()) {
			musicButton.setFocused(false);
			mWelcomeActivity.han.sendEmptyMessage(13);
		} else {
			musicButton.setFocused(true);
			mWelcomeActivity.han.sendEmptyMessage(14);
		}

	}

	public void down2() {

		mWelcomeActivity.han.sendEmptyMessage(12);

	}
}
