/*
 * Shows the recommendation hall screen by driving three loaders: one for the title area, one for
 * the expert ranking list and one for the hot scheme list. A pull-to-refresh reloads all three at
 * once. Event codes 12 and 14 trigger a reload, 105 and 106 stop a showing refresh spinner with a
 * toast, and 109 passes an order value to the hot scheme loader. Scrolling fades in the title bar
 * background and shows the title text once it passes half opacity.
 */
package com.melvarel.zycp.home;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ScrollView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.callback.ScrollListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.CommendHallLayoutBinding;
import com.melvarel.zycp.expertRecommend.controller.ExpertRankLoader;
import com.melvarel.zycp.expertRecommend.controller.HotSchemeLoader;
import com.melvarel.zycp.expertRecommend.controller.RecommendSquareController;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class RecommendHallFragment extends BaseFragment implements ScrollListener {

    private CommendHallLayoutBinding binding;
    /**
     * The three loaders are created in bindEvents and stay null until then.
     */
    private RecommendSquareController hotExpertPresenter;
    private ExpertRankLoader expertRankPresenter;
    private HotSchemeLoader expertTopicPresenter;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_commend_hall_layout, CommendHallLayoutBinding.class);
    }

    @Override
    protected void bindEvents() {
        initRefresh();
        hotExpertPresenter = new RecommendSquareController(getActivity(), binding.titleLayout);
        expertRankPresenter = new ExpertRankLoader(getActivity(), binding.expertRecyclerView);
        expertTopicPresenter = new HotSchemeLoader(getActivity(), binding.hotRecyclerView);
        binding.helpIcon.setOnClickListener(this);
        binding.scrollView.setScrollViewListener(this);
    }

    @Override
    protected void initViews() {
        // Returns early if initViews runs, directly or from events 12 and 14, before bindEvents
        // has created the loaders.
        if (binding.swipeRefresh == null || hotExpertPresenter == null || expertRankPresenter == null ||
                expertTopicPresenter == null) {
            return;
        }
        // Within this class the spinner is turned off only when event 105 or 106 arrives.
        binding.swipeRefresh.setRefreshing(true);
        hotExpertPresenter.refresh();
        expertRankPresenter.load();
        expertTopicPresenter.load();
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            // The help icon opens a web page at ApiUrls.ffztUrl.
            case R.id.iv_help:
                Navigator.openWebPage(getActivity(), ApiUrls.ffztUrl, "");
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 12:
            case 14:
                initViews();
                break;
            case 105:
                // Toast and stop only while a refresh is showing, so repeated events after the
                // spinner stops show no further toast.
                if (binding.swipeRefresh.isRefreshing()) {
                    ToastUtil.showToast("");
                    binding.swipeRefresh.setRefreshing(false);
                }
                break;
            case 106:
                if (binding.swipeRefresh.isRefreshing()) {
                    ToastUtil.showToast("");
                    binding.swipeRefresh.setRefreshing(false);
                }
                break;
            case 109:
                if (expertTopicPresenter != null) {
                    // The event payload is cast to String and passed on as the order value.
                    String orderValue = (String) event.payload;
                    DebugLog.logInfo("" + orderValue);
                    expertTopicPresenter.resetOrderedFlag(orderValue);
                }
                break;
        }
    }


    private void initRefresh() {
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets refreshing explicitly, as initViews does, and then starts all three loads.
                binding.swipeRefresh.setRefreshing(true);
                hotExpertPresenter.refresh();
                expertRankPresenter.load();
                expertTopicPresenter.load();
            }
        });
    }

    @Override
    public void onScrollChanged(ScrollView scrollViews, int x, int y, int oldX, int oldY) {
        // Opacity grows linearly over the first 200 px and is clamped to 0–0.9: y = 100 gives 0.5,
        // which keeps the title hidden because the check is strictly greater; y = 150 gives 0.75,
        // which shows it; y = 400 gives 0.9.
        float alpha = (float) y / 200;
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha <= 0.9f) {
        } else {
            alpha = 0.9f;
        }

        if (alpha > 0.5f) {
            binding.mainTitleText.setVisibility(View.VISIBLE);
        } else {
            binding.mainTitleText.setVisibility(View.GONE);
        }
        // alpha * 255 is truncated to int: 0.75 gives 191, hex "bf", and 0.9 gives 229, "e5";
        // values below 16 give a single digit and take the branch below.
        String alphaHex = Integer.toHexString((int) (alpha * 255));
        if (alphaHex.length() == 1) {
            alphaHex = "" + alphaHex;
        }
        // The hex alpha is spliced into the colour string given to Color.parseColor.
        binding.titleBarLayout.setBackgroundColor(Color.parseColor("" + alphaHex + ""));
    }
}
