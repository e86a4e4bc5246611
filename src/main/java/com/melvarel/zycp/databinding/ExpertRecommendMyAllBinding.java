/*
 * Gives typed access to the StoneRecyclerView and RelativeLayout root of the
 * fragment_expert_recommend_my_recommend_all layout. The constructor maps the tree into two slots
 * and casts them, then marks the binding dirty. executeBindings only clears that flag, since the
 * layout binds no variables.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ExpertRecommendMyAllBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * The one listed id is placed at slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView allList;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_recommend_all_expert_recmmend, 1);
    }

    public ExpertRecommendMyAllBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 2 slots cover the root and the single listed id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ExpertRecommendMyAllBinding.sIncludes, ExpertRecommendMyAllBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.allList = (StoneRecyclerView) bindings[1];
        // Records this binding on the root view so it can be retrieved from there.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendMyAllBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // A root with a different or missing tag makes bind throw below.
        if ("layout/fragment_expert_recommend_my_recommend_all_0".equals(view.getTag()))
        {
            return new ExpertRecommendMyAllBinding(bindingComponent, view);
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
            // Clears the pending state, and nothing is written to the views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value makes hasPendingBindings true until the next rebind.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
