/*
 * Lists chase records with a select icon per row and allows at most five rows to be selected. The
 * selected flag lives on each KingUserZhuiHaoListMode bean, so recycled rows take their icon from
 * the data. getView caches views in a holder, fills them from the record and attaches a click
 * listener bound to that record. The listener consults countSelected, which scans the whole list,
 * before flipping the flag, then redraws all rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserZhuiHaoListMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class ZhuiHaoRecordAdapter2 extends BaseAdapter{
    private Context context;
    private ArrayList<KingUserZhuiHaoListMode> zhuihaos;
    private LayoutInflater inflater;

    public ZhuiHaoRecordAdapter2(Context context, ArrayList<KingUserZhuiHaoListMode> zhuihaos) {
        this.zhuihaos = zhuihaos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index into it directly.
        return zhuihaos == null ? 0 : zhuihaos.size();
    }

    @Override
    public Object getItem(int position) {
        return zhuihaos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhuiHaoRecordHolder holder;
        if (convertView == null) {
            holder = new ZhuiHaoRecordHolder();
            convertView = inflater.inflate(R.layout.call_center_zhuihao_record_item, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_call_center_select_icon);
            holder.lotteryNameText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_lottey_name);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_user_zhuihao_record_progress);
            holder.progressDetailsText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_progress_details);
            holder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_bet_win_money);
            holder.betMoneyText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_bet_money);
            holder.issueText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_issue);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_state);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_record_date);
            convertView.setTag(holder);
        } else
            holder = (ZhuiHaoRecordHolder) convertView.getTag();

        final KingUserZhuiHaoListMode zhuihao = zhuihaos.get(position);
        holder.lotteryNameText.setText(Lottery.getLotteryNameById(zhuihao.lotType));
        // 设置最大进度
        holder.progressBar.setMax(100);
        // 设置进度
        int progressData = zhuihao.getProgressData();
        // With the maximum fixed at 100, getProgressData is read as a percentage; ProgressBar
        // clamps values outside 0 to 100.
        holder.progressBar.setProgress(progressData);
        holder.progressDetailsText.setText(zhuihao.getProgressDetails());

        // Comparing from the literal side stays false, with no exception, when winStatus is null.
        if("2".equals(zhuihao.winStatus)){
            holder.winMoneyText.setVisibility(View.VISIBLE);
            holder.winMoneyText.setText(zhuihao.getBonus());
        }else {
            holder.winMoneyText.setVisibility(View.GONE);
        }
        holder.betMoneyText.setText(zhuihao.getLotMoney());
        holder.issueText.setText(zhuihao.lotIssue+"期");
        holder.stateText.setText(Html.fromHtml(zhuihao.getZhState()));
        holder.dateText.setText(zhuihao.getData());

        // The icon is set on every bind so a recycled row shows this record's selection, not the
        // previous one's.
        if( zhuihao.isSelect){
            holder.selectIcon.setImageResource(R.drawable.call_center_item_select);
        }else {
            holder.selectIcon.setImageResource(R.drawable.call_center_item_default);
        }

        // A new listener is set on each bind, capturing this row's record, so taps on a recycled
        // icon affect the record now shown.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最多选中5条记录, 当选中数>=MAX,禁止选中
                int MAX =  5;
                //已经选择
                int count = ZhuiHaoRecordAdapter2.this.countSelected();
                // Selecting is blocked only when this record is unselected and five are already
                // selected; deselecting is always allowed, so with five selected, tapping a
                // selected row drops the count to four.
                if(!zhuihao.isSelect && count>=MAX){
                    ToastUtil.showToast("最多选择"+MAX+"个方案哦");
                }else {
                    zhuihao.isSelect = !zhuihao.isSelect;
                    // Every row is redrawn, which updates this icon through the isSelect check
                    // above.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * The given list replaces the old one, and its isSelect flags decide the icons and the
     * selection limit from now on.
     */
    public void setZhuihaos(ArrayList<KingUserZhuiHaoListMode> zhuihaos){
        this.zhuihaos = zhuihaos;
        notifyDataSetChanged();
    }

    /**
     * Counts every record with isSelect set; a null or empty list gives 0.
     */
    private int countSelected(){
        int count = 0;
        if(zhuihaos != null && zhuihaos.size()>0){
            for(int i=0; i<zhuihaos.size(); i++){
                if(zhuihaos.get(i).isSelect){
                    count++;
                }
            }
        }

        return count;
    }

    class ZhuiHaoRecordHolder {
        ImageView selectIcon;
        TextView lotteryNameText;
        ProgressBar progressBar;
        TextView progressDetailsText;
        TextView winMoneyText;
        TextView betMoneyText;
        TextView issueText;
        TextView stateText;
        TextView dateText;

    }
}
