/*
 * Binds the views of the layout tagged "layout/jczq_rqspf_bet_panel_0": a header with tvRqNum and
 * ivIsdg, then three LinearLayout cells (win, ping, lose), each holding a result name and an sp
 * text. The constructor fills a 12-slot array through mapBindings and sViewsWithIds and casts each
 * slot into a field; rootLayout stays private here. The dirty flag is read and written only under
 * the instance lock, by invalidateAll, hasPendingBindings and executeBindings, and bind is the
 * checked entry point.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class JczqRqspfBetPanelBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots are given out cell by cell: win takes 3 to 5, ping takes 6 to 8 and lose takes 9 to
     * 11, each in the order container, result name, sp text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivIsdg;
    private final LinearLayout rootLayout;
    public final TextView tvBetLoseResultName;
    public final TextView tvBetPingResultName;
    public final TextView tvBetWinResultName;
    public final LinearLayout loseLayout;
    private long mDirtyFlags = -1;
    public final TextView tvLoseSp;
    public final LinearLayout pingLayout;
    public final TextView tvPingSp;
    public final TextView tvRqNum;
    public final LinearLayout winLayout;
    public final TextView tvWinSp;

    static {
        sViewsWithIds.put(R.id.tv_rq_num, 1);
        sViewsWithIds.put(R.id.iv_isdg, 2);
        sViewsWithIds.put(R.id.tv_win_item, 3);
        sViewsWithIds.put(R.id.tv_bet_win_result_name, 4);
        sViewsWithIds.put(R.id.tv_win_sp, 5);
        sViewsWithIds.put(R.id.tv_ping_item, 6);
        sViewsWithIds.put(R.id.tv_bet_ping_result_name, 7);
        sViewsWithIds.put(R.id.tv_ping_sp, 8);
        sViewsWithIds.put(R.id.tv_lose_item, 9);
        sViewsWithIds.put(R.id.tv_bet_lose_result_name, 10);
        sViewsWithIds.put(R.id.tv_lose_sp, 11);
    }

    public JczqRqspfBetPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: slot 0 for the root plus the 11 mapped IDs.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivIsdg = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind matched on, before setRootTag stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        this.tvBetLoseResultName = (TextView) bindings[10];
        this.tvBetPingResultName = (TextView) bindings[7];
        this.tvBetWinResultName = (TextView) bindings[4];
        this.loseLayout = (LinearLayout) bindings[9];
        this.tvLoseSp = (TextView) bindings[11];
        this.pingLayout = (LinearLayout) bindings[6];
        this.tvPingSp = (TextView) bindings[8];
        this.tvRqNum = (TextView) bindings[1];
        this.winLayout = (LinearLayout) bindings[3];
        this.tvWinSp = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 inside the lock and calls requestRebind once the lock is released, so the
     * monitor is held only for the write.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 (fresh) and for 1 (invalidated); false only once executeBindings has
            // stored 0.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables, so only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static JczqRqspfBetPanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or a different one such as the spf panel's tag, goes to the exception
        // instead of building a binding over the wrong view tree.
        if ("layout/jczq_rqspf_bet_panel_0".equals(view.getTag())) {
            return new JczqRqspfBetPanelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
