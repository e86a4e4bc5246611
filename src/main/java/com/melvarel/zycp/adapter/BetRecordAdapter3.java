/*
 * Binds a list of bet records to ListView rows, inflating one item layout per new row and reusing
 * recycled rows through a view holder stored in the row's tag. A null list counts as zero rows,
 * and setRecords swaps the list and asks the view to redraw. Each row shows the lottery name with
 * its order type, a prize label whose text and colors depend on payment and win status, the stake,
 * the issue, the pay state and the purchase time.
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
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

/**
 * 购彩记录
 */
public class BetRecordAdapter3 extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<KingUserBetRecordMode> records;

	public BetRecordAdapter3(Context context, ArrayList<KingUserBetRecordMode> records) {
		this.records = records;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView, which index the list directly, are
		// never reached for it.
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

		BetRecordViewHolder holder;
		// Only a fresh row is inflated and searched for its six views; a recycled row reuses the
		// holder in its tag, so every view must be written on each call or it keeps another
		// record's values.
		if (convertView == null) {
			holder = new BetRecordViewHolder();
			convertView = inflater.inflate(R.layout.king_user_bet_record_item, null);
			holder.lotteryName = (TextView) convertView.findViewById(R.id.tv_user_bet_record_lottey_name);
			holder.winMoney = (TextView) convertView.findViewById(R.id.tv_user_bet_record_win_money);
			holder.betMoney = (TextView) convertView.findViewById(R.id.tv_user_bet_record_bet_money);
			holder.issue = (TextView) convertView.findViewById(R.id.tv_user_bet_issue);
			holder.state = (TextView) convertView.findViewById(R.id.tv_user_bet_state);
			holder.date = (TextView) convertView.findViewById(R.id.tv_user_bet_record_date);
			convertView.setTag(holder);

		} else {
			holder = (BetRecordViewHolder) convertView.getTag();
		}

		KingUserBetRecordMode mode = records.get(position);

		holder.lotteryName.setText(Lottery.getLotteryNameById(mode.lotType) + mode.getOrderType());
		holder.winMoney.setVisibility(View.VISIBLE);
		// Paid orders with pay state "2" get an empty label on white and skip the win-status
		// branches entirely.
		if ("yes".equals(mode.isOrderPay) && "2".equals(mode.payState)) {
			holder.winMoney.setText("");
			holder.winMoney.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			// winStatus "2" marks a win: returnFlag "0" shows the prize in white on red, taken
			// from realBonus when orderType is "1" and from bonus otherwise; any other returnFlag
			// shows the cancelled text in grey. equals is called on winStatus itself, so it must
			// not be null.
			if (mode.winStatus.equals("2")) {
				if ("0".equals(mode.returnFlag)) {
					if ("1".equals(mode.orderType)) {
						holder.winMoney.setText("中奖￥" + mode.realBonus);
					} else {
						holder.winMoney.setText("中奖￥" + mode.bonus);
					}
					holder.winMoney.setTextColor(Color.parseColor("#ffffff"));
					holder.winMoney.setBackgroundColor(Color.parseColor("#bc2238"));

				} else {
					holder.winMoney.setText("已撤单");
					holder.winMoney.setTextColor(Color.parseColor("#999999"));
					holder.winMoney.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			} else {
				holder.winMoney.setText(mode.getWinState());
				holder.winMoney.setTextColor(Color.parseColor("#999999"));
				holder.winMoney.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}

		holder.betMoney.setText(mode.buyMoney);
		holder.issue.setText(mode.issue + "期");
		// getResultPayState supplies the label at index 0 and, at index 1, a color string in a
		// form Color.parseColor accepts.
		holder.state.setText(mode.getResultPayState()[0]);
		holder.state.setTextColor(Color.parseColor(mode.getResultPayState()[1]));
		// Cuts the time at its last colon, so yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd HH:mm; a
		// time with no colon gives lastIndexOf -1 and substring throws.
		holder.date.setText(mode.buyTime.substring(0, mode.buyTime.lastIndexOf(":")));

		return convertView;
	}

	/**
	 * Replaces the backing list and notifies the view so getCount and getView read the new data.
	 */
	public void setRecords(ArrayList<KingUserBetRecordMode> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	/**
	 * Caches a row's views so findViewById runs once per inflated row rather than on every bind.
	 */
	class BetRecordViewHolder {

		private TextView lotteryName;
		private TextView winMoney;
		private TextView betMoney;
		private TextView issue;
		private TextView state;
		private TextView date;
	}
}
