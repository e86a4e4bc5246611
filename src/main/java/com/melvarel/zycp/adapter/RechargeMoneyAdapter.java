/*
 * Shows recharge amounts as tiles whose look depends on each item's isSelect flag. The adapter
 * holds no selection of its own, so a caller changes the highlight by updating the items and then
 * calling setData. Rows reuse their views through a holder kept in the view tag.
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
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;

import java.util.ArrayList;

public class RechargeMoneyAdapter extends BaseAdapter {
    private ArrayList<KingRechargeMoneyNumItemMode> moneyItems;
    private LayoutInflater inflater;
    private Context context;

    public RechargeMoneyAdapter(Context context,
                                ArrayList<KingRechargeMoneyNumItemMode> items) {
        moneyItems = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero tiles.
        return moneyItems == null ? 0 : moneyItems.size();
    }

    @Override
    public Object getItem(int i) {
        return moneyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeMoneyHolder holder;
        // The holder is created only for a new inflated view; recycled views return it from their
        // tag.
        if (convertView == null) {
            holder = new RechargeMoneyHolder();
            convertView = inflater.inflate(R.layout.king_recharge_confirm_money_item, null);
            holder.moneyText = (TextView) convertView.findViewById(R.id.zhifubaotitle);
            convertView.setTag(holder);
        } else {
            holder = (RechargeMoneyHolder) convertView.getTag();
        }
        KingRechargeMoneyNumItemMode item = moneyItems.get(position);
        // The amount is joined to a fixed suffix: a money value of 50 gives "50元".
        holder.moneyText.setText(item.money + "元");
        // Both branches set the text colour and the background, so a recycled tile never keeps the
        // other state's look.
        if (item.isSelect) {
            holder.moneyText.setTextColor(Color.parseColor("#bc2238"));
            holder.moneyText.setBackgroundResource(R.drawable.quick_lottery_selected);
        } else {
            holder.moneyText.setTextColor(Color.parseColor("#666666"));
            holder.moneyText.setBackgroundResource(R.drawable.btn_gray_bg);
        }
        return convertView;
    }

    /**
     * Swaps the list and redraws every tile; this is how a selection change becomes visible.
     */
    public void setData(ArrayList<KingRechargeMoneyNumItemMode> moneyItems) {
        this.moneyItems = moneyItems;
        notifyDataSetChanged();
    }

    /**
     * Caches the single amount text view of a tile.
     */
    public class RechargeMoneyHolder {
        public TextView moneyText;
    }
}
