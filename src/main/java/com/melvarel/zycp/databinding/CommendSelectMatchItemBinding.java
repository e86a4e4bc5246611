/*
 * Binds a selectable match item layout: the constructor places a root, a details container, three
 * text views and a StoneRecyclerView into fields using the id-to-slot table. With no includes,
 * dirty tracking lives in one long that invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears. bind guards construction with a layout tag check.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class CommendSelectMatchItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Null since there are no included layouts; mapBindings uses only sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    public final StoneRecyclerView recyclerView;
    public final RelativeLayout rlCommendDetails;
    private final RelativeLayout rootLayout;
    public final TextView tvCommendChuanGuan;
    public final TextView tvCommendDetails;
    public final TextView tvCommendPlay;

    static {
        // Slot numbers are the array indexes read in the constructor; R.id.rl_commend_details_root
        // is slot 1, stored as rlCommendDetails.
        sViewsWithIds.put(R.id.rl_commend_details_root, 1);
        sViewsWithIds.put(R.id.tv_commend_details, 2);
        sViewsWithIds.put(R.id.tv_commend_chuan_guan, 3);
        sViewsWithIds.put(R.id.tv_commend_play, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public CommendSelectMatchItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.recyclerView = (StoneRecyclerView) bindings[5];
        this.rlCommendDetails = (RelativeLayout) bindings[1];
        this.tvCommendChuanGuan = (TextView) bindings[3];
        this.tvCommendDetails = (TextView) bindings[2];
        this.tvCommendPlay = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching the count of 0 passed to the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and reset happen under one lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CommendSelectMatchItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag reaches the exception, which reports the tag found.
        if ("layout/king_commend_select_match_item_0".equals(view.getTag())) {
            return new CommendSelectMatchItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
