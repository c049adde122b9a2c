/*
 * Scene that consumes the back button and sends code 9 to the activity's handler.
 */
package cn.melvono.activity;

import com.wiyun.engine.nodes.Scene;

public class ListScren extends Scene{
	WelcomeActivity activity;
	public ListScren(WelcomeActivity activity) {
		this.activity=activity;
		setKeyEnabled(true);
	}
	@Override
	protected boolean onBackButton() {
		activity.han.sendEmptyMessage(9);
		return true;
	}
}
