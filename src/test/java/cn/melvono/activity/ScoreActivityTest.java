/*
 * Covers the ranking path. The menu's score button asks for a name, checks it, and starts
 * ScoreActivity with the name plus an "&" suffix, unless a saved name skips the dialog.
 * ScoreActivity then fetches the ranking through the JVM proxy and lists it with ListFishAdapter.
 * The tests point the proxy port at the shared web host server, at a closed port, or at a socket
 * they answer by hand.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoreActivityTest extends GameRun {
	/**
	 * The toast shown for each rejected name.
	 */
	static final String BAD_NAME = "字符不能为空白字符或者字符长度过长！\n请重新输入！";

	Intent nextStarted() {
		// Reads intents started through the application, where the activity's startActivity calls
		// are recorded.
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	static ScoreActivity showScores(Intent intent) throws Exception {
		assertEquals(ScoreActivity.class.getName(), intent.getComponent().getClassName());
		final ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
		// The ranking loads on another thread, so the test idles until the progress dialog hides.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !score.mProgressDialog.isShowing();
			}
		});
		return score;
	}

	static String row(ScoreActivity score, int i, int text) {
		// Passing a null convertView makes the adapter build a fresh row each time.
		View view = score.listview.getAdapter().getView(i, null, score.listview);
		return ((TextView) view.findViewById(text)).getText().toString();
	}

	@Test
	public void aGoodNameSendsTheScoreAndListsTheRankingBestFirst() throws Exception {
		Map<String, String> other = new HashMap<String, String>();
		other.put("usr_name", "ann&1");
		other.put("score", "500");
		// Another user's score is posted first; 500 beats 120, so ann must rank above the new
		// name.
		HttpClient.sendGetRequestForInputstream("http://rank.example/RankUpdate.php", other, "utf-8");
		WelcomeActivity.scores = 120;
		String[] names = { "", "   ", "tencharsxx", "ninechars" };
		for (int i = 0; i < names.length; i++) {
			tap(button("score"));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.user_editText)).setText(names[i]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(0.1);
			// The empty, blank and ten-character names each add one toast and start nothing; the
			// nine-character one is accepted.
			if (i < 3) {
				assertEquals(i + 1, ShadowToast.shownToastCount());
				assertEquals(BAD_NAME, ShadowToast.getTextOfLatestToast());
				assertNull(nextStarted());
			}
		}
		Intent intent = nextStarted();
		assertTrue(intent.getStringExtra("username").startsWith("ninechars&"));
		ScoreActivity score = showScores(intent);
		ListAdapter list = score.listview.getAdapter();
		int mine = -1, ann = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if (row(score, i, android.R.id.text1).equals("ninechars"))
				mine = i;
			if (row(score, i, android.R.id.text1).equals("ann"))
				ann = i;
		}
		assertTrue(ann >= 0 && ann < mine);
		assertEquals("积分：120", row(score, mine, android.R.id.text2));
		assertEquals("积分：500", row(score, ann, android.R.id.text2));
	}

	@Test
	public void aSavedNameOpensTheScoresDirectlyAndNoServerToasts() throws Exception {
		controller.pause().stop().destroy();
		// The activity is rebuilt after a name is saved in the "data" preferences, so score opens
		// the ranking with no dialog.
		activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("username", "sam&1").commit();
		controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		activity = controller.get();
		idle(0.5);
		// Binding and then closing a socket leaves a port that nothing listens on, so the fetch
		// fails and the failure toast appears.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		tap(button("score"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Intent intent = nextStarted();
		assertEquals("sam&1", intent.getStringExtra("username"));
		showScores(intent);
		assertEquals("连接网络失败！无法获得其他用户分数", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRankingReachesTheListOnlyOnTheMainThread() throws Exception {
		ServerSocket rank = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(rank.getLocalPort()));
		Intent intent = new Intent(activity, ScoreActivity.class).putExtra("username", "tom&1").putExtra("score", "7");
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
		Socket s = rank.accept();
		BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
		// Reads the request headers up to the blank line, then answers with an HTTP/1.0 200 and a
		// one-user array.
		while (!request.readLine().isEmpty())
			;
		s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n[{\"usr_name\":\"tom&1\",\"score\":7}]".getBytes("UTF-8"));
		s.close();
		rank.close();
		// The parsed ranking waits on the handler as message 2, and the list stays empty until the
		// main looper runs it.
		for (int i = 0; i < 500 && !score.han.hasMessages(2); i++)
			Thread.sleep(10);
		assertTrue(score.han.hasMessages(2));
		assertEquals(0, score.listview.getAdapter().getCount());
		idle(0.1);
		// Once idled, the row shows "tom", with the "&1" suffix removed.
		assertEquals("tom", row(score, 0, android.R.id.text1));
	}

	@Test
	public void chenZongTestPingsTheStatsPage() {
		// Running ChenZongTest adds exactly one ping on the server.
		int pings = server.getPings();
		new ChenZongTest().run();
		assertEquals(pings + 1, server.getPings());
	}
}
