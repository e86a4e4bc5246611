/*
 * Binds a layout that consists of one StoneRecyclerView as its root and exposes it through
 * recyclerView. mapBindings() has neither includes nor an id table to work from, so it returns a
 * one-slot array holding the root. invalidateAll() sets the dirty flag and requests a rebind,
 * hasPendingBindings() reports the flag, and executeBindings() zeroes it without touching the
 * view.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;

public class FragmentChaoDanLianRedBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    public final StoneRecyclerView recyclerView;
    /**
     * Left null: the root is reached through slot 0, so no id lookup is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public FragmentChaoDanLianRedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 matches the single slot read below.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (StoneRecyclerView) bindings[0];
        // Removes the root's layout tag string, which setRootTag() below replaces with this
        // binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Called from the constructor as well, so a new binding starts with a rebind pending.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentChaoDanLianRedBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // A view inflated from either of the other single-recycler layouts has a different tag and
        // fails here with a RuntimeException.
        if (!"layout/fragment_chao_dan_lian_red_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChaoDanLianRedBinding(bindingComponent, view);
    }
}
