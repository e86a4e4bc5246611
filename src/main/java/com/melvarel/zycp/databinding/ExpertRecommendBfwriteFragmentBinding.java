/*
 * Gives typed access to the single StoneRecyclerView in the
 * fragment_expert_recommend_bfwrite_recommend_fragmetn layout and to its LinearLayout root. The
 * constructor maps the tree into a two-slot array and casts each slot. The dirty flag only records
 * whether the pending, empty rebind has run.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ExpertRecommendBfwriteFragmentBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only one id is captured here, and it goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final StoneRecyclerView recommendList;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_bf_write_recommend_expert_recmmend, 1);
    }

    public ExpertRecommendBfwriteFragmentBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the list at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ExpertRecommendBfwriteFragmentBinding.sIncludes, ExpertRecommendBfwriteFragmentBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.recommendList = (StoneRecyclerView) bindings[1];
        // Records this binding on the root view so it can be looked up from there.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendBfwriteFragmentBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // The tag must match this string exactly, spelling included, or bind throws.
        if ("layout/fragment_expert_recommend_bfwrite_recommend_fragmetn_0".equals(view.getTag()))
        {
            return new ExpertRecommendBfwriteFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the whole rebind, and no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value, here 1L, makes hasPendingBindings return true until the next
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
