/*
 * Checks that start shows GameScene2 with IndexLayer, its start, set, score and exit buttons, and
 * the water ambience. It also checks that progress reaches the "data" preferences: level and score
 * when the GL surface view is detached, and openLevel on destroy. A freshly built activity then
 * reads all three back into the statics.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;



import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends GameRun {
	@Test
	public void startShowsTheMainMenuWithItsMusic() throws Exception {
		assertTrue(running() instanceof GameScene2);
		assertNotNull(find(IndexLayer.class));
		for (String method : new String[] { "start", "set", "score", "exit" })
			assertNotNull(method, button(method));
		waitFor(playing(R.raw.wateramb1));
	}

	@Test
	public void progressIsSavedOnSurfaceLossAndDestroyAndReadOnTheNextStart() {
		SharedPreferences data = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		WelcomeActivity.level = 7;
		WelcomeActivity.scores = 320;
		ViewGroup parent = (ViewGroup) activity.mGLSurfaceView.getParent();
		// Detaching the surface view is what triggers the save of level and score, before any
		// pause or destroy.
		parent.removeView(activity.mGLSurfaceView);
		assertEquals(7, data.getInt("level", 0));
		assertEquals(320, data.getInt("score", 0));

		WelcomeActivity.openLevel = 5;
		// openLevel is checked only after destroy, since it is set after the surface-loss save.
		controller.pause().stop().destroy();
		assertEquals(5, data.getInt("openLevel", 0));

		// The statics are reset to other values so that the asserts after the rebuild can only
		// pass if the values are read back from preferences.
		WelcomeActivity.level = 1;
		WelcomeActivity.scores = 0;
		WelcomeActivity.openLevel = 0;
		controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		activity = controller.get();
		assertEquals(7, WelcomeActivity.level);
		assertEquals(320, WelcomeActivity.scores);
		assertEquals(5, WelcomeActivity.openLevel);
	}
}
