package cn.alrovan.utils;

import android.util.Log;

/**
 * Log output of the plug-in. envMode 10 is the production mode: nothing is logged, the custom
 * server address is ignored and statistics use the long upload window.
 */
public class LogUtils {

	public static int envMode = 10;

	public static void verbose(String tag, String msg) {
		if (envMode != 10)
			Log.v(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		if (envMode != 10)
			Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (envMode != 10)
			Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		if (envMode != 10)
			Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (envMode != 10)
			Log.e(tag, String.valueOf(msg));
	}
}
