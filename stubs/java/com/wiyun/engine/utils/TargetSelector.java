// Stand-in for the WiEngine engine: a call of a public method named "name(argTypes)" on a target, by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Parses the parameter types, int or float only, and resolves the public method once; an exception
 * the method throws comes out unwrapped, a checked one inside a RuntimeException.
 */
public class TargetSelector {
	private final Object mTarget;
	private final String mName;
	private final Object[] mArgs;
	private final Method mMethod;

	public TargetSelector(Object target, String selector, Object[] args) {
		mTarget = target;
		int open = selector.indexOf('(');
		mName = open < 0 ? selector : selector.substring(0, open);
		String params = open < 0 ? "" : selector.substring(open + 1, selector.lastIndexOf(')')).trim();
		String[] names = params.length() == 0 ? new String[0] : params.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			types[i] = typeOf(names[i].trim());
		mArgs = args == null ? new Object[0] : args;
		try {
			mMethod = target.getClass().getMethod(mName, types);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + selector + " in " + target.getClass().getName());
		}
	}

	private static Class<?> typeOf(String name) {
		if (name.equals("int"))
			return int.class;
		if (name.equals("float"))
			return float.class;
		throw new IllegalArgumentException("unsupported argument type " + name);
	}

	public Object getTarget() {
		return mTarget;
	}

	public String getMethodName() {
		return mName;
	}

	public void invoke() {
		call(mArgs);
	}

	/**
	 * Calls with the frame delta in place of every float argument.
	 */
	public void invoke(float delta) {
		Object[] args = mArgs.clone();
		Class<?>[] types = mMethod.getParameterTypes();
		for (int i = 0; i < types.length && i < args.length; i++) {
			if (types[i] == float.class)
				args[i] = Float.valueOf(delta);
		}
		call(args);
	}

	private void call(Object[] args) {
		try {
			mMethod.invoke(mTarget, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
