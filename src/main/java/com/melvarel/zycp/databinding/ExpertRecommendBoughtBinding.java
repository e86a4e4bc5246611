/*
 * Gives typed access to the TabLayout and NoScrollViewPager of the
 * fragment_expert_recommend_bought_recommend layout, plus its RelativeLayout root. The constructor
 * maps the tree once into a three-slot array, and each slot is cast to its field. The flag methods
 * only track whether the empty rebind scheduled at construction is still pending.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.NoScrollViewPager;

public class ExpertRecommendBoughtBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Tab strip id goes to slot 1 and pager id to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TabLayout tabLayout;
    public final NoScrollViewPager viewPager;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_bought_recommend_expert_recommend, 1);
        sViewsWithIds.put(R.id.vp_bought_recommend_expert_recommend, 2);
    }

    public ExpertRecommendBoughtBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0 plus the two listed ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ExpertRecommendBoughtBinding.sIncludes, ExpertRecommendBoughtBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.tabLayout = (TabLayout) bindings[1];
        // A cast failure here means the layout's view with this id is not a NoScrollViewPager.
        this.viewPager = (NoScrollViewPager) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendBoughtBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // Only a root carrying exactly this tag is accepted; any other value throws below.
        if ("layout/fragment_expert_recommend_bought_recommend_0".equals(view.getTag()))
        {
            return new ExpertRecommendBoughtBinding(bindingComponent, view);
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
            // Clearing under the lock keeps the read and reset atomic against invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Marks the binding pending again; 1L is the only bit used.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
