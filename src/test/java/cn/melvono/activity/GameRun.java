package cn.melvono.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.WebHostServer;

/**
 * Starts the game as a user does: WelcomeActivity through its real lifecycle, the stand-in web
 * hosts behind the JVM's proxy setting, and taps on the GL view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameRun {
	protected ActivityController<WelcomeActivity> controller;
	protected WelcomeActivity activity;
	protected static WebHostServer server;
	protected static File site;

	@Before
	public void startGame() throws Exception {
		startServer();
		// The menu track starts on a thread of its own: wait for it so it can't come later.
		AudioManager.stopBackgroundMusic();
		controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		activity = controller.get();
		idle(0.5);
		waitFor(playing(R.raw.wateramb1));
	}

	@After
	public void stopGame() {
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	static void startServer() throws Exception {
		if (server == null) {
			site = java.nio.file.Files.createTempDirectory("site").toFile();
			server = WebHostServer.start(0, site);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Idles the main looper until the condition holds (other threads may be working). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.call())
			throw new AssertionError("timed out");
	}

	static Callable<Boolean> playing(final int track) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return AudioManager.getBackgroundMusic() == track;
			}
		};
	}

	static Node running() {
		return Director.getInstance().getRunningScene();
	}

	/** The first node of the type in the running scene, depth first. */
	static <T extends Node> T find(Class<T> type) {
		return find(running(), type);
	}

	static <T extends Node> T find(Node node, Class<T> type) {
		if (type.isInstance(node))
			return type.cast(node);
		for (Node child : node.getChildren()) {
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The button of the running scene that calls the named method (and with the tag, if given). */
	protected static Button button(String method, int... tag) {
		return button(running(), method, tag);
	}

	static Button button(Node node, String method, int... tag) {
		if (node instanceof Button && ((Button) node).getSelector().getMethodName().equals(method)
				&& (tag.length == 0 || node.getTag() == tag[0]))
			return (Button) node;
		for (Node child : node.getChildren()) {
			Button found = button(child, method, tag);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps the view at the node's position, converted from GL to view coordinates. */
	protected void tap(Node node) {
		float x = node.getPositionX(), y = node.getPositionY();
		for (Node p = node.getParent(); p != null; p = p.getParent()) {
			x = x * p.getScaleX() + p.getPositionX();
			y = y * p.getScaleY() + p.getPositionY();
		}
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	/** Sends a touch at a GL point (y up) to the game's view. */
	void touch(int action, float x, float y) {
		View view = activity.mGLSurfaceView;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
