/*
 * Wraps a layout whose only view is its root, a project text view, so there is no id table and
 * mapBindings returns a single slot. The root gets its tag cleared and this binding attached, then
 * is marked dirty. The binding methods track one flag and bind no values.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melvarel.zycp.view.TextViewFixTouchConsume;

public class ForumDetailsTwoCellBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only view, and it is always slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextViewFixTouchConsume textViewFixTouchConsume;
    private long mDirtyFlags = -1;

    public ForumDetailsTwoCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textViewFixTouchConsume = (TextViewFixTouchConsume) bindings[0];
        // Clears the layout tag on the text view, which is also the root passed to setRootTag.
        this.textViewFixTouchConsume.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one invalidate bit and schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    // Only the flag is reset; the text view is left unchanged.
                    mDirtyFlags = 0;
            }
            // batch finished
    }

    public static ForumDetailsTwoCellBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tag must match this layout, or a RuntimeException is thrown.
        if (!"layout/forum_details_two_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailsTwoCellBinding(bindingComponent, view);
    }

}
