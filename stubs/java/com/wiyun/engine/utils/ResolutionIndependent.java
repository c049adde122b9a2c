// Stand-in for the WiEngine engine: dp to pixels by the display density.
package com.wiyun.engine.utils;

import android.content.Context;
import android.content.res.Resources;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
	public static float resolveDp(float dp) {
		Context context = Director.getInstance().getContext();
		Resources res = context != null ? context.getResources() : Resources.getSystem();
		return dp * res.getDisplayMetrics().density;
	}
}
