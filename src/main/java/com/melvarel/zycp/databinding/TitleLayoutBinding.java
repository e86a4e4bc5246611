/*
 * Binds the two-text title layout tagged "layout/item_title_layout_0". mapBindings fills a 3-slot
 * array (root, tv_name, tv_right), the constructor casts the slots into fields, and one
 * lock-guarded dirty flag drives invalidateAll, hasPendingBindings and executeBindings.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class TitleLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * -1 at start, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    public final TextView tvName;
    public final TextView tvRight;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
    }

    public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root slot 0 plus the two mapped IDs.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag so that setRootTag can attach this binding to the root.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvRight = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flag inside the lock and requests the rebind outside it, so the monitor covers
     * only the write.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 report pending; only 0 does not.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables, so only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the check and reaches the exception.
        if ("layout/item_title_layout_0".equals(view.getTag())) {
            return new TitleLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
