/*
 * Checks that handler messages 21 and 117 open the page in a web activity, and that the menu's
 * download fetches the apk from the local test site and offers to install it. shown takes the next
 * started activity, checks its class, builds it from that intent and answers the URL its web view
 * last loaded, so each test sees what the user would see.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends GameRun {
	ShadowApplication app() {
		return shadowOf(activity.getApplication());
	}

	/**
	 * Idles first so the handler's startActivity has been queued before it is read.
	 */
	String shown(Class<? extends WebActivity> type) {
		idle(0.1);
		Intent intent = app().getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(type, intent).setup().get();
		return shadowOf(web.webView).getLastLoadedUrl();
	}

	@Test
	public void startWebAndMessage117ShowTheMorePage() {
		String more = "http://myfishapp.sinaapp.com/more/more.php";
		activity.han.sendEmptyMessage(21);
		assertEquals(more, shown(WebActivity.class));
		// Message 21 keeps the menu activity alive, while message 117 finishes it after opening
		// MoreActivity.
		assertFalse(activity.isFinishing());
		activity.han.sendEmptyMessage(117);
		assertEquals(more, shown(MoreActivity.class));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadSavesTheServedApkAndOffersToInstallItOnce() throws Exception {
		byte[] apk = "PK stand-in apk".getBytes("UTF-8");
		// Writes the bytes the local site serves under hiMarket.apk.
		Files.write(new File(site, "hiMarket.apk").toPath(), apk);
		find(IndexLayer.class).download();
		// The download completes while the test waits, so this polls until an activity start has
		// been queued.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().peekNextStartedActivity() != null;
			}
		});
		Intent install = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path, and a byte-for-byte match shows that the
		// served file was saved unchanged.
		File saved = new File(install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		saved.delete();
		// The saved file was deleted, so this second download must show only the start toast,
		// start nothing and write no file. The sleep between the two idles leaves time for any
		// download to finish before the checks.
		find(IndexLayer.class).download();
		idle(0.1);
		Thread.sleep(300);
		idle(0.1);
		assertEquals("开始下载hiMarket.apk", ShadowToast.getTextOfLatestToast());
		assertNull(app().getNextStartedActivity());
		assertFalse(saved.exists());
	}

	@Test
	public void aFailedDownloadToasts() throws Exception {
		// With the file gone the site cannot serve it, so the download fails and must show the
		// failure toast instead of an install.
		new File(site, "hiMarket.apk").delete();
		find(IndexLayer.class).download();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "获取积分失败,请检查网络连接！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(app().getNextStartedActivity());
	}
}
