// Stand-in for XCL-Charts' DrawHelper (org.xclcharts, not served): the text measure the app uses.
package org.xclcharts.common;

import android.graphics.Paint;

public class DrawHelper {

    private static final DrawHelper INSTANCE = new DrawHelper();

    public static DrawHelper getInstance() {
        return INSTANCE;
    }

    /** the height of a line of text in paint */
    public float getPaintFontHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
