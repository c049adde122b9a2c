// Stand-in for the Fentalor ad SDK's download record: an advertised app, how far its download got, and if it is installed.
package com.fentalor.sdk.android;

public class AppDownloadInfo {
	public String packageName;
	public String appId;
	public int progress;
	public boolean installed;
}
