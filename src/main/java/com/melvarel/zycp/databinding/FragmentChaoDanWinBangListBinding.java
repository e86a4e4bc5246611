/*
 * Gives typed access to a layout whose root view is itself a StoneRecyclerView, so only one slot
 * exists. The constructor maps that slot, clears its tag and marks the binding dirty. No variables
 * are bound, so executeBindings only clears the flag. bind() rejects views tagged for any other
 * layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;

public class FragmentChaoDanWinBangListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id table is needed: the single view is the root and is reached through slot 0.
        sViewsWithIds = null;
    }

    public final StoneRecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public FragmentChaoDanWinBangListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Slot 0 is the root, so recyclerView is the same view passed in as root.
        this.recyclerView = (StoneRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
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
        synchronized (this) {
            // Non-zero from construction until executeBindings clears it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentChaoDanWinBangListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws.
        if (!"layout/fragment_chao_dan_win_bang_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChaoDanWinBangListBinding(bindingComponent, view);
    }
}
