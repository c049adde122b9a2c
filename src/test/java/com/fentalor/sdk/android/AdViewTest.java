/*
 * Checks the banner AdView. The default 800x480 screen gives width 800, height 80 and size index
 * 4, and the banner shows only once a level runs, flipping in an 800x80 placeholder image. It also
 * checks a bottom-anchored banner's layout, that repeated image loads leave no open descriptors,
 * and the portrait and custom size choices. The last test shows that Stop, detach and
 * AdManager.close cancel the banner timers, which cancelled probes by scheduling.
 */
package com.fentalor.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melvono.activity.GameRun;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class AdViewTest extends GameRun {
	/**
	 * Answers the first AdView among the content frame's children, or null if there is none.
	 */
	AdView banner() {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				return (AdView) content.getChildAt(i);
		return null;
	}

	/**
	 * Timer.schedule throws IllegalStateException on a cancelled timer, so a no-op task an hour
	 * out tells the two states apart.
	 */
	static boolean cancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 3600000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Test
	public void theBannerFitsTheScreenShowsOnlyInPlayAndFlipsInThePlaceholderAd() throws Exception {
		final AdView banner = banner();
		assertEquals(800, DownloadController.width);
		assertEquals(80, DownloadController.height);
		assertEquals(4, DownloadController.sizeIndex);
		// The banner stays gone on the menu and the level map, and becomes visible only when a
		// level starts.
		assertEquals(View.GONE, banner.getVisibility());
		tap(button("start"));
		assertEquals(View.GONE, banner.getVisibility());
		tap(button("clicked", 0));
		assertEquals(View.VISIBLE, banner.getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banner.flipper.getCurrentView() instanceof AdChildView;
			}
		});
		Bitmap ad = ((BitmapDrawable) ((AdChildView) banner.flipper.getCurrentView()).getDrawable()).getBitmap();
		assertEquals(800, ad.getWidth());
		assertEquals(80, ad.getHeight());
	}

	@Test
	public void anAnchoredBannerSitsAtItsAnchorAndAnAdImageLoadClosesItsConnection() throws Exception {
		AdView bottom = new AdView(activity, Gravity.BOTTOM);
		// Exact 800x480 specs, then layout, place the 80 px banner at top 400 (480 - 80).
		bottom.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
		bottom.layout(0, 0, 800, 480);
		assertEquals(400, bottom.container.getTop());
		assertEquals(400, bottom.flipper.getTop());

		Files.copy(new File("src/main/res/drawable/barframe.png").toPath(), new File(site, "ad.png").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The first load is made before counting descriptors, so one-time setup is not counted.
		bottom.loadImage("http://ad.example/ad.png");
		int files = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 5; i++)
			assertEquals(200, bottom.loadImage("http://ad.example/ad.png").getIntrinsicWidth());
		// Five loads adding fewer than five descriptors shows that each load's connection does not
		// stay open.
		assertTrue(new File("/proc/self/fd").list().length < files + 5);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port")
	public void aPortraitScreenGivesANarrowBanner() {
		// A 480 px-wide portrait screen keeps the 80 px height but picks index 1.
		assertEquals(480, DownloadController.width);
		assertEquals(80, DownloadController.height);
		assertEquals(1, DownloadController.sizeIndex);
	}

	@Test
	public void aCustomSizePicksItsIndexAndStopDetachAndCloseEndTheTimers() {
		// 600x100 has ratio 6 and gives index 1, while 600x50 has ratio 12 and gives index 3.
		new AdView(activity, 600, 100);
		assertEquals(1, DownloadController.sizeIndex);
		// Timers made earlier are counted, so the test can tell apart the four this view adds.
		int n = AdManager.timers.size();
		AdView custom = new AdView(activity, 600, 50);
		assertEquals(3, DownloadController.sizeIndex);
		custom.Stop();
		custom.Start();
		activity.addContentView(custom, new FrameLayout.LayoutParams(600, 50));
		idle(0.1);
		((ViewGroup) custom.getParent()).removeView(custom);
		List<Timer> timers = new ArrayList<Timer>(AdManager.timers);
		assertEquals(n + 4, timers.size());
		// Only this view's timers are cancelled by Stop and detach; the earlier ones stay live
		// until close cancels them all.
		for (int i = 0; i < timers.size(); i++)
			assertEquals(i >= n, cancelled(timers.get(i)));
		AdManager.close();
		for (Timer timer : timers)
			assertTrue(cancelled(timer));
	}
}
