/*
 * A broadcast receiver that reacts to package installs. On PACKAGE_ADDED it reads the package name
 * of each APK in pendingApps and compares it with the package just installed. The first match is
 * stored as currentIndex. If a network is present and connected, an InstallCheckThread starts. The
 * matched index and the last context are kept in static fields for other classes to read.
 */
package com.fentalor.sdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Vector;

public class SoftBroadcast extends BroadcastReceiver {
	/**
	 * The index in pendingApps of the most recently matched install.
	 */
	static int currentIndex = 0;
	static Context appContext = null;
	public static Vector pendingApps = new Vector();
	@Override
	public void onReceive(Context context, Intent intent) {
		appContext = context;
		String packageName = intent.getData().getSchemeSpecificPart();
		if ( "android.intent.action.PACKAGE_ADDED".equals(intent.getAction())){

			for (int i=0; i<pendingApps.size(); i++){
				PendingApp pendingApp = (PendingApp) pendingApps.get(i);
				String path = pendingApp.getApkPath();
				PackageManager pm = context.getPackageManager();		
				// getPackageArchiveInfo returns null for a missing or unreadable APK, and such
				// entries never match.
				PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
				String pkg = null;
				if (info != null){
					pkg = info.applicationInfo.packageName;
				}
				if (pkg != null && pkg.equals(packageName)){
					currentIndex = i;
					// When no network is found, currentIndex is still updated but no check thread
					// starts.
					if (NetworkUtil.getNetworkType(NetworkUtil.context)==-1){		
						return;
					}
					else{						
						if (NetworkUtil.isConnected(context)){
							InstallCheckThread thread = new InstallCheckThread(this);
							thread.start();
						}
					} 
					return;
				}
			}			
		}	 
	}
}
