/*
 * Row model for a chase-plan list. It turns its counts, amounts, status code and creation time
 * into progress values and display strings, some wrapped as colored HTML through
 * CommonUtils.toColoredHtml.
 */
package com.melvarel.zycp.bean;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class KingUserZhuiHaoListMode implements Serializable {
	public String lotName;
	public String lotType;
	public String playType;
	public String issue;
	public String totalCount;
	public String hasCostMoney;
	public String ztId;
	public String staue;
	public String finishCount;
	public String lotIssue;
	public String bonus;
	public String creatTime;
	public String cancelMoney;
	public String winStatusNum;
	public String lotMoney;
	public String ticketStatus;
	public String winStatus;
	
	/**自定义数据成员，是否选中*/
	public boolean isSelect;

	/** 设置对应的百分比进度条 */
	public int getProgressData() {
		// The int cast truncates: finishCount 2 and totalCount 3 give 66. A totalCount of 0 makes
		// the division yield Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
		int _progressData = 0;
		if (!CommonUtils.isBlank(finishCount) && !CommonUtils.isBlank(totalCount)) {
			_progressData = (int) ((Double.valueOf(finishCount) / Double.valueOf(totalCount)) * 100);
		}
		return _progressData;
	}

	/** 设置进度描述 */
	public String getProgressDetails() {
		String _progressDetails = "";
		if (!CommonUtils.isBlank(finishCount) && !CommonUtils.isBlank(totalCount)) {
			_progressDetails = finishCount + "/" + totalCount + "期";
		}
		return _progressDetails;
	}

	/** 已中奖的金额， 单位元 */
	public String getBonus() {
		// bonus must parse as a double, since Double.valueOf throws on null or non-numeric text.
		return "中奖" + DecimalUtil.format2(Double.valueOf(bonus)) + "元";
	}

	public String getLotMoney() {
		// Formats hasCostMoney, which must likewise parse as a double.
		return "￥" + DecimalUtil.format2(Double.valueOf(hasCostMoney));
	}

	public String getZhState() {
		String _str = "";
		if (!CommonUtils.isBlank(staue)) {
			// 状态(0：进行中，1：已到期终止，2：中奖停止，3：用户取消，4：系统强制取消)
			if (staue.equals("0")) {
				_str = CommonUtils.toColoredHtml("追号中", "#6AB933");
			} else if (staue.equals("1")) {
				 _str = CommonUtils.toColoredHtml("到期停止", "#666666");
			} else if (staue.equals("2")) {
				 _str = CommonUtils.toColoredHtml("中奖停追", "#BC2238");
			} else if (staue.equals("3")) {
				 _str = CommonUtils.toColoredHtml("用户取消", "#666666");
			} else if (staue.equals("4")) {
				 _str = CommonUtils.toColoredHtml("系统取消", "#666666");
			}
		}
		return _str;
	}
	
	public String getData(){
		String _str = "";
		if (!CommonUtils.isBlank(creatTime)) {
			// Keeps the text between the first '-' and the last ':'. A "yyyy-MM-dd HH:mm:ss" value
			// becomes "MM-dd HH:mm", dropping the year and the seconds.
			_str = creatTime.substring(creatTime.indexOf("-") + 1, creatTime.lastIndexOf(":"));
		}
		return _str;
	}

}
