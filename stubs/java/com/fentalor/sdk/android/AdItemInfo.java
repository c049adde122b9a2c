// Stand-in for the Fentalor ad SDK's waiting ad: a plain holder, as no ad service fills one or hears its report.
package com.fentalor.sdk.android;

public class AdItemInfo {
	private final String type;
	private final String title;
	private final String id;
	private final String url;

	public AdItemInfo(String type, String title, String id, String url){
		this.type = type;
		this.title = title;
		this.id = id;
		this.url = url;
	}

	public String getType(){
		return type;
	}

	public String getTitle(){
		return title;
	}

	public String getId(){
		return id;
	}

	public String getUrl(){
		return url;
	}

	public void report(){
	}
}
