/*
 * Scene that consumes the back button and sends code 28 to the activity's handler, with no
 * confirmation step.
 */
package cn.melvono.activity;

import com.wiyun.engine.nodes.Scene;

public class GameScene2 extends Scene {
	WelcomeActivity mWelcomeActivity;

	public GameScene2(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity = mWelcomeActivity;
		setKeyEnabled(true);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		mWelcomeActivity.han.sendEmptyMessage(28);
		return true;
	}
}
