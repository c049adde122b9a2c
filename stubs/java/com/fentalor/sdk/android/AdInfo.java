// Stand-in for the Fentalor ad SDK's head ad: a plain holder, as no ad service fills one.
package com.fentalor.sdk.android;

public class AdInfo {
	private final String type;
	private final String link;
	private final String iconUrl;
	private final String summary;
	private final String packageName;

	public AdInfo(String type, String link, String iconUrl, String summary, String packageName){
		this.type = type;
		this.link = link;
		this.iconUrl = iconUrl;
		this.summary = summary;
		this.packageName = packageName;
	}

	public String getType(){
		return type;
	}

	public String getLink(){
		return link;
	}

	public String getIconUrl(){
		return iconUrl;
	}

	public String getSummary(){
		return summary;
	}

	public String getPackageName(){
		return packageName;
	}
}
