/*
 * Binds a layout tracked only by its FrameLayout root, held in the single slot that mapBindings
 * returns because there is no id table. Construction clears the root's layout tag, attaches the
 * binding to the root and requests a rebind. invalidateAll sets one dirty bit, hasPendingBindings
 * reports it, and executeBindings resets it to zero under the same lock. bind throws
 * RuntimeException for a view not tagged with this layout's name.
 */
package com.stone.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewLoadMoreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;


    private long dirtyFlags = -1;

    public ViewLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The layout marker tag is removed from the root once mapping has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewLoadMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLoadMoreBinding(bindingComponent, view);
    }
}
