/*
 * Lists cash-flow records in single-block rows, and the type passed to the constructor decides
 * what the type and name columns show. Type 1 renders withdrawal orders with a status colored by
 * getState, while any other type renders the pay name and the lottery name. Every row shows the
 * amount less coupons and the time without seconds. setRecords replaces the list and redraws it.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class CashFlowDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<KingUserCashFlowAllMode> records;
	/**
	 * The value 1 selects the withdrawal rendering; it is fixed for the adapter's lifetime.
	 */
	private int type;

	public CashFlowDetailAdapter(Context context, ArrayList<KingUserCashFlowAllMode> records, int type) {
		this.records = records;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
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

		CashFlowDetailViewHolder holder;
		if (convertView == null) {
			holder = new CashFlowDetailViewHolder();
			convertView = inflater.inflate(R.layout.king_user_cash_flow_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_type);
			holder.money = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_money);
			holder.name = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_user_cash_flow_all_item_left_time);
			convertView.setTag(holder);
		} else {
			holder = (CashFlowDetailViewHolder) convertView.getTag();
		}

		KingUserCashFlowAllMode mode = records.get(position);

		// Takes characters 2 through 10 of payCode as a nine-character order code, so payCode
		// needs at least 11 characters or substring throws.
		String code = mode.payCode.substring(2, 11);
		double couponsMoney = mode.getCouponsMoney();
		// The amount is payMoney parsed as a double minus the coupon value, for example "10" with
		// coupons 2.0 shows "￥8.0".
		holder.money.setText("￥" + (Double.valueOf(mode.payMoney) - couponsMoney));

		if (type == 1) {
			holder.type.setText("提现订单" + code);
			String getState = mode.getState;
			// When a state is present, "4" shows getDrawCashState's text in red, "3" shows it in
			// green, and any other state shows the bank-processing text in green. An empty or null
			// state sets an empty name.
			if (!TextUtils.isEmpty(getState)) {
				if (getState.equals("4")) {
					holder.name.setText(mode.getDrawCashState());
					holder.name.setTextColor(Color.parseColor("#c13044"));
				} else if (getState.equals("3")) {
					holder.name.setText(mode.getDrawCashState());
					holder.name.setTextColor(Color.parseColor("#6cbc3e"));
				} else {
					holder.name.setText("银行处理中");
					holder.name.setTextColor(Color.parseColor("#6cbc3e"));
				}
			} else {
				holder.name.setText("");
			}
		} else {
			// Non-withdrawal rows use the pay name and the lottery name looked up from lotType.
			holder.type.setText(mode.payName);
			String lotName = Lottery.getLotteryNameById(mode.lotType);
			holder.name.setText(lotName);

		}

		String addTime = mode.addTime;
		// Keeps the date and the hours and minutes, cutting at the last colon; a time with no
		// colon makes substring throw.
		String time = addTime.substring(0, addTime.lastIndexOf(":"));
		holder.time.setText(time);

		return convertView;
	}

	public void setRecords(ArrayList<KingUserCashFlowAllMode> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	class CashFlowDetailViewHolder {

		private TextView type;
		private TextView money;
		private TextView name;
		private TextView time;

	}
}
