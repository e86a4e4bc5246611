/*
 * Binds the home_active_menu_layout root and its one RoundImageView to fields in a single
 * mapBindings pass. bind guards construction with a layout-tag check. The constructor then
 * schedules a rebind, which only clears the dirty flag because no expressions are bound.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.RoundImageView;

public class HomeActiveMenuLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final RoundImageView image;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public HomeActiveMenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: the root at 0 and the image at 1, the only id in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (RoundImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag that bind checked makes a repeat bind on this view throw.
        this.rootLayout.setTag(null);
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
            // Reset under the lock, so hasPendingBindings reports false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static HomeActiveMenuLayoutBinding bind(View view, DataBindingComponent component) {
        if ("layout/home_active_menu_layout_0".equals(view.getTag())) {
            return new HomeActiveMenuLayoutBinding(component, view);
        }
        // Reached for any mismatched or null tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
