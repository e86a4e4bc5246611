/*
 * Turns an inflated layout's root view into typed references to ten views: the private root in
 * slot 0 and nine views found by id through the static table. The constructor maps the views,
 * clears the root's plain tag, hands the root to this binding with setRootTag(), then calls
 * invalidateAll(). That call sets the dirty flag under the lock and asks the base class to
 * schedule executeBindings(). The pass zeroes the flag and writes nothing to the views, so
 * hasPendingBindings() turns false once it has run.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class FootFiltLiveScoreBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no include tags, so mapBindings() creates no nested bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    public final GridView scoreGrid;

    public final ImageView closeButton;

    public final LinearLayout selectLayout;

    public final RelativeLayout titleLayout;
    private final RelativeLayout rootLayout;
    /**
     * Maps each resource id to the slot in the bindings array where mapBindings() stores the
     * matching view; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView centerTitle;

    public final TextView fiveMatchesButton;

    public final TextView selectAllButton;

    public final TextView selectOthersButton;

    public final TextView titleRight;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_filt_football_title, 1);
        sViewsWithIds.put(R.id.iv_close_filt_football, 2);
        sViewsWithIds.put(R.id.tv_center_title_filt_football, 3);
        sViewsWithIds.put(R.id.tv_title_right_filt_football, 4);
        sViewsWithIds.put(R.id.gv_live_score_screening, 5);
        sViewsWithIds.put(R.id.ll_select_live_score_screening, 6);
        sViewsWithIds.put(R.id.tv_select_all_live_score_screening, 7);
        sViewsWithIds.put(R.id.tv_select_others_score_screening, 8);
        sViewsWithIds.put(R.id.tv_five_matchs_score_screening, 9);
    }

    public FootFiltLiveScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 10 must exceed the highest slot in sViewsWithIds (9); a smaller length would
        // make the casts below index past the array's end.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.scoreGrid = (GridView) bindings[5];
        this.closeButton = (ImageView) bindings[2];
        this.selectLayout = (LinearLayout) bindings[6];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout tag string that bindLayout() checks,
        // before setRootTag() ties the root to this binding.
        this.rootLayout.setTag(null);
        this.centerTitle = (TextView) bindings[3];
        this.fiveMatchesButton = (TextView) bindings[9];
        this.selectAllButton = (TextView) bindings[7];
        this.selectOthersButton = (TextView) bindings[8];
        this.titleRight = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings() pass, and again after
            // each later invalidateAll().
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a concurrent invalidateAll() stays pending
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FootFiltLiveScoreBinding bindLayout(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with no tag fails this check and throws the
        // RuntimeException instead of a NullPointerException.
        if (!"layout/fragmen_foot_filt_live_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FootFiltLiveScoreBinding(bindingComponent, view);
    }
}
