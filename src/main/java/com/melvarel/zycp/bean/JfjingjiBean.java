package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分竞技
 */
public class JfjingjiBean implements Serializable {
	/**
	 * integralList : [{"lpIntegral":0,"outIntegral":0,"id":0,"hbIntegral":0,"nickName":"","userId":0,"
	 * incomeIntegral":0,"lotIntegral":0,"freeIntegral":0,"bonusIntegral":0,"integralSum":0}]
	 * code : 0
	 * id : 0
	 * integralSum : 0
	 * systime : 
	 * freeIntegral : 0
	 * grade : 0
	 * msg : 
	 */

	public String code;
	/**
	 * integralSum, freeIntegral and grade are ints that default to 0, while id stays a String
	 * here.
	 */
	public String id;
	public int integralSum;
	public String systime;
	public int freeIntegral;
	public int grade;
	public String msg;
	/**
	 * lpIntegral : 0
	 * outIntegral : 0
	 * id : 0
	 * hbIntegral : 0
	 * nickName : 
	 * userId : 0
	 * incomeIntegral : 0
	 * lotIntegral : 0
	 * freeIntegral : 0
	 * bonusIntegral : 0
	 * integralSum : 0
	 */

	public ArrayList<Paihang> integralList;

	/**
	 * One ranking row. Unlike the outer bean, id and userId are ints here. Each row also
	 * serializes its enclosing JfjingjiBean.
	 */
	public class Paihang implements Serializable {

		public int lpIntegral;
		public int outIntegral;
		public int id;
		public int hbIntegral;
		public String nickName;
		public int userId;
		public int incomeIntegral;
		public int lotIntegral;
		public int freeIntegral;
		public int bonusIntegral;
		public int integralSum;
	}
}
