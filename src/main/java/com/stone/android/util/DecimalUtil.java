package com.stone.android.util;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class DecimalUtil {

    /**
     * 保留两位小数，如 17 -> "17.00"
     */
    public static String format2(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
