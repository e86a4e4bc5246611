package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingAddBankMode implements Serializable {
	public String realName;       //开户人姓名
	public String bankName;//开户银行
	public String cardNo;//银行卡号码
	public String imgUrl;//银行卡图片路径
	public String mobile;//手机号码
	public String cardTypeId;//银行卡类型id
	public String cardType;//银行卡类型
	public String branchName;// 开户支行
	public String bankCity;//开户所在地
	public String bankPro;//开户所在省份
	public String cardId;//身份证号码
	public String bankTypeId;// 银行ID
	/**
	 * This is a String, not a boolean, so the credit flag arrives as text and must be compared by
	 * value.
	 */
	public String isCredit;//是否信用卡

}
