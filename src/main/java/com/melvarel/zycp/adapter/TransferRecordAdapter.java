/*
 * Lists transfer records, one row per KingZhuanrangListMode. getView inflates the row layout only
 * when no recycled view is given and caches the looked-up views in a holder, then fills every
 * field from the record at that position on each call. setRecords swaps in a new list and asks the
 * list view to redraw.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingZhuanrangListMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class TransferRecordAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<KingZhuanrangListMode> records;
    private LayoutInflater inflater;

    public TransferRecordAdapter(Context context, ArrayList<KingZhuanrangListMode> records) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index into it directly.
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
        TransferRecordHolder holder;
        if (convertView == null) {
            holder = new TransferRecordHolder();
            convertView = inflater.inflate(R.layout.king_user_bet_record_item, null);
            holder.lotteryNameText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_lottey_name);
            holder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_win_money);
            holder.betMoneyText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_bet_money);
            holder.issueText = (TextView) convertView.findViewById(R.id.tv_user_bet_issue);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_user_bet_state);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_user_bet_record_date);
            convertView.setTag(holder);
        } else
            holder = (TransferRecordHolder) convertView.getTag();

        KingZhuanrangListMode record = records.get(position);
        holder.lotteryNameText.setText(Lottery.getLotteryNameById(record.lotType));

        // winStatus must not be null since equals is called on it; only "2" shows the winnings
        // label, built from margin.
        if(record.winStatus.equals("2")){//已中奖
            holder.winMoneyText.setVisibility(View.VISIBLE);
            // margin is parsed with Double.valueOf, which throws NumberFormatException on text
            // that is not a number.
            double money = Double.valueOf(record.margin).doubleValue();
            holder.winMoneyText.setText("中奖￥"+ DecimalUtil.format2(money));
            holder.winMoneyText.setTextColor(Color.parseColor("#ffffff"));
            holder.winMoneyText.setBackgroundColor(Color.parseColor("#bc2238"));
        }else{//未中奖
            // Hiding the label here matters for recycled rows that showed winnings for an earlier
            // record.
            holder.winMoneyText.setVisibility(View.GONE);
        }

        // transferMoney is parsed the same way, so it must also be numeric text.
        double betmoney = Double.valueOf(record.transferMoney).doubleValue();
        holder.betMoneyText.setText("￥"+ DecimalUtil.format2(betmoney));
        holder.issueText.setText(record.lotIssue+"期");
        // The status string is parsed as HTML, so markup in it styles the text instead of
        // appearing literally.
        holder.statusText.setText(Html.fromHtml(record.getTicketStatus()));
        holder.dateText.setText(record.transferTime);

        return convertView;
    }

    /**
     * The adapter keeps the given list itself, so later changes to that list show after the next
     * notifyDataSetChanged.
     */
    public void setRecords(ArrayList<KingZhuanrangListMode> records){
        this.records = records;
        notifyDataSetChanged();
    }

    class TransferRecordHolder {
        private TextView lotteryNameText;
        private TextView winMoneyText;
        private TextView betMoneyText;
        private TextView issueText;
        private TextView statusText;
        private TextView dateText;
    }
}
