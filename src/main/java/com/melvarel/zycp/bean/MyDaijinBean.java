/*
 * Holds a coupon list response with counts, times and coupon entries. getIsStaleCheque compares a
 * millisecond timestamp against the response systime to flag coupons close to expiry. Each Data
 * entry formats its cancel time and maps its type code to a name.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyDaijinBean implements Serializable {

	public String code;
	public String msg;
	/**
	 * 使用当前券的全部数量
	 */
	public String allNumber;
	/**
	 * 系统时间
	 */
	public String systime;
	/**
	 * 当前时间
	 */
	public String currentTime;
	/**
	 * 奖金券ID
	 */
	public String id;

	public ArrayList<Data> datas;

	/**
	 * 返回：是否即将过期
	 * @param systime 毫秒时间戳
	 * @return
	 */
	public boolean getIsStaleCheque(String systime) {
		// Overwrites currentTime with this.systime on every call. The field is parsed as a date
		// string, while the parameter of the same name is read as milliseconds.
		currentTime = this.systime;
		boolean isStaleCheque = false;
		long systemTimelong = 0;
		long currentTimeLong = 0;
		// If either time is blank, the result is false.
		if (CommonUtils.isBlank(currentTime)||CommonUtils.isBlank(systime)) {
			return false;
		} else {
			// Long.valueOf throws on non-numeric text. If currentTime fails to parse,
			// currentTimeLong stays 0, the difference becomes the whole timestamp, and the result
			// is false.
			systemTimelong = Long.valueOf(systime);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date currentTimeDate = formatter.parse(currentTime);
				currentTimeLong = currentTimeDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// 48 * 60 * 60 * 1000 is 172,800,000 ms, which still fits in int arithmetic before it is
		// stored as a long.
		long stalechequeEndtime = 48 * 60 * 60 * 1000;// 还有2天过期
		// True when the timestamp is less than 48 hours after currentTime, including when it is
		// earlier. A timestamp 24 hours later gives true; 72 hours later gives false.
		if ((systemTimelong - currentTimeLong) < stalechequeEndtime) {
			isStaleCheque = true;
		}
		return isStaleCheque;
	}

	public class Data implements Serializable {

		public String cancleTime;
		public String createTime;
		public String lotType;
		public String lotTypesNotes;
		public String money;
		public String orderId;
		public String remark;
		public String status;
		public String useDes; 
		/**
		 * 优惠券类别说明
		 */
		public String useMethod;
		public String useRange;
		/**
		 * 优惠券类型1:投注减免,2:过关嘉奖,3:满减,4:充值满送
		 */
		public String yhjType;
		/**
		 * 优惠券说明
		 */
		public String yhjNote;

		
		/**
		 * Treats cancleTime as epoch milliseconds and formats it as yyyy/MM/dd HH:mm in the
		 * default time zone. Non-numeric text makes Long.valueOf throw.
		 */
		public String getCancleTime() {
			String data = "";
			if (!CommonUtils.isBlank(cancleTime)) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				Date date = new Date();
				date.setTime(Long.valueOf(cancleTime));
				data = formatter.format(date);
			}
			return data;
		}
		/**
		 * Maps yhjType codes 1 to 4 to the names in the field comment; blank, null or other codes
		 * give an empty string.
		 */
		public String getCouponType() {
			String typeName = "";
			if (!CommonUtils.isBlank(yhjType)) {
				if ("1".equals(yhjType)) {
				typeName = "投注减免";
				}else if ("2".equals(yhjType)) {
					typeName = "过关嘉奖";
				}else if ("3".equals(yhjType)) {
					typeName = "满减";
				}else if ("4".equals(yhjType)) {
					typeName = "充值满送";
				}
			}
			return typeName;
		}
	}
}
