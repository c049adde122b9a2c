/*
 * Checks that a package-added broadcast takes pending apps off SoftBroadcast's list only while a
 * network is connected. An offline broadcast and one for another package leave both entries. A
 * connected broadcast for this package removes the readable archive's entry and keeps the one
 * whose file does not exist. added hands the intent straight to each receiver registered for it.
 */
package com.fentalor.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import cn.melvono.activity.GameRun;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;

public class SoftBroadcastTest extends GameRun {
	/** Robolectric registers manifest receivers without their data scheme, so sendBroadcast would miss. */
	void added(String pkg) {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(intent))
			receiver.onReceive(activity.getApplication(), intent);
	}

	@Test
	public void anAddedPendingPackageIsTakenOffTheListWhenConnected() throws Exception {
		// no.apk does not exist, so this entry's file cannot be read.
		PendingApp unreadable = new PendingApp(new File("no.apk").getAbsolutePath());
		SoftBroadcast.pendingApps.clear();
		SoftBroadcast.pendingApps.add(unreadable);
		SoftBroadcast.pendingApps.add(new PendingApp(new File("target/resources.ap_").getAbsolutePath()));
		ConnectivityManager cm = (ConnectivityManager) activity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The first broadcast arrives with no active network and must remove nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		added("cn.melvono.activity");
		shadowOf(cm).setActiveNetworkInfo(network);
		added("com.other.app");
		// The sleep leaves time for any background work before asserting that both entries remain.
		Thread.sleep(300);
		assertEquals(2, SoftBroadcast.pendingApps.size());
		added("cn.melvono.activity");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SoftBroadcast.pendingApps.size() == 1;
			}
		});
		// The entry left is the unreadable one, so only the readable archive matched the added
		// package.
		assertSame(unreadable, SoftBroadcast.pendingApps.get(0));
	}
}
