/*
 * Scene for the game screen that keeps key input on and takes over the back button. Instead of
 * leaving, it shows a dialog asking whether to quit. Cancel does nothing, and confirm sends code 6
 * to the activity's handler.
 */
package cn.melvono.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene {
	WelcomeActivity mWelcomeActivity;

	public GameScene(WelcomeActivity mWelcomeActivity) {
		this.mWelcomeActivity = mWelcomeActivity;
		setKeyEnabled(true);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		// Android dialogs must be built and shown on the UI thread, so the dialog work is posted
		// there rather than run in the engine's key callback.
		mWelcomeActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(mWelcomeActivity)
						.setMessage("你确定要退出游戏吗？")
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										mWelcomeActivity.han.sendEmptyMessage(6);
									}
								}).show();
			}
		});
		// Returning true marks the back key as handled, so the engine does not also apply its
		// default back behaviour.
		return true;
	}
}
