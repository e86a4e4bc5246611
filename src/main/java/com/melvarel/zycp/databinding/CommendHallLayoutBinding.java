/*
 * Binds a screen layout that nests a child binding for its included title layout. The constructor
 * maps ten slots, where slot 2 holds the child binding rather than a view, then records itself on
 * the root and marks itself dirty. Each lifecycle method handles its own mDirtyFlags and then
 * forwards to the child. invalidateAll marks both dirty, and hasPendingBindings is true if either
 * one is dirty. executeBindings clears its own flags and then runs the child's pending bindings.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.MyRecycleScrollview;

public class CommendHallLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView helpIcon;
    public final StoneRecyclerView expertRecyclerView;
    public final StoneRecyclerView hotRecyclerView;
    private final LinearLayout contentLayout;
    public final RelativeLayout titleBarLayout;
    public final MyRecycleScrollview scrollView;
    public final CommendHallTitleLayoutBinding titleLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView mainTitleText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(10);
        // Declares that the view in slot 1 holds one include, built from the named layout, whose
        // binding goes into slot 2.
        sIncludes.setIncludes(1, new String[]{"king_commend_hall_title_layout"}, new int[]{2}, new int[]{R.layout.king_commend_hall_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.expert_recyclerView, 5);
        sViewsWithIds.put(R.id.hot_recyclerView, 6);
        sViewsWithIds.put(R.id.rl_bar, 7);
        sViewsWithIds.put(R.id.tv_main2_head, 8);
        // These ids take slots 3 to 9. With the root at 0, the parent at 1 and the include at 2,
        // the array size is 10.
        sViewsWithIds.put(R.id.iv_help, 9);
    }

    public CommendHallLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 reserves one observed-field slot in the base class, where the leaf bindings pass 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.expertRecyclerView = (StoneRecyclerView) bindings[5];
        this.hotRecyclerView = (StoneRecyclerView) bindings[6];
        // Slot 2 holds the child binding object, not a view, so the cast is to the binding type.
        this.titleLayout = (CommendHallTitleLayoutBinding) bindings[2];
        this.helpIcon = (ImageView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleBarLayout = (RelativeLayout) bindings[7];
        this.scrollView = (MyRecycleScrollview) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.mainTitleText = (TextView) bindings[8];
        setRootTag(root);
        // Must stay after the titleLayout assignment, because invalidateAll calls into titleLayout
        // and would fail on a null field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending. No method here tests an individual
            // bit.
            this.mDirtyFlags = 2;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried after this binding's lock is released, so at most one binding's
        // lock is held at a time.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The child is refreshed after the parent's flags are cleared, so its pending work is done
        // in the same pass.
        this.titleLayout.executePendingBindings();
    }

    public static CommendHallLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/king_commend_hall_layout_0".equals(view.getTag())) {
            return new CommendHallLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
