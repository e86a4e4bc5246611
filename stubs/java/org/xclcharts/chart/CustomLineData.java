// Stand-in for XCL-Charts' CustomLineData (org.xclcharts, not served): a labelled level line across the plot.
package org.xclcharts.chart;

import android.graphics.Paint;

public class CustomLineData {

    final String label;
    final double value;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float labelOffset;

    public CustomLineData(String label, double value, int color, float lineWidth) {
        this.label = label;
        this.value = value;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineWidth);
    }

    public Paint getLineLabelPaint() {
        return labelPaint;
    }

    /** the gap between the line's end and its label */
    public void setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
    }
}
