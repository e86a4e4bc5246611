/*
 * Hands out one shared instance, created on first request, that builds filled drawables with
 * rounded corners from colour strings.
 */
package com.melvarel.zycp.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.stone.android.util.DebugLog;

public class GradientDrawableHelper {
    private static GradientDrawableHelper instance = null;

    private GradientDrawableHelper() {

    }

    /**
     * 单例
     */
    public static GradientDrawableHelper getInstance() {
        if (instance == null) {
            instance = new GradientDrawableHelper();
        }
        return instance;
    }

    public GradientDrawable createRoundedDrawable(String color) {
        DebugLog.logInfo("**************" + color);
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
        // IllegalArgumentException otherwise; the corner radius of 15 is in pixels.
        int i = Color.parseColor(color);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        gradientDrawable.setCornerRadius(15);
        return gradientDrawable;
    }

}
