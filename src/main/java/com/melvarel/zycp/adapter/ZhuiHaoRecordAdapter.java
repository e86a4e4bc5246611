/*
 * Binds follow-up bet plans to list rows, with a recycled view holder kept in each row's tag. Each
 * row shows the lottery name, a percentage progress bar with its text, the prize when the plan has
 * won, the stake, the issue, an HTML-formatted state and a date. The formatting of these values
 * comes from the record's getters, and this adapter only places their results. The list may be
 * null, which gives zero rows, and setRecords swaps it and redraws.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserZhuiHaoListMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class ZhuiHaoRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<KingUserZhuiHaoListMode> records;
    @SuppressWarnings("unused")
    private Context context;

    public ZhuiHaoRecordAdapter(Context context,
                                ArrayList<KingUserZhuiHaoListMode> records) {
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

        ZhuiHaoRecordViewHolder holder;
        // Views are looked up only for a fresh row; a reused row returns its holder from the tag,
        // so each view is rewritten below.
        if (convertView == null) {
            holder = new ZhuiHaoRecordViewHolder();
            convertView = inflater.inflate(R.layout.king_user_zhuihao_record_item, null);
            holder.lotteryName = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_lottey_name);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_user_zhuihao_record_progress);
            holder.progressDetails = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_progress_details);
            holder.winMoney = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_bet_win_money);
            holder.betMoney = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_bet_money);
            holder.issue = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_issue);
            holder.state = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_state);
            holder.date = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_date);
            convertView.setTag(holder);

        } else {
            holder = (ZhuiHaoRecordViewHolder) convertView.getTag();
        }

        KingUserZhuiHaoListMode mode = records.get(position);

        holder.lotteryName.setText(Lottery.getLotteryNameById(mode.lotType));
        // A max of 100 makes the bar a percentage, and ProgressBar clamps any getProgressData
        // result outside 0 to 100.
        holder.progressBar.setMax(100); // 百分比
        int progressData = mode.getProgressData();
        holder.progressBar.setProgress(progressData); // 百分比
        holder.progressDetails.setText(mode.getProgressDetails());
        // Only winStatus "2" shows the prize; otherwise GONE removes the label and its space.
        // Calling equals on the literal lets a null winStatus fall to the hidden case.
        if ("2".equals(mode.winStatus)) {
            holder.winMoney.setVisibility(View.VISIBLE);
            holder.winMoney.setText(mode.getBonus());
        } else {
            holder.winMoney.setVisibility(View.GONE);
        }
        holder.betMoney.setText(mode.getLotMoney());
        holder.issue.setText(mode.lotIssue + "期");
        // getZhState returns HTML, which is parsed so its markup renders as styled text rather
        // than raw tags.
        holder.state.setText(Html.fromHtml(mode.getZhState()));
        holder.date.setText(mode.getData());

        return convertView;
    }

    /**
     * Replaces the backing list and notifies the view so that all rows are rebound from it.
     */
    public void setRecords(ArrayList<KingUserZhuiHaoListMode> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Caches the eight views of one row so findViewById runs only when the row is inflated.
     */
    class ZhuiHaoRecordViewHolder {
        TextView lotteryName;
        ProgressBar progressBar;
        TextView progressDetails;
        TextView winMoney;
        TextView betMoney;
        TextView issue;
        TextView state;
        TextView date;
    }
}
