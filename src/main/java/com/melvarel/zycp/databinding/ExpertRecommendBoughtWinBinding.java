/*
 * Gives typed access to the StoneRecyclerView and RelativeLayout root of the
 * fragment_expert_recommend_bought_recommend_win layout. The constructor maps the tree into two
 * slots and casts them. The dirty flag starts set and is cleared by the first executeBindings,
 * which applies nothing to the views.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ExpertRecommendBoughtWinBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * The single listed id goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView boughtWinList;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_bought_recommend_win_expert_recmmend, 1);
    }

    public ExpertRecommendBoughtWinBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 2 is the root at slot 0 plus the list at slot 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ExpertRecommendBoughtWinBinding.sIncludes, ExpertRecommendBoughtWinBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.boughtWinList = (StoneRecyclerView) bindings[1];
        // Records this binding on the root view for later lookup from it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendBoughtWinBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // A null tag compares false and falls through to the exception.
        if ("layout/fragment_expert_recommend_bought_recommend_win_0".equals(view.getTag()))
        {
            return new ExpertRecommendBoughtWinBinding(bindingComponent, view);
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
            // The reset to 0 is the only effect of a rebind here.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value makes the binding read as pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
