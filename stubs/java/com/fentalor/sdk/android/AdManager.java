// Stand-in for the Fentalor ad SDK's manager: keeps the context, the downloads and the banner timers; no ad service.
package com.fentalor.sdk.android;

import android.content.Context;

import java.util.List;
import java.util.Timer;
import java.util.Vector;

public class AdManager {
	public static List<Timer> timers = new Vector<Timer>();
	public static List<AppDownloadInfo> cachedAds = new Vector<AppDownloadInfo>();

	public static void init(Context context, String appId, int option, boolean flag){
		Context app = context.getApplicationContext();
		NetworkUtil.context = app != null ? app : context;
	}

	public static void close(){
		synchronized (timers){
			for (Timer timer : timers){
				timer.cancel();
			}
			timers.clear();
		}
	}
}
