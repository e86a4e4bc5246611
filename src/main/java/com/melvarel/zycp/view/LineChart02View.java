/*
 * Draws a ten-point line chart from a list of values and a historical average given as text, using
 * one XCL Charts LineChart held in chartRenderer. init builds the x labels and the maximum and
 * average mark lines, then configures the renderer, then builds the series, and then starts a
 * background thread that reveals the series one at a time and adds the mark lines on its last
 * step. render paints the chart and a caption showing the tenth value beside the plot area. Only
 * the values constructor sets values, average and context, and values must hold at least ten
 * entries.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class LineChart02View extends ChartView implements Runnable {

	private String logTag = "11选5遗漏投注折线图";
	/**
	 * Shared by setup, the animation thread and render: the thread swaps its data source while the
	 * UI thread draws it.
	 */
	private LineChart chartRenderer = new LineChart();

	/**
	 * X轴
	 */
	private LinkedList<String> xLabels = new LinkedList<String>();
	/**
	 * Y轴
	 */
	private LinkedList<LineData> dataSeries = new LinkedList<LineData>();
	/**
	 * Y轴特殊线
	 */
	private List<CustomLineData> markLines = new LinkedList<CustomLineData>();
	List<org.xclcharts.renderer.b.a_2> lines = new ArrayList<org.xclcharts.renderer.b.a_2>();
	
	/**
	 * Indexes 0 to 9 are plotted, while the maximum is taken over the whole list.
	 */
	private ArrayList<Double> values;
	/**
	 * buildMarkLines parses this with Integer, so text such as "12.5" throws NumberFormatException
	 * out of the constructor; buildSeries parses it as Double.
	 */
	private String average;
	private Context context;
	/**
	 * Reused for the caption, so render sets its size, color and alignment again on each draw.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public LineChart02View(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineChart02View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LineChart02View(Context context, ArrayList<Double> values, String average) {
		super(context);
		this.context = context;
		this.values = values;
		this.average = average;
		init();
	}

	/**
	 * Order matters: setupChart hands xLabels to the renderer, so buildLabels must run first, and
	 * dataSeries must be filled before the thread starts because animateSeries reads its size
	 * once.
	 */
	private void init() {
		buildLabels(); // 初始化横坐标
		buildMarkLines(); // 初始化最大值和平均值线
		this.setupChart();
		buildSeries();
		// 异步动画进行
		new Thread(this).start();
		this.bindTouch(this, chartRenderer);
	}

	/**
	 * 重新定位布局
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Gives the renderer the new width and height in pixels to lay the chart out in.
		chartRenderer.setChartRange(w, h);
	}

	/**
	 * 图表设置
	 */
	private void setupChart() {
		// The data axis runs up to the largest value in steps of one tenth of it, so a maximum of
		// 30 gives ticks every 3.0. Any exception, such as the NoSuchElementException
		// Collections.max throws on an empty list, is logged and the remaining setup is skipped.
		try {
			chartRenderer.L();
			chartRenderer.setPadding(ScreenUtil.dpToPx(context, 13), ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 72), ScreenUtil.dpToPx(context, 25));
			chartRenderer.getCategoryAxis().getAxisPaint().setColor(Color.parseColor("#dbdbdb"));
			// 标签旋转角度
			chartRenderer.a(30.0F);
			// 设置X轴数据
			chartRenderer.setCategories(xLabels);
			
			// Y轴上限
			chartRenderer.getDataAxis().setAxisMax(Collections.max(values).doubleValue());
			// Y轴刻度间隔
			chartRenderer.getDataAxis().setAxisSteps(Collections.max(values) / 10);
			chartRenderer.getDataAxis().h();
			chartRenderer.getDataAxis().j();
			chartRenderer.getPlotGrid().a();
			chartRenderer.getDataAxis().c();
			// A fully transparent ARGB color hides the category tick marks.
			chartRenderer.getCategoryAxis().getTickMarksPaint().setColor(Color.parseColor("#00000000"));
			chartRenderer.getCategoryAxis().getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
			// Y轴标签显示格式
			chartRenderer.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
				@Override
				public String textFormatter(String label) {
					// Labels arrive as text; the "#0" pattern rounds away the fraction, so "12.7"
					// becomes "13".
					Double dbLabel = Double.parseDouble(label);
					return new DecimalFormat("#0").format(dbLabel).toString();
				}

			});
			// 数据显示格式设置
			chartRenderer.setItemLabelFormatter(new IFormatterDoubleCallBack() {
				@Override
				public String doubleFormatter(Double value) {
					// Item labels use the same whole-number format as the axis labels.
					return new DecimalFormat("#0").format(value).toString();
				}
			});
			chartRenderer.a(true);
			chartRenderer.R();
			chartRenderer.b(false);
			chartRenderer.O();
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}
	}

	/**
	 * 数据
	 */
	private void buildSeries() {
		// 当前值折线
		LinkedList<Double> dataSeries_1 = new LinkedList<Double>();
		// A list shorter than ten throws IndexOutOfBoundsException here, and nothing in this
		// method catches it.
		for(int i=0;i<10;i++){
			dataSeries_1.add(this.values.get(i));
		}
		LineData series = new LineData("", dataSeries_1, Color.parseColor("#d98f25"));
		// 点的显示方式
		series.setDotStyle(XEnum.DotStyle.DOT);
		series.setDotRadius(ScreenUtil.dpToPx(context, 3));
		series.setLabelVisible(false);
		series.getLinePaint().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 最多折线
		LinkedList<Double> dataSeries_2 = new LinkedList<Double>();
		// Every point holds the overall maximum, so this series draws as a flat line at that
		// height.
		Double maxLine = Collections.max(this.values);
		for(int i=0;i<10;i++){
			dataSeries_2.add(maxLine);
		}
		LineData seriesData_2 = new LineData("", dataSeries_2, Color.parseColor("#eb2c2c"));
		seriesData_2.setDotRadius(0);
		seriesData_2.setLabelVisible(false);
		seriesData_2.getLinePaint().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 平均折线
		Double average = new Double(this.average);
		LinkedList<Double> dataSeries_3 = new LinkedList<Double>();
		for(int i=0;i<10;i++){
			dataSeries_3.add(average);
		}
		LineData seriesData_3 = new LineData("", dataSeries_3, Color.parseColor("#5296d0"));
		seriesData_3.setDotRadius(0);
		seriesData_3.setLabelVisible(false);
		seriesData_3.getLinePaint().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 横坐标线
		LinkedList<Double> dataSeries_4 = new LinkedList<Double>();
		for(int i=0;i<10;i++){
			// Constant zero points form a flat line along the bottom of the data axis.
			dataSeries_4.add(0.0);
		}
		LineData seriesData_4 = new LineData("", dataSeries_4, Color.parseColor("#dbdbdb"));
		seriesData_4.setDotRadius(0);
		seriesData_4.setLabelVisible(false);
		seriesData_4.getLinePaint().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		dataSeries.add(series);
	}
	
	private void buildLabels() {
		// Labels are the values themselves, cut to their integer part by intValue, so 7.9 becomes
		// "7"; equal values give repeated labels.
		for (int i = 0; i < 10; i++) {
			Double value = this.values.get(i);
			String iVal = value.intValue() + "";
			this.xLabels.add(iVal);
		}
	}

	/**
	 * 建立十次最大和历史平均特殊线
	 */
	private void buildMarkLines() {
		Double maxLine = Collections.max(this.values);
		Double avg = 0.0;
		for (int i = 0; i < 10; i++) {
			avg += this.values.get(i);
		}
		CustomLineData markLinemax = new CustomLineData("十次最大 " + maxLine.intValue(), maxLine, Color.parseColor("#eb2c2c"), ScreenUtil.dpToPx(context, 2));
		markLinemax.getLineLabelPaint().setColor(Color.parseColor("#eb2c2c"));
		// Text size is ten times the pixel size of the one_sp dimension, the same size render uses
		// for its caption.
		markLinemax.getLineLabelPaint().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
		markLinemax.setLabelOffset(ScreenUtil.dpToPx(context, 5));
		markLines.add(markLinemax);
		
		Integer intAverage = new Integer(this.average);
		CustomLineData markLineAverage = new CustomLineData("历史平均 " + intAverage, intAverage.doubleValue(), Color.parseColor("#5296d0"), ScreenUtil.dpToPx(context, 2));
		markLineAverage.getLineLabelPaint().setColor(Color.parseColor("#5296d0"));
		markLineAverage.getLineLabelPaint().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
		markLineAverage.setLabelOffset(ScreenUtil.dpToPx(context, 5));
		markLines.add(markLineAverage);
	}

	/**
	 * 绘制图表及当前遗漏文字
	 */
	@Override
	public void render(Canvas canvas) {
		try{
			// The chart goes first so the caption is painted over it.
			chartRenderer.render(canvas);
			
			paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
			paint.setColor(Color.parseColor("#d98f25"));
			float height = DrawHelper.getInstance().getPaintFontHeight(paint);
			paint.setTextAlign(Paint.Align.LEFT);
			// values.get(9) is the last plotted point; the caption sits 5dp right of the plot
			// area, with its baseline one font height below the plot top so the text stays inside
			// the top edge.
			canvas.drawText("当前遗漏 " + this.values.get(9).intValue(), chartRenderer.getPlotArea().getRight() + ScreenUtil.dpToPx(context, 5), height + chartRenderer.getPlotArea().getTop(), paint);
		}catch (Exception e) {
			Log.e(logTag, e.toString());
		}
		
	}

	@Override
	public void run() {
		try {
			animateSeries();
		} catch (Exception e) {
			// Sets the interrupt flag on the worker thread, which then ends.
			Thread.currentThread().interrupt();
		}
	}

	private void animateSeries() {
		try{
			// Every 150 ms the renderer gets the first i+1 series and a redraw is requested
			// through postInvalidate, which may be called from a background thread. With one
			// series the loop runs once, so after 150 ms the line and the mark lines appear
			// together; with none, nothing is shown.
			int count = dataSeries.size();
			for (int i = 0; i < count; i++) {
				Thread.sleep(150);
				LinkedList<LineData> datas = new LinkedList<LineData>();
				for (int j = 0; j <= i; j++) {
					datas.add(dataSeries.get(j));
				}
				chartRenderer.setDataSource(datas);
				chartRenderer.getCategoryAxis().getAxisPaint().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
				chartRenderer.getCategoryAxis().getTickLabelPaint().setTextSize(ScreenUtil.dpToPx(context, 8));
				// Mark lines are attached only on the final step, once every series is visible.
				if (i == count - 1) {
					chartRenderer.getDataAxis().a();
					chartRenderer.getDataAxis().j();
					chartRenderer.setCustomLines(markLines);
				}
				postInvalidate();
			}
		}catch (Exception e) {
			Thread.currentThread().interrupt();
		}
	}
}
