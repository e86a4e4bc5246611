/*
 * Lists recharge methods. Each row shows an icon loaded from the item's iconUrl through
 * ImageUtils, plus its title, remark and description. Rows reuse their views through a holder kept
 * in the view tag, and setData swaps the list and redraws.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.util.ImageUtils;

import java.util.ArrayList;

public class RechargeListAdapter extends BaseAdapter {
    private ArrayList<KingRechargeListMode> items;
    private Context context;
    private LayoutInflater inflater;

    public RechargeListAdapter(Context context,
                               ArrayList<KingRechargeListMode> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView does not index into it.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeListHolder holder;
        // The holder is created only for a new inflated view; recycled views return it from their
        // tag.
        if (convertView == null) {
            holder = new RechargeListHolder();
            convertView = inflater.inflate(R.layout.king_recharge_select_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.alipay_img_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.zhifubaotitle);
            holder.remarkText = (TextView) convertView.findViewById(R.id.remark);
            holder.descText = (TextView) convertView.findViewById(R.id.textinfo_one);
            convertView.setTag(holder);
        } else {
            holder = (RechargeListHolder) convertView.getTag();
        }
        KingRechargeListMode item = items.get(position);
        // Each bind sets all four views, so a recycled row keeps nothing from its previous item.
        ImageUtils.displayImage2(holder.icon, item.iconUrl);
        holder.titleText.setText(item.title);
        holder.remarkText.setText(item.remark);
        holder.descText.setText(item.description);
        return convertView;
    }

    /**
     * Stores the list as given and redraws. Passing null empties the list through getCount.
     */
    public void setData(ArrayList<KingRechargeListMode> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and the three text views of one row.
     */
    class RechargeListHolder {
        ImageView icon;
        TextView titleText;
        TextView remarkText;
        TextView descText;
    }
}
