/*
 * Gives typed access to the views of the fragment_expert_recommend_expert_home layout: an app bar
 * with collapsing toolbar, header images and texts, a tab strip and a StoneRecyclerView. It also
 * exposes a nested binding for the switch_cell layout it includes. The static block registers that
 * include and 14 view ids, and the constructor maps the tree once into 17 slots, with the
 * include's binding in slot 2. The flag methods pass each invalidate, pending check and execute on
 * to includedItem, so driving this binding also drives the include.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ExpertRecommendExpertHomeBinding extends ViewDataBinding
{
    /**
     * Set in the static block because the layout contains an include.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    /**
     * Comes from slot 2 as a binding object produced for the switch_cell include, not as a View.
     */
    public final SwitchCellBinding includedItem;
    public final ImageView backButton;
    public final ImageView backgroundImage;
    public final CircleImageView headerImage;
    public final TextView guanzhuText;
    public final TextView addGuanzhuText;
    public final TextView contentText;
    public final TextView fansText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Starts at -1L and becomes 2L after the constructor's invalidateAll. The include tracks its
     * own state separately.
     */
    private long mDirtyFlags = -1L;
    public final TextView nicknameText;
    private final RelativeLayout rootLayout;
    public final StoneRecyclerView recommendList;
    public final ImageView singleImage;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * setIncludes(1, ...) registers one switch_cell include inside the view at slot 1, with its
     * binding stored in slot 2, so listed ids begin at slot 3 and run to 16.
     */
    static
    {
        (sIncludes = new IncludedLayouts(17)).setIncludes(1, new String[]{"switch_cell"}, new int[]{2}, new int[]{R.layout.switch_cell});
        (sViewsWithIds = new SparseIntArray()).put(R.id.appbar, 3);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.fragment_dormitory_background, 5);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.back_expert_home, 6);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.iv_header_expert_expert_home, 7);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.tv_nickname_expert_home, 8);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.iv_single_expert_recommend_person_center_top_1, 9);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.tv_guanzhu_expert_home, 10);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.tv_fans_expert_home, 11);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.tv_add_guanzhu_expert_home, 12);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.tv_content_expert_home, 13);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.toolbar, 14);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.table_expert_recommend_expert_home, 15);
        ExpertRecommendExpertHomeBinding.sViewsWithIds.put(R.id.rv_recommend_home, 16);
    }

    public ExpertRecommendExpertHomeBinding(final DataBindingComponent bindingComponent, final View root)
    {
        // Passes 1 as the observed-field count to the base class.
        super(bindingComponent, root, 1);
        // 17 slots are the root (0), the include host (1), the include binding (2) and 14 ids at
        // slots 3 to 16.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, ExpertRecommendExpertHomeBinding.sIncludes, ExpertRecommendExpertHomeBinding.sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[3];
        this.backButton = (ImageView) bindings[6];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        this.backgroundImage = (ImageView) bindings[5];
        this.headerImage = (CircleImageView) bindings[7];
        this.singleImage = (ImageView) bindings[9];
        (this.coordinatorLayout = (CoordinatorLayout) bindings[0]).setTag((Object) null);
        (this.rootLayout = (RelativeLayout) bindings[1]).setTag((Object) null);
        // Slots 0 and 1 just above are the only views whose tags are cleared; the other fields
        // come from the id table.
        this.recommendList = (StoneRecyclerView) bindings[16];
        // Cast to the binding class of the included layout, which must match or this throws
        // ClassCastException.
        this.includedItem = (SwitchCellBinding) bindings[2];
        this.tabLayout = (TabLayout) bindings[15];
        this.toolbar = (Toolbar) bindings[14];
        this.guanzhuText = (TextView) bindings[12];
        this.addGuanzhuText = (TextView) bindings[13];
        this.contentText = (TextView) bindings[11];
        this.fansText = (TextView) bindings[10];
        this.nicknameText = (TextView) bindings[8];
        this.setRootTag(root);
        // Marks this binding and the include dirty and schedules the first rebind.
        this.invalidateAll();
    }

    public static ExpertRecommendExpertHomeBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // Only this exact tag passes, and a null tag compares false here and reaches the
        // exception.
        if ("layout/fragment_expert_recommend_expert_home_0".equals(view.getTag()))
        {
            return new ExpertRecommendExpertHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // A nonzero own flag answers true without consulting the include.
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        // Reached only when own flags are 0, and the include is asked outside this binding's lock.
        // An include that is still pending makes the answer true.
        if (!this.includedItem.hasPendingBindings())
        {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            final long dirtyFlags = this.mDirtyFlags;
            // Reset before the include executes, so new invalidations that arrive during that call
            // still register.
            this.mDirtyFlags = 0L;
        }
        // Runs the include's pending rebind synchronously as part of this pass.
        this.includedItem.executePendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 2L is the single bit used, and any nonzero value reads as pending.
            this.mDirtyFlags = 2L;
        }
        // Passes the invalidation on to the include so that both are rebound together.
        this.includedItem.invalidateAll();
        this.requestRebind();
    }
}
