/*
 * Binds the layout tagged "layout/king_live_score_video_layout_0". That layout holds a
 * SurfaceView, a preparing label and a progress bar, plus two included layouts bound as
 * LivePortraitPlayBinding and LiveLandscapeBinding. Calls to invalidateAll, hasPendingBindings and
 * executeBindings first act on this binding's own mDirtyFlags under its lock. They then pass on to
 * portraitPlay, followed by landscapePlay.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class LiveScoreVideoBinding extends ViewDataBinding {

    /**
     * Six slots in total: the root, two includes and three views matched by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LiveLandscapeBinding landscapePlay;
    public final ProgressBar portraitProgressBar;
    public final LivePortraitPlayBinding portraitPlay;
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final SurfaceView surfaceLivePlay;
    public final TextView tvPortraitPrepare;

    static {
        // Both includes sit directly under slot 0, the root layout; the portrait layout goes to
        // slot 1 and the landscape layout to slot 2.
        sIncludes.setIncludes(0, new String[]{"live_portrait_play_layout", "live_landscape_layout"}, new int[]{1, 2}, new int[]{R.layout.live_portrait_play_layout, R.layout.live_landscape_layout});
        sViewsWithIds.put(R.id.surface_live_play, 3);
        sViewsWithIds.put(R.id.tv_portrait_prepare, 4);
        sViewsWithIds.put(R.id.portrait_progressBar, 5);
    }

    public LiveScoreVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two included bindings tracked as local fields.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // These slots hold child binding objects that mapBindings creates for the include tags, so
        // the casts are to binding classes rather than to views.
        this.landscapePlay = (LiveLandscapeBinding) bindings[2];
        this.portraitPlay = (LivePortraitPlayBinding) bindings[1];
        this.portraitProgressBar = (ProgressBar) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.surfaceLivePlay = (SurfaceView) bindings[3];
        this.tvPortraitPrepare = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 sets bit 2, above the two low bits left for the two tracked fields.
            this.mDirtyFlags = 4;
        }
        this.portraitPlay.invalidateAll();
        this.landscapePlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Evaluated outside the synchronized block; a child with pending work makes this binding
        // report pending even when its own flags are zero.
        if (this.portraitPlay.hasPendingBindings()) {
            return true;
        } else if (this.landscapePlay.hasPendingBindings()) {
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
        // Runs each child's pending bindings in the same order in which they were invalidated.
        this.portraitPlay.executePendingBindings();
        this.landscapePlay.executePendingBindings();
    }

    public static LiveScoreVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/king_live_score_video_layout_0".equals(view.getTag())) {
            return new LiveScoreVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
