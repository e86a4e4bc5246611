/*
 * Shows basketball live scores on three ViewPager pages (all games, finished, followed), with a
 * sliding cursor under the tab headers, a right-side filter drawer, a banner and a goal sound.
 * bindEvents finds the views and wires the pager listener, the drawer and the sound pool, and it
 * registers this fragment as the listener of the shared LiveScoreManager singleton. initViews uses
 * those views to bind the user id, build the pages once, pick a play mode and load the banner.
 * Picking a play mode resets the manager and starts network loads. The request callbacks store
 * results in the manager, and onListChanged and initDrawer then push the manager's lists into the
 * child pages. State is shared through manager fields such as gameType, userId, needsLoad and
 * followedMatchIds.
 */
package com.melvarel.zycp.live;

import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.trend.adapter.ImagePagerAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.livescore.list.BasketLiveScoreFragment;
import com.melvarel.zycp.fragment.livescore.list.BasketScoreFragment;
import com.melvarel.zycp.fragment.livescore.list.LiveScoreFragment;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.msgcenter.websocket.WebSocketManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.ui.PlaySelectionPopup;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 篮球赛事分析
 */
public class LiveScoreBasketFragment extends BaseFragment implements
        LiveScoreManager.LiveScoreListener
{

    // 数据管理器
    private LiveScoreManager dataManager = LiveScoreManager.getInstance();

    /**
     * Index (0 to 2) of the selected page, kept in step by handleClick and switchTab;
     * selectPlayMode passes it back to switchTab so the visible page reloads.
     */
    private int currentTab;
    /**
     * Set by the SoundPool load callback whatever status it reports.
     */
    private boolean soundLoaded;
    /**
     * Page selected before the current one; the pager listener uses it to choose where the cursor
     * animation starts.
     */
    private int lastPage = 0;// 页卡标识

    /**
     * Cursor width and left inset in pixels, both set by initCursor from the screen width.
     */
    private int cursorWidth = 0;// 动画图片宽度
    private int cursorOffset = 0;// 动画图片偏移量

    /* 其它全局变量. */
    private RelativeLayout parentLayout; // fragment根布局
    /**
     * Root views of the three child pages, in tab order 0, 1, 2; once it is non-empty,
     * initAdapters skips rebuilding the pages.
     */
    public ArrayList<View> pageViews = new ArrayList<View>(); // tab选项卡的view

    private RelativeLayout bannerRoot;
    private ImageView bannerImage;
    private TextView bannerClose;
    /**
     * Toggled on each tap of the close text, so a second tap shows the banner again.
     */
    private boolean bannerHidden = false;
    /**
     * Banner found in BannerCache by loadBanner; while it is null, the banner root stays hidden
     * and banner taps do nothing.
     */
    private AppBannerBean banner;

    private FragmentManager fragmentManager; // Fragment管理器
    private TextView tabAllGame, tabFinished, tabIfocus; // tab头选择项
    private ImageView redPoint; // 我的关注红点
    private ImageView cursor; // tab下方的动画图片
    private ViewPager pager; // 摆放赛事列表的pager
    private DrawerLayout drawerLayout; // 侧滑筛选栏的drawlayout
    /**
     * Filter popup inside the drawer; the manager writes its filter state back into it through
     * applyFilterTo; cleared in onDetach.
     */
    private PlaySelectionPopup drawerHelper;
    /**
     * Hidden ball image added to the root layout; playFlyAnimation uses it and its left margin as
     * the flight target.
     */
    private ImageView footballIcon; // 抛出的球图片
    private int footballIconLeftMargin; // 抛出球的左边距
    /**
     * Set true on each play-mode change; the first visit to tab 1 or 2 afterwards loads followed
     * data and clears it again.
     */
    private boolean needReload = true; // 是否需要重新加载关注数据
    private String playName;
    /**
     * Built by createPlayModes; initPlayModes selects the entry at index 1.
     */
    private ArrayList<KingPlaySelectionMode> playModes;

    private BasketLiveScoreFragment allGamesFragment; // 列表1：全部赛事
    private BasketScoreFragment finishedFragment; // 列表2：完场赛事
    private LiveScoreFragment ifocusFragment; // 列表3：我的关注
    /**
     * Plays the goal sound effect; released in onDetach.
     */
    private SoundPool soundPool;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setDefaultStyle();
    }

    @Override
    protected void initData() {
        // bindEvents looks up all its views inside this layout.
        inflateView(R.layout.fragment_livescore_basket_v2);
    }

    @Override
    protected void bindEvents() {
        initEmpty();

        // Must be found before addFootballIcon, which adds the ball image to this layout.
        parentLayout = (RelativeLayout) findView(R.id.rl_parent);
        // 追加一个抛球动画
        addFootballIcon();
        drawerLayout = (DrawerLayout) findView(R.id.ls_drlay);

        // 使用筛选框
        drawerHelper = new PlaySelectionPopup(activity, drawerLayout,
                createDrawerListener());

        tabAllGame = (TextView) findView(R.id.tv_allgame);
        tabFinished = (TextView) findView(R.id.tv_finished);
        tabIfocus = (TextView) findView(R.id.tv_ifocus);
        cursor = (ImageView) findView(R.id.user_message_center_cursor);
        redPoint = (ImageView) findView(R.id.iv_red_point_in_my_home);
        bannerRoot = (RelativeLayout) findView(R.id.rl_score_banner_root);
        bannerImage = (ImageView) findView(R.id.iv_score_banner);
        bannerClose = (TextView) findView(R.id.tv_score_banner_close);

        // handleClick below switches on these same view ids.
        bannerClose.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        tabAllGame.setOnClickListener(this);
        tabFinished.setOnClickListener(this);
        tabIfocus.setOnClickListener(this);

        pager = (ViewPager) findView(R.id.score_vp);
        // initCursor has to run before the listener below is created, because the listener's
        // offset fields are computed once, when it is created.
        initCursor();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Distance from tab 0's cursor position to tab 1's, and to tab 2's. Example: on a 1080
            // px screen the width is 335 and the inset 12, giving 359 and 718.
            int firstOffset = cursorOffset * 2 + cursorWidth;
            int secondOffset = cursorOffset * 4 + 2 * cursorWidth;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                // switchTab may start loading followed data for pages 1 and 2.
                switchTab(position);
                // All tab colours are reset first, so only the selected header keeps its highlight
                // colour.
                resetTabColors();
                switch (position) {
                case 0:
                    if (lastPage == 1) {
                        // Translations are relative to the cursor's resting place at tab 0, so
                        // returning from tab 1 runs from firstOffset back to 0.
                        animation = new TranslateAnimation(firstOffset, 0, 0, 0);
                    }
                    if (lastPage == 2) {
                        animation = new TranslateAnimation(secondOffset, 0, 0,
                                0);
                    }
                    tabAllGame.setTextColor(Color.parseColor(""));
                    break;
                case 1:
                    if (lastPage == 0) {
                        animation = new TranslateAnimation(0, firstOffset, 0, 0);
                    }
                    if (lastPage == 2) {
                        animation = new TranslateAnimation(secondOffset,
                                firstOffset, 0, 0);
                    }
                    tabFinished.setTextColor(Color.parseColor(""));
                    break;
                case 2:
                    if (lastPage == 0) {
                        animation = new TranslateAnimation(0, secondOffset, 0,
                                0);

                        // Opening the followed page hides the red point and empties the manager's
                        // followed set, the same as the "gone" event.
                        redPoint.setVisibility(View.GONE); // 点击"我的关注"后，红点消失
                        dataManager.clearFollowed();
                    }
                    if (lastPage == 1) {
                        animation = new TranslateAnimation(firstOffset,
                                secondOffset, 0, 0);

                        redPoint.setVisibility(View.GONE);
                        dataManager.clearFollowed();
                    }
                    tabIfocus.setTextColor(Color.parseColor(""));

                    break;
                }
                // setFillAfter keeps the cursor at the end point after the 200 ms slide; without
                // it, the cursor would jump back to tab 0.
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursor.startAnimation(animation);
                // Updated only after the animation starts, so the next selection knows where the
                // cursor currently sits.
                lastPage = position;
            }
        });

        // 获取Fragment管理器
        fragmentManager = activity.getSupportFragmentManager();

        // 进球音效
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // The sound is loaded as soon as the fragment binds, so it is ready before any goal event.
        soundPool.load(activity, R.raw.goals_sound, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                soundLoaded = true;
            }
        });

        // Lets the manager call onListChanged and initDrawer on this fragment.
        dataManager.setListener(this);
    }

    @Override
    protected void initViews() {
        // 绑定uid
        if (App.getInstance().getUserInfo() != null) {
            // userId is copied from the logged-in user; needsLoad becomes true only for a
            // non-empty id, and it gates followed-data loading in switchTab and selectPlayMode.
            dataManager.userId = App.getInstance().getUserInfo().id;
            if (!TextUtils.isEmpty(dataManager.userId)) {
                dataManager.needsLoad = true;
            }
        }

        // 初始化三个tab页
        initAdapters("");
        // 填充玩法
        initPlayModes();

        loadBanner();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
        // tab头点击事件
        case R.id.tv_allgame:
            // setCurrentItem fires onPageSelected when the page actually changes, which runs
            // switchTab; currentTab is also set here directly.
            pager.setCurrentItem(0);
            currentTab = 0;
            break;
        case R.id.tv_finished:
            pager.setCurrentItem(1);
            currentTab = 1;
            break;
        case R.id.tv_ifocus:
            pager.setCurrentItem(2);
            currentTab = 2;
            break;
        case R.id.iv_score_banner:
            // A tap opens the link only when a banner exists and its link address is not blank.
            if (banner != null) {
                if (!CommonUtils.isBlank(banner.link_address)) {
                    Navigator.openWebPage(activity, banner.link_address,
                            banner.title);
                }
            }
            break;
        case R.id.tv_score_banner_close:
            bannerHidden = !bannerHidden;
            if (bannerHidden) {
                bannerRoot.setVisibility(View.GONE);
            } else {
                bannerRoot.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Event 12 re-runs initViews, 65 shows or hides the red point, and 73 connects the
        // websocket; loadIssueMatches posts 73 after the first issue list arrives.
        switch (event.code) {
        case 12:
            initViews();
            break;
        // 红点控制
        case 65:
            // The payload must be a String; values other than "visible" or "gone" are ignored.
            String control = (String) event.payload;
            if (control.equals("visible")) {
                redPoint.setVisibility(View.VISIBLE);
            } else if (control.equals("gone")) {
                redPoint.setVisibility(View.GONE);
                dataManager.clearFollowed();
            }
            break;

        case 73: // websocket
            connectMessageCenter();
            break;

        }
    }

    /**
     * The ball is square, using dataManager.pageSize in dips for both sides; its left margin
     * centres it over the third tab. Example: on a 1080 px screen with a 60 px ball, 1080 -
     * 1080/3/2 - 30 = 870.
     */
    private void addFootballIcon() {
        footballIcon = new ImageView(activity);
        footballIcon.setImageResource(R.drawable.foot_ball_gz_color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtil.dipToPx(activity, dataManager.pageSize), ScreenUtil
                        .dipToPx(activity, dataManager.pageSize));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        footballIconLeftMargin = screenW - screenW / 3 / 2
                - ScreenUtil.dipToPx(activity, dataManager.pageSize) / 2;
        params.leftMargin = footballIconLeftMargin;
        params.topMargin = ScreenUtil.dipToPx(activity, 3);
        footballIcon.setLayoutParams(params);
        parentLayout.addView(footballIcon);
        // Hidden until the manager animates it.
        footballIcon.setVisibility(View.GONE);
    }

    /**
     * Cancel clears the manager's filter selections and writes the cleared state back to the
     * popup; confirm refreshes the data with needsLoad and closes the right drawer if it is open.
     */
    private View.OnClickListener createDrawerListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                case R.id.tv_cancle:
                    dataManager.clearFilterSelections();
                    dataManager.applyFilterTo(drawerHelper); // 还原筛选条件
                    break;

                case R.id.tv_enter:
                    dataManager.refresh(dataManager.needsLoad);
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    break;
                }

            }
        };
    }

    private void initEmpty() {
    }

    private void connectMessageCenter() {
        // The type is switched before connecting, so the socket opens with that type.
        WebSocketManager.getInstance().switchType("");
        WebSocketManager.getInstance().connect();
    }

    private void resetTabColors() {
        tabAllGame.setTextColor(Color.parseColor(""));
        tabFinished.setTextColor(Color.parseColor(""));
        tabIfocus.setTextColor(Color.parseColor(""));
    }

    /**
     * Each tab gets a third of the screen; the cursor is 25 px narrower and is inset by half the
     * difference so it sits centred under tab 0. Example: 720 px gives a width of 215 and an inset
     * of (240 - 215) / 2 = 12.
     */
    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor
                .getLayoutParams();
        layoutParams.width = screenW / 3 - 25;
        cursorWidth = layoutParams.width;
        cursorOffset = (screenW / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * 按比分抛球
     */
    public void onLotteryView(View view) {
        // Flies the ball from the given view toward the icon under the third tab, through the
        // manager.
        dataManager.playFlyAnimation(view, footballIcon, parentLayout,footballIconLeftMargin);
    }



    /**
     * Creates the three child pages with the given game type and gives the pager their root views
     * in tab order.
     */
    private void initAdapters(String gameType) {
        if (!pageViews.isEmpty()) {
            return;
        }
        allGamesFragment = new BasketLiveScoreFragment(
                getActivity(), gameType);
        finishedFragment = new BasketScoreFragment(getActivity(),
                gameType);
        ifocusFragment = new LiveScoreFragment(getActivity(),
                gameType);

        pageViews.add(allGamesFragment.getRootView());
        pageViews.add(finishedFragment.getRootView());
        pageViews.add(ifocusFragment.getRootView());

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroy() {
        // The child pages' registrations are released before the base class teardown.
        allGamesFragment.unregister();
        ifocusFragment.unregister();
        super.onDestroy();
    }

    /**
     * 初始化玩法
     */
    private void initPlayModes() {
        playModes = createPlayModes();
        String livetype = AppPreferences.getLiveType("0");
        // Selecting a mode also resets the manager and starts the first loads.
        selectPlayMode(playModes.get(1));
    }

    /**
     * Builds one unselected mode per entry of the parallel name and id arrays, which must have the
     * same length; each mode's type is chosen by whether its id is empty.
     */
    public ArrayList<KingPlaySelectionMode> createPlayModes() {
        ArrayList<KingPlaySelectionMode> list = new ArrayList<KingPlaySelectionMode>();

        String[] names = {"", "", "", ""};
        String[] ids = {"", "", "", ""};

        DebugLog.logDebug("[][][]  getArrays ");

        for (int i = 0; i < names.length; i++) {
            KingPlaySelectionMode mode = new KingPlaySelectionMode();
            mode.isSelect = false;
            mode.playName = names[i];
            mode.playId = ids[i];
            if (mode.playId.equals("")) {
                mode.type = "";
            } else {
                mode.type = "";
            }
            list.add(mode);
        }
        return list;
    }



    /**
     * Copies the mode's id and type into the manager, resets the manager's lists and followed set,
     * and sets needReload before re-running switchTab, so the visible page 1 or 2 reloads at once.
     * It then loads the main list: an empty gameType goes through loadIssueMatches (basket list),
     * anything else through loadMatchesByIssue (foot list).
     */
    private void selectPlayMode(KingPlaySelectionMode mode) {
        if (titleBar != null) {
            // The title bar may still be null here, so the title is set only when it exists.
            titleBar.titleText.setText("" + mode.playName);
        }
        mode.isSelect = true;
        playName = mode.playName;
        dataManager.gameType = mode.playId;
        DebugLog.logDebug("][][][][====mode.playId " + mode.playId);
        dataManager.gameCode = mode.type;

        dataManager.reset();
        dataManager.clearFollowed();

        needReload = true;
        switchTab(currentTab);

        if (dataManager.gameType.equals("")) {
            loadIssueMatches(dataManager.currentIssue, dataManager.gameType);
        } else {
            loadMatchesByIssue(dataManager.currentIssue, dataManager.gameType);
        }
        if (dataManager.needsLoad) {
            // A logged-in user starts this mode with an empty followed-id set.
            dataManager.followedMatchIds = new HashSet<>();
        }

    }


    /**
     * 加载比赛列表
     */
    public void loadMatchesByType(final String type) {
        // Fetches followed match details for mtype and userId. Only the code "3001" stores the
        // data, as both the basket filter source and the focus matches, before the focus filter is
        // applied; onFinish refreshes the followed page through initDrawer.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                ArrayList list = new ArrayList<>();
                if (model.code.equals("3001")) {
                    list.clear();
                    ArrayList data = (ArrayList) model
                            .getResultObject();
                    if (data != null && data.size() == 0) {
                    }
                    dataManager.setBasketFilterSource(data);
                    dataManager.setBasketFocusMatches(data);
                    dataManager.applyFocusFilter();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                initDrawer();
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mtype", type);
        RequestApi.fetchMatchDetailByPath(callback, params, dataManager.userId);
    }


    /**
     * 加载比分列表
     */
    public void loadScoresByType(final String type) {
        // Same flow as loadMatchesByType, but with another endpoint and the foot filter and focus
        // setters.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                ArrayList list = new ArrayList<>();
                if (model.code.equals("3001")) {
                    list.clear();
                    ArrayList data = (ArrayList) model
                            .getResultObject();
                    if (data != null && data.size() == 0) {
                    }
                    dataManager.setFootFilterSource(data);
                    dataManager.setFootFocusMatches(data);
                    dataManager.applyFocusFilter();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                initDrawer();
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mtype", type);
        RequestApi.fetchMatchDataByPath(callback, params, dataManager.userId);
    }


    public void loadIssueMatches(final String issue, final String type) {

        // Only the code "3001" counts as success; any other code shows the server message. An
        // empty issue means the first load, so the response's issue list fills the manager and
        // event 73 connects the websocket. The first issue is selected; non-empty data replaces
        // the basket raw list and is regrouped, and empty data shows a toast. onFinish pushes the
        // lists to the pages, resets the filter popup and dismisses the loading shown before the
        // request.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                ArrayList list = new ArrayList<>();
                if (model.code.equals("3001")) {
                    // 填充筛选框
                    if (TextUtils.isEmpty(issue)) {
                        dataManager.setIssues(model.issueList);
                        EventPoster.postEvent(73, null);
                    }
                    // 默认选择第一个
                    dataManager.selectFirstIssue();
                    list.clear();

                    ArrayList data = (ArrayList) model.getResultObject();

                    if (data != null && data.size() > 0) {
                        dataManager.setBasketRawList(data);
                        dataManager.regroupMatches();
                    } else {
                        ToastUtil.showLongToast("");
                    }
                    DebugLog.logDebug(String.valueOf(data) + "");
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                onListChanged();
                // 筛选框重置
                dataManager.applyFilterTo(drawerHelper);
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("issue", issue);
        params.put("mtype", type);
        params.put("uid", dataManager.userId);
        RequestApi.fetchMatchDetail(callback, params);

    }

    public void loadMatchesByIssue(final String issue, final String type) {

        // Same as loadIssueMatches, except that it posts no websocket event and stores the foot
        // raw list; it starts the manager clock from the server's systime before regrouping.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                ArrayList list = new ArrayList<>();
                if (model.code.equals("3001")) {
                    // 填充筛选框
                    if (TextUtils.isEmpty(issue)) {
                        dataManager.setIssues(model.issueList);
                    }
                    // 默认选择第一个
                    dataManager.selectFirstIssue();
                    list.clear();

                    ArrayList data = (ArrayList) model.getResultObject();

                    if (data != null && data.size() > 0) {
                        dataManager.setFootRawList(data);
                        dataManager.startClock(model.systime);
                        dataManager.regroupMatches();
                    } else {
                        ToastUtil.showLongToast("");
                    }
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                onListChanged();
                // 筛选框重置
                dataManager.applyFilterTo(drawerHelper);
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mtype", type);
        params.put("issue", issue);
        params.put("uid", dataManager.userId);

        RequestApi.fetchMatchData(callback, params);


    }



    @Override
    public void onListChanged() {
        // The all-games page receives basketLiveMatches and the finished page basketLiveGroups,
        // each with the current gameType.
        allGamesFragment.setData(dataManager.basketLiveMatches, // 赛事
                dataManager.gameType);
        finishedFragment.setData(dataManager.basketLiveGroups, // 赛事
                dataManager.gameType);
    }

    @Override
    public void initDrawer() {
        // 初始化
        if ("".equals(dataManager.gameType)) {
            ifocusFragment.setData(dataManager.footFocusMatches, dataManager.gameType);
        } else {
            ifocusFragment.setData(dataManager.footLiveMatches, dataManager.gameType);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the websocket and the sound pool, turns off the manager's auto refresh and drops
        // the popup.
        WebSocketManager.getInstance().disconnect(); // 关闭websocket
        soundPool.release();

        dataManager.autoRefresh = false; // 停止刷新
        drawerHelper = null;
        DebugLog.logDebug("篮球 onDetach");
    }

    /**
     * The parameter shadows the field, so the field is written through this. Pages 1 and 2 load
     * followed data once per play mode, when needsLoad and needReload are both true, choosing the
     * endpoint by whether gameType is empty, and they start a fresh followedMatchIds set.
     */
    private void switchTab(int currentTab) {
        switch (currentTab) {
        case 0:
            this.currentTab = 0; //捕获当前位置
            break;
        case 1:
            if (dataManager.needsLoad && needReload) {
                if (dataManager.gameType.equals("")) {
                    loadMatchesByType(dataManager.gameType);
                } else {
                    loadScoresByType(dataManager.gameType);
                }
                needReload = false;
                dataManager.followedMatchIds = new HashSet<>();
            }
            this.currentTab = 1; //捕获当前位置
            break;
        case 2:
            if (dataManager.needsLoad && needReload) {

                if (dataManager.gameType.equals("")) {
                    loadMatchesByType(dataManager.gameType);
                } else {
                    loadScoresByType(dataManager.gameType);
                }

                needReload = false;
                dataManager.followedMatchIds = new HashSet<>();
            } else {

                // Page 2 also reloads when the red point is still visible, which marks followed
                // changes not yet seen; with the point gone, nothing is fetched.
                if (redPoint.getVisibility() == View.GONE) {
                    // Really do nothing !!!
                } else {
                    if (dataManager.gameType.equals("")) {
                        loadMatchesByType(dataManager.gameType);
                    } else {
                        loadScoresByType(dataManager.gameType);
                    }
                }
            }
            this.currentTab = 2; //捕获当前位置
            break;
        }
    }

    private void loadBanner() {
        // The banner is looked up in the cache, not fetched; its picture is loaded only when the
        // address is not blank.
        banner = BannerCache.findBanner("");
        if (banner == null) {
            bannerRoot.setVisibility(View.GONE);
        } else {
            bannerRoot.setVisibility(View.VISIBLE);
            if (!CommonUtils.isBlank(banner.picture_address)) {
                ImageUtils.displayImage2(bannerImage, banner.picture_address);
            }
        }
    }
}
