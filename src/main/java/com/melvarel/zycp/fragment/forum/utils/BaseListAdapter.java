package com.melvarel.zycp.fragment.forum.utils;

import android.content.Context;
import android.view.View;

import com.melvarel.zycp.base.ViewHolder;

import java.util.List;

/**
 * List adapter that hands each row to convert() through a ListItemHolder.
 */
public abstract class BaseListAdapter<T> extends com.melvarel.zycp.base.BaseListAdapter<T> {

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        super(context, layoutRes, items);
    }

    @Override
    public void bindItem(int position, View convertView, ViewHolder holder, T bean) {
        convert(new ListItemHolder(holder), bean);
    }

    public abstract void convert(ListItemHolder holder, T item);
}
