/*
 * Drives the level map. Each test opens it from the main menu with chosen saved progress, taps
 * checkpoint buttons whose tag is the level minus one, and checks the scene, level, music and
 * banner that follow. Levels 6 and 11 start locked and open only through the map's gate-fish
 * buttons.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fentalor.sdk.android.AdView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class ListLayerTest extends GameRun {
	/** From the main menu to the map, with the given saved progress. */
	void openMap(int level, int openLevel) throws Exception {
		// These statics are set before start is tapped, so the map is built from them.
		WelcomeActivity.level = level;
		WelcomeActivity.openLevel = openLevel;
		tap(button("start"));
	}

	/**
	 * Scans the content view's direct children for the ad view and returns null if none is found.
	 */
	View banner() {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				return content.getChildAt(i);
		return null;
	}

	@Test
	public void anUnlockedCheckpointOpensItsLevelWithTheBannerAndItsMusic() throws Exception {
		openMap(12, 0);
		ProgressTimer bar = find(ProgressTimer.class);
		assertEquals(View.GONE, banner().getVisibility());
		// Tag 11 is level 12; the progress bar, taken from the map before leaving it, reads 100
		// afterwards.
		tap(button("clicked", 11));
		assertTrue(running() instanceof GameScene);
		assertEquals(12, find(MyLayer.class).level);
		assertEquals(100, bar.getPercentage(), 0);
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertEquals(R.raw.track1, AudioManager.getBackgroundMusic());
	}

	@Test
	public void levelThreeOpensThroughTheFeeCheckEvenOnADoubleTap() throws Exception {
		openMap(3, 0);
		Button three = button("clicked", 2);
		// The raw down and up go to the button's own position, with no parent conversion, before a
		// normal tap. The level still opens as level 3 and the menu track keeps playing.
		touch(MotionEvent.ACTION_DOWN, three.getPositionX(), three.getPositionY());
		touch(MotionEvent.ACTION_UP, three.getPositionX(), three.getPositionY());
		tap(three);
		assertTrue(running() instanceof GameScene);
		assertEquals(3, find(MyLayer.class).level);
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertEquals(R.raw.menumusic, AudioManager.getBackgroundMusic());
	}

	@Test
	public void gateFishOpenTheirGateLevels() throws Exception {
		openGate(6, "button2down");
		// Back from the map returns to the main menu, so the second openGate can tap start again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.1);
		openGate(11, "button3down");
	}

	void openGate(int level, String fish) throws Exception {
		openMap(level, 0);
		Button checkpoint = button("clicked", level - 1);
		// The gate's checkpoint starts disabled, and tapping it leaves the map running.
		assertFalse(checkpoint.isEnabled());
		tap(checkpoint);
		assertTrue(running() instanceof ListScren);
		tap(button(fish));
		// After its fish is tapped, openLevel holds the gate's checkpoint tag, the checkpoint is
		// enabled and the fish button is disabled.
		assertEquals(level - 1, WelcomeActivity.openLevel);
		assertTrue(checkpoint.isEnabled());
		assertFalse(button(fish).isEnabled());
	}
}
