/*
 * Gives typed access to two linear containers, two relative containers, eighteen text views and a
 * plain view from one layout, all resolved once from the inflated view. The constructor asks
 * mapBindings for a 24-slot array and casts each slot into a final field. Fields are assigned
 * alphabetically while slots follow the order of ids in sViewsWithIds, so the slot number is the
 * only link between the two. The remaining methods share mDirtyFlags under the object lock to
 * track a pending rebind, and bind guards construction with a tag check.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ItemExpertHomeZoushiBinding extends ViewDataBinding {

    public final LinearLayout llContentMingzhong;

    public final LinearLayout llTxtMingzhong;

    private final RelativeLayout rootView;

    public final RelativeLayout rlJin5DayWinState;

    public final RelativeLayout rlLianHong;

    public final TextView tvContent10Days;

    public final TextView tvContent30Days;

    public final TextView tvContent7Days;

    public final TextView tvContentHistoryLianhong;

    public final TextView tvContentLianhong;

    public final TextView tvTxt10Days;

    public final TextView tvTxt30Days;

    public final TextView tvTxt5Days;

    public final TextView tvTxt7Days;

    public final TextView tvTxtJin;

    public final TextView tvTxtLianhong;

    public final TextView tvTxtYuan;

    public final TextView tvTxtZoushi;

    public final TextView tvWinStateDay1;

    public final TextView tvWinStateDay2;

    public final TextView tvWinStateDay3;

    public final TextView tvWinStateDay4;

    public final TextView tvWinStateDay5;

    public final View viewLineExpertHome;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.tv_txt_zoushi, 1);
        // The id is spelled ll_conent_mingzhong while the field is llContentMingzhong; search the
        // layout by the id spelling.
        sViewsWithIds.put(R.id.ll_conent_mingzhong, 2);
        sViewsWithIds.put(R.id.tv_content_7_days, 3);
        sViewsWithIds.put(R.id.tv_content_10_days, 4);
        sViewsWithIds.put(R.id.tv_content_30_days, 5);
        sViewsWithIds.put(R.id.ll_txt_mingzhong, 6);
        sViewsWithIds.put(R.id.tv_txt_7_days, 7);
        sViewsWithIds.put(R.id.tv_txt_10_days, 8);
        sViewsWithIds.put(R.id.tv_txt_30_days, 9);
        // The _expert_home suffix is dropped for this id, which fills rlJin5DayWinState from slot
        // 10, and for rl_lian_hong_expert_home at slot 19, which fills rlLianHong.
        sViewsWithIds.put(R.id.rl_jin_5_day_win_state_expert_home, 10);
        sViewsWithIds.put(R.id.tv_txt_5_days, 11);
        sViewsWithIds.put(R.id.tv_txt_jin, 12);
        // The five tv_win_state_day ids take consecutive slots 13 to 17, so tvWinStateDay1 through
        // tvWinStateDay5 read bindings[13] to bindings[17] in order.
        sViewsWithIds.put(R.id.tv_win_state_day_1, 13);
        sViewsWithIds.put(R.id.tv_win_state_day_2, 14);
        sViewsWithIds.put(R.id.tv_win_state_day_3, 15);
        sViewsWithIds.put(R.id.tv_win_state_day_4, 16);
        sViewsWithIds.put(R.id.tv_win_state_day_5, 17);
        sViewsWithIds.put(R.id.tv_txt_yuan, 18);
        sViewsWithIds.put(R.id.rl_lian_hong_expert_home, 19);
        sViewsWithIds.put(R.id.tv_txt_lianhong, 20);
        sViewsWithIds.put(R.id.tv_content_lianhong, 21);
        sViewsWithIds.put(R.id.view_line_expert_home, 22);
        sViewsWithIds.put(R.id.tv_content_history_lianhong, 23);
    }
    private long mDirtyFlags = -1L;

    public ItemExpertHomeZoushiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 24 is the root slot plus the 23 ids above; the highest index read below is
        // 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.llContentMingzhong = (LinearLayout) bindings[2];
        this.llTxtMingzhong = (LinearLayout) bindings[6];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.rlJin5DayWinState = (RelativeLayout) bindings[10];
        this.rlLianHong = (RelativeLayout) bindings[19];
        this.tvContent10Days = (TextView) bindings[4];
        this.tvContent30Days = (TextView) bindings[5];
        this.tvContent7Days = (TextView) bindings[3];
        this.tvContentHistoryLianhong = (TextView) bindings[23];
        this.tvContentLianhong = (TextView) bindings[21];
        this.tvTxt10Days = (TextView) bindings[8];
        this.tvTxt30Days = (TextView) bindings[9];
        this.tvTxt5Days = (TextView) bindings[11];
        this.tvTxt7Days = (TextView) bindings[7];
        this.tvTxtJin = (TextView) bindings[12];
        this.tvTxtLianhong = (TextView) bindings[20];
        this.tvTxtYuan = (TextView) bindings[18];
        this.tvTxtZoushi = (TextView) bindings[1];
        this.tvWinStateDay1 = (TextView) bindings[13];
        this.tvWinStateDay2 = (TextView) bindings[14];
        this.tvWinStateDay3 = (TextView) bindings[15];
        this.tvWinStateDay4 = (TextView) bindings[16];
        this.tvWinStateDay5 = (TextView) bindings[17];
        // Typed as a plain View, so widget-specific calls need a cast.
        this.viewLineExpertHome = (View) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set. The shown code sets only -1L at construction, 0x1L in
        // invalidateAll and 0 in executeBindings, so this is true from construction or an
        // invalidateAll until the next executeBindings.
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

    /**
     * A null or different tag makes equals false and throws, so the view must be this layout's
     * root and must not have been bound already.
     */
    public static ItemExpertHomeZoushiBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_expert_home_zoushi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExpertHomeZoushiBinding(bindingComponent, view);
    }
}
