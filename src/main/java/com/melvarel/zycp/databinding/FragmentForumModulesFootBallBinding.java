/*
 * Binds a forum section layout: an app bar and collapsing toolbar, an included header with its own
 * binding, a tab strip, a divider, a recycler list and a floating action button. The included
 * header's state is linked to this binding's state. invalidateAll dirties it, hasPendingBindings
 * reports its pending work, and executeBindings flushes it after this binding's own flag is
 * cleared. Since nothing is bound here, a rebind clears flags and flushes the child.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;

public class FragmentForumModulesFootBallBinding extends ViewDataBinding {

    /**
     * Sized 8 to match the binding slot count used in the constructor.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final TabLayout expertTabLayout;
    public final ItemForumModulesTypeTopBinding typeTopInclude;
    public final FloatingActionButton communityFab;
    public final StoneRecyclerView modulesList;
    public final CoordinatorLayout rootLayout;
    public final View divider;
    public final CollapsingToolbarLayout collapsingToolbar;
    private long dirtyFlags;

    static {
        // the type-top layout is included inside the collapsing toolbar at binding index 2
        sIncludes.setIncludes(1, new String[]{"item_forum_modules_type_top"}, new int[]{2}, new int[]{R.layout.item_forum_modules_type_top});
        // Ids take slots 3 to 7, after the root at 0, the toolbar at 1 and the include at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.table_expert_recommend_expert_home, 4);
        sViewsWithIds.put(R.id.line_forum_foot_ball, 5);
        sViewsWithIds.put(R.id.recyclerView_forum_modules_fragment, 6);
        sViewsWithIds.put(R.id.fab_forum_community_type, 7);
    }

    public FragmentForumModulesFootBallBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the local-field count passed to the base class, matching the single included
        // binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Size 8 covers slots 0 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[3];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        // The toolbar is cleared of its tag like the root, because it was reached through the
        // include setup at slot 1 rather than by id.
        this.collapsingToolbar.setTag(null);
        this.communityFab = (FloatingActionButton) bindings[7];
        this.divider = (View) bindings[5];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modulesList = (StoneRecyclerView) bindings[6];
        // Slot 2 holds the included layout's binding object, not a plain view.
        this.typeTopInclude = (ItemForumModulesTypeTopBinding) bindings[2];
        this.expertTabLayout = (TabLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, a bit above bit 0; any nonzero value means pending.
            this.dirtyFlags = 2;
        }
        // Dirties the header binding before the rebind is requested, so the next pass refreshes
        // it.
        this.typeTopInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so this monitor is not held while calling the child.
        if (this.typeTopInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared.
        this.typeTopInclude.executePendingBindings();
    }

    public static FragmentForumModulesFootBallBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted.
        if ("layout/fragment_forum_modules_foot_ball_0".equals(view.getTag())) {
            return new FragmentForumModulesFootBallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
