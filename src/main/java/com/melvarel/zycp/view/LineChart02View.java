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

import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

/**
 * Draws the first ten values as a line with max and average mark lines. values needs at least ten
 * entries, and average must be whole-number text.
 */
public class LineChart02View extends ChartView implements Runnable {

	private String logTag = "11选5遗漏投注折线图";
	private org.xclcharts.a.b_2 chartRenderer = new org.xclcharts.a.b_2();

	/**
	 * X轴
	 */
	private LinkedList<String> xLabels = new LinkedList<String>();
	/**
	 * Y轴
	 */
	private LinkedList<org.xclcharts.a.c_2> dataSeries = new LinkedList<org.xclcharts.a.c_2>();
	/**
	 * Y轴特殊线
	 */
	private List<org.xclcharts.a.a_2> markLines = new LinkedList<org.xclcharts.a.a_2>();
	List<org.xclcharts.renderer.b.a_2> lines = new ArrayList<org.xclcharts.renderer.b.a_2>();
	
	private ArrayList<Double> values;
	private String average;
	private Context context;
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
	 * Order matters: labels and mark lines read values, setupChart uses the labels, and the series
	 * must exist before the animation thread counts them.
	 */
	private void init() {
		buildLabels(); // 初始化横坐标
		buildMarkLines(); // 初始化最大值和平均值线
		this.setupChart();
		buildSeries();
		// 异步动画进行
		new Thread(this).start();
		this.a(this, chartRenderer);
	}

	/**
	 * 重新定位布局
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The renderer gets the new size so the plot area follows the view.
		chartRenderer.c(w, h);
	}

	/**
	 * 图表设置
	 */
	private void setupChart() {
		// The Y axis top is the largest value and the step is a tenth of it, so a max of 35 gives
		// ticks every 3.5. Any exception here, including Collections.max on an empty list, is only
		// logged.
		try {
			chartRenderer.L();
			chartRenderer.a(ScreenUtil.dpToPx(context, 13), ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 72), ScreenUtil.dpToPx(context, 25));
			chartRenderer.d().e().setColor(Color.parseColor("#dbdbdb"));
			// 标签旋转角度
			chartRenderer.a(30.0F);
			// 设置X轴数据
			chartRenderer.a(xLabels);
			
			// Y轴上限
			chartRenderer.c().a(Collections.max(values).doubleValue());
			// Y轴刻度间隔
			chartRenderer.c().b(Collections.max(values) / 10);
			chartRenderer.c().h();
			chartRenderer.c().j();
			chartRenderer.B().a();
			chartRenderer.c().c();
			chartRenderer.d().f().setColor(Color.parseColor("#00000000"));
			chartRenderer.d().g().setTextAlign(Paint.Align.RIGHT);
			// Y轴标签显示格式
			chartRenderer.c().a(new org.xclcharts.b.c_2() {
				@Override
				public String a(String label) {
					// Axis labels are rounded to whole numbers, so "12.7" shows as "13".
					Double dbLabel = Double.parseDouble(label);
					return new DecimalFormat("#0").format(dbLabel).toString();
				}

			});
			// 数据显示格式设置
			chartRenderer.a(new org.xclcharts.b.b_2() {
				@Override
				public String a(Double value) {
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
		// Reads indexes 0 to 9 and throws with fewer than ten values.
		for(int i=0;i<10;i++){
			dataSeries_1.add(this.values.get(i));
		}
		org.xclcharts.a.c_2 series = new org.xclcharts.a.c_2("", dataSeries_1, Color.parseColor("#d98f25"));
		// 点的显示方式
		series.a(XEnum.DotStyle.DOT);
		series.b(ScreenUtil.dpToPx(context, 3));
		series.a(false);
		series.g().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 最多折线
		LinkedList<Double> dataSeries_2 = new LinkedList<Double>();
		Double maxLine = Collections.max(this.values);
		for(int i=0;i<10;i++){
			dataSeries_2.add(maxLine);
		}
		org.xclcharts.a.c_2 seriesData_2 = new org.xclcharts.a.c_2("", dataSeries_2, Color.parseColor("#eb2c2c"));
		seriesData_2.b(0);
		seriesData_2.a(false);
		seriesData_2.g().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 平均折线
		Double average = new Double(this.average);
		LinkedList<Double> dataSeries_3 = new LinkedList<Double>();
		for(int i=0;i<10;i++){
			dataSeries_3.add(average);
		}
		org.xclcharts.a.c_2 seriesData_3 = new org.xclcharts.a.c_2("", dataSeries_3, Color.parseColor("#5296d0"));
		seriesData_3.b(0);
		seriesData_3.a(false);
		seriesData_3.g().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		// 横坐标线
		LinkedList<Double> dataSeries_4 = new LinkedList<Double>();
		for(int i=0;i<10;i++){
			dataSeries_4.add(0.0);
		}
		org.xclcharts.a.c_2 seriesData_4 = new org.xclcharts.a.c_2("", dataSeries_4, Color.parseColor("#dbdbdb"));
		seriesData_4.b(0);
		seriesData_4.a(false);
		seriesData_4.g().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		
		dataSeries.add(series);
	}
	
	private void buildLabels() {
		for (int i = 0; i < 10; i++) {
			Double value = this.values.get(i);
			// intValue truncates, so 7.9 is labelled "7".
			String iVal = value.intValue() + "";
			this.xLabels.add(iVal);
		}
	}

	/**
	 * 建立十次最大和历史平均特殊线
	 */
	private void buildMarkLines() {
		// The max is taken over the whole list, not only the first ten.
		Double maxLine = Collections.max(this.values);
		Double avg = 0.0;
		for (int i = 0; i < 10; i++) {
			avg += this.values.get(i);
		}
		org.xclcharts.a.a_2 markLinemax = new org.xclcharts.a.a_2("十次最大 " + maxLine.intValue(), maxLine, Color.parseColor("#eb2c2c"), ScreenUtil.dpToPx(context, 2));
		markLinemax.k().setColor(Color.parseColor("#eb2c2c"));
		markLinemax.k().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
		markLinemax.c(ScreenUtil.dpToPx(context, 5));
		markLines.add(markLinemax);
		
		// Integer parsing rejects decimal text such as "3.5" with NumberFormatException, while the
		// Double parse in buildSeries accepts it.
		Integer intAverage = new Integer(this.average);
		org.xclcharts.a.a_2 markLineAverage = new org.xclcharts.a.a_2("历史平均 " + intAverage, intAverage.doubleValue(), Color.parseColor("#5296d0"), ScreenUtil.dpToPx(context, 2));
		markLineAverage.k().setColor(Color.parseColor("#5296d0"));
		markLineAverage.k().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
		markLineAverage.c(ScreenUtil.dpToPx(context, 5));
		markLines.add(markLineAverage);
	}

	/**
	 * 绘制图表及当前遗漏文字
	 */
	@Override
	public void a(Canvas canvas) {
		try{
			chartRenderer.t(canvas);
			
			paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.one_sp) * 10);
			paint.setColor(Color.parseColor("#d98f25"));
			float height = org.xclcharts.b.a_2.a().a(paint);
			paint.setTextAlign(Paint.Align.LEFT);
			// Index 9 is printed as the current miss. Failures while drawing are logged, not
			// rethrown.
			canvas.drawText("当前遗漏 " + this.values.get(9).intValue(), chartRenderer.A().i() + ScreenUtil.dpToPx(context, 5), height + chartRenderer.A().g(), paint);
		}catch (Exception e) {
			Log.e(logTag, e.toString());
		}
		
	}

	@Override
	public void run() {
		// Runs on the worker thread started in init, off the UI thread.
		try {
			animateSeries();
		} catch (Exception e) {
			// Restores the interrupt flag before the thread ends.
			Thread.currentThread().interrupt();
		}
	}

	private void animateSeries() {
		try{
			// Each step waits 150 ms, then shows series 0 to i. Mark lines are attached only on
			// the last step. postInvalidate is used because this is not the UI thread.
			int count = dataSeries.size();
			for (int i = 0; i < count; i++) {
				Thread.sleep(150);
				LinkedList<org.xclcharts.a.c_2> datas = new LinkedList<org.xclcharts.a.c_2>();
				for (int j = 0; j <= i; j++) {
					datas.add(dataSeries.get(j));
				}
				chartRenderer.b(datas);
				chartRenderer.d().e().setStrokeWidth(ScreenUtil.dpToPx(context, 2));
				chartRenderer.d().g().setTextSize(ScreenUtil.dpToPx(context, 8));
				if (i == count - 1) {
					chartRenderer.c().a();
					chartRenderer.c().j();
					chartRenderer.c(markLines);
				}
				postInvalidate();
			}
		}catch (Exception e) {
			Thread.currentThread().interrupt();
		}
	}
}
