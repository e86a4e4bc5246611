/*
 * Shows a live match page: a header with teams, score, match clock and weather, a pager of match
 * tabs, and an optional in-app video stream. loadData reads the launch extras and requests match
 * data. A successful match request binds the header, may log in to the DWLive player, and then
 * requests tab data to build the pager. A logged-in user first fetches a token that is used to
 * join the chat room, and posted events either refresh that token or push score updates through
 * updateMatchStatus. A one-minute timer advances the clock, and lifecycle, orientation and media
 * callbacks start, stop, resize or restart the stream.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.LiveScoreTabPagerAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LiveScoreDetailsMatchDataBean;
import com.melvarel.zycp.bean.LiveScoreDetailsTabBean;
import com.melvarel.zycp.bean.LiveScoreTokenBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.LiveScoreDetailsBinding;
import com.melvarel.zycp.expertRecommend.home.BfRecommendFragment;
import com.melvarel.zycp.fragment.livescore.LiveScoreH5Fragment;
import com.melvarel.zycp.fragment.livescore.LiveScoreLiaoqiuFragment;
import com.melvarel.zycp.fragment.livescore.header.HeaderCollapseHelper;
import com.melvarel.zycp.fragment.livescore.listener.LiveScoreLiveListener;
import com.melvarel.zycp.live.websocket.LiveChatManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ViewLayoutUtils;
import com.melvarel.zycp.view.NoScrollViewPager;
import com.melvarel.zycp.view.PhoneLiveControls;
import com.melvarel.zycp.view.PortraitLiveControls;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 比分直播详情
 */
public class LiveScoreDetailsActivity extends BaseActivity implements SurfaceHolder.Callback, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Static, so it is shared by every instance of this activity. It is set by fetchLiveToken,
     * cleared to null when no user is logged in, and passed to joinRoom.
     */
    public static String liveToken;
    private TextView rightOrder;
    private TextView timeText;
    private ImageView liveIcon;
    private TextView fullScore;
    private TextView halfScore;
    private TextView videoLiveText;
    private TextView animationLiveText;
    private TextView matchNameText;
    private ImageView backImage;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private LiveScoreTabPagerAdapter pagerAdapter;
    /**
     * Stays null until loadTabData succeeds, after which setupTabs reads it.
     */
    private LiveScoreDetailsTabBean tabData;
    /**
     * Set by loadMatchData. The timer, event handling and click handling all check it for null,
     * because the request is asynchronous and may fail.
     */
    private LiveScoreDetailsMatchDataBean matchData;
    private String matchId;
    private String jumpTag;
    private String matchName;
    /**
     * The "all" default is overwritten by the "mtype" extra in initDrawer, which yields null when
     * that extra is absent.
     */
    private String matchType = "all";
    private String lotteryType;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        // bindEvents and loadData both read binding, so it must be assigned before either of them
        // runs.
        binding = (LiveScoreDetailsBinding) bindLayout(R.layout.king_live_score_details_layout);
    }

    @Override
    protected void bindEvents() {
        //头部
        titleText = binding.liveVideoDetailsLayout.tvDate;
        weatherIcon = binding.liveVideoDetailsLayout.imgWeatherIcon;
        weatherBackground = binding.liveVideoDetailsLayout.imgBackground;
        weatherText = binding.liveVideoDetailsLayout.tvWeather;
        leftLogo = binding.liveVideoDetailsLayout.imgLeftIcon;
        leftName = binding.liveVideoDetailsLayout.tvLeftName;
        leftOrder = binding.liveVideoDetailsLayout.tvLeftZdName;
        rightLogo = binding.liveVideoDetailsLayout.imgRightIcon;
        rightName = binding.liveVideoDetailsLayout.tvRightName;
        rightOrder = binding.liveVideoDetailsLayout.tvRightZdName;
        timeText = binding.liveVideoDetailsLayout.tvTime;
        liveIcon = binding.liveVideoDetailsLayout.ivPoint;
        fullScore = binding.liveVideoDetailsLayout.tvScore;
        halfScore = binding.liveVideoDetailsLayout.tvScoreDown;
        videoLiveText = binding.liveVideoDetailsLayout.tvVideoLive;
        animationLiveText = binding.liveVideoDetailsLayout.tvAnimationLive;
        backImage = binding.liveVideoDetailsLayout.imgBack;
        matchNameText = binding.liveVideoDetailsLayout.tvLeagueName;
        //标签栏
        tabLayout = binding.tabIndicator;
        viewPager = binding.viewPager;
        // Swipe paging is disabled, so pages change only through the tabs or setCurrentItem.
        viewPager.setNoScroll(true);
        coverLayout = binding.liveVideoDetailsLayout.llMatchDetails;
        tabArea = binding.grayLine;
        //视频控制器
        loadingBar = binding.liveVideoLayout.portraitProgressBar;
        detailPanel = binding.liveVideoLayout.rootLayout;
        surfaceView = binding.liveVideoLayout.surfaceLivePlay;
        // The surface is sized by ViewLayoutUtils here. The same call is repeated on orientation
        // changes and video size changes.
        surfaceView.setLayoutParams(ViewLayoutUtils.createVideoLayoutParams(this));
        loadingText = binding.liveVideoLayout.tvPortraitPrepare;
        controlBar = binding.liveVideoLayout.portraitPlay.root;
        landscapeBar = binding.liveVideoLayout.landscapePlay.root;
        playerPanel = binding.liveVideoDetailsLayout.rootFrame;
        infoPanel = binding.liveVideoLayout.rootLayout;
        // These views route their clicks to handleClick, which switches on the view id.
        binding.llRoot.setOnClickListener(this);
        backImage.setOnClickListener(this);
        videoLiveText.setOnClickListener(this);
        animationLiveText.setOnClickListener(this);
        surfaceView.setOnClickListener(this);
        // The window content root, handed to both playback controllers.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides the keyboard on a tab switch. getCurrentFocus can return null, so the
                // check avoids a null window token.
                if (LiveScoreDetailsActivity.this.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(LiveScoreDetailsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Captured once here; initViews uses it to decide between joining as a guest or fetching a
        // token first.
        userInfo = App.getInstance().getUserInfo();
        // Must run before loadMatchData, which sends the matchType, matchId and issue read from
        // the extras.
        initDrawer();
        loadMatchData();

        //启动连接
        initViews();
        setupWindow();
        //直播监听
        liveListener = new LiveScoreLiveListener(this, loadingBar, loadingText, docView, livePlayer);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //横竖屏控制器
        initControllers();
        // detailPresenter holds the header scroll state that dispatchTouchEvent reads and updates.
        detailPresenter = new HeaderCollapseHelper(this, binding, binding.liveVideoDetailsLayout);
        detailPresenter.captureLayout();
    }

    /**
     * The last Y position used for dragging. It is reset after every consumed move, so each offset
     * is measured from the previous move, not from the first touch.
     */
    private int touchStartY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLog.logInfo("-----能拦截吗---------");
        // While the stream is showing, touches pass straight through. Otherwise vertical drags
        // collapse or expand the header before any child sees them.
        if (inLive) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = (int) ev.getY();
                    return super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    int curY = (int) ev.getY();
                    // A positive offY means the finger moved up. For example, going down at 500
                    // and moving to 470 gives offY 30, which is passed to onScroll unless the
                    // header is already at its limit.
                    int offY = touchStartY - curY;
                    // Once the header is fully collapsed (scrolledOffset at scrollDistance),
                    // further upward drags go to the children. Once it is fully expanded (offset
                    // 0), downward drags do the same.
                    if (detailPresenter.scrolledOffset >= detailPresenter.scrollDistance && offY > 0) {
                        return super.dispatchTouchEvent(ev);
                    } else if (detailPresenter.scrolledOffset <= 0 && offY < 0) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        detailPresenter.onScroll(offY);
                        touchStartY = curY;
                        // Returning false without calling super keeps this move from the child
                        // views while the header absorbs it.
                        return false;
                    }

                case MotionEvent.ACTION_POINTER_DOWN:
                    // There is no break here, so after clamping the height the event falls through
                    // to default and is dispatched normally.
                    detailPresenter.clampHeight();
                default:
                    return super.dispatchTouchEvent(ev);
            }
        }
    }

    //头部视图
    private TextView titleText;
    private ImageView weatherIcon, weatherBackground, leftLogo, rightLogo;
    private TextView weatherText, leftName, leftOrder, rightName;
    private View tabArea, playerPanel;
    private boolean matchEnded = false;
    private String issue;

    /**
     * 读取页面参数
     */
    private void initDrawer() {
        // Assumes the launching intent carries extras. Any single key may be missing and then
        // reads as null.
        lotteryType = getIntent().getExtras().getString("lotteryType");
        matchId = getIntent().getExtras().getString("matchId");
        matchType = getIntent().getExtras().getString("mtype");
        issue = getIntent().getExtras().getString("issue");
        jumpTag = getIntent().getExtras().getString("jumpTag");
    }

    private void initViews() {
        //如果未登入 不能获取token
        if (userInfo == null) {
            // A guest joins the room with a null token instead of requesting one.
            liveToken = null;
            liveManager.joinRoom(matchId, liveToken);
        } else {
            fetchLiveToken();
        }
    }

    private void setupWindow() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
    }

    //控制器等相关视图
    private RelativeLayout coverLayout;
    private RelativeLayout detailPanel, controlBar, landscapeBar;
    private SurfaceView surfaceView;
    private View contentView, infoPanel;
    private ProgressBar loadingBar;
    private TextView loadingText;
    /**
     * Drives timeTicker. scheduleTimeTick removes any pending tick before posting, so at most one
     * is queued.
     */
    Handler timerHandler = new Handler();

    /**
     * Each minute this increments elapsedMinutes and redraws the clock while the match is running.
     * It reschedules itself even after matchEnded is set, so it keeps firing until onDestroy
     * removes it.
     */
    private Runnable timeTicker = new Runnable() {
        public void run() {
            if (!matchEnded) {
                elapsedMinutes++;
                if (matchData != null && matchData.data != null) {
                    if ("1".equals(matchData.getMatchData().ss)) {
                        // For ss "1" the raw minutes are shown with a cap: 30 gives "30" and 47
                        // gives "45+".
                        timeText.setText(elapsedMinutes > 45 ? "45+" : elapsedMinutes + "");
                    } else if ("3".equals(matchData.getMatchData().ss)) {
                        // For ss "3", 45 is added to the minutes: 20 gives "65", and anything over
                        // 45, such as 46, gives "90+".
                        timeText.setText(elapsedMinutes > 45 ? "90+" : (elapsedMinutes + 45) + "");
                    } else {
                        // Every other state shows the status text from getMatchStatus in place of
                        // a clock.
                        timeText.setText(matchData.getMatchData().getMatchStatus(matchData.status_name));
                    }
                }
            }
            scheduleTimeTick();
        }
    };
    //文稿View
    private DocView docView;
    /**
     * True while the video panel replaces the header. dispatchTouchEvent reads it, and
     * resetPlayerView clears it.
     */
    private boolean inLive = false;
    //控制器
    private PortraitLiveControls portraitController;
    private PhoneLiveControls landscapeController;
    //输入法管理
    public InputMethodManager inputMethodManager;
    //直播监听者
    private DWLiveListener liveListener;
    //Tab页列表
    public java.util.ArrayList<LiveScoreDetailsTabBean.LiveScoreTabBean> tabBeans;

    /**
     * Bound to the main looper. It holds the delayed stream restart posted when buffering starts.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the most recently posted restart task is kept here; buffering end and onDestroy remove
     * it.
     */
    Runnable restartRunnable;

    private LiveScoreDetailsBinding binding;

    private void initControllers() {
        // Both controllers receive matchName as it is now. It is set later by bindMatchData, when
        // match data arrives.
        portraitController = new PortraitLiveControls(this, contentView, matchName, binding);
        landscapeController = new PhoneLiveControls(this, contentView, matchName, binding);
    }

    private DWLivePlayer livePlayer;
    boolean playerPrepared;

    /**
     * The chat room connection, shared as a singleton. joinRoom and disconnect are called from the
     * token flow and from onDestroy.
     */
    private LiveChatManager liveManager = LiveChatManager.getInstance();
    /**
     * Set by the DWLive login callbacks. onResume and onPause only start or stop the stream when
     * it is true.
     */
    private boolean loggedIn;
    private UserInfo userInfo;
    /**
     * These hold tagScore values from the tab list. Callers subtract one, so they act as 1-based
     * page numbers, and each stays 0 when no tab of that kind exists.
     */
    private int videoTabIndex, overviewTabIndex, expertTabIndex, scoreTabIndex;
    private DWLive dwLive = DWLive.getInstance();
    /**
     * First computed from server times in updateMatchStatus, then incremented once per minute by
     * timeTicker.
     */
    private int elapsedMinutes;
    /**
     * Taken from the match's home_num and used as the user id for the DWLive login.
     */
    private String liveUserId;

    //dwlive登录
    private void loginLivePlayer() {
        UserInfo userInfo = App.getInstance().getUserInfo();
        // The login listener only records success or failure in loggedIn. The viewer name falls
        // back to a guest label when no user is logged in.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                //登录成功
                Log.d("xp", "onLogin--->" + Thread.currentThread().getName());
                loggedIn = true;
            }

            @Override
            public void onException(DWLiveException exception) {
                //报错
                loggedIn = false;
            }
        }, "CC_ACCOUNT_ID", liveUserId, userInfo == null ? "游客" : userInfo.nickName, "123456");
        // Login runs after its parameters are set, and the result arrives later through the
        // listener above.
        DWLive.getInstance().startLogin();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Only event codes 12 and 97 are handled here; any other code is ignored.
        switch (event.code) {
            case 12:
                fetchLiveToken();
                break;
            case 97:
                //比分实时更新
                LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData md = (LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData) event.payload;
                if (md != null && matchData != null && matchData.getMatchData() != null) {
                    matchData.getMatchData().ss = md.ss;
                    matchData.getMatchData().tstime = md.tstime;
                    // When away_home is "1", the incoming sc and bc are swapped. This keeps live
                    // updates in the same left/right order that bindMatchData set up, so "2-0" is
                    // stored as "0-2".
                    matchData.getMatchData().sc = "1".equals(matchData.getMatchData().away_home) ? swapScore(md.sc) : md.sc;
                    matchData.getMatchData().match_id = md.match_id;
                    matchData.getMatchData().bc = "1".equals(matchData.getMatchData().away_home) ? swapScore(md.bc) : md.bc;
                    matchData.getMatchData().systime = md.systime;
                    // Redraws the score and recomputes the clock from the new systime and tstime.
                    updateMatchStatus(matchData.getMatchData());
                }
                break;
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root:
                if (null != getCurrentFocus())
                    /**
                     * 点击空白位置 隐藏软键盘
                     */
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.tv_video_live://视频直播
                // An ended match only shows a toast. Otherwise one of three paths is chosen:
                // in-app stream, external web page, or a "no live" toast.
                if (matchData != null && matchData.getMatchData() != null && matchData.getMatchData().isMatchEnd()) {
                    ToastUtil.showToast("比赛已结束！");
                    break;
                } else if (matchData != null && matchData.getMatchData() != null && !matchData.getMatchData().isMatchEnd()) {
                    // A home_num longer than ten characters selects the in-app stream, which swaps
                    // the header frame for the video panel. Otherwise a non-blank live_video URL
                    // is opened as a web page.
                    if (!CommonUtils.isBlank(matchData.getMatchData().home_num) && matchData.getMatchData().home_num.length() > 10) {
                        inLive = true;
                        ViewLayoutUtils.hide(playerPanel);
                        ViewLayoutUtils.show(infoPanel);
                        startLivePlayback();
                        break;
                    } else if (!CommonUtils.isBlank(matchData.getMatchData().live_video)) {
                        Navigator.openWebPage(this, matchData.getMatchData().live_video, "直播");
                        break;
                    } else {
                        ToastUtil.showToast("暂无直播！");
                        break;
                    }
                } else {
                    ToastUtil.showToast("暂无直播！");
                    break;
                }

            case R.id.tv_animation_live://动画直播
                // videoTabIndex is a 1-based tagScore, so a tagScore of 2 selects page index 1.
                viewPager.setCurrentItem(videoTabIndex - 1);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.surface_live_play:
                // A tap on the video toggles whichever controller matches the current orientation.
                if (ViewLayoutUtils.isPortrait(this)) {
                    portraitController.toggleControls();
                } else {
                    landscapeController.toggleControls();
                }
                break;
        }
    }

    /**
     * 开启直播
     */
    private void startLivePlayback() {
        //取消遮盖
        coverLayout.setVisibility(View.GONE);
        //开启播放
        if (livePlayer == null) {
            // The player is built only on the first call and reused afterwards. The surface
            // callback is registered so that surfaceCreated restarts the stream on a new surface.
            surfaceView.getHolder().addCallback(this);
            livePlayer = new DWLivePlayer(this);
            docView = new DocView(this, null);
            livePlayer.setOnPreparedListener(this);
            livePlayer.setOnInfoListener(this);
            livePlayer.setOnVideoSizeChangedListener(this);
            // The listener, player and document view are registered with DWLive before start is
            // called.
            dwLive.setDWLivePlayParams(liveListener, this, docView, livePlayer);
        }
        // Starts on the current surface. If the surface is not yet created, surfaceCreated starts
        // again once it is.
        dwLive.start(surfaceView.getHolder().getSurface());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before any player exists, orientation changes leave the layout alone.
        if (livePlayer == null) {
            return;
        }
        // Portrait restores the tabs and the portrait bar and hides the landscape bar. Landscape
        // goes fullscreen, hides the tabs and shows the landscape bar. Both branches resize the
        // video area.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //取消全屏状态
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setControlVisibility(View.VISIBLE);
            ViewLayoutUtils.showAll(tabLayout, tabArea, viewPager);
            ViewLayoutUtils.adjustVideoSize(this, infoPanel);
            landscapeBar.setVisibility(View.GONE);
            //竖屏显示控制器
            portraitController.setControlsVisible(true, true);
            surfaceView.setLayoutParams(ViewLayoutUtils.createVideoLayoutParams(this));
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setControlVisibility(View.GONE);
            ViewLayoutUtils.hideAll(tabLayout, tabArea, viewPager);
            ViewLayoutUtils.adjustVideoSize(this, infoPanel);
            landscapeBar.setVisibility(View.VISIBLE);
            //横屏显示控制器
            landscapeController.setControlsVisible(true, true);
            surfaceView.setLayoutParams(ViewLayoutUtils.createVideoLayoutParams(this));
        }
    }

    /**
     * 设置控制栏可见性
     *
     * @param visibility - 控制栏可见性
     */
    private void setControlVisibility(int visibility) {
        // portraitController.setControlsVisible(true, false) is called whatever visibility value
        // is passed in.
        controlBar.setVisibility(visibility);
        portraitController.setControlsVisible(true, false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 获取Tab数据
     */
    private void loadTabData() {
        // The result is used only when the response code equals "3001". onError does nothing, and
        // onFinish always dismisses the loading view.
        ResultCallback rc = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    tabData = (LiveScoreDetailsTabBean) response.getResultObject();
                    setupTabs();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.fetchLiveTabs(rc);
    }

    /**
     * 获取比赛数据
     */
    private void loadMatchData() {
        ResultCallback rc = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // Binds the header from the inner match data; bindMatchData returns early when
                    // that is null.
                    matchData = (LiveScoreDetailsMatchDataBean) response.getResultObject();
                    bindMatchData(matchData.getMatchData());
                    // Falls back to an empty id when the response has no inner match data.
                    liveUserId = matchData.getMatchData() == null ? "" : matchData.getMatchData().home_num;
                    // Uses the same home_num length rule as the video button, so the player logs
                    // in only for matches that can stream in the app.
                    if (matchData != null && matchData.getMatchData() != null && !CommonUtils.isBlank(matchData.getMatchData().home_num) && matchData.getMatchData().home_num.length() > 10) {
                        loginLivePlayer();
                    }
                    // Tabs are requested only after match data succeeds, so a failed match request
                    // leaves the pager empty.
                    loadTabData();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.fetchLiveMatch(matchType, matchId, issue, rc);
    }

    /**
     * 获取直播Token
     */
    private void fetchLiveToken() {

        ResultCallback rc = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // Stored in the static field so that guests and other code paths share the
                    // latest token.
                    liveToken = ((LiveScoreTokenBean) response.getResultObject()).token;
                    //连接房间
                    liveManager.disconnect();
                    liveManager.joinRoom(matchId, liveToken);
                    EventPoster.postEvent(98, liveToken);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };

        //登陆后才可获取
        UserInfo userInfo = App.getInstance().getUserInfo();
        // Only logged-in users request a token. Guests get a null token, no request is sent, and
        // no loading view is shown.
        if (null != userInfo) {
            showLoadingView();
            //帐号信息
            RequestApi.fetchLiveToken(userInfo.id, userInfo.userName, "LiveScoreDetailsActivity", rc);
        } else {
            liveToken = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, including loss of focus, and resets and restarts the frame
        // animation. Whether the icon is visible is decided separately in updateMatchStatus.
        liveIcon.setImageResource(R.drawable.live_score_time_animator);
        AnimationDrawable drawable = (AnimationDrawable) liveIcon.getDrawable();
        drawable.start();
    }

    /**
     * 设置Tab页
     */
    private void setupTabs() {
        // No tabs are built when the tab list is null or empty, or when matchId is blank.
        if (tabData == null || tabData.data == null || tabData.data.size() <= 0 || CommonUtils.isBlank(matchId)) {
            return;
        }
        fragments = new ArrayList<>();
        tabBeans = tabData.data;
        for (int i = 0; i < tabBeans.size(); i++) {
            LiveScoreDetailsTabBean.LiveScoreTabBean bean = tabBeans.get(i);
            BaseFragment fragment;
            //如果是聊球
            if ("liaoqiu".equals(bean.tagbaseName)) {
                //赋值聊球索引
                scoreTabIndex = bean.tagScore;
                fragment = new LiveScoreLiaoqiuFragment();
                Bundle b = new Bundle();
                b.putString("matchId", matchId);
                fragment.setArguments(b);
            } else if ("tuijian".equals(bean.tagbaseName)) {
                //如果是专家推荐
                fragment = new BfRecommendFragment();
                Bundle b = new Bundle();
                b.putString("matchId", matchId);
                fragment.setArguments(b);
            } else {
                fragment = new LiveScoreH5Fragment();
                //设置页面地址
                Bundle bundle = getIntent().getExtras();
                bundle.putString("url", bean.getUrl(tabData.baseurl, matchId));
                fragment.setArguments(bundle);
            }
            // Index recording is separate from the fragment choice, so the "zhibo" and "gailan"
            // tabs are H5 pages whose positions are also remembered.
            if ("zhibo".equals(bean.tagbaseName)) {
                videoTabIndex = bean.tagScore;
            }
            //概览
            if ("gailan".equals(bean.tagbaseName)) {
                overviewTabIndex = bean.tagScore;
            }

            if ("tuijian".equals(bean.tagbaseName)) {
                expertTabIndex = bean.tagScore;
            }
            fragments.add(fragment);
        }
        // fragments and tabBeans are passed in the same order, so page i matches tab bean i.
        pagerAdapter = new LiveScoreTabPagerAdapter(getSupportFragmentManager(), fragments, tabBeans);
        viewPager.setAdapter(pagerAdapter);
        //关联ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // jumpTag picks the starting page, for example overviewTabIndex 3 opens page 2. Any other
        // tag stays on the first page.
        if ("from_jczq_bet_bfyc".equals(jumpTag)) {
            viewPager.setCurrentItem(overviewTabIndex - 1);
        } else if ("from_jczq_bet_lq".equals(jumpTag)) {
            viewPager.setCurrentItem(scoreTabIndex - 1);
        } else if ("from_jczq_bfyc_tuijian".equals(jumpTag)) {
            viewPager.setCurrentItem(expertTabIndex - 1);
        }

    }

    /**
     * 绑定比赛信息
     *
     * @param data
     */
    private void bindMatchData(LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData data) {
        // Null data leaves the header exactly as it is.
        if (data == null) {
            return;
        }
        this.titleText.setText(data.getMatchData());
        this.matchName = data.name;
        this.matchNameText.setText(data.name);
        //主客队反转
        if ("1".equals(data.away_home)) {
            //有比分时反转比分
            if (!CommonUtils.isBlank(data.sc)) {
                // Swapping the two sides around "-", e.g. "12-1" becomes "1-12", matches the
                // swapped team order below.
                data.sc = swapScore(data.sc);
            }
            if (!CommonUtils.isBlank(data.bc)) {
                data.bc = swapScore(data.bc);
            }
            // When away_home is "1", the guest team is drawn on the left and the home team on the
            // right, matching the swapped scores.
            ImageUtils.displayImageWithPlaceholder(this.leftLogo, data.guest_logo, R.drawable.live_details_default_logo);
            this.leftName.setText(data.awary);
            this.leftOrder.setText(data.guest_order);
            ImageUtils.displayImageWithPlaceholder(this.rightLogo, data.home_logo, R.drawable.live_details_default_logo);
            this.rightName.setText(data.home);
            this.rightOrder.setText(data.home_order);
        } else {
            ImageUtils.displayImageWithPlaceholder(this.leftLogo, data.home_logo, R.drawable.live_details_default_logo);
            this.leftName.setText(data.home);
            this.leftOrder.setText(data.home_order);
            ImageUtils.displayImageWithPlaceholder(this.rightLogo, data.guest_logo, R.drawable.live_details_default_logo);
            this.rightName.setText(data.awary);
            this.rightOrder.setText(data.guest_order);
        }
        //比赛状态
        updateMatchStatus(data);
        //天气
        if (data.getWeatherIcon() != 0) {
            this.weatherIcon.setVisibility(View.VISIBLE);
            ImageUtils.displayResourceImage(this.weatherIcon, data.getWeatherIcon());
        } else {
            this.weatherIcon.setVisibility(View.GONE);
        }
        if (data.getWeatherBackgroundIcon() != 0) {
            ImageUtils.displayResourceImage(this.weatherBackground, data.getWeatherBackgroundIcon());
        } else {
            this.weatherBackground.setBackgroundColor(Color.parseColor("#21467b"));
        }
        this.weatherText.setText(data.getWeatherText());
    }

    private void updateMatchStatus(LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData data) {

        if (data == null) {
            return;
        }

        // The live icon starts hidden; only the ss "1" and "3" in-progress branches show it.
        liveIcon.setVisibility(View.GONE);

        // For a match in progress, tstime is treated as seconds (multiplied by 1000) and
        // subtracted from the parsed systime. The difference is turned into minutes and the minute
        // tick is restarted.
        if (data.isMatching() && !CommonUtils.isBlank(data.systime)) {
            //比赛进行中
            elapsedMinutes = (int) CommonUtils.getMinutePart(CommonUtils.parseTimestamp(data.systime) - Long.parseLong(data.tstime) * 1000);
            scheduleTimeTick();

            if ("1".equals(data.ss)) {
                matchEnded = false;
                liveIcon.setVisibility(View.VISIBLE);
                timeText.setText(elapsedMinutes > 45 ? "45+" : elapsedMinutes + "");
            } else if ("3".equals(data.ss)) {
                matchEnded = false;
                liveIcon.setVisibility(View.VISIBLE);
                timeText.setText(elapsedMinutes > 45 ? "90+" : (elapsedMinutes + 45) + "");
            } else {
                // Any other in-progress state counts as ended for the ticker and shows status
                // text. The text comes from matchData.status_name, which both callers have already
                // set.
                matchEnded = true;
                timeText.setText(data.getMatchStatus(matchData.status_name));
            }
        } else {
            //比赛未在进行中
            matchEnded = true;
            liveIcon.setVisibility(View.GONE);
            timeText.setText(data.getMatchStatus(matchData.status_name));
        }

        //比分
        if (CommonUtils.isBlank(data.sc)) {
            if (data.isMatching()) {
                fullScore.setText("0 : 0");
            } else {
                fullScore.setText("- : -");
            }
        } else {
            if (data.isNoStartMatch()) {
                fullScore.setText("- : -");
            } else {
                // Replaces every '-', so "2-1" is shown as "2 : 1".
                String fullScore = data.sc.replace("-", " : ");
                this.fullScore.setText(fullScore);
            }
        }

        //上半场不显示
        if (data.isMatching() && "1".equals(data.ss)) {
            halfScore.setVisibility(View.GONE);
        } else {
            halfScore.setVisibility(View.VISIBLE);
        }
        //半场
        if (CommonUtils.isBlank(data.bc)) {
            if (data.isMatching()) {
                halfScore.setText("0 : 0");
            } else {
                halfScore.setText("- : -");
            }
        } else {
            if (data.isNoStartMatch()) {
                halfScore.setText("- : -");
            } else {
                String halfScore = data.bc.replace("-", " : ");
                // The half-time score is wrapped in parentheses, so "1-0" is shown as "( 1 : 0 )".
                this.halfScore.setText("( " + halfScore + " )");
            }
        }
    }

    /**
     * Swaps around the first '-' only: "3-0" becomes "0-3", and "1-2-3" becomes "2-3-1". A blank
     * score, or one without a '-', is returned unchanged.
     */
    private String swapScore(String score) {
        if (CommonUtils.isBlank(score) || score.indexOf('-') < 0) {
            return score;
        }
        int i = score.indexOf('-');
        return score.substring(i + 1) + "-" + score.substring(0, i);
    }

    private void scheduleTimeTick() {
        //只保留一个计时任务
        timerHandler.removeCallbacks(timeTicker);
        // One minute, 60,000 ms.
        timerHandler.postDelayed(timeTicker, 1 * 60 * 1000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A newly created surface restarts the stream so video is drawn on it.
        dwLive.start(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Set true when the player is ready and cleared again in onPause.
        playerPrepared = true;
        livePlayer.start();
        loadingBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        // Shows the controls for the orientation that is current when the player becomes ready.
        if (ViewLayoutUtils.isPortrait(this)) {
            setControlVisibility(View.VISIBLE);
        } else {
            landscapeBar.setVisibility(View.VISIBLE);
            landscapeController.setControlsVisible(true, false);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start schedules a restart of the stream after 10,000 ms. If buffering ends
            // before then, the pending restart is cancelled.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                //缓冲超过10秒则重新拉流
                restartRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dwLive.stop();
                        dwLive.start(surfaceView.getHolder().getSurface());
                    }
                };
                mainHandler.postDelayed(restartRunnable, 1000 * 10);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (restartRunnable != null) {
                    mainHandler.removeCallbacks(restartRunnable);
                }
                break;
        }
        // Returning false leaves the info event unconsumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stream resumes only when a surface exists, the login succeeded and the player has
        // been created.
        if (surfaceView.getHolder().getSurface() == null || !loggedIn || livePlayer == null) {
            return;
        }
        dwLive.start(surfaceView.getHolder().getSurface());
    }

    @Override
    protected void onPause() {
        // Pauses the player and then stops DWLive if logged in. Exceptions from stop are printed
        // and swallowed so that super.onPause still runs.
        playerPrepared = false;
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
        }

        if (livePlayer != null && loggedIn) {
            try {
                dwLive.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //横屏时先切回竖屏
        if (!ViewLayoutUtils.isPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        landscapeController.cancelAutoHide();
        mainHandler.removeCallbacks(restartRunnable);
        // Clears every remaining message on mainHandler, not only the restart task.
        mainHandler.removeCallbacksAndMessages(null);
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
            livePlayer.stop();
        }
        if (livePlayer != null) {
            // The player is released whether or not it was still playing.
            livePlayer.release();
        }
        super.onDestroy();
        //释放定时器
        timerHandler.removeCallbacks(timeTicker);
        liveManager.disconnect();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Resizes only when the reported size is non-zero in at least one dimension.
        if (width != 0 || height != 0) {
            surfaceView.setLayoutParams(ViewLayoutUtils.createVideoLayoutParams(this));
        }
    }

    private HeaderCollapseHelper detailPresenter;

    /**
     * Returns from video to the header view. It pauses the player without stopping DWLive, and
     * clearing inLive hands drags back to the header handling in dispatchTouchEvent.
     */
    public void resetPlayerView() {
        if (livePlayer != null && livePlayer.isPlaying()){
            livePlayer.pause();
        }
        inLive = false;
        coverLayout.setVisibility(View.VISIBLE);
        infoPanel.setVisibility(View.GONE);
        playerPanel.setVisibility(View.VISIBLE);
    }
}
