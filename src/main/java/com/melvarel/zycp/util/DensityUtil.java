package com.melvarel.zycp.util;

import android.content.Context;

/**
 * dp与像素的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }
}
