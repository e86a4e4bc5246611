/*
 * Holds one row of a user's bet record list as server strings and turns its status codes into
 * labels. getResultPayState combines isOrderPay, payState, returnFlag and ticketStatus into a text
 * and a color string, using getTicketState, getPayState and getreturnFlagState. isSelect is a
 * plain selection flag kept on the row.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

/*
 * user投注记录
 * */

public class KingUserBetRecordMode implements Serializable {

	public String orderCode; // 方案编号
    public String zhId; // 追号标识 0为非追号, 1为追号
    public String lotType; // 彩种id
    public String lotName; // 彩种名称
    public String wtypeId; // 玩法id
    public String ticketStatus; // 出票状态0待出票1出票中2出票成功3出票失败4部分出票5转让中6已转让
    public String winStatus; // 中奖状态0未开奖1未中奖2已中奖
    public String bonus; // 中奖金额
    public String realBonus; // 实中金额
    public String buyMoney; // 购买金额
    public String issue; // 期号
    public String buyTime; // 投注时间
    public String orderType; // 订单类型 0代购 1合买 2追号 3可复制 4抄单 9活动赠送
    public String buyType; // 购买类型，合买：发起，跟买，认购，保底
    public boolean isSelect; // 是否被选中，标识使用
    public String payState;//订单支付状态 0待支付 1已支付 2已过期
    public String isOrderPay;//是否允许支付 yes允许支付，no不允许支付
    public String returnFlag;//是否已撤单 0没有撤单 1发起人主动撤单 2系统撤单

    public String gFlag; 
  
    public String showType; // 合买显示优先级
      
    /**
     * Unlike the payment and cancellation labels, a blank ticketStatus returns null rather than
     * ""; a non-blank unknown code reads as processing.
     */
    public String getTicketState() {
		String ret = null;
		if (!CommonUtils.isBlank(ticketStatus)) {
			if (ticketStatus.equals("0")) {
				ret = "待出票";
			} else if (ticketStatus.equals("1")) {
				ret = "出票中";
			} else if (ticketStatus.equals("2")) {
				ret = "出票成功";
			} else if (ticketStatus.equals("3")) {
				ret = "出票失败";
			} else if (ticketStatus.equals("4")) {
				ret = "部分出票";
			} else if (ticketStatus.equals("5")) {
				ret = "转让中";
			} else if (ticketStatus.equals("6")) {
				ret = "已转让";
			} else {
				ret = "处理中";
			}
		}
		return ret;
	}
    
    /**
     * Only "0", "1" and "2" are mapped; any other code, or a blank one, returns null.
     */
    public String getWinState() {
		String ret = null;
		if (!CommonUtils.isBlank(winStatus)) {

			if (winStatus.equals("0")) {
				ret = "暂未开奖";
			} else if (winStatus.equals("1")) {
				ret = "未中奖";
			} else if (winStatus.equals("2")) {
				ret = "已中奖";
			} 
		}
		return ret;
	}
    
    /**
     * Each non-empty label starts with "-"; "0" gives "", unknown codes give "-其它", and a blank
     * orderType returns null.
     */
    public String getOrderType() {
		String ret = null;
		if (!CommonUtils.isBlank(orderType)) {

			if (orderType.equals("0")) {
				ret = "";
			} else if (orderType.equals("1")) {
				ret = "-合买";
			} else if (orderType.equals("2")) {
				ret = "-追号";
			}else if (orderType.equals("3")) {
				ret = "-可复制";
			}else if (orderType.equals("4")) {
				ret = "-抄单";
			}else if (orderType.equals("9")) {
				ret = "-活动赠送";
			}else {
				ret = "-其它";
			}
		}
		return ret;
	}

	public String getreturnFlagState() {
        String ret = "";
        if(!CommonUtils.isBlank(returnFlag)){
            if( returnFlag.equals("0")){
                ret = "未撤单";//没有撤单
            }else if( returnFlag.equals("1")){
                ret = "发起人撤单";//发起人主动撤单
            }else if( returnFlag.equals("2")){
                ret = "系统撤单";//系统撤单
            }
        }
        return ret;

    }

	
	/**
	 * Returns two elements: [0] is the text and [1] is a "#rrggbb" color string. They start as ""
	 * and "#999999", which stay when no branch changes them.
	 */
	public String[] getResultPayState(){
		String[] ret = new String[2];
		/*
		 * 状态  做逻辑过后的订单状态，[0]为显示文字，[1]为颜色
		 * returnFlag 0没有撤单 1发起人主动撤单 2系统撤单
		 * 支付 0待支付  1已支付  2已过期
		 * 出票 0待出票  1出票中 2出票成功 3出票失败  4部分出票  5转让中  6已转让
		 */
		//开始优先判断是否已付款。未支付优先显示未支付。支付完成后显示票状态和撤单状态，但撤单状态和票的状态不能同时存在
		ret[0] = "";
		ret[1] = "#999999";
		// Only the exact value "yes" enters the payment branch; anything else, including null,
		// goes straight to the ticket and cancellation logic, which repeats the paid case below.
		if ("yes".equals(isOrderPay)){//是否允许支付 yes允许支付，no不允许支付
			// Any payState other than "1" counts as unpaid, and a leading space is added before
			// the payment label, e.g. "2" gives " 已过期".
			if ("1".equals(payState)) { //已支付
				//显示票的状态
				if ("0".equals(returnFlag)){//无撤单
					// A failed ticket gets its label without the leading space that the other
					// ticket labels carry, and shares its color with the transferred state.
					if ("3".equals(ticketStatus)){//3出票失败
						ret[0] = "出票失败";
						ret[1] = "#bc2238";
					} else if ("6".equals(ticketStatus)){//6已转让
							ret[0] = " "+getTicketState();
							ret[1] = "#bc2238";
					} else {
						ret[0] = " "+getTicketState();
						ret[1] = "#02ab26";
					}
				} else {
					//显示撤单状态,和票的状态
					if ("4".equals(ticketStatus)){//出票成功部分撤单 4部分出票
						ret[0] = " "+getTicketState();
					} else {
						ret[0] = getreturnFlagState();
					}
					ret[1] = "#999999";
				}
			} else {//未支付
				//显示支付状态.
				ret[0] = " "+getPayState();
				ret[1] = "#bc2238";
			}
		} else {//不允许支付，直接显示票的状态，但注意撤单
			// Example: returnFlag "0" with ticketStatus "2" gives " 出票成功" and "#02ab26".
			if ("0".equals(returnFlag)){//无撤单
				if ("3".equals(ticketStatus)){//3出票失败
					ret[0] = "出票失败";
					ret[1] = "#bc2238";
				} else if ("6".equals(ticketStatus)){//6已转让
					ret[0] = " "+getTicketState();
					ret[1] = "#bc2238";
				} else {
					ret[0] = " "+getTicketState();
					ret[1] = "#02ab26";
				}
			} else {
				//显示撤单状态,和票的状态
				if ("4".equals(ticketStatus)){//出票成功部分撤单 4部分出票
					ret[0] = " "+getTicketState();
				} else {
					ret[0] = getreturnFlagState();
				}
				ret[1] = "#999999";
			} 
		}
		return ret;
	}
	
	/**
	 * Maps payState "0", "1" and "2" to labels; blank or unknown codes give "".
	 */
	public String getPayState() {
		String ret = "";
		if(!CommonUtils.isBlank(payState)){
			if( payState.equals("0")){
				ret = "待支付";
			}else if( payState.equals("1")){
				ret = "已支付";
			}else if( payState.equals("2")){
				ret = "已过期";
			}
		}
		return ret;
	}
	
}
