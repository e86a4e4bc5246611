/*
 * Runs a home screen that holds a banner, a message marquee, a service grid, a lottery list and a
 * news list inside a scroll view with pull-to-refresh. initData sets the layout. bindEvents finds
 * the views, attaches listeners, fills the screen from local lottery data and sets up refresh.
 * loadData registers push state, checks the app version, shows login popups and dispatches any
 * push carried by the launching intent. loadHomeData runs at start and on each pull-down, and its
 * success callback replaces the lottery list and redraws every section. Events received from the
 * base class adjust the lottery list height, the service grid and the message icons.
 */
package com.melvarel.zycp.shenhe;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.melvarel.zycp.activity.KingMessageCenterActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.app.App;
import com.stone.android.app.AppExitHelper;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.ServiceBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.lucky.LuckyPickMenuFragment;
import com.melvarel.zycp.fragment.user.ChangePasswordFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.getuipush.PushTagManager;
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
import com.melvarel.zycp.lottery.bean.Lottery;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainMissingActivity extends BaseActivity implements ScrollListener {

    private ListenedScrollView scrollView;    //滚动视图
    private ForScrollViewGridView serviceGrid;  //九宫格按钮
    private BannerController bannerController;
    private MainTurnPage turnPage;   //头部轮播图
    private LinearLayout indicatorLayout;
    private SwipeRefreshLayout refreshLayout;  //刷新控件
    private TextView luckyText, expertText, headText, doudizhuText, activityText, trendText, topicText, moreNewsText;
    private ListView lotteryList, newsList; //彩种列表、资讯列表
    /**
     * Current lottery list. It is replaced by the merged server list after each successful home
     * load and by the payload of event 13.
     */
    private ArrayList<Lottery> lotteries;
    private RelativeLayout menuLayout;  //菜单
    private RelativeLayout customerServiceLayout;   //客服
    private RelativeLayout msgCenterLayout; //消息中心
    private RelativeLayout pointsLayout;   //积分
    private RelativeLayout forumLayout;   //圈子
    private ImageView msgIcon;   //消息图标
    private ImageView forumNewIcon;     //圈子入口小红点

    private DrawerLayout drawerLayout;  //滑动域
    private TextSwitcher messageSwitcher; // 该项用来显示轮播的信息。
    private RelativeLayout barLayout;
    /**
     * Created once in setupServiceGrid. Events 12 and 14 redraw it so the last cell follows the
     * login state.
     */
    private ServiceGridAdapter serviceAdapter; //九宫格服务列表

    /**
     * Set from the payload of event 44. When true, the lottery list grows no taller than the 395
     * dp step, even with both series expanded.
     */
    private boolean limitLotteryHeight;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

        titleBar.init();// 记得调用init函数
    }

    @Override
    protected void initData() {
        // All view lookups in bindEvents depend on this layout being set first.
        setContentView(R.layout.activity_main_3);
    }

    @Override
    protected void bindEvents() {
        // 初始化控件
        drawerLayout = (DrawerLayout) findView(R.id.root_view_rl);
        scrollView = (ListenedScrollView) findView(R.id.main2_scroll);
        barLayout = (RelativeLayout) findView(R.id.main2_rl_bar);

        serviceGrid = (ForScrollViewGridView) findView(R.id.main2_service);
        turnPage = (MainTurnPage) findView(R.id.main2_turnpager);

        lotteryList = (ListView) findView(R.id.main2_lottery);
        // The lottery list starts hidden.
        lotteryList.setVisibility(View.GONE);

        messageSwitcher = (TextSwitcher) findView(R.id.main2_ts_information);
        indicatorLayout = (LinearLayout) findView(R.id.main2_ll_indicator);

        expertText = (TextView) findView(R.id.main2_tv_zhuanjia);

        menuLayout = (RelativeLayout) findView(R.id.main2_rl_menu);
        customerServiceLayout = (RelativeLayout) findView(R.id.rl_main2_kefu);
        msgCenterLayout = (RelativeLayout) findView(R.id.rl_main2_msg_center);
        msgIcon = (ImageView) findView(R.id.main2_iv_msg);

        headText = (TextView) findView(R.id.tv_main2_head);
        forumNewIcon = (ImageView) findView(R.id.main2_rl_luntan_new);

        final ImageView qhbIcon = (ImageView) findView(R.id.qhb_iv);
        doudizhuText = (TextView) findView(R.id.main2_tv_doudizhu);
        activityText = (TextView) findView(R.id.main2_tv_huodong);
        trendText = (TextView) findView(R.id.main2_tv_zoushitu);
        topicText = (TextView) findView(R.id.main2_tv_saishitopic);
        pointsLayout = (RelativeLayout) findView(R.id.main2_rl_jifen);
        luckyText = (TextView) findView(R.id.main2_tv_xingyun);

        // The points and lucky-pick entries are hidden, although they still receive click
        // listeners below.
        pointsLayout.setVisibility(View.GONE);
        luckyText.setVisibility(View.GONE);

        // The service grid is laid out in three columns, whatever the number of service names.
        serviceGrid.setNumColumns(3);
        newsList = (ListView) findView(R.id.lv_main_activity_bottom_news);
        moreNewsText = (TextView) findView(R.id.tv_main_activity_bottom_more);
        forumLayout = (RelativeLayout) findView(R.id.main2_rl_luntan);

        // 》》活动期间 抢红包图标亮起
        if (isInPromotionPeriod()) {
            qhbIcon.setVisibility(View.VISIBLE);
        } else {
            qhbIcon.setVisibility(View.GONE);
        }

        // //////////////////按钮监听
        forumLayout.setOnClickListener(this);
        // Each view registers this activity as its click listener; handleClick below branches on
        // the same ids.
        doudizhuText.setOnClickListener(this);
        activityText.setOnClickListener(this);
        trendText.setOnClickListener(this);
        topicText.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        luckyText.setOnClickListener(this);
        expertText.setOnClickListener(this);

        menuLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        msgCenterLayout.setOnClickListener(this);
        // Scroll changes go to onScrollChanged, which shows or hides the header text.
        scrollView.setScrollViewListener(this);
        moreNewsText.setOnClickListener(this);

        // 1.初始化11选5和竞彩系列
        Lottery.get11xuan5Series(null);

        // Both series are first built with null, before any server list exists; the success
        // callback of loadHomeData rebuilds them from the merged list.
        Lottery.getJingcaiSeries(null);
        // 2.加载本地彩种列表并请求首页数据
        loadLocalData();

        // 3.服务设置
        setupServiceGrid();

        // 4.下拉加载
        setupRefresh();
    }

    /**
     * 从本地初始化数据
     */
    private void loadLocalData() {

        // 获取彩种列表
        lotteries = Lottery.getLocalLotteryList();
        // The locally stored list is drawn first, so the list has content before the network
        // request returns.
        showLotteries(lotteries);

        loadHomeData();

    }

    /**
     * 加载数据
     */
    private void loadHomeData() {
        // Each call sends a new request, including every pull-down. Both callbacks read
        // refreshLayout, which setupRefresh assigns at the end of bindEvents.
        RequestApi.fetchHomePageInfo(new ResultCallback() {

            @Override
            public void onFinish() {
                // Stops the spinner only if a pull-down is still showing it; the first load from
                // bindEvents starts no spinner.
                if (refreshLayout.isRefreshing()) {
                    Toast.makeText(MainMissingActivity.this, "", Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(ResponseModel response) {
                // The result is cast to HomeDataInfo. A null result leaves every section as it
                // was.
                final HomeDataInfo homeData = (HomeDataInfo) response.getResultObject();
                if (homeData != null) {
                    // The spinner is also cleared here, so stopping it does not rely on onFinish
                    // alone.
                    if (refreshLayout.isRefreshing()) {
                        Toast.makeText(MainMissingActivity.this, "", Toast.LENGTH_SHORT).show();
                        refreshLayout.setRefreshing(false);
                    }
                    ArrayList<HomeDataInfo.LunboList> lunboList = homeData.lunboList;
                    ArrayList<HomeDataInfo.HomeMessageBean> messages = homeData.messages;

                    showBanner(lunboList);
                    showMessages(messages);
                    showNews(homeData.zxList);

                    App.getInstance().getChannelId();
                    lotteryList.setVisibility(View.GONE);
                    // The server list is merged with the local one. Both series are rebuilt from
                    // the merged list, which is published to App as the hot lotteries before it is
                    // redrawn.
                    lotteries = Lottery.getLocalServerMergeLotteryList(homeData.lotterylist);
                    Lottery.get11xuan5Series(lotteries);
                    Lottery.getJingcaiSeries(lotteries);

                    App.getInstance().setHotLotteries(lotteries);

                    showLotteries(lotteries);
                }
            }
        });

    }

    private void showNews(ArrayList<HomeDataInfo.MainNews> zxList) {
        // A null or empty list keeps the previous adapter and height.
        if (zxList != null && zxList.size() > 0) {
            NewsListAdapter newListAdapter = new NewsListAdapter(this, zxList);
            newsList.setAdapter(newListAdapter);
            newsList.setOnItemClickListener(newListAdapter);
            ViewGroup.LayoutParams lp = newsList.getLayoutParams();
            // The list sits inside a scroll view, so its height is set by hand. The first row
            // counts as 87 dp and each further row as 77 dp, so three items give 87 + 2 × 77 = 241
            // dp, converted to pixels.
            lp.height = ScreenUtil.dpToPx(this, 87) + (zxList.size() - 1) * ScreenUtil.dpToPx(this, 77);
            newsList.setLayoutParams(lp);
        }
    }

    private void showMessages(ArrayList<HomeDataInfo.HomeMessageBean> messages) {
        // The switcher is hidden first. When messages exist, its old child views are removed
        // before a new MessageMarquee is started on it.
        messageSwitcher.setVisibility(View.GONE);
        if (messages != null && messageSwitcher != null) {
            messageSwitcher.removeAllViews();
            new MessageMarquee(this, messages, messageSwitcher).start();
        }
    }

    @Override
    protected void loadData() {
        // The push client id must be stored in PushTagManager before the user alias is bound. Tags
        // are sent only while the stored last-tag time is 0.
        PushTagManager.clientId = PushManager.getInstance().getClientid(this);
        PushTagManager.bindUserAlias();
        if (AppPreferences.getLastSetTagTimeMillis() == 0) {
            PushTagManager.setPushTags(this);
        }
        HomeDataLoader.loadPopupAd();
        checkAppVersion();
        // 加载用户信息弹窗
        checkPopupOnLaunch();
        // 处理Push推送
        handlePushIntent();
        // Opened here and closed in onDestroy, so the store is tied to this activity's lifetime.
        SchemeStore.getInstance().open(this);
    }

    private void showLotteries(ArrayList<Lottery> lotteries) {
        // A null list falls back to the local lottery list.
        if (lotteries == null)
            lotteries = Lottery.getLocalLotteryList();
        HomeLotteryAdapter adapter = null;
        if (adapter == null) {
            // A new HomeLotteryAdapter is created and set on every call, so each redraw replaces
            // the previous adapter.
            adapter = new HomeLotteryAdapter(this);
            lotteryList.setAdapter(adapter);
        }
        adapter.setLotteries(lotteries);
    }

    private void showBanner(ArrayList<HomeDataInfo.LunboList> lunbos) {
        // The controller is created on the first banner data and reused afterwards. It receives
        // refreshLayout, so setupRefresh must already have run.
        if (bannerController == null) bannerController = new BannerController(this, turnPage, indicatorLayout, refreshLayout); // 在此启用指示点
        bannerController.setBanners(lunbos);

    }

    private void setupServiceGrid() {
        if (serviceAdapter == null) {
            // Created only once; the same adapter draws the cells from
            // ServiceBean.serviceMissTypes and handles their clicks.
            serviceAdapter = new ServiceGridAdapter(this, R.layout.home_service_list_item, ServiceBean.serviceMissTypes);
            serviceGrid.setAdapter(serviceAdapter);
            serviceGrid.setOnItemClickListener(serviceAdapter);
        }
    }

    private void setupRefresh() {
        // 下拉刷新
        refreshLayout = (SwipeRefreshLayout) findView(R.id.main2_refresh);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.grey_white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setDistanceToTriggerSync(100);// in dips
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-down fetches the home data again, then resets the lottery list height and
                // both series flags.
                loadHomeData();

                // 每次下拉都重置lottery list的height
                resetLotteryHeight();
            }
        });
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Event 12 reloads the user info, runs the popup logic for users in the fixed sid
            // ranges, and always redraws the service grid.
            case 12: {
                UserInfo userInfo = App.getInstance().getUserInfo();
                // Long.valueOf needs sid to be a decimal number; anything else throws
                // NumberFormatException.
                long sid = Long.valueOf(userInfo.sid);
                // 指定号段的用户
                if ((sid >= 52001001015L && sid <= 52001001116L) || (sid >= 52001001117L && sid <= 52001001127L)) {
                    handleUserPopup(userInfo);
                }
                serviceAdapter.notifyDataSetChanged();

                break;
            }
            case 13:
                DebugLog.logDebug("彩种序列发生变化");
                // redraw lottery items
                lotteries = (ArrayList<Lottery>) event.payload;
                showLotteries(lotteries);
                resetLotteryHeight();

                break;
            case 14:
                serviceAdapter.notifyDataSetChanged();
                break;
            case 42:
                initDrawer();
                break;
            case 44:
                // The payload must be a Boolean; a null payload would throw when it is unboxed.
                limitLotteryHeight = (Boolean) event.payload;
                updateLotteryHeight();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the list to the collapsed 285 dp and clears both SeriesPanel flags. Until a series
     * loads again, updateLotteryHeight will also give 285 dp.
     */
    private void resetLotteryHeight() {
        // 重置lottery list的height
        android.view.ViewGroup.LayoutParams params = lotteryList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtil.dpToPx(this, 285);
        lotteryList.setLayoutParams(params);
        lotteryList.invalidate();
        SeriesPanel.seriesLoaded1 = false;
        SeriesPanel.seriesLoaded3 = false;
    }

    /**
     * The height rises 110 dp per expanded series: 285 dp with none, 395 dp with one, 505 dp with
     * both. With limitLotteryHeight on, two expanded series still give 395 dp rather than 505 dp.
     */
    private void updateLotteryHeight() {
        final boolean isExpanded1 = SeriesPanel.seriesLoaded1;
        final boolean isExpanded3 = SeriesPanel.seriesLoaded3;
        final ViewGroup.LayoutParams params = lotteryList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (limitLotteryHeight) {
            if (!isExpanded1 && !isExpanded3) {
                params.height = ScreenUtil.dpToPx(this, 285);
            }
            else {
                params.height = ScreenUtil.dpToPx(this, 395);
            }
        }
        else {
            if (isExpanded1 && isExpanded3) {
                params.height = ScreenUtil.dpToPx(this, 505);
            }
            else if (isExpanded1 && !isExpanded3) {
                params.height = ScreenUtil.dpToPx(this, 395);
            }
            else if (!isExpanded1 && isExpanded3) {
                params.height = ScreenUtil.dpToPx(this, 395);
            }
            else {
                params.height = ScreenUtil.dpToPx(this, 285);
            }
        }
        lotteryList.setLayoutParams(params);
    }

    @Override
    protected void handleClick(View v) {
        // Only the menu branch returns early. The other checks run one after another, and since a
        // view has one id, at most one of them matches.
        if (v.getId() == R.id.main2_rl_menu) {
            AnalyticsUtils.trackEvent(this, "");
            drawerLayout.openDrawer(Gravity.LEFT);
            return;
        }
        if (v.getId() == R.id.rl_main2_msg_center) {
            AnalyticsUtils.trackEvent(this, ""); // 消息中心
            Navigator.startActivity(this, KingMessageCenterActivity.class);
            // Sets the notify flag in PushMessageManager. initDrawer reads isNotifyFlagSet on the
            // next resume to decide whether the forum red dot shows.
            PushMessageManager.getInstance().setNotifyFlag(true);

        }
        if (v.getId() == R.id.rl_main2_kefu) {
            AnalyticsUtils.trackEvent(this, ""); // 客服
            Navigator.openCallCenter(this);
        }
        if (v.getId() == R.id.main2_rl_luntan) {
            ToastUtil.showToast("圈子关闭啦！");
        }
        if (v.getId() == R.id.main2_rl_jifen) {
            AnalyticsUtils.trackEvent(this, ""); // 积分
            // Points need a logged-in user; anyone else is sent to the login screen.
            if (App.getInstance().isLoggedIn()) Navigator.openWebPage(MainMissingActivity.this, ApiUrls.appGameIndexUrl, "");
            else Navigator.openLogin(MainMissingActivity.this);

        }
        if (v.getId() == R.id.main2_tv_saishitopic) {
            AnalyticsUtils.trackEvent(this, ""); // 赛事话题
            Navigator.openWebPage(MainMissingActivity.this, ApiUrls.topicsUrl, "");
        }
        if (v.getId() == R.id.main2_tv_huodong) {
            Navigator.openPointsMall(this);
        }

        if (v.getId() == R.id.main2_tv_doudizhu) {// 斗地主
            AnalyticsUtils.trackEvent(this, "");
            Navigator.openWebPage(this, ApiUrls.plzxIndexUrl, "");
        }
        if (v.getId() == R.id.main2_tv_xingyun) {// 幸运选号
            AnalyticsUtils.trackEvent(this, "");
            Navigator.openFragment(this, LuckyPickMenuFragment.class);
        }
        if (v.getId() == R.id.main2_tv_zoushitu) {

            Navigator.openDrawHall(this);
        }
        if (v.getId() == R.id.main2_tv_zhuanjia) {
            AnalyticsUtils.trackEvent(this, "");

            Bundle bundle = new Bundle();
            bundle.putString("type", "");
            Navigator.startActivity(this, LotteryNewsActivity.class, bundle);
        }
        if (v.getId() == R.id.tv_main_activity_bottom_more) {
            Navigator.startActivity(this, LotteryNewsActivity.class);
        }
    }

    /**
     * Handles push notification Intent
     */
    private void handlePushIntent() {
        // Only a PushMsgBean stored under EXTRA_MSG_BEAN in the launching intent is dispatched;
        // any other extra is ignored.
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
            if (serializable != null && serializable instanceof PushMsgBean) {
                PushNotificationHelper.dispatchPush(MainMissingActivity.this, (PushMsgBean) serializable);
            }
        }
    }

    /**
     * 检测是否更新版本
     */
    private void checkAppUpdate() {
        // Reads the version info that checkAppVersion stored in App just before calling this
        // method. A forced update shows the dialog; otherwise the previously downloaded APK is
        // deleted.
        boolean needUpdate = AppUpdater.isForceUpdate();
        if (needUpdate) AppUpdater.showUpdateDialog(this, App.getInstance().getVersionInfo());
        else AppUpdater.deleteOldApk();
    }

    /**
     * Handle UserInfo Popup window
     *
     * @param userInfo
     */
    private void handleUserPopup(UserInfo userInfo) {
        boolean isFirstLog = AppPreferences.isFirstLaunch();
        // On first launch the change-password screen opens with change_pwd_tag 0 and the
        // first-launch flag is cleared, so the profile prompt can appear only on a later call.
        if (isFirstLog) {
            Bundle bundle = new Bundle();
            bundle.putInt("change_pwd_tag", 0);
            Navigator.openFragment(this, bundle, ChangePasswordFragment.class);// 首次登陆跳转更换密码
            AppPreferences.setFirstLaunch(false);
        }
        else {
            if (!userInfo.isPerfectInfo()) { // 提示完善个人信息
                showPopWindow(userInfo.popWindowContent);
            }
        }
    }

    /**
     * Check user and redirect him
     */
    private void checkPopupOnLaunch() {
        boolean isLogg = App.getInstance().isLoggedIn();
        UserInfo user = App.getInstance().getUserInfo();
        // Uses the same sid ranges as event 12 but has no password step. A logged-in user in
        // range, past first launch, whose profile is incomplete sees the prompt.
        if (isLogg) {
            boolean isFirstLog = AppPreferences.isFirstLaunch();
            long sid = Long.valueOf(user.sid);
            if ((sid >= 52001001015L && sid <= 52001001116L) || (sid >= 52001001117L && sid <= 52001001127L)) {
                if (!isFirstLog) {
                    if (!user.isPerfectInfo()) {// 填写个人资料
                        showPopWindow(user.popWindowContent);
                    }
                }
            }
        }

    }

    protected void showPopWindow(String msg) {
        // The first listener opens PerfectInfoFragment before dismissing the dialog; the second
        // only dismisses it.
        DialogUtil.showDialog(this, "", msg, "", "", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.openFragment(MainMissingActivity.this, PerfectInfoFragment.class);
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
        // Back shows an exit dialog instead of finishing the activity directly.
        ExitDialogUtil.showExitDialog(this, new AppExitHelper());
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        // The scroll offset becomes t / 200, clamped to 0–0.9. The header text shows above 0.5,
        // which is past 100 pixels; for example, t = 150 gives 0.75 and shows it.
        float alphe = (float) t / 200;
        if (alphe < 0) alphe = 0;
        if (alphe > 0.9) alphe = (float) 0.9;
        if (alphe > 0.5) {
            headText.setVisibility(View.VISIBLE);
        }
        else {
            headText.setVisibility(View.GONE);
        }
        // 255 × 0.75 = 191.25 truncates to 191, which is "bf" in hex. Single-digit results get a
        // leading zero, so t = 4 gives 0.02 → 5 → "05".
        String s = Integer.toHexString((int) (255 * alphe));
        if (s.length() == 1) s = "0" + s;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icons are refreshed on every resume, so changes made while another screen was open
        // show up on return.
        initDrawer();
    }

    /**
     * Public, and also called for event 42. The message icon picks its drawable from whether
     * notifications are enabled, and the forum red dot follows the notify flag.
     */
    public void initDrawer() {
        boolean isNotifyEnabled = PushMessageManager.getInstance().isNotifyEnabled();
        if (isNotifyEnabled) {
            msgIcon.setImageResource(R.drawable.xiaoxi2);

        }
        else {
            msgIcon.setImageResource(R.drawable.xiaoxi);
        }

        // 圈子入口小红点显示
        boolean isNotifyFlagSet = PushMessageManager.getInstance().isNotifyFlagSet();
        if (isNotifyFlagSet) {
            forumNewIcon.setVisibility(View.VISIBLE);
        }
        else {
            forumNewIcon.setVisibility(View.GONE);
        }
    }

    private boolean isInPromotionPeriod() {
        long promotionStartTimeInMills, promotionEndTimeInMills;
        try {
            // The time is parsed from the App token in yyyy-MM-dd HH:mm:ss form. An empty token
            // falls back to the device clock.
            String serverTimeInString = App.getInstance().getToken();
            long serverTime = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!TextUtils.isEmpty(serverTimeInString)) {
                serverTime = format.parse(serverTimeInString).getTime();
            }
            promotionStartTimeInMills = 1454774400000L;
            promotionEndTimeInMills = 1455379199000L;
            // Both ends of the window are excluded. Any parse or other exception falls through to
            // the catch and gives false.
            if (serverTime > promotionStartTimeInMills && serverTime < promotionEndTimeInMills) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void checkAppVersion() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                CheckAppVersionInfo data = (CheckAppVersionInfo) response.getResultObject();
                if (data != null) {
                    // 检测版本信息
                    DebugLog.logInfo("检查应用版本的数据::::" + data.msg + "," + data.id + "," + data.systime + "," + data.code + "," + data.versionNum + "," + data.downUrl + "," + data.content);
                    // The info is stored in App before checkAppUpdate reads it;
                    // DownloadNewApkService also reads its download URL from there.
                    App.getInstance().setVersionInfo(data);
                    checkAppUpdate();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
        String version = App.getInstance().getVersionName();
        // The server is asked with the channel id and the installed version name; nothing happens
        // on error or finish.
        RequestApi.checkVersion(App.getInstance().getChannelId(), version, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the SchemeStore opened in loadData.
        SchemeStore.getInstance().close();
    }
}
