// Stand-in for XCL-Charts' LineData (org.xclcharts, not served): one line's values, colour and dots.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineData {

    final String key;
    final List<Double> values;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    XEnum.DotStyle dotStyle;
    float dotRadius;
    boolean labelsVisible = true;

    public LineData(String key, List<Double> values, int color) {
        this.key = key;
        this.values = values;
        linePaint.setColor(color);
    }

    public void setDotStyle(XEnum.DotStyle dotStyle) {
        this.dotStyle = dotStyle;
    }

    public void setDotRadius(float dotRadius) {
        this.dotRadius = dotRadius;
    }

    /** whether each point's value is written above it */
    public void setLabelVisible(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public Paint getLinePaint() {
        return linePaint;
    }
}
