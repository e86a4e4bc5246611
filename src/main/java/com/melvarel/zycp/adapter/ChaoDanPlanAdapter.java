/*
 * Lists copy-order plans. Each row shows the order money, the follower count, a second money
 * figure, and the deadline after the lottery name. A status area below depends on comparing the
 * server time with the plan's end time. The lottery id is fixed at construction, but the server
 * time is set only by updatePlans, so the time comparison is skipped until that call. getView
 * binds each row through ViewHolder.bind and wires a click that opens the plan's order detail.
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
import com.melvarel.zycp.bean.ChaoDanFaDanPersonFangAnListBean;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 描述:发起的方案/好友的方案
 */
public class ChaoDanPlanAdapter extends BaseAdapter{
    private ArrayList<ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList> plans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Used only to look up the lottery name shown before the deadline.
     */
    private String lotteryId ;
    /**
     * Holds the current server time string given to updatePlans. bind parses it with
     * CommonUtils.parseTimestamp and compares it with the numeric endTime to decide whether the
     * plan has closed.
     */
    private String serverTime ;

    public ChaoDanPlanAdapter(String lotteryId,ArrayList<ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList> plans, Context context) {
        this.plans = plans;
        this.context = context;
        this.lotteryId = lotteryId ;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still expect a non-null list.
        return plans == null?0:plans.size();
    }

    @Override
    public Object getItem(int i) {
        return plans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
       ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_zhanji_chao_dan_person_center,null);

            viewHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_chao_dan_money_zg_person_center);
            viewHolder.peopleText = (TextView) convertView.findViewById(R.id.tv_chao_dan_people_person_center);
            viewHolder.qtMoneyText = (TextView) convertView.findViewById(R.id.tv_chao_dan_money_qt_person_center);
            viewHolder.endTimeText = (TextView) convertView.findViewById(R.id.tv_chao_dan_time_jiezhi_person_center);
            viewHolder.actionText = (TextView) convertView.findViewById(R.id.tv_chao_dan_atonce_person_center);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_zhanji_chao_dan);
            viewHolder.winLayout = (RelativeLayout) convertView.findViewById(R.id.rl_chaodan_zhongjiang_zhang);
            viewHolder.winIcon = (ImageView) convertView.findViewById(R.id.iv_chao_dan_weizhongjiang_zhang);
            viewHolder.winMoneyText = (TextView) convertView.findViewById(R.id.tv_chao_dan_zhongjiang_money);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(plans.get(position));
        // A new listener is attached on every bind because the view may have been recycled from
        // another position. The listener reads plans when clicked, so it opens the order at that
        // index in whichever list is current then.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openOrderDetail(context,plans.get(position).orderCode);
            }
        });

        return convertView;
    }

    public void updatePlans(ArrayList<ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList> plans,String serverTime) {
        this.plans = plans;
       this.serverTime = serverTime ;
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView moneyText;
        TextView peopleText;
        TextView qtMoneyText;
        TextView endTimeText;
        TextView actionText;//立即抄单
        ImageView winIcon;
        RelativeLayout itemLayout;
        RelativeLayout winLayout;//中奖
        TextView winMoneyText;

        public void bind(ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList list){
            // Values are shown as received, with unit suffixes added. For example, orderMoney
            // "200" and gdNum "3" display as "200元" and "3人".
            moneyText.setText(list.orderMoney+"元");
            peopleText.setText(list.gdNum+"人");
            qtMoneyText.setText("   "+list.qtMoney+"元");
            // When endTime is not blank it must be a numeric string, or Long.parseLong throws
            // NumberFormatException.
            if (!CommonUtils.isBlank(list.endTime)){
                endTimeText.setText(Lottery.getLotteryNameById(lotteryId)+"  "+CommonUtils.formatShortDateTime(Long.parseLong(list.endTime))+" "+"截止");
                // With a blank serverTime none of the three status views is changed in this
                // branch.
                if (!CommonUtils.isBlank(serverTime)) {
                    // If the server time parses to 1500 and endTime is "1000", the plan has
                    // closed: the copy button is hidden and winState picks the stamp. A server
                    // time of 900 would take the still-open branch below.
                    if (CommonUtils.parseTimestamp(serverTime) > Long.parseLong(list.endTime)){
                        actionText.setVisibility(View.GONE);
                        if("1".equals(list.winState)){
                            //未中奖
                            winIcon.setVisibility(View.VISIBLE);
                            // winState "1" shows only the not-won icon.
                            winLayout.setVisibility(View.GONE);
                        }else if("2".equals(list.winState)){
                            //已中奖
                            winLayout.setVisibility(View.VISIBLE);
                            // winState "2" shows the win layout with magin as the amount.
                            winMoneyText.setText(list.magin);
                            winIcon.setVisibility(View.GONE);
                        }else if("0".equals(list.winState)){
                            // winState "0" brings the action text back with the king_shape_cd_wkj
                            // background. Any other winState leaves the icon and win layout as
                            // they were.
                            winIcon.setVisibility(View.GONE);
                            winLayout.setVisibility(View.GONE);
                            actionText.setVisibility(View.VISIBLE);
                            actionText.setBackgroundResource(R.drawable.king_shape_cd_wkj);
                        }

                    }else{
                        // Before the deadline both stamps are hidden and the copy button shows
                        // with the shape_chao_dan_ljcd background.
                        winIcon.setVisibility(View.GONE);
                        winLayout.setVisibility(View.GONE);
                        actionText.setVisibility(View.VISIBLE);
                        actionText.setBackgroundResource(R.drawable.shape_chao_dan_ljcd);

                    }

                }

            }else{
                // Without an end time the deadline text is not set, and all three status views are
                // hidden.
                winIcon.setVisibility(View.GONE);
                winLayout.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
            }

        }
    }
}
