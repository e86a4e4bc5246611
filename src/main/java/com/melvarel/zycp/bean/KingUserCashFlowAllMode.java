/*
 * Holds one account cash-flow record as public string fields and turns its coded values into
 * Chinese display labels. getState() labels the transaction state, while getDrawCashState() and
 * getTixianDetailState() label the separate withdrawal status in the getState field.
 * getPayTypeName() maps payType to a description, and getCouponsMoney() reads an amount from
 * paymentDetails. No method changes a field, so each result depends only on values assigned
 * beforehand.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class KingUserCashFlowAllMode implements Serializable{
	
	public String id;		//流水号
	public String orderCode;	//订单号
	public String prize;	
	public String gmHandMoney;
	public String userBankInfo;	//银行卡号
	public String msg;
	public String isTrue;	//状态
	public String inOut;
	public String state;	//交易状态
	public String hasPay;
	public String hasPayBonusMoney;
	public String payCode;
	public String lotType;
	public String time;
	public String content;
	public String systime;
	public String code;
	public String payType;
	public String payBonusMoney;
	public String payMoney;
	public String addTime;
	
	public String payName;
	public String getCode;
	/**
	 * Withdrawal status code, kept apart from state. Despite its name this is a field, not the
	 * getState() method, and it is read by getDrawCashState and getTixianDetailState.
	 */
	public String getState;
	public String getMoney;		//流水金额
	/**
	 * Raw map of payment parts; getCouponsMoney reads key "3" from it and casts that value to
	 * Double.
	 */
	public HashMap paymentDetails;
	public String record_name;	//流水描述
	public String expect;
	public String addmoney;
	
	/**
	 * Labels codes 0 to 7 from state, not from the getState field. A blank state or any other code
	 * yields an empty string, not null.
	 */
	public String getState(){
		String retstr = "";
		if(!CommonUtils.isBlank(state)){
			if(state.equals("0")){
				retstr = "待审核";
			}else if(state.equals("1")){
				retstr = "已审核";
			}else if(state.equals("2")){
				retstr = "已打款";
			}else if(state.equals("3")){
				retstr = "提款成功";
			}else if(state.equals("4")){
				retstr = "提款失败";
			}else if(state.equals("5")){
				retstr = "等待支付";
			}else if(state.equals("6")){
				retstr = "已支付";
			}else if(state.equals("7")){
				retstr = "已完成";
			}
		}
		return retstr;
	}
	
	/**
	 * Uses the same labels as getState() but only for codes 0 to 4, read from the getState field.
	 * A blank or other code yields null, so callers must handle null.
	 */
	public String getDrawCashState(){
		String retstr = null;
		if(!CommonUtils.isBlank(getState)){
			if(getState.equals("0")){
				retstr = "待审核";
			}else if(getState.equals("1")){
				retstr = "已审核";
			}else if(getState.equals("2")){
				retstr = "已打款";
			}else if(getState.equals("3")){
				retstr = "提款成功";
			}else if(getState.equals("4")){
				retstr = "提款失败";
			}
		}
		return retstr;
	}
	
	/**
	 * Any code other than 3 or 4, including a blank one, is reported as still being processed by
	 * the bank.
	 */
	public String getTixianDetailState(){
		String retstr = "银行处理中";
		if(!CommonUtils.isBlank(getState)){
			if(getState.equals("3")){
				retstr = "提现成功";
			}else if(getState.equals("4")){
				retstr = "提现失败";
			}
		}
		return retstr;
	}
	
	
	//获取流水类型名称
	private String getPayTypeName(){
		// The table is rebuilt on every call. Lookups are case-sensitive, so "kk" matches only the
		// lowercase code and "KK" falls back to the default.
		Map tmpMap = new HashMap();
		tmpMap.put("GC", "购买彩票");
		tmpMap.put("ZH", "追号");
		tmpMap.put("QTZC", "其他支出");
		tmpMap.put("CZ", "充值加款");
		tmpMap.put("ZFBCZ", "支付宝充值");
		tmpMap.put("RGCZ", "手工加款");
		tmpMap.put("DDFK", "取消订单返款");
		tmpMap.put("TXZC", "用户提款支出");
		tmpMap.put("RGKK", "手工扣款支出");
		tmpMap.put("CD", "撤单");
		tmpMap.put("ZHCD", "追号撤单");
		tmpMap.put("JJPS", "奖金派送");
		tmpMap.put("TCJJ", "提成金额");
		tmpMap.put("JJPS", "奖金派送");
		tmpMap.put("HDPS", "活动派送");
		tmpMap.put("VIPFD", "购彩奖励");
		tmpMap.put("GZJK", "挂帐加款");
		tmpMap.put("DJ", "冻结预付款");
		tmpMap.put("BDDJ", "保底冻结");
		tmpMap.put("TXDJ", "提款冻结");
		tmpMap.put("RGDJ", "手工冻结");
		tmpMap.put("JD", "解除冻结预付款");
		tmpMap.put("BDJD", "保底解冻");
		tmpMap.put("TXJD", "提款解冻");
		tmpMap.put("SGJD", "手工解冻");
		tmpMap.put("kk", "挂账还款支出");
		tmpMap.put("WXCZ", "微信充值");
		tmpMap.put("WX", "微信充值");
		tmpMap.put("HD", "活动派送");
		tmpMap.put("HBCZ", "红包充值");
		tmpMap.put("DDJK", "充值掉单加款");
		tmpMap.put("HDCZ", "活动加款");
		tmpMap.put("PWJK", "票务异常加款");
		tmpMap.put("TSJK", "投诉奖励加款");
		tmpMap.put("QDCZ", "渠道充值加款");
		tmpMap.put("QDJS", "渠道佣金结算");
		tmpMap.put("QTJK", "其他加款");
		tmpMap.put("TGJL", "推广奖励");
		tmpMap.put("GCJL", "购彩奖励");
		tmpMap.put("ZCS5Y", "注册送5元");
		tmpMap.put("C30S80", "充30元送80元");
		tmpMap.put("BFBZJ", "百分百中奖");
		tmpMap.put("ZHDJ", "追号冻结");
		tmpMap.put("IVRCZ", "语音回呼充值");
		tmpMap.put("YILCZ", "易联充值");
		tmpMap.put("YLCZ", "银联充值");
		tmpMap.put("LDYS", "联动优势充值");
		tmpMap.put("SZFCZ", "神州付充值");
		tmpMap.put("ASHD", "A+S活动加款");
		tmpMap.put("C5S30", "充5元送30");
		tmpMap.put("C5S30GQ", "充5元送30红包过期");
		tmpMap.put("C100S100", "冲100送100");
		tmpMap.put("JJZRHB", "奖金增值转入");
		tmpMap.put("JJZZHB", "奖金增值收益");
		tmpMap.put("JJZC", "奖金增值转出");
		tmpMap.put("ZCS3Y", "注册送3元");
		tmpMap.put("JCJC", "竞彩加奖");
		tmpMap.put("CZS_CJ", "充值抽奖送");
		tmpMap.put("SZFCZ", "神州付充值");
		
		// A blank or unlisted code gives the catch-all label, never null.
		if(!CommonUtils.isBlank(payType) && tmpMap.containsKey(payType)){
			return (String) tmpMap.get(payType);
		}else{
			return "其他";
		}
	}
	
	public double getCouponsMoney(){
		Double couponsMoney = 0.0;
		try {
			// Returns 0.0 when the map is null or lacks key "3". A value of another type throws
			// ClassCastException, which is caught here and also leaves 0.0.
			if(paymentDetails != null && paymentDetails.containsKey("3")){
				couponsMoney = (Double)paymentDetails.get("3");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return couponsMoney;
	}
}
