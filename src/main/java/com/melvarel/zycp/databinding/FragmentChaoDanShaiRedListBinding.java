/*
 * Gives typed access to a layout whose LinearLayout root holds one GridView. The constructor maps
 * two slots, root and grid, casts them, and marks the binding dirty. With no bound variables,
 * executeBindings only clears that flag. bind() accepts a view only when its tag names this
 * layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;

public class FragmentChaoDanShaiRedListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the grid has an id-based slot, 1; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_black_people_chao_dan, 1);
    }

    public final GridView gvChaoDan;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentChaoDanShaiRedListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root and the grid; add one for each new id entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gvChaoDan = (GridView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag checked by bind(); setRootTag then links this binding to the root.
        this.rootLayout.setTag(null);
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
            // Stays true until executeBindings resets the flags.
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

    public static FragmentChaoDanShaiRedListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's name throws here.
        if (!"layout/fragment_chao_dan_shai_red_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChaoDanShaiRedListBinding(bindingComponent, view);
    }
}
