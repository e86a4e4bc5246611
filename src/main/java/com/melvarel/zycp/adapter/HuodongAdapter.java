/*
 * Shows home-page activity entries as rows with a picture, a title and a date range, plus a dimmed
 * cover and an end badge for ended entries. setItems moves every entry with state 2 behind the
 * rest before storing the list, so ended activities come last. getView then styles each row by its
 * state.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeHuodongBean;
import com.melvarel.zycp.util.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 首页活动区间列表
 */
public class HuodongAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HomeHuodongBean> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public HuodongAdapter(Context context, ArrayList<HomeHuodongBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, or NullPointerException
     * when no list is set; getItem simply forwards here.
     */
    public HomeHuodongBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HuodongViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_huodong_list_new, null);
            holder = new HuodongViewHolder();
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_huodong_picture);
            holder.coverView = convertView.findViewById(R.id.iv_huodong_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_huodong_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_huodong_content);
            holder.endBadgeView = (ImageView) convertView.findViewById(R.id.iv_huodong_end);
            convertView.setTag(holder);
        } else {
            holder = (HuodongViewHolder) convertView.getTag();
        }

        HomeHuodongBean item = items.get(position);
        ImageUtils.displayImage2(holder.pictureView, item.mapAddress);
        holder.titleView.setText(item.activityTitle);

        // Both times are parsed and formatted again with "yyyy-MM-dd". parse reads only the
        // leading part it needs, so text after the date, such as a time of day, is cut back to the
        // date alone.
        String startTime = item.stTime;
        String endTime = item.enTime;
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd");
        try {
            Date beginTime = formatter.parse(startTime);
            Date enTime = formatter.parse(endTime);
            String start = formatter.format(beginTime).toString();
            String end = formatter.format(enTime).toString();
            holder.contentView.setText("活动时间：" + start + " ~ " + end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int state = item.state;
        // Only 1 and 2 are handled: state 1 hides the cover and badge, and state 2 shows both.
        if (state == 1) {
            holder.coverView.setVisibility(View.INVISIBLE);
            holder.endBadgeView.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            holder.coverView.setVisibility(View.VISIBLE);
            // 204 of 255 makes the cover background about 80% opaque.
            holder.coverView.getBackground().setAlpha(204);
            holder.endBadgeView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class HuodongViewHolder {
        public ImageView pictureView;
        public View coverView;
        public TextView titleView;
        public TextView contentView;
        public ImageView endBadgeView;
    }

    public void setItems(ArrayList<HomeHuodongBean> items) {
        // A null list is stored as is and gives zero rows.
        if (items != null) {
            // 状态为2的活动按原顺序移到列表末尾
            ArrayList<HomeHuodongBean> ended = new ArrayList<HomeHuodongBean>();
            for (int i = 0; i < items.size(); i++) {
                HomeHuodongBean p = items.get(i);
                if (p.state == 2) {
                    // Removing shifts the next element into index i, so i-- makes the loop read
                    // that index again. For example, states 2,1,2,1 end as 1,1,2,2, with each
                    // group in its old order. The passed list itself is reordered.
                    items.remove(i);
                    ended.add(p);
                    i--;
                }
            }
            items.addAll(ended);
        }
        this.items = items;
        notifyDataSetChanged();
    }
}
