/*
 * Gives typed access to a GridView, a LinearLayout and three TextViews of the
 * fragment_live_score_screening layout, under a public RelativeLayout root. bind() checks the
 * root's layout tag, and the constructor has mapBindings fill a six-slot array that is cast field
 * by field. Because no variables are bound, mDirtyFlags is the only state, and executeBindings()
 * just resets it.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreScreeningBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The root is slot 0 and the five ids take 1 to 5, so mapBindings is given a count of 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gv_live_score_screening, 1);
        sViewsWithIds.put(R.id.ll_select_live_score_screening, 2);
        sViewsWithIds.put(R.id.tv_select_all_live_score_screening, 3);
        sViewsWithIds.put(R.id.tv_select_others_score_screening, 4);
        sViewsWithIds.put(R.id.tv_five_matchs_score_screening, 5);
    }

    public final GridView gvLiveScoreScreening;

    public final LinearLayout llSelectLiveScore;

    /**
     * Public, so callers can use the root RelativeLayout without going through getRoot().
     */
    public final RelativeLayout rootLayout;

    public final TextView tvFiveMatchsScore;

    public final TextView tvSelectAllLiveScore;

    public final TextView tvSelectOthersScore;

    /**
     * All bits are set, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1;

    public LiveScoreScreeningBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gvLiveScoreScreening = (GridView) bindings[1];
        this.llSelectLiveScore = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root again throws.
        this.rootLayout.setTag(null);
        this.tvFiveMatchsScore = (TextView) bindings[5];
        this.tvSelectAllLiveScore = (TextView) bindings[3];
        this.tvSelectOthersScore = (TextView) bindings[4];
        // Stores this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Turns the initial -1 into 1 and schedules the first executeBindings().
        invalidateAll();
    }

    /**
     * The flag is written under the lock. requestRebind() is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock makes the 64-bit flag read atomic with respect to the writes in the other
            // two methods.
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
            // Reset together with the read, so an invalidation that comes after it sets the flag
            // again and is not dropped.
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static LiveScoreScreeningBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Views not tagged as this layout's root, or already bound, cause a RuntimeException that
        // prints the tag found.
        if (!"layout/fragment_live_score_screening_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreScreeningBinding(bindingComponent, view);
    }
}
