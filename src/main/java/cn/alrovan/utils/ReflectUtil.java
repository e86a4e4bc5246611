package cn.alrovan.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers; members are made accessible first, and failures give null or are ignored.
 */
public class ReflectUtil {

	public static Object getField(Class cls, Object target, String name) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (Exception e) {
			return null;
		}
	}

	public static void setField(Class cls, Object target, String name, Object value) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (Exception e) {
			LogUtils.error("ReflectUtil", "setField " + name + ": " + e);
		}
	}

	public static void copyField(Class cls, Object from, Object to, String name) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.set(to, field.get(from));
		} catch (Exception e) {
			LogUtils.error("ReflectUtil", "copyField " + name + ": " + e);
		}
	}

	/**
	 * The value of the first static String[] field the class declares, or null if it has none.
	 */
	public static String[] readStaticArray(Class cls) {
		for (Field field : cls.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String[].class) {
				return (String[]) getField(cls, null, field.getName());
			}
		}
		return null;
	}

	public static Object invokeMethod(Class cls, Object target, String name, Class[] paramTypes, Object[] params) {
		try {
			Method method = cls.getDeclaredMethod(name, paramTypes);
			method.setAccessible(true);
			return method.invoke(target, params);
		} catch (Exception e) {
			LogUtils.error("ReflectUtil", "invokeMethod " + name + ": " + e);
			return null;
		}
	}

	public static Object invokeNoArgMethod(Class cls, Object target, String name) {
		return invokeMethod(cls, target, name, new Class[0], new Object[0]);
	}

	public static Object constructWith(Class cls, Class[] paramTypes, Object[] params) throws Exception {
		Constructor constructor = cls.getDeclaredConstructor(paramTypes);
		constructor.setAccessible(true);
		return constructor.newInstance(params);
	}

	public static Object createInstance(Class cls) throws Exception {
		return constructWith(cls, new Class[0], new Object[0]);
	}
}
