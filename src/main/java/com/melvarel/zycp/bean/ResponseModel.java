/*
 * Generic server response. code stays "-1" until a reply sets it, and the other fields are filled
 * only by endpoints that return them. resultObject carries any parsed payload and is read back
 * through a generic getter.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务器接口返回的数据格式类
 */
public class ResponseModel implements Serializable {
	public String code = "-1";
	public String msg;
	public String counts;
	public String zanNum;
	public String is_zan;
	private Object resultObject;
	/**
	 * 传递登录返回的sessionId
	 */
	public String sessionId;
	/**用户昵称*/
	public String nickName;
	/**充值跳转参数**/
	public String leida_url;
	/**软件后台返回在线时间**/
	public String systime;
	public String phoneNumber;
	public String bankname;
	public String codeImageData;
	public String lotteryType;
	public String allNumber;
	public String matchId;
	public String nowNumber;
	public String state;
	public String curr_issue;
	public String issue;

	public String datas;
	public int hbMoney;
	public String orderId;
	
	public String lthfPayXmlParam;
	
	/**
	 * extras的内容：{\"popWindowStatus\":\"1\",\"title\":\"通知\",\"content\":\"恭喜您！赠送的一张20元优惠券已到账请查收\",\"url\":\"\",\"image\":\"\"}
	 */
	public String popWindowContent;
	
	/**
	 * 红包合买返回的合买订单id
	 */
	public String ztId;
    public String nowPayOneKeyPayParam;
    public String orderCode;
    public String tradePrice;
    //跳转11选5组选页面中组选相应的期号
 	public String eleven5GroupLeakIssue;
 	/**
 	 * issueList starts empty, while eleven5GroupLeakList stays null until assigned.
 	 */
 	public ArrayList<String> issueList = new ArrayList<String>();
 	public ArrayList<Eleven5GroupLeakItemInfo> eleven5GroupLeakList;


	/**
	 * Unchecked cast: T is inferred from the caller's assignment, so a type mismatch throws
	 * ClassCastException at the caller rather than here.
	 */
	public <T> T getResultObject() {
		return (T) resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

}
