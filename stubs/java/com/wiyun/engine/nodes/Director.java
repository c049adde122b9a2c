// Stand-in for the WiEngine engine: the Director (scene stack, frame loop on the main looper, touch and back key
// dispatch, lifecycle calls from the WYGLSurfaceView).
package com.wiyun.engine.nodes;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static final long FRAME_MS = 16;
	private static Director sInstance;

	private final List<Scene> mScenes = new ArrayList<Scene>();
	private final List<IDirectorLifecycleListener> mListeners = new ArrayList<IDirectorLifecycleListener>();
	private WYGLSurfaceView mView;
	private Context mContext;
	private boolean mPaused;
	private Handler mHandler;
	private long mLastFrame;
	private Button mTouchButton;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			frame();
		}
	};

	public static synchronized Director getInstance() {
		if (sInstance == null)
			sInstance = new Director();
		return sInstance;
	}

	public WYSize getWindowSize() {
		if (mView != null)
			return WYSize.make(mView.getWidth(), mView.getHeight());
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * View coordinates (y down) to GL coordinates (y up).
	 */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	/**
	 * The view's context, for resources.
	 */
	public Context getContext() {
		return mContext;
	}

	public Scene getRunningScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		mScenes.clear();
		mScenes.add(scene);
		sceneChanged();
	}

	public void replaceScene(Scene scene) {
		if (mScenes.isEmpty())
			mScenes.add(scene);
		else
			mScenes.set(mScenes.size() - 1, scene);
		sceneChanged();
	}

	public void popScene() {
		if (!mScenes.isEmpty())
			mScenes.remove(mScenes.size() - 1);
		sceneChanged();
	}

	private void sceneChanged() {
		mTouchButton = null;
		startLoop();
	}

	public void pause() {
		mPaused = true;
		stopLoop();
		for (IDirectorLifecycleListener l : listeners())
			l.onDirectorPaused();
	}

	public void resume() {
		mPaused = false;
		startLoop();
		for (IDirectorLifecycleListener l : listeners())
			l.onDirectorResumed();
	}

	/**
	 * Stops the loop and forgets the scenes, the view and the listeners, so that the next
	 * activity starts clean.
	 */
	public void end() {
		List<IDirectorLifecycleListener> ended = listeners();
		stopLoop();
		mScenes.clear();
		mListeners.clear();
		mView = null;
		mContext = null;
		mPaused = false;
		mTouchButton = null;
		for (IDirectorLifecycleListener l : ended)
			l.onDirectorEnded();
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	private List<IDirectorLifecycleListener> listeners() {
		return new ArrayList<IDirectorLifecycleListener>(mListeners);
	}

	public void onViewAttached(WYGLSurfaceView view) {
		mView = view;
		mContext = view.getContext();
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceCreated();
	}

	public void onViewSizeChanged(WYGLSurfaceView view, int width, int height) {
		if (view != mView)
			return;
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceChanged(width, height);
	}

	public void onViewDetached(WYGLSurfaceView view) {
		if (view != mView)
			return;
		mView = null;
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceDestroyed();
	}

	private Handler handler() {
		Looper main = Looper.getMainLooper();
		if (mHandler == null || mHandler.getLooper() != main)
			mHandler = new Handler(main);
		return mHandler;
	}

	private void startLoop() {
		stopLoop();
		if (mPaused || getRunningScene() == null)
			return;
		mLastFrame = SystemClock.uptimeMillis();
		handler().postDelayed(mFrame, FRAME_MS);
	}

	private void stopLoop() {
		if (mHandler != null)
			mHandler.removeCallbacks(mFrame);
	}

	/**
	 * Runs the actions and schedules of every node of the running scene with the time since the
	 * last frame.
	 */
	private void frame() {
		// This loop only advances actions and schedules; nothing is drawn, unlike the engine,
		// which renders the scene each frame.
		Scene scene = getRunningScene();
		if (scene == null || mPaused)
			return;
		long now = SystemClock.uptimeMillis();
		float delta = (now - mLastFrame) / 1000f;
		mLastFrame = now;
		handler().postDelayed(mFrame, FRAME_MS);
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		for (Node node : nodes) {
			if (getRunningScene() != scene || mPaused)
				break;
			node.runFrame(delta);
		}
	}

	/**
	 * A press goes to the topmost active Button under it, and the rest of that gesture too;
	 * otherwise each event goes to the active touch-enabled nodes, topmost first, until one
	 * returns true.
	 */
	public boolean onTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null)
			return false;
		int action = event.getActionMasked();
		WYPoint p = convertToGL(event.getX(), event.getY());
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		if (action == MotionEvent.ACTION_DOWN) {
			mTouchButton = null;
			for (Node node : nodes) {
				if (node instanceof Button && node.isActive() && ((Button) node).hit(p.x, p.y)) {
					mTouchButton = (Button) node;
					mTouchButton.setSelected(true);
					return true;
				}
			}
		}
		if (mTouchButton != null) {
			touchButton(action, p);
			return true;
		}
		for (Node node : nodes) {
			if (node.isTouchEnabled() && node.isActive() && deliver(node, action, event))
				break;
		}
		return true;
	}

	private void touchButton(int action, WYPoint p) {
		Button button = mTouchButton;
		boolean inside = button.isActive() && button.hit(p.x, p.y);
		if (action == MotionEvent.ACTION_MOVE) {
			button.setSelected(inside);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTouchButton = null;
			button.setSelected(false);
			if (action == MotionEvent.ACTION_UP && inside)
				button.click();
		}
	}

	private static boolean deliver(Node node, int action, MotionEvent event) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			return node.wyTouchesBegan(event);
		case MotionEvent.ACTION_MOVE:
			return node.wyTouchesMoved(event);
		case MotionEvent.ACTION_UP:
			return node.wyTouchesEnded(event);
		case MotionEvent.ACTION_CANCEL:
			return node.wyTouchesCancelled(event);
		default:
			return false;
		}
	}

	/**
	 * The back key goes to the running scene when it is key-enabled; true means consumed.
	 */
	public boolean onBackKey() {
		Scene scene = getRunningScene();
		return scene != null && scene.isKeyEnabled() && scene.onBackButton();
	}
}
