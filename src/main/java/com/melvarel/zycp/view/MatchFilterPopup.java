/*
 * Shows a full-screen popup with an expandable list of filter groups built from the given match
 * groups, and reports a choice by posting event 16 and dismissing. The list view and its click
 * listeners are set up once in the constructor. Each show call rebuilds filterGroups and the
 * adapter from the same data, so the click handlers index the groups from the latest show.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MatchFilterAdapter;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.ui.JczqMatchFilter;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class MatchFilterPopup extends PopupWindow implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context context;
    private View contentView;

    private ExpandableListView listView;

    private ArrayList<JczqMatchGroupInfo> matchGroups;
    private ArrayList<MatchFiltTagGroupInfo> filterGroups;

    private LayoutInflater inflater;
    private MatchFilterAdapter groupAdapter;

    public MatchFilterPopup(Context context) {
        super(context);

        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.match_filt_layout, null);
        listView = (ExpandableListView) contentView.findViewById(R.id.expandableListView);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);

    }

    public void show(View parent, ArrayList<JczqMatchGroupInfo> matchGroups) {

        this.matchGroups = matchGroups;
        this.filterGroups = JczqMatchFilter.buildFilterGroups(matchGroups);


        this.setContentView(contentView);
        groupAdapter = new MatchFilterAdapter(context, filterGroups);
        listView.setAdapter(groupAdapter);

        // Right after a new adapter is set no group is expanded, so the list count equals the
        // group count and this expands the last group.
        int groupCount = listView.getCount();
        listView.expandGroup(groupCount - 1);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(0);
        showAsDropDown(parent, 0, 0);
    }


    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

        // Tapping the first group selects it as a whole. Returning false leaves the list's default
        // expand and collapse handling in place.
        if (groupPosition == 0) {
            EventPoster.postEvent(16, filterGroups.get(groupPosition));
            this.dismiss();
        }

        return false;
    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {


        // A child tap posts the tag at the same position in that group's tagList, so the adapter's
        // child order must match tagList order.
        EventPoster.postEvent(16, filterGroups.get(groupPosition).tagList.get(childPosition));
        this.dismiss();

        return false;
    }


}
