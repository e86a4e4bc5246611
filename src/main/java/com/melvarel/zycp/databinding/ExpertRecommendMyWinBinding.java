/*
 * Gives typed access to the StoneRecyclerView and LinearLayout root of the
 * fragment_expert_recommend_my_recommend_win layout. The constructor maps the tree into a two-slot
 * array and casts both slots. The dirty flag is set at construction and cleared by the first
 * executeBindings, which writes nothing to the views.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class ExpertRecommendMyWinBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * The single listed id goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final StoneRecyclerView winList;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_recommend_win_expert_recmmend, 1);
    }

    public ExpertRecommendMyWinBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the list at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ExpertRecommendMyWinBinding.sIncludes, ExpertRecommendMyWinBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.winList = (StoneRecyclerView) bindings[1];
        // Records this binding on the root view for lookup from it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendMyWinBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // A root without this exact tag, null included, makes bind throw.
        if ("layout/fragment_expert_recommend_my_recommend_win_0".equals(view.getTag()))
        {
            return new ExpertRecommendMyWinBinding(bindingComponent, view);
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
            // After the reset hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, and it schedules executeBindings instead of running it now.
        this.requestRebind();
    }
}
