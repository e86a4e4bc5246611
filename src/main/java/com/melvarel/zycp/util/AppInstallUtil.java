package com.melvarel.zycp.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询其他应用是否已安装
 */
public class AppInstallUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
