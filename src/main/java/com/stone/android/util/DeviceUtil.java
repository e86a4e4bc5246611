package com.stone.android.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 系统版本，如"Android 9"
     */
    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
