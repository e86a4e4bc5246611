/*
 * Keeps app-wide live score state in one shared object: the section-to-items map, the current tab
 * key, a running live clock and the sound and popup switches. startTimer parses a time text into
 * liveTime and schedules minuteTicker. The ticker advances the clock one minute at a time and
 * posts it through EventPoster until refreshing turns false. loadSwitches reads the stored switch
 * values and the popup listener writes them back, keeping soundEnabled and popupEnabled in step.
 * Sections arrive through putSection or putAllSections, and the filter methods hand filtered
 * copies to a SectionListManager without changing sectionItems.
 */
package com.melvarel.zycp.live.settings;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.stone.android.util.DateUtil;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreSection;
import com.melvarel.zycp.live.tool.sectionlist.SectionListManager;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveScoreSettings {

    private static LiveScoreSettings instance;

    /**
     * Insertion order is kept, so getAllItems and the filtered maps list sections in the order
     * they were added. Putting an existing section key again replaces its list without moving it.
     */
    LinkedHashMap<LiveScoreSection, ArrayList<LiveScoreItem>> sectionItems = new LinkedHashMap<>();
    public String tabKey = "all"; // 当前选中的tab
    public boolean refreshing = true; // 为 false 时计时器停止
    public String timeText;

    public long liveTime; // 当前比分直播时间
    public boolean soundEnabled;
    public boolean popupEnabled;
    public boolean notifyEnabled;


    private Handler timerHandler;

    /**
     * Each run adds 60000 ms to liveTime and posts the new value. Once refreshing is false, the
     * ticker removes pending callbacks and drops the handler instead of rescheduling, so the next
     * startTimer builds a new one.
     */
    private Runnable minuteTicker = new Runnable() {
        @Override
        public void run() {
            liveTime += 1000 * 60; // 增加一分钟毫秒数
            DebugLog.logDebug("当前比分直播时间为=" + liveTime);
            EventPoster.postCode60(liveTime);

            if (refreshing) {
                timerHandler.postDelayed(this, 1000 * 60);
            } else {
                if (timerHandler != null) {
                    timerHandler.removeCallbacksAndMessages(null);
                    timerHandler = null;
                }
            }
        }
    };

    public boolean initialized = false;

    private LiveScoreSettings() {
    }

    /**
     * The null check is repeated inside the lock so that two threads passing the outer check still
     * create only one instance.
     */
    public static LiveScoreSettings getInstance() {
        if (instance == null) {
            synchronized (LiveScoreSettings.class) {
                if (instance == null) {
                    instance = new LiveScoreSettings();
                }
            }
        }
        return instance;
    }

    /**
     * On a parse failure the exception is printed and liveTime keeps its previous value.
     */
    public void setLiveTime(String liveTime) {
        try {
            this.liveTime = DateUtil.parseTime(liveTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so ticks run on that thread.
     * Clearing pending callbacks when the handler is reused keeps a single ticker chain running,
     * and the first tick comes one minute after the call.
     */
    public void startTimer(String timeText) {
        DebugLog.logDebug(timeText);
        // 开始每分钟更新状态
        setLiveTime(timeText);
        if (timerHandler == null) {
            timerHandler = new Handler();
        } else {
            timerHandler.removeCallbacksAndMessages(null);
        }
        refreshing = true;
        timerHandler.postDelayed(minuteTicker, 1000 * 60);
    }

    /**
     * Listed codes map to fixed labels; any other code falls back to its decimal text, so 42 gives
     * "42".
     */
    public String getEventText(int code) {
        String text = "";
        switch (code) {
            case 5:
                text = "";
                break;
            case 6:
                text = "";
                break;
            case 80:
                text = "";
                break;
            case 90:
                text = "";
                break;
            case 60:
                text = "";
                break;
            case 61:
                text = "";
                break;
            case 11:
                text = "";
                break;
            case 12:
                text = "";
                break;
            case 13:
                text = "";
                break;
            case 14:
                text = "";
                break;
            case 15:
                text = "";
                break;
            case 16:
                text = "";
                break;
            case 70:
                text = "";
                break;
            default:
                text += code;
                break;
        }
        return text;
    }

    /**
     * A missing preference reads as "0", which means off. The list holds the sound label first and
     * the popup label second, matching positions 0 and 1 in createPopupListener.
     */
    public ArrayList<String> loadSwitches() {
        ArrayList<String> data = new ArrayList<>();
        String localMusic = AppPreferences.getCloseMusic("0");
        String localWindow = AppPreferences.getCloseWindow("0");
        /* 进球音效开关操作 */
        if (localMusic.equals("0")) {
            data.add("");
            soundEnabled = false;
        } else {
            data.add("打开进球音效");
            soundEnabled = true;
        }

        if (localWindow.equals("0")) {
            data.add("");
            popupEnabled = false;
        } else {
            data.add("打开进球弹窗");
            popupEnabled = true;
        }
        return data;
    }

    /**
     * Toggles by comparing the row's current text with the label loadSwitches shows for the off
     * state. It stores "1" when switching on and "0" when switching off, so the next loadSwitches
     * reads the same state. Positions other than 0 and 1 do nothing.
     */
    public AdapterView.OnItemClickListener createPopupListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View parentView, int position, long id) {

                TextView child = (TextView) parentView.findViewById(R.id.tv_right_pop_content);
                String labelName = child.getText().toString();

                if (position == 0) {
                    /* 进球音效开关操作 */
                    if ("".equals(labelName)) {
                        child.setText("打开进球音效");
                        AppPreferences.setCloseMusic("1");
                        soundEnabled = true;
                    } else {
                        child.setText("");
                        AppPreferences.setCloseMusic("0");
                        soundEnabled = false;
                    }
                } else if (position == 1) {

                    if ("".equals(labelName)) {
                        child.setText("打开进球弹窗");
                        /* 进球弹窗显示表志 */
                        AppPreferences.setCloseWindow("1");

                        popupEnabled = true;
                    } else {
                        child.setText("");
                        /* 进球弹窗隐藏表志 */
                        AppPreferences.setCloseWindow("0");

                        popupEnabled = false;
                    }
                }
            }
        };
    }

    /**
     * Accepts only a Long or a String. Any other type, or a string that fails to parse, leaves
     * liveTime unchanged.
     */
    public void restoreLiveTime(Object liveTime) {
        if (liveTime instanceof Long) {
            this.liveTime = (long) liveTime;

        } else if (liveTime instanceof String) {
            try {
                this.liveTime = DateUtil.parseTime((String) liveTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works on a copy of sectionItems so the stored lists stay unfiltered. Putting new values for
     * existing keys during iteration is allowed because it does not change the map's structure.
     */
    public void filterSections(SectionListManager sectionListManager, List<String> selectedTypes, String tab) {
        LinkedHashMap<LiveScoreSection, ArrayList<LiveScoreItem>> tmpSectionMap = new LinkedHashMap<>();
        tmpSectionMap.putAll(sectionItems);
        for (Map.Entry<LiveScoreSection, ArrayList<LiveScoreItem>> section : tmpSectionMap.entrySet()) {
            tmpSectionMap.put(section.getKey(), filterItems(section.getValue(), selectedTypes, tab));
        }

        // 设置给adapter
        sectionListManager.setSectionMap(tmpSectionMap);
        sectionListManager.refreshList();

        DebugLog.logDebug(tmpSectionMap.toString());
    }

    /**
     * Filters a linked-list copy, so removing through the iterator never touches the caller's
     * list. Items whose name is not in selectedTypes are always dropped. The tab-specific checks
     * apply only while tabKey is "all" and tab is not.
     */
    private ArrayList<LiveScoreItem> filterItems(ArrayList<LiveScoreItem> liveScoreItems, List<String> selectedTypes, String tab) {
        // list 继续过滤一次
        LinkedList<LiveScoreItem> sectionItemList = new LinkedList<>(liveScoreItems);
        Iterator<LiveScoreItem> it = sectionItemList.iterator();

        while (it.hasNext()) {
            LiveScoreItem item = it.next();
            // 过滤
            if (!selectedTypes.contains(item.name)) {
                it.remove();
                continue;
            }
            if (tabKey.equals("all") && !tab.equals("all")) { // 位于全部tab中
                if (tab.equals("")) {
                    // Items whose is_jz is "0" are removed, and the continue ends the checks for
                    // that item.
                    if ("0".equals(item.is_jz)) {
                        it.remove();
                    }
                    continue;
                }
                if (tab.equals("")) {
                    if ("0".equals("")) {
                        it.remove();
                    }
                    continue;
                }
                if (tab.equals("") && "0".equals("")) {
                    it.remove(); // 过滤
                }
            }
        }

        return new ArrayList<>(sectionItemList);
    }

    /**
     * Merges into the stored map; a section that is already present gets the new list in its
     * original position.
     */
    public void putAllSections(LinkedHashMap<LiveScoreSection, ArrayList<LiveScoreItem>> sectionMap) {
        sectionItems.putAll(sectionMap);
    }

    public void putSection(LiveScoreSection sectionInfo, ArrayList<LiveScoreItem> itemList) {
        sectionItems.put(sectionInfo, itemList);
    }

    public void clearSections() {
        sectionItems.clear();
    }

    /**
     * Writes the filtered list straight into the manager's own map and refreshes it; sectionItems
     * is left as it is.
     */
    public void filterSection(SectionListManager sectionListManager, ArrayList<String> liveScoreTypes, LiveScoreSection sectionInfo, ArrayList<LiveScoreItem> itemList, String tab) {
        ArrayList<LiveScoreItem> filterItems = filterItems(itemList, liveScoreTypes, tab);
        sectionListManager.getSectionMap().put(sectionInfo, filterItems);
        sectionListManager.refreshList();
    }

    /**
     * Flattens the sections in insertion order into a new list; the items themselves are the same
     * objects.
     */
    public ArrayList<LiveScoreItem> getAllItems() {
        ArrayList<LiveScoreItem> list = new ArrayList<>();
        for (Map.Entry<LiveScoreSection, ArrayList<LiveScoreItem>> section : sectionItems.entrySet()) {
            list.addAll(section.getValue());
        }
        return list;
    }

    /**
     * Returns a new list in reverse order and leaves the input unchanged.
     */
    public ArrayList<String> reverseList(ArrayList<String> list) {
        int size = list.size();
        ArrayList<String> reverseList = new ArrayList<>();
        for (int i = size - 1; i >= 0; i--) {
            reverseList.add(list.get(i));
        }

        return reverseList;
    }

    /**
     * Restoring "all" turns the tab-specific checks in filterItems back on.
     */
    public void resetTab() {
        tabKey = "all";
    }
}
