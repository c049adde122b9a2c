/*
 * Checks the sound that the activity's handler messages drive, judged by what AudioManager
 * records. It covers the background track each level band gets and the water ambience that message
 * 6 switches to. It also covers which effect message 10 plays for arg1 1 and 0, and that after
 * message 14 neither music nor effects play until message 13. send posts each message and idles
 * before the checks, and lastEffect reads the newest recorded effect.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.wiyun.engine.sound.AudioManager;

import java.util.List;

import org.junit.Test;

public class SounMangerTest extends GameRun {
	/**
	 * Posts the message on the activity's handler, then idles 0.1 s so the handler has run before
	 * the caller asserts.
	 */
	void send(int what, int arg1) {
		activity.han.sendMessage(Message.obtain(activity.han, what, arg1, 0));
		idle(0.1);
	}

	/**
	 * Answers the last entry of the played-effects list, or -1 when the list is empty.
	 */
	static int lastEffect() {
		List<Integer> played = AudioManager.getPlayedEffects();
		return played.isEmpty() ? -1 : played.get(played.size() - 1);
	}

	@Test
	public void eachLevelBandPlaysItsTrackAndTheMapTheMenuTrack() {
		WelcomeActivity.level = 25;
		tap(button("start"));
		// The levels sit at band edges: 3 and 10 get the menu music, 11 and 20 track1, and 21
		// track2.
		int[] levels = { 3, 10, 11, 20, 21 };
		int[] tracks = { R.raw.menumusic, R.raw.menumusic, R.raw.track1, R.raw.track1, R.raw.track2 };
		for (int i = 0; i < levels.length; i++) {
			// Map buttons are indexed from zero, so level n is button n - 1.
			tap(button("clicked", levels[i] - 1));
			assertTrue(running() instanceof GameScene);
			assertEquals("level " + levels[i], tracks[i], AudioManager.getBackgroundMusic());
			send(6, 0);
			assertEquals(R.raw.wateramb1, AudioManager.getBackgroundMusic());
		}
	}

	@Test
	public void biteAndDeathEffectsAndNothingPlaysAfterCloseUntilSounplay() {
		send(10, 1);
		assertEquals(R.raw.bite3, lastEffect());
		send(10, 0);
		assertEquals(R.raw.playerdie, lastEffect());
		// After message 14 the background music reads -1, and the effect count taken next must not
		// grow until message 13.
		send(14, 0);
		assertEquals(-1, AudioManager.getBackgroundMusic());
		int played = AudioManager.getPlayedEffects().size();
		send(10, 1);
		tap(button("start"));
		tap(button("clicked", 0));
		assertEquals(-1, AudioManager.getBackgroundMusic());
		send(6, 0);
		assertEquals(-1, AudioManager.getBackgroundMusic());
		assertEquals(played, AudioManager.getPlayedEffects().size());
		send(13, 0);
		assertEquals(R.raw.wateramb1, AudioManager.getBackgroundMusic());
		// Once message 13 restores the ambience, the same bite message adds exactly one effect.
		send(10, 1);
		assertEquals(played + 1, AudioManager.getPlayedEffects().size());
	}
}
