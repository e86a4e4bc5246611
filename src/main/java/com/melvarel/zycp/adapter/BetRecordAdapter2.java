/*
 * Lists a user's bet records, each row showing lottery name, win or cancel status, stake, issue,
 * ticket state and purchase time, plus a select icon. Selection lives on each record's isSelect
 * flag, so it survives row recycling and is read back on every bind. Tapping the icon flips that
 * flag and redraws the whole list, but refuses a sixth selection. setRecords swaps in a new list
 * and redraws, and getCount treats a null list as having no rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class BetRecordAdapter2 extends BaseAdapter {
    /**
     * Held by reference, not copied, so toggling isSelect in a row writes straight into the
     * caller's record objects.
     */
    private ArrayList<KingUserBetRecordMode> records;
    private Context context;
    private LayoutInflater inflater;

    public BetRecordAdapter2(Context context, ArrayList<KingUserBetRecordMode> records) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.call_center_bet_record_item, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_call_center_select_icon);
            holder.lotteryNameText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_lottey_name);
            holder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_win_money);
            holder.betMoneyText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_bet_money);
            holder.issueText = (TextView) convertView.findViewById(R.id.tv_user_bet_issue);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_user_bet_state);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        KingUserBetRecordMode record = records.get(position);
        holder.lotteryNameText.setText(Lottery.getLotteryNameById(record.lotType) + record.getOrderType());
        // Win status "2" shows an amount in white on red unless the order was cancelled
        // (returnFlag not "0"), which shows a grey cancel label instead; any other win status
        // shows the record's own win-state text in grey.
        if (record.winStatus.equals("2")) {
            holder.winMoneyText.setVisibility(View.VISIBLE);
            if ("0".equals(record.returnFlag)) {//是否为撤单
                // Order type "1" shows realBonus; every other order type shows bonus.
                if ("1".equals(record.orderType)) {
                    holder.winMoneyText.setText("中奖￥" + record.realBonus);
                } else {
                    holder.winMoneyText.setText("中奖￥" + record.bonus);
                }
                holder.winMoneyText.setTextColor(Color.parseColor("#ffffff"));
                holder.winMoneyText.setBackgroundColor(Color.parseColor("#bc2238"));
            } else {//已撤单
                holder.winMoneyText.setText("已撤单");
                holder.winMoneyText.setTextColor(Color.parseColor("#999999"));
                holder.winMoneyText.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            // Text color and background are set in every branch because a recycled row may still
            // carry the red style of a winning record.
            holder.winMoneyText.setVisibility(View.VISIBLE);
            holder.winMoneyText.setText(record.getWinState());
            holder.winMoneyText.setTextColor(Color.parseColor("#999999"));
            holder.winMoneyText.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.betMoneyText.setText(record.buyMoney);
        holder.issueText.setText(record.issue + "期");
        // Not cancelled: ticket status "3" gives a red failure label, anything else the ticket
        // state in green. Cancelled: status "4" still shows the ticket state, otherwise the
        // cancel-state text, both in grey.
        if ("0".equals(record.returnFlag)) {//没撤单
            if ("3".equals(record.ticketStatus)) {//出票失败
                holder.stateText.setText("出票失败");
                holder.stateText.setTextColor(Color.parseColor("#bc2238"));
            } else {
                holder.stateText.setText(" " + record.getTicketState());
                holder.stateText.setTextColor(Color.parseColor("#02ab26"));
            }
        } else {//撤单了
            if ("4".equals(record.ticketStatus)) {
                holder.stateText.setText(" " + record.getTicketState());
            } else {
                holder.stateText.setText(record.getreturnFlagState());
            }
            holder.stateText.setTextColor(Color.parseColor("#999999"));
        }
        if (record.isSelect) {
            holder.selectIcon.setImageResource(R.drawable.call_center_item_select);
        } else {
            holder.selectIcon.setImageResource(R.drawable.call_center_item_default);
        }
        // A new listener is set on every bind so it acts on this row's record, not the one the
        // recycled view showed before.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap counts across the whole list: with five records selected, tapping an
                // unselected one only shows a toast, while tapping a selected one still clears it
                // (5 becomes 4).
                int num = BetRecordAdapter2.this.countSelected();
                if (!record.isSelect && num >= 5) {
                    ToastUtil.showToast("最多选择5个方案哦");
                    return;
                }
                record.isSelect = !record.isSelect;
                // A full redraw is needed because getView picks the icon from isSelect.
                BetRecordAdapter2.this.notifyDataSetChanged();
            }
        });
        // Drops everything from the last colon on, so a time ending in "12:30:45" is shown as
        // "12:30".
        holder.dateText.setText(record.buyTime.substring(0, record.buyTime.lastIndexOf(":")));
        return convertView;
    }

    /**
     * Walks the full list on every tap; returns 0 for a null or empty list.
     */
    private int countSelected() {
        int num = 0;
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).isSelect) {
                    num += 1;
                }
            }
        }
        return num;
    }

    /**
     * 设置数据
     */
    public void setRecords(ArrayList<KingUserBetRecordMode> records) {
        // The list is replaced by reference; passing null leaves the adapter with no rows.
        this.records = records;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView selectIcon;
        private TextView lotteryNameText, winMoneyText, betMoneyText, issueText, stateText, dateText;
    }
}
