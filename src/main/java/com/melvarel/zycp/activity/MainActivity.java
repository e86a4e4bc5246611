/*
 * Builds the app's home screen and keeps it in sync with the network, the event bus and user
 * state. initData sets the layout and bindEvents looks up every view, routes clicks to
 * handleClick, shows the locally stored lottery list and starts the home-page request. That
 * request's callback fills the banner, marquee, news list and a merged lottery list. loadData
 * registers push identity, checks the app version and user popups, and dispatches a push intent.
 * Events and pull-to-refresh resize the lottery list through static flags shared with SeriesPanel,
 * and scrolling fades the custom title bar.
 */
package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ExitDialogUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.ForScrollViewGridView;
import com.melvarel.callback.ScrollListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HomeLotteryAdapter;
import com.melvarel.zycp.adapter.NewsListAdapter;
import com.melvarel.zycp.adapter.ServiceAdapter;
import com.melvarel.zycp.app.App;
import com.stone.android.app.AppExitHelper;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.ServiceBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.expertRecommend.home.PersonCenterFragment;
import com.melvarel.zycp.fragment.home.DataCenterFragment;
import com.melvarel.zycp.fragment.home.HomeActivityFragment;
import com.melvarel.zycp.fragment.home.TrendDataFragment;
import com.melvarel.zycp.fragment.lucky.LuckyPickMenuFragment;
import com.melvarel.zycp.fragment.user.ChangePasswordFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.ui.AppUpdater;
import com.melvarel.zycp.ui.BannerController;
import com.melvarel.zycp.ui.MessageMarquee;
import com.melvarel.zycp.ui.SeriesPanel;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.ListenedScrollView;
import com.melvarel.zycp.view.MainTurnPage;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 应用主页面
 */
public class MainActivity extends BaseActivity implements ScrollListener {

    private DrawerLayout drawerLayout;
    private TextView headTitle;// 标题
    private ListenedScrollView scrollView;
    private RelativeLayout menuLayout, msgCenterLayout, kefuLayout;
    private ForScrollViewGridView servicesGrid;//服务菜单
    private MainTurnPage turnPager;//广告
    private ListView lotteryList;
    private BannerController bannerController;
    private ServiceAdapter serviceAdapter;
    private LinearLayout indicatorLayout;
    private TextSwitcher informationSwitcher;//首页信息
    private RelativeLayout titleBarLayout;
    private SwipeRefreshLayout refreshLayout; //刷新
    private TextView bottomMoreText;
    private RelativeLayout jifenLayout;
    private TextView luckyPickText, expertText,// 幸运选号，专家广场
            doudizhuText, huodongText,
            zoushituText, saishiText;
    private ListView newsList;
    private ImageView msgIcon, luntanNewIcon;//消息中心入口,彩友圈小红点
    private RelativeLayout luntanLayout;
    private boolean needsLayoutRefresh;
    /**
     * Lottery list currently shown; replaced by the home response and by the payload of event code
     * 13.
     */
    private ArrayList<Lottery> lotteries;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // The base title bar is hidden because the layout carries its own bar (titleBarLayout),
        // whose opacity onScrollChanged drives.
        titleBar.hide();
    }

    @Override
    protected void initData() {
        // The layout must be set here so that bindEvents can find its views; every later handler
        // reads the fields assigned there.
        setContentView(R.layout.activity_main_2);
    }

    @Override
    protected void bindEvents() {
        drawerLayout = (DrawerLayout) findView(R.id.root_view_rl);
        scrollView = (ListenedScrollView) findView(R.id.main2_scroll);
        titleBarLayout = (RelativeLayout) findView(R.id.main2_rl_bar);
        servicesGrid = (ForScrollViewGridView) findView(R.id.main2_service);
        turnPager = (MainTurnPage) findView(R.id.main2_turnpager);
        lotteryList = (ListView) findView(R.id.main2_lottery);
        informationSwitcher = (TextSwitcher) findView(R.id.main2_ts_information);
        indicatorLayout = (LinearLayout) findView(R.id.main2_ll_indicator);
        jifenLayout = (RelativeLayout) findView(R.id.main2_rl_jifen);
        luckyPickText = (TextView) findView(R.id.main2_tv_xingyun);
        expertText = (TextView) findView(R.id.main2_tv_zhuanjia);
        menuLayout = (RelativeLayout) findView(R.id.main2_rl_menu);
        kefuLayout = (RelativeLayout) findView(R.id.rl_main2_kefu);
        msgCenterLayout = (RelativeLayout) findView(R.id.rl_main2_msg_center);
        msgIcon = (ImageView) findView(R.id.main2_iv_msg);
        headTitle = (TextView) findView(R.id.tv_main2_head);
        luntanNewIcon = (ImageView) findView(R.id.main2_rl_luntan_new);
        ImageView qhbIcon = (ImageView) findView(R.id.qhb_iv);
        doudizhuText = (TextView) findView(R.id.main2_tv_doudizhu);
        huodongText = (TextView) findView(R.id.main2_tv_huodong);
        zoushituText = (TextView) findView(R.id.main2_tv_zoushitu);
        saishiText = (TextView) findView(R.id.main2_tv_saishitopic);
        newsList = (ListView) findView(R.id.lv_main_activity_bottom_news);
        bottomMoreText = (TextView) findView(R.id.tv_main_activity_bottom_more);
        luntanLayout = (RelativeLayout) findView(R.id.main2_rl_luntan);
        // The red-packet icon shows only while isRedPacketPeriod reports the current (or token)
        // time inside its fixed window.
        if (isRedPacketPeriod()) {
            qhbIcon.setVisibility(View.VISIBLE);
        } else {
            qhbIcon.setVisibility(View.GONE);
        }
        luntanLayout.setOnClickListener(this);
        doudizhuText.setOnClickListener(this);
        huodongText.setOnClickListener(this);
        zoushituText.setOnClickListener(this);
        saishiText.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        luckyPickText.setOnClickListener(this);
        expertText.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        msgCenterLayout.setOnClickListener(this);
        // Scroll callbacks go to onScrollChanged, which fades the title bar.
        scrollView.setScrollViewListener(this);
        bottomMoreText.setOnClickListener(this);
        // The series helpers get null here and are called again with the merged list once the home
        // response arrives.
        Lottery.get11xuan5Series(null);
        Lottery.getJingcaiSeries(null);
        Lottery.getK3Series(null);
        // Shows the local list at once, then starts the network request; its callbacks read
        // refreshLayout, which initRefresh assigns below, so they depend on running after this
        // method returns.
        loadLotteries();
        initServices();
        initRefresh();
    }

    @Override
    protected void loadData() {
        // The client id is stored on PushTagManager before the alias and tag calls that follow.
        PushTagManager.clientId = PushManager.getInstance().getClientid(this);
        PushTagManager.bindUserAlias();
        // A stored last-set time of 0 means tags were never set, so tags are pushed only on that
        // first run.
        if (AppPreferences.getLastSetTagTimeMillis() == 0) {// 第一次打开时设置标签
            PushTagManager.setPushTags(this);
        }
        HomeDataLoader.loadPopupAd();
        checkVersion();
        checkUserPopup();
        handlePushIntent();
        // Opened here and closed in onDestroy, so the two calls stay paired across the activity's
        // life.
        SchemeStore.getInstance().open(this);
    }

    @Override
    protected void handleClick(View v) {
        // Every view registered with setOnClickListener in bindEvents lands here; unknown ids fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.main2_rl_menu:
                AnalyticsUtils.trackEvent(this, "首页侧滑栏");
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.rl_main2_msg_center:
                AnalyticsUtils.trackEvent(this, "消息中心");
                Navigator.startActivity(this, KingMessageCenterActivity.class);
                // Setting the flag makes refreshMessageBadge show luntanNewIcon on the next
                // onResume.
                PushMessageManager.getInstance().setNotifyFlag(true);
                break;
            case R.id.rl_main2_kefu:
                Navigator.openFragment(this, PersonCenterFragment.class);
                break;
            case R.id.main2_rl_luntan:// 彩友圈
                AnalyticsUtils.trackEvent(this, "彩友圈");
                // The forum needs a logged-in user whose userStatus is exactly "1"; other users
                // get a toast, and no user at all gets a toast plus the login screen.
                UserInfo userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    if (userInfo.userStatus.equals("1")) {
                        Navigator.startActivity(this, YjcpForumActivity.class);
                    } else {
                        ToastUtil.showToast("彩友圈暂未开放");
                    }
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(this);
                }
                break;
            case R.id.main2_rl_jifen:
                AnalyticsUtils.trackEvent(this, "闪电玩");
                // Reuses the userInfo local declared in the forum case, since all cases share the
                // switch's scope.
                if ((userInfo = App.getInstance().getUserInfo()) != null) {
                    Navigator.openFlashGame(this, userInfo.id);
                } else {
                    Navigator.openLogin(this);
                }
                break;
            case R.id.main2_tv_saishitopic:
                AnalyticsUtils.trackEvent(this, "娱乐场");
                // The entertainment web page opens only for a logged-in user; otherwise login
                // opens instead.
                if (App.getInstance()
                        .isLoggedIn()) {//如果已经登录，跳转到娱乐场页面
                    Navigator.openWebPage(this, ApiUrls.appGameIndexUrl, "娱乐场");
                } else {//如果没登录，跳到登录页面
                    Navigator.openLogin(this);
                }
                break;
            case R.id.main2_tv_huodong:
                AnalyticsUtils.trackEvent(this, "给力活动");
                Navigator.openFragment(this, HomeActivityFragment.class);
                break;
            case R.id.main2_tv_doudizhu:
                Navigator.openFragment(this, DataCenterFragment.class);
                break;
            case R.id.main2_tv_xingyun://幸运选号
                AnalyticsUtils.trackEvent(this, "幸运选号");
                Navigator.openFragment(this, LuckyPickMenuFragment.class);
                break;
            case R.id.main2_tv_zoushitu:
                AnalyticsUtils.trackEvent(this, "走势图");
                Navigator.openFragment(this, TrendDataFragment.class);
                break;
            case R.id.main2_tv_zhuanjia:
                AnalyticsUtils.trackEvent(this, "专家广场");
                Navigator.openExpertSquare(this);
                break;
            case R.id.tv_main_activity_bottom_more:
                Navigator.startActivity(this,LotteryNewsActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onEventReceived(MessageEvent event) {
        // Codes handled: 44 resizes the lottery list from SeriesPanel state, 13 swaps in a new
        // lottery list, 42 refreshes the message badge, 12 runs the user popup check and refreshes
        // services, and 14 only refreshes services; other codes are ignored.
        switch (event.code) {
            case 44:
                // The payload must be a Boolean, since the cast unboxes it and a null payload
                // would throw.
                needsLayoutRefresh = (boolean) event.payload;
                updateLotteryHeight();
                break;
            case 13:
                DebugLog.logDebug("彩种序列发生变化");
                lotteries = (ArrayList<Lottery>) event.payload;
                showLotteries(lotteries);
                resetLotteryLayout();
                break;
            case 42:
                refreshMessageBadge();
                break;
            case 12:
                UserInfo userInfo = App.getInstance().getUserInfo();
                // Requires a logged-in user with a numeric sid: a null userInfo or a non-numeric
                // sid throws here.
                long sid = Long.valueOf(userInfo.sid);
                // The two ranges meet end to end (…1116 then …1117), so together they accept
                // 52001001015 through 52001001127 inclusive.
                if ((sid >= 52001001015L && sid <= 52001001116L) || (sid >= 52001001117L && sid <= 52001001127L)) {
                    handleUserPopup(userInfo);
                }
                // Refreshed for every code-12 event, whether or not the popup check matched.
                serviceAdapter.notifyDataSetChanged();
                break;
            case 14:
                serviceAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the list to its base height of 285dp and marks all three series panels unloaded with
     * index -1, so a later updateLotteryHeight counts zero open rows until the panels report
     * again.
     */
    private void resetLotteryLayout() {
        ViewGroup.LayoutParams params = lotteryList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtil.dpToPx(this, 285);
        lotteryList.setLayoutParams(params);
        lotteryList.invalidate();
        SeriesPanel.seriesLoaded1 = false;
        SeriesPanel.seriesLoaded3 = false;
        SeriesPanel.seriesLoaded2 = false;

        SeriesPanel.seriesIndex3 = -1;
        SeriesPanel.seriesIndex1 = -1;
        SeriesPanel.seriesIndex2 = -1;
    }

    /**
     * Reads the static load flags and indices that SeriesPanel shares with this class.
     */
    private void updateLotteryHeight() {
        boolean seriesLoaded_1 = SeriesPanel.seriesLoaded1;
        boolean seriesLoaded_3 = SeriesPanel.seriesLoaded3;
        boolean seriesLoaded_2 = SeriesPanel.seriesLoaded2;
        int index3 = SeriesPanel.seriesIndex3;
        int index1 = SeriesPanel.seriesIndex1;
        int index2 = SeriesPanel.seriesIndex2;
        ViewGroup.LayoutParams params = lotteryList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Counts how many of the row positions 0, 1 and 2 are held by any of the three indices;
        // each counted row adds 110dp to the 285dp base.
        int count = 0;

        // Setting count to 1 here equals incrementing from 0. For example, index1 = 0, index2 = 2
        // and index3 = -1 give count 2 and a height of 505dp.
        if (0 == index3 || 0 == index1 || 0 == index2) {//当前为显示状态
            count = 1;
        }
        if (1 == index3 || 1 == index1 || 1 == index2) {//当前为显示状态
            count++;
        }
        if (2 == index3 || 2 == index1 || 2 == index2) {//当前为显示状态
            count++;
        }
        // count is at most 3, so these four branches cover every outcome.
        if (count == 0) {
            params.height = ScreenUtil.dpToPx(this, 285);
        } else if (count == 1) {
            params.height = ScreenUtil.dpToPx(this, 395);
        } else if (count == 2) {
            params.height = ScreenUtil.dpToPx(this, 505);
        } else if (count == 3) {
            params.height = ScreenUtil.dpToPx(this, 615);
        }
        lotteryList.setLayoutParams(params);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Opacity grows with scroll over the first 200px and is clamped to 0..0.9, so the bar
        // never becomes fully opaque.
        float d = (float) y / 200;
        if (d < 0) {
            d = 0;
        } else if (d > 0.9) {
            d = 0.9f;
        }
        // The title appears once d passes 0.5, which means a scroll offset above 100px.
        if (d > 0.5) {
            headTitle.setVisibility(View.VISIBLE);
        } else {
            headTitle.setVisibility(View.GONE);
        }
        // Converts the ratio to an alpha byte. For example, y = 150 gives d = 0.75, then 191
        // (0xbf), then "#bfbc2238"; the maximum is 229 (0xe5).
        String hex = Integer.toHexString((int) (d * 255));
        // Small values such as y = 2 (alpha 2, hex "2") are zero-padded to "02" so the colour
        // string keeps its eight hex digits.
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        titleBarLayout.setBackgroundColor(Color.parseColor("#" + hex + "bc2238"));
    }

    private void initServices() {
        // Built once; the adapter serves as both data source and item click handler.
        if (serviceAdapter == null) {
            serviceAdapter = new ServiceAdapter(this, R.layout.home_service_list_item, ServiceBean.serviceTypes);
            servicesGrid.setAdapter(serviceAdapter);
            servicesGrid.setOnItemClickListener(serviceAdapter);
        }
    }

    private void loadHomeData() {
        RequestApi.fetchHomePageInfo(new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only non-null data updates the screen; a null result leaves the previous content
                // in place.
                HomeDataInfo data = (HomeDataInfo) responseModel.getResultObject();
                if (data != null) {
                    // A successful pull-to-refresh is acknowledged here and stopped, so onFinish
                    // no longer sees it spinning.
                    if (refreshLayout.isRefreshing()) {
                        Toast.makeText(MainActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                        refreshLayout.setRefreshing(false);
                    }
                    ArrayList<HomeDataInfo.LunboList> lunBolist = data.lunboList;
                    ArrayList<HomeDataInfo.HomeMessageBean> messages = data.messages;
                    // 设置轮播图和信息走马灯
                    showBanners(lunBolist);
                    setupMessages(messages);
                    setupNewsList(data.zxList);
                    // The merged local/server list feeds the three series helpers and App's hot
                    // lotteries before it is displayed.
                    lotteries = Lottery.getLocalServerMergeLotteryList(data.lotterylist);
                    Lottery.get11xuan5Series(lotteries);
                    Lottery.getJingcaiSeries(lotteries);
                    Lottery.getK3Series(lotteries);
                    App.getInstance().setHotLotteries(lotteries);
                    showLotteries(lotteries);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Any refresh still spinning at this point was not stopped by a non-null success,
                // so it is reported as failed.
                if (refreshLayout.isRefreshing()) {
                    Toast.makeText(MainActivity.this, "刷新失败,请重试", Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadLotteries() {
        // Local data is shown first so the list is filled before the network reply arrives.
        lotteries = Lottery.getLocalLotteryList();
        showLotteries(lotteries);
        loadHomeData();
    }

    private void showLotteries(ArrayList<Lottery> list) {
        // A null list falls back to the locally stored lottery list.
        if (list == null) {
            list = Lottery.getLocalLotteryList();
        }
        // The adapter is a fresh local variable, so each call builds a new HomeLotteryAdapter and
        // sets it on the list.
        HomeLotteryAdapter lotteryAdapter = null;
        if (null == lotteryAdapter) {
            lotteryAdapter = new HomeLotteryAdapter(this);
            lotteryList.setAdapter(lotteryAdapter);
        }
        lotteryAdapter.setLotteries(list);
    }

    private void setupMessages(ArrayList<HomeDataInfo.HomeMessageBean> messages) {
        // A non-empty message list restarts the marquee on a cleared switcher; otherwise the
        // switcher is hidden.
        if (messages != null && messages.size() > 0 && informationSwitcher != null) {
            informationSwitcher.setVisibility(View.VISIBLE);
            informationSwitcher.removeAllViews();
            new MessageMarquee(this, messages, informationSwitcher).start();
        } else {
            informationSwitcher.setVisibility(View.GONE);
        }
    }

    private void setupNewsList(ArrayList<HomeDataInfo.MainNews> mainNews) {
        // A null or empty news list leaves the existing adapter and height untouched.
        if (mainNews != null && mainNews.size() > 0) {
            NewsListAdapter adapter = new NewsListAdapter(this, mainNews);
            newsList.setAdapter(adapter);
            newsList.setOnItemClickListener(adapter);
            ViewGroup.LayoutParams params = newsList.getLayoutParams();
            // The first row takes 87dp and each further row 77dp, so three news items give 87 + 2
            // × 77 = 241dp.
            params.height = ScreenUtil.dpToPx(this, 87) + (mainNews.size() - 1) * ScreenUtil.dpToPx(this, 77);
            newsList.setLayoutParams(params);
        }
    }

    /**
     * 展示banner轮播
     */
    private void showBanners(ArrayList<HomeDataInfo.LunboList> lunbolist) {
        // Created on first use with the refresh layout passed in; later calls only replace the
        // banner data.
        if (bannerController == null) {
            bannerController = new BannerController(this, turnPager, indicatorLayout, refreshLayout);
        }
        bannerController.setBanners(lunbolist);
    }

    private void initRefresh() {
        // refreshLayout is assigned here rather than with the other views, and the home-data
        // callbacks read it.
        refreshLayout = (SwipeRefreshLayout) findView(R.id.main2_refresh);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.grey_white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setDistanceToTriggerSync(100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // A pull reloads home data and resets the lottery list height and SeriesPanel state
        // together.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData();
                resetLotteryLayout();
            }
        });
    }

    private void handlePushIntent() {
        // 判断是否是从推送通知打开的
        Intent intent = getIntent();
        if (intent != null) {
            // Only an extra that is a PushMsgBean is dispatched; any other or missing extra is
            // ignored.
            Serializable serializableExtra = intent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
            if (serializableExtra != null && serializableExtra instanceof PushMsgBean) {// 处理推送来的消息
                PushNotificationHelper.dispatchPush(this, (PushMsgBean) serializableExtra);
            }
        }
    }

    private void checkPopupAd() {
        // When version info is stored, the update dialog is shown; otherwise a previously
        // downloaded APK is deleted.
        if (AppUpdater.hasVersionInfo()) {
            AppUpdater.showUpdateDialog(this, App.getInstance().getVersionInfo());
        } else {
            AppUpdater.deleteOldApk();
        }
    }

    private void handleUserPopup(UserInfo userInfo) {
        // On first launch, opens the change-password screen with tag 0 and clears the flag so it
        // shows once; later launches prompt only when the profile is incomplete.
        if (AppPreferences.isFirstLaunch()) {
            Bundle bundle = new Bundle();
            bundle.putInt("change_pwd_tag", 0);
            Navigator.openFragment(this, bundle, ChangePasswordFragment.class);
            AppPreferences.setFirstLaunch(false);
        } else {// 否则校验个人信息是否完善
            if (!userInfo.isPerfectInfo()) {
                showPopWindow(userInfo.popWindowContent);
            }
        }
    }

    /**
     * At startup the popup shows only for a logged-in user whose sid falls in the same ranges as
     * event 12, on a non-first launch, with an incomplete profile.
     */
    private void checkUserPopup() {
        boolean isLoggedIn = App.getInstance().isLoggedIn();
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (isLoggedIn) {
            boolean firstLaunch = AppPreferences.isFirstLaunch();
            long sid = Long.valueOf(userInfo.sid);
            if (((sid >= 52001001015L && sid <= 52001001116L) || (sid >= 52001001117L && sid <= 52001001127L))
                    && !firstLaunch && !userInfo.isPerfectInfo()) {
                showPopWindow(userInfo.popWindowContent);
            }
        }
    }

    protected void showPopWindow(String popWindowContent) {
        // The confirm button opens PerfectInfoFragment and the skip button only dismisses the
        // dialog.
        DialogUtil.showDialog(this, "温馨提示", popWindowContent, "去领取 ", "跳过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到完善信息页面
                Navigator.openFragment(MainActivity.this, PerfectInfoFragment.class);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always shows the exit dialog.
        ExitDialogUtil.showExitDialog(this, new AppExitHelper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SchemeStore.getInstance().close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up flags changed while the message center or other
        // screens were open.
        refreshMessageBadge();
    }

    public void refreshMessageBadge() {
        // The message icon and the forum dot follow two separate PushMessageManager states.
        if (PushMessageManager.getInstance().isNotifyEnabled()) {
            msgIcon.setImageResource(R.drawable.xiaoxi2);
        } else {
            msgIcon.setImageResource(R.drawable.xiaoxi);
        }
        if (PushMessageManager.getInstance().isNotifyFlagSet()) {
            luntanNewIcon.setVisibility(View.VISIBLE);
        } else {
            luntanNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示红包图标
     */
    private boolean isRedPacketPeriod() {
        // Any failure, including a token that does not parse as "yyyy-MM-dd HH:mm:ss", is caught
        // and yields false.
        try {
            String token = App.getInstance().getToken();
            long redPackageActivityBeginTimeMillis = 1454774400000L;
            long redPackageActivityEndTimeMillis = 1455379199000L;
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A non-empty token is parsed as a date and replaces the device clock in the check; an
            // empty or null token keeps the device time.
            if (!TextUtils.isEmpty(token)) {
                Date date = simpleDateFormat.parse(token);
                currentTime = date.getTime();
            }
            // Both bounds are exclusive, so times equal to either fixed millisecond value return
            // false.
            if (currentTime > redPackageActivityBeginTimeMillis && currentTime < redPackageActivityEndTimeMillis) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only non-null version info is stored in App and then handed to checkPopupAd,
                // which reads it from App.
                CheckAppVersionInfo releaseInfo = (CheckAppVersionInfo) responseModel.getResultObject();
                if (releaseInfo != null) {
                    DebugLog.logInfo("检查应用版本的数据::::" + releaseInfo.msg + "," + releaseInfo.id + "," + releaseInfo.systime + ","
                            + releaseInfo.code + "," + releaseInfo.versionNum + "," + releaseInfo.downUrl + "," + releaseInfo.content);
                    App.getInstance().setVersionInfo(releaseInfo);
                    checkPopupAd();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        String version = App.getInstance().getVersionName();
        String channelId = App.getInstance().getChannelId();
        // Sends the channel id and the installed version name; onError and onFinish take no
        // action.
        RequestApi.checkVersion(channelId, version, callback);
    }
}
