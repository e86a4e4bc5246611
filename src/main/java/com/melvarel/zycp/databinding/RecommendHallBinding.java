/*
 * Binds the fragment_recommend_hall layout's TabLayout and StoneRecyclerView, under a
 * RelativeLayout root, to public fields in one mapBindings pass. bind checks the root's layout tag
 * before construction. The constructor attaches the binding and schedules a rebind. No expressions
 * are bound, so the dirty flag only marks whether that rebind is pending.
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

public class RecommendHallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final StoneRecyclerView recyclerView;
    public final TabLayout tabLayout;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tab layout takes slot 1 and the recycler view slot 2; the field names differ from
        // these ids, so the constructor casts by slot.
        sViewsWithIds.put(R.id.table_recommend_hall_expert_recommend, 1);
        sViewsWithIds.put(R.id.rv_recommend_hall, 2);
    }

    public RecommendHallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1L sets every flag bit; invalidateAll below lowers the flags to 1 and schedules
        // the first rebind.
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag that bind checked makes a repeat bind on this view throw.
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[2];
        this.tabLayout = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // From here on, hasPendingBindings answers false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static RecommendHallBinding bind(View view, DataBindingComponent component) {
        if ("layout/fragment_recommend_hall_0".equals(view.getTag())) {
            return new RecommendHallBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
