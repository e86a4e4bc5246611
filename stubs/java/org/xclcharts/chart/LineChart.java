// Stand-in for XCL-Charts' LineChart (org.xclcharts, not served): draws the lines, labels and level lines it is given.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;

import java.util.ArrayList;
import java.util.List;

public class LineChart {

    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final DataAxis dataAxis = new DataAxis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotArea plotArea = new PlotArea();
    private float width;
    private float height;
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private float labelRotation;
    private List<String> categories = new ArrayList<>();
    private volatile List<LineData> lines = new ArrayList<>();
    private volatile List<CustomLineData> levelLines = new ArrayList<>();
    private IFormatterDoubleCallBack itemLabelFormatter;

    /** the chart's size */
    public void setChartRange(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** the category (x) axis */
    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    /** the data (y) axis */
    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public PlotArea getPlotArea() {
        return plotArea;
    }

    /** the rotation of the category labels, in degrees */
    public void a(float degrees) {
        labelRotation = degrees;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        itemLabelFormatter = formatter;
    }

    public void setDataSource(List<LineData> lines) {
        this.lines = lines;
    }

    public void setCustomLines(List<CustomLineData> levelLines) {
        this.levelLines = levelLines;
    }

    // Display switches of the original renderer (border, panning, legend, ...); this plain renderer has one look.
    public void L() {
    }

    public void R() {
    }

    public void O() {
    }

    public void a(boolean on) {
    }

    public void b(boolean on) {
    }

    public void render(Canvas canvas) {
        plotArea.left = paddingLeft;
        plotArea.top = paddingTop;
        plotArea.right = width - paddingRight;
        plotArea.bottom = height - paddingBottom;
        canvas.drawLine(plotArea.left, plotArea.bottom, plotArea.right, plotArea.bottom, categoryAxis.linePaint);
        for (double value = 0; dataAxis.step > 0 && value <= dataAxis.max; value += dataAxis.step) {
            String label = String.valueOf(value);
            if (dataAxis.formatter != null) {
                label = dataAxis.formatter.textFormatter(label);
            }
            canvas.drawText(label, plotArea.left - categoryAxis.labelPaint.getTextSize() / 2, y(value), categoryAxis.labelPaint);
        }
        for (int i = 0; i < categories.size(); i++) {
            canvas.save();
            canvas.rotate(-labelRotation, x(i, categories.size()), plotArea.bottom + categoryAxis.labelPaint.getTextSize());
            canvas.drawText(categories.get(i), x(i, categories.size()), plotArea.bottom + categoryAxis.labelPaint.getTextSize(), categoryAxis.labelPaint);
            canvas.restore();
        }
        for (LineData line : lines) {
            Path path = new Path();
            for (int i = 0; i < line.values.size(); i++) {
                float x = x(i, line.values.size());
                float y = y(line.values.get(i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (line.dotStyle != null && line.dotRadius > 0) {
                    canvas.drawCircle(x, y, line.dotRadius, line.linePaint);
                }
                if (line.labelsVisible && itemLabelFormatter != null) {
                    canvas.drawText(itemLabelFormatter.doubleFormatter(line.values.get(i)), x, y - line.dotRadius - 2, categoryAxis.labelPaint);
                }
            }
            Paint stroke = new Paint(line.linePaint);
            stroke.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, stroke);
        }
        for (CustomLineData levelLine : levelLines) {
            float y = y(levelLine.value);
            canvas.drawLine(plotArea.left, y, plotArea.right, y, levelLine.linePaint);
            canvas.drawText(levelLine.label, plotArea.right + levelLine.labelOffset, y, levelLine.labelPaint);
        }
    }

    private float x(int index, int count) {
        return count < 2 ? plotArea.left : plotArea.left + (plotArea.right - plotArea.left) * index / (count - 1);
    }

    private float y(double value) {
        double max = dataAxis.max > 0 ? dataAxis.max : 1;
        return (float) (plotArea.bottom - (plotArea.bottom - plotArea.top) * value / max);
    }

    public static class CategoryAxis {

        final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Paint getAxisPaint() {
            return linePaint;
        }

        public Paint getTickMarksPaint() {
            return tickPaint;
        }

        public Paint getTickLabelPaint() {
            return labelPaint;
        }
    }

    public static class DataAxis {

        double max;
        double step;
        IFormatterTextCallBack formatter;

        public void setAxisMax(double max) {
            this.max = max;
        }

        public void setAxisSteps(double step) {
            this.step = step;
        }

        public void setLabelFormatter(IFormatterTextCallBack formatter) {
            this.formatter = formatter;
        }

        // Display switches of the original axis (line, ticks, ...); the plain renderer draws no y axis line.
        public void a() {
        }

        public void c() {
        }

        public void h() {
        }

        public void j() {
        }
    }

    public static class PlotGrid {

        // A display switch of the original grid; the plain renderer draws no grid.
        public void a() {
        }
    }

    public static class PlotArea {

        float left;
        float top;
        float right;
        float bottom;

        public float getRight() {
            return right;
        }

        public float getTop() {
            return top;
        }
    }
}
