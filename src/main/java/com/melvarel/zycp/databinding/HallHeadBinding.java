/*
 * Binds the header layout that HallLayoutBinding nests in its collapsing toolbar, exposing four
 * group layouts, a title row and a recycler view as fields. The constructor walks the root into a
 * seven-slot array, casts each slot, records itself on the root and marks itself dirty.
 * mDirtyFlags, held under this object's lock, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class HallHeadBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout lianHeiLayout;
    public final LinearLayout lianHongLayout;
    public final StoneRecyclerView recyclerView;
    public final LinearLayout shaiDanLayout;
    public final LinearLayout titleRootLayout;
    public final LinearLayout winDanLayout;
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title_root, 1);
        sViewsWithIds.put(R.id.ll_win_dan, 2);
        sViewsWithIds.put(R.id.ll_lian_hong, 3);
        sViewsWithIds.put(R.id.ll_lian_hei, 4);
        sViewsWithIds.put(R.id.ll_shai_dan, 5);
        // Six ids fill slots 1 to 6. With the root at 0, the array has 7 entries.
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public HallHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so no slot holds a nested binding.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.lianHeiLayout = (LinearLayout) bindings[4];
        this.lianHongLayout = (LinearLayout) bindings[3];
        this.shaiDanLayout = (LinearLayout) bindings[5];
        this.titleRootLayout = (LinearLayout) bindings[1];
        this.winDanLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The other views are found through the id table.
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[6];
        setRootTag(root);
        // When nested, HallLayoutBinding calls invalidateAll here again from its own
        // invalidateAll.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 1. hasPendingBindings tests only for nonzero, so both
            // read as pending.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // After this, a parent's hasPendingBindings no longer sees pending work from this
            // binding.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HallHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws with the tag in the message.
        if ("layout/king_chao_dan_hall_head_layout_0".equals(view.getTag())) {
            return new HallHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
