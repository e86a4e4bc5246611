/*
 * Drives a right-hand drawer holding an expandable list of match filter tags. setMatches builds
 * the tag groups through BjdcFilterBuilder, and the click handlers read filterGroups and
 * filterAdapter, so setMatches must run before the user interacts. A child click toggles one tag's
 * isSelected flag, and reset clears every flag. OK posts event 19 with the selected filter values
 * grouped by type, or with the first group when nothing is selected. Clicking group 0 posts that
 * group directly, and both paths close the drawer.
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
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞彩筛选列表
 */
public class JcFilterDrawer implements View.OnClickListener,
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {
	private Context context;
	private DrawerLayout drawerLayout;
	private MatchFilterAdapter filterAdapter;
	private TextView resetButton;// 重置
	private ExpandableListView filterList;
	private TextView okButton;

	private ArrayList<MatchFiltTagGroupInfo> filterGroups;
	/**
	 * Kept only as the input from which filterGroups is built.
	 */
	private ArrayList<BjdcMatchGroupInfo> matchGroups;
	/**
	 * Set as a side effect of collectSelections and read immediately afterwards in onClick.
	 */
	private int selectedCount;

	public JcFilterDrawer(Context context, DrawerLayout drawerLayout) {
		this.context = context;
		this.drawerLayout = drawerLayout;
		initViews();
	}

	private void initViews() {
		resetButton = (TextView) drawerLayout
				.findViewById(R.id.tv_jc_filter_reset);
		filterList = (ExpandableListView) drawerLayout
				.findViewById(R.id.expandableListView);
		filterList.setGroupIndicator(null);
		filterList.setOnGroupClickListener(this);
		filterList.setOnChildClickListener(this);
		okButton = (TextView) drawerLayout.findViewById(R.id.tv_jc_filter_ok);

		resetButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// setDrawerListener holds one listener, so this empty one replaces any listener set
		// earlier on the same layout.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jc_filter_reset:
			clearSelections();
			// Passing the same list back makes the adapter redraw the now-cleared flags.
			filterAdapter.setGroups(filterGroups);

			break;
		case R.id.tv_jc_filter_ok:
			// collectSelections must run first, because it is what recounts selectedCount.
			HashMap<String, ArrayList<String>> values = collectSelections();
			// Event 19 carries either a HashMap of selections or a MatchFiltTagGroupInfo, so
			// receivers must handle both types.
			if (selectedCount > 0) {
				EventPoster.postEvent(19, values);
			} else {
				// Nothing is selected, so this falls back to the first group, the same payload a
				// click on group 0 sends.
				MatchFiltTagGroupInfo info = this.filterGroups.get(0);
				EventPoster.postEvent(19, info);
			}
			drawerLayout.closeDrawer(Gravity.RIGHT);

			break;

		default:
			break;
		}
	}

	/**
	 * 收集所有过滤类型及其值
	 * 
	 * @return
	 */
	private HashMap<String, ArrayList<String>> collectSelections() {
		selectedCount = 0;
		HashMap<String, ArrayList<String>> values = new HashMap<String, ArrayList<String>>();
		// No groups gives an empty map and a count of 0.
		if (filterGroups == null || filterGroups.size() <= 0) {
			return values;
		}
		// Example: group "a" with tags X (selected) and Y, and group "b" with none selected, gives
		// {a:[X], b:[]} and a count of 1.
		for (MatchFiltTagGroupInfo group : filterGroups) {
			ArrayList<MatchFiltTagInfo> tags = group.tagList;
			ArrayList<String> tmpTagList = new ArrayList<String>();
			if (tags == null || tags.size() <= 0) {

			} else {
				for (MatchFiltTagInfo tag : tags) {
					if (tag.isSelected) {
						selectedCount++;
						tmpTagList.add(tag.filterValue);
					}
				}
			}
			// Every group gets an entry, even one with an empty list. A later group with the same
			// groupTagType overwrites the earlier one.
			values.put(group.groupTagType, tmpTagList);
		}

		return values;
	}

	/**
	 * 清除所有选中标志
	 */
	private void clearSelections() {
		if (filterGroups == null || filterGroups.size() <= 0) {
			return;
		}
		for (MatchFiltTagGroupInfo group : filterGroups) {
			ArrayList<MatchFiltTagInfo> tags = group.tagList;
			if (tags == null || tags.size() <= 0) {

			} else {
				for (MatchFiltTagInfo tag : tags) {
					tag.isSelected = false;
				}
			}
		}
	}

	/** 筛选 */
	public void setMatches(ArrayList<BjdcMatchGroupInfo> matches, String betType) {
		matchGroups = matches;
		// The adapter, the list and the click handlers all share this one list, so flag changes
		// made in the handlers show up in the adapter.
		filterGroups = BjdcFilterBuilder.buildFilterGroups(matchGroups, betType);
		filterAdapter = new MatchFilterAdapter(context, filterGroups);
		filterList.setAdapter(filterAdapter);
		// Expands the second group. Group 0 is handled as a one-tap choice in onGroupClick.
		filterList.expandGroup(1);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		MatchFiltTagGroupInfo group = filterGroups.get(groupPosition);
		MatchFiltTagInfo tag = group.tagList.get(childPosition);
		// The tag object is changed in place, and setGroups then redraws it. Returning false
		// leaves the list's default click handling in effect.
		tag.isSelected = !tag.isSelected;
		filterAdapter.setGroups(filterGroups);
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Only group 0 posts on a group click; other groups just expand or collapse.
		if (groupPosition == 0) {
			EventPoster.postEvent(19,
					filterGroups.get(groupPosition));
			drawerLayout.closeDrawer(Gravity.RIGHT);
		}
		return false;
	}
}
