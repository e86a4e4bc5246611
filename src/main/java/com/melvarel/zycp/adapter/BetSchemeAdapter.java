/*
 * Lists bet schemes as rows, each showing a scheme's content as HTML next to a delete icon. Rows
 * come from the vector passed to the constructor. Deleting removes an entry from the list that
 * BetSchemeList.getInstance().retainCurrentSchemes() returns, then refreshes the list and posts an
 * event through EventPoster.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.util.EventPoster;

import java.util.Vector;

public class BetSchemeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private Vector<NumLotBetSchemeInfo> items;

	public BetSchemeAdapter(Context context, Vector<NumLotBetSchemeInfo> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null vector counts as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.king_lucky_pick_number_dialog_item,
					null);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_num_lot_bet_confirm_delete);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_num_lot_bet_confirm_bet_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NumLotBetSchemeInfo bean = items.get(position);

		// getShowContent() is parsed as HTML, so markup in the content is rendered as styled text.
		holder.contentText.setText(Html.fromHtml(bean.getShowContent()));
		/* 删除按钮监听事件 */
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BetSchemeList.getInstance().retainCurrentSchemes().remove(position);
				notifyDataSetChanged();
				EventPoster.postCode21("");
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView deleteIcon;
		TextView contentText;
	}
}
