package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

public class TixianBean {

	public String	gmId		; //提现流水号
	public String	gmUserId	; //用户ID
	public String	gmGetMoney	; //提现金额
	public String	gmHandMoney	; //手续费
	public String	gmSucMoney	; //实际到账金额
	public String	gmSucHandMoney	; //成功后的手续费
	public String	gmRec		; //银行账号
	public String	gmRecNote	; //扣款后账户余额，成功后(元)
	public String	gmGetCode	; //提现码
	public String	gmGetState	; //提现状态 B待发送,S发送成功,X十一点后提现,C无银行卡,D账户金额不足,F发送失败, C取消中， N取消重新发送
	public String	gmGetTime	; //提现申请时间 
	public String	gmSuc		; //成功时间
	public String	gmCheckflg	; //充值名称（付款方）
	public String	gmName		; //提现方式 1网银 2神州付
	public String	gmGetType	;
	
	/**
	 * 获取充值金额
	 */
	public String getPayMoney(){
		String pay = "";
		if(!CommonUtils.isBlank(gmGetMoney)){
			pay = CommonUtils.toColoredHtml("-" + gmGetMoney, "#E52F48");
		}
		return pay;
	}	
	
}
