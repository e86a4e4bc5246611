/*
 * Exposes an ImageView and a TextView under a RelativeLayout root, mapped into a three-slot array.
 * LiveLandscapeBinding includes it as a child and forwards invalidateAll(), hasPendingBindings()
 * and executePendingBindings() to it. It can also be bound alone through bind(), which accepts
 * only the top-layout tag. Its own executeBindings() only clears dirtyFlags and sets no view
 * values.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveLandscapeTopBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView closeIcon;

    public final RelativeLayout root;
    public final TextView leagueName;
    /**
     * -1 is nonzero, so the binding reads as pending until invalidateAll() sets 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.iv_phone_live_close, 1);
        sViewsWithIds.put(R.id.tv_league_live_name, 2);
    }
    public LiveLandscapeTopBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0, the image at 1 and the text at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.closeIcon = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Once the tag is cleared, bind() on this root view throws.
        this.root.setTag(null);
        this.leagueName = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x1; this runs both from the constructor and from the parent's
            // invalidateAll().
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent's hasPendingBindings() calls this as well, so a dirty top bar makes the parent dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a concurrent invalidateAll() from being lost between
            // the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LiveLandscapeTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be this layout's string; the parent includes the same layout name, so an
        // included instance matches it.
        if (!"layout/live_landscape_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveLandscapeTopBinding(bindingComponent, view);
    }
}
