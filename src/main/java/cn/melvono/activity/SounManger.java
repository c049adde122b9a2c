/*
 * Wraps the engine's AudioManager. At construction it preloads two effects on a new thread and
 * then starts background track 0 if sound is enabled. play fires one of the effects by id, and
 * playBackground picks a track by id. isSoun gates all playback: close clears it and stops the
 * music, and sounplay sets it again and restarts track 0.
 */
package cn.melvono.activity;

import android.util.Log;

import com.wiyun.engine.sound.AudioManager;

public class SounManger {

	// 音效----start-----------------------------
	/**
	 * 音乐
	 **/
	boolean isSoun = true;
	WelcomeActivity mWelcomeActivity;
	private int bgsounid = -1;
	private int sounid = -1;

	/**
	 * @param isSoun
	 *            为是否开启音效
	 */
	public SounManger(WelcomeActivity mWelcomeActivity, boolean isSoun) {
		this.mWelcomeActivity = mWelcomeActivity;
		this.isSoun = isSoun;

		// init runs on its own thread, so the constructor returns before the effects are
		// preloaded.
		new Thread(new InitSoun()).start();

	}

	public void init() {
		AudioManager.preloadEffect(R.raw.bite3, 1);
		Log.e("tt", "**********111111115511111111**********");
		AudioManager.preloadEffect(R.raw.playerdie, 1);
		Log.e("tt", "**********111111111661111111**********");

		if (isSoun)
			playBackground(0);
	}

	/**
	 * 播放音效 参数：1为吃鱼音效，其它播放鱼被吃的音效！
	 */
	public void play(int id) {
		// id 1 plays bite3 and any other id plays playerdie; nothing plays while isSoun is false.
		if (isSoun) {
			if (id == 1) {
				AudioManager.playEffect(R.raw.bite3);

			} else {
				AudioManager.playEffect(R.raw.playerdie);
			}
		}
	}

	/**
	 * 关闭音乐
	 */
	public synchronized void close() {
		// Clearing the flag also blocks later playBackground and play calls until sounplay sets it
		// again.
		isSoun = false;

		if (AudioManager.isBackgroundPlaying()) {
			AudioManager.stopBackgroundMusic();

		}

	}

	public void sounplay() {
		isSoun = true;
		playBackground(0);
		Log.e("ls", "bt" + AudioManager.isBackgroundPlaying());
	}

	public synchronized void playBackground(int id) {
		Log.i("bt", "********id:" + id);
		if (isSoun) {

			// Stops the running track first so only one track plays at a time.
			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();

			}
			// ids 0, 1 and 2 each pick their own track; any other id, including a negative one,
			// plays track2.
			if (id == 0) {

				AudioManager.playBackgroundMusic(R.raw.wateramb1, 1, -1);

			} else if (id == 1) {

				AudioManager.playBackgroundMusic(R.raw.menumusic, 1, -1);

			} else if (id == 2) {

				AudioManager.playBackgroundMusic(R.raw.track1, 1, -1);
			} else {
				AudioManager.playBackgroundMusic(R.raw.track2, 1, -1);
			}
		}
	}

	/**
	 * 是否开启音乐
	 * 
	 * @return boolean
	 */
	public boolean isSoun() {
		return isSoun;
	}

	// 音效----end-------------------------------

	private class InitSoun implements Runnable {

		@Override
		public void run() {
			init();

		}

	}

}
