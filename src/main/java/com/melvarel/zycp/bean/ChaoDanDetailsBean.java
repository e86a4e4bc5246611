/*
 * Holds one 超单 order's detail response as string fields and turns them into display text: a hit
 * summary, return rate, multiplier labels, lottery name with issue time and a deadline notice.
 * createTime and endTime are read as epoch milliseconds and shown as MM-dd HH:mm, while systime is
 * parsed with the yy-MM-dd HH:mm:ss pattern. isJieqi compares endTime with systime to decide
 * whether the deadline has passed, and isShowContent relies on it for every viewer except the
 * publisher. getSchemeBetContentView and getLotmulti read the nested betData, so it must be set
 * before they are called.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.view.View;

import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.BetRecordViews;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChaoDanDetailsBean implements Serializable{

	public String code;
	public String msg;
	public String createTime;// 时间戳
	public String endTime;// 时间戳
	public String id;// 超单订单号
	public String ableMagin;// 可跟单例数
	public String commission;// 佣金比例
	public String betCount;// 十场投注数
	public String winCount;// 十场命中数
	public String imagePath;// 头像
	public String rateOfReturn;// 回报率
	public String nickName;// 昵称
	public String cdNum;// 超单编号
	public String lotType;// 公共编码--彩种
	public String playId;// 玩法ID（玩法ID取值：1-投注方案 2-竞猜世界杯）
	public String showType;// 显示类型（显示类型 0-默认显示方案，1-只显示发单宣言，2- 不显示方案全部显示为代购中）
	public String orderMoney;// 发单金额
	public String qtMoney;// 起头金额
	public String accumulatedBonus;// 累积中奖金额
	public String lotMulti;//倍数
	public String systime;// 系统时间，格式 yy-MM-dd HH:mm:ss
	public String fduserid;// 发单者
	public ChaoDanBetContent betData;// 投注内容

	public String getWinCount(){
		return betCount+"中"+winCount;
	}
	/**
	 * The cast to int truncates instead of rounding, so "87.9" gives "87%"; a blank value gives
	 * "0%", and text that is not a number makes Double.valueOf throw.
	 */
	public String geTrateOfReturn() {
		return CommonUtils.isBlank(rateOfReturn) ? "0%" : (int)Double.valueOf(rateOfReturn).doubleValue()+"%";
	}

	public String getAbleMagin() {
		return CommonUtils.isBlank(ableMagin) ? "" : (ableMagin + "倍");
	}

	/**
	 * 彩种 发单时间
	 * 
	 * @return
	 */
	public String getLotteryTime() {
		return (!CommonUtils.isBlank(lotType) && !CommonUtils
				.isBlank(createTime)) ? (Lottery.getLotteryNameById(lotType)
				+ "  发单时间: " + getDateFormat(createTime)) : "";
	}

	/**
	 * 截止时间
	 */
	public String getEndTime() {
		// endTime must hold epoch milliseconds, because getDateFormat passes it to Long.valueOf.
		return CommonUtils.isBlank(endTime) ? "" : (getDateFormat(endTime)
				+ "截止 \n 投注截止后公开");
	}

	/**
	 * 超单详情投注内容
	 * 
	 */
	public View getSchemeBetContentView(Context context) {
		// Only the dz list from betData is passed on, with the last three arguments left null.
		View view= BetRecordViews.createJcContentView(context, lotType,
				betData.dz, null,null,null);
		return view;
	}

	/**
	 * Each ';'-separated entry of lotCode gets the 倍 suffix and the entries are joined with
	 * commas, so "2;5" gives "2倍,5倍"; when lotCode is blank the single lotMulti value is used.
	 */
	public String getLotmulti() {
		StringBuffer sb = new StringBuffer();
		String zhushu = "";
		if(CommonUtils.isBlank(betData.lotCode)){
			zhushu=lotMulti+"倍";
		}else{
			String[] multis = betData.lotCode.split(";");
			for (int i = 0; i < multis.length; i++) {
				if (sb.length() != 0) {
					sb.append(",");
				}
				sb.append(multis[i]+"倍");
			}
			zhushu = sb.toString();
		}
		
		return zhushu;
	}
	/**
	 * nickname must not be null. The publisher, matched by nickName, always sees the content, and
	 * anyone else sees it only once isJieqi reports that the deadline has passed.
	 */
	public boolean isShowContent(String nickname) {
		boolean ishow = false;
		if (nickname.equals(nickName)) {
			ishow = true;
		} else {
			ishow = isJieqi();
		}
		return ishow;
	}
	/**
	 * Long.valueOf throws NumberFormatException on non-numeric input, so callers check for blank
	 * first.
	 */
	private String getDateFormat(String dateStr) {
		long time = Long.valueOf(dateStr);
		Date d = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(d);
	}
	
	/**
	 * 是否过截止
	 * 
	 * @return
	 */
	public boolean isJieqi() {
		boolean isJieqi = false;
		// If either time is blank the deadline counts as not passed and the method returns false.
		if (!CommonUtils.isBlank(endTime) && !CommonUtils.isBlank(systime)) {
			long endTimeStr =  Long.valueOf(endTime);
			SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
			long endTImeInt=new Date(endTimeStr).getTime();
			long systimeLong = 0;
			try {
				// On a parse failure systimeLong stays 0, so any positive endTime yields a
				// positive difference and the result is false.
				systimeLong = formatter.parse(systime).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long sysTemDifVlaue = endTImeInt - systimeLong;
			// An end time equal to the system time already counts as past the deadline.
			if (sysTemDifVlaue <= 0) {
				isJieqi = true;
			}
		}
		return isJieqi;
	}
	class ChaoDanBetContent implements Serializable{
		public ArrayList<KingUserSchemebetContentMode> dz;//竞猜足球且过截止时返回
		String lotCode;
		String pourNum;
	}
	
}
