/*
 * Wraps a layout whose root is itself the Banner, so one mapBindings pass yields a single slot,
 * used as the only field. bind checks the layout tag, and the constructor schedules a rebind that
 * only clears the dirty flag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.youth.banner.Banner;

public class HomeTopBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child views carry ids; only the root, at slot 0, is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final Banner banner;
    private long mDirtyFlags;

    public HomeTopBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.banner = (Banner) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // The banner is the root, so this clears the tag that bind checked, and a second bind on
        // it throws.
        this.banner.setTag(null);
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

    public static HomeTopBannerBinding bind(View view, DataBindingComponent component) {
        if ("layout/home_top_banner_0".equals(view.getTag())) {
            return new HomeTopBannerBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
