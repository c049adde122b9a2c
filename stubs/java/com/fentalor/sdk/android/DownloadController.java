// Stand-in for the Fentalor ad SDK's download controller: only the banner size settings, refresh period and downloading flag.
package com.fentalor.sdk.android;

public class DownloadController {
	public static int width;
	public static int height;
	public static int sizeIndex;
	/** Period of the banner refresh timer, in ms. */
	public static long refreshInterval = 30000;
	static boolean downloading;

	public static void setDownloading(boolean downloading){
		DownloadController.downloading = downloading;
	}
}
