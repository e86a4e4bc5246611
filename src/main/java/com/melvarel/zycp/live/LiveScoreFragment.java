/*
 * Shows football live scores as a list of collapsible issue sections under five tabs, with most
 * screen state kept in the shared LiveScoreSettings singleton. Selecting a tab clears the list and
 * loads issue-grouped scores, followed matches or the user's plans. The first issue-grouped
 * response builds every section but fills only the current issue, and expanding an empty section
 * later fetches that issue alone. Bus events reload after login or when the host turns visible,
 * apply filters, refresh rows and queue goal events. Queued goals are shown one at a time through
 * the Handler, each for four seconds, until the queue runs dry.
 */
package com.melvarel.zycp.live;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreSection;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.LiveScoreFootV2Binding;
import com.melvarel.zycp.fragment.livescore.FootFilterDialogFragment;
import com.melvarel.zycp.fragment.livescore.LiveScoreScreenFragment;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.live.score.LiveScoreAdapter;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.live.tool.callback.SectionChecker;
import com.melvarel.zycp.live.tool.callback.ViewBinder;
import com.melvarel.zycp.live.tool.holder.ViewFinder;
import com.melvarel.zycp.live.tool.model.Section;
import com.melvarel.zycp.live.tool.sectionlist.SectionListManager;
import com.melvarel.zycp.live.websocket.WebSocketManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 足球比分直播
 */
public class LiveScoreFragment extends BaseFragment {

    /**
     * Shared singleton: tabKey, the user id in timeText, the visibility flag initialized (set by
     * the host fragment) and the stored sections all live here.
     */
    private LiveScoreSettings liveState = LiveScoreSettings.getInstance();
    private SectionListManager sectionAdapter;
    public RecyclerView scoreList;
    public LiveScoreAdapter scoreAdapter;
    /**
     * Filled from sectionAdapter by showSections or showFollowList; expandSection indexes it with
     * groupIds.indexOf(issue), so its order must match groupIds.
     */
    public ArrayList<LiveScoreSection> sections;
    private ArrayList<LiveScoreItem> scoreItems;
    private RelativeLayout headerLayout;
    /**
     * Issue ids in section order, as returned by liveState.reverseList on the server's issue list.
     */
    private ArrayList<String> groupIds;          //组名字
    /**
     * An empty value tells the next loadScores response to rebuild every section; switchTab resets
     * it to "".
     */
    private String currentIssue;                 //当前期次
    /**
     * Holds filter types copied from LiveScoreFilter; when it is not empty, expandSection passes
     * new items through liveState.filterSection.
     */
    private ArrayList<String> expandedGroups = new ArrayList<>();
    private HelpMenuPopup filterPopup;
    private SoundPool soundPool;
    private boolean soundLoaded;
    private LiveScoreFootV2Binding footBinding;
    /**
     * Created on the first goal batch; events wait here while the banner chain is running.
     */
    private LinkedList<JczqBfEventInfo> eventQueue;
    private JczqBfEventInfo currentEvent;
    /**
     * True from the moment a batch starts the Handler chain until message 11 finds the queue
     * empty, so a new batch only starts the chain when it is idle.
     */
    private boolean eventQueueBusy;
    /**
     * Told the current match type after each full load and disconnected in onDetach.
     */
    private WebSocketManager statsTracker = WebSocketManager.getInstance();
    private TabLayout tabLayout;
    private TabLayout.Tab allTab, footballTab, csTab, followTab, myPlanTab, selectedTab;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    footBinding.llGoal.setVisibility(View.GONE);
                    handler.sendEmptyMessage(11);
                    break;
                case 11:
                    currentEvent = pollGoalEvent();
                    if (currentEvent == null) {
                        eventQueueBusy = false;
                    } else {
                        showGoalEvent(currentEvent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        footBinding = bindLayout(R.layout.fragment_live_score_foot_v2, LiveScoreFootV2Binding.class);
    }

    @Override
    protected void bindEvents() {
        initTabs();
        initSound();
        initSectionList();
        getUserVisibleHint();
    }

    /**
     * Reads selectedTab, which initTabs sets, so bindEvents must have run before this.
     */
    @Override
    protected void initViews() {
        // Tapping this image re-reads the user id and reloads the current tab from scratch.
        footBinding.ivInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUserId();
                switchTab(selectedTab);
            }
        });
        liveState.tabKey = (String) selectedTab.getTag();
        refreshUserId();
        // The first load happens here only when the host has already marked the screen visible;
        // otherwise event 124 or a tab selection triggers it.
        if (liveState.initialized) {
            loadScores("");
        }
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Code 14 reloads the current tab without checking visibility.
            case 14:
                refreshUserId();
                switchTab(selectedTab);
                break;
            // Code 12 (login success) reloads only while the screen is visible.
            case 12:
                if (liveState.initialized) {
                    DebugLog.logDebug("比分直播处于不可视状态 登陆成功");
                    refreshUserId();
                    switchTab(selectedTab);
                }
                break;
            // Code 60 is a once-a-minute tick that only redraws rows already on screen.
            case 60:
                if (liveState.initialized) {
                    DebugLog.logDebug("比分直播处于可视状态 一分钟比分列表刷新");
                    scoreAdapter.notifyDataSetChanged();
                } else {
                    DebugLog.logDebug("比分直播处于不可视状态 每分钟不刷新比分列表刷新");
                }
                break;
            // Code 85 carries a list of goal events; while hidden they are dropped, not queued.
            case 85:
                if (liveState.initialized) {
                    DebugLog.logDebug("比分直播处于可视状态 可以显示进球弹窗");
                    enqueueGoalEvents((ArrayList<JczqBfEventInfo>) event.payload);
                } else {
                    DebugLog.logDebug("比分直播处于不可视状态 不可以显示进球弹窗");
                }
                break;
            // Code 83 carries live score updates that the adapter merges into its rows.
            case 83:
                ArrayList<JczqBfEventInfo> scoreItems = (ArrayList<JczqBfEventInfo>) event.payload;
                scoreAdapter.updateScores(scoreItems);
                break;
            // Codes 86 and 87 differ only in which LiveScoreFilter list (checkedTypes or
            // selectedTypes) becomes the active filter before sections for the payload issue are
            // refiltered.
            case 86:
                expandedGroups.clear();
                expandedGroups.addAll(LiveScoreFilter.getInstance().checkedTypes);
                String issue86 = (String) event.payload;
                liveState.filterSections(sectionAdapter, expandedGroups, issue86);
                break;
            case 87:
                expandedGroups.clear();
                String issue87 = (String) event.payload;
                expandedGroups.addAll(LiveScoreFilter.getInstance().selectedTypes);
                liveState.filterSections(sectionAdapter, expandedGroups, issue87);
                break;
            // Code 124 is posted by LiveScoreHostFragment each time it becomes visible to the
            // user.
            case 124:
                //宿主页面可见时刷新列表
                if (null != footBinding && null != liveState && liveState.initialized) {
                    switchTab(selectedTab);
                }
                break;
        }
    }

    /**
     * Each tab's tag is the key that is sent as mtype and compared everywhere as tabKey: all, jz,
     * csl, gz, my.
     */
    private void initTabs() {
        tabLayout = footBinding.tlTitle;
        allTab = tabLayout.newTab().setText("全部赛事").setTag("all");
        footballTab = tabLayout.newTab().setText("竞足").setTag("jz");
        csTab = tabLayout.newTab().setText("中超").setTag("csl");
        followTab = tabLayout.newTab().setText("关注").setTag("gz");
        myPlanTab = tabLayout.newTab().setText("我的方案").setTag("my");
        selectedTab = footballTab;
        // The selection listener is added only after the tabs, so selecting the football tab here
        // triggers no load.
        tabLayout.addTab(allTab, false);
        tabLayout.addTab(footballTab, true);
        tabLayout.addTab(csTab, false);
        tabLayout.addTab(followTab, false);
        tabLayout.addTab(myPlanTab, false);
        // Grey text for normal tabs, red for the selected one, with a red indicator to match.
        tabLayout.setTabTextColors(0xff888888, 0xffe0262f);
        tabLayout.setSelectedTabIndicatorColor(0xffe0262f);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab;
                switchTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 初始化进球配乐
     */
    private void initSound() {
        // Pool of up to 10 simultaneous streams on the system stream; showGoalEvent plays sample
        // id 1, the first sample this pool loads.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(activity, R.raw.goals_sound, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Flips on the completion callback; showGoalEvent plays nothing until it is true.
                soundLoaded = true;
            }
        });
    }

    private void initSectionList() {
        scoreList = footBinding.recyclerView;
        headerLayout = footBinding.layoutSection.root;
        sectionAdapter = new SectionListManager<>(activity, scoreList);
        scoreAdapter = new LiveScoreAdapter(sectionAdapter,
                R.layout.item_live_score_football, R.layout.layout_section);
        sectionAdapter.setAdapter(scoreAdapter);
        // The sticky header reuses the section row layout; bindData receives null when there is no
        // section to show.
        sectionAdapter.setStickyHeader(headerLayout, new ViewBinder() {
            TextView textSection;
            ImageView arrowIcon;

            @Override
            public void bindViews(ViewFinder finder) {
                textSection = (TextView) finder.findView(R.id.text_section);
                arrowIcon = (ImageView) finder.findView(R.id.iv_arrow);
            }

            @Override
            public void bindData(Object object) {
                if (object == null) {
                    if (liveState.tabKey.equals("gz")) {
                        textSection.setText("暂无关注");
                    } else {
                        textSection.setText("暂无比赛");
                    }
                    arrowIcon.setVisibility(View.GONE);
                } else {
                    arrowIcon.setVisibility(View.VISIBLE);
                    LiveScoreSection section = (LiveScoreSection) object;
                    // isClicked marks a section whose items have been fetched, so only loaded
                    // sections show a match count, e.g. "date  weekday  (共12场)".
                    if (section.isClicked) {
                        if (liveState.tabKey.equals("gz")) {
                            textSection.setText("我关注的赛事" + "  (共" + section.itemSize + "场)");
                        } else if (liveState.tabKey.equals("my")) {
                            textSection.setText("我购买的赛事" + "  (共" + section.itemSize + "场)");
                        } else {
                            textSection.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId) + "  (共" + section.itemSize + "场)");
                        }
                    } else {
                        textSection.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId));
                    }
                    if (section.isExpanded) {
                        arrowIcon.setImageResource(R.drawable.zhankai);
                    } else {
                        arrowIcon.setImageResource(R.drawable.shouqi);
                    }
                }
            }
        });
        // Sections are never selectable; a tap only triggers a fetch.
        sectionAdapter.setExpandListener(new SectionChecker() {
            @Override
            public boolean isSelectable(Section section) {
                return false;
            }

            @Override
            public void onSelected(Section section) {
                LiveScoreSection scoreSection = (LiveScoreSection) section;
                // Fetches an issue only if its section is empty and has never been loaded; once
                // expandSection marks it clicked, an empty result is not fetched again.
                if (sectionAdapter.isSectionEmpty(section) && !scoreSection.isClicked) {
                    loadScores(scoreSection.groupId);
                }
            }
        });
    }

    /**
     * 请求赛事列表数据
     *
     * @param issue 期次
     */
    private void loadScores(final String issue) {
        ResultCallback callBack = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                // "3001" is the success code; any other code shows the server message as a toast.
                if (result.code.equals("3001")) {
                    scoreItems = (ArrayList<LiveScoreItem>) result.getResultObject();
                    // An empty currentIssue means the first load after switchTab, which rebuilds
                    // all sections. Otherwise a response for an issue belongs to a single section
                    // being expanded; one without an issue is dropped.
                    if (TextUtils.isEmpty(currentIssue)) {
                        liveState.clearSections();
                        // Sections are built in this reversed order, and expandSection relies on
                        // it through groupIds.
                        groupIds = liveState.reverseList(result.issueList);
                        currentIssue = result.curr_issue;
                        showSections(scoreItems, groupIds, currentIssue);
                        // Starts the settings timer from the server's systime.
                        liveState.startTimer(result.systime);
                        trackTabView();
                    } else if (!TextUtils.isEmpty(issue)) {
                        currentIssue = issue;
                        expandSection(scoreItems, currentIssue);
                    }
                } else {
                    ToastUtil.showLongToast(result.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // Paired with dismissLoading in onFinish, which runs on success and on error alike.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", liveState.tabKey);
        params.put("issue", issue);
        // uid comes from refreshUserId and is null when no user is logged in.
        params.put("uid", liveState.timeText);
        RequestApi.fetchMatchDataWithTag(callBack, "MainActivity_v2", params);
    }

    /**
     * 获取关注的比赛列表
     */
    public void loadFollowScores() {
        // Followed matches use mtype "all" with the user id passed as a path argument; the
        // response is shown as one section.
        ResultCallback callBack = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    if (result.code.equals("3001")) {
                        currentIssue = result.curr_issue;
                        scoreItems = (ArrayList<LiveScoreItem>) result.getResultObject();
                        showFollowList(scoreItems);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", "all");
        RequestApi.fetchMatchDataByPath(callBack, params, liveState.timeText);
    }

    /**
     * 获取我的方案列表
     */
    public void loadMyScores() {
        // Same flow as loadFollowScores, but through the V1 path request, for the user's own
        // plans.
        ResultCallback callBack = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    if (result.code.equals("3001")) {
                        currentIssue = result.curr_issue;
                        scoreItems = (ArrayList<LiveScoreItem>) result.getResultObject();
                        showFollowList(scoreItems);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", "all");
        RequestApi.fetchMatchDataByPathV1(callBack, params, liveState.timeText);
    }

    /**
     * 显示赛事列表<br/>
     * <li>服务器默认的期次显示为开启状态, 其他期次收起, 所有期次显示.</li>
     *
     * @param scoreItems  返回的赛事列表
     * @param groupIds    服务器返回的期次列表
     * @param currentItem 当前期次
     */
    private void showSections(ArrayList<LiveScoreItem> scoreItems, ArrayList<String> groupIds, String currentItem) {
        // Builds one section per issue. Only the current issue gets the fetched items and starts
        // expanded; the rest start empty and collapsed so that expanding them triggers loadScores.
        // With issues [A, B, C] and current B, B holds the items and the list scrolls to index 1.
        int size = groupIds.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                LiveScoreSection section = new LiveScoreSection();
                section.type = liveState.tabKey;
                section.groupId = groupIds.get(i);
                if (currentItem.equals(groupIds.get(i))) {
                    section.isExpanded = true;
                    section.isClicked = true;
                    sectionAdapter.putSection(section, scoreItems);
                } else {
                    ArrayList<LiveScoreItem> emptyItems = new ArrayList<>();
                    section.isExpanded = false;
                    section.isClicked = false;
                    sectionAdapter.putSection(section, emptyItems);
                }
            }
            sectionAdapter.refreshAndScrollTo(groupIds.indexOf(currentItem));
            sections = (ArrayList<LiveScoreSection>) sectionAdapter.getSections();
        }
        // Runs even when the issue list is empty, so the settings store matches the adapter.
        liveState.putAllSections(sectionAdapter.getSectionMap());
    }

    /**
     * 展开指定期次<br/>
     * <li>根据请求的期次, 展开对应的分组.</li>
     *
     * @param scoreItems 返回的比赛列表
     * @param issue      该期次
     */
    private void expandSection(ArrayList<LiveScoreItem> scoreItems, String issue) {
        // Requires that issue is in groupIds and that sections is in the same order; otherwise the
        // index is wrong.
        LiveScoreSection section = sections.get(groupIds.indexOf(issue));
        section.isExpanded = true;
        // Marking the section clicked keeps the expand listener from fetching it again.
        section.isClicked = true;
        // The settings store receives the full item list before any filtering.
        liveState.putSection(section, scoreItems);
        if (expandedGroups.size() != 0) {
            liveState.filterSection(sectionAdapter, expandedGroups, section, scoreItems, liveState.tabKey);
        } else {
            sectionAdapter.putSection(section, scoreItems);
            sectionAdapter.refreshList();
        }
    }

    /**
     * tab切换后执行的操作<br/>
     * <li>清除原有数据, 初始化, 刷新.</li>
     *
     * @param tab 选中的tab
     */
    private void switchTab(TabLayout.Tab tab) {
        // Empties and redraws the list before the request, so the previous tab's rows disappear at
        // once.
        sectionAdapter.clearSections();
        sectionAdapter.refreshList();
        sectionAdapter.resetState();
        liveState.tabKey = (String) tab.getTag();
        selectedTab = tab;
        // An empty issue makes the coming loadScores response rebuild all sections.
        currentIssue = "";
        if (sections != null) {
            sections.clear();
        }
        expandedGroups.clear();
        // Followed matches and plans need a logged-in user; otherwise the login screen opens and
        // the list stays empty.
        if (liveState.tabKey.equals("gz")) {
            if (App.getInstance().isLoggedIn()) {
                loadFollowScores();
            } else {
                Navigator.openLogin(getActivity());
            }
        } else if (liveState.tabKey.equals("my")) {
            if (App.getInstance().isLoggedIn()) {
                loadMyScores();
            } else {
                Navigator.openLogin(getActivity());
            }
        } else {
            loadScores("");
        }
        // Event 99 tells the host to hide its filter icon for the csl, gz and my tabs and show it
        // for the rest.
        if (liveState.tabKey.equals("csl") || liveState.tabKey.equals("gz") || liveState.tabKey.equals("my")) {
            EventPoster.postEvent(99, "gone");
        } else {
            EventPoster.postEvent(99, "visible");
        }
    }

    /**
     * 根据当前tab切换类型
     */
    private void trackTabView() {
        // The "all" tab is reported as type "zq"; every other tab reports its own key.
        if (liveState.tabKey.equals("all")) {
            statsTracker.switchType("zq", null);
        } else {
            statsTracker.switchType(liveState.tabKey, null);
        }
    }

    /**
     * 显示关注的比赛列表<br/>
     * <li>显示格式与默认格式不同.</li>
     *
     * @param items 数据实体
     */
    private void showFollowList(ArrayList<LiveScoreItem> items) {
        // A null or empty list adds no section, leaving the list cleared by switchTab.
        if (items != null && items.size() != 0) {
            LiveScoreSection section = new LiveScoreSection();
            // The single section is keyed by the issue the server called current.
            section.groupId = currentIssue;
            section.isExpanded = true;
            section.isClicked = true;
            sectionAdapter.putSection(section, items);
            sectionAdapter.refreshList();
            sections = (ArrayList<LiveScoreSection>) sectionAdapter.getSections();
        }
    }

    /**
     * 更新enabled状态, 以及用户id
     */
    private void refreshUserId() {
        UserInfo userInfo = App.getInstance().getUserInfo();
        // Cleared first, so a logged-out user ends up with a null id.
        liveState.timeText = null;
        if (userInfo != null) {
            liveState.timeText = App.getInstance().getUserInfo().id;
            // notifyEnabled is only ever set true here, never back to false.
            if (!TextUtils.isEmpty(liveState.timeText)) {
                liveState.notifyEnabled = true;
            }
        }
    }

    /**
     * 显示弹出菜单
     */
    public void showFilterPopup(View v) {
        // Built on first use and reused afterwards; each call rebuilds its content from the
        // settings switches.
        if (filterPopup == null) {
            filterPopup = new HelpMenuPopup(activity);
        }
        filterPopup.show(liveState.loadSwitches(), liveState.createPopupListener());
        filterPopup.showAtAnchor(v);
    }

    /**
     * 赛事界面
     */
    public void openMatchList() {
        // Only the all and jz tabs open a screen; other tabs, or a null item list, do nothing.
        ArrayList<LiveScoreItem> items = liveState.getAllItems();
        if (items != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", items);
            if (liveState.tabKey.equals("all")) {
                Navigator.openFragment(activity, bundle, LiveScoreScreenFragment.class);
            } else if (liveState.tabKey.equals("jz")) {
                Navigator.openFragment(activity, bundle, FootFilterDialogFragment.class);
            }
        }
    }

    /**
     * 显示进球弹窗
     */
    public void showGoalEvent(JczqBfEventInfo event) {
        if (!liveState.soundEnabled && soundLoaded) {
            soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        if (!liveState.popupEnabled) {
            // If a banner is already up, it is hidden and its pending hide is cancelled, so the
            // new event gets its full four seconds.
            if (footBinding.llGoal.getVisibility() == View.VISIBLE) {
                footBinding.llGoal.setVisibility(View.GONE);
                handler.removeMessages(10);
            }
            // Fields with empty values keep whatever text the previous event left.
            if (!TextUtils.isEmpty(event.goalTime)) {
                footBinding.tvTimeWindow.setText(event.goalTime + "'");
            }
            if (!TextUtils.isEmpty(event.home)) {
                footBinding.tvHomeName.setText(event.home);
            }
            if (!TextUtils.isEmpty(event.away)) {
                footBinding.tvAwayName.setText(event.away);
            }
            if (!TextUtils.isEmpty(event.homeSc)) {
                footBinding.tvHomeScore.setText(event.homeSc);
            }
            if (!TextUtils.isEmpty(event.awaySc)) {
                footBinding.tvAwayScore.setText(event.awaySc);
            }
            footBinding.llGoal.setVisibility(View.VISIBLE);
        }
        // Posted whether or not the banner was shown, so the queue keeps draining every four
        // seconds.
        handler.sendEmptyMessageDelayed(10, 4000);
    }

    /**
     * 加入进球队列
     *
     * @param events 队列
     */
    public void enqueueGoalEvents(ArrayList<JczqBfEventInfo> events) {
        if (eventQueue == null) {
            eventQueue = new LinkedList<>();
        }
        // Every event joins the queue; the chain is started only if it is not already running.
        int size = events.size();
        for (int i = 0; i < size; i++) {
            eventQueue.offer(events.get(i));
        }
        if (!eventQueueBusy) {
            eventQueueBusy = true;
            handler.sendEmptyMessage(11);
        }
    }

    /**
     * 取出下一个进球事件
     */
    private JczqBfEventInfo pollGoalEvent() {
        // Returns null both before the queue exists and once it is empty, which ends the Handler
        // chain.
        if (eventQueue == null || eventQueue.size() == 0) {
            return null;
        }
        return eventQueue.poll();
    }

    @Override
    public void onDetach() {
        // Resets the shared tab, the socket and the filter singleton, so the next instance the
        // host creates starts clean.
        super.onDetach();
        liveState.resetTab();
        statsTracker.disconnect();
        LiveScoreFilter.getInstance().reset();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundLoaded = false;
    }
}
