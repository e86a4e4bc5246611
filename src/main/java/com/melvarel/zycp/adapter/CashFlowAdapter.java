/*
 * Supplies the rows of a fund-flow record list. The adapter is handed a list of
 * KingUserCashFlowAllMode; getView inflates or reuses a row and fills in an amount and a time from
 * the item at that position, and setCashFlows swaps the whole list and asks the list view to
 * redraw. getCount reports a null list as zero rows, but getCashFlow and getView index the list
 * directly, so they are only reached after getCount has reported rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 资金流水列表适配器
 */
public class CashFlowAdapter extends BaseAdapter {
    private Context context;// 上下文
    /**
     * The caller's list is kept by reference and is replaced as a whole by setCashFlows.
     */
    private ArrayList<KingUserCashFlowAllMode> cashFlows;// 数据

    public CashFlowAdapter(Context context, ArrayList<KingUserCashFlowAllMode> cashFlows) {
        this.context = context;
        this.cashFlows = cashFlows;
    }

    @Override
    public int getCount() {
        return cashFlows == null ? 0 : cashFlows.size();
    }

    @Override
    public Object getItem(int i) {
        return getCashFlow(i);
    }

    public KingUserCashFlowAllMode getCashFlow(int i) {
        return cashFlows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CashFlowViewHolder holder;
        // Only a freshly inflated row gets a holder built and tagged; a recycled row already
        // carries one, so the getTag read below works for both.
        if (view == null) {
            view = View.inflate(context, R.layout.appreciation_item, null);
            holder = new CashFlowViewHolder();
            holder.amountText = (TextView) view.findViewById(R.id.tv_money);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        }
        holder = (CashFlowViewHolder) view.getTag();
        KingUserCashFlowAllMode item = cashFlows.get(i);
        // The amount is shown with a yuan suffix, so a payMoney of 100 reads "100元".
        holder.amountText.setText(item.payMoney + "元");
        String timeStr = item.addTime;
        // Parsed and formatted with the same pattern, so the time is shown in yyyy-MM-dd HH:mm:ss
        // form. On a ParseException the time view shows the raw add time.
        SimpleDateFormat sf = new SimpleDateFormat();
        sf.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sf.parse(timeStr);
            String data = sf.format(d);
            holder.timeText.setText(data);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeText.setText(timeStr);
        }

        return view;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so getCount and getView run
     * again against the new data; passing null shows zero rows.
     */
    public void setCashFlows(ArrayList<KingUserCashFlowAllMode> modes) {
        cashFlows = modes;
        this.notifyDataSetChanged();
    }


    class CashFlowViewHolder {
        public TextView amountText;
        public TextView timeText;
    }
}
