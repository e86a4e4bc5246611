/*
 * Lists points-detail entries, one row per JifenItem, filling five text views cached in a
 * JifenViewHolder kept as the row's tag. setItems replaces the list and redraws, and a null list
 * gives zero rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JifenBean.JifenItem;

import java.util.ArrayList;

/**
 * 积分详情适配器
 */
public class JifenAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JifenItem> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public JifenAdapter(Context context, ArrayList<JifenItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null when no list is set; a position outside the list still throws.
     */
    public JifenItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JifenViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.king_user_jifen_detail_item, null);
            holder = new JifenViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_jifen_item_type);
            holder.typeBackView = (TextView) convertView.findViewById(R.id.tv_jifen_item_type_back);
            holder.lotteryView = (TextView) convertView.findViewById(R.id.tv_jifen_item_lottery);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_jifen_item_value);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_jifen_item_time);
            convertView.setTag(holder);
        } else {
            holder = (JifenViewHolder) convertView.getTag();
        }

        // getCount keeps position inside the list, so no null or range check is made here.
        JifenItem item = items.get(position);

        holder.typeView.setText(item.inout);
        // Reads as a suffix of the in/out type shown beside it, e.g. a showName of "abc" shows as
        // " - abc".
        holder.typeBackView.setText(" - " + item.showName);
        holder.lotteryView.setText(item.name);
        // A num of 20 shows as "20分".
        holder.valueView.setText(item.num + "分");
        holder.timeView.setText(item.createTime);

        return convertView;
    }

    class JifenViewHolder {
        public TextView typeView;
        public TextView typeBackView;
        public TextView lotteryView;
        public TextView valueView;
        public TextView timeView;
    }

    /**
     * Stores the passed list reference and tells the list view to redraw.
     */
    public void setItems(ArrayList<JifenItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
