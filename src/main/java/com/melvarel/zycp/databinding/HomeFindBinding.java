/*
 * Binds the layout tagged "layout/king_home_find_layout_0" to a recycler view and a bar container,
 * with no bound expressions. The constructor locates the views by id through mapBindings, and
 * mDirtyFlags, guarded by the instance lock, tracks whether a rebind is pending.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class HomeFindBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Two ids map to slots 1 and 2; with the root at slot 0, mapBindings needs an array of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final StoneRecyclerView recyclerView;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlBar;

    static {
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public HomeFindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The root is kept only in a private field here, and its binding tag is cleared once it is
        // captured.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[2];
        this.rlBar = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 1 and schedules a rebind; because there are no expressions, that pass only clears
     * the flag.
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

    public static HomeFindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, falls through to the exception below.
        if ("layout/king_home_find_layout_0".equals(view.getTag())) {
            return new HomeFindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
