/*
 * Binds a RelativeLayout root that includes a top-bar layout and also holds a FrameLayout found by
 * id. Slot 1 of the mapped array is the included layout's binding, typed as
 * LiveLandscapeTopBinding, and slot 2 is the frame. invalidateAll(), hasPendingBindings() and
 * executeBindings() each also act on that child binding, so the two bindings are marked, queried
 * and run together.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;

public class LiveLandscapeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout maskLayer;
    public final LiveLandscapeTopBinding topLayout;

    public final RelativeLayout root;
    private long dirtyFlags = -1;
    static {
        // Three slots: the root at 0, the included top layout at 1, and the id-mapped frame at 2;
        // the include is attached under slot 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"live_landscape_top_layout"}, new int[]{1}, new int[]{R.layout.live_landscape_top_layout});
        sViewsWithIds = new SparseIntArray();
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.id_land_live_push_mask_layer, 2);
    }
    public LiveLandscapeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.maskLayer = (FrameLayout) bindings[2];
        // This cast needs the include to bind as LiveLandscapeTopBinding, whose bind() checks the
        // same layout name listed in sIncludes.
        this.topLayout = (LiveLandscapeTopBinding) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag means a later bind() on this root view fails the tag check.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks pending; the top bar is invalidated right after, so it
            // requests its own rebind too.
            dirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this flag or the top bar's flag is nonzero; false only when both are
        // clear.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The top bar's bindings run inside this pass, after the local flag has been cleared.
        topLayout.executePendingBindings();
    }
    public static LiveLandscapeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout passes; any other tag throws.
        if (!"layout/live_landscape_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveLandscapeBinding(bindingComponent, view);
    }

}
