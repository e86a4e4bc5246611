// Stand-in for XCL-Charts' drawing helper under its obfuscated name b.a_2.
package org.xclcharts.b;

import android.graphics.Paint;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** the height of a line of text in paint */
    public float a(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
