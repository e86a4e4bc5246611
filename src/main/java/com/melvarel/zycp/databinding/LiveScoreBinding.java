/*
 * Gives typed access to a RelativeLayout, two TextViews, two ImageViews and a FrameLayout of the
 * fragment_live_score layout. bind() checks the root tag, and the constructor fills a seven-slot
 * array through mapBindings and casts each slot. mDirtyFlags alone tracks pending binding work,
 * because no variables are bound.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 1 to 6 index the array from mapBindings, and slot 0 is the root, which gives the count
     * 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.iv_title_right_filter2, 2);
        sViewsWithIds.put(R.id.tv_football, 3);
        sViewsWithIds.put(R.id.tv_basketball, 4);
        sViewsWithIds.put(R.id.iv_title_right_three_point2, 5);
        sViewsWithIds.put(R.id.fl_fragment, 6);
    }

    public final FrameLayout flFragment;
    public final ImageView ivTitleRightFilter;
    public final ImageView ivTitleRightThreePoint;
    public final RelativeLayout rlTitleBar;

    /**
     * Unlike several bindings alongside it, the root field is public, so callers can reach the
     * RelativeLayout directly.
     */
    public final RelativeLayout rootLayout;
    public final TextView tvBasketball;
    public final TextView tvFootball;

    /**
     * All bits are set initially, so hasPendingBindings() is true until executeBindings() clears them.
     */
    private long mDirtyFlags = -1;

    public LiveScoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag that bind() checked makes a second bind() on this view throw.
        this.rootLayout.setTag(null);
        this.flFragment = (FrameLayout) bindings[6];
        // The ids end in 2 but the fields do not: iv_title_right_filter2 at slot 2 becomes
        // ivTitleRightFilter, and iv_title_right_three_point2 at slot 5 becomes
        // ivTitleRightThreePoint.
        this.ivTitleRightFilter = (ImageView) bindings[2];
        this.ivTitleRightThreePoint = (ImageView) bindings[5];
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.tvBasketball = (TextView) bindings[4];
        this.tvFootball = (TextView) bindings[3];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings().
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
            // Clearing under the lock pairs with invalidateAll(), so an invalidation after this
            // point sets the flag again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static LiveScoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's root tag throws here, printing the tag it had.
        if (!"layout/fragment_live_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreBinding(bindingComponent, view);
    }
}
