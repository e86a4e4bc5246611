// Stand-in for the Umeng analytics SDK's MobclickAgent: logs locally, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debug;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** The start configuration: app key, channel and scenario. */
    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;
        final EScenarioType type;

        public UMAnalyticsConfig(Context context, String appKey, String channel, EScenarioType type) {
            this.appKey = appKey;
            this.channel = channel;
            this.type = type;
        }
    }

    /** Debug mode. */
    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    /** Starts with the given configuration. */
    public static void startWithConfigure(UMAnalyticsConfig config) {
        if (debug) {
            Log.d(TAG, "start " + config.appKey + " channel " + config.channel + " " + config.type);
        }
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d(TAG, "resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d(TAG, "pause " + context.getClass().getName());
        }
    }
}
