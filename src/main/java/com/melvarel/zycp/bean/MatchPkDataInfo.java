/*
 * Holds a match's PK opinion data as raw strings and splits them for display. Underscore-separated
 * recent results become string arrays, and a comma- and hash-separated sp string becomes three
 * SpItem pairs. The comment count is capped at 99+. Empty inputs give placeholder values rather
 * than null arrays.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

/**
 * PK观点实体
 *
 */
public class MatchPkDataInfo implements Serializable {
	public String last_pk_host_result;
	public String last_guest_score_result;
	public String last_host_score_result;
	public String sp;
	public String last_pk_count;
	public String comment_size;

	/**
	 * Returns the count unchanged up to 99 and "99+" above that, so 150 gives 99+. Non-numeric
	 * text makes Integer.valueOf throw NumberFormatException, which this method does not catch.
	 */
	public String getCommentSize() {
		String size = "";
		if (CommonUtils.isBlank(comment_size)) {
			size = "";
		} else {
			size = comment_size;
			if (Integer.valueOf(comment_size) > 99) {
				size = "99+";
			}
		}
		return size;
	}


	/**
	 * Splits on underscores, so a_b_c gives three parts; empty or null gives three dashes. The
	 * array length follows the input, so it is three only for the placeholder.
	 */
	public String[] getlast_pk_host_result() {
		String[] itemString1;//近期PK比分,主队PK情况
		if (!TextUtils.isEmpty(last_pk_host_result)) {
			itemString1 = last_pk_host_result.split("_");
		} else {
			itemString1 = new String[] { "-", "-", "-" };
		}
		return itemString1;
	}

	public String[] getlast_host_score_result() {
		String[] itemString2;// 主队近期比分
		if (!TextUtils.isEmpty(last_host_score_result)) {
			itemString2 = last_host_score_result.split("_");
		} else {
			itemString2 = new String[] { "-", "-", "-" };
		}
		return itemString2;
	}

	public String[] getlast_gust_score_result() {
		String[] itemString3;// 客队比分
		if (!TextUtils.isEmpty(last_guest_score_result)) {
			itemString3 = last_guest_score_result.split("_");
		} else {
			itemString3 = new String[] { "-", "-", "-" };
		}
		return itemString3;
	}

	/**
	 * Expects three comma-separated entries, each value#state, such as 1.85#1,3.20#0,4.10#1. Empty
	 * sp gives three items of "-" and "0". Input with fewer than three entries or a missing #
	 * throws inside the try, so the method returns null.
	 */
	public SpItem[] getSpResult() {
		SpItem[] spItems = null;
		try {
			if (!TextUtils.isEmpty(sp)) {

				String[] itemSps = sp.split(",");

				String[] itemSp1 = itemSps[0].split("#");
				String[] itemSp2 = itemSps[1].split("#");
				String[] itemSp3 = itemSps[2].split("#");

				spItems = new SpItem[] { new SpItem(itemSp1[0], itemSp1[1]), new SpItem(itemSp2[0], itemSp2[1]),
						new SpItem(itemSp3[0], itemSp3[1]) };
			} else {
				spItems = new SpItem[] { new SpItem("-", "0"), new SpItem("-", "0"), new SpItem("-", "0") };
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return spItems;
	}

	/**
	 * An inner, non-static class, created only through an enclosing MatchPkDataInfo.
	 */
	public class SpItem {
		private String spValue;// SP值
		private String changeState;

		public SpItem(String spValue, String changeState) {
			this.spValue = spValue;
			this.changeState = changeState;
		}

		/**
		 * Formats the value with DecimalUtil.format2 and stores the result back into spValue, so
		 * later calls format the already formatted text. Non-numeric text, such as the "-"
		 * placeholder, becomes "-".
		 */
		public String getSpValue() {
			try {
				spValue = "" + DecimalUtil.format2(Double.valueOf(spValue));
			} catch (Exception e) {
				spValue = "-";
			}
			return spValue;
		}

		public void setSpValue(String spValue) {
			this.spValue = spValue;
		}

		public String getChangeState() {
			return changeState;
		}

		public void setChangeState(String changeState) {
			this.changeState = changeState;
		}

	}

}
