/*
 * Plays level 1 or 2 with a scripted Random, so the test chooses each spawn's kind, direction and
 * height. play clears the starting sea, spawn makes a fish through the game's own createFish and
 * moves it, and drag and touch steer the player. The tests check eating by size and facing, the
 * score, label and progress bar, growth at 25 and 45 fish eaten, fish leaving the sea, the win and
 * lose panels, saved progress, and the shop's pause and upgrade.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import cn.melvono.activity.mode.UserFish;

import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyLayerTest extends GameRun {
	/** Chooses the spawns: getFishIndex's draw, the direction, and y = 3 m, far below the player. */
	static class Sea extends Random {
		/**
		 * Returned for every nextInt bound except 2, whatever that bound is.
		 */
		int draw;
		int direction;

		@Override
		public int nextInt(int bound) {
			// A bound of 2 is taken as the direction draw: 0 moves +x and 1 moves -x.
			return bound == 2 ? direction : draw;
		}

		@Override
		public float nextFloat() {
			return 0;
		}
	}

	Sea sea = new Sea();
	MyLayer layer;

	/** Opens the level from the map and lets the sea refill with the chosen spawns. */
	void play(int level) throws Exception {
		WelcomeActivity.level = level;
		tap(button("start"));
		tap(button("clicked", level - 1));
		layer = activity.mMyLayer;
		// Swapped in after the scene is built, so only later spawns follow the script.
		layer.mRandom = sea;
		// Marking each starting fish as gone and then idling lets the layer drop them and refill
		// the sea with scripted spawns.
		for (Fixture f : layer.list)
			fish(f).isLive = -1;
		idle(0.1);
	}

	static UserFish fish(Fixture f) {
		return (UserFish) f.getUserData();
	}

	/** A fish made by the game's createFish (level 1: draw 0 is category 1, 5 is 3), moved to (x, y) m. */
	UserFish spawn(int draw, int direction, float x, float y) {
		sea.draw = draw;
		sea.direction = direction;
		layer.createFish();
		// createFish appends its fixture, so the newest fish is the last one in the list.
		Fixture f = layer.list.get(layer.list.size() - 1);
		f.getBody().setTransform(x, y, 0);
		return fish(f);
	}

	WYPoint player() {
		return layer.fishFixture.getBody().getPosition();
	}

	/** Drags the player fish by (dx, dy) meters. */
	void drag(float dx, float dy) {
		// Screen moves are 32 px per meter: dx = -2.5 moves the touch 80 px, and the player goes
		// from x 10 m to 7.5 m, which puts its sprite at 240 px.
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_MOVE, 400 + dx * 32, 240 + dy * 32);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, 400 + dx * 32, 240 + dy * 32);
	}

	/** n fish of category 1 just in front of the player, swimming away. */
	void feed(int n) {
		// Each meal is a category 1 fish 0.6 m on the player's -x side, moving -x.
		WYPoint p = player();
		for (int i = 0; i < n; i++)
			spawn(0, 1, p.x - 0.6f, p.y);
		idle(0.2);
	}

	@Test
	public void theDraggedFishEatsASmallerOneItFacesAndABiggerOneFacingItEatsIt() throws Exception {
		play(1);
		int effects = AudioManager.getPlayedEffects().size();
		// A category 1 fish at 7 m moving -x, which the player dragged to 7.5 m meets head on.
		UserFish prey = spawn(0, 1, 7, 10);
		drag(-2.5f, 0);
		assertEquals(7.5f, player().x, 0.001f);
		assertEquals(240, layer.mUserFish.getSprite().getPositionX(), 0.1f);
		idle(0.2);
		assertEquals(-1, prey.isLive);
		// Category 1 is worth 10 points; the label pads the score to five digits, and the bar
		// reads 100 * 0.2 / 25 = 0.8.
		assertEquals(10, WelcomeActivity.scores);
		assertEquals("00010", layer.label.getText());
		assertEquals(100 * 0.2f / 25, layer.progressBar.getPercentage(), 0.001f);
		// The eaten picture joins mBox2D, and exactly one bite3 effect plays.
		assertSame(layer.mBox2D, layer.eatepicturelist.get(0).getEatePicture().getParent());
		assertEquals(effects + 1, AudioManager.getPlayedEffects().size());
		assertEquals(R.raw.bite3, (int) AudioManager.getPlayedEffects().get(effects));

		// Draw 5 is category 3, placed at 8.1 m moving -x toward the player at 7.5 m. It eats the
		// player, which brings the lose panel with 6 children, detaches the player's sprite and
		// leaves the score at 10.
		spawn(5, 1, 8.1f, 10);
		idle(0.5);
		OverLayer over = find(OverLayer.class);
		assertSame(over, over.loseText.getParent());
		assertNull(over.winText);
		assertEquals(6, over.getChildren().size());
		assertNull(layer.mUserFish.getSprite().getParent());
		assertEquals(10, WelcomeActivity.scores);
		// After a loss, the left button returns to the map with the level still 1.
		tap(button("leftbutton"));
		assertTrue(running() instanceof ListScren);
		assertEquals(1, WelcomeActivity.level);
	}

	@Test
	public void thePlayerEatsOnlySmallerFishItFacesAndEqualOnesFacingItEatIt() throws Exception {
		play(1);
		// The player starts at x 10 m, so 9.4 and 10.6 are 0.6 m on either side. None of these
		// four fish eats or is eaten, and the score stays 0.
		UserFish behind = spawn(0, 0, 10.6f, 10);
		spawn(5, 1, 9.4f, 10);
		spawn(5, 0, 10.6f, 10);
		UserFish equal = spawn(3, 1, 9.4f, 10);
		idle(0.3);
		assertTrue(behind.isLive != -1);
		assertTrue(equal.isLive != -1);
		assertTrue(layer.mUserFish.isLive != -1);
		assertEquals(0, WelcomeActivity.scores);
		assertNull(find(OverLayer.class));

		// A draw-3 fish at 10.6 m moving -x, toward the player, does end the game.
		spawn(3, 1, 10.6f, 10);
		idle(0.3);
		assertEquals(-1, layer.mUserFish.isLive);
		assertSame(find(OverLayer.class).loseText.getParent(), find(OverLayer.class));
	}

	@Test
	public void fishCrossTheSeaAndAreReplacedWhenTheyLeaveIt() throws Exception {
		play(1);
		idle(0.5);
		// Once cleared and refilled, the sea holds 10 fish.
		assertEquals(10, layer.list.size());
		List<Fixture> first = new ArrayList<Fixture>(layer.list);
		Node sprite = fish(first.get(0)).getSprite();
		float x = sprite.getPositionX();
		idle(1);
		// In one second a fish moves about 5 m, which is 160 px, within 10 px.
		assertEquals(x + 5 * 32, sprite.getPositionX(), 10);
		// Six more seconds take every starting fish out of the sea: each leaves the list and loses
		// its sprite's parent, while the count returns to 10.
		idle(6);
		for (Fixture f : first) {
			assertFalse(layer.list.contains(f));
			assertNull(fish(f).getSprite().getParent());
		}
		assertEquals(10, layer.list.size());
	}

	@Test
	public void seventyEatenWinsGrowingAt25And45AndTheWinPanelOpensTheNextLevel() throws Exception {
		play(1);
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		Node sprite = layer.mUserFish.getSprite();
		float scale = sprite.getScaleX();
		// At 24 fish eaten the player is still category 2; the 25th makes it 3 at 1.2 times the
		// starting scale, and 45 make it 4 at 1.4. It stays there through 60, and the 70th brings
		// the win panel.
		feed(24);
		assertEquals(2, layer.mUserFish.getCategoryId());
		feed(1);
		assertEquals(3, layer.mUserFish.getCategoryId());
		assertEquals(1.2f * scale, sprite.getScaleX(), 0.0001f);
		feed(20);
		assertEquals(4, layer.mUserFish.getCategoryId());
		assertEquals(1.4f * scale, sprite.getScaleX(), 0.0001f);
		feed(15);
		assertEquals(4, layer.mUserFish.getCategoryId());
		assertEquals(1.4f * scale, sprite.getScaleX(), 0.0001f);
		assertNull(find(OverLayer.class));
		feed(10);
		idle(0.5);
		OverLayer over = find(OverLayer.class);
		assertSame(over, over.winText.getParent());
		assertNull(over.loseText);
		assertEquals(6, over.getChildren().size());

		tap(button("leftbutton"));
		assertTrue(running() instanceof ListScren);
		assertEquals(2, WelcomeActivity.level);
		// Destroying the activity writes the reached level, 2, to the "data" preferences.
		controller.pause().stop().destroy();
		assertEquals(2, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("level", 0));
	}

	@Test
	public void thePanelsRightButtonGoesToTheMainMenu() throws Exception {
		play(1);
		// The same head-on category 3 fish ends level 1, and the right button then goes to
		// GameScene2.
		spawn(5, 1, 10.6f, 10);
		idle(0.3);
		tap(button("rightbutton"));
		assertTrue(running() instanceof GameScene2);
	}

	@Test
	public void retryAfterALostGameGoesBackToTheMap() throws Exception {
		play(2);
		spawn(5, 1, 10.6f, 10);
		idle(0.3);
		// Message 4, sent straight to the handler after losing level 2, goes to the map with
		// checkpoints 0 and 1 open and 2 still locked.
		activity.han.sendEmptyMessage(4);
		idle(0.1);
		assertTrue(running() instanceof ListScren);
		assertTrue(button("clicked", 1).isEnabled());
		assertFalse(button("clicked", 2).isEnabled());
	}

	@Test
	public void theShopPausesPlayAndItsUpgradeGrowsTheFish() throws Exception {
		play(1);
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		Node sprite = layer.mUserFish.getSprite();
		float scale = sprite.getScaleX();
		tap(button("dialog"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The step count stays still while the shop dialog shows, and it moves again after cancel.
		int steps = layer.mStepCount;
		idle(0.5);
		assertEquals(steps, layer.mStepCount);
		dialog.findViewById(R.id.cancel).performClick();
		idle(0.1);
		assertFalse(dialog.isShowing());
		assertTrue(layer.mStepCount > steps);

		tap(button("dialog"));
		dialog = ShadowDialog.getLatestDialog();
		// The shengji button closes the shop and sets category 3 at 1.4 times the starting scale,
		// one step more than eating to category 3 gives, and play resumes.
		dialog.findViewById(R.id.shengji).performClick();
		idle(0.1);
		assertFalse(dialog.isShowing());
		assertEquals(3, layer.mUserFish.getCategoryId());
		assertEquals(1.4f * scale, sprite.getScaleX(), 0.0001f);
		steps = layer.mStepCount;
		idle(0.1);
		assertTrue(layer.mStepCount > steps);
	}
}
