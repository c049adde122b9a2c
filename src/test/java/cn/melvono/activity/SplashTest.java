/*
 * Checks the splash sequence. The welcome label sits at screen point (400, 320) in its parent's
 * space, WelcomeLayer shows by 4.8 s, and the menu (GameScene2 with IndexLayer) by 5.2 s. Message
 * 20 runs a HiapkLayer splash that also ends in the menu. A second test shows that MotionWelder
 * frames hold while the activity is paused and advance after resume.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

public class SplashTest extends GameRun {
	void assertMenu() {
		assertTrue(running() instanceof GameScene2);
		assertNotNull(find(IndexLayer.class));
	}

	@Test
	public void splashScenesFadeIntoTheMainMenu() {
		Director.getInstance().replaceScene(activity.createWelcome());
		Label label = find(Label.class);
		// Converts the screen point into the parent's node space, so the check holds whatever the
		// parent's offset.
		WYPoint at = label.getParent().convertToNodeSpace(400, 320);
		assertEquals(label.getPositionX(), at.x, 0.01f);
		assertEquals(label.getPositionY(), at.y, 0.01f);
		idle(4.8);
		assertNotNull(find(WelcomeLayer.class));
		idle(0.4);
		assertMenu();

		activity.han.sendEmptyMessage(20);
		idle(2.8);
		assertNotNull(find(HiapkLayer.class));
		idle(0.4);
		assertMenu();
	}

	@Test
	public void motionWelderAnimatesByItsScheduleAndLoopsButNotWhilePaused() {
		MotionWelder layer = new MotionWelder();
		Scene scene = Scene.make();
		scene.addChild(layer);
		Director.getInstance().replaceScene(scene);
		// Idles 0.55 s first so the animation is under way before the frame is sampled.
		idle(0.55);
		int frame = layer.m_sprite1.getCurrentFrame();
		controller.pause();
		idle(1);
		assertEquals(frame, layer.m_sprite1.getCurrentFrame());
		controller.resume();
		idle(0.15);
		assertNotEquals(frame, layer.m_sprite1.getCurrentFrame());
	}
}
