/*
 * Backs an expandable list in which each group row shows one entry's number chip, current leak and
 * ycjl percentage, and each group has exactly one child: a line chart of its last ten leaks plus
 * its historical maximum. setGroups supplies the data, and until it is called the list is empty.
 * Tapping a chip flips that entry's isChecked flag in place, restyles the chip, and posts event 37
 * with the current checked list and the tab's tagValue. clearChecked resets every flag and
 * refreshes, so all chips redraw unchecked.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.LineChart02View;

import java.util.ArrayList;

/**
 * 11选5 遗漏
 */
public class Eleven5LeakAdapter extends BaseExpandableListAdapter {
    private Context context;

    private ArrayList<Eleven5GroupLeakItemInfo> groups;
    /**
     * Provides the tagValue sent with every selection event.
     */
    private TabItem tabItem;

    public Eleven5LeakAdapter(Context context, TabItem tabItem) {
        this.context = context;
        this.tabItem = tabItem;
    }

    @Override
    public int getGroupCount() {
        // groups stays null until setGroups, so the list shows zero groups rather than failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the chart view built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
        return false;
    }

    @Override
    public View getGroupView(int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Eleven5ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.eleven_five_group_leak_item, null);
            holder = new Eleven5ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Eleven5ViewHolder) convertView.getTag();
        }

        // Rebinding replaces holder.item, so the recycled chip's click listener toggles the entry
        // now shown, not the one the view was first built for.
        holder.bind(groups.get(childPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child is inflated fresh on every call and never reuses convertView; the chart goes
        // into a new RelativeLayout, centered, full width and 120dp high.
        View view = LayoutInflater.from(context).inflate(R.layout.eleven5_chart_view, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dipToPx(context,120));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout rl = new RelativeLayout(context);

        Eleven5GroupLeakItemInfo groupItem = groups.get(groupPosition);
        // The chart is added only for a non-null entry.
        if (groupItem != null) {
            // parseLeaks requires lastTenleak to hold at least ten comma-separated numbers.
            LineChart02View lineChart = new LineChart02View(context, parseLeaks(groupItem.lastTenleak), groupItem.averageLeak);
            rl.addView(lineChart, layoutParams);
            ((ViewGroup) view).addView(rl);
        }

        TextView tv_yilou_item_max = (TextView) view.findViewById(R.id.tv_yilou_item_max);
        tv_yilou_item_max.setText("历史最大 " + groups.get(groupPosition).maxleak);
        tv_yilou_item_max.setTextSize(10);

        view.setBackgroundColor(Color.parseColor("#ffffff"));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Keeps only the first ten values and ignores any extra. For example, "3,0,5,1,2,8,4,0,6,9,7"
     * yields ten doubles and drops the trailing 7. Fewer than ten values throws
     * ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
     */
    private ArrayList<Double> parseLeaks(String leakStr) {
        String[] s = leakStr.split(",");
        ArrayList<Double> leaks = new ArrayList<Double>();

        for (int i = 0; i < 10; i++) {
            leaks.add(new Double(s[i]));
        }
        return leaks;
    }

    /**
     * Stores the caller's list itself, so later toggles of isChecked change the caller's objects.
     */
    public void setGroups(ArrayList<Eleven5GroupLeakItemInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * One holder per recycled group view; item always points at the entry last passed to bind.
     */
    class Eleven5ViewHolder {
        LinearLayout betLayout;
        TextView betText;
        TextView leakText;
        TextView ycjlText;
        LinearLayout rightLayout;
        ImageView arrowImage;
        LinearLayout zstLayout;

        Eleven5GroupLeakItemInfo item;

        public Eleven5ViewHolder(View convertView) {
            betLayout = (LinearLayout) convertView.findViewById(R.id.ll_bet);
            betText = (TextView) convertView.findViewById(R.id.tv_bet);
            leakText = (TextView) convertView.findViewById(R.id.tv_leak);
            ycjlText = (TextView) convertView.findViewById(R.id.tv_ycjl);
            rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_right);
            arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            zstLayout = (LinearLayout) convertView.findViewById(R.id.ll_zst);

            betLayout.setOnClickListener(null);
            // Only the number chip reacts to taps; the surrounding betLayout has its listener
            // cleared just above.
            betText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.isChecked = !item.isChecked;
                    updateStyle(item);

                    // The event carries the full list of checked entries, so receivers need not
                    // track individual toggles.
                    EventPoster.postEvent(37, new Object[]{getCheckedItems(), tabItem.tagValue});
                }
            });
        }

        /**
         * Plain text is set first; updateStyle then overrides the chip text for filtered entries.
         */
        public void bind(Eleven5GroupLeakItemInfo item) {
            this.item = item;

            betText.setText(item.num);
            leakText.setText(item.currentleak);
            ycjlText.setText(item.ycjl + "%");

            updateStyle(item);
        }

        /**
         * 更改样式
         */
        public void updateStyle(Eleven5GroupLeakItemInfo item) {
            if (item.isChecked) {
                betText.setText(item.num);
                betText.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                betText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            } else {
                betText.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                if (item.isFilted) {
                    betText.setText(Html.fromHtml(item.filtedHtmlStr));
                } else {
                    betText.setText(item.num);
                    betText.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    /**
     * Returns a new list in groups order. It requires setGroups to have been called.
     */
    public ArrayList<Eleven5GroupLeakItemInfo> getCheckedItems() {
        ArrayList<Eleven5GroupLeakItemInfo> items = new ArrayList<Eleven5GroupLeakItemInfo>();
        for (Eleven5GroupLeakItemInfo item : groups) {
            if (item.isChecked) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 清空所有选择
     */
   public void clearChecked() {
        // Does nothing when no data has been set; otherwise the refresh rebinds every row, so each
        // chip redraws through updateStyle.
        if (groups != null) {
            for (Eleven5GroupLeakItemInfo item : groups) {
                item.isChecked = false;
            }
            notifyDataSetChanged();
        }
    }
}
