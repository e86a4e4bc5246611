/*
 * Hosts the live score screen, whose title bar switches between football and basketball by
 * replacing a fresh child fragment in fl_fragment. The "true"/"false" tags on the two switch views
 * record which sport is active, so tapping the active one does nothing. Visibility changes are
 * written to the shared settings and announced with event 124, which makes the football fragment
 * reload. The first visible time also opens football if the layout is bound. The title bar's
 * filter and menu icons call into the football fragment, and event 99 from it hides or shows the
 * filter icon.
 */
package com.melvarel.zycp.live;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.LiveScoreBinding;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

/**
 * 所有比分直播
 */
public class LiveScoreHostFragment extends BaseFragment {

    private LiveScoreSettings liveState = LiveScoreSettings.getInstance();
    private FragmentTransaction fragmentTransaction;
    private LiveScoreFragment footballFragment;
    private LiveScoreBasketFragment basketballFragment;
    private LiveScoreBinding liveBinding;
    /**
     * Guards the one-time football switch on first visibility; it is separate from
     * liveState.initialized, which follows every visibility change.
     */
    private boolean initialized = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
        liveBinding.tvFootball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(v);
            }
        });
        liveBinding.tvBasketball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(v);
            }
        });
        liveBinding.ivTitleRightFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // footballFragment is set by showFragment; these icons are hidden while basketball
                // is active.
                footballFragment.openMatchList();
            }
        });
        liveBinding.ivTitleRightThreePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footballFragment.showFilterPopup(v);
            }
        });
    }

    @Override
    protected void initData() {
        // The theme is set before the layout is inflated.
        getActivity().setTheme(R.style.AppThemeprice);
        liveBinding = bindLayout(R.layout.fragment_live_score, LiveScoreBinding.class);
    }

    @Override
    protected void bindEvents() {
        // Both start "false" so the first switchTab passes its guard.
        liveBinding.tvFootball.setTag("false");
        liveBinding.tvBasketball.setTag("false");
    }

    @Override
    protected void initViews() {
        // Opens football; a later call from setUserVisibleHint finds its tag "true" and does
        // nothing, so no second fragment is created.
        switchTab(liveBinding.tvFootball);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 99:
                if (event.payload.toString().equals("gone")) {
                    liveBinding.ivTitleRightFilter.setVisibility(View.GONE);
                } else if (event.payload.toString().equals("visible")) {
                    liveBinding.ivTitleRightFilter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * tab切换
     */
    private void switchTab(View v) {
        if (v.getId() == R.id.tv_football) {
            // Tag "false" means football is not active; tapping it while active leaves the screen
            // as it is.
            if (liveBinding.tvFootball.getTag().toString().equals("false")) {
                liveBinding.tvFootball.setTag("true");
                liveBinding.tvBasketball.setTag("false");
                showFragment(true);
                liveBinding.ivTitleRightFilter.setVisibility(View.VISIBLE);
                liveBinding.ivTitleRightThreePoint.setVisibility(View.VISIBLE);
                liveBinding.tvFootball.setBackgroundResource(R.drawable.shape_corner_left);
                liveBinding.tvBasketball.setBackgroundColor(0x00FFFFFF);
                liveBinding.tvFootball.setTextColor(0xffe0262f);
                liveBinding.tvBasketball.setTextColor(0xffffffff);
            }
        } else {
            if (liveBinding.tvBasketball.getTag().toString().equals("false")) {
                liveBinding.tvBasketball.setTag("true");
                liveBinding.tvFootball.setTag("false");
                showFragment(false);
                liveBinding.ivTitleRightFilter.setVisibility(View.GONE);
                liveBinding.ivTitleRightThreePoint.setVisibility(View.GONE);
                liveBinding.tvBasketball.setBackgroundResource(R.drawable.shape_corner_rignt);
                liveBinding.tvFootball.setBackgroundColor(0x00FFFFFF);
                liveBinding.tvBasketball.setTextColor(0xffe0262f);
                liveBinding.tvFootball.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * 显示切换 Fragment
     */
    private void showFragment(boolean tag) {
        // Every switch builds a new fragment and replaces the old one, so its state is lost, and
        // the football fragment's onDetach resets the shared settings.
        fragmentTransaction = beginTransaction();
        if (tag) {
            footballFragment = null;
            footballFragment = new LiveScoreFragment();
            fragmentTransaction.replace(R.id.fl_fragment, footballFragment);
        } else {
            basketballFragment = null;
            basketballFragment = new LiveScoreBasketFragment();
            fragmentTransaction.replace(R.id.fl_fragment, basketballFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 开启切换事务
     */
    private FragmentTransaction beginTransaction() {
        return getChildFragmentManager().beginTransaction();
    }

    /**
     * fragment可视
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before the layout is bound; then only the flags change, and initViews opens
        // football later.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            liveState.initialized = true;
            DebugLog.logInfo(LiveScoreHostFragment.class.getName() + "--isVisibleToUser" + isVisibleToUser);
            // Posted on every visible change; the football fragment reloads only if its binding
            // exists and the shared flag is set.
            EventPoster.postEvent(124, "");
            if (!initialized) {
                if (null != liveBinding) {
                    switchTab(liveBinding.tvFootball);
                }
                initialized = true;
            }
        } else {
            liveState.initialized = false;
        }
    }
}
