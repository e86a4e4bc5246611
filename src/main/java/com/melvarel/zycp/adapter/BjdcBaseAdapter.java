/*
 * Backs a pinned-header expandable list of single-match betting rows. setGroups copies groups of
 * match items into the adapter. The group and child counts and lookups index into that list. The
 * group row and the floating header both show the group title with an up or down arrow for its
 * expanded state. Child rows come from subclasses, which read the shared groups, context and
 * inflater fields; since groups starts empty, nothing is shown until setGroups runs.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.BaseExpandableListAdapter;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;

import java.util.ArrayList;

/**
 * 北京单场父类adapter
 */
public abstract class BjdcBaseAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * Owned by the adapter; setGroups replaces its contents wholesale, and every lookup and every
     * subclass row bind reads it.
     */
    public ArrayList<BjdcMatchGroupInfo> groups = new ArrayList<BjdcMatchGroupInfo>();
    public Context context;
    public LayoutInflater inflater;

    public BjdcBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's items into the adapter's own list and refreshes the view. Because clear
     * runs first, passing the groups field itself leaves it empty, and a null argument throws
     * after the list has already been cleared.
     */
    public void setGroups(ArrayList<BjdcMatchGroupInfo> x) {
        groups.clear();
        groups.addAll(x);
        this.notifyDataSetChanged();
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

    /**
     * Ids are the positions themselves, so group 2 has id 2 whatever data it holds.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A recycled header row carries its holder in its tag, so the view lookups run only when a
        // new row is inflated.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.titleView.setText(groups.get(groupPosition).getTitle());

        if (isExpanded) {
            groupViewHolder.arrowView.setImageResource(R.drawable.arrow_up);
        } else {
            groupViewHolder.arrowView.setImageResource(R.drawable.arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Subclasses provide the child rows.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //********************* PinnedHeaderExpandableListView # header adapter ***************************
    @Override
    public View getPinnedHeader() {
        // Inflates the same layout as the group rows so the pinned header matches them; list
        // layout params make it fill the width and wrap its height.
        ViewGroup headerLayout = (ViewGroup) inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerLayout;
    }

    @Override
    public void updatePinnedHeader(View header, int groupPosition, boolean isExpanded) {
        TextView titleView = (TextView) header.findViewById(R.id.tv_title);

        // With no groups there is nothing to index, so the header keeps whatever title and arrow
        // it showed before.
        if (groups == null || groups.size() == 0) {
            return;
        } else {
            titleView.setText(groups.get(groupPosition).getTitle());
        }

        ImageView arrowView = (ImageView) header.findViewById(R.id.iv_arrow);
        if (isExpanded) {
            arrowView.setImageResource(R.drawable.arrow_up);
        } else {
            arrowView.setImageResource(R.drawable.arrow_down);
        }
    }

    class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;
    }
}
