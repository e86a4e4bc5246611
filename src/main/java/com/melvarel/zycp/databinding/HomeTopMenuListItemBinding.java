/*
 * Binds the home_top_menu_list_item layout, an image and a text view under a RelativeLayout root,
 * to fields in one mapBindings pass. bind admits only a view with this layout's tag. The
 * constructor attaches the binding and schedules a rebind, whose only effect is clearing the dirty
 * flag that hasPendingBindings reads.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class HomeTopMenuListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivServiceItem;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final TextView tvServiceItem;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_service_item, 1);
        sViewsWithIds.put(R.id.tv_service_item, 2);
    }

    public HomeTopMenuListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit stays set until invalidateAll lowers the flags to 1.
        this.mDirtyFlags = -1L;
        // Three slots: the root at 0, the image at 1 and the text at 2, matching sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivServiceItem = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removing the tag that bind checked means bind on this same view throws afterwards.
        this.rootLayout.setTag(null);
        this.tvServiceItem = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, with the flag already 1.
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

    public static HomeTopMenuListItemBinding bind(View view, DataBindingComponent component) {
        if ("layout/home_top_menu_list_item_0".equals(view.getTag())) {
            return new HomeTopMenuListItemBinding(component, view);
        }
        // A null or foreign tag lands here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
