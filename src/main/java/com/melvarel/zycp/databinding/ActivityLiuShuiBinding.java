/*
 * Exposes the tab strip, divider and recycler list of one activity layout as public fields, so
 * callers can use them without looking up views. The constructor walks the view tree once and then
 * marks the binding dirty through invalidateAll. The later executeBindings pass only clears that
 * mark, because no values are bound to views. Callers get an instance through bind(), which
 * accepts only a root whose tag names this layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ActivityLiuShuiBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View divider;
    public final StoneRecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        // Each key is a view id and each value is its slot in the array returned by mapBindings;
        // slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_title, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public ActivityLiuShuiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 4 covers the root at slot 0 plus slots 1 to 3 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, and setRootTag then attaches this binding to
        // the root instead.
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[3];
        this.tabLayout = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 set in the constructor; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityLiuShuiBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag is accepted; any other tag, including null, throws.
        if ("layout/activity_liu_shui_0".equals(view.getTag())) {
            return new ActivityLiuShuiBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
