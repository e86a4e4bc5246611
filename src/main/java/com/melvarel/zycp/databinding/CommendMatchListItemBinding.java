/*
 * Binds one match row layout: the constructor maps fifteen slots into typed fields, among them two
 * bindings for the same commend_jczq_spf_panel layout, which is included twice. A dirty-flag long
 * tracks the row itself, and invalidateAll, hasPendingBindings and executeBindings each carry the
 * same step to spfPanelFirst and then spfPanelSecond, so the row counts as pending while either
 * panel is. bind builds the binding only from a root view whose tag matches this layout.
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

public class CommendMatchListItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Fifteen slots, 0 to 14. setIncludes(1, ...) below says the view in slot 1 hosts both panel
     * includes; the first lands in slot 2 and the second in slot 3, which is why spfPanelFirst
     * reads bindings[2].
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llRightTop;
    public final LinearLayout llTopRoot;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    public final CommendJczqSpfPanelBinding spfPanelSecond;
    public final CommendJczqSpfPanelBinding spfPanelFirst;
    public final TextView tvExpandAll;
    public final TextView tvGuestName;
    public final TextView tvGuestNameOrder;
    public final TextView tvHostName;
    public final TextView tvHostNameOrder;
    public final TextView tvMatchName;
    public final TextView tvMatchTime;
    public final TextView tvOrderNum;
    public final TextView tvVs;

    static {
        sIncludes.setIncludes(1, new String[]{"commend_jczq_spf_panel", "commend_jczq_spf_panel"}, new int[]{2, 3}, new int[]{R.layout.commend_jczq_spf_panel, R.layout.commend_jczq_spf_panel});
        // Slots 4 to 14 go to the views with ids; for example R.id.tv_hostName_order maps to 6 and
        // is read back as tvHostNameOrder.
        sViewsWithIds.put(R.id.ll_top_root, 4);
        sViewsWithIds.put(R.id.ll_right_top, 5);
        sViewsWithIds.put(R.id.tv_hostName_order, 6);
        sViewsWithIds.put(R.id.tv_hostName, 7);
        sViewsWithIds.put(R.id.tv_vs, 8);
        sViewsWithIds.put(R.id.tv_guestName, 9);
        sViewsWithIds.put(R.id.tv_guestName_order, 10);
        sViewsWithIds.put(R.id.tv_orderNum, 11);
        sViewsWithIds.put(R.id.tv_matchName, 12);
        sViewsWithIds.put(R.id.tv_matchTime, 13);
        sViewsWithIds.put(R.id.tv_expandAll, 14);
    }

    public CommendMatchListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 2, the same as the number of included panels.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.llRightTop = (LinearLayout) bindings[5];
        this.llTopRoot = (LinearLayout) bindings[4];
        // Tags are cleared on the root and on slot 1, the view hosting the includes.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.spfPanelSecond = (CommendJczqSpfPanelBinding) bindings[3];
        this.spfPanelFirst = (CommendJczqSpfPanelBinding) bindings[2];
        this.tvExpandAll = (TextView) bindings[14];
        this.tvGuestName = (TextView) bindings[9];
        this.tvGuestNameOrder = (TextView) bindings[10];
        this.tvHostName = (TextView) bindings[7];
        this.tvHostNameOrder = (TextView) bindings[6];
        this.tvMatchName = (TextView) bindings[12];
        this.tvMatchTime = (TextView) bindings[13];
        this.tvOrderNum = (TextView) bindings[11];
        this.tvVs = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is 1 << 2, the bit just above the count of 2 given to the superclass.
            this.mDirtyFlags = 4;
        }
        // Both panels are invalidated before requestRebind, so the next pass refreshes the whole
        // row.
        this.spfPanelFirst.invalidateAll();
        this.spfPanelSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this row's own flags are zero; if either panel is pending the method
        // returns true.
        if (!this.spfPanelFirst.hasPendingBindings()) {
            if (!this.spfPanelSecond.hasPendingBindings()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flushes the panels in the order first, then second.
        this.spfPanelFirst.executePendingBindings();
        this.spfPanelSecond.executePendingBindings();
    }

    public static CommendMatchListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other or null tag causes the exception below rather than a binding.
        if ("layout/king_commend_match_list_item_0".equals(view.getTag())) {
            return new CommendMatchListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
