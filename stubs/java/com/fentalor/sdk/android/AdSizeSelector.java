// Stand-in for the Fentalor ad SDK's size selector: picks the listed ad size that best fits a banner.
package com.fentalor.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class AdSizeSelector {
	private final List<AdSizeMode> modes = new ArrayList<AdSizeMode>();
	private final List<AdSize> sizes = new ArrayList<AdSize>();

	public void add(AdSizeMode mode, AdSize size){
		modes.add(mode);
		sizes.add(size);
	}

	/**
	 * Within the mode whose ratio is nearest the given size's, answers the index of the largest
	 * listed size that fits inside it, else of the smallest; -1 when nothing is listed.
	 */
	public int select(AdSize size){
		AdSizeMode mode = nearestMode(size);
		AdSize best = null;
		AdSize smallest = null;
		for (int i = 0; i < sizes.size(); i++){
			AdSize s = sizes.get(i);
			if (modes.get(i) != mode){
				continue;
			}
			if (smallest == null || area(s) < area(smallest)){
				smallest = s;
			}
			if (s.width <= size.width && s.height <= size.height && (best == null || area(s) > area(best))){
				best = s;
			}
		}
		if (best != null){
			return best.index;
		}
		return smallest != null ? smallest.index : -1;
	}

	private AdSizeMode nearestMode(AdSize size){
		float ratio = (float) size.width / Math.max(size.height, 1);
		AdSizeMode nearest = null;
		for (AdSizeMode mode : modes){
			if (nearest == null || Math.abs(ratio - mode.ratio) < Math.abs(ratio - nearest.ratio)){
				nearest = mode;
			}
		}
		return nearest;
	}

	private static long area(AdSize s){
		return (long) s.width * s.height;
	}
}
