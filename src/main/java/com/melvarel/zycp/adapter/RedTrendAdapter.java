/*
 * Fills a trend list whose rows each show an issue label and thirty-three number cells, with one
 * row per record in SsqZstDataInfo.datas plus four summary rows when isShowTj is set. getView
 * creates or reuses a row, then fills it either from a record's rNumLeak string or, through
 * fillStatRow, from one of four summary objects. Both paths go through fillCells, which splits the
 * comma list across the cells, and setCellText, which decides per value whether it is drawn as a
 * red ball, coloured text or hidden text. Every new row registers a ScrollSync so its own
 * MyHScrollView follows the shared horizontal scroll view.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * 描述：红球遗漏走势图listview adater
 * 
 */
public class RedTrendAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Read on every call by getCount, getView and setCellText; null means no rows, and binding
	 * then leaves a row's content untouched.
	 */
	private SsqZstDataInfo data;
	/**
	 * Must be a MyHScrollView, because getView casts it when registering each row's listener.
	 */
	private HorizontalScrollView scrollView;

	public RedTrendAdapter(Context context, HorizontalScrollView scrollView,
			SsqZstDataInfo data) {
		this.context = context;
		this.scrollView = scrollView;
		this.data = data;
	}

	@Override
	public int getCount() {
		if (null != data) {
			// With summary rows on, 20 records give 24 rows, and positions 20 to 23 hold the four
			// summaries in a fixed order.
			if (data.isShowTj)
				return data.datas.size() + 4;
			else
				return data.datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows come straight from data by position, so neither an item object nor a stable id is
		// exposed.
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
			convertView = View.inflate(context, R.layout.ssq_hqzs_item, null);
			holder = new ViewHolder();
			// Only a freshly inflated row reaches this block, so its ScrollSync is registered on
			// the shared scroll view exactly once; recycled rows reuse the holder from the tag.
			holder.headScroll = (MyHScrollView) convertView
					.findViewById(R.id.ssq_hqzs_head_sv);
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
			holder.num17 = (TextView) convertView.findViewById(R.id.tv_hqzs17);
			holder.num18 = (TextView) convertView.findViewById(R.id.tv_hqzs18);
			holder.num19 = (TextView) convertView.findViewById(R.id.tv_hqzs19);
			holder.num20 = (TextView) convertView.findViewById(R.id.tv_hqzs20);
			holder.num21 = (TextView) convertView.findViewById(R.id.tv_hqzs21);
			holder.num22 = (TextView) convertView.findViewById(R.id.tv_hqzs22);
			holder.num23 = (TextView) convertView.findViewById(R.id.tv_hqzs23);
			holder.num24 = (TextView) convertView.findViewById(R.id.tv_hqzs24);
			holder.num25 = (TextView) convertView.findViewById(R.id.tv_hqzs25);
			holder.num26 = (TextView) convertView.findViewById(R.id.tv_hqzs26);
			holder.num27 = (TextView) convertView.findViewById(R.id.tv_hqzs27);
			holder.num28 = (TextView) convertView.findViewById(R.id.tv_hqzs28);
			holder.num29 = (TextView) convertView.findViewById(R.id.tv_hqzs29);
			holder.num30 = (TextView) convertView.findViewById(R.id.tv_hqzs30);
			holder.num31 = (TextView) convertView.findViewById(R.id.tv_hqzs31);
			holder.num32 = (TextView) convertView.findViewById(R.id.tv_hqzs32);
			holder.num33 = (TextView) convertView.findViewById(R.id.tv_hqzs33);
			((MyHScrollView) scrollView).addOnScrollChangedListener(new ScrollSync(holder.headScroll));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (null != data) {

			ArrayList<SsqZstDataInfo.ZsItemInfo> newData = data.datas;
			if (data.isShowTj) {
				// A position past the last record index is a summary row, so with 20 records,
				// position 20 goes to fillStatRow.
				if (position > newData.size() - 1) {
					fillStatRow(data, holder, position);
				} else {
					final SsqZstDataInfo.ZsItemInfo item = newData.get(position);
					// The label uses the last three characters of the issue, so "18045" shows
					// "045期"; shorter issues make substring throw.
					String period = item.issue.substring(
							item.issue.length() - 3, item.issue.length());
					holder.issue.setText(period + "期");
					holder.issue.setTextColor(Color.parseColor("#666666"));
					// Flag 0 marks a record row: values without a dash appear only while
					// isShowLeak is on.
					fillCells(holder, item.rNumLeak.split(","), "#666666", 0);
				}
			} else {
				// Without summary rows every position is a record index.
				final SsqZstDataInfo.ZsItemInfo item = newData.get(position);
				String period = item.issue.substring(item.issue.length() - 3,
						item.issue.length());
				holder.issue.setText(period + "期");
				holder.issue.setTextColor(Color.parseColor("#666666"));
				fillCells(holder, item.rNumLeak.split(","), "#666666", 0);
			}
		}

		// The stripe is reapplied on every bind (even #f1f1f1, odd #f8f8f8) so recycled rows do
		// not keep an old colour.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}

		return convertView;
	}

	/**
	 * Caches the label, the row scroll view and all thirty-three cells, so a recycled row needs no
	 * lookups.
	 */
	class ViewHolder {
		public MyHScrollView headScroll;
		public TextView issue;
		public TextView num1, num2, num3, num4, num5, num6, num7, num8, num9,
				num10, num11, num12, num13, num14, num15, num16, num17, num18,
				num19, num20, num21, num22, num23, num24, num25, num26, num27,
				num28, num29, num30, num31, num32, num33;
	}

	/**
	 * Entries 0 to 32 map in order onto num1 to num33; fewer than thirty-three entries throws
	 * ArrayIndexOutOfBoundsException, and any extra entries are ignored.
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
		setCellText(holder.num17, aNum[16], color, flag);
		setCellText(holder.num18, aNum[17], color, flag);
		setCellText(holder.num19, aNum[18], color, flag);
		setCellText(holder.num20, aNum[19], color, flag);
		setCellText(holder.num21, aNum[20], color, flag);
		setCellText(holder.num22, aNum[21], color, flag);
		setCellText(holder.num23, aNum[22], color, flag);
		setCellText(holder.num24, aNum[23], color, flag);
		setCellText(holder.num25, aNum[24], color, flag);
		setCellText(holder.num26, aNum[25], color, flag);
		setCellText(holder.num27, aNum[26], color, flag);
		setCellText(holder.num28, aNum[27], color, flag);
		setCellText(holder.num29, aNum[28], color, flag);
		setCellText(holder.num30, aNum[29], color, flag);
		setCellText(holder.num31, aNum[30], color, flag);
		setCellText(holder.num32, aNum[31], color, flag);
		setCellText(holder.num33, aNum[32], color, flag);
	}

	/**
	 * Picks the summary by offset past the last record: 0 reads Disappear, 1 avgLeak, 2 maxLeak, 3
	 * maxSequelCount, each read from rnumLeak with its own label and colour. Flag 1 keeps every
	 * value visible regardless of isShowLeak, and other positions change nothing.
	 */
	private void fillStatRow(SsqZstDataInfo data, ViewHolder holder,
			int position) {

		if (position == data.datas.size()) {
			String[] aNum = data.Disappear.rnumLeak.split(",");
			holder.issue.setText("出现次数");
			holder.issue.setTextColor(Color.parseColor("#2B7EE3"));
			fillCells(holder, aNum, "#2B7EE3", 1);
		} else if (position == data.datas.size() + 1) {
			String[] aNum = data.avgLeak.rnumLeak.split(",");
			holder.issue.setText("平均遗漏");
			holder.issue.setTextColor(Color.parseColor("#E49417"));
			fillCells(holder, aNum, "#E49417", 1);
		} else if (position == data.datas.size() + 2) {
			String[] aNum = data.maxLeak.rnumLeak.split(",");
			holder.issue.setText("最大遗漏");
			holder.issue.setTextColor(Color.parseColor("#DF09CD"));
			fillCells(holder, aNum, "#DF09CD", 1);
		} else if (position == data.datas.size() + 3) {
			String[] aNum = data.maxSequelCount.rnumLeak.split(",");
			holder.issue.setText("最大连出");
			holder.issue.setTextColor(Color.parseColor("#139B20"));
			fillCells(holder, aNum, "#139B20", 1);
		}
	}

	/**
	 * A value containing "-" is a hit: every dash is stripped and the number is drawn white on the
	 * red ball, so "-12" shows "12". Any other value always gets its text and a cleared
	 * background, so a ball left by a recycled row disappears. It is then coloured when isShowLeak
	 * is on or flag is 1, or given fully transparent colour (#00000000) otherwise, which hides the
	 * number while keeping the text set.
	 */
	private void setCellText(TextView numTv, String num, String color, int flag) {
		if (num.contains("-")) {
			numTv.setText(num.replace("-", ""));
			numTv.setTextColor(Color.parseColor("#ffffff"));
			numTv.setBackgroundResource(R.drawable.zoushi_red_ball);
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
	 * Follows the shared scroll view: each scroll change is replayed on one row's scroll view
	 * through smoothScrollTo with the same x and y.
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
