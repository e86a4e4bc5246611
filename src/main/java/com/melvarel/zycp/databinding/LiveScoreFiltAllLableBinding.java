/*
 * Gives typed access to the views of the fragment_live_score_filt_all_layble layout: a
 * RecyclerView, a SideBar, a LinearLayout and three TextViews under a RelativeLayout root. bind()
 * checks the root's tag, and the constructor fills a seven-slot array via mapBindings and casts
 * each slot. mDirtyFlags is the only state, since no variables are bound.
 */
package com.melvarel.zycp.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.livescore.screeningtypes.SideBar;

public class LiveScoreFiltAllLableBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The root takes slot 0 and the six ids take 1 to 6, so the count passed to mapBindings is 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filt_RecyclerView, 1);
        // sidrbar_filt_all_layble at slot 2 becomes sidebarFiltAllLable. The SideBar cast requires
        // the layout to declare that class for this id.
        sViewsWithIds.put(R.id.sidrbar_filt_all_layble, 2);
        sViewsWithIds.put(R.id.ll_live_score_filt_all_layble, 3);
        sViewsWithIds.put(R.id.tv_select_all_filt_all_filt, 4);
        sViewsWithIds.put(R.id.tv_select_others_filt_all_filt, 5);
        sViewsWithIds.put(R.id.tv_five_matchs_filt_all_filt, 6);
    }

    public final RecyclerView filtRecyclerView;

    public final LinearLayout llLiveScoreFiltAllLable;

    private final RelativeLayout rootLayout;

    public final SideBar sidebarFiltAllLable;

    public final TextView tvFiveMatchs;

    public final TextView tvSelectAll;

    public final TextView tvSelectOthers;

    /**
     * Every bit is set, so hasPendingBindings() is true before any invalidation.
     */
    private long mDirtyFlags = -1;

    public LiveScoreFiltAllLableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.filtRecyclerView = (RecyclerView) bindings[1];
        this.llLiveScoreFiltAllLable = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind() tested, so this root cannot be bound a second time.
        this.rootLayout.setTag(null);
        this.sidebarFiltAllLable = (SideBar) bindings[2];
        this.tvFiveMatchs = (TextView) bindings[6];
        this.tvSelectAll = (TextView) bindings[4];
        this.tvSelectOthers = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings() through the base class.
        invalidateAll();
    }

    /**
     * The flag is set under the lock. requestRebind() runs after the lock is released.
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
            // Holding the lock keeps the 64-bit read whole.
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
            // Taking and clearing the flag in one locked step means an invalidateAll() that
            // follows still leaves work pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static LiveScoreFiltAllLableBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Views from other layouts, or this root after binding, fail with a RuntimeException that
        // shows the tag found.
        if (!"layout/fragment_live_score_filt_all_layble_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveScoreFiltAllLableBinding(bindingComponent, view);
    }
}
