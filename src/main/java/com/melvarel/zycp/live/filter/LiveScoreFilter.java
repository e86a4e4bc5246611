/*
 * Groups live score items by name into selectable screening entries and remembers which entries
 * the user picked. The singleton holds the shared item list, and each grouping call rebuilds the
 * screeningTypes field from it, so setItems must run before any grouping. The selection helpers
 * flip the selected flag in place on the list they are given. saveCheckedTypes and saveSelection
 * store the picked titles as plain strings. applyCheckedTypes and applySelectedByTab then regroup
 * the items and re-mark the entries whose titles match, so a selection survives a fresh grouping.
 */
package com.melvarel.zycp.live.filter;

import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItem;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreFilter {
    /**
     * Source list for every grouping; it is replaced by setItems and emptied in place by reset.
     */
    public List<LiveScoreItem> items;
    public List<ScreeningItem> screeningTypes;
    /**
     * Titles saved from the all-items grouping by saveCheckedTypes and read back by
     * applyCheckedTypes.
     */
    public List<String> checkedTypes;
    /**
     * Titles saved by saveSelection for the per-tab grouping and read back by applySelectedByTab.
     */
    public List<String> selectedTypes;
    /**
     * Holds -1 when no tab selection is saved, otherwise the tab index passed to saveSelection.
     */
    public int selectedIndex = -1;

    private static LiveScoreFilter instance;

    private LiveScoreFilter() {
    }

    /**
     * Created lazily on the first call and shared afterwards, so every caller reads and writes the
     * same fields.
     */
    public static LiveScoreFilter getInstance() {
        if (instance == null) {
            synchronized (LiveScoreFilter.class) {
                instance = new LiveScoreFilter();
            }
        }
        return instance;
    }

    /**
     * The previous list is emptied before it is dropped, so any other holder of that list object
     * also sees it empty; the new list is kept by reference.
     */
    public void setItems(List<LiveScoreItem> items) {
        if (this.items != null)
            this.items.clear();
        this.items = items;
    }

    /**
     * "is_all" groups every item, and the other keys choose a grouping limited by a per-item flag.
     * A key that matches no branch returns a new empty list and leaves the screeningTypes field as
     * it was.
     */
    public List<ScreeningItem> filterByTab(String tab) {
        List<ScreeningItem> screeningTypes = new ArrayList<>();
        if ("is_all".equals(tab)) { // 全部的分组
            screeningTypes = groupAll();
        } else if ("".equals(tab)) {
            screeningTypes = groupByBd();
        } else if ("".equals(tab)) {
            screeningTypes = groupByJz();
        } else if ("".equals(tab)) {
            screeningTypes = groupByZc();
        }
        return screeningTypes;
    }

    /**
     * Marks every entry in place and returns the same list object.
     */
    public List<ScreeningItem> selectAll(List<ScreeningItem> screeningTypes) {
        for (int i = 0; i < screeningTypes.size(); i++) {
            screeningTypes.get(i).setSelected(true);
        }
        return screeningTypes;
    }

    /**
     * Flips each entry in place: with A selected and B not, A ends unselected and B selected.
     */
    public List<ScreeningItem> invertSelection(List<ScreeningItem> screeningTypes) {
        for (int i = 0; i < screeningTypes.size(); i++) {
            if (!screeningTypes.get(i).isSelected()) {
                screeningTypes.get(i).setSelected(true);
            } else {
                screeningTypes.get(i).setSelected(false);
            }
        }
        return screeningTypes;
    }

    /**
     * Clearing first makes sure that only entries whose title equals one of the fixed default
     * titles end up selected; the break stops at the first match for each entry.
     */
    public List<ScreeningItem> selectDefault(List<ScreeningItem> screeningTypes) {
        for (int i = 0; i < screeningTypes.size(); i++) {
            screeningTypes.get(i).setSelected(false);
        }

        String[] defaultSelected = {
                "",
                "",
                "",
                "",
                ""
        };
        for (int i = 0; i < screeningTypes.size(); i++) {
            for (int j = 0; j < defaultSelected.length; j++) {
                if (screeningTypes.get(i).getTitle().equals(defaultSelected[j])) {
                    screeningTypes.get(i).setSelected(true);
                    break;
                }
            }
        }
        return screeningTypes;
    }

    /**
     * Lists are cleared rather than set to null, so lists that callers still hold, including those
     * returned by the grouping methods (which are the screeningTypes field), become empty too.
     */
    public void reset() {
        if (items != null)
            items.clear();
        if (checkedTypes!=null)
            checkedTypes.clear();
        if (selectedTypes!=null)
            selectedTypes.clear();
        if (screeningTypes!=null)
            screeningTypes.clear();
        selectedIndex = -1;
    }

    /**
     * Builds one entry per distinct name, in first-seen order. The first item seeds both lists, so
     * an empty items list throws IndexOutOfBoundsException. Each repeat of a name adds one to that
     * entry's count: names A, B, A yield entries A and B, and A's count is raised once.
     */
    public List<ScreeningItem> groupAll() {
        List<String> filterTitles = new ArrayList<>();
        screeningTypes = new ArrayList<>();
        filterTitles.add(items.get(0).name);
        screeningTypes.add(toScreeningType(items.get(0)));

        String title;
        for (int i = 1; i < items.size(); i++) {
            title = items.get(i).name;
            // filterTitles mirrors the titles already in screeningTypes, so this check is a plain
            // string lookup before the entry is searched for.
            if (filterTitles.contains(title)) { // 过滤重复标题
                for (int j = 0; j < screeningTypes.size(); j++) {
                    if (screeningTypes.get(j).getTitle().equals(title)) {
                        screeningTypes.get(j).setCount(screeningTypes.get(j).getCount() + 1); // 更新数量
                    }
                }
            } else {
                filterTitles.add(title); // 过滤掉重复的数据
                screeningTypes.add(toScreeningType(items.get(i)));
            }
        }
        return screeningTypes;
    }

    /**
     * Same grouping as groupAll, but only for items whose is_jz is neither blank nor "0". There is
     * no seed item, so an empty or fully skipped items list gives an empty result instead of an
     * exception.
     */
    public List<ScreeningItem> groupByJz() {
        List<String> filterTitles = new ArrayList<>();
        screeningTypes = new ArrayList<>();

        String title;
        for (int i = 0; i < items.size(); i++) {
            if (CommonUtils.isBlank(items.get(i).is_jz) || "0".equals(items.get(i).is_jz)) { // 跳过标记为空或"0"的条目
                continue;
            }

            title = items.get(i).name;
            if (filterTitles.contains(title)) { // 过滤重复标题
                for (int j = 0; j < screeningTypes.size(); j++) {
                    if (screeningTypes.get(j).getTitle().equals(title)) {
                        screeningTypes.get(j).setCount(screeningTypes.get(j).getCount() + 1); // 更新数量
                    }
                }
            } else {
                filterTitles.add(title); // 过滤掉重复的数据
                screeningTypes.add(toScreeningType(items.get(i)));
            }
        }
        return screeningTypes;
    }

    /**
     * Same grouping as groupByJz, keyed on is_bd instead.
     */
    public List<ScreeningItem> groupByBd() {
        List<String> filterTitles = new ArrayList<>();
        screeningTypes = new ArrayList<>();
        String title;
        for (int i = 0; i < items.size(); i++) {
            if (CommonUtils.isBlank(items.get(i).is_bd) || "0".equals(items.get(i).is_bd)) { // 跳过标记为空或"0"的条目
                continue;
            }

            title = items.get(i).name;
            if (filterTitles.contains(title)) { // 过滤重复标题
                for (int j = 0; j < screeningTypes.size(); j++) {
                    if (screeningTypes.get(j).getTitle().equals(title)) {
                        screeningTypes.get(j).setCount(screeningTypes.get(j).getCount() + 1); // 更新数量
                    }
                }
            } else {
                filterTitles.add(title); // 过滤掉重复的数据
                screeningTypes.add(toScreeningType(items.get(i)));
            }
        }
        return screeningTypes;
    }

    /**
     * Same grouping as groupByJz, keyed on is_zc instead.
     */
    public List<ScreeningItem> groupByZc() {
        List<String> filterTitles = new ArrayList<>();
        screeningTypes = new ArrayList<>();

        String title;
        for (int i = 0; i < items.size(); i++) {
            if (CommonUtils.isBlank(items.get(i).is_zc) || "0".equals(items.get(i).is_zc)) { // 跳过标记为空或"0"的条目
                continue;
            }

            title = items.get(i).name;
            if (filterTitles.contains(title)) { // 过滤重复标题
                for (int j = 0; j < screeningTypes.size(); j++) {
                    if (screeningTypes.get(j).getTitle().equals(title)) {
                        screeningTypes.get(j).setCount(screeningTypes.get(j).getCount() + 1); // 更新数量
                    }
                }
            } else {
                filterTitles.add(title); // 过滤掉重复的数据
                screeningTypes.add(toScreeningType(items.get(i)));
            }
        }
        return screeningTypes;
    }

    /**
     * Copies the name and the three flag strings; the count and the selected state are left as a
     * new ScreeningItem has them.
     */
    private ScreeningItem toScreeningType(LiveScoreItem item) {
        ScreeningItem type = new ScreeningItem();
        type.setTitle(item.name);
        type.setLabel(item.is_bd);
        type.setDescription(item.is_jz);
        type.setSummary(item.is_zc);
        return type;
    }

    /**
     * Replaces the saved set with the titles of the selected entries only; for example, A and C
     * selected out of A, B, C saves [A, C].
     */
    public void saveCheckedTypes(List<ScreeningItem> list) {
        if (checkedTypes == null)
            checkedTypes = new ArrayList<>();
        else
            checkedTypes.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected())
                checkedTypes.add(list.get(i).getTitle());
        }
    }

    /**
     * When nothing is saved, the fresh grouping is returned with its entries as newly built.
     * Otherwise every entry is cleared and then marked if its title was saved; a saved title that
     * no longer appears among the items is simply ignored.
     */
    public List<ScreeningItem> applyCheckedTypes() {
        List<ScreeningItem> list = groupAll();
        if (checkedTypes == null || checkedTypes.size() == 0 || list == null) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < checkedTypes.size(); j++) {
                if (list.get(i).getTitle().equals(checkedTypes.get(j))) {
                    list.get(i).setSelected(true);
                }
            }
        }
        return list;
    }

    /**
     * Same re-marking as applyCheckedTypes, but over the tab grouping and the titles saved by
     * saveSelection.
     */
    public List<ScreeningItem> applySelectedByTab(String tabKey) {
        List<ScreeningItem> list = filterByTab(tabKey);
        if (selectedTypes == null || selectedTypes.size() == 0 || list == null) {
            return list;
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < selectedTypes.size(); j++) {
                if (list.get(i).getTitle().equals(selectedTypes.get(j))) {
                    list.get(i).setSelected(true);
                }
            }
        }
        return list;
    }

    /**
     * Replaces the saved titles with those of the selected entries.
     */
    public void saveSelection(int tabSelectedIndex, List<ScreeningItem> list) {
        if (selectedTypes == null)
            selectedTypes = new ArrayList<>();
        else {
            selectedTypes.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedTypes.add(list.get(i).getTitle());
            }
        }
        // An empty selection resets selectedIndex to -1, so the tab index is kept only when at
        // least one title was saved.
        if (selectedTypes.size() == 0) {
            selectedIndex = -1;
        } else {
            selectedIndex = tabSelectedIndex;
        }
    }

}
