/*
 * Gives typed access to the forum home layout's views, resolved once from an inflated root. A
 * static table assigns each view id a slot. The constructor gets a slot array from mapBindings,
 * casts each slot to its field, then marks the binding dirty. No variables are bound, so
 * executeBindings only clears the dirty flag, and bind() accepts a view only if its tag names this
 * layout.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.NoScrollViewPager;

public class ActivityForumHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slot 0 belongs to the root, so the ids take slots 1 through 8; each field reads the slot its
     * id is given here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_title_forum_home, 1);
        sViewsWithIds.put(R.id.iv_back_forum_home, 2);
        sViewsWithIds.put(R.id.tv_title_forum_home, 3);
        sViewsWithIds.put(R.id.iv_search_forum_home, 4);
        sViewsWithIds.put(R.id.iv_header_forum_home, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.mainBottomNavigation, 8);
    }

    public final ImageView ivBack;
    public final ImageView ivHeader;
    public final ImageView ivSearch;
    public final View line;
    public final BottomNavigationBar mainBottomNavigation;
    public final RelativeLayout rlTopTitle;
    public final TextView tvTitle;
    public final NoScrollViewPager viewPager;
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1;

    public ActivityForumHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the root plus the 8 ids; each cast below must match the view class in the layout,
        // or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[2];
        this.ivHeader = (ImageView) bindings[5];
        this.ivSearch = (ImageView) bindings[4];
        this.line = (View) bindings[7];
        this.mainBottomNavigation = (BottomNavigationBar) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout-name tag that bind() checked; setRootTag below then ties this binding
        // to the root.
        this.rootLayout.setTag(null);
        this.rlTopTitle = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        this.viewPager = (NoScrollViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough with no bound variables; requestRebind then schedules
            // executeBindings.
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
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityForumHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view (null tag) or one from another layout fails here.
        if (!"layout/activity_forum_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForumHomeBinding(bindingComponent, view);
    }
}
