// Stand-in for the Fentalor ad SDK's reflection helper: sets a field found up the class chain.
package com.fentalor.sdk.android;

import java.lang.reflect.Field;

public class ReflectUtil {
	/** Returns false when the field is missing or cannot be set. */
	public static boolean setField(Object target, String name, Object value){
		if (target == null){
			return false;
		}
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()){
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(target, value);
				return true;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
}
