/*
 * Shows the issues of one follow-up bet plan as striped rows and also acts as the list's item
 * click listener. Each row shows the issue, the prize when it is non-zero, the stake, the ticket
 * state and the draw number or a not-yet-drawn text. A click opens the scheme detail for that
 * issue's order code, passing jumpSource through, or shows a toast when the issue has no order
 * code. setRecords replaces the list and redraws it.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserZhuiHaoListDetailsMode.zhuiHaoItemDetails;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 追号记录
 */
public class ZhuiHaoDetailAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<zhuiHaoItemDetails> records;
	/**
	 * Passed unchanged to Navigator.openSchemeDetail when a row is clicked.
	 */
	private String jumpSource;

	public ZhuiHaoDetailAdapter(Context context, ArrayList<zhuiHaoItemDetails> records, String jumpSource) {
		this.records = records;
		this.context = context;
		this.jumpSource = jumpSource;
		inflater = LayoutInflater.from(context);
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

		ZhuiHaoDetailViewHolder holder;
		if (convertView == null) {
			holder = new ZhuiHaoDetailViewHolder();
			convertView = inflater.inflate(R.layout.king_user_zhuihao_details_item, null);
			holder.issue = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_qi_chi);
			holder.winMoney = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_win_money);
			holder.betMoney = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_bet_money);
			holder.state = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_state);
			holder.openAward = (TextView) convertView.findViewById(R.id.tv_user_zhuihao_open_award);
			convertView.setTag(holder);

		} else {
			holder = (ZhuiHaoDetailViewHolder) convertView.getTag();
		}

		zhuiHaoItemDetails details = records.get(position);
		holder.issue.setText(details.issue + "期");
		// Hides the prize label when bonus is blank or parses to zero; a non-blank, non-numeric
		// bonus makes Double.valueOf throw. The text is written in both cases.
		if (CommonUtils.isBlank(details.bonus) || Double.valueOf(details.bonus) == 0)
			holder.winMoney.setVisibility(View.GONE);
		else
			holder.winMoney.setVisibility(View.VISIBLE);
		holder.winMoney.setText("已中奖" + details.bonus + "元");
		// money is parsed and printed back as a double, so "2" shows as "2.0".
		holder.betMoney.setText(Double.valueOf(details.money) + "");
		holder.state.setText(details.getTicketState());

		// A blank draw number shows the not-yet-drawn text; otherwise the number follows the draw
		// label.
		if (CommonUtils.isBlank(details.awardNum)) {
			holder.openAward.setText("暂未开奖");
		} else {
			holder.openAward.setText("开奖" + details.awardNum);
		}

		// Even positions get a tinted background and odd positions white, which stripes the list.
		// Both cases are set because recycled rows carry the previous row's color.
		if (position % 2 == 0)
			convertView.setBackgroundColor(Color.parseColor("#F7F4EB"));
		else
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));

		return convertView;
	}

	public void setRecords(ArrayList<zhuiHaoItemDetails> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	class ZhuiHaoDetailViewHolder {

		TextView issue;
		TextView winMoney;
		TextView betMoney;
		TextView state;
		TextView openAward;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the parent, so it must be backed by this adapter's
		// zhuiHaoItemDetails or the cast fails.
		zhuiHaoItemDetails detailsMode = (zhuiHaoItemDetails) parent.getItemAtPosition(position);
		String orderCode = detailsMode.orderCode;
		// A blank order code means the issue has no order yet, so a toast says the issue is not on
		// sale or tracking has stopped. Otherwise the order's detail screen opens with the fixed
		// tag "from_normal_jump".
		if (CommonUtils.isBlank(orderCode)) {
			ToastUtil.showToast("当前期还未开售或已停追！");
		} else {
			Navigator.openSchemeDetail(context, orderCode, jumpSource, "from_normal_jump");
		}

	}
}
