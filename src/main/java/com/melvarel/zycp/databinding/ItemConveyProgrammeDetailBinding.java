/*
 * Holds typed references to a detail layout made of price text views, history price rows, a rule
 * section and a line chart from the charting library, all looked up once when the view is bound.
 * The constructor turns the view tree into a 21-slot array via mapBindings and casts each slot
 * into a final field, so callers set text and chart data through these fields directly. State is
 * limited to mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings read and
 * write under the object lock; bind checks the layout marker before construction runs.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.melvarel.zycp.R;

public class ItemConveyProgrammeDetailBinding extends ViewDataBinding {

    /**
     * LineChart is imported from the MPAndroidChart package; this binding only exposes it and sets
     * no data on it.
     */
    public final LineChart lineChart1;

    public final LinearLayout llHistoryPriceInfo;

    private final RelativeLayout rootView;

    public final RelativeLayout rlPriceTrend;

    public final RelativeLayout rlRuleInfo;

    public final RelativeLayout rlTopPriceInfo;

    public final TextView tvFirstPrice;

    public final TextView tvHistoryHight;

    public final TextView tvHistoryLow;

    public final TextView tvPrice;

    public final TextView tvRule;

    public final TextView tvRuleDetail;

    public final TextView tvSpentMoney;

    public final TextView tvTime;

    public final TextView tvTxtCerrcentPrice;

    public final TextView tvTxtHistoryHight;

    public final TextView tvTxtHistoryLow;

    public final TextView tvTxtNowPrice;

    public final TextView tvTxtPriceTrend;

    public final TextView tvTxtPriceTrendDetail;

    public final TextView tvTxtSpentMoney;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Most ids end in _convey_programme while the fields drop that suffix; the slot number links
     * them, so tv_price_convey_programme is slot 3 and fills tvPrice.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.rl_top_price_info_convey_programme, 1);
        sViewsWithIds.put(R.id.tv_txt_cerrcent_price_convey_programme, 2);
        sViewsWithIds.put(R.id.tv_price_convey_programme, 3);
        sViewsWithIds.put(R.id.tv_time_convey_programme, 4);
        sViewsWithIds.put(R.id.ll_history_price_info_convey_programme, 5);
        sViewsWithIds.put(R.id.tv_txt_spent_money_convey_programme, 6);
        sViewsWithIds.put(R.id.tv_spent_money_convey_programme, 7);
        sViewsWithIds.put(R.id.tv_txt_history_hight_convey_programme, 8);
        sViewsWithIds.put(R.id.tv_history_hight_convey_programme, 9);
        sViewsWithIds.put(R.id.tv_txt_history_low_convey_programme, 10);
        sViewsWithIds.put(R.id.tv_history_low_convey_programme, 11);
        sViewsWithIds.put(R.id.rl_price_trend_convey_programme, 12);
        sViewsWithIds.put(R.id.tv_txt_price_trend_convey_programme, 13);
        sViewsWithIds.put(R.id.tv_txt_price_trend_detail_convey_programme, 14);
        // line_chart1 has no suffix and sits at slot 15, between the trend labels and
        // tv_first_price_convey_programme at slot 16.
        sViewsWithIds.put(R.id.line_chart1, 15);
        sViewsWithIds.put(R.id.tv_first_price_convey_programme, 16);
        sViewsWithIds.put(R.id.tv_txt_now_price_convey_programme, 17);
        sViewsWithIds.put(R.id.rl_rule_info_convey_programme, 18);
        sViewsWithIds.put(R.id.tv_rule_convey_programme, 19);
        sViewsWithIds.put(R.id.tv_rule_detail_convey_programme, 20);
    }
    private long mDirtyFlags = -1L;

    public ItemConveyProgrammeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 21 is one root slot plus the twenty ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.lineChart1 = (LineChart) bindings[15];
        this.llHistoryPriceInfo = (LinearLayout) bindings[5];
        this.rootView = (RelativeLayout) bindings[0];
        // Clearing the marker tag on the root means a second bind on this same view fails the
        // check in bind.
        this.rootView.setTag(null);
        this.rlPriceTrend = (RelativeLayout) bindings[12];
        this.rlRuleInfo = (RelativeLayout) bindings[18];
        this.rlTopPriceInfo = (RelativeLayout) bindings[1];
        this.tvFirstPrice = (TextView) bindings[16];
        this.tvHistoryHight = (TextView) bindings[9];
        this.tvHistoryLow = (TextView) bindings[11];
        this.tvPrice = (TextView) bindings[3];
        this.tvRule = (TextView) bindings[19];
        this.tvRuleDetail = (TextView) bindings[20];
        this.tvSpentMoney = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[4];
        this.tvTxtCerrcentPrice = (TextView) bindings[2];
        this.tvTxtHistoryHight = (TextView) bindings[8];
        this.tvTxtHistoryLow = (TextView) bindings[10];
        this.tvTxtNowPrice = (TextView) bindings[17];
        this.tvTxtPriceTrend = (TextView) bindings[13];
        this.tvTxtPriceTrendDetail = (TextView) bindings[14];
        this.tvTxtSpentMoney = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the low bit, then requestRebind schedules executeBindings, which will zero it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemConveyProgrammeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The marker is spelled programe with a single m, unlike the class name; the comparison is
        // exact, so the root tag must carry that spelling.
        if (!"layout/item_convey_programe_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConveyProgrammeDetailBinding(bindingComponent, view);
    }
}
