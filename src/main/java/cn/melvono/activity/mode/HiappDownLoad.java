/*
 * Fetches an installer package over HTTP into the app's external files directory, then asks the
 * system to open it as a package archive in a new task. It is written as a Runnable, and every
 * exception, including a non-200 status, ends in message 19 on the activity's handler. No result
 * is returned any other way.
 */
package cn.melvono.activity.mode;

import android.content.Intent;
import android.net.Uri;

import cn.melvono.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the hiMarket installer to external storage and asks Android to install it; any
 * failure posts 19 to the activity.
 */
public class HiappDownLoad implements Runnable {
	WelcomeActivity activity;

	public HiappDownLoad(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The file name is fixed, so each run writes over the last download.
			File file = new File(activity.getExternalFilesDir(null), "hiMarket.apk");
			HttpURLConnection conn = (HttpURLConnection) new URL(
					"http://myfishapp.sinaapp.com/hiMarket.apk").openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Throwing here sends a bad status down the same catch path as a network error.
			if (conn.getResponseCode() != 200) {
				throw new Exception("http " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The file is closed before the intent is sent, so the installer gets the finished
			// file.
			out.close();
			in.close();
			conn.disconnect();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// This message is the caller's only sign that the download or install request failed.
			activity.han.sendEmptyMessage(19);
		}
	}
}
