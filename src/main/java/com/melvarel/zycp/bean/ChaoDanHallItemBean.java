/*
 * Holds one row of the order hall list as strings. getLotteryTime combines the lottery name looked
 * up from lotType with endTime reformatted from yy-MM-dd HH:mm to MM-dd HH:mm, followed by 截止, and
 * returns an empty string when either field is blank.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChaoDanHallItemBean implements Serializable{

    public String nickName ;
    public String imagePath ;
    public String accumulatedBonus;
    public String betCount;
    public String winCount ;
    public String rateOfReturn;
    public String isHr;
    public String cdNum;
    public String lotType;
    public String endTime;//格式 yy-MM-dd HH:mm
    public String isConsecutiveHit;
    public String consecutiveHit;
    public String userId;
    public String qtMoney;
    public String orderMoney;
    public String orderCode;
    
    /**
     * 彩种，截止时间
     */
    public String getLotteryTime() {
		return (!CommonUtils.isBlank(lotType) && !CommonUtils.isBlank(endTime)) ? 
				(Lottery.getLotteryNameById(lotType) + "   " + getDateFormat(endTime) + " 截止") : "";
	}
	/**
	 * Only the year is dropped from the value. If the input does not match the pattern, the
	 * ParseException is printed and date stays null, and that null is then passed to format.
	 */
	private String getDateFormat(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm");
		Date date = null;
		try {
			date = formatter.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(date);
	}
}
