/*
 * Binds a section header layout: the constructor places the root, a text view and an arrow image
 * into fields, and a dirty-flag long records whether a rebind is pending. With no includes,
 * invalidateAll, hasPendingBindings and executeBindings work on this object's flags alone, and
 * bind checks the root's layout tag before constructing.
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

public class CommendMatchListHeadBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because this layout declares no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivArrow;
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final TextView textSection;

    static {
        // Each id maps to the array slot read back in the constructor, e.g. R.id.iv_arrow to slot
        // 2 for ivArrow.
        sViewsWithIds.put(R.id.text_section, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }

    public CommendMatchListHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below attaches this binding in its place.
        this.rootLayout.setTag(null);
        this.textSection = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With a count of 0 passed to the superclass, the flag is 1 << 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            // Any nonzero flag value counts as pending, including the initial -1 seen before
            // invalidateAll runs.
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing here makes hasPendingBindings return false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static CommendMatchListHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this check and the exception is thrown instead.
        if ("layout/king_commend_match_list_head_layout_0".equals(view.getTag())) {
            return new CommendMatchListHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
