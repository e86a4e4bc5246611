/*
 * Binds the layout tagged "layout/king_order_pay_select_pay_type_layout_0". It has a title row
 * with a close icon, and a recycler view named payLists between two divider views. Below them is a
 * bottom area with a money label and a commit RevealButton. No data expressions are bound. The
 * constructor fills the fields from mapBindings, and mDirtyFlags under the instance lock tracks
 * whether a rebind is scheduled.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class OrderPaySelectPayTypeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ten ids map to slots 1 through 10, one for each public field, and the private root takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RevealButton btnCommitPay;
    public final ImageView ivClose;
    public final View line1;
    public final View line2;
    public final LinearLayout llMoneyRoot;
    public final StoneRecyclerView payLists;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlBottonRoot;
    public final RelativeLayout rlRoot;
    public final TextView tvMoney;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.pay_lists, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.rl_botton_root, 7);
        sViewsWithIds.put(R.id.ll_money_root, 8);
        sViewsWithIds.put(R.id.tv_money, 9);
        sViewsWithIds.put(R.id.btn_commit_pay, 10);
    }

    public OrderPaySelectPayTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 11 covers slots 0 through 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCommitPay = (RevealButton) bindings[10];
        this.ivClose = (ImageView) bindings[3];
        this.line1 = (View) bindings[4];
        this.line2 = (View) bindings[6];
        this.llMoneyRoot = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is cleared so it does not stay on the view after capture.
        this.rootLayout.setTag(null);
        this.payLists = (StoneRecyclerView) bindings[5];
        this.rlBottonRoot = (RelativeLayout) bindings[7];
        this.rlRoot = (RelativeLayout) bindings[1];
        this.tvMoney = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        // Links the binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Flag 1 marks everything dirty; executeBindings resets it to 0.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first rebind pass has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions to bind; only the dirty flags are cleared.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static OrderPaySelectPayTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this tag, including one whose tag is null, makes bind throw.
        if ("layout/king_order_pay_select_pay_type_layout_0".equals(view.getTag())) {
            return new OrderPaySelectPayTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
