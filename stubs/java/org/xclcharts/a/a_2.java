// Stand-in for XCL-Charts' custom line data under its obfuscated name a.a_2: a labelled level line across the plot.
package org.xclcharts.a;

import android.graphics.Paint;

public class a_2 {

    final String label;
    final double value;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float labelOffset;

    public a_2(String label, double value, int color, float lineWidth) {
        this.label = label;
        this.value = value;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineWidth);
    }

    public Paint k() {
        return labelPaint;
    }

    /** the gap between the line's end and its label */
    public void c(float labelOffset) {
        this.labelOffset = labelOffset;
    }
}
