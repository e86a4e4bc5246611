/*
 * Binds a layout whose root is a swipe-refresh view. Inside it, a collapsing toolbar hosts an
 * included header, whose child binding is exposed as headLayout. The constructor maps seven slots,
 * where slot 2 is the child binding, then records itself on the root and marks itself dirty.
 * invalidateAll marks this binding and the child, hasPendingBindings is true if either is dirty,
 * and executeBindings clears this binding's flags and then runs the child's pending bindings.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class HallLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final HallHeadBinding headLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final StoneRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tableTitle;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(7);
        // The include sits inside slot 1, the collapsing toolbar, and its binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"king_chao_dan_hall_head_layout"}, new int[]{2}, new int[]{R.layout.king_chao_dan_hall_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.table_title, 5);
        // Four ids take slots 3 to 6. Slot 0 is the root, 1 the include host and 2 the nested
        // binding, which gives 7.
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public HallLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 reserves one observed-field slot in the base class.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        // Slot 1 has no id entry. Its tag is cleared like the root's.
        this.collapsingToolbar.setTag(null);
        // Slot 2 is a HallHeadBinding, not a view.
        this.headLayout = (HallHeadBinding) bindings[2];
        this.coordinatorLayout = (CoordinatorLayout) bindings[3];
        this.recyclerView = (StoneRecyclerView) bindings[6];
        // The swipe-refresh view is the root in slot 0, so no separate root field is kept.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.tableTitle = (TabLayout) bindings[5];
        setRootTag(root);
        // Must come after headLayout is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Cascades so the nested header also reads as pending.
        this.headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after this binding's lock is released, so at most one binding's lock is held at
        // a time.
        if (this.headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, after this binding's flags are
        // cleared.
        this.headLayout.executePendingBindings();
    }

    public static HallLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, and the message names the tag.
        if ("layout/king_chao_dan_hall_layout_0".equals(view.getTag())) {
            return new HallLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
