/*
 * Runs the match-filter drawer. It builds tag groups from match groups, shows them in an
 * ExpandableListView, toggles tags on child clicks and posts the chosen filter as event 104 when
 * the user confirms. setData must run before any click arrives, because adapter and filterGroups
 * stay null until then. Selection state lives in the isSelected flags of the tag objects that are
 * shared with the adapter. Tapping the header of group 0 posts that group directly and closes the
 * drawer.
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
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterDrawerController implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context context;

    private ExpandableListView groupList;
    private MatchFilterAdapter adapter;
    private ArrayList<MatchFiltTagGroupInfo> filterGroups;
    private ArrayList<CommendationMatchGroupInfo> matchGroups;

    private TextView okButton;
    private TextView resetButton;
    private DrawerLayout drawer;

    /**
     * Holds the number of selected tags found by the latest collectSelections call. It is only
     * meaningful right after that call.
     */
    private int selectedCount;

    public FilterDrawerController(Context context, DrawerLayout drawer) {
        this.context = context;
        this.drawer = drawer;
        initViews();
    }

    /**
     * Looks up every view inside the drawer, so the drawer layout must contain these ids. The
     * drawer listener installed at the end has empty callbacks.
     */
    private void initViews() {

        resetButton = (TextView) drawer.findViewById(R.id.tv_jc_filter_reset);

        groupList = (ExpandableListView) drawer.findViewById(R.id.expandableListView);
        // Passing null removes the default expand/collapse arrow drawn beside each group header.
        groupList.setGroupIndicator(null);

        groupList.setOnGroupClickListener(this);
        groupList.setOnChildClickListener(this);

        okButton = (TextView) drawer.findViewById(R.id.tv_jc_filter_ok);

        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Rebuilds the filter groups and the adapter on every call, so any earlier selections are
     * dropped. The second group starts expanded.
     */
    public void setData(ArrayList<CommendationMatchGroupInfo> matchGroups) {
        this.matchGroups = matchGroups;
        this.filterGroups = CommendationFilterBuilder.buildFilterGroups(this.matchGroups);
        adapter = new MatchFilterAdapter(context, filterGroups);
        groupList.setAdapter(adapter);
        groupList.expandGroup(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jc_filter_reset:
                // Clears the flags in place, then hands the same list back to the adapter so the
                // views redraw unticked.
                clearSelections();
                adapter.setGroups(filterGroups);
                break;
            case R.id.tv_jc_filter_ok:
                // collectSelections must run first, because it recomputes selectedCount. With
                // nothing ticked, the first group object is posted instead of the map, which is
                // the same event a tap on the header of group 0 sends.
                HashMap<String, ArrayList<String>> map = collectSelections();
                if (selectedCount > 0) {
                    EventPoster.postEvent(104, map);
                } else {
                    EventPoster.postEvent(104, filterGroups.get(0));
                }
                drawer.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 搜集选中的过滤标签
     */
    private HashMap<String, ArrayList<String>> collectSelections() {

        // Reset before counting, so repeated confirms do not add to the previous total.
        selectedCount = 0;

        HashMap<String, ArrayList<String>> map = new HashMap<>();

        if (filterGroups == null || filterGroups.size() <= 0) {
            return map;
        }

        for (MatchFiltTagGroupInfo filterGroup : filterGroups) {
            ArrayList<MatchFiltTagInfo> children = filterGroup.tagList;
            ArrayList<String> selectedList = new ArrayList<>();

            if (children != null && children.size() > 0) {
                // 添加被选中的元素
                for (MatchFiltTagInfo child : children) {
                    if (child.isSelected) {
                        ++selectedCount;
                        selectedList.add(child.filterValue);
                    }
                }
            }
            // Every group gets an entry, with an empty list when none of its tags is ticked. A
            // later group with the same groupTagType replaces the earlier entry in the HashMap.
            map.put(filterGroup.groupTagType, selectedList);
        }
        return map;
    }

    private void clearSelections() {

        if (filterGroups == null || filterGroups.size() <= 0) {
            return;
        }

        for (MatchFiltTagGroupInfo filterGroup : filterGroups) {
            ArrayList<MatchFiltTagInfo> children = filterGroup.tagList;
            if (children == null || children.size() <= 0) {
                continue;
            } else {
                for (MatchFiltTagInfo child : children) {
                    // Mutates the tag objects the adapter displays, so a setGroups call is still
                    // needed to refresh the list.
                    child.isSelected = false;
                }
            }
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // The positions map straight onto filterGroups, because the adapter was built from this
        // same list.
        MatchFiltTagInfo item = filterGroups.get(groupPosition).tagList.get(childPosition);
        item.isSelected = !item.isSelected;

        adapter.setGroups(filterGroups);

        // Returning false leaves the click unconsumed, so ExpandableListView still applies its
        // default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Only the header of group 0 acts as a one-tap filter. Other headers return false and just
        // expand or collapse by default.
        if (groupPosition == 0) {
            EventPoster.postEvent(104, filterGroups.get(groupPosition));
            drawer.closeDrawer(Gravity.RIGHT);
        }

        return false;
    }


}
