/*
 * Supplies an expandable list of match groups. Each group is a header row with a title and an
 * up/down arrow, and its children are the group's matchItems. The adapter keeps its own group
 * list, which setGroups replaces as a whole, and it uses plain positions as group and child ids.
 * Child rows are left to subclasses, since getChildView here returns null. The same header layout
 * is inflated once more as a pinned header, which the PinnedHeaderExpandableListView obtains from
 * getPinnedHeader and refreshes through updatePinnedHeader.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.BaseExpandableListAdapter;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;

import java.util.ArrayList;

public abstract class BaseJczqMatchAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter{

	public Context context;
	public LayoutInflater inflater;
	/**
	 * The adapter owns this list, and setGroups refills it with the caller's entries instead of
	 * keeping the caller's list object, so later edits to that list show only after another
	 * setGroups call.
	 */
	public ArrayList<JczqMatchGroupInfo> groups;
	
	public BaseJczqMatchAdapter(Context context){
		this.groups = new ArrayList<JczqMatchGroupInfo>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	
	public void setGroups(ArrayList<JczqMatchGroupInfo> groups){
		this.groups.clear();
		this.groups.addAll(groups);
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		groups.get(groupPosition).matchItems.size();
		return groups.get(groupPosition).matchItems.size();
	}
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).matchItems.get(childPosition);
	}
	@Override
	public long getGroupId(int groupPosition) {
		// The group id is the position itself, so group 2 has id 2 whatever it holds.
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the child position, so the first child of every group has id 0.
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupHeaderHolder holder = null;
		// Each header row carries its GroupHeaderHolder in the view tag, so findViewById runs only
		// when a row is first inflated, not each time it is recycled.
		if(convertView == null ){
			holder = new GroupHeaderHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}else{
			holder = (GroupHeaderHolder) convertView.getTag();
		}
		
		holder.titleText.setText(groups.get(groupPosition).getTitle());
		// The arrow points up for an expanded group and down for a collapsed one, and the pinned
		// header uses the same rule.
		if(isExpanded){
			holder.arrowIcon.setImageResource(R.drawable.arrow_up);
		}else{
			holder.arrowIcon.setImageResource(R.drawable.arrow_down);
		}
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	/**
	 * Created lazily by getPinnedHeader and returned again on every later call, so there is only
	 * one pinned header view.
	 */
	public View headerView;
	@Override
	public View getPinnedHeader() {
		if (headerView == null) {
			headerView = (ViewGroup) inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
			// The view is inflated with a null parent and so has no layout params; explicit
			// AbsListView params make it full width and as tall as its content.
			headerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT, android.widget.AbsListView.LayoutParams.WRAP_CONTENT));
		}
		
		return headerView;
	}
	
	@Override
	public void updatePinnedHeader(View headerView, int groupPosition, boolean isExpanded) {
		TextView titleView = ((TextView)headerView.findViewById(R.id.tv_title));
		// With no groups there is no title to show, so the header is left as it was. The title
		// view is looked up before this check.
		if(groups == null || groups.size() == 0){
			return;
		}
		titleView.setText(groups.get(groupPosition).getTitle());
		ImageView arrowIcon = (ImageView) headerView.findViewById(R.id.iv_arrow);
		if(isExpanded){
			arrowIcon.setImageResource(R.drawable.arrow_up);
		}else{
			arrowIcon.setImageResource(R.drawable.arrow_down);
		}
	}
	
	
	/**
	 * Cached in the tag of each header row by getGroupView.
	 */
	class GroupHeaderHolder{
		TextView titleText;
		ImageView arrowIcon;
	}
}
