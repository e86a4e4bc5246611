/*
 * Shows the commission options of FaqiHemaiTichengBean entries in a list, each as its name
 * followed by a percent sign. Selected entries (isSeleck) get a red solid background and white
 * text, and the rest get a white background and dark text. The adapter keeps the caller's list by
 * reference, so flipping isSeleck on a bean and then calling notifyDataSetChanged restyles the
 * rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.FaqiHemaiTichengBean;

import java.util.ArrayList;

/**
 * description: 发起合买 提成适配器
 */

public class FaqiTichengAdapter extends BaseAdapter {
    private ArrayList<FaqiHemaiTichengBean> items;
    private Context context;
    private LayoutInflater inflater;

    public FaqiTichengAdapter(Context context, ArrayList<FaqiHemaiTichengBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for a position.
        return  items == null ? 0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflate and cache the single TextView only when there is no recycled view to reuse.
            convertView = inflater.inflate(R.layout.king_hemai_faqi_ticheng_item, null);
            viewHolder.nameText =  (TextView) convertView.findViewById(R.id.tv_hemai_faqi_ticheng_item);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FaqiHemaiTichengBean item = items.get(position);
        // Example: a bean with name "5" renders as "5%".
        viewHolder.nameText.setText(item.name + "%");
        // Background and text color are set in both branches so a recycled view carries no styling
        // from the item it showed before.
        if(item.isSeleck){
            viewHolder.nameText.setBackgroundResource(R.drawable.king_shape_red_solid);
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.nameText.setBackgroundResource(R.drawable.king_shape_white_solid);
            viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    public void setItems(ArrayList<FaqiHemaiTichengBean> items){
        // Stores the reference, not a copy, so caller and adapter share one list and later edits
        // by the caller show after the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the one TextView per row.
     */
    class ViewHolder {
        TextView nameText;
    }
}
