/*
 * Binds the fragment_rengou layout, a LinearLayout root holding a RelativeLayout, two text views
 * and a StoneRecyclerView, to fields in one mapBindings pass. bind checks the root's layout tag.
 * The constructor copies each slot, attaches the binding and schedules a rebind. No expressions
 * are bound, so the lock-guarded dirty flag only marks a pending rebind.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class RengouBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final StoneRecyclerView recyclerView;
    public final RelativeLayout rlRoot;
    private final LinearLayout rootLayout;
    public final TextView tvCount;
    public final TextView tvMoney;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public RengouBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0, then rl_root, tv_count, tv_money and recyclerView at 1 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag that bind checked means a second bind on this view throws.
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[4];
        // rlRoot is the child with id rl_root at slot 1, not the root view in slot 0.
        this.rlRoot = (RelativeLayout) bindings[1];
        this.tvCount = (TextView) bindings[2];
        this.tvMoney = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RengouBinding bind(View view, DataBindingComponent component) {
        if ("layout/fragment_rengou_0".equals(view.getTag())) {
            return new RengouBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
