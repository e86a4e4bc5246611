/*
 * Wraps the fragment_niurenbang layout, whose root is itself a StoneRecyclerView, in a typed
 * binding. bind() checks the root's layout tag, and the constructor asks mapBindings for a
 * one-slot array holding just that root. No variables are bound, so mDirtyFlags is the only state:
 * set by invalidateAll() and cleared by executeBindings().
 */
package com.melvarel.zycp.databinding;

import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;

public class NiurenbangBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Null because the root is the only bound view, and it occupies slot 0 without needing an id
     * entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final StoneRecyclerView niurenbangRecyclerView;

    /**
     * Every bit is set, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1;

    public NiurenbangBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 leaves room for the root only.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is the recycler view, so the layout's top element must be a
        // StoneRecyclerView for this cast to succeed.
        this.niurenbangRecyclerView = (StoneRecyclerView) bindings[0];
        // Clears the tag that bind() checked, so binding this view again throws.
        this.niurenbangRecyclerView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings().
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
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static NiurenbangBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag passes; any other, including one already
        // bound, throws with the tag it had.
        if (!"layout/fragment_niurenbang_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NiurenbangBinding(bindingComponent, view);
    }
}
