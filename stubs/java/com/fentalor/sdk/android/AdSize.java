// Stand-in for the Fentalor ad SDK's ad size: a pixel size and the size index it stands for.
package com.fentalor.sdk.android;

public class AdSize {
	final int width;
	final int height;
	final int index;

	public AdSize(int w, int h, int index){
		width = w;
		height = h;
		this.index = index;
	}

	public AdSize(int w, int h){
		this(w, h, -1);
	}
}
