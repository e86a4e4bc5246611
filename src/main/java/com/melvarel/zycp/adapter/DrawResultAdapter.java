/*
 * Fills a draw-result list with exactly one row per record in SsqZstDataInfo.datas and no summary
 * rows. getView builds or reuses a row and passes it to fillRow. fillRow writes the issue label,
 * splits the draw number through fillByType according to type, and uses setHitNumber to pick the
 * dash-marked entry out of several comma lists. Each newly inflated row attaches a ScrollSync, so
 * its own MyHScrollView follows the shared horizontal scroll view.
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
 * 描述：开奖号码走势图listview adapter
 * 
 * 
 */
public class DrawResultAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Chooses the number layout in fillByType; only "51" and "23529" are handled, and a null value
	 * throws once a row is bound.
	 */
	private String type;
	private SsqZstDataInfo data;
	/**
	 * Cast to MyHScrollView when a row is created, so it must be that subclass.
	 */
	private HorizontalScrollView scrollView;

	public DrawResultAdapter(Context context, HorizontalScrollView scrollView,
			SsqZstDataInfo data, String type) {
		this.type = type;
		this.context = context;
		this.scrollView = scrollView;
		this.data = data;
	}

	@Override
	public int getCount() {
		if (null != data) {
			return data.datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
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
			convertView = View.inflate(context, R.layout.ssq_kjhm_item, null);
			holder = new ViewHolder();

			// The row's scroll view is kept in the holder and in a ScrollSync registered on the
			// shared view; only new rows register, and recycled rows keep their existing listener.
			MyHScrollView itemScroll = (MyHScrollView) convertView
					.findViewById(R.id.ssq_kjhm_item_sv);
			holder.scrollView = itemScroll;
			holder.issue = (TextView) convertView
					.findViewById(R.id.tv_kjhm_qici);
			holder.num1 = (TextView) convertView.findViewById(R.id.tv_kjhm_num1);
			holder.num2 = (TextView) convertView.findViewById(R.id.tv_kjhm_num2);
			holder.num3 = (TextView) convertView.findViewById(R.id.tv_kjhm_num3);
			holder.num4 = (TextView) convertView.findViewById(R.id.tv_kjhm_num4);
			holder.num5 = (TextView) convertView.findViewById(R.id.tv_kjhm_num5);
			holder.num6 = (TextView) convertView.findViewById(R.id.tv_kjhm_num6);
			holder.num7 = (TextView) convertView.findViewById(R.id.tv_kjhm_num7);
			holder.num8 = (TextView) convertView.findViewById(R.id.tv_kjhm_num8);
			holder.areaRatio = (TextView) convertView
					.findViewById(R.id.tv_kjhm_sqb);
			holder.dxRatio = (TextView) convertView
					.findViewById(R.id.tv_kjhm_dxb);
			holder.joRatio = (TextView) convertView
					.findViewById(R.id.tv_kjhm_job);
			holder.zhRatio = (TextView) convertView
					.findViewById(R.id.tv_kjhm_zhb);
			holder.sum = (TextView) convertView.findViewById(R.id.tv_kjhm_hz);
			holder.sumTail = (TextView) convertView
					.findViewById(R.id.tv_kjhm_hw);
			holder.bdx = (TextView) convertView.findViewById(R.id.tv_kjhm_dx);
			holder.bjo = (TextView) convertView.findViewById(R.id.tv_kjhm_jo);
			holder.bzh = (TextView) convertView.findViewById(R.id.tv_kjhm_zh);
			((MyHScrollView) scrollView).addOnScrollChangedListener(new ScrollSync(itemScroll));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (null != data) {
			final ArrayList<SsqZstDataInfo.ZsItemInfo> newInfos = data.datas;
			fillRow(holder, newInfos, position);
		}

		// The stripe order is the reverse of the trend lists: even rows get #f8f8f8 and odd rows
		// #f1f1f1.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}

		return convertView;
	}

	class ViewHolder {
		public HorizontalScrollView scrollView;
		public TextView issue;
		public TextView num1, num2, num3, num4, num5, num6, num7, num8;
		public TextView areaRatio;
		public TextView dxRatio, joRatio, zhRatio;
		public TextView sum, bdx, bjo, bzh, sumTail;
	}

	private void fillRow(ViewHolder holder, ArrayList<SsqZstDataInfo.ZsItemInfo> dataList,
			int position) {
		SsqZstDataInfo.ZsItemInfo item = dataList.get(position);
		// Keeps the last three characters, so "18045" is shown as "045期"; the issue needs at least
		// three characters or substring throws.
		String period = item.issue.substring(item.issue.length() - 3,
				item.issue.length());
		// 期号
		holder.issue.setText(period + "期");
		holder.issue.setTextColor(Color.parseColor("#666666"));

		fillByType(holder, item.num);
		// 三区比
		holder.areaRatio.setText(item.areaRatio);
		// 大小
		setHitNumber(holder.dxRatio, item.rdxRatio);
		// 奇偶
		setHitNumber(holder.joRatio, item.rjoRatio);
		// 质合
		setHitNumber(holder.zhRatio, item.rzhRatio);
		// 和值
		setHitNumber(holder.sum, item.rsum);
		// 和尾
		setHitNumber(holder.sumTail, item.rsumTail);
		// 本期大小
		holder.bdx.setText(item.bdx);
		// 本期奇偶
		holder.bjo.setText(item.bjo);
		// 本期质合
		holder.bzh.setText(item.bzh);
	}

	/**
	 * Shows the first comma-separated entry containing "-" with its dashes removed; "1,-2,-3"
	 * shows "2". If no entry has a dash, the view is left unchanged, so a recycled row can keep an
	 * earlier value.
	 */
	private void setHitNumber(TextView text, String hit) {
		String[] rhit = hit.split(",");
		for (int i = 0; i < rhit.length; i++) {
			if (rhit[i].contains("-")) {
				text.setText(rhit[i].replace("-", ""));
				break;
			}
		}
	}

	private void fillByType(ViewHolder holder, String string) {
		// The pipe is escaped because split takes a regular expression; "01,02,03,04,05,06|07"
		// gives the comma part and "07".
		String[] num = string.split("\\|");
		// For "51", six comma values fill num1 to num6, the whole second segment goes to num7, and
		// num8 is cleared.
		if (type.equals("51")) {
			String[] redNum = num[0].split(",");
			holder.num1.setText(redNum[0]);
			holder.num2.setText(redNum[1]);
			holder.num3.setText(redNum[2]);
			holder.num4.setText(redNum[3]);
			holder.num5.setText(redNum[4]);
			holder.num6.setText(redNum[5]);
			holder.num7.setText(num[1]);
			holder.num8.setText("");
		} else if (type.equals("23529")) {
			String[] redNum = num[0].split(",");
			String[] blueNum = num[1].split(",");
			holder.num1.setText(redNum[0]);
			holder.num2.setText(redNum[1]);
			holder.num3.setText(redNum[2]);
			holder.num4.setText(redNum[3]);
			holder.num5.setText(redNum[4]);
			holder.num6.setText("");
			holder.num8.setText(blueNum[0]);
			holder.num7.setText(blueNum[1]);
		}

	}

	/**
	 * Mirrors each scroll of the shared view onto one row's scroll view through smoothScrollTo
	 * with the same x and y.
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
