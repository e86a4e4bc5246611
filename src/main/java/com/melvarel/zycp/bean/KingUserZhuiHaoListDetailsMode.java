/*
 * Holds one chase plan and builds its display pieces. The header joins the lottery name from
 * Lottery with the play name, and the money and issue counters become short summaries. The
 * ';'-separated content is split into rows and passed to BetRecordViews. Each issue of the plan is
 * a zhuiHaoItemDetails entry with its own status label.
 */
package com.melvarel.zycp.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.melvarel.zycp.lottery.bet.BetRecordViews;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class KingUserZhuiHaoListDetailsMode implements Serializable {
	public String lotType;
	public String allMoney;
	public String playType;
	public String content;
	public ArrayList<String> betContentList;//投注号码
	public String bonusMoney;
	public String costMoney;
	public String zhFlag;
	public String createTime;
	public ArrayList<zhuiHaoItemDetails> datas;
	public String totalCount;
	public String finishCount;
	
	/**
	 * Non-static inner class, so each entry is bound to an outer details object. Status codes 0 to
	 * 4 map to labels; a blank or any other value gives "".
	 */
	public class zhuiHaoItemDetails implements Serializable {
		public String status;
		public String issue;
		public String money;
		public String awardNum;
		public String orderCode;
		public String bonus;
		
		public String getTicketState() {
			String _ticketState = "";
			if (!CommonUtils.isBlank(status)) {
				if (status.equals("0")) {
					_ticketState = "未投注";
				} else if (status.equals("1")) {
					_ticketState = "已投注";
				} else if (status.equals("2")) {
					_ticketState = "已停追";
				} else if (status.equals("3")) {
					_ticketState = "用户取消";
				} else if (status.equals("4")) {
					_ticketState = "系统取消";
				}
			}
			return _ticketState;
		}
	}
	
	/**获取顶部投注彩种信息*/
	public String getTopText() {
		// The play name comes from getPlayType, which looks up the lottery by lotType before
		// asking it for the name of playType.
		return Lottery.getLotteryNameById(lotType) + "-" + getPlayType();
	}

	/**获取追号总金额和已投注金额*/
	public String getSchemeMoney() {
		return "共" + allMoney + "元，" + "已追" + costMoney + "元";
	}

	public String getZhuiQi() {
		return "共" + totalCount + "期，" + "已追" + finishCount + "期";
	}

	public View getSchemeBetContentView(Context context) {
		// Rebuilds betContentList from content on every call, replacing whatever list the field
		// held, then hands it to the row builder.
		betContentList = getBetContentList();
		return BetRecordViews.buildBetNumberRows(context, lotType, playType, betContentList, null);
	}
	
	private ArrayList<String> getBetContentList() {
		ArrayList<String> _betContentsList = new ArrayList<String>();
		if (!CommonUtils.isBlank(content)) {
			// Each ';'-separated segment becomes one entry. A blank content gives an empty list,
			// and split drops trailing empty segments, so "a;b;" gives two entries.
			String[] _betNumbers = content.split(";");
			for (int i = 0; i < _betNumbers.length; i++) {
				_betContentsList.add(_betNumbers[i]);
			}
		}
		return _betContentsList;
	}

	public String getPlayType() {
		return Lottery.getLotteryById(lotType).getPlayName(playType);
	}

	/**
	 * 0 keeps chasing after a win and 1 stops on a win; a blank or any other value gives "".
	 */
	public String getZhState() {
		String _str = "";
		if (!CommonUtils.isBlank(zhFlag)) {
			if (zhFlag.equals("0")) {
				_str = "中奖不停追";
			} else if (zhFlag.equals("1")) {
				_str = "中奖停追";
			}
		}
		return _str;
	}

}
