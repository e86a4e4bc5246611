/*
 * Looks up an app's launch Intent through the PackageManager, checks whether the first running
 * task belongs to a package, alternates list row colours by position, and opens the login screen
 * when the App singleton reports no login. Each method is an independent static call with no
 * shared state.
 */
package com.melvarel.zycp.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.melvarel.zycp.app.App;

import java.util.List;

public class AppLaunchHelper {
    /**
     * Gives the same result as resolveLaunchIntent, null included; it only adds an info log,
     * tagged with the calling app's package name, when nothing was found.
     */
    public static Intent getLaunchIntent(Context ctx, String packageName) {
        final Intent launchIntent = resolveLaunchIntent(ctx, packageName);

        if (launchIntent == null) {
            Log.i(ctx.getPackageName(), "APP not found!");
        }

        return launchIntent;
    }


    public static Intent resolveLaunchIntent(Context ctx, String packageName) {
        final PackageManager pm = ctx.getPackageManager();
        return pm.getLaunchIntentForPackage(packageName);
    }

    public static boolean isAppInForeground(Context ctx, String packageName) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are requested, yet the loop leaves after the first entry either way: the
        // result is true only when that task's top and base activities both come from packageName,
        // and false for an empty list.
        List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        boolean isTaskTop = false;
        for (RunningTaskInfo taskInfo : runningTasks) {
            if (taskInfo.topActivity.getPackageName().equals(packageName) && taskInfo.baseActivity.getPackageName().equals(packageName)) {
                isTaskTop = true;
                break;
            }
            // only the topmost task is the one shown on screen
            break;
        }
        return isTaskTop;
    }

    public static void setStripedBackground(final int position, final View view) {
        // Even positions, zero included, get #f8f8f8 and odd ones #f1f1f1; a negative odd position
        // leaves remainder -1 and also takes the odd colour.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#f8f8f8"));//双数行
        } else {
            view.setBackgroundColor(Color.parseColor("#f1f1f1"));//单数行
        }
    }

    public static void ensureLoggedIn(Context context) {
        boolean isLoggedIn = App.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            Navigator.openLogin(context);
        }
    }
}
