/*
 * Gives typed access to the seventeen id-bearing views of the
 * fragment_king_user_center_warning_system layout: a ToggleButton, three EditTexts, six
 * RelativeLayouts and seven TextViews. bind() checks the root's layout tag, and the constructor
 * fills an eighteen-slot array through mapBindings, casting each slot into its field. Nothing is
 * bound to variables, so mDirtyFlags alone is shared state; invalidateAll() sets it,
 * hasPendingBindings() reads it and executeBindings() clears it, all under one lock.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvarel.zycp.R;

public class KingUserCenterWarningSystemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Keys are view ids and values are slots in the array from mapBindings. Slot 0 is the root, so
     * the 17 ids fill 1 to 17 and the count passed to mapBindings is 18. A new id needs a fresh
     * index and a larger count.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_switch_warning_system, 1);
        sViewsWithIds.put(R.id.tb_warning_system, 2);
        sViewsWithIds.put(R.id.rl_tip_warning_system, 3);
        sViewsWithIds.put(R.id.tv_txt_system_tip, 4);
        sViewsWithIds.put(R.id.tv_content_system_tip, 5);
        sViewsWithIds.put(R.id.rl_money_info_warning_system, 6);
        sViewsWithIds.put(R.id.rl_day_money_warning_system, 7);
        sViewsWithIds.put(R.id.tv_txt_day_warning_system, 8);
        sViewsWithIds.put(R.id.edit_day_money_warning_system, 9);
        sViewsWithIds.put(R.id.rl_week_money_warning_system, 10);
        sViewsWithIds.put(R.id.tv_txt_week_warning_system, 11);
        sViewsWithIds.put(R.id.edit_week_money_warning_system, 12);
        sViewsWithIds.put(R.id.rl_month_money_warning_system, 13);
        sViewsWithIds.put(R.id.tv_txt_month_warning_system, 14);
        sViewsWithIds.put(R.id.edit_month_money_warning_system, 15);
        sViewsWithIds.put(R.id.tv_save_warning_system, 16);
        sViewsWithIds.put(R.id.tv_reset_warning_system, 17);
    }

    /**
     * Several fields drop the trailing _system of their ids, so edit_day_money_warning_system at
     * slot 9 becomes editDayMoneyWarning. Match fields to views by slot number, not by name.
     */
    public final EditText editDayMoneyWarning;

    public final EditText editMonthMoneyWarning;

    public final EditText editWeekMoneyWarning;

    private final RelativeLayout rootLayout;

    public final RelativeLayout rlDayMoneyWarning;

    public final RelativeLayout rlMoneyInfoWarning;

    public final RelativeLayout rlMonthMoneyWarning;

    public final RelativeLayout rlSwitchWarning;

    public final RelativeLayout rlTipWarning;

    public final RelativeLayout rlWeekMoneyWarning;

    public final ToggleButton tbWarningSystem;

    public final TextView tvContentSystemTip;

    public final TextView tvResetWarning;

    public final TextView tvSaveWarning;

    public final TextView tvTxtDayWarning;

    public final TextView tvTxtMonthWarning;

    public final TextView tvTxtSystemTip;

    public final TextView tvTxtWeekWarning;

    /**
     * Starts with every bit set, so hasPendingBindings() is true before any invalidateAll().
     */
    private long mDirtyFlags = -1;

    public KingUserCenterWarningSystemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.editDayMoneyWarning = (EditText) bindings[9];
        this.editMonthMoneyWarning = (EditText) bindings[15];
        this.editWeekMoneyWarning = (EditText) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, so binding the same view again throws.
        this.rootLayout.setTag(null);
        this.rlDayMoneyWarning = (RelativeLayout) bindings[7];
        this.rlMoneyInfoWarning = (RelativeLayout) bindings[6];
        this.rlMonthMoneyWarning = (RelativeLayout) bindings[13];
        this.rlSwitchWarning = (RelativeLayout) bindings[1];
        this.rlTipWarning = (RelativeLayout) bindings[3];
        this.rlWeekMoneyWarning = (RelativeLayout) bindings[10];
        this.tbWarningSystem = (ToggleButton) bindings[2];
        this.tvContentSystemTip = (TextView) bindings[5];
        this.tvResetWarning = (TextView) bindings[17];
        this.tvSaveWarning = (TextView) bindings[16];
        this.tvTxtDayWarning = (TextView) bindings[8];
        this.tvTxtMonthWarning = (TextView) bindings[14];
        this.tvTxtSystemTip = (TextView) bindings[4];
        this.tvTxtWeekWarning = (TextView) bindings[11];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Turns the initial -1 into 1 and schedules the first executeBindings().
        invalidateAll();
    }

    /**
     * The flag is written under the lock and requestRebind() is called after the lock is released, so requestRebind()
     * never runs while this object is locked.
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
            // The flag is read under the same lock that invalidateAll() and executeBindings() use,
            // so the 64-bit value is never seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen in one locked step. An invalidateAll() that lands
            // after the reset therefore sets the flag again and requests another rebind, instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static KingUserCenterWarningSystemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or this root after an earlier binding cleared its tag, fails
        // here with a RuntimeException that shows the tag found.
        if (!"layout/fragment_king_user_center_warning_system_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KingUserCenterWarningSystemBinding(bindingComponent, view);
    }
}
