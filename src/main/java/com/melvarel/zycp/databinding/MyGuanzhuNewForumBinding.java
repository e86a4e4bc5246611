/*
 * Gives typed access to the single StoneRecyclerView of the fragment_my_guanzhu_new_forum layout,
 * under a RelativeLayout root. bind() checks the root's layout tag, and the constructor fills a
 * two-slot array through mapBindings and casts each slot. With no bound variables, mDirtyFlags is
 * the only state; invalidateAll() sets it, hasPendingBindings() reads it and executeBindings()
 * clears it.
 */
package com.melvarel.zycp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class MyGuanzhuNewForumBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slot 0 is the root and rv_guanzhu_new_forum is slot 1, so the count is 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_guanzhu_new_forum, 1);
    }

    private final RelativeLayout rootLayout;

    public final StoneRecyclerView rvGuanzhuNewForum;

    /**
     * All bits are set, so hasPendingBindings() reports pending work before any invalidation.
     */
    private long mDirtyFlags = -1;

    public MyGuanzhuNewForumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind() tested, so binding this root a second time throws.
        this.rootLayout.setTag(null);
        this.rvGuanzhuNewForum = (StoneRecyclerView) bindings[1];
        setRootTag(root);
        // Leaves the flag at 1 and schedules executeBindings() through the base class.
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
            // Read and reset under one lock, so an invalidation arriving afterwards sets the flag
            // again rather than being lost.
            mDirtyFlags = 0;
        }
        // this layout binds no variables; only the dirty flags are cleared
    }

    public static MyGuanzhuNewForumBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view lacking this layout's root tag, or one already bound, throws with the tag found.
        if (!"layout/fragment_my_guanzhu_new_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyGuanzhuNewForumBinding(bindingComponent, view);
    }
}
