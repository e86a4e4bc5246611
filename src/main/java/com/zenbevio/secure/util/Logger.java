package com.zenbevio.secure.util;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
