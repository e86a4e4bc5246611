/*
 * Shows bulletin rows built from two static string lists in HomeDingTouBaoingBean: the first gives
 * each row's name and the second its secondary text, matched by position. Rows reuse the
 * forum_shuoshuo_item layout, hide its posts field, and get a fixed icon at positions 0, 1 and 2.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeDingTouBaoingBean;

import java.util.ArrayList;

public class HomeBulletinAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private ArrayList<String> contextList;
    private Context context;

    /**
     * Both lists are captured once here, so if the bean's static fields are later reassigned, this
     * adapter keeps the old lists. contextList needs at least as many entries as list, because
     * getView reads both at the same position.
     */
    public HomeBulletinAdapter(Context context) {
        this.context = context;
        this.list = HomeDingTouBaoingBean.list;
        this.contextList = HomeDingTouBaoingBean.ContextList;
    }

    @Override
    public int getCount() {
        // The row count follows the name list only; a null list yields an empty adapter.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated once, and its holder is stored as the tag; recycled views reuse
        // that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.forum_shuoshuo_item, null);
            BulletinViewHolder holder = new BulletinViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.forum_shuoshuo_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_name);
            holder.counts = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_counts);
            holder.posts = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_posts);
            convertView.setTag(holder);
        }
        BulletinViewHolder holder = (BulletinViewHolder) convertView.getTag();
        if (null != list) {
            holder.name.setText(list.get(position));
            holder.posts.setVisibility(View.GONE);
        }
        if (null != contextList) {
            // This local String named context shadows the Context field only inside this block;
            // the icon code below uses the field.
            String context = contextList.get(position);
            holder.counts.setText(context);
        }
        // Positions above 2 set no icon, so a recycled view keeps the icon from its earlier
        // position.
        if (position == 0) {
            holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dingbao_double));
        } else if (position == 1) {
            holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dingbao_daletou));
        } else if (position == 2) {
            holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dingbao_protect));
        }
        return convertView;
    }

    class BulletinViewHolder {
        ImageView icon;
        TextView name;
        TextView counts;
        TextView posts;
    }
}
