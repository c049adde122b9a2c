// Stand-in for the Fentalor ad SDK's download status dialog: lists the cached downloads and their progress.
package com.fentalor.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class DownloadStatusDialog extends Dialog {
	public DownloadStatusDialog(Context context){
		super(context);
		StringBuilder lines = new StringBuilder();
		synchronized (AdManager.cachedAds){
			for (AppDownloadInfo info : AdManager.cachedAds){
				String name = info.packageName != null ? info.packageName : info.appId;
				lines.append(name).append(' ').append(info.progress).append("%\n");
			}
		}
		TextView text = new TextView(context);
		text.setText(lines.toString().trim());
		setContentView(text);
	}
}
