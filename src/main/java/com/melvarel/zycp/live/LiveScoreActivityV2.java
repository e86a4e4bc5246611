/*
 * Shows football live scores under four tabs, keyed "all", "jz", "csl" and "gz", as a list of day
 * sections with a sticky header. The settings object holds the tab key, the user id, sound and
 * popup flags and a copy of the sections; the request parameters and the filters read them from
 * there. On the first reply for a tab, one section is built per issue day, the current day is
 * expanded, a timer is started and the live feed is switched to the tab. Other days load when
 * their section is expanded. Bus events filter the sections, update scores, redraw, reload the tab
 * or queue goal events. goalHandler then shows those events one at a time in a banner.
 */
package com.melvarel.zycp.live;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LiveScoreActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreSection;
import com.melvarel.zycp.bean.ResponseModel;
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
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class LiveScoreActivityV2 extends BaseActivity {

    /**
     * Obtained through getInstance and shared with the adapters and filters; tabKey here decides
     * the request type, the filter screen and the header text.
     */
    LiveScoreSettings state = LiveScoreSettings.getInstance();
    private WebSocketManager dataHub = WebSocketManager.getInstance();

    private ImageView backButton;
    private TextView basketballText;
    private ImageView filterButton;
    private ImageView threePointButton;
    private ImageView initButton;
    TabLayout tabLayout;

    private TabLayout.Tab allTab;
    private TabLayout.Tab jzTab;
    private TabLayout.Tab cslTab;
    private TabLayout.Tab gzTab;
    /**
     * The tab that the reload button and event 12 load again.
     */
    private TabLayout.Tab currentTab;

    public HelpMenuPopup filterPopup;
    private SectionListManager sectionAdapter;
    private LiveScoreAdapter liveScoreAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout stickyBar;

    /**
     * The adapter's section list. expandSection indexes it by a day's position in issues, so it
     * relies on the order in which renderSections puts the sections.
     */
    private ArrayList<LiveScoreSection> sections;
    private ArrayList<LiveScoreItem> scoreItems;
    /**
     * Issue days in the reversed order returned by state.reverseList; sections are built in this
     * order.
     */
    private ArrayList<String> issues;
    /**
     * Empty means the next loadScores reply is the first for the tab; switchTab clears it.
     */
    private String currentIssue;
    /**
     * The type ids of the last filter event. When not empty, days loaded later are filtered
     * through state before they are shown.
     */
    ArrayList<String> cachedGroupIds = new ArrayList<>();

    private JczqBfEventInfo currentEvent;
    /**
     * FIFO queue of goal events, created on first use.
     */
    private LinkedList<JczqBfEventInfo> eventQueue;
    private LinearLayout goalLayout;
    private TextView timeWindowText;
    private TextView homeNameText;
    private TextView awayNameText;
    private TextView homeScoreText;
    private TextView awayScoreText;
    private SoundPool soundPool;
    private boolean soundLoaded;
    /**
     * True while a chain of goal messages runs; enqueueGoals starts a new chain only when it is
     * false.
     */
    private boolean eventQueueBusy;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
        basketballText = (TextView) findViewById(R.id.tv_basketball);
        backButton = (ImageView) findViewById(R.id.left_btn2);
        filterButton = (ImageView) findViewById(R.id.iv_title_right_filter2);
        threePointButton = (ImageView) findViewById(R.id.iv_title_right_three_point2);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        basketballText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivity(LiveScoreActivityV2.this, LiveScoreActivity.class);
                finish();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs cached items. "all" opens one filter screen and "jz" another; the button
                // is hidden on "csl" and "gz" by switchTab.
                ArrayList<LiveScoreItem> items = state.getAllItems();
                if (items != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", items);
                    if (state.tabKey.equals("all")) {
                        Navigator.openFragment(LiveScoreActivityV2.this, bundle, LiveScoreScreenFragment.class);
                    } else if (state.tabKey.equals("jz")) {
                        Navigator.openFragment(LiveScoreActivityV2.this, bundle, FootFilterDialogFragment.class);
                    }
                }
            }
        });
        threePointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created once and reused; each show reloads the switches from state.
                if (filterPopup == null) {
                    filterPopup = new HelpMenuPopup(activity);
                }
                filterPopup.show(state.loadSwitches(), state.createPopupListener());
                filterPopup.showAtAnchor(v);
            }
        });
        initButton = (ImageView) findViewById(R.id.iv_init);
        initButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the current tab from scratch through the same path as a tab change.
                switchTab(currentTab);
            }
        });
    }

    @Override
    protected void initData() {
        bindLayout(R.layout.activity_live_score_v2);
    }

    @Override
    protected void bindEvents() {
        initViews();
        initScoreViews();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        initUser();
        loadScores("");
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Releases the sound pool and disconnects the shared feed; the tab in state is reset
        // because state outlives this screen.
        super.onDestroy();
        state.resetTab();
        dataHub.disconnect();
        soundPool.release();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Payloads are cast without checks, so each code depends on its sender's payload type.
        // Codes not listed here are ignored.
        switch (event.code) {
            case 86: {
                // Events 86 and 87 differ only in which set of types they copy, checkedTypes or
                // selectedTypes; either one replaces the previous filter.
                cachedGroupIds.clear();
                cachedGroupIds.addAll(LiveScoreFilter.getInstance().checkedTypes);
                String date = (String) event.payload;
                state.filterSections(sectionAdapter, cachedGroupIds, date);
                break;
            }
            case 87: {
                cachedGroupIds.clear();
                String date = (String) event.payload;
                cachedGroupIds.addAll(LiveScoreFilter.getInstance().selectedTypes);
                state.filterSections(sectionAdapter, cachedGroupIds, date);
                break;
            }

            case 83: {
                ArrayList<JczqBfEventInfo> updates = (ArrayList<JczqBfEventInfo>) event.payload;
                liveScoreAdapter.updateScores(updates);
                break;
            }
            case 60: {
                liveScoreAdapter.notifyDataSetChanged();
                break;
            }
            case 12: {
                switchTab(currentTab);
                break;
            }
            case 85: {
                // Goal events are only queued here; the banner chain in goalHandler displays them.
                enqueueGoals((ArrayList<JczqBfEventInfo>) event.payload);
                break;
            }
        }
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tl_title);
        // Each tab's tag is its key, which switchTab copies into state.tabKey and then sends as
        // mtype.
        TabLayout.Tab addTab = tabLayout.newTab().setText("全部").setTag("all");
        allTab = addTab;
        TabLayout.Tab tmpTab = tabLayout.newTab().setText("竞足").setTag("jz");
        jzTab = tmpTab;
        tmpTab = tabLayout.newTab().setText("中超").setTag("csl");
        cslTab = tmpTab;
        tmpTab = tabLayout.newTab().setText("关注").setTag("gz");
        gzTab = tmpTab;
        currentTab = addTab;
        // The listener is added afterwards, so this first selection does not call switchTab; the
        // first load comes from loadData.
        tabLayout.addTab(addTab, true);
        tabLayout.addTab(jzTab, false);
        tabLayout.addTab(cslTab, false);
        tabLayout.addTab(gzTab, false);
        tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#bc2238"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#bc2238"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab);
                // The filter is reset after switchTab has cleared the cached ids, so a new tab
                // starts unfiltered.
                LiveScoreFilter.getInstance().reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initScoreViews() {
        goalLayout = (LinearLayout) findViewById(R.id.ll_goal);
        timeWindowText = (TextView) findViewById(R.id.tv_time_window);
        homeNameText = (TextView) findViewById(R.id.tv_home_name);
        awayNameText = (TextView) findViewById(R.id.tv_away_name);
        homeScoreText = (TextView) findViewById(R.id.tv_home_score);
        awayScoreText = (TextView) findViewById(R.id.tv_away_score);
        // Pool of 10 streams on the system stream. showGoal plays sample 1, the only sample loaded
        // into this pool.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.goals_sound, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundLoaded = true;
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        stickyBar = (RelativeLayout) findViewById(R.id.sticky_bar);
        sectionAdapter = new SectionListManager<>(this, recyclerView);
        liveScoreAdapter = new LiveScoreAdapter(sectionAdapter, R.layout.item_live_score_football, R.layout.layout_section);
        sectionAdapter.setAdapter(liveScoreAdapter);
        // Binds the pinned header. With no section data it shows a placeholder and hides the
        // arrow.
        sectionAdapter.setStickyHeader(stickyBar, new ViewBinder() {
            TextView sectionText;
            ImageView arrowView;

            @Override
            public void bindViews(ViewFinder finder) {
                sectionText = (TextView) finder.findView(R.id.text_section);
                arrowView = (ImageView) finder.findView(R.id.iv_arrow);
            }

            @Override
            public void bindData(Object data) {
                if (data == null) {
                    if (state.tabKey.equals("gz")) {
                        sectionText.setText("暂无关注");
                    } else {
                        sectionText.setText("暂无比赛");
                    }
                    arrowView.setVisibility(View.GONE);
                    return;
                } else {
                    arrowView.setVisibility(View.VISIBLE);
                }
                LiveScoreSection section = (LiveScoreSection) data;
                // Only a loaded (clicked) section shows its match count, for example a date label,
                // a weekday and "(共12场)"; an unloaded one shows only the date and weekday.
                if (section.isClicked) {
                    sectionText.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId) + "  (共" + section.itemSize + "场)");
                } else {
                    sectionText.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId));
                }
                if (section.isExpanded) {
                    arrowView.setImageResource(R.drawable.zhankai);
                } else {
                    arrowView.setImageResource(R.drawable.shouqi);
                }
            }
        });
        sectionAdapter.setExpandListener(new SectionChecker() {
            @Override
            public void onSelected(Section section) {
                LiveScoreSection scoreSection = (LiveScoreSection) section;
                // Loads a day only once: when its section is expanded while still empty and not
                // yet marked clicked. isSelectable returns false for every section.
                if (sectionAdapter.isSectionEmpty(section) && !scoreSection.isClicked) {
                    loadScores(scoreSection.groupId);
                }
            }

            @Override
            public boolean isSelectable(Section section) {
                return false;
            }
        });
    }

    private void initUser() {
        if (App.getInstance().getUserInfo() != null) {
            // The user id is stored as timeText and used both as the uid parameter and as the path
            // of the followed-matches request.
            state.timeText = App.getInstance().getUserInfo().id;
            if (!TextUtils.isEmpty(state.timeText)) {
                state.notifyEnabled = true;
            }
        }
    }

    /**
     * Shows the loading view, which onFinish dismisses after success or error. An empty date asks
     * for the default day, and any code other than "3001" shows the server message as a toast.
     */
    private void loadScores(String date) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    scoreItems = (ArrayList) responseModel.getResultObject();
                    // An empty currentIssue marks the first response for a tab: all sections are
                    // built, the timer starts and the live feed is subscribed. A later response
                    // for a day fills that day's section; one without a day is dropped.
                    if (TextUtils.isEmpty(currentIssue)) {
                        state.clearSections();
                        // The reversed list is kept so that expandSection can find a day's section
                        // by the same index.
                        issues = state.reverseList(responseModel.issueList);
                        currentIssue = responseModel.curr_issue;
                        renderSections(scoreItems, issues, currentIssue);
                        state.startTimer(responseModel.systime);
                        loadLiveData();
                    } else if (!TextUtils.isEmpty(date)) {
                        currentIssue = date;
                        expandSection(scoreItems, currentIssue);
                    }
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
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
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", state.tabKey);
        params.put("issue", date);
        params.put("uid", state.timeText);
        RequestApi.fetchMatchData(callback, params);
    }

    @Override
    public void finish() {
        super.finish();
        LiveScoreFilter.getInstance().reset();
    }

    /**
     * Loads the followed tab with mtype "all" and the user id as path, and without a loading view.
     * It builds one section from the reply.
     */
    public void initDrawer() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    if (responseModel.code.equals("3001")) {
                        currentIssue = responseModel.curr_issue;
                        scoreItems = (ArrayList) responseModel.getResultObject();
                        showFollowedSection(scoreItems);
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", "all");
        RequestApi.fetchMatchDataByPath(callback, params, state.timeText);
    }

    /**
     * Gives only the section matching date its items and expands it; every other day gets an empty
     * collapsed list to be filled when expanded. With issues [d1, d2, d3] and date d2, d2 is
     * expanded and the list scrolls to index 1. With no issues, no section is added, but the
     * section map is still copied into state.
     */
    private void renderSections(ArrayList<LiveScoreItem> scoreItems, ArrayList<String> issues, String date) {
        int size = issues.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                LiveScoreSection section = new LiveScoreSection();
                section.type = state.tabKey;
                section.groupId = issues.get(i);
                if (date.equals(issues.get(i))) {
                    section.isExpanded = true;
                    section.isClicked = true;
                    sectionAdapter.putSection(section, scoreItems);
                } else {
                    ArrayList dataList = new ArrayList();
                    section.isExpanded = false;
                    section.isClicked = false;
                    sectionAdapter.putSection(section, dataList);
                }
            }
            sectionAdapter.refreshAndScrollTo(issues.indexOf(date));
            sections = (ArrayList) sectionAdapter.getSections();
        }
        state.putAllSections(sectionAdapter.getSectionMap());
    }

    private void expandSection(ArrayList<LiveScoreItem> date, String day) {
        // Marks the day as loaded, so the expand listener will not fetch it again, and caches its
        // items in state before showing them.
        LiveScoreSection section = sections.get(issues.indexOf(day));
        section.isExpanded = true;
        section.isClicked = true;
        state.putSection(section, date);
        // With a filter active, state decides what is shown for the new day; otherwise the items
        // go in as they are.
        if (cachedGroupIds.size() != 0) {
            state.filterSection(sectionAdapter, cachedGroupIds, section, date, state.tabKey);
        } else {
            sectionAdapter.putSection(section, date);
            sectionAdapter.refreshList();
        }
    }

    /**
     * 切换tab
     *
     * @param tab
     */
    private void switchTab(TabLayout.Tab tab) {
        // The old rows are cleared and redrawn before the request, so the previous tab's data does
        // not stay on screen while the new one loads.
        sectionAdapter.clearSections();
        sectionAdapter.refreshList();
        sectionAdapter.resetState();
        state.tabKey = (String) tab.getTag();
        currentTab = tab;
        // Forces the next reply to rebuild all sections and subscribe the feed again, instead of
        // filling one day.
        currentIssue = "";
        if (sections != null) {
            sections.clear();
        }
        cachedGroupIds.clear();
        if (state.tabKey.equals("gz")) {
            initDrawer();
        } else {
            loadScores("");
        }
        // The filter button is hidden on the "csl" and "gz" tabs, which have no filter screen in
        // the click handler.
        if (state.tabKey.equals("csl") || state.tabKey.equals("gz")) {
            filterButton.setVisibility(View.GONE);
        } else {
            filterButton.setVisibility(View.VISIBLE);
        }
    }

    private void showFollowedSection(ArrayList<LiveScoreItem> scoreItems) {
        // An empty reply adds no section.
        if (scoreItems == null || scoreItems.size() == 0) {
            return;
        }
        LiveScoreSection section = new LiveScoreSection();
        section.groupId = currentIssue;
        section.isExpanded = true;
        section.isClicked = true;
        sectionAdapter.putSection(section, scoreItems);
        sectionAdapter.refreshList();
        sections = (ArrayList) sectionAdapter.getSections();
    }

    private void loadLiveData() {
        if (state.tabKey.equals("all")) {
            // The "all" tab subscribes the feed type "zq"; every other tab uses its own key.
            dataHub.switchType("zq", null);
        } else {
            dataHub.switchType(state.tabKey, null);
        }
    }

    public void showGoal(JczqBfEventInfo event) {
        // The sample plays only while state.soundEnabled is false and loading has completed.
        if (!state.soundEnabled && soundLoaded) {
            soundPool.play(1, 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // With popupEnabled set, no banner is shown; message 11 moves straight to the next queued
        // event, so the queue still drains.
        if (state.popupEnabled) {
            goalHandler.sendEmptyMessage(11);
            return;
        }
        // A visible banner is hidden and its pending hide is cancelled, so the new event gets a
        // full 4000 ms.
        if (goalLayout.getVisibility() == View.VISIBLE) {
            goalLayout.setVisibility(View.GONE);
            goalHandler.removeMessages(10);
        }
        // Empty fields keep the text of the previous banner.
        if (!TextUtils.isEmpty(event.goalTime)) {
            timeWindowText.setText(event.goalTime + "'");
        }
        if (!TextUtils.isEmpty(event.home)) {
            homeNameText.setText(event.home);
        }
        if (!TextUtils.isEmpty(event.away)) {
            awayNameText.setText(event.away);
        }
        if (!TextUtils.isEmpty(event.homeSc)) {
            homeScoreText.setText(event.homeSc);
        }
        if (!TextUtils.isEmpty(event.awaySc)) {
            awayScoreText.setText(event.awaySc);
        }
        goalLayout.setVisibility(View.VISIBLE);
        // Message 10 hides the banner after 4 s and posts 11 for the next event.
        goalHandler.sendEmptyMessageDelayed(10, 4000L);
    }

    public void enqueueGoals(ArrayList<JczqBfEventInfo> events) {
        if (eventQueue == null) {
            eventQueue = new LinkedList<>();
        }
        int size = events.size();
        for (int i = 0; i < size; i++) {
            eventQueue.add(events.get(i));
        }
        // Starts a chain only when none is running. With three events queued while idle, each
        // shows for 4 s; after the third hide, 11 finds the queue empty and clears the flag, about
        // 12 s in all.
        if (!eventQueueBusy) {
            eventQueueBusy = true;
            goalHandler.sendEmptyMessage(11);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler goalHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10: {
                    goalLayout.setVisibility(View.GONE);
                    goalHandler.sendEmptyMessage(11);
                    break;
                }
                case 11: {
                    currentEvent = pollGoal();
                    if (currentEvent == null) {
                        // The chain stops here, and the next enqueueGoals starts it again.
                        eventQueueBusy = false;
                        break;
                    }
                    showGoal(currentEvent);
                    break;
                }
            }
        }
    };

    private JczqBfEventInfo pollGoal() {
        // Returns null both before the queue exists and when it is empty; otherwise it takes the
        // oldest event.
        if (eventQueue == null || eventQueue.size() == 0) {
            return null;
        }
        return eventQueue.removeFirst();
    }
}
