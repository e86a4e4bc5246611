/*
 * Wraps a layout whose root is a StoneRecyclerView, so mapBindings returns one slot that becomes
 * the only field. bind checks the fragment_red_people_list tag. The constructor attaches the
 * binding and schedules a rebind, which only clears the dirty flag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;

public class RedPeopleListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since only the root, at slot 0, is mapped; no child carries an id to look up.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final StoneRecyclerView recyclerView;

    public RedPeopleListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.recyclerView = (StoneRecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // The recycler view is the root, so this drops the tag that bind matched; binding the same
        // view again throws.
        this.recyclerView.setTag(null);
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

    public static RedPeopleListBinding bind(View view, DataBindingComponent component) {
        if ("layout/fragment_red_people_list_0".equals(view.getTag())) {
            return new RedPeopleListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
