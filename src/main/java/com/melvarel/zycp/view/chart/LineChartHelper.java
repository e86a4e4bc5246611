package com.melvarel.zycp.view.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图的配置和绘制：坐标轴、可选网格和一条折线画在图表控件的背景上
 */
public class LineChartHelper {

    private final LineChart chart;
    private boolean gridEnabled = true;
    private boolean legendEnabled = true;
    private boolean descriptionEnabled = true;
    private int axisColor = Color.GRAY;
    private Float axisMinimum;
    private List<Float> xValues = new ArrayList<Float>();
    private List<Float> yValues = new ArrayList<Float>();
    private int lineColor = Color.BLACK;

    public LineChartHelper(LineChart chart) {
        this.chart = chart;
    }

    /**
     * 图画在背景上，不能缩放和拖动；三个开关都只决定控件是否接收触摸
     */
    public void setTouchEnabled(boolean enabled) {
        chart.setClickable(enabled);
    }

    public void setScaleEnabled(boolean enabled) {
        chart.setClickable(enabled);
    }

    public void setDragEnabled(boolean enabled) {
        chart.setClickable(enabled);
    }

    public void setLegendEnabled(boolean enabled) {
        legendEnabled = enabled;
    }

    public void setDescriptionEnabled(boolean enabled) {
        descriptionEnabled = enabled;
    }

    public void setGridEnabled(boolean enabled) {
        gridEnabled = enabled;
    }

    public void setAxisColor(int color) {
        axisColor = color;
    }

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public void setLineData(List<Float> xs, List<Float> ys, int color) {
        xValues = xs;
        yValues = ys;
        lineColor = color;
        chart.setBackgroundDrawable(new ChartDrawable());
        chart.invalidate();
    }

    private class ChartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float density = chart.getResources().getDisplayMetrics().density;
            float pad = 16 * density;
            float left = b.left + pad, right = b.right - pad, top = b.top + pad, bottom = b.bottom - pad;
            if (legendEnabled) {
                bottom -= 12 * density;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(axisColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
            if (gridEnabled) {
                paint.setAlpha(60);
                for (int i = 1; i <= 4; i++) {
                    float y = bottom - (bottom - top) * i / 4f;
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setAlpha(255);
            }
            int n = Math.min(xValues.size(), yValues.size());
            if (n == 0) {
                return;
            }
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                minX = Math.min(minX, xValues.get(i));
                maxX = Math.max(maxX, xValues.get(i));
                minY = Math.min(minY, yValues.get(i));
                maxY = Math.max(maxY, yValues.get(i));
            }
            if (axisMinimum != null) {
                minY = axisMinimum;
            }
            float spanX = maxX > minX ? maxX - minX : 1f;
            float spanY = maxY > minY ? maxY - minY : 1f;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float x = left + (xValues.get(i) - minX) / spanX * (right - left);
                float y = bottom - (yValues.get(i) - minY) / spanY * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(lineColor);
            paint.setStrokeWidth(2 * density);
            canvas.drawPath(path, paint);
            if (descriptionEnabled || legendEnabled) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(10 * density);
                canvas.drawText(String.valueOf(maxY), left + 2 * density, top + 10 * density, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
