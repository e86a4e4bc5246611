/*
 * Runs a live score screen with three pager tabs whose data lives in the LiveScoreManager
 * singleton. Picking a play mode writes gameType and gameCode into the manager, resets it and asks
 * the server for the current issue's matches. The request callbacks store the results in the
 * manager and then call onListChanged or initDrawer, which push the manager's lists into the three
 * fragments. Switching tabs goes through loadTabData, which fetches the focus page's data lazily
 * and is gated by needsReload. loadData uses views and the fragment manager that bindEvents sets
 * up, so bindEvents must run first.
 */
package com.melvarel.zycp.activity;

import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ProxyInjector;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.livescore.LiveScoreBasketFragment;
import com.melvarel.zycp.fragment.livescore.LiveScoreFootFragment;
import com.melvarel.zycp.fragment.livescore.LiveScoreJclqFragment;
import com.melvarel.zycp.live.LiveScoreActivityV2;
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
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The activity registers itself with the manager through setListener at the end of bindEvents. Its
 * own request callbacks also call onListChanged and initDrawer directly.
 */
public class LiveScoreActivity extends BaseActivity implements LiveScoreManager.LiveScoreListener {
    /**
     * The right-hand drawer that holds the play filter. The filter icon opens it, and the back key
     * and the other title icons close it. The drawerLayout used in onBackPressed is a separate
     * inherited field that handles the left edge.
     */
    private DrawerLayout drawerLayout2;
    private PlaySelectionPopup drawerHelper2;
    private TextView allGameTab, finishedTab, focusTab;
    private ImageView cursorView;
    private ImageView redPointView;
    private ViewPager pager;
    private ImageView footballImage;

    /**
     * Set to true from the SoundPool load-complete callback whenever any sample finishes loading.
     */
    private boolean soundLoaded;
    /**
     * Cursor width in pixels, computed in initCursor. The page-change listener reads it when the
     * listener is built, so initCursor must run before that.
     */
    private int tabWidth = 0;
    /**
     * Gap in pixels that centres the cursor inside one third of the screen width. It is computed
     * together with tabWidth.
     */
    private int tabOffset = 0;
    private FragmentManager fragmentManager;


    // 所有玩法Item
    private ArrayList<KingPlaySelectionMode> playModes;
    /**
     * Page 0 of the pager, despite the field name. It gets the match list in onListChanged.
     */
    private LiveScoreBasketFragment allGameFragment;
    /**
     * Page 1 of the pager. It gets the grouped list in onListChanged.
     */
    private LiveScoreJclqFragment finishedFragment;
    /**
     * Page 2 of the pager. initDrawer refreshes it with the focus matches.
     */
    private LiveScoreFootFragment focusFragment;
    /**
     * When this list is not empty, initFragments returns early, so a repeated loadData does not
     * rebuild the adapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private ImageView messageIcon;
    private ImageView filterIcon;
    private ImageView moreIcon, backButton;
    private TextView footballTab;
    private LiveScoreManager dataManager;
    private RelativeLayout rootLayout;
    /**
     * Left margin of the floating football image, worked out in initViews and handed to
     * playFlyAnimation.
     */
    private int footballLeftMargin;

    /**
     * Written from the background thread in checkNetworkAsync. onDestroy reads it to decide
     * whether to disconnect the socket.
     */
    private boolean networkReady;
    private TextView bannerCloseText;
    /**
     * Flipped by every tap on the banner close text. True hides the banner and false shows it
     * again.
     */
    private boolean bannerClosed = false;
    private ImageView bannerImage;
    private AppBannerBean banner;

    {
        dataManager = LiveScoreManager.getInstance();
    }

    /**
     * Allows one focus-data fetch per play mode. selectPlayMode sets it to true, and loadTabData
     * sets it back to false after a fetch.
     */
    private boolean needsReload = true;
    /**
     * Index of the current tab, from 0 to 2. handleClick and loadTabData keep it up to date, and
     * selectPlayMode reloads this tab.
     */
    private int selectedTab;
    /**
     * 当前选中的玩法
     */
    private String selectedPlayName;

    /**
     * 播放进球音效的音池
     */
    private SoundPool goalSoundPool;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setup();
        messageIcon = (ImageView) findViewById(R.id.iv_title_right_message1);
        footballTab = (TextView) findViewById(R.id.tv_football);
        backButton = (ImageView) findViewById(R.id.left_btn1);
        filterIcon = (ImageView) findViewById(R.id.iv_title_right_filter1);
        moreIcon = (ImageView) findViewById(R.id.iv_title_right_three_point1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens LiveScoreActivityV2 and finishes this screen, so the two screens do not stack.
        footballTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivity(LiveScoreActivity.this, LiveScoreActivityV2.class);
                finish();
            }
        });
        // The icon is hidden, but its listener still works. Opening the drawer also makes the
        // manager copy the current filter state into drawerHelper2, so the drawer shows the
        // selections already made.
        filterIcon.setVisibility(View.GONE);
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout2.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout2.openDrawer(Gravity.RIGHT);
                    dataManager.applyFilterTo(drawerHelper2);
                }
            }
        });
        // Closes the filter drawer first so the help popup never opens on top of it. The popup is
        // created on the first tap and reused after that.
        moreIcon.setVisibility(View.GONE);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout2.closeDrawer(Gravity.RIGHT);
                }
                if (helpMenu == null) {
                    helpMenu = new HelpMenuPopup(activity);
                }
                helpMenu.show(dataManager.buildSwitchLabels(), dataManager.getSwitchClickListener());
                helpMenu.showAtAnchor(v);
            }
        });
        messageIcon.setVisibility(View.GONE);
        // Besides showing the issue menu, this tap sets the paused flag on the WebSocketManager
        // instance.
        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout2.closeDrawer(Gravity.RIGHT);
                }
                showIssueMenu(v);
                WebSocketManager.getInstance().paused = true;
            }
        });
    }

    /**
     * 帮助弹窗
     */
    public HelpMenuPopup helpMenu;

    /**
     * Creates the issue popup on first use and shows it only when the manager already holds
     * issueItems. Tapping an unchecked item closes the popup, marks the item, stores its issue as
     * currentIssue and reloads matches. An empty gameType uses loadIssueMatches, and any other
     * value uses loadIssueMatchesAlt. Tapping an already checked item does nothing and leaves the
     * popup open.
     */
    protected void showIssueMenu(View v) {

        if (selectWindow == null) {
            selectWindow = new IssuePopWindow(this);
        }
        if (dataManager.issueItems != null) {
            selectWindow.show(dataManager.issueItems,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            ItemPopwindowSelectBean item = (ItemPopwindowSelectBean) parent
                                    .getItemAtPosition(position);
                            if (!item.isCheck) {
                                selectWindow.dismiss();
                                item.isCheck = true;
                                // The issue is read from issueItems by position, which assumes the
                                // adapter shows the items in the same order as that list.
                                dataManager.currentIssue = dataManager.issueItems.get(position).issue;
                                if (dataManager.gameType.equals("")) {
                                    loadIssueMatches(dataManager.currentIssue,
                                            dataManager.gameType);
                                } else {
                                    loadIssueMatchesAlt(dataManager.currentIssue,
                                            dataManager.gameType);
                                }
                            }
                        }
                    });
            selectWindow.showAtAnchor(v);
        }
    }

    private IssuePopWindow selectWindow;


    /**
     * Only sets the content view. Every findViewById and findView call in the later lifecycle
     * methods depends on this having run first.
     */
    @Override
    protected void initData() {
        setContentView(R.layout.activity_livescore);
    }


    @Override
    protected void bindEvents() {
        // Starts on its own thread, so the views below are bound while the network check is still
        // running.
        checkNetworkAsync();//检测网络
        rootLayout = findView(R.id.rl_parent);

        // initViews adds the football image to rootLayout, so rootLayout must be looked up on the
        // line before.
        initViews();
        drawerLayout2 = findView(R.id.ls_drlay);
        drawerHelper2 = new PlaySelectionPopup(this, drawerLayout2, createDrawerListener());
        allGameTab = (TextView) findViewById(R.id.tv_allgame);
        finishedTab = (TextView) findViewById(R.id.tv_finished);
        focusTab = (TextView) findViewById(R.id.tv_ifocus);
        cursorView = findView(R.id.user_message_center_cursor);
        redPointView = (ImageView) findViewById(R.id.iv_red_point_in_my_home);
        bannerRoot = findView(R.id.rl_score_banner_root);
        bannerImage = findView(R.id.iv_score_banner);
        bannerCloseText = findView(R.id.tv_score_banner_close);

        bannerCloseText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        allGameTab.setOnClickListener(this);
        finishedTab.setOnClickListener(this);
        focusTab.setOnClickListener(this);
        pager = findView(R.id.score_vp);
        // Must run before the page listener is created, because the listener copies tabOffset and
        // tabWidth into its offsets when it is built.
        initCursor();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Example with a 1080 px wide screen: the cursor width is 360 - 25 = 335 and tabOffset
            // is 25 / 2 = 12. That gives offset_second = 24 + 335 = 359 px and offset_third = 718
            // px, roughly one and two tab widths.
            int offset_second = tabOffset * 2 + tabWidth;
            int offset_third = offset_second * 2;
            // The page that was selected last. It picks the start point of the cursor animation
            // and is updated after each selection.
            int currentPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fetches data for the page first, so swiping to a page triggers the same lazy
                // load as tapping its tab. Then all tab colours are reset and only the selected
                // tab is coloured.
                loadTabData(position);
                resetTabColors();
                Animation animation = null;

                switch (position) {
                    case 0:
                        if (currentPage == 1) {
                            animation = new TranslateAnimation(offset_second, 0, 0, 0);
                        }
                        if (currentPage == 2) {
                            animation = new TranslateAnimation(offset_third, 0, 0, 0);
                        }
                        allGameTab.setTextColor(Color.parseColor(""));
                        break;
                    case 1:
                        if (currentPage == 0) {
                            animation = new TranslateAnimation(0, offset_second, 0, 0);
                        }
                        if (currentPage == 2) {
                            animation = new TranslateAnimation(offset_third, offset_second, 0, 0);
                        }
                        finishedTab.setTextColor(Color.parseColor(""));
                        break;
                    case 2:
                        if (currentPage == 0) {
                            animation = new TranslateAnimation(0, offset_third, 0, 0);
                            // Entering the focus page from either other page hides the red point
                            // and clears the manager's followed state.
                            redPointView.setVisibility(View.GONE);
                            dataManager.clearFollowed();
                        }
                        if (currentPage == 1) {
                            animation = new TranslateAnimation(offset_second, offset_third, 0, 0);
                            redPointView.setVisibility(View.GONE);
                            dataManager.clearFollowed();
                        }
                        focusTab.setTextColor(Color.parseColor(""));
                        break;
                    default:
                        break;
                }
                // The cursor keeps its end position (fill after) and slides over 200 ms.
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursorView.startAnimation(animation);
                // Recorded after the animation starts, so the next selection animates from this
                // page.
                currentPage = position;
            }
        });
        fragmentManager = getSupportFragmentManager();
        // At most 10 streams play at once on the system stream. The goal sound is loaded with
        // priority 1.
        goalSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        goalSoundPool.load(this, R.raw.goals_sound, 1);
        goalSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundLoaded = true;
            }
        });
        // The listener is registered last, after the pager and the sound pool are ready.
        dataManager.setListener(this);
    }


    /**
     * Builds a square football image that is pageSize dp on each side. It is centred over the
     * right third of the screen: screenW - screenW / 6 - size / 2. For example, at 1080 px with a
     * 90 px image, the margin is 1080 - 180 - 45 = 855. It starts hidden, and startAnimation
     * passes it to the manager's fly animation.
     */
    private void initViews() {
        footballImage = new ImageView(this);
        footballImage.setImageResource(R.drawable.foot_ball_gz_color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dipToPx(this, dataManager.pageSize),
                ScreenUtil.dipToPx(this, dataManager.pageSize));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        footballLeftMargin = screenW - screenW / 3 / 2 - ScreenUtil.dipToPx(this, dataManager.pageSize) / 2;
        params.leftMargin = footballLeftMargin;
        params.topMargin = ScreenUtil.dipToPx(this, 3);
        footballImage.setLayoutParams(params);
        rootLayout.addView(footballImage);

        footballImage.setVisibility(View.GONE);
    }

    /**
     * Handles the two drawer buttons. Cancel clears the filter selections and redraws the drawer
     * from the cleared state. Enter refreshes the manager with its needReload flag and then closes
     * the drawer if it is open.
     */
    private View.OnClickListener createDrawerListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancle:
                        dataManager.clearFilterSelections();
                        dataManager.applyFilterTo(drawerHelper2);
                        break;
                    case R.id.tv_enter:

                        dataManager.refresh(dataManager.needReload);
                        if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
                            drawerLayout2.closeDrawer(Gravity.RIGHT);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Checks network availability off the main thread. If the network is available, it posts event
     * 73, which onEventReceived turns into reconnectSocket, and it sets networkReady so that
     * onDestroy knows to disconnect.
     */
    private void checkNetworkAsync() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                DebugLog.logDebug("" + Thread.currentThread().getName());
                if (ProxyInjector.isNetworkAvailable(activity)) {
                    EventPoster.postEvent(73, null);
                    networkReady = true;
                }
            }
        };
        thread.start();
    }

    /**
     * 重连
     */
    private void reconnectSocket() {
        WebSocketManager.getInstance().switchType("");
        WebSocketManager.getInstance().connect();
    }

    /**
     * 重置颜色
     */
    private void resetTabColors() {
        allGameTab.setTextColor(Color.parseColor(""));
        finishedTab.setTextColor(Color.parseColor(""));
        focusTab.setTextColor(Color.parseColor(""));
    }

    /**
     * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
     */
    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        int screenW = dm.widthPixels;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();

        lp.width = screenW / 3 - 25;

        tabWidth = lp.width;
        tabOffset = (screenW / 3 - tabWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.setTranslate(tabOffset, 0);
        cursorView.setImageMatrix(matrix);// 设置动画初始位置

    }


    /**
     * Copies the logged-in user's id into the manager. needReload is set to true only when that id
     * is not empty; otherwise it keeps its previous value. Event 12 calls this method again. The
     * fragments are then kept, but the play modes are rebuilt and reselected, which reloads the
     * data.
     */
    @Override
    protected void loadData() {

        // 首先获取个人信息
        if (App.getInstance().getUserInfo() != null) {

            dataManager.userId = App.getInstance().getUserInfo().id;
            /**
             * 判断用户是否登录
             */
            if (!TextUtils.isEmpty(dataManager.userId)) {
                dataManager.needReload = true;
            }
        }
        initFragments("");
        initPlayModes();

        loadBanner();
    }

    /**
     * Hands the manager the view the animation starts from, together with the hidden football
     * image, the root layout and the precomputed left margin.
     */
    public void startAnimation(View vStart) {
        dataManager.playFlyAnimation(vStart, footballImage, rootLayout, footballLeftMargin);
    }

    /**
     * Creates the three page fragments once, in page order 0, 1, 2, which matches the tab indices
     * used by onListChanged and initDrawer. It needs the fragmentManager and pager from
     * bindEvents.
     */
    private void initFragments(String type) {
        if (!fragments.isEmpty()) {
            return;
        }
        allGameFragment = new LiveScoreBasketFragment();
        allGameFragment.setType(type);
        finishedFragment = new LiveScoreJclqFragment();
        finishedFragment.setType(type);
        focusFragment = new LiveScoreFootFragment();
        focusFragment.setType(type);
        fragments.add(allGameFragment);
        fragments.add(finishedFragment);
        fragments.add(focusFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, fragments);
        pager.setAdapter(adapter);
    }

    /**
     * Shares the same list object as the activity's fragments field. FragmentPagerAdapter only
     * calls getItem when the FragmentManager does not already hold the fragment for a position.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Index 1 is always valid because createPlayModes always builds four modes.
     */
    private void initPlayModes() {

        playModes = createPlayModes();

        AppPreferences.getLiveType("0");
        selectPlayMode(playModes.get(1));
    }

    /**
     * Builds one mode from each index of the two parallel arrays, which have the same length.
     * Every mode starts unselected.
     */
    public ArrayList<KingPlaySelectionMode> createPlayModes() {
        ArrayList<KingPlaySelectionMode> result = new ArrayList<>();

        String[] names = new String[]{"", "", "", ""};
        String[] id = new String[]{"", "", "", ""};
        for (int i = 0; i < names.length; i++) {
            KingPlaySelectionMode mode = new KingPlaySelectionMode();
            mode.isSelect = false;
            mode.playName = names[i];
            mode.playId = id[i];
            if (mode.playId.equals("")) {
                mode.type = "";
            } else {
                mode.type = "";
            }
            result.add(mode);
        }
        return result;
    }


    /**
     * Sets the title when titleBar exists, then copies playId and type into the manager's gameType
     * and gameCode. The manager is reset before any load so old lists cannot mix with new ones.
     * needsReload is set so the focus page fetches again, the current tab is reloaded, and the
     * current issue's matches are requested through the loader that gameType picks.
     */
    private void selectPlayMode(KingPlaySelectionMode mode) {
        if (titleBar != null) {
            titleBar.titleText.setText("" + mode.playName);
        }
        mode.isSelect = true;
        selectedPlayName = mode.playName;
        dataManager.gameType = mode.playId;
        dataManager.gameCode = mode.type;
        dataManager.reset();
        dataManager.clearFollowed();
        needsReload = true;

        loadTabData(selectedTab);

        if (dataManager.gameType.equals("")) {
            loadIssueMatches(dataManager.currentIssue, dataManager.gameType);
        } else {
            loadIssueMatchesAlt(dataManager.currentIssue, dataManager.gameType);
        }

        // Only when needReload is true does the followed-id set start empty for the new play mode.
        if (dataManager.needReload) {
            dataManager.followedMatchIds = new HashSet<>();
        }
    }


    /**
     * Requests focus data for the given type and user. On the success code, the list becomes both
     * the filter source and the focus matches, and then the focus filter is applied. onFinish
     * refreshes the focus page.
     */
    public void loadIssueData(String gameType) {

        ResultCallback callback = new ResultCallback() {


            @Override
            public void onFinish() {
                initDrawer();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                ArrayList list = new ArrayList<>();
                if (response.code.equals("3001")) {
                    list.clear();
                    list = (ArrayList) response.getResultObject();

                    if (list != null && list.size() == 0) {
                    }
                    dataManager.setBasketFilterSource(list);
                    dataManager.setBasketFocusMatches(list);
                    dataManager.applyFocusFilter();
                }
            }

            @Override
            public void onError() {

            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("mtype", gameType);
        RequestApi.fetchMatchDetailByPath(callback, map, dataManager.userId);
    }

    /**
     * Same flow as loadIssueData, but it uses the foot-named setters and fetchMatchDataByPath.
     */
    public void loadMatchesByType(String gameType) {
        ResultCallback callback = new ResultCallback() {


            @Override
            public void onFinish() {
                initDrawer();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                ArrayList list = new ArrayList<>();
                if (response.code.equals("3001")) {
                    list.clear();
                    list = (ArrayList) response.getResultObject();
                    if (list != null && list.size() == 0) {
                    }
                    dataManager.setFootFilterSource(list);
                    dataManager.setFootFocusMatches(list);
                    dataManager.applyFocusFilter();
                }
            }

            @Override
            public void onError() {

            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("mtype", gameType);
        RequestApi.fetchMatchDataByPath(callback, map, dataManager.userId);
    }

    /**
     * Shows the loading view, then requests matches by issue, type and user id. On the first load
     * (empty issue), the issue list is taken from the response before the first issue is selected.
     * An empty result shows a toast, and any other response code shows its msg. onFinish refreshes
     * both list pages, redraws the drawer and hides the loading view.
     */
    public void loadIssueMatches(final String issue, final String gameType) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onFinish() {
                onListChanged();
                dataManager.applyFilterTo(drawerHelper2);
                dismissLoadingView();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                ArrayList list = new ArrayList<>();
                if (response.code.equals("3001")) {
                    if (TextUtils.isEmpty(issue)) {
                        dataManager.setIssues(response.issueList);
                    }
                    dataManager.selectFirstIssue();
                    list.clear();
                    list = (ArrayList) response.getResultObject();
                    if (list == null || list.size() <= 0) {
                        ToastUtil.showLongToast("");
                    } else {
                        dataManager.setBasketRawList(list);
                        dataManager.regroupMatches();
                    }
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {

            }
        };

        showLoadingView();
        HashMap<String, String> map = new HashMap<>();
        map.put("issue", issue);
        map.put("mtype", gameType);
        map.put("uid", dataManager.userId);
        RequestApi.fetchMatchDetail(callback, map);
    }

    /**
     * Same as loadIssueMatches, but it stores the foot raw list and starts the manager's clock
     * from response.systime before regrouping.
     */
    public void loadIssueMatchesAlt(final String issue, final String gameType) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onFinish() {
                onListChanged();
                dataManager.applyFilterTo(drawerHelper2);
                dismissLoadingView();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                ArrayList list = new ArrayList<>();
                if (response.code.equals("3001")) {
                    if (TextUtils.isEmpty(issue)) {
                        dataManager.setIssues(response.issueList);
                    }
                    dataManager.selectFirstIssue();
                    list.clear();
                    list = (ArrayList) response.getResultObject();
                    if (list == null || list.size() <= 0) {
                        ToastUtil.showLongToast("");
                    } else {
                        dataManager.setFootRawList(list);
                        dataManager.startClock(response.systime);
                        dataManager.regroupMatches();
                    }
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {

            }
        };
        showLoadingView();
        HashMap<String, String> map = new HashMap<>();
        map.put("mtype", gameType);
        map.put("issue", issue);
        map.put("uid", dataManager.userId);
        RequestApi.fetchMatchData(callback, map);
    }

    /**
     * The tab cases move the pager. That fires onPageSelected, and through it loadTabData,
     * whenever the page actually changes. A banner tap opens its link only when a banner was
     * loaded and its link is not blank.
     */
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allgame:
                pager.setCurrentItem(0);
                selectedTab = 0;
                break;
            case R.id.tv_finished:

                pager.setCurrentItem(1);
                selectedTab = 1;
                break;
            case R.id.tv_ifocus:

                pager.setCurrentItem(2);
                selectedTab = 2;
                break;
            case R.id.iv_score_banner:
                if (banner != null && !CommonUtils.isBlank(banner.link_address)) {
                    Navigator.openWebPage(this, banner.link_address, banner.title);
                }
                break;
            case R.id.tv_score_banner_close:
                bannerClosed = !bannerClosed;
                if (bannerClosed) {
                    bannerRoot.setVisibility(View.GONE);
                } else {
                    bannerRoot.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * Code 73 is the event posted by checkNetworkAsync. For code 65 the payload must be a String;
     * values other than "visible" and "gone" are ignored.
     */
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 12:
                loadData();
                break;
            case 73:
                reconnectSocket();
                break;
            case 65:
                String status = (String) event.payload;
                if (status.equals("visible")) {
                    redPointView.setVisibility(View.VISIBLE);
                } else if (status.equals("gone")) {
                    redPointView.setVisibility(View.GONE);
                    dataManager.clearFollowed();
                }
                break;
        }
    }

    /**
     * Each press closes at most one drawer, the left one first. Only when neither drawer is open
     * is the manager's popup dismissed and normal back handling run.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout2.closeDrawer(Gravity.RIGHT);
        } else {
            dataManager.dismissPopup();
            super.onBackPressed();
        }
    }

    /**
     * Page 0 gets the match list and page 1 gets the grouped list. Which family of lists is used
     * depends on whether gameType is empty. This needs the fragments from initFragments, so it
     * must not run before loadData.
     */
    @Override
    public void onListChanged() {
        if ("".equals(dataManager.gameType)) {
            allGameFragment.refresh(dataManager.basketLiveMatches, dataManager.gameType);
            finishedFragment.refresh(dataManager.basketLiveGroups, dataManager.gameType);
        } else {
            allGameFragment.refresh(dataManager.footLiveMatches, dataManager.gameType);
            finishedFragment.refresh(dataManager.footLiveGroups, dataManager.gameType);
        }
    }

    /**
     * 刷新关注页数据
     */
    @Override
    public void initDrawer() {
        if ("".equals(dataManager.gameType)) {
            focusFragment.refresh(dataManager.basketFocusMatches, dataManager.gameType);
        } else {
            focusFragment.refresh(dataManager.footFocusMatches, dataManager.gameType);
        }
    }


    /**
     * The socket is disconnected only if the network check succeeded. The sound pool is released,
     * and the manager's autoRefresh flag is cleared because the manager outlives this screen's
     * fields.
     */
    @Override
    protected void onDestroy() {
        if (networkReady) {
            WebSocketManager.getInstance().disconnect();
        }
        goalSoundPool.release();
        dataManager.autoRefresh = false;
        drawerHelper2 = null;
        super.onDestroy();
    }

    /**
     * Tab 0 only records the index. Tabs 1 and 2 fetch focus data when both the manager's
     * needReload and needsReload are true, then disarm needsReload and start an empty followed-id
     * set. Otherwise, tab 2 fetches again only while the red point is visible. Because
     * onPageSelected hides the point after this call, a point that was visible still triggers one
     * fetch.
     */
    private void loadTabData(int position) {

        switch (position) {
            case 0:
                selectedTab = 0;
                break;
            case 1:
                if (dataManager.needReload && needsReload) {
                    if (dataManager.gameType.equals("")) {
                        loadIssueData(dataManager.gameType);
                    } else {
                        loadMatchesByType(dataManager.gameType);
                    }
                    needsReload = false;
                    dataManager.followedMatchIds = new HashSet<>();
                }
                selectedTab = 1;
                break;
            case 2:
                if (dataManager.needReload && needsReload) {
                    if (dataManager.gameType.equals("")) {
                        loadIssueData(dataManager.gameType);
                    } else {
                        loadMatchesByType(dataManager.gameType);
                    }
                    needsReload = false;
                    dataManager.followedMatchIds = new HashSet<>();

                } else {
                    if (redPointView.getVisibility() == View.GONE) {
                        selectedTab = 2;
                        break;
                    } else {
                        if (dataManager.gameType.equals("")) {
                            loadIssueData(dataManager.gameType);
                        } else {
                            loadMatchesByType(dataManager.gameType);
                        }

                    }
                }
                selectedTab = 2;
                break;
        }
    }

    /**
     * The banner container, looked up in bindEvents. loadBanner and the close button toggle its
     * visibility.
     */
    private RelativeLayout bannerRoot;

    /**
     * Takes the banner from BannerCache and keeps it so banner taps can reach its link. With no
     * banner, the container is hidden. Otherwise it is shown, and the picture loads only when its
     * address is not blank.
     */
    private void loadBanner() {
        AppBannerBean finded = BannerCache.findBanner("");
        banner = finded;
        if (banner == null) {
            bannerRoot.setVisibility(View.GONE);
            return;
        }

        bannerRoot.setVisibility(View.VISIBLE);
        if (!CommonUtils.isBlank(finded.picture_address)) {
            ImageUtils.displayImage2(bannerImage, finded.picture_address);
        }
    }
}
