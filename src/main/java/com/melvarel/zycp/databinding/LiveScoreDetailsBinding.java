/*
 * Binds the layout tagged "layout/king_live_score_details_layout_0" and owns two child bindings
 * for the layouts included inside its frame container. Invalidation, pending checks and execution
 * each cascade in the same way. This binding handles its own mDirtyFlags under its lock, then
 * forwards the same call to liveVideoDetailsLayout and then to liveVideoLayout. No expressions are
 * bound at this level, so the children do all of the binding work.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.NoScrollViewPager;

public class LiveScoreDetailsBinding extends ViewDataBinding {

    /**
     * Sized 7 to match the binding array; it records which include tags sit under which parent
     * slot.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout frameContainer;
    public final View grayLine;
    public final LiveScoreVideoBinding liveVideoLayout;
    public final LiveScoreVideoDetailsBinding liveVideoDetailsLayout;
    public final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final TabLayout tabIndicator;
    public final NoScrollViewPager viewPager;

    static {
        // Both includes live under slot 1, the frame container; the details layout lands in slot 2
        // and the video layout in slot 3, each paired with its layout resource id in the same
        // order.
        sIncludes.setIncludes(1, new String[]{"king_live_score_video_details_layout", "king_live_score_video_layout"}, new int[]{2, 3}, new int[]{R.layout.king_live_score_video_details_layout, R.layout.king_live_score_video_layout});
        sViewsWithIds.put(R.id.tl_indicator, 4);
        sViewsWithIds.put(R.id.gray_line, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
    }

    public LiveScoreDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two included bindings this class tracks.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.grayLine = (View) bindings[5];
        // Slots 2 and 3 hold child binding objects rather than views, because mapBindings binds
        // the include tags itself.
        this.liveVideoLayout = (LiveScoreVideoBinding) bindings[3];
        this.liveVideoDetailsLayout = (LiveScoreVideoDetailsBinding) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tabIndicator = (TabLayout) bindings[4];
        this.viewPager = (NoScrollViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Flag value 4 sets bit 2, leaving bits 0 and 1 free, one for each of the two fields
            // counted in the constructor.
            this.mDirtyFlags = 4;
        }
        // The children are invalidated before the rebind is requested, so the coming pass finds
        // their flags already set.
        this.liveVideoDetailsLayout.invalidateAll();
        this.liveVideoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child checks run after this lock is released, so this binding's monitor is not held
        // while the children take their own.
        if (this.liveVideoDetailsLayout.hasPendingBindings()) {
            return true;
        } else if (this.liveVideoLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing bound here; the included layouts run their own bindings.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, then each child flushes its own pending work in
        // the same order that invalidateAll used.
        this.liveVideoDetailsLayout.executePendingBindings();
        this.liveVideoLayout.executePendingBindings();
    }

    public static LiveScoreDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/king_live_score_details_layout_0".equals(view.getTag())) {
            return new LiveScoreDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
