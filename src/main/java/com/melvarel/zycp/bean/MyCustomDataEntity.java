package com.melvarel.zycp.bean;

import java.io.Serializable;

public class MyCustomDataEntity implements Serializable {

	/**
	 * All amounts are strings. status and type use the codes noted beside them.
	 */
	public String dzMoney; //订单实际投注金额
	public String lotTypes; //彩种，e.g.  JCZQ_SPF_BSF 
	public String status;//0出票等待 1出票成功 2未中奖 3中奖
	public String tmoney;//订单总金额
	public String type;//客户端类型 1  IOS 2HTML5 3安卓
	public String userId;//用户编号
	public String userName;
	public String winMoney;//订单中奖金额
	 
}
