/*
 * Holds one issue of a lottery and derives display values from its string fields: formatted end
 * and draw times, the remaining time in milliseconds, and the previous draw parsed from
 * lastAwardNum in the form issue#numbers. The previous-draw getters return numbers only when the
 * last two digits of that issue match the predecessor of the current issue. getlastIssNum computes
 * that predecessor, wrapping issue 01 to the round's largest issue, taken from the app config or
 * from a built-in per-lottery table.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import com.stone.android.util.DateUtil;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 期次信息 */

public class NumLotPeriodInfo implements Serializable
{
	public String lotId;// 彩种ID
	public String lotName;// 彩种名称
	public String lotStatus;// 彩种状态

	public String id;// 期ID
	public String issue;// 期号
	public String awardTime;// 开奖时间
	public String endTime;// 投注截止时间
	public String awardPool;// 官方奖池
	public String remainTime;// 剩余投注时间(HH:mm:ss)

	private long remainMill = -1;	// 剩余时间毫秒显示
	public String lastAwardNum;// 上期开奖号码 格式 期号#中奖号码
	public XyscAwardNumInfo XYSCAwardNum; //幸运赛车中奖号码

	
	/** 获取结束时间*/
	public String getFormartEndTime()
	{
		String time = "";
		// A parse failure is printed and yields an empty string; the output keeps only month-day
		// and hour:minute.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(endTime);
			DateUtil.normalizeDate(d);
			sdf = new SimpleDateFormat("MM-dd HH:mm");
			time = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return time;
	}
	/** 获取开奖时间*/
	public String getFormartAwardTime()
	{
		String time = "";

		// The output keeps only hour:minute; a parse failure gives an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(awardTime);
			sdf = new SimpleDateFormat("HH:mm");
			time = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return time;
	}
	public long getRemainMill(){
		// Computed once from remainTime "HH:mm:ss" and then cached: "01:02:03" gives 3723 s, so
		// 3723000 ms. Passing a negative value to setRemainMill makes the next call recompute it.
		if(remainMill<0){
			// 计算出剩余的时间
			String[] tmp = remainTime.split(":");
			long hour = Long.parseLong(tmp[0]);
			long min = Long.parseLong(tmp[1]);
			long secd = Long.parseLong(tmp[2]);
			secd = secd+hour*3600+min*60;
			remainMill = secd*1000;
		}
		return remainMill;
	}
	public void setRemainMill(long remainMill) {
		this.remainMill = remainMill;
	}
	/** 获取上一期开奖的开奖号码期号**/
	public String getLastIss()
	{
		String iss = "";
		try {
			if(!TextUtils.isEmpty(lastAwardNum) )
			{
				String[] tmp = lastAwardNum.split("#");
				iss = tmp[0];
			}
		}  catch (Exception e) {
			//"#"符号分割出错
		}
		return iss;
	}
	/** 获取上一期开奖的开奖号码*/
	public String[] getLastAwardNumStr()
	{
		String[] result = null;
		try {
			if(!TextUtils.isEmpty(lastAwardNum) )
			{
				String[] tmp = lastAwardNum.split("#");
				String tmpIss = tmp[0];
				tmpIss = tmpIss.substring(tmpIss.length()-2);
				String tmpNum = tmp[1];
				// For an issue ending in "13" and lastAwardNum "...12#1,2,3", the suffixes match
				// and ["1","2","3"] is returned. A mismatch, blank numbers or a missing '#' leaves
				// null.
				if(getlastIssNum(issue).equals(tmpIss) && !CommonUtils.isBlank(tmpNum))
				{
					result = tmpNum.split(",");
				}
			}
		}  catch (Exception e) {
			//"#"符号分割出错
		}

		return result;
	}
	/** 获取上一期开奖的开奖号码*/
	public String getAwardNumStr()
	{
		try {
			if(!TextUtils.isEmpty(lastAwardNum) )
			{
				String[] tmp = lastAwardNum.split("#");
				String tmpIss = tmp[0];
				tmpIss = tmpIss.substring(tmpIss.length()-2);
				String tmpNum = tmp[1];
				// Uses the same matching as getLastAwardNumStr, but returns the raw comma string,
				// or "" when the match fails.
				if(getlastIssNum(issue).equals(tmpIss) && !CommonUtils.isBlank(tmpNum))
				{
					return tmpNum;
				}
			}
		}  catch (Exception e) {
			//"#"符号分割出错
		}
		return "";
	}
	public boolean isGetLastIssAwardNum()
	{
		return getLastAwardNumStr() != null;
	}
    protected String getlastIssNum(String nowIss){
        String lastIss = "";
        String iss = nowIss.substring(nowIss.length()-2);
        int lastIssInt= Integer.valueOf(iss);
        // Only the last two characters of the issue count, and "07" gives "06". For "01" a config
        // value (which must parse as an int) wins; otherwise the table is used, so lotId "30001"
        // gives "82" and an unlisted lotId gives "00".
        if(lastIssInt == 1){
            // 第1期的上一期为上一轮的最大期号
            String bannerUrl = AppConfigLoader.getAppConfig().getBannerUrl(lotId);
            if(!CommonUtils.isBlank(bannerUrl)){
                lastIssInt = Integer.valueOf(bannerUrl);
            }else{

                switch (lotId) {
                    case "30002":
                        lastIssInt = 88;
                        break;
                   case "60001":
                        lastIssInt = 120;
						break;
					case "30001":
						lastIssInt = 82;
						break;
					case "40001":
						lastIssInt = 79;
						break;
					case "50001":
					case "41406":
					case "30003":
						lastIssInt = 84;
						break;
					case "31406":
						lastIssInt = 97;
						break;
					case "21406":
						lastIssInt = 87;
						break;
					case "51406":
						lastIssInt = 88;
						break;
					default:
						lastIssInt = 0;
						break;
				}
            }
        }else{
            lastIssInt = lastIssInt-1;
        }
			// Values under 10 are padded to two digits; larger ones are written as they are.
			if(lastIssInt>9){
				lastIss +=lastIssInt;
			}else{
				lastIss +="0"+lastIssInt;
			}
        return lastIss;
    }

}//NumLotPeriodInfo
