/*
 * Binds the layout tagged "layout/king_my_coupon_layout_0" to a recycler view and a bottom row
 * holding two RevealButton fields, with no data expressions. The constructor resolves the views
 * through mapBindings using the id table. mDirtyFlags under the instance lock records only whether
 * a rebind is pending.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.view.RevealButton;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class MyCouponBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RevealButton btnCancle;
    public final RevealButton btnCommit;
    public final LinearLayout llBottomRoot;
    private long mDirtyFlags = -1;
    /**
     * The root layout is kept private; callers reach it through the binding's root view instead.
     */
    private final RelativeLayout rootLayout;
    public final StoneRecyclerView recyclerView;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.ll_bottom_root, 2);
        sViewsWithIds.put(R.id.btn_cancle, 3);
        sViewsWithIds.put(R.id.btn_commit, 4);
    }

    public MyCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array of 5: the root at slot 0 plus the four id-mapped slots 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCancle = (RevealButton) bindings[3];
        this.btnCommit = (RevealButton) bindings[4];
        this.llBottomRoot = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag and asks for a rebind, and that rebind just clears the flag again.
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

    public static MyCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this exact tag, or a RuntimeException is thrown.
        if ("layout/king_my_coupon_layout_0".equals(view.getTag())) {
            return new MyCouponBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
