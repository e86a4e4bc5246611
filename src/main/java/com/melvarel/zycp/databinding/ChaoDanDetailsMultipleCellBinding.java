/*
 * Holds the two views of the king_chao_dan_details_multiple_cell layout: the root at slot 0 and a
 * TextView at slot 1, which the static block maps from R.id.tv_multiple. The constructor fills a
 * 2-slot array, casts both entries and then schedules a pass with invalidateAll(). That pass only
 * clears the flag, since nothing is bound by expression.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ChaoDanDetailsMultipleCellBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;
    public final TextView multipleText;
    /**
     * All ones until the constructor's invalidateAll() sets it to 0x1. executeBindings() then
     * resets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_multiple, 1);
    }


    public ChaoDanDetailsMultipleCellBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 2 slots: the root found by its tag, and R.id.tv_multiple at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multipleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Sets the 0x1 flag under the lock and then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Rejects any view whose tag is not this layout's marker, including a null tag, with a
     * RuntimeException.
     */
    public static ChaoDanDetailsMultipleCellBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/king_chao_dan_details_multiple_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChaoDanDetailsMultipleCellBinding(bindingComponent, view);
    }

}
