// Stand-in for the WiEngine engine: root of its objects; native pointers become int handles to Java objects.
package com.wiyun.engine;

import java.util.HashMap;
import java.util.Map;

public class BaseObject {
	private static final Map<Integer, Object> sHandles = new HashMap<Integer, Object>();
	private static int sNextHandle = 1;

	public Object autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}

	protected static synchronized int handleOf(Object o) {
		int h = sNextHandle++;
		sHandles.put(h, o);
		return h;
	}

	protected static synchronized Object fromHandle(int h) {
		return sHandles.get(h);
	}

	protected static synchronized void releaseHandle(int h) {
		sHandles.remove(h);
	}
}
