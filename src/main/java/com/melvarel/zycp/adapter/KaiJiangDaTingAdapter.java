/*
 * Supplies an expandable list whose groups are KingKaiJiangDaTingDFBean entries and whose children
 * are each group's dfLists entries, and serves the header that PinnedHeaderExpandableListView
 * keeps at the top. setGroups copies the new data into the adapter's own list and notifies the
 * view; group and child rows are recycled through holders in the view tags. The pinned header uses
 * the group header layout and updatePinnedHeader fills it with the title and arrow of the given
 * group.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.BaseExpandableListAdapter;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFBean;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;

import java.util.ArrayList;

public class KaiJiangDaTingAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter{

	/**
	 * The adapter's own list; setGroups copies into it, so later changes to the caller's list do
	 * not show until setGroups is called again.
	 */
	public ArrayList<KingKaiJiangDaTingDFBean> groups = new ArrayList<KingKaiJiangDaTingDFBean>();
	public Context context;
	public LayoutInflater inflater;
	
	public KaiJiangDaTingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setGroups(ArrayList<KingKaiJiangDaTingDFBean> groups){
		this.groups.clear();
		// Passing null makes addAll throw a NullPointerException after the list has already been
		// cleared.
		this.groups.addAll(groups);
		notifyDataSetChanged();
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group's dfLists must be non-null, since it is used here and in the child methods
		// without a check.
		return groups.get(groupPosition).dfLists.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).dfLists.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child id is only unique within its group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	class KaiJiangChildHolder{
		ImageView icon;
		TextView nameText;
		TextView issueText;
		TextView dateText;
		LinearLayout container;
	}
	
	class KaiJiangGroupHolder{
		TextView titleText;
		ImageView arrowIcon;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		KaiJiangGroupHolder holder;
		
		if (convertView == null) {
			holder = new KaiJiangGroupHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_df_item_header_layout, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}else {
			holder = (KaiJiangGroupHolder) convertView.getTag();
		}
		
		KingKaiJiangDaTingDFBean group = groups.get(groupPosition);
		
		holder.titleText.setText(group.name);
		
		// Up when expanded and down when collapsed, the same rule updatePinnedHeader uses, so the
		// pinned copy matches the row.
		if (isExpanded) 
			holder.arrowIcon.setImageResource(R.drawable.arrow_up);
		else
			holder.arrowIcon.setImageResource(R.drawable.arrow_down);
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		KaiJiangChildHolder holder;
		
		if (convertView == null) {
			holder = new KaiJiangChildHolder();
			convertView = inflater.inflate(R.layout.king_kaijiang_dating_qg_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_kaijiang_dating_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_name);
			holder.issueText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_issue);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_kaijiang_dating_date);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_message_center_details);
			convertView.setTag(holder);
		}else {
			holder = (KaiJiangChildHolder) convertView.getTag();
		}
		
		convertView.setBackgroundColor(Color.parseColor("#ececec"));
		
		KingKaiJiangDaTingDFListsBean child = groups.get(groupPosition).dfLists.get(childPosition);
		
		holder.icon.setVisibility(View.GONE);
		holder.nameText.setText(child.lotName);
		holder.issueText.setText(child.issue + "期");
		holder.dateText.setText(child.getTime());
		// Clearing first keeps a reused row from stacking the previous child's content; 0 is
		// passed as the index here, where the flat detail adapters pass the row position.
		holder.container.removeAllViews();
		holder.container.addView(child.getOpenAwardContentView(context,0));
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Same layout as the group header, so updatePinnedHeader finds tv_title and iv_arrow.
	 */
	@Override
	public View getPinnedHeader() {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.king_kaijiang_dating_df_item_header_layout,
				null);
		// A view inflated with no parent has no layout params, so list params are set for the
		// header to span the full width at its content height.
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public void updatePinnedHeader(View v, int groupPosition, boolean isExpanded) {
		TextView titleText = (TextView) v.findViewById(R.id.tv_title);
		// With no groups the header keeps its old text; otherwise groupPosition must be a valid
		// index.
		if (groups == null || groups.size() == 0) {
			return;
		}
		String title = groups.get(groupPosition).name;
		titleText.setText(title);
		
		ImageView arrowIcon = (ImageView) v.findViewById(R.id.iv_arrow);
		
		if (isExpanded) 
			arrowIcon.setImageResource(R.drawable.arrow_up);
		else
			arrowIcon.setImageResource(R.drawable.arrow_down);
	}

}
