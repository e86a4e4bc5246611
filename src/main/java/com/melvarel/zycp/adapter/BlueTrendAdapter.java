/*
 * Fills a trend list whose rows each show an issue label and sixteen number cells, with one row
 * per record in SsqZstDataInfo.datas and four summary rows appended when isShowTj is set. getView
 * builds or reuses a row. It then sends record rows and summary rows (through fillStatRow) to
 * fillCells, which splits a comma-separated string across the cells and lets setCellText style
 * each value. Every newly inflated row attaches a ScrollSync to the shared horizontal scroll view,
 * so the row's own MyHScrollView follows that view's scroll position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

/**
 * 描述：蓝球遗漏走势图listview adapter
 * 
 * 
 */
public class BlueTrendAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Read afresh by getCount, getView and setCellText on every call; a null value gives an empty
	 * list and leaves bound rows untouched.
	 */
	private SsqZstDataInfo data;
	/**
	 * Cast to MyHScrollView when a row is created, so the caller must pass that subclass or the
	 * cast throws ClassCastException.
	 */
	private HorizontalScrollView scrollView;

	public BlueTrendAdapter(FragmentActivity context,
			HorizontalScrollView scrollView, SsqZstDataInfo data) {
		this.context = context;
		this.scrollView = scrollView;
		this.data = data;
	}

	@Override
	public int getCount() {
		if (null != data) {
			// Summary rows follow the records; for example, 30 records give 34 rows, with
			// positions 30 to 33 being the summary rows.
			if (data.isShowTj) {
				return data.datas.size() + 4;
			}
			return data.datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound straight from data by position, so no item object or stable id is
		// offered.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.ssq_lqzs_item, null);
			// Only a freshly inflated row registers its ScrollSync on the shared scroll view; a
			// recycled row skips this branch because its listener was added when it was first
			// created.
			holder = new ViewHolder();

			holder.headScroll = (MyHScrollView) convertView
					.findViewById(R.id.ssq_lqzs_head_sv);
			holder.issue = (TextView) convertView
					.findViewById(R.id.tv_hqzs_qici);
			holder.num1 = (TextView) convertView.findViewById(R.id.tv_hqzs1);
			holder.num2 = (TextView) convertView.findViewById(R.id.tv_hqzs2);
			holder.num3 = (TextView) convertView.findViewById(R.id.tv_hqzs3);
			holder.num4 = (TextView) convertView.findViewById(R.id.tv_hqzs4);
			holder.num5 = (TextView) convertView.findViewById(R.id.tv_hqzs5);
			holder.num6 = (TextView) convertView.findViewById(R.id.tv_hqzs6);
			holder.num7 = (TextView) convertView.findViewById(R.id.tv_hqzs7);
			holder.num8 = (TextView) convertView.findViewById(R.id.tv_hqzs8);
			holder.num9 = (TextView) convertView.findViewById(R.id.tv_hqzs9);
			holder.num10 = (TextView) convertView.findViewById(R.id.tv_hqzs10);
			holder.num11 = (TextView) convertView.findViewById(R.id.tv_hqzs11);
			holder.num12 = (TextView) convertView.findViewById(R.id.tv_hqzs12);
			holder.num13 = (TextView) convertView.findViewById(R.id.tv_hqzs13);
			holder.num14 = (TextView) convertView.findViewById(R.id.tv_hqzs14);
			holder.num15 = (TextView) convertView.findViewById(R.id.tv_hqzs15);
			holder.num16 = (TextView) convertView.findViewById(R.id.tv_hqzs16);
			((MyHScrollView) scrollView).addOnScrollChangedListener(new ScrollSync(holder.headScroll));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (null != data) {
			final ArrayList<SsqZstDataInfo.ZsItemInfo> newData = data.datas;
			if (data.isShowTj) {
				// Any position past the last record index is a summary row; with 30 records,
				// position 30 is the first one.
				if (position > newData.size() - 1) {
					fillStatRow(data, holder, position);
				} else {
					final SsqZstDataInfo.ZsItemInfo item = newData.get(position);
					// Only the last three characters of the issue are shown, so "18045" becomes
					// "045期"; an issue shorter than three characters makes substring throw.
					String period = item.issue.substring(
							item.issue.length() - 3, item.issue.length());
					holder.issue.setText(period + "期");
					holder.issue.setTextColor(Color.parseColor("#666666"));
					// Flag 0 marks a record row, so non-hit values stay invisible unless
					// isShowLeak is on.
					fillCells(holder, item.bNumLeak.split(","), "#666666", 0);
				}
			} else {
				// Without summary rows every position maps directly to a record.
				final SsqZstDataInfo.ZsItemInfo item = newData.get(position);
				String period = item.issue.substring(item.issue.length() - 3,
						item.issue.length());
				holder.issue.setText(period + "期");
				holder.issue.setTextColor(Color.parseColor("#666666"));
				fillCells(holder, item.bNumLeak.split(","), "#666666", 0);
			}
		}

		// Stripes are set on every bind (even #f1f1f1, odd #f8f8f8) so a recycled row never keeps
		// its previous colour.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}

		return convertView;
	}

	class ViewHolder {
		public MyHScrollView headScroll;
		public TextView issue;
		public TextView num1, num2, num3, num4, num5, num6, num7, num8, num9,
				num10, num11, num12, num13, num14, num15, num16;
	}

	/**
	 * Entries 0 to 15 go to num1 to num16 in order; aNum needs at least sixteen entries or an
	 * ArrayIndexOutOfBoundsException is thrown, and extra entries are ignored.
	 */
	private void fillCells(ViewHolder holder, String[] aNum, String color,
			int flag) {
		setCellText(holder.num1, aNum[0], color, flag);
		setCellText(holder.num2, aNum[1], color, flag);
		setCellText(holder.num3, aNum[2], color, flag);
		setCellText(holder.num4, aNum[3], color, flag);
		setCellText(holder.num5, aNum[4], color, flag);
		setCellText(holder.num6, aNum[5], color, flag);
		setCellText(holder.num7, aNum[6], color, flag);
		setCellText(holder.num8, aNum[7], color, flag);
		setCellText(holder.num9, aNum[8], color, flag);
		setCellText(holder.num10, aNum[9], color, flag);
		setCellText(holder.num11, aNum[10], color, flag);
		setCellText(holder.num12, aNum[11], color, flag);
		setCellText(holder.num13, aNum[12], color, flag);
		setCellText(holder.num14, aNum[13], color, flag);
		setCellText(holder.num15, aNum[14], color, flag);
		setCellText(holder.num16, aNum[15], color, flag);
	}

	/**
	 * Chooses the summary source by offset past the last record: 0 uses Disappear, 1 avgLeak, 2
	 * maxLeak, 3 maxSequelCount, each with its own label and colour. Flag 1 forces every value to
	 * be visible; any other position leaves the row as it was.
	 */
	private void fillStatRow(SsqZstDataInfo data, ViewHolder holder,
			int position) {

		if (position == data.datas.size()) {
			String[] aNum = data.Disappear.bnumLeak.split(",");
			holder.issue.setText("出现次数");
			holder.issue.setTextColor(Color.parseColor("#2B7EE3"));
			fillCells(holder, aNum, "#2B7EE3", 1);
		} else if (position == data.datas.size() + 1) {
			String[] aNum = data.avgLeak.bnumLeak.split(",");
			holder.issue.setText("平均遗漏");
			holder.issue.setTextColor(Color.parseColor("#E49417"));
			fillCells(holder, aNum, "#E49417", 1);
		} else if (position == data.datas.size() + 2) {
			String[] aNum = data.maxLeak.bnumLeak.split(",");
			holder.issue.setText("最大遗漏");
			holder.issue.setTextColor(Color.parseColor("#DF09CD"));
			fillCells(holder, aNum, "#DF09CD", 1);
		} else if (position == data.datas.size() + 3) {
			String[] aNum = data.maxSequelCount.bnumLeak.split(",");
			holder.issue.setText("最大连出");
			holder.issue.setTextColor(Color.parseColor("#139B20"));
			fillCells(holder, aNum, "#139B20", 1);
		}
	}

	/**
	 * A value containing "-" is a hit: every dash is removed and it is drawn white on the blue
	 * ball, so "-3" shows "3". Other values always get their text and a cleared background, so a
	 * recycled ball does not linger. They are coloured when isShowLeak is on or flag is 1, and
	 * otherwise painted fully transparent (#00000000), which keeps the text but hides it.
	 */
	private void setCellText(TextView numTv, String num, String color, int flag) {
		if (num.contains("-")) {
			numTv.setText(num.replace("-", ""));
			numTv.setTextColor(Color.parseColor("#ffffff"));
			numTv.setBackgroundResource(R.drawable.zoushi_blue_ball);
		} else {
			if (null != data) {
				if (data.isShowLeak || flag == 1) {

					numTv.setText(num);
					numTv.setTextColor(Color.parseColor(color));
					numTv.setBackgroundDrawable(null);
				} else {
					numTv.setText(num);
					numTv.setTextColor(Color.parseColor("#00000000"));
					numTv.setBackgroundDrawable(null);
				}
			}
		}

	}

	/**
	 * Each scroll of the shared view calls smoothScrollTo on one row's scroll view with the same x
	 * and y, keeping that row aligned.
	 */
	class ScrollSync implements MyHScrollView.OnScrollChangedListener {

		MyHScrollView mSV;

		public ScrollSync(MyHScrollView headSV) {
			mSV = headSV;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mSV.smoothScrollTo(l, t);
		}

	}
}
