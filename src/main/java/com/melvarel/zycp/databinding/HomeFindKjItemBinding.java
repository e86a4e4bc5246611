/*
 * Binds an item layout of five slots: the root RelativeLayout, an image, a LinearLayout and two
 * text views, found through the id-to-slot table. One long of dirty flags records a pending
 * rebind; the constructor calls invalidateAll, hasPendingBindings reads the flags and
 * executeBindings clears them. bind constructs the binding only from a root view carrying this
 * layout's tag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class HomeFindKjItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because there are no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivFindIcon;
    public final LinearLayout llFindDetails;
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final TextView tvFindIssue;
    public final TextView tvKjjg;

    static {
        // Slot numbers match the constructor's indexes; R.id.tv_kjjg is slot 2, stored as tvKjjg.
        sViewsWithIds.put(R.id.iv_find_icon, 1);
        sViewsWithIds.put(R.id.tv_kjjg, 2);
        sViewsWithIds.put(R.id.tv_find_issue, 3);
        sViewsWithIds.put(R.id.ll_find_details, 4);
    }

    public HomeFindKjItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus four mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivFindIcon = (ImageView) bindings[1];
        this.llFindDetails = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.tvFindIssue = (TextView) bindings[3];
        this.tvKjjg = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Overwrites the initial -1. hasPendingBindings() reports pending until executeBindings() zeroes the flags.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending.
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
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost
            // in between.
            this.mDirtyFlags = 0;
        }
    }

    public static HomeFindKjItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other or missing tag reaches the exception, which reports the tag found.
        if ("layout/king_home_find_kj_item_0".equals(view.getTag())) {
            return new HomeFindKjItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
