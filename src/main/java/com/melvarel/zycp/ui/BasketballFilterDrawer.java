/*
 * Drives a right-hand drawer of basketball match filters shown in an ExpandableListView. setData
 * turns the match list into filter groups and hands them to MatchFilterAdapter, and it must run
 * before any click, since every click handler reads filterGroups and adapter. Tapping a child tag
 * flips its isSelected flag in place. Reset clears every flag, while OK gathers the selected
 * values per group and posts them as event 19, or posts group 0 when nothing is ticked. Tapping
 * group 0 posts that group at once and closes the drawer.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MatchFilterAdapter;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 篮球场次筛选器
 */
public class BasketballFilterDrawer implements View.OnClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private Context context;
    private DrawerLayout drawer;// 滑动容器
    private ExpandableListView listView;
    private TextView resetView; // 重置
    private TextView okView; // 确定

    /**
     * Used only as the source passed to MatchFilterBuilder in setData; the filter UI itself works
     * on filterGroups.
     */
    private ArrayList<KingJCLQMatchGroupInfo> groups;// 全部比赛对阵
    private ArrayList<MatchFiltTagGroupInfo> filterGroups;// 对阵组
    private MatchFilterAdapter adapter;// 数据适配器
    /**
     * Number of ticked tags found by the last collectSelected call; onClick reads it right after
     * that call to choose what to post.
     */
    private int selectedCount;

    public BasketballFilterDrawer(Context c, DrawerLayout drawer) {
        context = c;
        this.drawer = drawer;
        bindViews();
    }

    private void bindViews() {
        resetView = (TextView) drawer.findViewById(R.id.tv_jc_filter_reset);
        listView = (ExpandableListView) drawer.findViewById(R.id.expandableListView);
        // Removes the default expand/collapse arrow drawn beside each group.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);

        okView = (TextView) drawer.findViewById(R.id.tv_jc_filter_ok);
        resetView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // Registers a listener whose four callbacks do nothing; setDrawerListener replaces any
        // listener set earlier on this drawer.
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
    }

    /**
     * 设置比赛数据并生成筛选分组
     */
    public void setData(ArrayList<KingJCLQMatchGroupInfo> ms, String jhfswzs) {
        this.groups = ms;
        filterGroups = MatchFilterBuilder.buildFilterGroups(this.groups, jhfswzs);
        adapter = new MatchFilterAdapter(context, filterGroups);
        listView.setAdapter(adapter);
        // Opens the second group at start; group 0 acts as a direct action in onGroupClick rather
        // than as a list to expand.
        listView.expandGroup(1);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jc_filter_reset:// 重置筛选器
                clearSelection();
                // clearSelection changes the tag objects inside filterGroups, so handing the same
                // list back to the adapter makes it redraw the unticked state; the drawer stays
                // open and nothing is posted.
                adapter.setGroups(filterGroups);
                break;
            case R.id.tv_jc_filter_ok:// 执行删选，筛选器关闭
                HashMap<String, ArrayList<String>> selections = collectSelected();
                // collectSelected must run first because it resets and recounts selectedCount.
                // With nothing ticked the map would hold only empty lists, so group 0 itself is
                // posted instead.
                if (selectedCount > 0) {
                    EventPoster.postEvent(19, selections);
                } else {
                    EventPoster.postEvent(19, filterGroups.get(0));
                }
                drawer.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 收集所有选中的筛选条件
     */
    private HashMap<String, ArrayList<String>> collectSelected() {
        // 收集用户选择的筛选条件
        selectedCount = 0;
        // Every group gets an entry, even with an empty list, and groups sharing a groupTagType
        // overwrite each other's entry. Example: group T1 with tags v1 and v2 where only v1 is
        // ticked, plus group T2 with nothing ticked, gives {T1=[v1], T2=[]} and selectedCount 1.
        HashMap<String, ArrayList<String>> selections = new HashMap<String, ArrayList<String>>();
        ArrayList<MatchFiltTagInfo> tagList;
        ArrayList<String> selected;
        if (filterGroups != null && filterGroups.size() > 0) {
            for (MatchFiltTagGroupInfo filterGroup : filterGroups) {
                // 搜索用户选择的的该分组下所有筛选条件
                tagList = filterGroup.tagList;
                selected = new ArrayList<String>();
                if (tagList != null && tagList.size() > 0) {
                    for (MatchFiltTagInfo filter : tagList) {
                        if (filter.isSelected) {
                            selectedCount++;
                            selected.add(filter.filterValue);
                        }
                    }
                }
                // 添加当前组选择的筛选条件
                selections.put(filterGroup.groupTagType, selected);
            }
        }
        return selections;
    }

    /**
     * 重置所有筛选器
     */
    private void clearSelection() {
        ArrayList<MatchFiltTagInfo> tagList;
        if (filterGroups != null && filterGroups.size() > 0) {
            for (MatchFiltTagGroupInfo filterGroup : filterGroups) {
                // 取消所有的选中
                tagList = filterGroup.tagList;
                if (tagList != null && tagList.size() > 0) {
                    for (MatchFiltTagInfo filter : tagList) {
                        filter.isSelected = false;
                    }
                }
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The positions index straight into filterGroups, so they must match the adapter's
        // ordering of that same list; the toggle changes the shared model and setGroups redraws
        // it.
        MatchFiltTagInfo filter = filterGroups.get(groupPosition).tagList.get(childPosition);
        filter.isSelected = !filter.isSelected;
        adapter.setGroups(filterGroups);
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Posts group 0 on its own and closes the drawer, the same payload OK sends when nothing
        // is ticked. Returning false lets the list still expand or collapse the tapped group.
        if (groupPosition == 0) {
            EventPoster.postEvent(19, filterGroups.get(groupPosition));
            drawer.closeDrawer(Gravity.RIGHT);
        }
        return false;
    }
}
