/*
 * Wraps a view in MaterialRippleLayout to give it a grey ripple at 20% alpha drawn over its
 * content, with hover enabled.
 */
package com.melvarel.zycp.util;

import android.graphics.Color;
import android.view.View;

import com.melvarel.zycp.view.MaterialRippleLayout;

public class RippleHelper {
    // 为View添加水波纹效果
    public static void applyRipple(View view) {
        MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleColor(Color.parseColor("#585858"))
                .rippleAlpha(0.2f)
                .rippleHover(true)
                .create();
    }
}
