/*
 * Binds the home_menu_item layout's icon, three text views and RelativeLayout root to public final
 * fields in one mapBindings pass. bind accepts only a view tagged with this layout's string. The
 * constructor then attaches the binding and schedules a rebind. With no expressions bound, that
 * rebind only clears the dirty flag, which hasPendingBindings reads under the same lock.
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

public class HomeMenuItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivItemIcon;
    private long mDirtyFlags;
    /**
     * Public, so callers get the root as a RelativeLayout without a cast.
     */
    public final RelativeLayout rootLayout;
    public final TextView tvItemDescribe;
    public final TextView tvItemName;
    public final TextView tvLotteryRemark;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_icon, 1);
        sViewsWithIds.put(R.id.tv_item_name, 2);
        sViewsWithIds.put(R.id.tv_item_describe, 3);
        sViewsWithIds.put(R.id.tv_lottery_remark, 4);
    }

    public HomeMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0, then the four ids from sViewsWithIds at 1 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivItemIcon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag that bind matched means a repeat bind on this view throws.
        this.rootLayout.setTag(null);
        this.tvItemDescribe = (TextView) bindings[3];
        this.tvItemName = (TextView) bindings[2];
        this.tvLotteryRemark = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any value other than 0 would do, since hasPendingBindings checks only for nonzero.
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
            // After this reset, hasPendingBindings returns false until invalidateAll sets the
            // flag again.
            this.mDirtyFlags = 0;
        }
    }

    public static HomeMenuItemBinding bind(View view, DataBindingComponent component) {
        if ("layout/home_menu_item_0".equals(view.getTag())) {
            return new HomeMenuItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
