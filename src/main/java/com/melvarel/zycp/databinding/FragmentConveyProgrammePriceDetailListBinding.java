/*
 * Gives typed access to a layout with a RelativeLayout root, a RelativeLayout row and a
 * StoneRecyclerView. The constructor maps three slots, casts each to its field, and marks the
 * binding dirty. No variables are bound, so executeBindings only clears the flag. bind() checks
 * the root's tag before building the binding.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentConveyProgrammePriceDetailListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 go to the row and the list; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_time_price_convey_programme, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final StoneRecyclerView recyclerView;
    /**
     * rlTimePrice is read from the rl_time_price_convey_programme slot, so to trace a view, match
     * it by slot index rather than by field name.
     */
    public final RelativeLayout rlTimePrice;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentConveyProgrammePriceDetailListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two ids; this count must follow the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[2];
        this.rlTimePrice = (RelativeLayout) bindings[1];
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
            // True until executeBindings runs after construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentConveyProgrammePriceDetailListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's name throws.
        if (!"layout/fragment_convey_programme_price_detail_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConveyProgrammePriceDetailListBinding(bindingComponent, view);
    }
}
