/*
 * Wraps a one-text-view cell layout, giving callers the text view as a final field found once at
 * bind time. mapBindings returns a 2-slot array with the root at 0 and the text view at 1; the
 * root's marker tag is then cleared and setRootTag is called on it. mDirtyFlags, guarded by the
 * object lock, tracks whether a rebind is pending.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ItemExpertHomeHistoryCellBinding extends ViewDataBinding {

    private final RelativeLayout rootView;

    public final TextView tvHistoryExpertHome;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static{
        sViewsWithIds.put(R.id.tv_history_expert_home, 1);
    }
    private long mDirtyFlags = -1L;

    public ItemExpertHomeHistoryCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvHistoryExpertHome = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing inside one synchronized block means hasPendingBindings returns false
        // right after this runs, unless another thread calls invalidateAll after the block.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemExpertHomeHistoryCellBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_expert_home_history_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExpertHomeHistoryCellBinding(bindingComponent, view);
    }
}
