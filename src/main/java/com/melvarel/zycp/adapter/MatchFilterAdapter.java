/*
 * Feeds an expandable list of filter tag groups. Each group row shows its name and, when it has
 * tags, the names of its selected tags; each child row shows one tag with its side label, match
 * count and selection mark. Both row types reuse inflated views through a holder kept in the view
 * tag, and the holders read straight from the shared groups list by position. setGroups swaps in a
 * new list and redraws, so selection changes made on the tag objects appear in both the child rows
 * and the group summaries after a refresh.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;

import java.util.ArrayList;

public class MatchFilterAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Backing list read by position in every count, getter and holder. It is the caller's list
     * itself, not a copy.
     */
    private ArrayList<MatchFiltTagGroupInfo> groups = new ArrayList<>();

    public MatchFilterAdapter(Context context, ArrayList<MatchFiltTagGroupInfo> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry reports zero children; otherwise its tagList size is read directly.
        MatchFiltTagGroupInfo group = groups.get(groupPosition);
        return group == null ? 0 : group.tagList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).tagList.get(childPosition);
    }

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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FilterGroupHolder holder = null;
        // Child views are looked up once, for a newly inflated row. A recycled row gets its holder
        // back from the tag, so bind must reset every view state it touches.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.match_filt_title_layout, null);
            holder = new FilterGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.selectedView = (TextView) convertView.findViewById(R.id.tv_select_content);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(holder);
        } else {
            holder = (FilterGroupHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so the row always reflects the current
        // group and expand state.
        holder.bind(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FilterChildHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.match_filt_child_layout, null);
            holder = new FilterChildHolder();
            holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
            holder.tagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            holder.matchCount = (TextView) convertView.findViewById(R.id.tv_matchCount);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (FilterChildHolder) convertView.getTag();
        }

        holder.bind(groupPosition, childPosition, isLastChild);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * update adapter data
     */
    public void setGroups(ArrayList<MatchFiltTagGroupInfo> groups) {
        // Replaces the list reference and redraws; a null list shows as empty because
        // getGroupCount checks for it.
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Holds the group row views; bind is called from every getGroupView and reads the adapter's
     * current groups.
     */
    class FilterGroupHolder {
        TextView titleView;
        TextView selectedView;
        ImageView arrowView;

        public void bind(int groupPosition, boolean isExpanded) {
            MatchFiltTagGroupInfo group = groups.get(groupPosition);
            String title = group.name;
            // A group without tags has no children to expand, so it shows its name with its match
            // count in brackets and hides both the arrow and the selection summary.
            if (group.tagList == null || group.tagList.size() == 0) {
                titleView.setText(title + "[" + group.matchCount + "场]");
                arrowView.setVisibility(View.GONE);
                selectedView.setVisibility(View.GONE);
            } else {
                // Groups with tags show the plain name, the selected tag names and an arrow. Both
                // views are set back to VISIBLE because a recycled row may have hidden them.
                String selectedstr = getSelectedNames(group.tagList);
                titleView.setText(title);
                selectedView.setText(selectedstr);
                selectedView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);

                // The arrow points up while expanded and down while collapsed.
                if (isExpanded) {
                    arrowView.setImageResource(R.drawable.jczq_hunhe_dialog_up);
                } else {
                    arrowView.setImageResource(R.drawable.jczq_hunhe_dialog_down);
                }
            }
        }

        /**
         * 获取用户所有选择tag名
         */
        private String getSelectedNames(ArrayList<MatchFiltTagInfo> list) {
            StringBuffer tags = new StringBuffer();

            // A null or empty list gives an empty string, which leaves the summary blank.
            if (list == null || list.size() <= 0) {
                return tags.toString();
            }

            for (MatchFiltTagInfo mematchTagInfo : list) {
                if (mematchTagInfo.isSelected) {
                    // The separator goes only between names: with tags A and C selected and B not,
                    // the result is "A ,C".
                    if (tags.length() > 0)
                        tags.append(" ,");
                    tags.append(mematchTagInfo.name);
                }
            }

            return tags.toString();
        }
    }

    /**
     * Holds the child row views and paints one tag, found by group and child position.
     */
    class FilterChildHolder {
        TextView leftText;
        TextView tagName;
        TextView matchCount;
        ImageView selectIcon;

        public void bind(int groupPosition, int childPosition, boolean isLastChild) {
            MatchFiltTagInfo tagInfo = groups.get(groupPosition).tagList.get(childPosition);

            // Tags with their own background show it behind their left label. Date tags get grey
            // text; all other tags get white.
            if (tagInfo.tagBackground != null) {
                leftText.setBackgroundDrawable(tagInfo.tagBackground);
                leftText.setText(tagInfo.leftText);

                if (tagInfo.tagType.equals(MatchFiltTagInfo.TYPE_MATCH_DATE)) {
                    //日期背景为灰色字体
                    leftText.setTextColor(Color.parseColor("#686868"));
                } else {
                    //其他的则为白色
                    leftText.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                // Without a background the label falls back to a solid colour with empty text,
                // clearing text left over from a recycled row.
                leftText.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ba0000")));
                leftText.setText("");
            }
            // Centring is applied on every bind, whichever branch ran above.
            leftText.setGravity(Gravity.CENTER);

            tagName.setText(tagInfo.name);
            matchCount.setText("[" + tagInfo.matchCount + "场]");

            // The tick shows only for selected tags. Otherwise it is set to GONE, so it takes no
            // space.
            if (tagInfo.isSelected) {
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
            }
        }
    }
}
