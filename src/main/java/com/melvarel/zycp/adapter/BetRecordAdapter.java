/*
 * Shows a list of points-bet records, one row per JfrecordInfo, in a reused row layout whose child
 * views are cached in a BetRecordViewHolder kept as the row's tag. The game type fixed at
 * construction picks how the name and issue columns read. Each record's winStatus picks the result
 * styling. setRecords swaps the list and asks the list view to redraw, and a null list gives zero
 * rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JfBetRecordBean.JfrecordInfo;

import java.util.ArrayList;

/**
 * 积分投注记录适配器
 */
public class BetRecordAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JfrecordInfo> records;
    /**
     * Compared with "zc" on every row; any other value makes the row show the record's own
     * lotName.
     */
    private String gameType;

    public BetRecordAdapter(Context context, ArrayList<JfrecordInfo> records, String gameType) {
        this.context = context;
        this.records = records;
        this.gameType = gameType;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BetRecordViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.king_user_bet_record_item, null);
            holder = new BetRecordViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_bet_record_lottey_name);
            holder.winView = (TextView) convertView.findViewById(R.id.tv_user_bet_record_win_money);
            holder.betView = (TextView) convertView.findViewById(R.id.tv_user_bet_record_bet_money);
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_user_bet_issue);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_user_bet_state);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_user_bet_record_date);
            convertView.setTag(holder);
        } else {
            holder = (BetRecordViewHolder) convertView.getTag();
        }

        //隐藏状态
        holder.stateView.setVisibility(View.GONE);

        if (records != null) {
            JfrecordInfo record = records.get(position);
            // For "zc" the name is a fixed league title and issue 5 reads "第5轮"; otherwise issue 5
            // reads "5期" beside the record's lotName.
            if (gameType.equals("zc")) {
                holder.nameView.setText("中超联赛");
                holder.issueView.setText("第" + record.issue + "轮");
            } else {
                holder.nameView.setText(record.lotName);
                holder.issueView.setText(record.issue + "期");
            }
            holder.dateView.setText(record.buyTime);

            // winStatus arrives as text; a value that is not an integer makes parseInt throw
            // NumberFormatException out of getView.
            int state = Integer.parseInt(record.winStatus);

            // 0 (not yet drawn) and 1 (lost) share black-on-white styling and show the stake, e.g.
            // buyMoney 100 as "100积分"; 2 (won) switches to white on red, hides the stake view and
            // puts the bonus in the result view instead.
            if (state == 0) {
                holder.winView.setText("暂未开奖");
                holder.winView.setTextColor(Color.parseColor("#000000"));
                holder.winView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.betView.setText(record.buyMoney + "积分");
                holder.betView.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                holder.winView.setText("未中奖");
                holder.winView.setTextColor(Color.parseColor("#000000"));
                holder.winView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.betView.setText(record.buyMoney + "积分");
                holder.betView.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                holder.winView.setTextColor(Color.parseColor("#ffffff"));
                holder.winView.setBackgroundColor(Color.parseColor("#bc2238"));
                holder.betView.setVisibility(View.GONE);
                holder.winView.setText("中奖" + record.bonus + "积分");
            }
        }

        return convertView;
    }

    class BetRecordViewHolder {
        TextView nameView;
        TextView issueView;
        TextView stateView;
        TextView dateView;
        TextView winView;
        TextView betView;
    }

    /**
     * Stores the passed list reference itself, so the adapter reads whatever that list holds at
     * the next redraw.
     */
    public void setRecords(ArrayList<JfrecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }
}
