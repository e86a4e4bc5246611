/*
 * Gives typed access to the views of the king_chao_dan_customer_list_layout layout. The static
 * block maps eleven view ids to slots 1 to 11. The constructor has mapBindings(...) fill a 12-slot
 * array from the tree, casts each slot to its field and then schedules a pass with
 * invalidateAll(). No expressions are bound and nothing is included, so the dirty flag only
 * decides whether a pass is pending.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;

public class ChaoDanCustomerListLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other layouts; mapBindings receives it as is.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final LinearLayout contentInfo;
    public final StoneListView lvChaoDanCustomerList;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlCountChaoDan;
    /**
     * Filled from slot 3 (R.id.tv_aount_content_current_chao_dan) while the next field takes slot
     * 2, so the field order here differs from the id order in the static block.
     */
    public final TextView currentContentText;
    public final TextView currentCountText;
    /**
     * Cast from slot 7, which the static block keys by R.id.tv_chao_dan_money_customer_list.
     */
    public final TextView customerMoneyText;
    public final TextView tvChaoDanTimeCustomerList;
    public final TextView tvChaoDanZhongjiangMoneyCustomerList;
    public final TextView tvMoneyCurrentChaoDan;
    public final TextView tvMoneyCurrentConentChaoDan;
    public final TextView tvTipChaoDanCustomerList;
    /**
     * Starts all ones, so the binding counts as pending until invalidateAll() sets it to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_count_chao_dan, 1);
        sViewsWithIds.put(R.id.tv_aount_current_chao_dan, 2);
        sViewsWithIds.put(R.id.tv_aount_content_current_chao_dan, 3);
        sViewsWithIds.put(R.id.tv_money_current_chao_dan, 4);
        sViewsWithIds.put(R.id.tv_money_current_conent_chao_dan, 5);
        sViewsWithIds.put(R.id.ll_chao_dan_content_info, 6);
        sViewsWithIds.put(R.id.tv_chao_dan_money_customer_list, 7);
        sViewsWithIds.put(R.id.tv_chao_dan_time_customer_list, 8);
        sViewsWithIds.put(R.id.tv_chao_dan_zhongjiang_money_customer_list, 9);
        sViewsWithIds.put(R.id.tv_tip_chao_dan_customer_list, 10);
        sViewsWithIds.put(R.id.lv_chao_dan_customer_list, 11);
    }


    public ChaoDanCustomerListLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means this binding tracks no observable objects.
        super(bindingComponent, root, 0);
        // Uses 12 slots: index 0 for the root, found by its tag, and 1 to 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contentInfo = (LinearLayout) bindings[6];
        this.lvChaoDanCustomerList = (StoneListView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup marker. setRootTag(root) below links this binding to the root
        // again.
        this.rootLayout.setTag(null);
        this.rlCountChaoDan = (RelativeLayout) bindings[1];
        this.currentContentText = (TextView) bindings[3];
        this.currentCountText = (TextView) bindings[2];
        this.customerMoneyText = (TextView) bindings[7];
        this.tvChaoDanTimeCustomerList = (TextView) bindings[8];
        this.tvChaoDanZhongjiangMoneyCustomerList = (TextView) bindings[9];
        this.tvMoneyCurrentChaoDan = (TextView) bindings[4];
        this.tvMoneyCurrentConentChaoDan = (TextView) bindings[5];
        this.tvTipChaoDanCustomerList = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }



    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending exactly while dirtyFlags is nonzero: from construction until the first pass, and
     * again after any later invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under one lock so that a concurrent invalidateAll() is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Throws RuntimeException unless the view's tag is this layout's marker. A null tag is
     * rejected the same way.
     */
    public static ChaoDanCustomerListLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/king_chao_dan_customer_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChaoDanCustomerListLayoutBinding(bindingComponent, view);
    }

}
