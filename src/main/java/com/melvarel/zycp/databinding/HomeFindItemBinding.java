/*
 * Binds a small item layout: the root RelativeLayout, two images and a text view go into fields
 * through the id-to-slot table. One dirty-flag long records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it. bind builds the binding only for a root
 * view tagged with this layout.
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

public class HomeFindItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivCyqNew;
    public final ImageView ivIcon;
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final TextView tvName;

    static {
        // Slots 1 to 3 map to ivIcon, tvName and ivCyqNew in the constructor.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_cyq_new, 3);
    }

    public HomeFindItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus three mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCyqNew = (ImageView) bindings[3];
        this.ivIcon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below attaches the binding to it.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching the count of 0 passed to the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing here ends the pending state until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static HomeFindItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and the exception is thrown with the tag in its
        // message.
        if ("layout/king_home_find_item_0".equals(view.getTag())) {
            return new HomeFindItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
