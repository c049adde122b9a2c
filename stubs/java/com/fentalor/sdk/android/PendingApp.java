// Stand-in for the Fentalor ad SDK's pending install: a downloaded APK waiting to be installed.
package com.fentalor.sdk.android;

public class PendingApp {
	private final String apkPath;

	public PendingApp(String apkPath){
		this.apkPath = apkPath;
	}

	public String getApkPath(){
		return apkPath;
	}
}
