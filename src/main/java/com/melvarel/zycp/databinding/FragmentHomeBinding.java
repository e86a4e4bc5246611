/*
 * Gives a home fragment typed access to its views: a swipe-refresh container, a scroll view, a
 * banner, three recycler lists, a rolling message switcher, and a top bar with a title and two
 * icon buttons. The constructor fills a fifteen-slot array through mapBindings, assigns each slot
 * to its field, keeps the root private with its tag cleared, and attaches the binding. It then
 * marks the binding dirty and requests a rebind. That pass only clears the flag, because no values
 * are bound.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.MyRecycleScrollview;
import com.melvarel.zycp.view.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

public class FragmentHomeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final StoneRecyclerView activeList;
    public final Banner banner;
    public final LinearLayout rollMsgLayout;
    public final StoneRecyclerView lotteryList;
    public final ImageView kefuIcon;
    public final ImageView msgIcon;
    public final TextSwitcher informationSwitcher;
    public final RelativeLayout msgCenterLayout;
    public final MyRecycleScrollview scrollView;
    public final VerticalSwipeRefreshLayout swipeRefresh;
    public final StoneRecyclerView topList;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    public final RelativeLayout barLayout;
    public final RelativeLayout kefuLayout;
    private long dirtyFlags;

    static {
        // The slots follow the listed order: refresh container 1, scroll view 2, banner 3, lists
        // 4, 5 and 8, message row 6, switcher 7, and bar items 9 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.top_recyclerView, 4);
        sViewsWithIds.put(R.id.active_recyclerView, 5);
        sViewsWithIds.put(R.id.ll_roll_msg_root, 6);
        sViewsWithIds.put(R.id.main2_ts_information, 7);
        sViewsWithIds.put(R.id.lottery_recyclerView, 8);
        sViewsWithIds.put(R.id.rl_bar, 9);
        sViewsWithIds.put(R.id.tv_main2_head, 10);
        sViewsWithIds.put(R.id.rl_kefu, 11);
        sViewsWithIds.put(R.id.main2_iv_kefu, 12);
        sViewsWithIds.put(R.id.rl_msg_center, 13);
        sViewsWithIds.put(R.id.main2_iv_msg, 14);
    }

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 15 is the root at slot 0 plus the fourteen id slots 1 to 14. Adding an id means
        // growing this count and the map together.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Fields are filled in a different order from the slots; for example, activeList reads
        // slot 5 and lotteryList reads slot 8.
        this.activeList = (StoneRecyclerView) bindings[5];
        this.banner = (Banner) bindings[3];
        this.rollMsgLayout = (LinearLayout) bindings[6];
        this.lotteryList = (StoneRecyclerView) bindings[8];
        this.kefuIcon = (ImageView) bindings[12];
        this.msgIcon = (ImageView) bindings[14];
        // The cast to TextSwitcher must match the layout's declared view, or construction fails
        // here.
        this.informationSwitcher = (TextSwitcher) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After the root's layout tag is cleared, bind() on the same view throws because the tag
        // no longer matches.
        this.rootLayout.setTag(null);
        this.barLayout = (RelativeLayout) bindings[9];
        this.kefuLayout = (RelativeLayout) bindings[11];
        this.msgCenterLayout = (RelativeLayout) bindings[13];
        this.scrollView = (MyRecycleScrollview) bindings[2];
        this.swipeRefresh = (VerticalSwipeRefreshLayout) bindings[1];
        this.topList = (StoneRecyclerView) bindings[4];
        this.titleText = (TextView) bindings[10];
        // Stores this binding on the root so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit replaces the constructor's -1; hasPendingBindings tests only for nonzero.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use for their
            // writes.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole rebind; no view here has bound values.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this string; anything else, null included, throws with
        // the tag it found.
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
