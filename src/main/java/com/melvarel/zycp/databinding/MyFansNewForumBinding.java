/*
 * Gives typed access to the single StoneRecyclerView of the fragment_my_fans_new_forum layout,
 * under a RelativeLayout root. bind() checks the root's layout tag, and the constructor fills a
 * two-slot array through mapBindings. No variables are bound, so mDirtyFlags is the only state:
 * set by invalidateAll(), read by hasPendingBindings() and cleared by executeBindings().
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class MyFansNewForumBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The root takes slot 0 and rv_fans_new_forum takes slot 1, giving the count 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_fans_new_forum, 1);
    }

    private final RelativeLayout rootLayout;

    public final StoneRecyclerView rvFansNewForum;

    /**
     * Every bit is set, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long mDirtyFlags = -1;

    public MyFansNewForumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind() tested, so a second bind() on this root throws.
        this.rootLayout.setTag(null);
        this.rvFansNewForum = (StoneRecyclerView) bindings[1];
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
            dirtyFlags = mDirtyFlags;
            // Cleared in the same locked step as the read, so a later invalidateAll() still leaves
            // work pending.
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static MyFansNewForumBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, including one already bound.
        if (!"layout/fragment_my_fans_new_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyFansNewForumBinding(bindingComponent, view);
    }
}
