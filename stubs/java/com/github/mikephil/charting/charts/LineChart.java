// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served): draws one line through the points it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChart extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();
    private Float axisMinimum;
    private boolean gridEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        gridPaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** the points (xValues[i], yValues[i]), joined by a line of lineColor */
    public void setLineData(List<Float> xValues, List<Float> yValues, int lineColor) {
        this.xValues = xValues;
        this.yValues = yValues;
        linePaint.setColor(lineColor);
        invalidate();
    }

    public void setAxisColor(int color) {
        axisPaint.setColor(color);
        invalidate();
    }

    /** the lowest y shown; by default the lowest point's */
    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
        invalidate();
    }

    public void setGridEnabled(boolean enabled) {
        gridEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        for (int i = 1; gridEnabled && i < 4; i++) {
            float y = bottom - (bottom - top) * i / 4;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        int count = Math.min(xValues.size(), yValues.size());
        if (count == 0) {
            return;
        }
        float minX = Collections.min(xValues);
        float maxX = Math.max(Collections.max(xValues), minX + 1);
        float minY = axisMinimum != null ? axisMinimum : Collections.min(yValues);
        float maxY = Math.max(Collections.max(yValues), minY + 1);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = left + (right - left) * (xValues.get(i) - minX) / (maxX - minX);
            float y = bottom - (bottom - top) * (yValues.get(i) - minY) / (maxY - minY);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
