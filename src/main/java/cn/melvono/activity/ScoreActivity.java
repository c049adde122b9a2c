/*
 * Fullscreen score screen that shows the user name and score from the launching intent. A worker
 * thread sends both to the rank service and parses the reply into UserScores. Results reach the UI
 * through the handler: message 2 replaces the list behind the adapter and refreshes it, and
 * message 1 shows a network-failure toast. Either message dismisses the progress dialog shown at
 * start, and the button simply finishes the activity.
 */
package cn.melvono.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.activity.mode.JsonService;
import cn.melvono.activity.mode.ListFishAdapter;
import cn.melvono.activity.mode.UserScores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreActivity extends Activity {
	ListView listview;
	ArrayList<UserScores> list;
	String username;
	String score;
	ProgressDialog mProgressDialog;
	long item = -1;
	Button button;
	ArrayList<UserScores> removelist = new ArrayList<UserScores>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.score);

		// splitString calls split on username, so a missing "username" extra throws here.
		username = getIntent().getStringExtra("username");
		score = getIntent().getStringExtra("score");

		TextView scoretext = (TextView) findViewById(R.id.score_text);
		scoretext.setText("您的用户名是："+splitString(username)+",积分是：" + score);
		mProgressDialog = ProgressDialog
				.show(this, "", "请稍等....");
		listview = (ListView) findViewById(R.id.list);
		button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		if (list == null) {
			list = new ArrayList<UserScores>();
		}
		// The adapter wraps this same list, so message 2 refills it in place and notifies.
		listview.setAdapter(new ListFishAdapter(ScoreActivity.this, 0, list));
		new Thread(new DoData()).start();

	}

	/**
	 * Returns the text before the first '&', e.g. "tom&42" gives "tom"; with no '&' the whole
	 * string comes back. It returns null only for strings made solely of '&', because split then
	 * yields an empty array.
	 */
	public static  String splitString(String st) {
		String[] parts = st.split("&");
		if(parts.length>0)
			return parts[0];
		else
			return null;
	}
	
	private class DoData implements Runnable {

		@Override
		public void run() {
			Log.i("bt", "start");
			try {
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("usr_name", username);
				maps.put("score", score);
				// The user name and score are sent as request parameters with utf-8 encoding, and
				// the reply body comes back as a string.
				String st = HttpClient
						.sendGetRequestForInputstream(
								"http://rank.example/RankUpdate.php",
								maps, "utf-8");

				
				 // This runs on the worker thread, so the parsed users go to the handler, which
				 // refills the adapter's list on the UI thread.
				 han.obtainMessage(2, JsonService
				 .getdata2(st)).sendToTarget();
				 
				

				Log.i("bt", "st::" + st);

			} catch (Exception e) {
				Log.i("bt", "error");
				e.printStackTrace();
				// Any exception from the request or the parsing reports failure as message 1
				// instead of filling the list.
				han.sendEmptyMessage(1);
			}
		}
	}

	Handler han = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissing before the switch closes the dialog on both success and failure.
			mProgressDialog.dismiss();
			switch (msg.what) {

			case 1:
				Toast.makeText(ScoreActivity.this.getApplicationContext(),
						"连接网络失败！无法获得其他用户分数", Toast.LENGTH_LONG).show();
				break;
			case 2:
				list.clear();
				// The unchecked cast relies on msg.obj being the list built by
				// JsonService.getdata2.
				list.addAll((List<UserScores>) msg.obj);
				Log.i("qt", "size:" + list.size());
				((ListFishAdapter) listview.getAdapter()).notifyDataSetChanged();
				break;
			}

		};
	};
}
