// Stand-in for the WiEngine engine's sound: a device that plays nothing but keeps the background track and the
// effects played.
package com.wiyun.engine.sound;

import java.util.ArrayList;
import java.util.List;

public class AudioManager {
	private static int sBackground = -1;
	private static final List<Integer> sEffects = new ArrayList<Integer>();

	public static synchronized void preloadEffect(int rawId, int format) {
	}

	public static synchronized void playEffect(int rawId) {
		sEffects.add(rawId);
	}

	public static synchronized void playBackgroundMusic(int rawId, int format, int loops) {
		sBackground = rawId;
	}

	public static synchronized void stopBackgroundMusic() {
		sBackground = -1;
	}

	public static synchronized boolean isBackgroundPlaying() {
		return sBackground != -1;
	}

	/**
	 * The raw id of the playing background track, or -1.
	 */
	public static synchronized int getBackgroundMusic() {
		return sBackground;
	}

	public static synchronized List<Integer> getPlayedEffects() {
		return new ArrayList<Integer>(sEffects);
	}
}
