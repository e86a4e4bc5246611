/*
 * Holds one lottery draw result and builds the Android views that show it. getTime reformats the
 * prize date with a weekday. The two view builders choose a RedBlueBallLayout or a plain "-" from
 * the award, the lottery id and the list position. The nationwide builder falls back to getView, a
 * row of bold red text cells, for four fixed lottery ids.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.fragment.draw.RedBlueBallLayout;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 开奖-大厅-标准分好条目的局部数据
 */
public class KingKaiJiangDaTingDFListsBean implements Serializable {
	/** id */
	public String id;

	/** 彩种id */
	public String lotId;

	/** 彩种名称 */
	public String lotName;

	/** 期号 */
	public String issue;

	/** 开奖日期*/
	public String prizeDate;

	/** 中奖号码 */
	public String award;

	/** 开奖详情 */
	public String prizeDetail;

	/** 创建时间 */
	public String createTime;

	/** 总销售额 */
	public String sale;

	/** 奖池 */
	public String pool;
	
	public String getTime(){
		String result="";
		if(!CommonUtils.isBlank(prizeDate)){
			
			// Parses yyyy-MM-dd and writes it back with the short weekday name in the default
			// locale. A date that fails to parse leaves the result empty after the stack trace is
			// printed.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd E");
			try {
				result =formatter.format(sdf.parse(prizeDate)); 
			} catch (ParseException e) {
				e.printStackTrace();
			}			
		}
		return result;
	}
	
	/**
	 * 大厅中的开奖信息展示
	 * 
	 * @param context
	 * @return
	 */
	public View getOpenAwardContentView(Context context,int position) {
		View contentView;
		// A blank award shows a plain "-" TextView instead of balls.
		if (!CommonUtils.isBlank(award)) {

			if (position == 0) {
				// 第一项使用紧凑样式
				contentView = RedBlueBallLayout
						.createCompactSplitBallLayout(context, award);
			} else {
				contentView = RedBlueBallLayout.createSplitBallLayout(context,
						award);
			}
		} else {
			TextView tv = new TextView(context);
			tv.setText("-");
			contentView = tv;
		}

		return contentView;
	}

	/**
	 * 全国开奖结果展示
	 * 
	 * @param context
	 * @return
	 */
	public View getQGOpenAwardContentView(Context context,int position) {
		View contentView;
		if (!CommonUtils.isBlank(award)) {
			// Number-type lotteries use ball layouts: the full one at position 0 and the compact
			// one after it, which is the reverse of getOpenAwardContentView.
			if (Lottery.isSzcLottery(lotId)) {
				if (position == 0) {
					contentView = RedBlueBallLayout
							.createBallLayout(context, lotId, award);
				} else {
					contentView = RedBlueBallLayout
							.createCompactBallLayout(context, lotId, award);
				}
			} else {
				// 竞彩大厅-显示全国的开奖结果
				if ("11".equals(lotId) || "19".equals(lotId)
						|| "16".equals(lotId) || "18".equals(lotId)) {
					contentView = getView(context, award, position);
				} else {
					TextView tv = new TextView(context);
					tv.setText("-");
					contentView = tv;
				}
			}
		} else {
			TextView tv = new TextView(context);
			tv.setText("-");
			contentView = tv;
		}
		return contentView;
	}

	private View getView(Context context, String award, int position) {
		// Builds a horizontal wrap-content row with one bold red TextView for each comma-separated
		// value, so "a,b" gives two cells, each with a 10-pixel right margin.
		LinearLayout llLayout = new LinearLayout(context);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llLayout.setOrientation(LinearLayout.HORIZONTAL);
		llLayout.setLayoutParams(llParams);
		// Repeats the caller's blank check, so a blank award returns an empty row rather than
		// failing.
		if (!CommonUtils.isBlank(award)) {
			String[] wins = award.split(",");
			for (int i = 0; i < wins.length; i++) {
				TextView tv = new TextView(context);
				LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tvParams.setMargins(0, 0, 10, 0);
				tvParams.gravity = Gravity.CENTER;
				tv.setPadding(0, 1, 0, 1);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				// At position 0 each cell gets a grey background; at other positions the
				// background stays transparent.
				if (position == 0) {
					tv.setBackgroundColor(Color.parseColor("#ececec"));
				} else {
					tv.setBackgroundColor(Color.parseColor("#00000000"));
				}

				tv.setTextColor(Color.parseColor("#d91d1e"));
				tv.setLayoutParams(tvParams);
				tv.setText(wins[i]);
				llLayout.addView(tv);
			}
		}
		return llLayout;
	}
}
