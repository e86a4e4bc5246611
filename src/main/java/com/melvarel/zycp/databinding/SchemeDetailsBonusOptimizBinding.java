/*
 * Binds a detail-section layout with an arrow icon, a progress bar, a list view and two nested
 * layouts, all exposed as fields except the private root. The constructor walks the root into a
 * six-slot array, casts each slot to its field, records itself on the root and marks itself dirty.
 * mDirtyFlags, guarded by this object's lock, is the only state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. bind is the checked entry point for a
 * view that is already inflated.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.stone.android.view.ForScrollViewListView;
import com.melvarel.zycp.R;

public class SchemeDetailsBonusOptimizBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowImage;
    public final LinearLayout contentLayout;
    public final ForScrollViewListView listView;
    public final LinearLayout optimizRootLayout;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bet_record_details_optimiz_root, 1);
        sViewsWithIds.put(R.id.optimiz_progressBar, 2);
        sViewsWithIds.put(R.id.iv_bet_record_details_optimiz_title_arrow, 3);
        sViewsWithIds.put(R.id.user_bet_record_details_optimiz_title_isContent, 4);
        // Five ids fill slots 1 to 5. With the root at slot 0, the array size below is 6.
        sViewsWithIds.put(R.id.lv_bet_record_details_optimiz_listview, 5);
    }

    public SchemeDetailsBonusOptimizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so no slot holds a nested binding.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrowImage = (ImageView) bindings[3];
        this.optimizRootLayout = (LinearLayout) bindings[1];
        this.listView = (ForScrollViewListView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is a LinearLayout. Its tag is cleared after mapping, and the field stays
        // private.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.contentLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        // Called after every field is set, so the queued rebind finds them assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks pending. The starting -1 becomes 1 here.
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
            // Copy and zero under the lock. hasPendingBindings reads false after this until the
            // next invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SchemeDetailsBonusOptimizBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws a RuntimeException that names the tag.
        if ("layout/king_chao_dan_scheme_details_bonus_optimiz_layout_0".equals(view.getTag())) {
            return new SchemeDetailsBonusOptimizBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
