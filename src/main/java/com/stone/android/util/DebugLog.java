package com.stone.android.util;

import android.util.Log;

/**
 * 调试日志，仅在调试模式(enabled)下输出
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    /**
     * 调试模式开关，默认关闭
     */
    public static boolean enabled = false;

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
