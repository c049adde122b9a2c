/*
 * Checks the head and waiting ad dialogs as a caller would use them. The head dialog has a
 * titleless full-parent window and ignores back. Offline or online, it closes by itself and calls
 * its caller's ontimeover once, and a click acts according to the ad's type. The waiting dialog
 * shows the preloaded placeholder image sized to the screen, acts on a tap, and closes on back.
 * content, back and latestTitle read a dialog as the platform would present it.
 */
package com.fentalor.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.melvono.activity.GameRun;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SDK's callers create and show these dialogs; the tests stand in for them. */
public class AdDialogTest extends GameRun {
	@After
	public void clearDownloads() {
		// Clears the download records after each test, so one added by a test cannot change the
		// click outcome in the next.
		AdManager.cachedAds.clear();
	}

	/**
	 * The content frame's first child is the view the dialog passed to setContentView.
	 */
	static View content(Dialog dialog) {
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** As the dialog's window hands on a back press, with a key state of its own (none before a layout pass). */
	static void back(Dialog dialog) {
		KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
		// Down and up share one state so the up is seen as the end of a tracked press, which is
		// what makes it count as back.
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(dialog, state, dialog);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(dialog, state, dialog);
	}

	static CharSequence latestTitle(Class<? extends Dialog> type) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Asserts type and visibility before reading the title, so a stale or hidden dialog fails
		// here rather than giving a wrong title.
		assertTrue(type.isInstance(dialog) && dialog.isShowing());
		return shadowOf(dialog).getTitle();
	}

	HeadAdDialog showHead(HeadadtimeListener caller) {
		HeadAdDialog dialog = new HeadAdDialog(activity);
		dialog.SetHeadadtimeListener(caller);
		dialog.show();
		return dialog;
	}

	@Test
	public void theHeadAdEndsForItsCallerOnOrOfflineAndAClickActsByTheAdType() throws Exception {
		// A one-element array lets the anonymous listener count calls.
		final int[] heard = new int[1];
		HeadadtimeListener caller = new HeadadtimeListener() {
			public void ontimeover() {
				heard[0]++;
			}
		};
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the first dialog is the offline case; the network is restored
		// before the second dialog is shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		final HeadAdDialog offline = showHead(caller);
		shadowOf(cm).setActiveNetworkInfo(network);
		final HeadAdDialog online = showHead(caller);
		assertTrue(offline.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, offline.getWindow().getAttributes().width);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, offline.getWindow().getAttributes().height);
		HeadAdView view = (HeadAdView) content(offline);
		assertFalse(view.isLoadingAD());
		// Back does not close the head ad; only its own timing does.
		back(offline);
		assertTrue(offline.isShowing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !offline.isShowing() && !online.isShowing();
			}
		});
		// Two calls means one per dialog: the offline one ends as well as the online one.
		assertEquals(2, heard[0]);

		// With no ad set, a click only hides the view and opens no dialog, so the online dialog
		// stays the latest.
		view.handleClick();
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertSame(online, ShadowDialog.getLatestDialog());
		// Type "1" opens an action dialog titled "web".
		view.adInfo = new AdInfo("1", "http://ad.example/", "com.ad.app", "summary", "com.ad.app");
		view.handleClick();
		assertEquals("web", latestTitle(ActionDialog.class));
		// Storage must be mounted for the download branch. A cached record for the ad's package at
		// progress 50 gives the in-progress toast and a status dialog, and an unknown package
		// gives the started toast instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppDownloadInfo download = new AppDownloadInfo();
		download.packageName = "com.ad.app";
		download.progress = 50;
		AdManager.cachedAds.add(download);
		view.adInfo = new AdInfo("2", "http://ad.example/app.apk", "http://ad.example/app.png", "summary", "com.ad.app");
		view.handleClick();
		assertEquals("正在下载，请稍等", ShadowToast.getTextOfLatestToast());
		latestTitle(DownloadStatusDialog.class);
		view.adInfo = new AdInfo("2", "http://ad.example/new.apk", "http://ad.example/new.png", "summary", "com.new.app");
		view.handleClick();
		assertEquals("已开始下载，请稍等", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Under hdpi (1.5x), the 800x480 dp screen is 1200x720 px. The image is the full width and the
	 * 720 px height less 45 px.
	 */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-hdpi")
	public void theWaitingAdShowsThePreloadedPlaceholderActsOnATapAndBackDismissesIt() throws Exception {
		WaitingAdDialog dialog = new WaitingAdDialog(activity);
		dialog.show();
		final WaitingAdView view = (WaitingAdView) content(dialog);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.imageView != null;
			}
		});
		Bitmap ad = ((BitmapDrawable) view.imageView.getDrawable()).getBitmap();
		assertEquals(1200, ad.getWidth());
		assertEquals(720 - 45, ad.getHeight());
		// With no ad set, a tap hides the view and opens no dialog.
		view.imageView.performClick();
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// Type "4" opens an action dialog titled "map".
		view.adInfo = new AdItemInfo("4", "title", "id", "http://map.example/");
		view.imageView.performClick();
		assertEquals("map", latestTitle(ActionDialog.class));
		back(dialog);
		assertFalse(dialog.isShowing());
	}
}
