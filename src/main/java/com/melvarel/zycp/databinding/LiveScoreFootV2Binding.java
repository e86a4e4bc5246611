/*
 * Binds the fragment_live_score_foot_v2 layout, which includes layout_section, to typed fields,
 * among them a TabLayout, a RecyclerView, several TextViews and the included SectionBinding.
 * bind() checks the root tag. The constructor has mapBindings fill fourteen slots, where slot 1 is
 * the container holding the include and slot 2 is that include's binding. Each lifecycle call also
 * reaches the child: invalidateAll() invalidates it, hasPendingBindings() asks it and
 * executeBindings() runs its pending bindings, so both layouts refresh in one pass.
 */
package com.melvarel.zycp.databinding;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreFootV2Binding extends android.databinding.ViewDataBinding {

    /**
     * Sized to the 14 binding slots; it tells mapBindings which view holds an include and where
     * the include's binding goes.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(14);

    static {
        // the section layout is included into the container at index 1
        sIncludes.setIncludes(1, new String[]{"layout_section"},
                new int[]{2}, new int[]{R.layout.layout_section});
    }

    /**
     * Plain views use slots 3 to 13, because 0 is the root, 1 the container and 2 the included
     * binding; hence the count 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.ll_goal, 5);
        sViewsWithIds.put(R.id.tv_time_window, 6);
        sViewsWithIds.put(R.id.tv_home_name, 7);
        sViewsWithIds.put(R.id.tv_away_name, 8);
        sViewsWithIds.put(R.id.tv_home_score, 9);
        sViewsWithIds.put(R.id.tv_away_score, 10);
        sViewsWithIds.put(R.id.tv_score, 11);
        sViewsWithIds.put(R.id.close_goal, 12);
        sViewsWithIds.put(R.id.iv_init, 13);
    }

    public final View closeGoal;

    public final ImageView ivInit;

    public final LinearLayout llGoal;

    public final SectionBinding layoutSection;

    public final RecyclerView recyclerView;

    public final RelativeLayout rootLayout;

    public final TabLayout tlTitle;

    public final TextView tvAwayName;

    public final TextView tvAwayScore;

    public final TextView tvHomeName;

    public final TextView tvHomeScore;

    public final TextView tvScore;

    public final TextView tvTimeWindow;

    private final FrameLayout sectionContainer;

    /**
     * Starts with every bit set, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1;

    public LiveScoreFootV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeGoal = (View) bindings[12];
        // Slot 2 holds a binding object, not a view, which is why the cast is to SectionBinding.
        this.layoutSection = (SectionBinding) bindings[2];
        this.ivInit = (ImageView) bindings[13];
        this.llGoal = (LinearLayout) bindings[5];
        this.sectionContainer = (FrameLayout) bindings[1];
        // Clears the container's tag once it has been mapped, as is done for the root.
        this.sectionContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tlTitle = (TabLayout) bindings[3];
        this.tvAwayName = (TextView) bindings[8];
        this.tvAwayScore = (TextView) bindings[10];
        this.tvHomeName = (TextView) bindings[7];
        this.tvHomeScore = (TextView) bindings[9];
        this.tvScore = (TextView) bindings[11];
        this.tvTimeWindow = (TextView) bindings[6];
        setRootTag(root);
        // Leaves both this binding and the included one with pending work before the constructor
        // returns.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 1 (value 2) rather than bit 0; any nonzero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full refresh reaches its views.
        layoutSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is 0.
        if (layoutSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, so its views update together
        // with this layout.
        layoutSection.executePendingBindings();
    }

    public static LiveScoreFootV2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag, including one already bound, throws with the tag it
        // carried.
        if (!"layout/fragment_live_score_foot_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreFootV2Binding(bindingComponent, view);
    }
}
