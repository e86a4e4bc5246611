/*
 * Serves as the abstract base for expandable bet lists whose groups are KingJCLQMatchGroupInfo
 * entries, with each group's matchItems list as its children. It is also the header adapter for
 * PinnedHeaderExpandableListView. setItems refills the shared items list and redraws. Group rows
 * and the pinned header inflate the same header layout and show the group title, with an up arrow
 * when expanded and a down arrow otherwise. Child rows are left to subclasses, which read the
 * public items, context and inflater fields from their own getChildView.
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
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;

import java.util.ArrayList;

/**
 * 带锁定标题的竞彩列表的Adapter
 */
public abstract class BaseBetAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.HeaderAdapter {
    /**
     * Created once in the constructor; setItems refills this same list instead of replacing it, so
     * a reference held by a subclass or holder stays current.
     */
    public ArrayList<KingJCLQMatchGroupInfo> items;
    public Context context;
    public LayoutInflater inflater;

    public BaseBetAdapter(Context context) {
        items = new ArrayList<KingJCLQMatchGroupInfo>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The adapter copies the caller's entries rather than keeping the caller's list, so later
     * edits to list do not reach the adapter until setItems is called again; a null list makes
     * addAll throw after the old items are already cleared.
     */
    public void setItems(ArrayList<KingJCLQMatchGroupInfo> list) {
        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    //返回组个数
    public int getGroupCount() {
        return items.size();
    }

    @Override
    //返回某组子级的个数
    public int getChildrenCount(int groupPos) {
        // Assumes groupPos is a valid index and that every group carries a non-null matchItems
        // list.
        items.get(groupPos).matchItems.size();
        return items.get(groupPos).matchItems.size();
    }

    @Override
    //返回某个组的数据
    public Object getGroup(int groupPos) {
        return items.get(groupPos);
    }

    @Override
    //返回某组某个子级的数据
    public Object getChild(int groupPos, int childPos) {
        return items.get(groupPos).matchItems.get(childPos);
    }

    @Override
    //返回组的ID
    public long getGroupId(int groupPos) {
        // The position itself is the group ID; child IDs below are positions too, so they are only
        // unique within one group.
        return groupPos;
    }

    @Override
    //返回组的某个子级的ID
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    //组和子级ID是否锁定,改变数据时保持原来的展开状态.
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        // On first use the header layout is inflated and its title and arrow views are cached in
        // the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(
                    R.layout.jczq_bet_match_item_header_layout, null);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        holder.titleText
                .setText(items.get(groupPosition).getTitle());
        // The arrow is set in both branches so a recycled header never keeps the arrow of the
        // group it showed before.
        if (isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.arrow_up);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The base class builds no child row; subclasses such as TotalPointsAdapter override this
        // with their own layout.
        return null;
    }

    @Override
    //子级是否可选中,如果需要设置子级点击响应事件,需要返回true
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Each call inflates a new header view; layout params are set by hand because inflating
        // with a null parent leaves the root without any.
        ViewGroup layout = (ViewGroup) inflater.inflate(
                R.layout.jczq_bet_match_item_header_layout, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupPosition,
                                         boolean isExpanded) {

        TextView textView = (TextView) headerView.findViewById(R.id.tv_title);
        // With null or empty data the header is left as it is; otherwise groupPosition must be a
        // valid index into items.
        if(items == null || items.size() == 0){

        }else{
            textView.setText(items.get(groupPosition)
                    .getTitle());
            ImageView imageView = (ImageView) headerView
                    .findViewById(R.id.iv_arrow);
            if (isExpanded) {
                imageView.setImageResource(R.drawable.arrow_up);
            } else {
                imageView.setImageResource(R.drawable.arrow_down);
            }
        }

    }

    /**
     * Caches the two header sub-views of one recycled group row.
     */
    class HeaderViewHolder {
        TextView titleText;
        ImageView arrowIcon;
    }

}
