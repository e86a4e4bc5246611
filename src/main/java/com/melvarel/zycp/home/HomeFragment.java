package com.melvarel.zycp.home;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import cn.xiaoneng.uiapi.ChatEntry;
import cn.xiaoneng.uiapi.OnUnreadMessageListener;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.callback.ScrollListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingMessageCenterActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HomeMessageBean;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentHomeBinding;
import com.melvarel.zycp.home.module.ActiveMenuModule;
import com.melvarel.zycp.home.module.BannerModule;
import com.melvarel.zycp.home.module.BodyMenuModule;
import com.melvarel.zycp.home.module.HomeNoticeMarquee;
import com.melvarel.zycp.home.module.TopMenuModule;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.HomeCache;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnUnreadMessageListener, ScrollListener {

    private FragmentHomeBinding binding;

    private BannerModule bannerModule;//定时广告条
    private ActiveMenuModule activityModule;//活动栏位
    private TopMenuModule topMenuModule;//顶部菜单
    private HomeNoticeMarquee newsModule;//走马灯
    private BodyMenuModule bodyMenuModule;//彩种列表


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setup();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_home, FragmentHomeBinding.class);
    }

    @Override
    protected void bindEvents() {
        // applyHomeData dereferences all five modules, so they must exist before any cached or
        // fetched data is applied.
        initRefreshLayout();
        bannerModule = new BannerModule(binding.banner);
        topMenuModule = new TopMenuModule(getActivity(), binding.topList);
        activityModule = new ActiveMenuModule(getActivity(), binding.activeList);
        newsModule = new HomeNoticeMarquee(getActivity(), binding.rollMsgLayout, binding.informationSwitcher);
        bodyMenuModule = new BodyMenuModule(getActivity(), binding.lotteryList);

        binding.scrollView.setScrollViewListener(this);
        // Both layouts route clicks to handleClick, which dispatches by view id.
        binding.kefuLayout.setOnClickListener(this);
        binding.msgCenterLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //数据初始化
        loadPreviewData();
        requestHomeData();
        ChatEntry.extension().messages().setOnUnreadMessageListener(this);
    }


    private void loadPreviewData() {
        HomeV2DataInfo mhi = HomeCache.getCachedHomeData();
        applyHomeData(mhi);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kefu:
                AnalyticsUtils.trackEvent(getActivity(), "客服");
                Navigator.openCallCenter(getActivity());
                break;
            case R.id.rl_msg_center:
                AnalyticsUtils.trackEvent(getActivity(), "消息中心");
                Navigator.startActivity(getActivity(), KingMessageCenterActivity.class);
                // HomeFindFragment.refreshSelection reads this flag to decide whether to update
                // its selection.
                PushMessageManager.getInstance().setNotifyFlag(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the notify state on every resume so a change made on another screen shows on
        // return.
        refreshMessageIcon();
    }

    /**
     * 接收消息,刷新页面
     */
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 42:
                refreshMessageIcon();
                break;
            case 102:
                DebugLog.logDebug("跑马灯更新发生变化");
                // The payload must be a HomeMessageBean, or this cast throws ClassCastException.
                HomeMessageBean mhmb = (HomeMessageBean) event.payload;
                newsModule.setMessages(mhmb.newsItems);
                break;
        }
    }

    /**
     * 刷新消息图标
     */
    public void refreshMessageIcon() {
        if (PushMessageManager.getInstance().isNotifyEnabled()) {
            binding.msgIcon.setImageResource(R.drawable.home_xiaox2);
        } else {
            binding.msgIcon.setImageResource(R.drawable.home_xiaox);
        }
    }

    private void initRefreshLayout() {
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // requestHomeData sets refreshing again itself; this call just keeps the spinner
                // state explicit for pull-to-refresh.
                binding.swipeRefresh.setRefreshing(true);
                requestHomeData();
                newsModule.loadMessages();
            }
        });
    }

    private void requestHomeData() {
        ResultCallback listCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                HomeV2DataInfo mhi = (HomeV2DataInfo) model.getResultObject();
                applyHomeData(mhi);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // If onSuccess ran first with non-null data, applyHomeData has already stopped
                // refreshing. The failure toast then appears only when no data was applied.
                if (binding.swipeRefresh.isRefreshing()) {
                    ToastUtil.showToast("刷新失败,请重试");
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        };
        // Refreshing is set here rather than only in the pull listener, so the first load from
        // initViews also shows the spinner.
        binding.swipeRefresh.setRefreshing(true);
        RequestApi.fetchMainHome(listCallback);
    }


    /**
     * 数据请求处理
     */
    private void applyHomeData(HomeV2DataInfo mhi) {
        // Null data changes nothing, including leaving the spinner running for onFinish to handle.
        if (mhi != null) {
            if (binding.swipeRefresh.isRefreshing()) {
                ToastUtil.showToast("刷新成功");
                binding.swipeRefresh.setRefreshing(false);
            }
            bannerModule.initData(mhi.banners);
            topMenuModule.refresh(mhi.topMenuItems);
            activityModule.refresh(mhi.actItems);
            bodyMenuModule.refresh(mhi.bodyMenuItems);
        }
    }


    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        //滚动距离
        int height = 200;
        // Scroll offset is mapped to alpha over 200 px and clamped to 0..0.9. For example, y = 150
        // gives 0.75 and y = 100 gives 0.5, which still hides the title because it needs more than
        // 0.5.
        float ratio = (float) y / height;
        //设置一个alpha值，最大为0.9，防止不透明
        float alpha = (ratio < 0) ? 0 : (ratio > 0.9f ? 0.9f : ratio);

        if (alpha > 0.5f) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        String color_alpha;
        // Example: 0.75 * 255 = 191.25, truncated to 191, which is "bf", giving "#bfe0262f".
        String tempColor = Integer.toHexString((int) (alpha * 255));
        // Values below 16 yield one hex digit (y = 4 gives 5, so "5"). Padding keeps the string at
        // eight digits for parseColor's #AARRGGBB form.
        if (tempColor.length() == 1) {
            color_alpha = "0" + tempColor;
        } else {
            color_alpha = tempColor;
        }
        binding.barLayout.setBackgroundColor(Color.parseColor("#" + color_alpha + "e0262f"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newsModule is null if the fragment is destroyed before bindEvents ran.
        if (newsModule != null)
            newsModule.stopRolling();
    }

    @Override
    public void onUnreadMessage(String id, String name, String text, final int unreadCount) {
        Log.e("msg", "homeFragment");
        // Icon changes are posted to the UI thread because this callback may not arrive on it. A
        // zero unread count restores the default icon.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unreadCount == 0) {
                    binding.kefuIcon.setImageResource(R.drawable.home_kefu); // 无未读消息的图片
                    Log.e("msg", "没有未读消息 --  homeFragment");
                } else {
                    binding.kefuIcon.setImageResource(R.drawable.kefu_msg); // 有未读消息的图片
                    Log.e("msg", "有效消息 --  homeFragment");
                }
            }
        });

    }
}
