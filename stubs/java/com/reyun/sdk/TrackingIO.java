// Stand-in for the Reyun TrackingIO SDK (obfuscated names as the app calls them): logs locally, sends nothing.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

public class TrackingIO {
    private static final String TAG = "TrackingIO";

    /** Init with app key and channel. */
    public static void a(Context context, String appKey, String channel) {
        Log.d(TAG, "init " + appKey + " channel " + channel);
    }

    /** Register of an account. */
    public static void a(String account) {
        Log.d(TAG, "register " + account);
    }

    /** Login of an account. */
    public static void b(String account) {
        Log.d(TAG, "login " + account);
    }
}
