/*
 * Keeps one shared set of football and basketball live-score lists, regroups and filters them, and
 * runs two Handler loops. Raw lists enter through setFootRawList or setBasketRawList.
 * regroupMatches picks a branch by gameType, and grouping fills the live lists, the groups of
 * matches that pass a fixed status check, and one filter item per distinct item name; applyFilter
 * then narrows these to the selected names, as applyFocusFilter does for the focus lists. Pushed
 * scores, focus flags and removals edit items in place and are reported through the listener,
 * which setListener must install first. Follow requests run through the postTask queue, and
 * startClock advances matchTime each minute.
 */
package com.melvarel.zycp.lottery.bet;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.FilterMatchBean;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.live.AllBasketGameBean;
import com.melvarel.zycp.bean.live.AllFootGameBean;
import com.melvarel.zycp.bean.live.ILiveScoreBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreFootGameBaseBean;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.EmptyPopupWindow;
import com.melvarel.zycp.ui.PlaySelectionPopup;
import com.melvarel.zycp.live.LiveScoreBasketFragment;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;
import com.stone.android.util.DateUtil;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only the eagerly built static instance exists, because the constructor is private. All state is
 * plain fields shared by every caller of getInstance, so two screens using it at once see and
 * change the same lists, filters, queue and clock.
 */
public class LiveScoreManager {
    /**
     * Stays null until setListener runs. playFlyAnimation passes it to ScreenUtil.dp2px, so the
     * listener has to be installed before any animation is played.
     */
    private Context context;

    /**
     * Created when the class loads and never reassigned, so getInstance needs no lazy check or
     * locking.
     */
    private static volatile LiveScoreManager instance = new LiveScoreManager();
    /**
     * removeMatch, setMatchFocus and refresh call this without a null check, so setListener must
     * have run before any of them.
     */
    private LiveScoreListener listener;
    /**
     * Starts empty, is filled by selectFirstIssue from the first issue item, and reset sets it
     * back to the empty string.
     */
    public String currentIssue = "";
    /**
     * Mirrors the goal-popup preference: buildSwitchLabels sets it from AppPreferences, and the
     * switch click listener flips it together with the stored value, "0" meaning false.
     */
    public boolean goalPopupEnabled;
    /**
     * Mirrors the goal-sound preference in the same way as goalPopupEnabled: stored "0" means
     * false and any other value means true.
     */
    public boolean goalSoundEnabled;
    /**
     * The first setFootRawList call keeps the caller's list object itself; later calls clear and
     * refill that same object. Grouping and applyFilter read their data from here.
     */
    private ArrayList<LiveScoreFootGameBaseBean> footRawList;
    private ArrayList<LiveScoreBasketGameBaseBean> basketRawList;
    /**
     * Every group of footRawList after grouping or a full selection. After a partial selection it
     * holds new groups of only the kept items, keyed as in the grouping.
     */
    public ArrayList<LiveScoreFootGameBaseBean> footLiveMatches;
    /**
     * Only items whose ss is "4", "10" or "120", grouped by day key; footFullGroups keeps the
     * unfiltered version of this list.
     */
    public ArrayList<LiveScoreFootGameBaseBean> footLiveGroups;
    /**
     * Source list for applyFocusFilter on the football side. Like footRawList, the first call
     * adopts the caller's object and later calls refill it.
     */
    private ArrayList<LiveScoreFootGameBaseBean> footFilterSource;
    private ArrayList<LiveScoreBasketGameBaseBean> basketFilterSource;
    /**
     * Built from footFilterSource by applyFocusFilter: a copy of it when every filter name is
     * selected, or regrouped items with a selected name otherwise.
     */
    public ArrayList<LiveScoreFootGameBaseBean> footFocusMatches;
    /**
     * Only reset writes this field here, setting it to null; the follow and unfollow callbacks,
     * clearFollowed and updateFollowIndicator change or read the set in place.
     */
    public Set<String> followedMatchIds;
    /**
     * Exactly seven entries built by setIssues, with the first one checked.
     */
    public ArrayList<ItemPopwindowSelectBean> issueItems;
    /**
     * Fixed quick-select rows for the filter popup, built by buildFilterTypeOptions when
     * applyFilterTo finds none; reset drops them so they are rebuilt for the current gameType.
     */
    public ArrayList<FilterMatchBean> filterTypeOptions;
    /**
     * dismissPopup dismisses this window and sets it to null, so a second call does nothing.
     */
    public EmptyPopupWindow popupWindow;
    public String userId;
    public boolean needsLoad;
    /**
     * "jclq" selects the basketball branch in every method that checks it; any other value selects
     * football, and "jz" further makes football group by getGroupIdBy_mid instead of
     * getGroupIdBy_dt.
     */
    public String gameType = "jclq";
    public String gameCode = "lq";
    /**
     * Read by clockTicker on each tick: true reschedules the next tick, false stops the clock and
     * drops refreshHandler. startClock sets it back to true only when it has to create a new
     * handler.
     */
    public boolean autoRefresh = true;
    /**
     * Basketball counterpart of footLiveMatches, filled by groupBasketMatches and narrowed by
     * applyFilter.
     */
    public ArrayList<LiveScoreBasketGameBaseBean> basketLiveMatches;
    /**
     * Basketball groups of items whose match_status is "-1", grouped by getGroupIdBy_mid.
     */
    public ArrayList<LiveScoreBasketGameBaseBean> basketLiveGroups;
    /**
     * Basketball counterpart of footFocusMatches, built from basketFilterSource by
     * applyFocusFilter.
     */
    public ArrayList<LiveScoreBasketGameBaseBean> basketFocusMatches;
    /**
     * One entry per distinct item name from the latest grouping. applyFilterTo hands this same
     * list object to the popup, so its isSelect flags change there and are read back by
     * collectSelectedFilterNames.
     */
    private ArrayList<FilterMatchBean> filterTypeItems;
    /**
     * Names whose filter item was selected when applyFilter last ran. reset leaves it in place, so
     * grouping uses it to mark the same names selected in the rebuilt filter items.
     */
    private ArrayList<String> selectedFilterNames;
    /**
     * The same list object built in groupFootMatches, kept apart from footLiveGroups, which holds
     * a copy, so applyFilter can restore the full groups after clearing footLiveGroups.
     */
    private ArrayList<LiveScoreFootGameBaseBean> footFullGroups;
    /**
     * Basketball counterpart of footFullGroups, kept so applyFilter can restore basketLiveGroups
     * when every name is selected.
     */
    private ArrayList<LiveScoreBasketGameBaseBean> basketFullGroups;
    /**
     * Created by startClock with the no-argument Handler constructor, so ticks run on the looper
     * of the thread that called startClock.
     */
    private Handler refreshHandler;
    /**
     * Each run adds one minute to matchTime and posts the new value. Example: a parsed start of T
     * gives T + 60000 after the first tick and T + 180000 after the third.
     */
    private Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            matchTime += 60 * 1000;
            DebugLog.logDebug("当前比分直播时间为=" + matchTime);
            EventPoster.postCode60(matchTime);
            // Reposting itself keeps exactly one pending tick per chain, since startClock clears
            // older callbacks before posting the first one.
            if (autoRefresh) {
                refreshHandler.postDelayed(this, 60000);
            } else {
                // Stopping drops the handler as well, so the next startClock builds a new one and
                // turns autoRefresh back on.
                if (refreshHandler != null) {
                    refreshHandler.removeCallbacksAndMessages(null);
                    refreshHandler = null;
                }
            }
        }
    };
    /**
     * Milliseconds from DateUtil.parseTime. If parsing fails the previous value is kept, which is
     * 0 before any successful parse.
     */
    public long matchTime;
    public boolean refreshing;
    public boolean needReload;
    /**
     * Created lazily by postTask with the no-argument Handler constructor, so messages are handled
     * on the looper of the thread that first posts a task.
     */
    private Handler taskHandler;
    /**
     * FIFO of pending follow and unfollow requests. It is set to null when the handler gives up
     * after retries, and postTask makes a new one on the next post.
     */
    private LinkedList<Runnable> taskQueue;
    /**
     * The task last taken from the queue; a WHAT_STOP message runs it again.
     */
    Runnable currentTask = null;
    /**
     * Only WHAT_GO_NEXT is ever stored here, so any other message, such as WHAT_STOP, takes the
     * retry branch of the handler.
     */
    int expectedTaskId = WHAT_GO_NEXT;
    /**
     * True while a task is in flight. postTask sends a start message only when this is false,
     * which keeps a single chain of tasks running.
     */
    private boolean taskRunning = false;
    private static final int WHAT_STOP = 0;
    private static final int WHAT_GO_NEXT = 1;
    /**
     * Counts reruns of currentTask; up to three are allowed. It goes back to 0 only when the
     * handler gives up, not after a successful task.
     */
    int retryCount = 0;
    /**
     * Used only by playFlyAnimation, as a dp length converted to pixels for the centre offset, 20
     * dp by default.
     */
    public int pageSize = 20;
    /**
     * Status code to label, used only for basketball by getStatusText and filled once in the
     * constructor.
     */
    private HashMap<String, String> statusLabels = new HashMap<>();

    /**
     * onListChanged is called after the shown lists change, from setMatchFocus and refresh;
     * initDrawer after the focus lists or filter source change, from removeMatch and refresh with
     * isReset.
     */
    public interface LiveScoreListener {
        void onListChanged();

        void initDrawer();
    }

    /**
     * Runs once, for the static instance, so the label table is filled before any getStatusText
     * call.
     */
    private LiveScoreManager() {
        statusLabels.put("0", "未开赛");
        statusLabels.put("1", "第一节");
        statusLabels.put("2", "第二节");
        statusLabels.put("3", "第三节");
        statusLabels.put("4", "第四节");
        statusLabels.put("5", "加时1");
        statusLabels.put("6", "加时2");
        statusLabels.put("7", "加时3");
        statusLabels.put("-1", "已结束");
        statusLabels.put("-2", "待定");
        statusLabels.put("-3", "中断");
        statusLabels.put("-4", "取消");
        statusLabels.put("-5", "推迟");
        statusLabels.put("50", "中场");
    }

    /**
     * Copies into a list this object owns, so later changes to the argument do not reach it. A
     * null argument throws in addAll.
     */
    private void setSelectedFilterNames(ArrayList<String> selectedFilterNames) {
        if (this.selectedFilterNames == null) {
            this.selectedFilterNames = new ArrayList<>();
        }
        this.selectedFilterNames.clear();
        this.selectedFilterNames.addAll(selectedFilterNames);
    }

    /**
     * Same copy rule as setSelectedFilterNames; the grouping methods always pass a freshly built
     * list.
     */
    private void setFilterTypeItems(ArrayList<FilterMatchBean> filterTypeItems) {
        if (this.filterTypeItems == null) {
            this.filterTypeItems = new ArrayList<>();
        }
        this.filterTypeItems.clear();
        this.filterTypeItems.addAll(filterTypeItems);
    }

    /**
     * Empties the lists in place rather than dropping them, so anything still holding those
     * objects sees them empty. selectedFilterNames, the full-group caches, the task queue, the
     * listener and gameType are left as they are.
     */
    public void reset() {
        if (footRawList != null)
            footRawList.clear();
        if (basketRawList != null)
            basketRawList.clear();
        if (footLiveMatches != null)
            footLiveMatches.clear();
        if (basketLiveMatches != null)
            basketLiveMatches.clear();
        if (footLiveGroups != null)
            footLiveGroups.clear();
        if (basketLiveGroups != null)
            basketLiveGroups.clear();
        if (footFilterSource != null)
            footFilterSource.clear();
        if (basketFilterSource != null)
            basketFilterSource.clear();
        if (footFocusMatches != null)
            footFocusMatches.clear();
        if (basketFocusMatches != null)
            basketFocusMatches.clear();
        currentIssue = "";
        issueItems = null;
        if (filterTypeItems != null)
            filterTypeItems.clear();
        filterTypeOptions = null;
        followedMatchIds = null;
        // Cancels the pending tick so the clock stops; autoRefresh itself is left unchanged.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        refreshHandler = null;
    }

    public static LiveScoreManager getInstance() {
        return instance;
    }

    /**
     * A listener that is neither a Context nor a LiveScoreBasketFragment throws ClassCastException
     * in the cast. The context is read once here, so a fragment that is not yet attached leaves it
     * null.
     */
    public void setListener(LiveScoreListener listener) {
        this.listener = listener;
        // The listener is an activity, itself a Context, or a LiveScoreBasketFragment, whose context is taken.
        // It is kept for the dp conversions in playFlyAnimation.
        this.context = listener instanceof Context ? (Context) listener : ((LiveScoreBasketFragment) listener).getContext();
    }

    /**
     * If the argument is the very list already held, clear() empties it before addAll copies from
     * it, leaving it empty.
     */
    public void setFootRawList(ArrayList<LiveScoreFootGameBaseBean> footRawList) {
        if (this.footRawList == null) {
            this.footRawList = footRawList;
        } else {
            this.footRawList.clear();
            this.footRawList.addAll(footRawList);
        }
    }

    /**
     * Basketball twin of setFootRawList: the first call adopts the caller's object and later calls
     * clear and refill it.
     */
    public void setBasketRawList(ArrayList<LiveScoreBasketGameBaseBean> basketRawList) {
        if (this.basketRawList == null) {
            this.basketRawList = basketRawList;
        } else {
            this.basketRawList.clear();
            this.basketRawList.addAll(basketRawList);
        }
    }

    /**
     * Same adopt-then-refill rule as setFootRawList, for the football focus source.
     */
    public void setFootFilterSource(ArrayList<LiveScoreFootGameBaseBean> footFilterSource) {
        if (this.footFilterSource == null) {
            this.footFilterSource = footFilterSource;
        } else {
            this.footFilterSource.clear();
            this.footFilterSource.addAll(footFilterSource);
        }
    }

    /**
     * Same adopt-then-refill rule, for the basketball focus source that removeMatch and the score
     * updates edit.
     */
    public void setBasketFilterSource(ArrayList<LiveScoreBasketGameBaseBean> basketFilterSource) {
        if (this.basketFilterSource == null) {
            this.basketFilterSource = basketFilterSource;
        } else {
            this.basketFilterSource.clear();
            this.basketFilterSource.addAll(basketFilterSource);
        }
    }


    /**
     * Always keeps its own list. A null argument throws on the first call, from addAll on the new
     * list, but on later calls just leaves the list empty.
     */
    public void setFootFocusMatches(ArrayList<LiveScoreFootGameBaseBean> footFocusMatches) {
        if (this.footFocusMatches == null) {
            this.footFocusMatches = new ArrayList<>();
            this.footFocusMatches.addAll(footFocusMatches);
        } else {
            this.footFocusMatches.clear();
            if (footFocusMatches != null) {
                this.footFocusMatches.addAll(footFocusMatches);
            }
        }
    }

    /**
     * Basketball twin of setFootFocusMatches, with the same null behaviour on the first and later
     * calls.
     */
    public void setBasketFocusMatches(ArrayList<LiveScoreBasketGameBaseBean> basketFocusMatches) {
        if (this.basketFocusMatches == null) {
            this.basketFocusMatches = new ArrayList<>();
            this.basketFocusMatches.addAll(basketFocusMatches);
        } else {
            this.basketFocusMatches.clear();
            if (basketFocusMatches != null) {
                this.basketFocusMatches.addAll(basketFocusMatches);
            }
        }
    }

    /**
     * Keeps its own list, so groups added later by applyFilter never touch footRawList itself; a
     * null argument throws in addAll.
     */
    public void setFootLiveMatches(ArrayList<LiveScoreFootGameBaseBean> footLiveList) {
        if (this.footLiveMatches == null) {
            this.footLiveMatches = new ArrayList<>();
        }
        this.footLiveMatches.clear();
        this.footLiveMatches.addAll(footLiveList);
    }

    /**
     * Keeps its own list, separate from basketRawList; applyFilter clears and refills this one
     * directly.
     */
    public void setBasketLiveMatches(ArrayList<LiveScoreBasketGameBaseBean> basketLiveList) {
        if (this.basketLiveMatches == null) {
            this.basketLiveMatches = new ArrayList<>();
        }
        this.basketLiveMatches.clear();
        this.basketLiveMatches.addAll(basketLiveList);
    }

    /**
     * Copies into its own list so that applyFilter clearing it leaves footFullGroups intact.
     */
    public void setFootLiveGroups(ArrayList<LiveScoreFootGameBaseBean> footLiveGroups) {
        if (this.footLiveGroups == null) {
            this.footLiveGroups = new ArrayList<>();
        }
        this.footLiveGroups.clear();
        this.footLiveGroups.addAll(footLiveGroups);
    }

    /**
     * Copies into its own list so that applyFilter clearing it leaves basketFullGroups intact.
     */
    public void setBasketLiveGroups(ArrayList<LiveScoreBasketGameBaseBean> basketLiveGroups) {
        if (this.basketLiveGroups == null) {
            this.basketLiveGroups = new ArrayList<>();
        }
        this.basketLiveGroups.clear();
        this.basketLiveGroups.addAll(basketLiveGroups);
    }

    /**
     * A string that cannot be parsed only prints the stack trace, so matchTime keeps its earlier
     * value.
     */
    public void setMatchTime(String times) {
        try {
            matchTime = DateUtil.parseTime(times);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Labels exist only for basketball. Example: with gameType "jclq", "50" gives "中场" and "9"
     * gives "未知状态"; with any other gameType every code gives "未知状态", as does a null code.
     */
    public String getStatusText(String matchStatus) {
        if (matchStatus != null) {
            if ("jclq".equals(gameType)) {
                return statusLabels != null && statusLabels.containsKey(matchStatus) ? statusLabels.get(matchStatus) : "未知状态";
            }
        }
        return "未知状态";
    }

    /**
     * A null or empty raw list does nothing, so the lists from the previous grouping stay as they
     * were.
     */
    public void regroupMatches() {
        if ("jclq".equals(gameType)) {
            if (basketRawList != null && basketRawList.size() != 0) {
                groupBasketMatches();
            }
        } else {
            if (footRawList != null && footRawList.size() != 0) {
                groupFootMatches();
            }
        }
    }

    /**
     * The first tick comes 60 seconds after this call. Example: "10:00" parsed to T leaves
     * matchTime at T until then, and it reaches T + 60000 at the first tick.
     */
    public void startClock(String times) {
        setMatchTime(times);
        if (refreshHandler == null) {
            refreshHandler = new Handler();
            autoRefresh = true;
        } else {
            // Clearing the old callbacks first stops two tick chains from running at once, which
            // would add two minutes per minute.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        refreshHandler.postDelayed(clockTicker, 60000);
    }

    /**
     * Fills basketLiveMatches with every raw group, basketLiveGroups with items whose match_status
     * is "-1" grouped by getGroupIdBy_mid in first-seen order, and filterTypeItems with one entry
     * per distinct name, then calls applyFilter so an earlier selection narrows the new data.
     */
    private void groupBasketMatches() {
        // getGroupSizes reads each group's item count up front, so the loops below index by those
        // counts.
        int groupsCount = getCount(basketRawList);
        int[] groupsSizes = getGroupSizes(basketRawList);
        List<String> groupNames = new ArrayList<>();
        Map<String, LiveScoreBasketGameBaseBean> beanMap = new HashMap<>();
        Map<String, FilterMatchBean> filterMap = new HashMap<>();
        // 直接赋值给直播list
        setBasketLiveMatches(basketRawList);
        ArrayList<AllBasketGameBean> allRunningList = new ArrayList<>();
        ArrayList<AllBasketGameBean> allOneList = new ArrayList<>();
        // allOneList takes every item for the filter names; only the status test is guarded
        // against a null item.
        for (int i = 0; i < groupsCount; i++) {
            for (int j = 0; j < groupsSizes[i]; j++) {
                allOneList.add(basketRawList.get(i).matchItems.get(j));
                if (basketRawList.get(i).matchItems.get(j) != null && "-1".equals(basketRawList.get(i).matchItems.get(j).match_status)) {
                    allRunningList.add(basketRawList.get(i).matchItems.get(j));
                }
            }
        }
        // groupNames records keys in first-seen order because the HashMap does not keep order.
        // Example: keys A, B, A give groups [A with 2 items, B with 1].
        for (AllBasketGameBean oneBasket : allRunningList) {
            String groupName = oneBasket.getGroupIdBy_mid();
            if (beanMap.containsKey(groupName)) {
                beanMap.get(groupName).matchItems.add(oneBasket);
            } else {
                LiveScoreBasketGameBaseBean tempBasket = new LiveScoreBasketGameBaseBean();
                tempBasket.date = oneBasket.getGroupIdBy_mid();
                tempBasket.matchItems.add(oneBasket);
                beanMap.put(groupName, tempBasket);
                groupNames.add(groupName);
            }
        }
        ArrayList<LiveScoreBasketGameBaseBean> groups = new ArrayList<>();
        for (String groupName : groupNames) {
            groups.add(beanMap.get(groupName));
        }
        // 直接赋值给直播刷新list
        setBasketLiveGroups(groups);
        // Keeps the built list itself while basketLiveGroups holds a copy, so clearing
        // basketLiveGroups in applyFilter cannot empty this cache.
        basketFullGroups = groups;
        // 给筛选列表赋值
        for (AllBasketGameBean allBasketGameBean : allOneList) {
            String key = allBasketGameBean.name;
            if (!filterMap.containsKey(key)) {
                FilterMatchBean tempBean = new FilterMatchBean();
                tempBean.typeName = allBasketGameBean.name;
                if (selectedFilterNames != null && selectedFilterNames.contains(key)) {
                    tempBean.isSelect = true;
                } else {
                    tempBean.isSelect = false;
                }
                filterMap.put(key, tempBean);
            }
        }
        ArrayList<FilterMatchBean> filterList = new ArrayList<>();
        // The filter list follows HashMap key order, not the order in which names first appeared.
        for (String key : filterMap.keySet()) {
            filterList.add(filterMap.get(key));
        }
        setFilterTypeItems(filterList);
        applyFilter();
    }

    /**
     * Football counterpart of groupBasketMatches: the kept items are those whose ss is "4", "10"
     * or "120", and groups are keyed by getGroupIdBy_mid for "jz" or getGroupIdBy_dt otherwise.
     */
    private void groupFootMatches() {
        int groupsCount = getCount(footRawList);
        int[] groupsSizes = getGroupSizes(footRawList);
        List<String> groupNames = new ArrayList<>();
        Map<String, LiveScoreFootGameBaseBean> beanMap = new HashMap<>();
        Map<String, FilterMatchBean> filterMap = new HashMap<>();
        setFootLiveMatches(footRawList);
        ArrayList<AllFootGameBean> allRunningList = new ArrayList<>();
        ArrayList<AllFootGameBean> allOneList = new ArrayList<>();
        // Items with another ss value still reach allOneList, so their names appear in the filter
        // even though they are not grouped here.
        for (int i = 0; i < groupsCount; i++) {
            for (int j = 0; j < groupsSizes[i]; j++) {
                allOneList.add(footRawList.get(i).matchItems.get(j));
                if (footRawList.get(i).matchItems.get(j) != null) {
                    if ("4".equals(footRawList.get(i).matchItems.get(j).ss)) {
                        allRunningList.add(footRawList.get(i).matchItems.get(j));
                    } else if ("10".equals(footRawList.get(i).matchItems.get(j).ss)) {
                        allRunningList.add(footRawList.get(i).matchItems.get(j));
                    } else if ("120".equals(footRawList.get(i).matchItems.get(j).ss)) {
                        allRunningList.add(footRawList.get(i).matchItems.get(j));
                    }
                }
            }
        }
        // The key choice must match the one applyFilter and applyFocusFilter use, or filtered
        // groups would be keyed differently from the full ones.
        if (gameType.equals("jz")) {
            for (AllFootGameBean oneFoot : allRunningList) {
                String groupName = oneFoot.getGroupIdBy_mid();
                if (beanMap.containsKey(groupName)) {
                    beanMap.get(groupName).matchItems.add(oneFoot);
                } else {
                    LiveScoreFootGameBaseBean tempFoot = new LiveScoreFootGameBaseBean();
                    tempFoot.date = oneFoot.getGroupIdBy_mid();
                    tempFoot.matchItems.add(oneFoot);
                    beanMap.put(groupName, tempFoot);
                    groupNames.add(groupName);
                }
            }
        } else {
            for (AllFootGameBean oneFoot : allRunningList) {
                String groupName = oneFoot.getGroupIdBy_dt();
                if (beanMap.containsKey(groupName)) {
                    beanMap.get(groupName).matchItems.add(oneFoot);
                } else {
                    LiveScoreFootGameBaseBean tempFoot = new LiveScoreFootGameBaseBean();
                    tempFoot.date = oneFoot.getGroupIdBy_dt();
                    tempFoot.matchItems.add(oneFoot);
                    beanMap.put(groupName, tempFoot);
                    groupNames.add(groupName);
                }
            }
        }
        ArrayList<LiveScoreFootGameBaseBean> groups = new ArrayList<>();
        for (String groupName : groupNames) {
            groups.add(beanMap.get(groupName));
        }
        // footLiveGroups gets a copy and footFullGroups keeps this object, so applyFilter can
        // later clear one and restore from the other.
        setFootLiveGroups(groups);
        footFullGroups = groups;
        for (AllFootGameBean allFootGameBean : allOneList) {
            String key = allFootGameBean.name;
            if (!filterMap.containsKey(key)) {
                FilterMatchBean tempBean = new FilterMatchBean();
                tempBean.typeName = allFootGameBean.name;
                if (selectedFilterNames != null && selectedFilterNames.contains(key)) {
                    tempBean.isSelect = true;
                } else {
                    tempBean.isSelect = false;
                }
                filterMap.put(key, tempBean);
            }
        }
        ArrayList<FilterMatchBean> filterList = new ArrayList<>();
        for (String key : filterMap.keySet()) {
            filterList.add(filterMap.get(key));
        }
        setFilterTypeItems(filterList);
        applyFilter();
    }

    /**
     * Three cases: no filter items or no selected names leaves the lists untouched; every name
     * selected restores the raw list and full groups; a partial selection regroups the matching
     * items. Example: names NBA, CBA, WNBA with only CBA selected gives 1 of 3 and takes the
     * partial path.
     */
    public void applyFilter() {
        if (filterTypeItems != null) {
            if (filterTypeItems.size() != 0) {
                // Must run first: it snapshots the isSelect flags set in the popup into
                // selectedFilterNames, which the comparison below and applyFocusFilter both read.
                collectSelectedFilterNames();
                int selectedCount = selectedFilterNames.size();
                if (selectedFilterNames != null && selectedCount != 0) {
                    // Filter names are distinct because they come from map keys, so a selected
                    // count equal to the item count means every entry is selected.
                    if (selectedCount == filterTypeItems.size()) {
                        if (!"jclq".equals(gameType)) {
                            // A full selection rebuilds from footRawList rather than regrouping,
                            // so the live list returns to the server's own grouping.
                            setFootLiveMatches(footRawList);
                            if (footFullGroups != null) {
                                setFootLiveGroups(footFullGroups);
                            }
                        } else {
                            setBasketLiveMatches(basketRawList);
                            if (basketFullGroups != null) {
                                setBasketLiveGroups(basketFullGroups);
                            }
                        }
                    } else {
                        // Partial selection: the live list and the live groups are both rebuilt
                        // from only the items whose name is selected.
                        if ("jclq".equals(gameType)) {
                            if (basketRawList != null && basketRawList.size() != 0) {
                                int groupCounts = getCount(basketRawList);
                                int[] groupSizes = getGroupSizes(basketRawList);
                                List<AllBasketGameBean> tempList = new ArrayList<>();
                                // Each item is compared against every selected name; break stops
                                // at the first match so an item is never added twice. The cost is
                                // groups times items times selected names.
                                for (int i = 0; i < groupCounts; i++) {
                                    for (int j = 0; j < groupSizes[i]; j++) {
                                        for (int index = 0; index < selectedCount; index++) {
                                            if (basketRawList.get(i).matchItems.get(j).name.equals(selectedFilterNames.get(index))) {
                                                tempList.add(basketRawList.get(i).matchItems.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Only kept items with match_status "-1" go on to the live groups,
                                // the same test groupBasketMatches applies.
                                ArrayList<AllBasketGameBean> allRunningList = new ArrayList<>();
                                for (int i = 0, len = tempList.size(); i < len; i++) {
                                    if (tempList != null && "-1".equals(tempList.get(i).match_status)) {
                                        allRunningList.add(tempList.get(i));
                                    }
                                }
                                // beanRunningMap collects every kept item and becomes
                                // basketLiveMatches, while beanGameMap collects only the
                                // status-checked items and becomes basketLiveGroups. Both come out
                                // in HashMap key order.
                                Map<String, LiveScoreBasketGameBaseBean> beanGameMap = new HashMap<>();
                                Map<String, LiveScoreBasketGameBaseBean> beanRunningMap = new HashMap<>();
                                for (AllBasketGameBean gameBasket : tempList) {
                                    String groupName = gameBasket.getGroupIdBy_mid();
                                    if (beanRunningMap.containsKey(groupName)) {
                                        beanRunningMap.get(groupName).matchItems.add(gameBasket);
                                    } else {
                                        LiveScoreBasketGameBaseBean tempBasket = new LiveScoreBasketGameBaseBean();
                                        tempBasket.date = gameBasket.getGroupIdBy_mid();
                                        tempBasket.matchItems.add(gameBasket);
                                        beanRunningMap.put(groupName, tempBasket);
                                    }
                                }
                                for (AllBasketGameBean oneBasket : allRunningList) {
                                    String groupName = oneBasket.getGroupIdBy_mid();
                                    if (beanGameMap.containsKey(groupName)) {
                                        beanGameMap.get(groupName).matchItems.add(oneBasket);
                                    } else {
                                        LiveScoreBasketGameBaseBean tempBasket = new LiveScoreBasketGameBaseBean();
                                        tempBasket.date = oneBasket.getGroupIdBy_mid();
                                        tempBasket.matchItems.add(oneBasket);
                                        beanGameMap.put(groupName, tempBasket);
                                    }
                                }
                                // Cleared in place, so these lists must already exist; grouping
                                // creates them through the setters before it first calls
                                // applyFilter, and applyFilter returns early while filterTypeItems
                                // is still null.
                                basketLiveMatches.clear();
                                basketLiveGroups.clear();
                                for (String key : beanRunningMap.keySet()) {
                                    basketLiveMatches.add(beanRunningMap.get(key));
                                }
                                for (String key : beanGameMap.keySet()) {
                                    basketLiveGroups.add(beanGameMap.get(key));
                                }
                            }
                        } else {
                            // Football partial selection, mirroring the basketball path with ss
                            // codes "4", "10" and "120" and the gameType-dependent group key.
                            if (footRawList != null && footRawList.size() != 0) {
                                int groupCounts = getCount(footRawList);
                                int[] groupSizes = getGroupSizes(footRawList);
                                List<AllFootGameBean> tempList = new ArrayList<>();
                                for (int i = 0; i < groupCounts; i++) {
                                    for (int j = 0; j < groupSizes[i]; j++) {
                                        for (int index = 0; index < selectedCount; index++) {
                                            if (footRawList.get(i).matchItems.get(j).name.equals(selectedFilterNames.get(index))) {
                                                tempList.add(footRawList.get(i).matchItems.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                                ArrayList<AllFootGameBean> allRunningList = new ArrayList<>();
                                // Same ss codes as groupFootMatches, so a full selection and a
                                // partial one agree on which items appear in the live groups.
                                for (int i = 0, len = tempList.size(); i < len; i++) {
                                    if (tempList != null) {
                                        if ("4".equals(tempList.get(i).ss)) {
                                            allRunningList.add(tempList.get(i));
                                        } else if ("10".equals(tempList.get(i).ss)) {
                                            allRunningList.add(tempList.get(i));
                                        } else if ("120".equals(tempList.get(i).ss)) {
                                            allRunningList.add(tempList.get(i));
                                        }
                                    }
                                }
                                Map<String, LiveScoreFootGameBaseBean> beanGameMap = new HashMap<>();
                                Map<String, LiveScoreFootGameBaseBean> beanRunningMap = new HashMap<>();
                                // "jz" groups by getGroupIdBy_mid and other football types by
                                // getGroupIdBy_dt, matching groupFootMatches.
                                if (gameType.equals("jz")) {
                                    for (AllFootGameBean gameFoot : tempList) {
                                        String groupName = gameFoot.getGroupIdBy_mid();
                                        if (beanRunningMap.containsKey(groupName)) {
                                            beanRunningMap.get(groupName).matchItems.add(gameFoot);
                                        } else {
                                            LiveScoreFootGameBaseBean tempBasket = new LiveScoreFootGameBaseBean();
                                            tempBasket.date = gameFoot.getGroupIdBy_mid();
                                            tempBasket.matchItems.add(gameFoot);
                                            beanRunningMap.put(groupName, tempBasket);
                                        }
                                    }
                                } else {
                                    for (AllFootGameBean gameFoot : tempList) {
                                        String groupName = gameFoot.getGroupIdBy_dt();
                                        if (beanRunningMap.containsKey(groupName)) {
                                            beanRunningMap.get(groupName).matchItems.add(gameFoot);
                                        } else {
                                            LiveScoreFootGameBaseBean tempBasket = new LiveScoreFootGameBaseBean();
                                            tempBasket.date = gameFoot.getGroupIdBy_dt();
                                            tempBasket.matchItems.add(gameFoot);
                                            beanRunningMap.put(groupName, tempBasket);
                                        }
                                    }
                                }
                                if (gameType.equals("jz")) {
                                    for (AllFootGameBean foot : allRunningList) {
                                        String groupName = foot.getGroupIdBy_mid();
                                        if (beanGameMap.containsKey(groupName)) {
                                            beanGameMap.get(groupName).matchItems.add(foot);
                                        } else {
                                            LiveScoreFootGameBaseBean tempFoot = new LiveScoreFootGameBaseBean();
                                            tempFoot.date = foot.getGroupIdBy_mid();
                                            tempFoot.matchItems.add(foot);
                                            beanGameMap.put(groupName, tempFoot);
                                        }
                                    }
                                } else {
                                    for (AllFootGameBean foot : allRunningList) {
                                        String groupName = foot.getGroupIdBy_dt();
                                        if (beanGameMap.containsKey(groupName)) {
                                            beanGameMap.get(groupName).matchItems.add(foot);
                                        } else {
                                            LiveScoreFootGameBaseBean tempFoot = new LiveScoreFootGameBaseBean();
                                            tempFoot.date = foot.getGroupIdBy_dt();
                                            tempFoot.matchItems.add(foot);
                                            beanGameMap.put(groupName, tempFoot);
                                        }
                                    }
                                }
                                // Cleared in place; the groups rebuilt below come out in HashMap
                                // key order.
                                footLiveMatches.clear();
                                footLiveGroups.clear();
                                for (String key : beanRunningMap.keySet()) {
                                    footLiveMatches.add(beanRunningMap.get(key));
                                }
                                for (String key : beanGameMap.keySet()) {
                                    footLiveGroups.add(beanGameMap.get(key));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses selectedFilterNames as last collected by applyFilter and does not collect again, so
     * refresh runs applyFilter first. All selected copies the filter source; a partial selection
     * keeps items with a selected name and applies no status check.
     */
    public void applyFocusFilter() {
        if (filterTypeItems != null) {
            if (filterTypeItems.size() != 0) {
                // selectedFilterNames is created only by collectSelectedFilterNames, so
                // applyFilter must have run with filter items before this line is reached.
                int selectedCount = selectedFilterNames.size();
                if (selectedFilterNames != null && selectedCount != 0) {
                    if (selectedCount == filterTypeItems.size()) {
                        if ("jclq".equals(gameType)) {
                            // Goes through the setter, which copies into basketFocusMatches and
                            // creates it on first use.
                            setBasketFocusMatches(basketFilterSource);
                        } else {
                            setFootFocusMatches(footFilterSource);
                        }
                    } else {
                        if ("jclq".equals(gameType)) {
                            if (basketFilterSource != null && basketFilterSource.size() != 0) {
                                int groupCounts = getCount(basketFilterSource);
                                int[] groupSizes = getGroupSizes(basketFilterSource);
                                Map<String, LiveScoreBasketGameBaseBean> beanGameMap = new HashMap<>();
                                List<AllBasketGameBean> tempList = new ArrayList<>();
                                for (int i = 0; i < groupCounts; i++) {
                                    for (int j = 0; j < groupSizes[i]; j++) {
                                        for (int index = 0; index < selectedCount; index++) {
                                            if (basketFilterSource.get(i).matchItems.get(j).name.equals(selectedFilterNames.get(index))) {
                                                tempList.add(basketFilterSource.get(i).matchItems.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Groups by getGroupIdBy_mid into a HashMap, so group order
                                // follows the map's keys rather than the source order.
                                for (AllBasketGameBean oneList : tempList) {
                                    String groupName = oneList.getGroupIdBy_mid();
                                    if (beanGameMap.containsKey(groupName)) {
                                        beanGameMap.get(groupName).matchItems.add(oneList);
                                    } else {
                                        LiveScoreBasketGameBaseBean tempBasket = new LiveScoreBasketGameBaseBean();
                                        tempBasket.date = oneList.getGroupIdBy_mid();
                                        tempBasket.matchItems.add(oneList);
                                        beanGameMap.put(groupName, tempBasket);
                                    }
                                }
                                // Cleared in place, so basketFocusMatches must already exist from
                                // an earlier setBasketFocusMatches call.
                                basketFocusMatches.clear();
                                for (String key : beanGameMap.keySet()) {
                                    basketFocusMatches.add(beanGameMap.get(key));
                                }
                            }
                        } else {
                            if (footFilterSource != null && footFilterSource.size() != 0) {
                                int groupCounts = getCount(footFilterSource);
                                int[] groupSizes = getGroupSizes(footFilterSource);
                                Map<String, LiveScoreFootGameBaseBean> beanGameMap = new HashMap<>();
                                List<AllFootGameBean> tempList = new ArrayList<>();
                                for (int i = 0; i < groupCounts; i++) {
                                    for (int j = 0; j < groupSizes[i]; j++) {
                                        for (int index = 0; index < selectedCount; index++) {
                                            if (footFilterSource.get(i).matchItems.get(j).name.equals(selectedFilterNames.get(index))) {
                                                tempList.add(footFilterSource.get(i).matchItems.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Same key choice as groupFootMatches: getGroupIdBy_mid for "jz",
                                // otherwise getGroupIdBy_dt.
                                if (gameType.equals("jz")) {
                                    for (AllFootGameBean allFootGameBean : tempList) {
                                        String groupName = allFootGameBean.getGroupIdBy_mid();
                                        if (beanGameMap.containsKey(groupName)) {
                                            beanGameMap.get(groupName).matchItems.add(allFootGameBean);
                                        } else {
                                            LiveScoreFootGameBaseBean tempFooted = new LiveScoreFootGameBaseBean();
                                            tempFooted.date = allFootGameBean.getGroupIdBy_mid();
                                            tempFooted.matchItems.add(allFootGameBean);
                                            beanGameMap.put(groupName, tempFooted);
                                        }
                                    }
                                } else {
                                    for (AllFootGameBean allFootGameBean : tempList) {
                                        String groupName = allFootGameBean.getGroupIdBy_dt();
                                        if (beanGameMap.containsKey(groupName)) {
                                            beanGameMap.get(groupName).matchItems.add(allFootGameBean);
                                        } else {
                                            LiveScoreFootGameBaseBean tempFooted = new LiveScoreFootGameBaseBean();
                                            tempFooted.date = allFootGameBean.getGroupIdBy_dt();
                                            tempFooted.matchItems.add(allFootGameBean);
                                            beanGameMap.put(groupName, tempFooted);
                                        }
                                    }
                                }
                                footFocusMatches.clear();
                                for (String key : beanGameMap.keySet()) {
                                    footFocusMatches.add(beanGameMap.get(key));
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Basketball only and skipped while basketFilterSource is null. The match is taken out of both
     * the focus list and the filter source, each rebuilt in place, before the drawer is redrawn.
     */
    public void removeMatch(String mid) {
        if (basketFilterSource != null) {
            removeFromList(basketFocusMatches, mid);
            removeFromList(basketFilterSource, mid);
            listener.initDrawer();
        }
    }

    /**
     * Flattens the groups, drops the first item whose match_id equals mid, regroups by
     * getGroupIdBy_mid and refills listData itself. Example: [A: m1, m2] and [B: m3] without m3
     * gives only [A: m1, m2], since an emptied group is not rebuilt. mid must be non-null, as
     * equals is called on it.
     */
    private ArrayList<LiveScoreBasketGameBaseBean> removeFromList(ArrayList<LiveScoreBasketGameBaseBean> listData, String mid) {
        int groupCounts = getCount(listData);
        int[] groupSizes = getGroupSizes(listData);
        List<AllBasketGameBean> tempList = new ArrayList<>();
        for (int i = 0; i < groupCounts; i++) {
            for (int j = 0; j < groupSizes[i]; j++) {
                tempList.add(listData.get(i).matchItems.get(j));
            }
        }
        // The loop stops right after the removal because len is fixed; going on would read past
        // the shortened list.
        for (int i = 0, len = tempList.size(); i < len; i++) {
            if (mid.equals(tempList.get(i).match_id)) {
                tempList.remove(i);
                break;
            }
        }
        Map<String, LiveScoreBasketGameBaseBean> beanGameMap = new HashMap<>();
        for (AllBasketGameBean gameBasket : tempList) {
            String groupName = gameBasket.getGroupIdBy_mid();
            if (beanGameMap.containsKey(groupName)) {
                beanGameMap.get(groupName).matchItems.add(gameBasket);
            } else {
                LiveScoreBasketGameBaseBean tempBasket = new LiveScoreBasketGameBaseBean();
                tempBasket.date = gameBasket.getGroupIdBy_mid();
                tempBasket.matchItems.add(gameBasket);
                beanGameMap.put(groupName, tempBasket);
            }
        }
        // Writes back into the caller's list object, so other references to it see the regrouped
        // data; group order follows the HashMap keys.
        listData.clear();
        for (String key : beanGameMap.keySet()) {
            listData.add(beanGameMap.get(key));
        }
        return listData;
    }

    /**
     * The live lists share item objects taken from basketRawList, so the three passes may hit the
     * same objects; each pass stops at its first match before the listener redraws.
     */
    public void setMatchFocus(int isFocus, String mid) {
        updateFocus(isFocus, mid, basketRawList);
        updateFocus(isFocus, mid, basketLiveMatches);
        updateFocus(isFocus, mid, basketLiveGroups);
        listener.onListChanged();
    }

    /**
     * Stops after the first item whose match_id equals mid; an item with a null match_id throws
     * before a later match can be reached.
     */
    private void updateFocus(int isFocus, String mid, ArrayList<LiveScoreBasketGameBaseBean> roundList) {
        int groupCounts = getCount(roundList);
        int[] groupSizes = getGroupSizes(roundList);
        boolean isFound = false;
        for (int i = 0; i < groupCounts; i++) {
            if (isFound) {
                break;
            }
            for (int j = 0; j < groupSizes[i]; j++) {
                if (roundList.get(i).matchItems.get(j).match_id.equals(mid)) {
                    roundList.get(i).matchItems.get(j).is_focus = isFocus;
                    isFound = true;
                    break;
                }
            }
        }
    }

    /**
     * Applies one pushed score update to the first item in basketFilterSource whose match_id
     * equals info.match_id. When is_swapped is "0", home and away values are copied straight
     * across. For any other value, null included, info's home values go into the away fields and
     * the away values into the home fields.
     */
    public void updateBasketFilterMatches(final BasketballOddsInfo info) {
        // The outer loop checks isFound only at the start of its next pass, so the method returns
        // after finishing the group that held the match; no matching id leaves the list unchanged.
        int groupCounts = getCount(basketFilterSource);
        int[] groupSizes = getGroupSizes(basketFilterSource);
        boolean isFound = false;
        for (int i = 0; i < groupCounts; i++) {
            if (isFound) {
                return;
            }
            for (int j = 0; j < groupSizes[i]; j++) {
                if (basketFilterSource.get(i).matchItems.get(j).match_id.equals(info.match_id)) {
                    if ("0".equals(basketFilterSource.get(i).matchItems.get(j).is_swapped)) {
                        basketFilterSource.get(i).matchItems.get(j).away_first = info.away_first;
                        basketFilterSource.get(i).matchItems.get(j).away_firstot = info.away_firstot;
                        basketFilterSource.get(i).matchItems.get(j).away_fourth = info.away_fourth;
                        basketFilterSource.get(i).matchItems.get(j).away_odds = info.away_odds;
                        basketFilterSource.get(i).matchItems.get(j).away_points = info.away_points;
                        basketFilterSource.get(i).matchItems.get(j).away_second = info.away_second;
                        basketFilterSource.get(i).matchItems.get(j).away_secondot = info.away_secondot;
                        basketFilterSource.get(i).matchItems.get(j).away_third = info.away_third;
                        basketFilterSource.get(i).matchItems.get(j).away_thirdot = info.away_thirdot;

                        basketFilterSource.get(i).matchItems.get(j).home_first = info.home_first;
                        basketFilterSource.get(i).matchItems.get(j).home_firstot = info.home_firstot;
                        basketFilterSource.get(i).matchItems.get(j).home_fourth = info.home_fourth;
                        basketFilterSource.get(i).matchItems.get(j).home_odds = info.home_odds;
                        basketFilterSource.get(i).matchItems.get(j).home_points = info.home_points;
                        basketFilterSource.get(i).matchItems.get(j).home_second = info.home_second;
                        basketFilterSource.get(i).matchItems.get(j).home_secondot = info.home_secondot;
                        basketFilterSource.get(i).matchItems.get(j).home_third = info.home_third;
                        basketFilterSource.get(i).matchItems.get(j).home_thirdot = info.home_thirdot;
                    } else {
                        basketFilterSource.get(i).matchItems.get(j).away_first = info.home_first;
                        basketFilterSource.get(i).matchItems.get(j).away_firstot = info.home_firstot;
                        basketFilterSource.get(i).matchItems.get(j).away_fourth = info.home_fourth;
                        basketFilterSource.get(i).matchItems.get(j).away_odds = info.home_odds;
                        basketFilterSource.get(i).matchItems.get(j).away_points = info.home_points;
                        basketFilterSource.get(i).matchItems.get(j).away_second = info.home_second;
                        basketFilterSource.get(i).matchItems.get(j).away_secondot = info.home_secondot;
                        basketFilterSource.get(i).matchItems.get(j).away_third = info.home_third;
                        basketFilterSource.get(i).matchItems.get(j).away_thirdot = info.home_thirdot;
                        basketFilterSource.get(i).matchItems.get(j).home_first = info.away_first;
                        basketFilterSource.get(i).matchItems.get(j).home_firstot = info.away_firstot;
                        basketFilterSource.get(i).matchItems.get(j).home_fourth = info.away_fourth;
                        basketFilterSource.get(i).matchItems.get(j).home_odds = info.away_odds;
                        basketFilterSource.get(i).matchItems.get(j).home_points = info.away_points;
                        basketFilterSource.get(i).matchItems.get(j).home_second = info.away_second;
                        basketFilterSource.get(i).matchItems.get(j).home_secondot = info.away_secondot;
                        basketFilterSource.get(i).matchItems.get(j).home_third = info.away_third;
                        basketFilterSource.get(i).matchItems.get(j).home_thirdot = info.away_thirdot;
                    }
                    // Status and clock fields are copied as they are, whatever is_swapped holds.
                    basketFilterSource.get(i).matchItems.get(j).jieshu = info.jieshu;
                    basketFilterSource.get(i).matchItems.get(j).live = info.live;
                    basketFilterSource.get(i).matchItems.get(j).match_status = info.match_status;
                    basketFilterSource.get(i).matchItems.get(j).overtimes = info.overtimes;
                    basketFilterSource.get(i).matchItems.get(j).remain_time = info.remain_time;
                    isFound = true;
                    break;
                }
            }
        }
    }

    /**
     * Same update as updateBasketFilterMatches but on basketRawList. Because the live lists hold
     * these same item objects, their shown values change as well.
     */
    public void updateBasketRawMatches(final BasketballOddsInfo info) {
        int groupCounts = getCount(basketRawList);
        int[] groupSizes = getGroupSizes(basketRawList);
        boolean isFound = false;
        for (int i = 0; i < groupCounts; i++) {
            if (isFound) {
                return;
            }
            for (int j = 0; j < groupSizes[i]; j++) {
                if (basketRawList.get(i).matchItems.get(j).match_id.equals(info.match_id)) {
                    // Example: with is_swapped "1" and info.home_points "88", away_points becomes
                    // "88"; with is_swapped "0" it goes to home_points.
                    if ("0".equals(basketRawList.get(i).matchItems.get(j).is_swapped)) {
                        basketRawList.get(i).matchItems.get(j).away_first = info.away_first;
                        basketRawList.get(i).matchItems.get(j).away_firstot = info.away_firstot;
                        basketRawList.get(i).matchItems.get(j).away_fourth = info.away_fourth;
                        basketRawList.get(i).matchItems.get(j).away_odds = info.away_odds;
                        basketRawList.get(i).matchItems.get(j).away_points = info.away_points;
                        basketRawList.get(i).matchItems.get(j).away_second = info.away_second;
                        basketRawList.get(i).matchItems.get(j).away_secondot = info.away_secondot;
                        basketRawList.get(i).matchItems.get(j).away_third = info.away_third;
                        basketRawList.get(i).matchItems.get(j).away_thirdot = info.away_thirdot;

                        basketRawList.get(i).matchItems.get(j).home_first = info.home_first;
                        basketRawList.get(i).matchItems.get(j).home_firstot = info.home_firstot;
                        basketRawList.get(i).matchItems.get(j).home_fourth = info.home_fourth;
                        basketRawList.get(i).matchItems.get(j).home_odds = info.home_odds;
                        basketRawList.get(i).matchItems.get(j).home_points = info.home_points;
                        basketRawList.get(i).matchItems.get(j).home_second = info.home_second;
                        basketRawList.get(i).matchItems.get(j).home_secondot = info.home_secondot;
                        basketRawList.get(i).matchItems.get(j).home_third = info.home_third;
                        basketRawList.get(i).matchItems.get(j).home_thirdot = info.home_thirdot;
                    } else {
                        basketRawList.get(i).matchItems.get(j).away_first = info.home_first;
                        basketRawList.get(i).matchItems.get(j).away_firstot = info.home_firstot;
                        basketRawList.get(i).matchItems.get(j).away_fourth = info.home_fourth;
                        basketRawList.get(i).matchItems.get(j).away_odds = info.home_odds;
                        basketRawList.get(i).matchItems.get(j).away_points = info.home_points;
                        basketRawList.get(i).matchItems.get(j).away_second = info.home_second;
                        basketRawList.get(i).matchItems.get(j).away_secondot = info.home_secondot;
                        basketRawList.get(i).matchItems.get(j).away_third = info.home_third;
                        basketRawList.get(i).matchItems.get(j).away_thirdot = info.home_thirdot;
                        basketRawList.get(i).matchItems.get(j).home_first = info.away_first;
                        basketRawList.get(i).matchItems.get(j).home_firstot = info.away_firstot;
                        basketRawList.get(i).matchItems.get(j).home_fourth = info.away_fourth;
                        basketRawList.get(i).matchItems.get(j).home_odds = info.away_odds;
                        basketRawList.get(i).matchItems.get(j).home_points = info.away_points;
                        basketRawList.get(i).matchItems.get(j).home_second = info.away_second;
                        basketRawList.get(i).matchItems.get(j).home_secondot = info.away_secondot;
                        basketRawList.get(i).matchItems.get(j).home_third = info.away_third;
                        basketRawList.get(i).matchItems.get(j).home_thirdot = info.away_thirdot;
                    }
                    basketRawList.get(i).matchItems.get(j).jieshu = info.jieshu;
                    basketRawList.get(i).matchItems.get(j).live = info.live;
                    basketRawList.get(i).matchItems.get(j).match_status = info.match_status;
                    basketRawList.get(i).matchItems.get(j).overtimes = info.overtimes;
                    basketRawList.get(i).matchItems.get(j).remain_time = info.remain_time;
                    isFound = true;
                    break;
                }
            }
        }
    }

    /**
     * Null counts as zero groups, which makes every loop bounded by this count skip a missing
     * list.
     */
    public int getCount(ArrayList<? extends ILiveScoreBaseBean> list) {
        return list != null ? list.size() : 0;
    }

    /**
     * The element type is chosen from the first group only. Example: groups holding 3 and 1 items
     * give [3, 1]. A null or empty list, or a first element of neither type, gives an empty array.
     */
    public int[] getGroupSizes(ArrayList<? extends ILiveScoreBaseBean> list) {
        int[] re = null;
        if (list != null && list.size() > 0) {
            Object one = list.get(0);
            if (one instanceof LiveScoreFootGameBaseBean) {
                if (list != null) {
                    re = new int[list.size()];
                    for (int i = 0, len = re.length; i < len; i++) {
                        re[i] = ((LiveScoreFootGameBaseBean)list.get(i)).matchItems.size();
                    }
                }
            } else if (one instanceof LiveScoreBasketGameBaseBean) {
                if (list != null) {
                    re = new int[list.size()];
                    for (int i = 0, len = re.length; i < len; i++) {
                        re[i] = ((LiveScoreBasketGameBaseBean)list.get(i)).matchItems.size();
                    }
                }
            }
        }
        return re != null ? re : new int[0];
    }

    /**
     * Builds three fixed, unselected rows for the current gameType and replaces any earlier list;
     * applyFilterTo calls it only when filterTypeOptions is null.
     */
    public void buildFilterTypeOptions() {
        String[] typeNames = {"全选", "反选", "NBA"};
        String[] footFilter = {"全选", "反选", "五大联赛"};
        ArrayList<FilterMatchBean> filterBeans = new ArrayList<>();
        if ("jclq".equals(gameType)) {
            for (int i = 0; i < typeNames.length; i++) {
                FilterMatchBean bean = new FilterMatchBean();
                bean.isSelect = false;
                bean.typeName = typeNames[i];
                filterBeans.add(bean);
            }
            filterTypeOptions = filterBeans;
        } else {
            for (int i = 0; i < footFilter.length; i++) {
                FilterMatchBean bean = new FilterMatchBean();
                bean.isSelect = false;
                bean.typeName = footFilter[i];
                filterBeans.add(bean);
            }
            filterTypeOptions = filterBeans;
        }
    }

    /**
     * Needs at least seven issue strings; see buildIssueItems.
     */
    public void setIssues(ArrayList<String> issues) {
        issueItems = buildIssueItems(issues);
    }

    /**
     * Reads issueItems, so setIssues must have run after the last reset, which sets it to null.
     */
    public void selectFirstIssue() {
        currentIssue = issueItems.get(0).issue;
    }

    /**
     * Takes only the first seven strings: more are ignored, fewer throw IndexOutOfBoundsException.
     * The first entry is marked checked so it matches selectFirstIssue.
     */
    private ArrayList<ItemPopwindowSelectBean> buildIssueItems(ArrayList<String> dateList) {
        ArrayList<ItemPopwindowSelectBean> tempList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ItemPopwindowSelectBean dateBean = new ItemPopwindowSelectBean();
            dateBean.issue = dateList.get(i);
            dateBean.isCheck = false;
            tempList.add(dateBean);
        }
        tempList.get(0).isCheck = true;
        return tempList;
    }

    /**
     * Stored "0", the default, gives the "关闭" label with its flag false; any other value gives the
     * "打开" label with true. Sound comes first and popup second, matching positions 0 and 1 in
     * getSwitchClickListener.
     */
    public ArrayList<String> buildSwitchLabels() {
        ArrayList<String> temp = new ArrayList<>();
        String soundValue = AppPreferences.getGoalSound("0");
        String popValue = AppPreferences.getGoalPopup("0");
        if (soundValue.equals("0")) {
            temp.add("关闭进球音效");
            goalSoundEnabled = false;
        } else {
            temp.add("打开进球音效");
            goalSoundEnabled = true;
        }
        if (popValue.equals("0")) {
            temp.add("关闭进球弹窗");
            goalPopupEnabled = false;
        } else {
            temp.add("打开进球弹窗");
            goalPopupEnabled = true;
        }
        return temp;
    }

    /**
     * Toggles from the label now shown rather than from the stored value. Example: at position 0,
     * "关闭进球音效" becomes "打开进球音效", stores "1" and sets goalSoundEnabled true. Positions past 1 do
     * nothing.
     */
    public AdapterView.OnItemClickListener getSwitchClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView labelView = (TextView) view.findViewById(R.id.tv_right_pop_content);
                String label = labelView.getText().toString();
                if (position == 0) {
                    if ("关闭进球音效".equals(label)) {
                        labelView.setText("打开进球音效");
                        AppPreferences.setGoalSound("1");
                        goalSoundEnabled = true;
                    } else {
                        labelView.setText("关闭进球音效");
                        AppPreferences.setGoalSound("0");
                        goalSoundEnabled = false;
                    }
                } else if (position == 1) {
                    if ("关闭进球弹窗".equals(label)) {
                        labelView.setText("打开进球弹窗");
                        AppPreferences.setGoalPopup("1");
                        goalPopupEnabled = true;
                    } else {
                        labelView.setText("关闭进球弹窗");
                        AppPreferences.setGoalPopup("0");
                        goalPopupEnabled = false;
                    }
                }
            }
        };
    }

    /**
     * Setting the field to null after dismiss lets a later call skip the dismiss.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * applyFilter runs before the listener so the redraw sees the narrowed lists; with isReset the
     * focus lists are rebuilt from the names it has just collected.
     */
    public void refresh(boolean isReset) {
        applyFilter();
        listener.onListChanged();
        if (isReset) {
            applyFocusFilter();
            listener.initDrawer();
        }
    }

    /**
     * Only clears the flags. The next applyFilter then finds no selected name and leaves the
     * current lists as they are rather than restoring them.
     */
    public void clearFilterSelections() {
        if (filterTypeItems != null && (!filterTypeItems.isEmpty())) {
            for (FilterMatchBean item : filterTypeItems) {
                item.isSelect = false;
            }
        }
    }

    /**
     * Collects names in filterTypeItems order; the result replaces the contents of
     * selectedFilterNames.
     */
    private void collectSelectedFilterNames() {
        int itemCount = filterTypeItems.size();
        ArrayList<String> selectedNames = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            if (filterTypeItems.get(i).isSelect) {
                selectedNames.add(filterTypeItems.get(i).typeName);
            }
        }
        setSelectedFilterNames(selectedNames);
    }

    /**
     * Empties the set in place, so the same object goes on being used by the follow callbacks.
     */
    public void clearFollowed() {
        if (followedMatchIds != null) {
            followedMatchIds.clear();
        }
    }

    /**
     * WHAT_GO_NEXT runs the next queued task, or marks the queue idle when none is left. Any other
     * message reruns currentTask, up to three times, and the next one shows a toast and drops the
     * queue. Example: three WHAT_STOP messages rerun the task three times; a fourth gives up.
     */
    private void createTaskHandler() {
        taskHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.i("TAG", "handleMessage");
                // Set on every message, so a retry or a new task counts as running until the queue
                // is found empty or abandoned.
                taskRunning = true;
                if (expectedTaskId == msg.what) {
                    Log.i("TAG", "goNext task");
                    currentTask = pollNextTask();
                    if (currentTask == null) {
                        taskRunning = false;
                        Log.i("TAG", "running=" + taskRunning);
                    } else {
                        currentTask.run();
                    }
                } else if (retryCount < 3) {
                    currentTask.run();
                    retryCount++;
                } else {
                    retryCount = 0;
                    ToastUtil.showLongToast("亲~目前网络状况出现问题,请稍后再试");
                    // Dropping the queue discards all pending tasks; postTask creates a new queue
                    // on the next post.
                    taskQueue = null;
                    taskRunning = false;
                }
            }
        };
    }

    /**
     * The first post builds the handler and starts it at once. Later posts only enqueue while a
     * task is running, because that task's callback sends the message that takes the next one. A
     * task that sends neither message leaves taskRunning true, and queued tasks then wait.
     */
    public void postTask(Runnable task) {
        if (taskQueue == null) {
            taskQueue = new LinkedList<>();
        }
        if (taskHandler == null) {
            createTaskHandler();
            taskQueue.add(task);
            Log.i("TAG", "mPoolThreadHandler开启成功 mTaskQueue.size=" + taskQueue.size());
            taskHandler.sendEmptyMessage(WHAT_GO_NEXT);
        } else {
            taskQueue.add(task);
            Log.i("TAG", "mPoolThreadHandler已存在 mTaskQueue.size=" + taskQueue.size());
            if (!taskRunning) {
                Log.i("TAG", "handler没在运行再次发一次消息");
                taskHandler.sendEmptyMessage(WHAT_GO_NEXT);
            }
        }
    }

    /**
     * FIFO: tasks run in the order postTask added them.
     */
    private Runnable pollNextTask() {
        if (taskQueue.size() == 0) {
            return null;
        } else {
            return taskQueue.removeFirst();
        }
    }

    /**
     * Basketball sends the request through patchMatchDetail with userId passed apart from the
     * parameters; other game types use patchMatchData. Only response code "3001" updates the set,
     * advances the queue and refreshes the indicator.
     */
    public void unfollowMatch(final String matchId, final String gameCode) {
        ResultCallback cancelCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel respModel) {
                if (respModel.code.equals("3001")) {
                    if (followedMatchIds.contains(matchId)) {
                        followedMatchIds.remove(matchId);
                    }
                    taskHandler.sendEmptyMessage(WHAT_GO_NEXT);
                    updateFollowIndicator();
                }
            }

            @Override
            public void onError() {
                // WHAT_STOP is not the expected id, so the handler reruns this request through
                // currentTask.
                taskHandler.sendEmptyMessage(WHAT_STOP);
            }

            // A failure sends no message, so the queue does not move on from this request.
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {

            }
        };
        // Unlike followMatch, the user id is not one of these parameters; it goes to the request
        // call instead.
        HashMap<String, String> unfollowParams = new HashMap<>();
        unfollowParams.put("mtype", gameCode);
        unfollowParams.put("mid", matchId);
        if ("jclq".equals(gameType)) {
            RequestApi.patchMatchDetail(cancelCallback, unfollowParams, userId);
        } else {
            RequestApi.patchMatchData(cancelCallback, unfollowParams, userId);
        }
    }

    /**
     * Same queue protocol as unfollowMatch: code "3001" adds the id and advances the queue,
     * onError sends WHAT_STOP for a retry, and onFailure sends nothing.
     */
    public void followMatch(final String matchId, final String gameCode) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel t) {
                if (t.code.equals("3001")) {
                    followedMatchIds.add(matchId);
                    taskHandler.sendEmptyMessage(WHAT_GO_NEXT);
                    updateFollowIndicator();
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError() {
                taskHandler.sendEmptyMessage(WHAT_STOP);
            }

            @Override
            public void onFinish() {

            }
        };
        // Here the user id travels inside the parameter map as "uid".
        HashMap<String, String> followParams = new HashMap<>();
        followParams.put("uid", userId);
        followParams.put("mtype", gameCode);
        followParams.put("mid", matchId);
        if ("jclq".equals(gameType)) {
            RequestApi.postMatchDetail(callback, followParams);
        } else {
            RequestApi.postMatchData(callback, followParams);
        }
    }

    /**
     * Posts event 65 with "visible" while any id is followed and "gone" once the set is empty;
     * followedMatchIds must not be null here.
     */
    protected void updateFollowIndicator() {
        if (!followedMatchIds.isEmpty()) {
            EventPoster.postEvent(65, "visible");
        } else {
            EventPoster.postEvent(65, "gone");
        }
    }

    /**
     * Hands the popup the same filterTypeItems object, so selections made there land in the list
     * applyFilter reads. While no grouping has produced filter items, the popup gets no data.
     */
    public void applyFilterTo(PlaySelectionPopup popupWindow) {
        if (filterTypeOptions == null) {
            buildFilterTypeOptions();
        }
        if (filterTypeItems != null) {
            popupWindow.setData(filterTypeItems, filterTypeOptions);
        }
    }

    /**
     * Starts the ball offset from its layout spot and slides it back over 1000 ms while it spins
     * and fades. Example: status view at (100, 500), 80 by 40 px, 20 dp = 60 px, 3 dp = 9 px,
     * anchor top 400, matchIndexViewLeft 30: endOffsetX = 110, endOffsetY = 90, so it starts at
     * (80, 81).
     */
    public void playFlyAnimation(View statusTextView, ImageView flyingBall, RelativeLayout anchorView, int matchIndexViewLeft) {
        int[] statusViewLocation = getScreenLocation(statusTextView);
        int statusWidth = statusTextView.getWidth();
        int statusHeight = statusTextView.getHeight();
        int statusCenterX = statusViewLocation[0] + statusWidth / 2;
        int statusCenterY = statusViewLocation[1] + statusHeight / 2;
        // pageSize is the dp size used here for the box whose centre is offset against the status
        // view's centre.
        int matchIndexCenterX = statusViewLocation[0] + ScreenUtil.dp2px(context, pageSize) / 2;
        int matchIndexCenterY = statusViewLocation[1] + ScreenUtil.dp2px(context, pageSize) / 2;
        int[] anchorViewLocation = getScreenLocation(anchorView);
        // Expands to the view's left plus half the width difference: 100 + (80 - 60) / 2 = 110 in
        // the example.
        int endOffsetX = statusViewLocation[0] + statusCenterX - matchIndexCenterX;
        // Expands to the view's top relative to the anchor plus half the height difference: (500 -
        // 400) + (40 - 60) / 2 = 90 in the example.
        int endOffsetY = statusViewLocation[1] - anchorViewLocation[1] + statusCenterY - matchIndexCenterY;
        int endXPosition = ScreenUtil.dp2px(context, 3);
        final ImageView moveImageView = flyingBall;
        moveImageView.setVisibility(View.VISIBLE);
        // Passing true makes every child animation use the set's interpolator, so the
        // DecelerateInterpolator set below applies to the rotation, the slide and the fade.
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        animationSet.addAnimation(rotateAnimation);
        // The from offsets are -(30 - 110) = 80 and -(9 - 90) = 81 in the example; both end at 0,
        // the view's own position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0 - (matchIndexViewLeft - endOffsetX), 0, -(endXPosition - endOffsetY), 0);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        alphaOut.setDuration(1000);
        // The fade starts once the slide has finished, at 1000 ms, and runs to 2000 ms, past the
        // 1500 ms rotation, so the whole set takes 2000 ms.
        alphaOut.setStartOffset(1000);
        alphaOut.setFillAfter(false);
        animationSet.addAnimation(alphaOut);
        animationSet.setInterpolator(new DecelerateInterpolator());
        moveImageView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view at the end matters because setFillAfter(false) restores full
                // alpha once the fade ends.
                moveImageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Screen coordinates, meaningful only once the view has been laid out; before that they are
     * zeros.
     */
    private int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
