/*
 * Gives typed access to the StoneRecyclerView and RelativeLayout root of the
 * fragment_expert_recommend_bought_recommend_all layout. bind accepts only a root carrying that
 * layout's tag. The constructor maps the tree into two slots, casts them, and marks the binding
 * dirty so one empty rebind is scheduled.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ExpertRecommendBoughtAllBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the one captured id to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView boughtAllList;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_bought_recommend_all_expert_recmmend, 1);
    }

    public ExpertRecommendBoughtAllBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 2 is the root slot plus one listed id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ExpertRecommendBoughtAllBinding.sIncludes, ExpertRecommendBoughtAllBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.boughtAllList = (StoneRecyclerView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendBoughtAllBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // A missing tag compares false here and reaches the exception rather than failing on null.
        if ("layout/fragment_expert_recommend_bought_recommend_all_0".equals(view.getTag()))
        {
            return new ExpertRecommendBoughtAllBinding(bindingComponent, view);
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
            // After this reset hasPendingBindings returns false, and no view is touched.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Set under the lock, and requestRebind then runs outside it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
