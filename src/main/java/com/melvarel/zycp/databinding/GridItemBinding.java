/*
 * Binds the two views of the grid_item layout, an image and a select button, to final fields found
 * once through mapBindings from the root. bind checks the root's layout tag before building, and
 * the constructor schedules a first rebind. With no bound expressions, the dirty flag only tracks
 * whether that rebind has run.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;

public class GridItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView idItemImage;
    public final ImageButton idItemSelect;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_item_image, 1);
        sViewsWithIds.put(R.id.id_item_select, 2);
    }

    public GridItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: 0 for the root, then 1 and 2 from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.idItemImage = (ImageView) bindings[1];
        this.idItemSelect = (ImageButton) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched, so calling bind on the same view again throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after the flag is set to 1 and the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings take, so the
        // answer matches the last write.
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

    public static GridItemBinding bind(View view, DataBindingComponent component) {
        // Any other tag, null included, falls through to the RuntimeException.
        if ("layout/grid_item_0".equals(view.getTag())) {
            return new GridItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
