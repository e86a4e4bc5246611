/*
 * Binds a list of menu items to one inflated row layout each, showing a title, an image and an
 * optional remark badge; rows are recycled through convertView, and each row is tagged with the
 * item it shows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;

import java.util.ArrayList;

public class HomeMenuAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<HomeV2DataInfo.BodyMenuItem> items;

    /**
     * Delegates to getItemAt, so both return the same list element.
     */
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public HomeMenuAdapter(Context context, ArrayList<HomeV2DataInfo.BodyMenuItem> items) {
        this.items = items;
        this.context = context;
        init();
    }

    private void init() {
        StringBuffer buffer = new StringBuffer();

    }

    @Override
    public int getCount() {
        // One row per list entry.
        return items.size();
    }

    public HomeV2DataInfo.BodyMenuItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set again below so no old item's
        // data remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_list_all_lottery, parent, false);
        }
        HomeV2DataInfo.BodyMenuItem homeLunboList = items.get(position);
        // The row carries its item as tag, so code holding only the view can find which item it
        // shows.
        convertView.setTag(homeLunboList);
        ImageView iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
        TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
        RelativeLayout iv_item_bonus = (RelativeLayout) convertView.findViewById(R.id.iv_item_bonus);
        TextView tv_red_indicate = (TextView) convertView.findViewById(R.id.tv_red_indicate);
        // Concatenating with "" shows "null" for a null title instead of failing.
        tv_item.setText("" + homeLunboList.title);
        ImageUtils.displayImage2(iv_item, homeLunboList.imageUrl);

        // The badge is hidden when isBlank reports the remark as blank or when it is only
        // whitespace; otherwise it shows the remark text.
        if (CommonUtils.isBlank(homeLunboList.remark) || homeLunboList.remark.trim().length() <= 0) {
            iv_item_bonus.setVisibility(View.GONE);
        } else {
            iv_item_bonus.setVisibility(View.VISIBLE);
            tv_red_indicate.setText(homeLunboList.remark);
        }

        return convertView;
    }
}
