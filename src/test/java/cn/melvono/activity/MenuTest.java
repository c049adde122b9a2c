/*
 * Exercises the main menu through taps and back keys. It covers the start button's map, the
 * settings panel's music switch, help, about and more buttons, the exit dialog, and the back-key
 * route from play to the map to the menu. Each test begins where GameRun's setup leaves it: the
 * menu scene with its track playing.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends GameRun {
	/**
	 * Sends both the down and the up key, then idles so that whatever either one posted has run.
	 */
	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.1);
	}

	@Test
	public void startShowsTheMapWithCheckpointsUpToTheLevelOpen() {
		// With level 3, checkpoints 0 to 2 of the 25 are enabled and the rest are disabled.
		WelcomeActivity.level = 3;
		tap(button("start"));
		assertTrue(running() instanceof ListScren);
		assertNotNull(find(ListLayer.class));
		for (int i = 0; i < 25; i++)
			assertEquals("checkpoint " + i, i <= 2, button("clicked", i).isEnabled());
		// The map carries gate-fish buttons button2down to button5down.
		for (int i = 2; i <= 5; i++)
			assertNotNull(button("button" + i + "down"));
		assertNotNull(find(ProgressTimer.class));
		// Tapping locked checkpoint 3 leaves the map as the running scene.
		tap(button("clicked", 3));
		assertTrue(running() instanceof ListScren);
	}

	@Test
	public void settingsPanelTogglesMusicShowsHelpAndAboutAndCloses() {
		tap(button("set"));
		SorceLayer panel = find(SorceLayer.class);
		// While the panel is open, a tap found by the name score opens no dialog.
		tap(button("score"));
		assertNull(ShadowDialog.getLatestDialog());
		// The down button toggles music: the first tap stops the background track (-1) and clears
		// isSoun, and the second restores the menu track.
		tap(button("down"));
		assertEquals(-1, AudioManager.getBackgroundMusic());
		assertFalse(activity.mSounManger.isSoun());
		tap(button("down"));
		assertEquals(R.raw.wateramb1, AudioManager.getBackgroundMusic());
		assertTrue(activity.mSounManger.isSoun());

		tap(button("help"));
		// Help detaches the settings panel and shows a MoreLayer with only its help text visible;
		// down2 removes that layer.
		assertNull(panel.getParent());
		MoreLayer more = find(MoreLayer.class);
		assertTrue(more.helpText.isVisible() && !more.aboutText.isVisible());
		tap(button("down2"));
		assertNull(find(MoreLayer.class));
		tap(button("set"));
		tap(button("about"));
		assertTrue(find(MoreLayer.class).aboutText.isVisible());
		tap(button("down2"));

		tap(button("set"));
		// With activity checks on, startActivity needs a resolvable target, so a browser is
		// registered for the more page's view intent.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browserApp = new ResolveInfo();
		browserApp.activityInfo = new ActivityInfo();
		browserApp.activityInfo.packageName = "org.example.browser";
		browserApp.activityInfo.name = "org.example.browser.Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://myfishapp.sinaapp.com/more/more.php")), browserApp);
		tap(button("more"));
		// The more button starts a view intent whose data is the more page's address.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://myfishapp.sinaapp.com/more/more.php", browser.getDataString());
		// Here down2 closes the settings panel itself, and start still opens the map afterwards.
		tap(button("down2"));
		assertNull(find(SorceLayer.class));
		tap(button("start"));
		assertTrue(running() instanceof ListScren);
	}

	@Test
	public void exitAndBackOnTheMenuOpenTheWebDialogWhoseFirstButtonCloses() {
		// The exit button and the back key open the same dialog: web_button2 only dismisses it,
		// and web_button1 finishes the activity.
		tap(button("exit"));
		Dialog web = ShadowDialog.getLatestDialog();
		assertTrue(web.isShowing());
		web.findViewById(R.id.web_button2).performClick();
		assertFalse(web.isShowing());
		assertFalse(activity.isFinishing());
		back();
		web = ShadowDialog.getLatestDialog();
		assertTrue(web.isShowing());
		web.findViewById(R.id.web_button1).performClick();
		idle(0.1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backInPlayAsksThenGoesToTheMapAndBackOnTheMapToTheMenu() {
		tap(button("start"));
		// Checkpoint 0 is level 1, and a second of idling lets the game scene come up.
		tap(button("clicked", 0));
		idle(1);
		assertTrue(running() instanceof GameScene);
		back();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer keeps play going; the positive one later goes to the map, and back
		// there reaches GameScene2 holding the IndexLayer.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0.1);
		assertTrue(running() instanceof GameScene);
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertTrue(running() instanceof ListScren);
		back();
		assertTrue(running() instanceof GameScene2);
		assertNotNull(find(IndexLayer.class));
	}
}
