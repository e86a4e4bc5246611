/*
 * Recycler cell for a transferable scheme's price summary. On bind it stores the bean's price list
 * and draws it as a fixed, non-interactive line chart when the list is non-empty. It fills the
 * spent, high and low prices, and picks the price label, colour and time from the bean's code. The
 * stored list is shared with getPriceValues, which turns it into chart points, and with the trend
 * link, which opens PriceHistoryFragment with it.
 */
package com.melvarel.zycp.fragment.user.convey;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ItemConveyProgrammeDetailBinding;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.chart.LineChartHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案详情item
 */

public class ProgrammeDetailItem extends Cell<ItemConveyProgrammeDetailBinding, ConveyProgrammeDetailBean> {

    /**
     * Shared by onBindViewHolder, getPriceValues and the click listener; it is replaced on every
     * bind.
     */
    private ArrayList<HistoryPriceTrendBean> prices = new ArrayList<>();

    public ProgrammeDetailItem(ConveyProgrammeDetailBean object) {
        super(object);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_convey_programe_detail;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ItemConveyProgrammeDetailBinding binding, int position, final Context context, ConveyProgrammeDetailBean data) {
        // Must be stored before getPriceValues runs, because that method reads this field rather
        // than a parameter.
        prices = data.priceList;

        // The chart is drawn only when there is at least one price. Otherwise the trend row is
        // hidden.
        if (prices != null && prices.size() > 0) {
            drawChart(getPriceValues(), binding.lineChart1, binding.rlPriceTrend);
        } else {
            binding.rlPriceTrend.setVisibility(View.GONE);
        }
        // Blank values show "--" instead of an empty label.
        binding.tvSpentMoney.setText(CommonUtils.isBlank(data.buyPrice) ? "--" : data.buyPrice);
        binding.tvHistoryHight.setText(CommonUtils.isBlank(data.max) ? "--" : data.max);
        binding.tvHistoryLow.setText(CommonUtils.isBlank(data.min) ? "--" : data.min);
        // Code 3104 shows the transfer price and 3105 the deal price, both in red with the trade
        // end time. Any other code shows the current asking price, or "暂无报价" in black when it is
        // blank, with the bean's time.
        if (data.code.equals("3104")) {
            binding.tvTxtCerrcentPrice.setText("转让价格");
            binding.tvPrice.setText("￥" + data.tradePrice);
            binding.tvPrice.setTextColor(Color.parseColor("#e0262f"));
            binding.tvTime.setText(data.tradeEndtime);

        } else if (data.code.equals("3105")) {
            binding.tvTxtCerrcentPrice.setText("成交价格");
            binding.tvPrice.setText("￥" + data.tradePrice);
            binding.tvPrice.setTextColor(Color.parseColor("#e0262f"));
            binding.tvTime.setText(data.tradeEndtime);
        } else {
            binding.tvTxtCerrcentPrice.setText("当前价格");
            if (CommonUtils.isBlank(data.askPrice)) {
                binding.tvPrice.setText("暂无报价");
                binding.tvPrice.setTextColor(Color.parseColor("#000000"));
            } else {
                binding.tvPrice.setText("￥" + data.askPrice);
                binding.tvPrice.setTextColor(Color.parseColor("#e0262f"));
            }
            binding.tvTime.setText(data.time);
        }
        // The listener reads prices when clicked, so it opens the list from this cell's latest
        // bind.
        binding.tvTxtPriceTrendDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceHistoryFragment.open(context, prices);
            }
        });
    }

    /**
     * X values are the point indexes, so three prices are plotted at x = 0, 1 and 2. Touch,
     * scaling, dragging, legend, description and grid are switched off, and the axis minimum is 0.
     * The trend row is revealed only after the data is set.
     */
    public void drawChart(List<Float> priceES, LineChart lineChart, RelativeLayout rlPriceTrend) {
        LineChartHelper lineChartHelper = new LineChartHelper(lineChart);
        List<Float> xes = new ArrayList<Float>();
        for (int i = 0; i < priceES.size(); i++) {
            xes.add((float) i);
        }
        lineChartHelper.setTouchEnabled(false);
        lineChartHelper.setScaleEnabled(false);
        lineChartHelper.setDragEnabled(false);
        lineChartHelper.setLegendEnabled(false);
        lineChartHelper.setDescriptionEnabled(false);
        lineChartHelper.setGridEnabled(false);
        lineChartHelper.setAxisColor(Color.parseColor("#FFC125"));
        lineChartHelper.setAxisMinimum(0f);
        lineChartHelper.setLineData(xes, priceES, Color.parseColor("#ef805d"));
        rlPriceTrend.setVisibility(View.VISIBLE);
    }

    /**
     * Walks prices backwards, so the list's last entry becomes the first point. A single bid is
     * added twice: one bid "12.5" gives [12.5, 12.5], so the chart has two points to join. Every
     * bidPrice must parse as a float, or Float.parseFloat throws NumberFormatException.
     */
    public List<Float> getPriceValues() {
        List<Float> values = new ArrayList<Float>();
        ArrayList<HistoryPriceTrendBean> list_price = new ArrayList<>();
        if (prices != null && prices.size() > 0) {
            for (int i = prices.size() - 1; i >= 0; i--) {
                list_price.add(prices.get(i));
            }
            int SIZE = list_price.size();
            if (SIZE == 1) {
                values.add(Float.parseFloat(list_price.get(0).bidPrice));
                values.add(Float.parseFloat(list_price.get(0).bidPrice));
            } else {
                for (int i = 0; i < SIZE; i++) {
                    values.add(Float.parseFloat(list_price.get(i).bidPrice));
                }
            }
        }
        return values;
    }
}
