// Stand-in for XCL-Charts' line data under its obfuscated name a.c_2: one line's values, colour and dots.
package org.xclcharts.a;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class c_2 {

    final String key;
    final List<Double> values;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    XEnum.DotStyle dotStyle;
    float dotRadius;
    boolean labelsVisible = true;

    public c_2(String key, List<Double> values, int color) {
        this.key = key;
        this.values = values;
        linePaint.setColor(color);
    }

    public void a(XEnum.DotStyle dotStyle) {
        this.dotStyle = dotStyle;
    }

    public void b(float dotRadius) {
        this.dotRadius = dotRadius;
    }

    /** whether each point's value is written above it */
    public void a(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public Paint g() {
        return linePaint;
    }
}
