/*
 * Gives typed access to the ten id-bearing views of the fragment_live_score_all_lable_screenig
 * layout: ImageViews, TextViews, a LinearLayout and a ViewPager under a LinearLayout root. bind()
 * verifies the root's tag, and the constructor maps an eleven-slot array into the fields. With no
 * bound variables, mDirtyFlags is the only state; invalidateAll() sets it, hasPendingBindings()
 * checks it and executeBindings() clears it.
 */
package com.melvarel.zycp.databinding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreAllLableScreeningBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Each id maps to its slot in the mapBindings array. The root is slot 0, so the ten ids take 1
     * to 10 and the count is 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_screening, 1);
        sViewsWithIds.put(R.id.center_title_tv_screening, 2);
        sViewsWithIds.put(R.id.tv_title_right_screening, 3);
        sViewsWithIds.put(R.id.ll_lable_live_score_screening, 4);
        sViewsWithIds.put(R.id.tv_all_live_score_screening, 5);
        sViewsWithIds.put(R.id.tv_foot_live_score_screening, 6);
        sViewsWithIds.put(R.id.tv_alone_live_score_screening, 7);
        sViewsWithIds.put(R.id.tv_basketball_live_score_screening, 8);
        sViewsWithIds.put(R.id.user_live_score_screening_cursor, 9);
        sViewsWithIds.put(R.id.user_live_score_screening_viewpager, 10);
    }

    public final ImageView ivCloseScreening;

    public final LinearLayout llLableLiveScore;

    private final LinearLayout rootLayout;

    public final TextView tvAllLiveScore;

    public final TextView tvAloneLiveScore;

    public final TextView tvBasketballLiveScore;

    public final TextView tvFootLiveScore;

    public final TextView tvScreeningCenterTitle;

    public final TextView tvTitleRightScreening;

    public final ImageView userLiveScoreScreeningCursor;

    public final ViewPager userLiveScoreScreeningViewpager;

    /**
     * Every bit is set at first, so hasPendingBindings() answers true before the first invalidateAll().
     */
    private long mDirtyFlags = -1;

    public LiveScoreAllLableScreeningBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields don't always follow their ids: center_title_tv_screening at slot 2 becomes
        // tvScreeningCenterTitle, and close_screening at slot 1 becomes ivCloseScreening. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        this.tvScreeningCenterTitle = (TextView) bindings[2];
        this.ivCloseScreening = (ImageView) bindings[1];
        this.llLableLiveScore = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() tested, so the same root cannot be bound twice.
        this.rootLayout.setTag(null);
        this.tvAllLiveScore = (TextView) bindings[5];
        this.tvAloneLiveScore = (TextView) bindings[7];
        this.tvBasketballLiveScore = (TextView) bindings[8];
        this.tvFootLiveScore = (TextView) bindings[6];
        this.tvTitleRightScreening = (TextView) bindings[3];
        this.userLiveScoreScreeningCursor = (ImageView) bindings[9];
        this.userLiveScoreScreeningViewpager = (ViewPager) bindings[10];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // After this call the flag is 1 rather than -1, and a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Sets the single bit this layout uses. requestRebind() is called only after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock keeps the 64-bit flag from being seen half-written.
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
            // Copy and reset share one locked step, so an invalidation that arrives after the
            // reset sets the flag again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static LiveScoreAllLableScreeningBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag spells screenig. A root tagged any other way, or one already bound,
        // throws with the tag found.
        if (!"layout/fragment_live_score_all_lable_screenig_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreAllLableScreeningBinding(bindingComponent, view);
    }
}
