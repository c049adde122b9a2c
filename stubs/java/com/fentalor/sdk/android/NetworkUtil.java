// Stand-in for the Fentalor ad SDK's network helper: answers from ConnectivityManager.
package com.fentalor.sdk.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static Context context;

	/** The active network's ConnectivityManager type, or -1 when there is none. */
	public static int getNetworkType(Context context){
		NetworkInfo info = activeNetwork(context);
		return info != null ? info.getType() : -1;
	}

	public static boolean isConnected(Context context){
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context){
		if (context == null){
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm != null ? cm.getActiveNetworkInfo() : null;
	}
}
