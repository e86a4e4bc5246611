/*
 * Binds cash-flow entries to a two-sided row: each row holds a left and a right block, both filled
 * from the same record, and the record's inOut flag decides which one is visible. Recycled rows
 * keep their view holder in the tag, so view lookups happen only when a row is first inflated. The
 * left block shows the amount minus any coupon value with a minus sign, and the right block shows
 * the raw amount with a plus sign. Both show the pay name, the lottery name and a shortened
 * timestamp. The list is set once in the constructor and may be null, which yields no rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class CashFlowAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<KingUserCashFlowAllMode> records;
    @SuppressWarnings("unused")
    private Context context;

    public CashFlowAdapter2(Context context,
                            ArrayList<KingUserCashFlowAllMode> records) {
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

        CashFlowViewHolder holder;
        // The ten views are found once per inflated row; on reuse the holder comes back from the
        // tag, so every field below is written on each bind.
        if (convertView == null) {
            holder = new CashFlowViewHolder();
            convertView = inflater.inflate(R.layout.king_user_cash_flow_all_item, null);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.rl_user_cash_flow_all_left);
            holder.leftType = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_type);
            holder.leftMoney = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_money);
            holder.leftName = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_name);
            holder.leftTime = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_time);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.rl_user_cash_flow_all_right);
            holder.rightType = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_right_type);
            holder.rightMoney = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_right_money);
            holder.rightName = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_right_name);
            holder.rightTime = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_right_time);
            convertView.setTag(holder);
        } else {
            holder = (CashFlowViewHolder) convertView.getTag();
        }

        KingUserCashFlowAllMode mode = records.get(position);
        holder.leftType.setText(mode.payName);
        // payMoney is a string parsed by Double.valueOf, so a blank or non-numeric value throws
        // NumberFormatException; with payMoney "10" and coupons 2.0 the label reads "-￥8.0"
        // because the double is concatenated with its decimal part.
        double couponsMoney = mode.getCouponsMoney();
        holder.leftMoney.setText("-￥" + (Double.valueOf(mode.payMoney) - couponsMoney));

        String lotName = Lottery.getLotteryNameById(mode.lotType);
        holder.leftName.setText(lotName);

        String addTime = mode.addTime;
        // Drops everything up to the first dash and from the last colon on, so yyyy-MM-dd HH:mm:ss
        // becomes MM-dd HH:mm; a time with no colon makes substring throw.
        holder.leftTime.setText(addTime.substring(addTime.indexOf("-") + 1, addTime.lastIndexOf(":")));

        holder.rightType.setText(mode.payName);
        // Unlike the left block, the right block shows the payMoney string as given, with no
        // coupon subtracted.
        holder.rightMoney.setText("+￥" + mode.payMoney);
        holder.rightName.setText(lotName);
        holder.rightTime.setText(addTime.substring(addTime.indexOf("-") + 1, addTime.lastIndexOf(":")));

        // inOut "1" shows only the left (minus) block and any other value shows only the right
        // (plus) block. INVISIBLE keeps the hidden block's space, so the visible one stays on its
        // own side. Both branches set both layouts because a recycled row may carry the opposite
        // state, and inOut must not be null.
        if (mode.inOut.equals("1")) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Holds both blocks' layouts and text views for one row, created once per inflated row.
     */
    class CashFlowViewHolder {
        private LinearLayout leftLayout;
        private TextView leftType;
        private TextView leftMoney;
        private TextView leftName;
        private TextView leftTime;
        private LinearLayout rightLayout;
        private TextView rightType;
        private TextView rightMoney;
        private TextView rightName;
        private TextView rightTime;
    }
}
