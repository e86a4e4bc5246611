package com.stone.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast提示，显示在当前栈顶的Activity所属的应用上
 */
public class ToastUtil {

    public static void showToast(String msg) {
        makeToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        makeToast(msg, Toast.LENGTH_LONG);
    }

    public static void showToastRes(int resId) {
        Activity top = ActivityStack.getInstance().peekTop();
        if (top != null) {
            makeToast(top.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    private static void makeToast(final String msg, final int duration) {
        Activity top = ActivityStack.getInstance().peekTop();
        if (top == null) {
            return;
        }
        final Context context = top.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
