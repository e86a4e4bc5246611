package com.melvarel.zycp.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 循环滚动的选择器（如 0-9 的数字轮）
 */
public class PickerViewWheel extends PickerView {

    public PickerViewWheel(Context context) {
        this(context, null);
    }

    public PickerViewWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        loop = true;
    }
}
