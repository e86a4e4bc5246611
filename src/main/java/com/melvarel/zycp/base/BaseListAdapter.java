/*
 * Maps a list of items to rows of one layout. getView obtains a ViewHolder for each row, reusing
 * the one tagged on a recycled view. It then hands the row, holder and item to the subclass's
 * bindItem.
 */
package com.melvarel.zycp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的通用类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    private int layoutRes;

    public BaseListAdapter(Context context, int layoutRes, List<T> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public void setItems(List<T> items) {
        // The list is stored by reference. Later changes to it show only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(convertView, parent);
        // bindItem must set every view it touches, because a recycled row still shows the previous
        // item's values.
        bindItem(position, holder.getRootView(), holder, getItem(position));

        return holder.getRootView();
    }

    public ViewHolder obtainHolder(View convertView, ViewGroup parent) {
        return ViewHolder.getOrCreate(context, convertView, parent, layoutRes);
    }

    public abstract void bindItem(int position, View convertView, ViewHolder holder, T bean);
}
