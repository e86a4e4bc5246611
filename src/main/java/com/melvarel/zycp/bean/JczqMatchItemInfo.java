/*
 * Models one jczq match and, once setData runs, turns its comma-separated odds strings into five
 * lists of JczqBetItemInfo, one per play type. Each list pairs a show array and a post array by
 * index with the odds at the same index, and when score holds a result each item is also marked as
 * winning or not. The user's picks live in each item's isCheck flag, and the remaining methods
 * read those flags to count, collect, clear or serialize them into several post string formats.
 * Every string builder emits plays in the order SPF, RQSPF, CBF, BQC, JQS. setData must run after
 * the odds, score and dg fields are filled and before any selection method, since it replaces all
 * five lists with fresh items.
 */
package com.melvarel.zycp.bean;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.stone.android.util.DateUtil;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Per-match model; liveScoreIssue, written by getGroupId, is inherited from MatchItemInfo.
 */
public class JczqMatchItemInfo extends MatchItemInfo {
	/**
	 * Placeholder odds given to an item when its play has no odds string, or fewer odds entries
	 * than options.
	 */
	public static final String defaultSpStr = "-";

	public boolean isShowMatchBottomData;
	public String mid;
	public String mname; // 联赛名称

	/**
	 * Labels shown for each option. Index i of every show array pairs with index i of the matching
	 * post array and of the parsed odds, so all three must keep the same order, and the show array
	 * must be at least as long as the post array.
	 */
	private String[] spfBetItemShowValueArr = { "胜", "平", "负" };
	private String[] rqspfBetItemShowValueArr = { "让胜", "让平", "让负" };
	/**
	 * 31 correct-score options: 13 home-win, 5 draw and 13 away-win, each block ending in a
	 * catch-all label.
	 */
	private String[] cbfBetItemShowValueArr = { "1:0", "2:0", "2:1", "3:0",
			"3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
			"0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3",
			"1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他" };
	private String[] zjqBetItemShowValueArr = { "0球", "1球", "2球", "3球", "4球",
			"5球", "6球", "7+球" };
	private String[] bqcBetItemShowValueArr = { "胜胜", "胜平", "胜负", "平胜", "平平",
			"平负", "负胜", "负平", "负负" };

	/**
	 * Values sent to the server and compared with derived result codes in getItemIsWin; spf and
	 * rqspf both use 3, 1, 0 for the three outcomes, in show order.
	 */
	private String[] spfBetItemPostValueArr = { "3", "1", "0" };
	private String[] rqspfBetItemPostValueArr = { "3", "1", "0" };
	/**
	 * The catch-alls are posted as 9:0, 9:9 and 0:9, the same strings getCBC yields when a final
	 * score falls outside the listed ones.
	 */
	private String[] cbfBetItemPostValueArr = { "1:0", "2:0", "2:1", "3:0",
			"3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "9:0",
			"0:0", "1:1", "2:2", "3:3", "9:9", "0:1", "0:2", "1:2", "0:3",
			"1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "0:9" };
	/**
	 * Index 7 covers seven or more goals, matching the cap in getZJQ.
	 */
	private String[] zjqBetItemPostValueArr = { "0", "1", "2", "3", "4", "5",
			"6", "7" };
	/**
	 * Each entry joins two spf-style codes with a dash, the same form getItemIsWin builds from
	 * hScore and score.
	 */
	private String[] bqcBetItemPostValueArr = { "3-3", "3-1", "3-0", "1-3",
			"1-1", "1-0", "0-3", "0-1", "0-0" };

	public String isale;

	public String bet0;
	public String bet1;
	public String bet3;
	public String st;
	public String mt;
	/**
	 * The first eight characters are read as a yyyyMMdd date and the rest as the order number, so
	 * it must hold at least eight characters or substring throws.
	 */
	public String itemid; // 对阵代码
	public String away_order;

	/**
	 * Integer handicap as text. It is added to the home goals for the rqspf result and shown by
	 * the colored getters; getRqIntValue yields 0 when it does not parse.
	 */
	public String close;
	/**
	 * Blank, "-:-" before kickoff, or "home:away" goals. Blank and "-:-" keep items clickable; any
	 * non-blank value makes getItemList compute isWin.
	 */
	public String score;

	/**
	 * Comma-separated odds string for one play; each *_dg field below only enables its isXxxDg
	 * check when it equals "1".
	 */
	public String spf;
	public String spf_dg;

	public String rqspf;
	public String rqspf_dg;

	public String cbf;
	public String cbf_dg;

	public String bqc;
	public String bqc_dg;

	public String jqs;
	public String jqs_dg;

	public String issue;
	public String name;
	public String hn;
	public String gn;
	public String color;
	/**
	 * Bet end time in yyyy-MM-dd HH:mm:ss form, read by getBetEndTime.
	 */
	public String et;
	public String home_order;

	/**
	 * Filled by setData; they start empty, so the count and collect methods return nothing before
	 * it runs.
	 */
	public ArrayList<JczqBetItemInfo> spfItems = new ArrayList<JczqBetItemInfo>();
	public ArrayList<JczqBetItemInfo> rqspfItems = new ArrayList<JczqBetItemInfo>();
	public ArrayList<JczqBetItemInfo> cbfItems = new ArrayList<JczqBetItemInfo>();
	public ArrayList<JczqBetItemInfo> bqcItems = new ArrayList<JczqBetItemInfo>();
	public ArrayList<JczqBetItemInfo> zjqItems = new ArrayList<JczqBetItemInfo>();

	/**
	 * Score in the same home:away form as score, used for the first code of the bqc result.
	 */
	public String hScore;

	public boolean isDan;// 是否选中胆

	public boolean isYcjsPairMatch = false;

	/**
	 * 获取场次日期，格式yyyyMMdd
	 */
	public String getGroupId() {
		// Each call also stores the dashed form of the date prefix in the inherited liveScoreIssue
		// field, so getWeekAndOrder and getDuiZhenTitle update it too.
		liveScoreIssue = CommonUtils.toDashedDate(itemid.substring(0, 8));
		return itemid.substring(0, 8);
	}

	/**
	 * 获取场次ID，如102
	 */
	public String getOrderNum() {
		// Everything after the eight-character date prefix, for example 102.
		return itemid.substring(8, itemid.length());
	}

	/**
	 * 获取完整场次ID，如周三102
	 */
	public String getWeekAndOrder() {
		String returnStr = "";
		// Result is the weekday text from DateUtil for the date prefix, followed by the order
		// number.
		String groupId = getGroupId();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		// If the prefix does not parse, the weekday part stays empty and only the order number is
		// returned.
		try {
			Date date = sdf.parse(groupId);
			returnStr = DateUtil.getWeekStr(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return returnStr + getOrderNum();
	}

	/**
	 * 竞彩足球是否单关
	 * 
	 * @return
	 */
	public boolean isSpfDg() {
		// Only the exact string "1" counts; null or any other value gives false. The four checks
		// below apply the same rule to their own flags.
		return "1".equals(spf_dg);
	}

	public boolean isrqSpfDg() {
		return "1".equals(rqspf_dg);
	}

	public boolean isBqcDg() {
		return "1".equals(bqc_dg);
	}

	public boolean isCbfDg() {
		return "1".equals(cbf_dg);
	}

	public boolean isZjqDg() {
		return "1".equals(jqs_dg);
	}

	/**
	 * 初始化各种选项的数据
	 */
	public void setData() {
		// Blank odds strings become null arrays, which getItemList fills with defaultSpStr.
		String[] spSpfArr = parseSpToArr(spf);
		String[] spRqSpfArr = parseSpToArr(rqspf);
		String[] spBqcArr = parseSpToArr(bqc);
		String[] spCbfArr = parseSpToArr(cbf);
		String[] spZjqArr = parseSpToArr(jqs);

		// Each call builds new item objects, so isCheck state on the old lists is not carried over
		// and earlier selections are lost.
		spfItems = getItemList(Lottery_Jczq.PlayType_SPF,
				spfBetItemShowValueArr, spfBetItemPostValueArr, spSpfArr,
				isSpfDg());
		rqspfItems = getItemList(Lottery_Jczq.PlayType_RQSPF,
				rqspfBetItemShowValueArr, rqspfBetItemPostValueArr,
				spRqSpfArr, isrqSpfDg());
		bqcItems = getItemList(Lottery_Jczq.PlayType_BQC,
				bqcBetItemShowValueArr, bqcBetItemPostValueArr, spBqcArr,
				isBqcDg());
		cbfItems = getItemList(Lottery_Jczq.PlayType_CBF,
				cbfBetItemShowValueArr, cbfBetItemPostValueArr, spCbfArr,
				isCbfDg());
		zjqItems = getItemList(Lottery_Jczq.PlayType_ZJQ,
				zjqBetItemShowValueArr, zjqBetItemPostValueArr, spZjqArr,
				isZjqDg());
	}

	/**
	 * 设置对阵内不同玩法的数据
	 * 
	 * @param playId
	 * @param showValues
	 * @param postValues
	 * @param spValues
	 * @param isDg
	 * @return
	 */
	private ArrayList<JczqBetItemInfo> getItemList(String playId,
			String[] showValues, String[] postValues, String[] spValues,
			boolean isDg) {
		// Builds one item per option, copying play id, dg flag, odds, labels, clickable state and,
		// once a score exists, the win flag.
		ArrayList<JczqBetItemInfo> itemList = new ArrayList<JczqBetItemInfo>();

		// The post array sets the item count; a short or null spValues only leaves the trailing
		// items with defaultSpStr.
		for (int i = 0; i < postValues.length; i++) {
			JczqBetItemInfo betItemInfo = new JczqBetItemInfo();
			betItemInfo.isDg = isDg;
			betItemInfo.playId = playId;
			if (null == spValues || spValues.length <= i)
				betItemInfo.spValue = defaultSpStr;
			else
				betItemInfo.spValue = spValues[i];

			// A blank score skips the result check. A score of "-:-" still reaches getItemIsWin,
			// where the helpers yield codes that match no post value, so no item wins.
			if (CommonUtils.isBlank(score))// 还未开始比赛
				betItemInfo.isWin = false;
			else
				betItemInfo.isWin = getItemIsWin(postValues[i], playId);

			// Every item in the list gets the same clickable flag, taken from score alone.
			betItemInfo.isClick = getIsClick(score);
			betItemInfo.itemShowValue = showValues[i];
			betItemInfo.itemPostValue = postValues[i];
			itemList.add(betItemInfo);
		}

		return itemList;
	}

	/**
	 * 是否可以点击，在已知道比赛的比分后，不能选择自己猜的结果
	 * 
	 * @param score
	 * @return
	 */
	private boolean getIsClick(String score) {
		// True before a result exists; the exact inverse of isMatchBack.
		return CommonUtils.isBlank(score) || "-:-".equals(score);
	}

	/**
	 * 比赛是否已开打，未开打的比赛-:-，已开打但未结束的比赛-:*
	 * 
	 * @return
	 */
	public boolean isMatchBack() {
		// For example "2:1" gives true, while "-:-" or a blank score gives false.
		return !CommonUtils.isBlank(score) && !"-:-".equals(score);
	}

	/**
	 * 计算当前选项是否中奖
	 * 
	 * @param betValue
	 * @param playId
	 * @return
	 */
	private boolean getItemIsWin(String betValue, String playId) {
		// Starts true and is cleared on any mismatch or on a playId none of the branches knows.
		boolean isWin = true;

		if (playId.equals(Lottery_Jczq.PlayType_SPF)) {
			// SPF compares with a zero handicap.
			if (!betValue.equals(getBCSpf(score, "0")))
				isWin = false;
		} else if (playId.equals(Lottery_Jczq.PlayType_RQSPF)) {
			// RQSPF adds close to the home goals: score "1:2" with close "1" gives 2 against 2,
			// code "1", so only the post value "1" wins.
			if (!betValue.equals(getBCSpf(score, close)))
				isWin = false;
		} else if (playId.equals(Lottery_Jczq.PlayType_BQC)) {
			// BQC joins the codes of hScore and score: hScore "1:0" and score "1:1" give "3-1".
			if (!betValue.equals(getBCSpf(hScore, "0") + "-"
					+ getBCSpf(score, "0")))
				isWin = false;
		} else if (playId.equals(Lottery_Jczq.PlayType_CBF)) {
			if (!betValue.equals(getCBC()))
				isWin = false;
		} else if (playId.equals(Lottery_Jczq.PlayType_ZJQ)) {
			if (!betValue.equals(getZJQ(score)))
				isWin = false;
		} else {
			isWin = false;
		}

		return isWin;
	}

	private String getBCSpf(String score, String close) {
		String spf = "";
		// Returns "" for "-:-". Otherwise score must be two integers split by a colon and close an
		// integer, or Integer.valueOf throws. Codes are 3 when the adjusted home goals exceed
		// away, 0 when lower and 1 when equal.
		if (!score.equals("-:-")) {
			String[] scoreArr = score.split(":");
			// The handicap moves only the home side: close "-1" with score "2:1" ties at 1 against
			// 1, code "1".
			int homeScore = Integer.valueOf(close) + Integer.valueOf(scoreArr[0]);
			int awayScore = Integer.valueOf(scoreArr[1]);
			if (homeScore > awayScore) {
				spf = "3";
			} else if (homeScore < awayScore) {
				spf = "0";
			} else if (homeScore == awayScore) {
				spf = "1";
			}
		}

		return spf;
	}

	private String getCBC() {
		String cbc = "";
		// Maps the final score onto the cbf post values; listed scores pass through as "h:a" and
		// the rest collapse into the catch-alls.
		if (score.equals("-:-")) {
			cbc = "-:-";
		} else {
			String[] scoreArr = score.split(":");
			int homeScore = Integer.valueOf(scoreArr[0]);
			int awayScore = Integer.valueOf(scoreArr[1]);
			if (homeScore > awayScore) {
				// Home wins outside the listed set, with home over 5 or away at 3 or more, become
				// 9:0; 6:1 and 4:3 both give "9:0", while 5:2 stays.
				if (homeScore > 5 || awayScore >= 3) {
					homeScore = 9;
					awayScore = 0;
				}
			} else if (homeScore < awayScore) {
				// Mirror rule for away wins: 3:4 and 1:6 both give "0:9".
				if (homeScore >= 3 || awayScore > 5) {
					homeScore = 0;
					awayScore = 9;
				}
			} else if (homeScore == awayScore) {
				// Draws above 3:3 become 9:9, so 4:4 gives "9:9".
				if (homeScore > 3 || awayScore > 3) {
					homeScore = 9;
					awayScore = 9;
				}
			}

			cbc = homeScore + ":" + awayScore;
		}

		return cbc;
	}

	private String getZJQ(String score) {
		String zjq = "";
		// Total goals, capped at 7: "2:1" gives "3" and "4:3" gives "7", matching the last zjq
		// post value; "-:-" gives "".
		if (!score.equals("-:-")) {
			String[] scoreArr = score.split(":");
			int homeScore = Integer.valueOf(scoreArr[0]);
			int awayScore = Integer.valueOf(scoreArr[1]);
			if (homeScore + awayScore >= 7)
				zjq = "7";
			else
				zjq = homeScore + awayScore + "";
		}

		return zjq;
	}

	/**
	 * 将','分隔的赔率字符解析为数组
	 * 
	 * @param spStr
	 * @return
	 */
	private String[] parseSpToArr(String spStr) {
		// "1.50,3.20,5.00" becomes three entries, which must be in post-value order; blank input
		// yields null, not an empty array.
		return CommonUtils.isBlank(spStr) ? null : spStr.split(",");
	}

	/**
	 * 获得这一对阵中，选中的 投注元素 数量
	 * 
	 * @return
	 */
	public int getSelectedTotalItemNum() {
		// Sums checked items across all five plays; getItemCheckedNum counts a null list as zero.
		int totalItemNum = 0;

		totalItemNum += getItemCheckedNum(spfItems);
		totalItemNum += getItemCheckedNum(rqspfItems);
		totalItemNum += getItemCheckedNum(cbfItems);
		totalItemNum += getItemCheckedNum(bqcItems);
		totalItemNum += getItemCheckedNum(zjqItems);

		return totalItemNum;
	}

	/**
	 * 获取某玩法被选中的项目数量
	 * 
	 * @param itemList
	 * @return
	 */
	private int getItemCheckedNum(ArrayList<JczqBetItemInfo> itemList) {
		int itemNum = 0;

		if (itemList != null) {
			for (JczqBetItemInfo betItemInfo : itemList) {
				if (betItemInfo.isCheck)
					itemNum++;
			}
		}

		return itemNum;
	}

	public Spanned getRqColorStr() {
		// Positive handicaps get an explicit plus sign and the first color, so close "1" shows
		// "+1"; zero and negatives show close as given, such as "-1", in the second color. close
		// must parse as an integer.
		Integer rq = Integer.valueOf(close);
		String rqColorStr = "";
		if (rq != null) {
			rqColorStr = rq > 0 ? CommonUtils.toColoredHtml("+" + rq, "#bc2238")
					: CommonUtils.toColoredHtml(close + "", "#0FC30F");
		}
		return Html.fromHtml(rqColorStr);
	}

	/** 带方括号的让球颜色字符串 */
	public CharSequence getDHTRqColorStr() {
		// Same split as getRqColorStr, wrapped in brackets: "[+1]" or "[-1]".
		Integer rq = Integer.valueOf(close);
		String rqColorStr = "";
		if (rq != null) {
			rqColorStr = rq > 0 ? CommonUtils.toColoredHtml("[+" + rq + "]",
					"#bc2238") : CommonUtils.toColoredHtml("[" + close + "]",
					"#0FC30F");
		}
		return Html.fromHtml(rqColorStr);
	}

	/**
	 * @return 综合五种玩法所有被选中的betItem，返回ArrayList，用于呈现显示
	 */
	public ArrayList<JczqBetItemInfo> getTotalSeletedBetItems() {
		// Collects in the order spf, rqspf, cbf, bqc, zjq, keeping each list's option order.
		ArrayList<JczqBetItemInfo> seletedBetItemList = new ArrayList<JczqBetItemInfo>();

		ArrayList<JczqBetItemInfo> totalBetItemList = new ArrayList<JczqBetItemInfo>();
		totalBetItemList.addAll(spfItems);
		totalBetItemList.addAll(rqspfItems);
		totalBetItemList.addAll(cbfItems);
		totalBetItemList.addAll(bqcItems);
		totalBetItemList.addAll(zjqItems);

		seletedBetItemList = getSelectedBetItemFromList(totalBetItemList);

		return seletedBetItemList;
	}

	/**
	 * Returns a new list of the checked items in input order; it is never null and is empty when
	 * nothing is checked.
	 */
	private ArrayList<JczqBetItemInfo> getSelectedBetItemFromList(
			ArrayList<JczqBetItemInfo> totalBetItemList) {
		ArrayList<JczqBetItemInfo> seletedBetItemList = new ArrayList<JczqBetItemInfo>();
		for (JczqBetItemInfo betItemInfo : totalBetItemList) {
			if (betItemInfo.isCheck)
				seletedBetItemList.add(betItemInfo);
		}

		return seletedBetItemList;
	}

	/**
	 * 清空当前对阵的由用户选择的记录，包含非单关
	 */
	public void cleanSeletedBetItems() {
		@SuppressWarnings("unused")
		ArrayList<JczqBetItemInfo> seletedBetItemList = new ArrayList<JczqBetItemInfo>();

		// Resets isCheck on every item of all five plays, dg or not; isDan is left unchanged.
		ArrayList<JczqBetItemInfo> totalBetItemList = new ArrayList<JczqBetItemInfo>();
		totalBetItemList.addAll(spfItems);
		totalBetItemList.addAll(rqspfItems);
		totalBetItemList.addAll(cbfItems);
		totalBetItemList.addAll(bqcItems);
		totalBetItemList.addAll(zjqItems);

		for (JczqBetItemInfo betItemInfo : totalBetItemList) {
			betItemInfo.isCheck = false;
		}
	}

	/**
	 * 获取对阵列表顶部title
	 * 
	 * @return
	 */
	public String getDuiZhenTitle() {
		// The title is weekday, order number, then hn VS gn, each team name passed through
		// CommonUtils.truncateToBytes with a limit of 4, joined by fixed runs of spaces.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		StringBuffer sb = new StringBuffer();
		String dateStr = null;

		try {
			Date groupIdDate = sdf.parse(getGroupId());
			dateStr = DateUtil.getWeekStr(groupIdDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		sb.append(dateStr + "   ").append(getOrderNum() + "   ")
				.append(CommonUtils.truncateToBytes(hn, 4) + "  VS  ")
				.append(CommonUtils.truncateToBytes(gn, 4));
		return sb.toString();
	}

	/**
	 * @return 是否 胆
	 */
	public boolean isDan() {
		return isDan;
	}

	public void setDan(boolean isDan) {
		this.isDan = isDan;
	}

	public HashMap<String, ArrayList<JczqBetItemInfo>> getDhtBetDataMap() {
		// Keys are the play-type constants of plays with at least one checked item; plays with
		// none are absent. A HashMap gives no key order, unlike the string builders.
		HashMap<String, ArrayList<JczqBetItemInfo>> dataMap = new HashMap<String, ArrayList<JczqBetItemInfo>>();
		if (getSelectedBetItemFromList(spfItems) != null
				&& getSelectedBetItemFromList(spfItems).size() > 0)
			dataMap.put(Lottery_Jczq.PlayType_SPF,
					getSelectedBetItemFromList(spfItems));
		if (getSelectedBetItemFromList(rqspfItems) != null
				&& getSelectedBetItemFromList(rqspfItems).size() > 0)
			dataMap.put(Lottery_Jczq.PlayType_RQSPF,
					getSelectedBetItemFromList(rqspfItems));
		if (getSelectedBetItemFromList(bqcItems) != null
				&& getSelectedBetItemFromList(bqcItems).size() > 0)
			dataMap.put(Lottery_Jczq.PlayType_BQC,
					getSelectedBetItemFromList(bqcItems));
		if (getSelectedBetItemFromList(zjqItems) != null
				&& getSelectedBetItemFromList(zjqItems).size() > 0)
			dataMap.put(Lottery_Jczq.PlayType_ZJQ,
					getSelectedBetItemFromList(zjqItems));
		if (getSelectedBetItemFromList(cbfItems) != null
				&& getSelectedBetItemFromList(cbfItems).size() > 0)
			dataMap.put(Lottery_Jczq.PlayType_CBF,
					getSelectedBetItemFromList(cbfItems));
		return dataMap;
	}

	/**
	 * 取得被选中的元素的单关列表，该方法只应该在单关玩法中使用
	 * 
	 * @return
	 */
	public ArrayList<JczqBetItemInfo> getSelectedDgBetItemList() {
		// Keeps only checked items whose isDg was set in setData, so picks from plays whose dg
		// field is not "1" are dropped.
		ArrayList<JczqBetItemInfo> itemList = new ArrayList<JczqBetItemInfo>();
		ArrayList<JczqBetItemInfo> dataList = getTotalSeletedBetItems();
		for (JczqBetItemInfo itemInfo : dataList) {
			if (itemInfo.isDg)
				itemList.add(itemInfo);
		}
		return itemList;
	}

	/**
	 * 获取投注内容，竞彩足球
	 * 
	 * @return
	 */
	public String getBetContentPostStr() {
		// Builds comma-joined PLAY>itemid=values groups with values joined by '/'; spf 3 and 1
		// plus cbf 1:0 checked give "SPF>id=3/1,CBF>id=1:0". The zjq play is tagged JQS, and the
		// result is empty when nothing is checked.
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = getEachTypeBetContentPostStr(spfItems);
		String rqSpfContentStr = getEachTypeBetContentPostStr(rqspfItems);
		String cbfContentStr = getEachTypeBetContentPostStr(cbfItems);
		String bqcContentStr = getEachTypeBetContentPostStr(bqcItems);
		String zjqContentStr = getEachTypeBetContentPostStr(zjqItems);

		if (!TextUtils.isEmpty(spfContentStr))
			contentSb
					.append("SPF>" + itemid + "="
							+ spfContentStr);
		// A comma is added only when something precedes it, so the first non-empty play never gets
		// a leading separator.
		if (!TextUtils.isEmpty(rqSpfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("RQSPF>" + itemid + "="
					+ rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("CBF>" + itemid + "="
					+ cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("BQC>" + itemid + "="
					+ bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("JQS>" + itemid + "="
					+ zjqContentStr);
		}

		return contentSb.toString();
	}

	/**
	 * 获取竞彩重组投注内容
	 * 
	 * @return
	 */
	public String getZcjcBetContentPostStr() {
		// Same order and separators as getBetContentPostStr but with no play prefix, and rqspf
		// values carry an "r", giving for example "id=3,id=r1".
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = getEachTypeBetContentPostStr(spfItems);
		String rqSpfContentStr = getZcjcEachTypeBetContentPostStr(rqspfItems);
		String cbfContentStr = getEachTypeBetContentPostStr(cbfItems);
		String bqcContentStr = getEachTypeBetContentPostStr(bqcItems);
		String zjqContentStr = getEachTypeBetContentPostStr(zjqItems);

		if (!TextUtils.isEmpty(spfContentStr))
			contentSb.append(itemid + "=" + spfContentStr);
		if (!TextUtils.isEmpty(rqSpfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append(itemid + "=" + rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append(itemid + "=" + cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append(itemid + "=" + bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append(itemid + "=" + zjqContentStr);
		}

		return contentSb.toString();
	}

	/**
	 * Like getBetContentPostStr, but a play is included only when its isXxxDg check is true;
	 * checked items of other plays are left out.
	 */
	public String getOnlyDanGuanBetContentPostStr() {
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = getEachTypeBetContentPostStr(spfItems);
		String rqSpfContentStr = getEachTypeBetContentPostStr(rqspfItems);
		String cbfContentStr = getEachTypeBetContentPostStr(cbfItems);
		String bqcContentStr = getEachTypeBetContentPostStr(bqcItems);
		String zjqContentStr = getEachTypeBetContentPostStr(zjqItems);

		if (!TextUtils.isEmpty(spfContentStr) && isSpfDg())
			contentSb
					.append("SPF>" + itemid + "="
							+ spfContentStr);
		if (!TextUtils.isEmpty(rqSpfContentStr) && isrqSpfDg()) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("RQSPF>" + itemid + "="
					+ rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr) && isCbfDg()) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("CBF>" + itemid + "="
					+ cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr) && isBqcDg()) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("BQC>" + itemid + "="
					+ bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr) && isZjqDg()) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb.append("JQS>" + itemid + "="
					+ zjqContentStr);
		}

		return contentSb.toString();
	}

	/**
	 * 获取投注切面内容，奖金优化切面内容
	 * 
	 * @param isOnlyDG
	 *            是否只要单关切面内容
	 */
	public String getBonusOptContentPostStr(boolean isOnlyDG) {
		// Emits quoted key-value pairs such as "SPF":"3:1.50,1:3.20", one per play, comma-joined
		// and without enclosing braces.
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = null;
		String rqSpfContentStr = null;
		String cbfContentStr = null;
		String bqcContentStr = null;
		String zjqContentStr = null;

		// With isOnlyDG, plays failing their dg check stay null and are then skipped by the
		// isEmpty tests below.
		if (isOnlyDG) {
			if (isSpfDg())
				spfContentStr = getEachTypeBonusOptContentPostStr(spfItems);
			if (isrqSpfDg())
				rqSpfContentStr = getEachTypeBonusOptContentPostStr(rqspfItems);
			if (isCbfDg())
				cbfContentStr = getEachTypeBonusOptContentPostStr(cbfItems);
			if (isBqcDg())
				bqcContentStr = getEachTypeBonusOptContentPostStr(bqcItems);
			if (isZjqDg())
				zjqContentStr = getEachTypeBonusOptContentPostStr(zjqItems);
		} else {
			spfContentStr = getEachTypeBonusOptContentPostStr(spfItems);
			rqSpfContentStr = getEachTypeBonusOptContentPostStr(rqspfItems);
			cbfContentStr = getEachTypeBonusOptContentPostStr(cbfItems);
			bqcContentStr = getEachTypeBonusOptContentPostStr(bqcItems);
			zjqContentStr = getEachTypeBonusOptContentPostStr(zjqItems);
		}

		if (!TextUtils.isEmpty(spfContentStr))
			contentSb
					.append("\"SPF\":\""
							+ spfContentStr + "\"");
		if (!TextUtils.isEmpty(rqSpfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb
					.append("\"RQSPF\":\""
							+ rqSpfContentStr + "\"");
		}

		if (!TextUtils.isEmpty(cbfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb
					.append("\"CBF\":\""
							+ cbfContentStr + "\"");
		}

		if (!TextUtils.isEmpty(bqcContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb
					.append("\"BQC\":\""
							+ bqcContentStr + "\"");
		}

		if (!TextUtils.isEmpty(zjqContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append(",");
			contentSb
					.append("\"JQS\":\""
							+ zjqContentStr + "\"");
		}

		return contentSb.toString();
	}

	/**
	 * 获取投注成功后提示切面内容
	 * 
	 * @param isOnlyDG
	 *            是否只要单关切面内容
	 */
	public String getBetRatePostStr(boolean isOnlyDG) {
		// Joins the per-play rate strings from getEachTypeRatePostStr with '/', for example
		// "0:[3#1.50]/0:[1:0#7.00]"; isOnlyDG filters plays as in getBonusOptContentPostStr.
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = null;
		String rqSpfContentStr = null;
		String cbfContentStr = null;
		String bqcContentStr = null;
		String zjqContentStr = null;

		if (isOnlyDG) {
			if (isSpfDg())
				spfContentStr = getEachTypeRatePostStr(spfItems);
			if (isrqSpfDg())
				rqSpfContentStr = getEachTypeRatePostStr(rqspfItems);
			if (isCbfDg())
				cbfContentStr = getEachTypeRatePostStr(cbfItems);
			if (isBqcDg())
				bqcContentStr = getEachTypeRatePostStr(bqcItems);
			if (isZjqDg())
				zjqContentStr = getEachTypeRatePostStr(zjqItems);
		} else {
			spfContentStr = getEachTypeRatePostStr(spfItems);
			rqSpfContentStr = getEachTypeRatePostStr(rqspfItems);
			cbfContentStr = getEachTypeRatePostStr(cbfItems);
			bqcContentStr = getEachTypeRatePostStr(bqcItems);
			zjqContentStr = getEachTypeRatePostStr(zjqItems);
		}

		if (!TextUtils.isEmpty(spfContentStr))
			contentSb.append(spfContentStr);
		if (!TextUtils.isEmpty(rqSpfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(zjqContentStr);
		}

		return contentSb.toString();
	}

	/**
	 * 获取投注成功后提示切面内容,混合投注
	 */
	public String getBetRatePostStr() {
		// Produces the same output as getBetRatePostStr(false).
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = null;
		String rqSpfContentStr = null;
		String cbfContentStr = null;
		String bqcContentStr = null;
		String zjqContentStr = null;

		spfContentStr = getEachTypeRatePostStr(spfItems);
		rqSpfContentStr = getEachTypeRatePostStr(rqspfItems);
		cbfContentStr = getEachTypeRatePostStr(cbfItems);
		bqcContentStr = getEachTypeRatePostStr(bqcItems);
		zjqContentStr = getEachTypeRatePostStr(zjqItems);

		if (!TextUtils.isEmpty(spfContentStr))
			contentSb.append(spfContentStr);
		if (!TextUtils.isEmpty(rqSpfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr)) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(zjqContentStr);
		}

		return contentSb.toString();
	}

	/**
	 * 只取单关玩法的投注成功后提示切面内容
	 */
	public String getOnLyDanGuanBetRatePostStr() {
		// Computes every play, then keeps only those passing their dg check, so the result equals
		// getBetRatePostStr(true).
		StringBuilder contentSb = new StringBuilder();

		String spfContentStr = null;
		String rqSpfContentStr = null;
		String cbfContentStr = null;
		String bqcContentStr = null;
		String zjqContentStr = null;
		spfContentStr = getEachTypeRatePostStr(spfItems);
		rqSpfContentStr = getEachTypeRatePostStr(rqspfItems);
		cbfContentStr = getEachTypeRatePostStr(cbfItems);
		bqcContentStr = getEachTypeRatePostStr(bqcItems);
		zjqContentStr = getEachTypeRatePostStr(zjqItems);
		if (!TextUtils.isEmpty(spfContentStr) && isSpfDg())
			contentSb.append(spfContentStr);
		if (!TextUtils.isEmpty(rqSpfContentStr) && isrqSpfDg()) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(rqSpfContentStr);
		}

		if (!TextUtils.isEmpty(cbfContentStr) && isCbfDg()) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(cbfContentStr);
		}

		if (!TextUtils.isEmpty(bqcContentStr) && isBqcDg()) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(bqcContentStr);
		}

		if (!TextUtils.isEmpty(zjqContentStr) && isZjqDg()) {
			if (contentSb.length() > 0)
				contentSb.append("/");
			contentSb.append(zjqContentStr);
		}
		return contentSb.toString();
	}

	/**
	 * 获取某一投注玩法的投注内容，如果某种玩法没有被选中，则返回空字符串
	 * 
	 * @param itemList
	 * @return
	 */
	public String getEachTypeBetContentPostStr(
			ArrayList<JczqBetItemInfo> itemList) {
		// Checked post values joined by '/', such as "3/0", or "" when none is checked; each of
		// the up to three filter calls builds a new list.
		String contentStr = "";

		if (getSelectedBetItemFromList(itemList) != null
				&& getSelectedBetItemFromList(itemList).size() > 0) {
			ArrayList<JczqBetItemInfo> selectedItemList = getSelectedBetItemFromList(itemList);
			StringBuilder itemSb = new StringBuilder();
			for (int i = 0; i < selectedItemList.size(); i++) {
				JczqBetItemInfo itemInfo = selectedItemList.get(i);
				if (i != 0)
					itemSb.append("/");
				itemSb.append(itemInfo.itemPostValue);
			}
			contentStr = itemSb.toString();
		}

		return contentStr;
	}

	/**
	 * 获取某一投注玩法的投注内容，如果某种玩法没有被选中，则返回空字符串，如： r3/r1/r0
	 * 
	 * @param itemList
	 * @return
	 */
	public String getZcjcEachTypeBetContentPostStr(
			ArrayList<JczqBetItemInfo> itemList) {
		// Same as getEachTypeBetContentPostStr with an "r" before each value, such as "r3/r0".
		String contentStr = "";

		if (getSelectedBetItemFromList(itemList) != null
				&& getSelectedBetItemFromList(itemList).size() > 0) {
			ArrayList<JczqBetItemInfo> selectedItemList = getSelectedBetItemFromList(itemList);
			StringBuilder itemSb = new StringBuilder();
			for (int i = 0; i < selectedItemList.size(); i++) {
				JczqBetItemInfo itemInfo = selectedItemList.get(i);
				if (i != 0)
					itemSb.append("/");
				itemSb.append("r" + itemInfo.itemPostValue);
			}
			contentStr = itemSb.toString();
		}

		return contentStr;
	}

	/**
	 * 获取某一投注玩法切面的投注内容，如果某种玩法没有被选中，则返回空字符串
	 * 
	 * @param itemList
	 * @return
	 */
	public String getEachTypeBonusOptContentPostStr(
			ArrayList<JczqBetItemInfo> itemList) {
		// Pairs each checked post value with its odds as value:odds, comma-joined, such as
		// "3:1.50,0:4.10"; an item without odds shows "-" in the odds position.
		String contentStr = "";

		if (getSelectedBetItemFromList(itemList) != null
				&& getSelectedBetItemFromList(itemList).size() > 0) {
			ArrayList<JczqBetItemInfo> selectedItemList = getSelectedBetItemFromList(itemList);
			StringBuilder itemSb = new StringBuilder();
			for (int i = 0; i < selectedItemList.size(); i++) {
				JczqBetItemInfo itemInfo = selectedItemList.get(i);
				if (i != 0)
					itemSb.append(",");

				itemSb.append(itemInfo.itemPostValue + ":" + itemInfo.spValue);
			}
			contentStr = itemSb.toString();
		}

		return contentStr;
	}

	/**
	 * 获取每一种投注玩法的切面投注内容
	 * 
	 * @param itemList
	 * @return
	 */
	public String getEachTypeRatePostStr(ArrayList<JczqBetItemInfo> itemList) {
		String contentStr = "";

		if (getSelectedBetItemFromList(itemList) != null
				&& getSelectedBetItemFromList(itemList).size() > 0) {
			ArrayList<JczqBetItemInfo> selectedItemList = getSelectedBetItemFromList(itemList);
			StringBuilder itemSb = new StringBuilder();
			// Wraps value#odds pairs in a fixed "0:[" prefix and "]" suffix, such as
			// "0:[3#1.50,1#3.20]".
			itemSb.append("0:[");
			for (int i = 0; i < selectedItemList.size(); i++) {
				JczqBetItemInfo itemInfo = selectedItemList.get(i);
				if (i != 0)
					itemSb.append(",");

				itemSb.append(itemInfo.itemPostValue + "#" + itemInfo.spValue);
			}

			itemSb.append("]");
			contentStr = itemSb.toString();
		}

		return contentStr;
	}

	public int getRqIntValue() {
		// Unlike the color getters, a missing or non-numeric close returns 0 instead of throwing.
		int value = 0;
		try {
			value = Integer.valueOf(close);
		} catch (Exception e) {

		}
		return value;

	}

	/*
	 * 胜平负 SP值 最小
	 */
	public float getSpfMinSpVale() {
		// A value of 0 means nothing found yet: the first odds that parse set min and later ones
		// only lower it. Odds that fail to parse, such as defaultSpStr, are skipped, and if none
		// parse the result is 0. Odds 1.50, 3.20 and 5.00 give 1.50.
		float min = 0f;
		if (spfItems != null) {
			for (JczqBetItemInfo itemInfo : spfItems) {
				try {
					float sp = Float.valueOf(itemInfo.spValue);
					if (min == 0f) {
						min = sp;
					} else {
						if (sp < min) {
							min = sp;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return min;

	}

	/*
	 * 让球胜平负 SP值 最小
	 */
	public float getRqSpfMinSpVale() {
		// Same minimum rule as getSpfMinSpVale, applied to rqspfItems.
		float min = 0f;
		if (rqspfItems != null) {
			for (JczqBetItemInfo itemInfo : rqspfItems) {
				try {
					float sp = Float.valueOf(itemInfo.spValue);
					if (min == 0f) {
						min = sp;
					} else {
						if (sp < min) {
							min = sp;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return min;

	}

	/**
	 * 是不是五大联赛的赛事
	 * 
	 * @return
	 */
	public boolean is5Dls() {
		// Exact match of mname against ten fixed league names, a long and a short form for each of
		// five; any other spelling or a null name gives false.
		if ("英格兰超级联赛".equals(mname) || "德国甲级联赛".equals(mname)
				|| "西班牙甲级联赛".equals(mname) || "意大利甲级联赛".equals(mname)
				|| "法国甲级联赛".equals(mname) || "英超".equals(mname)
				|| "德甲".equals(mname) || "西甲".equals(mname)
				|| "意甲".equals(mname) || "法甲".equals(mname)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取竞彩截止时间,格式为HH:mm
	 * 
	 * @return
	 */
	public String getBetEndTime() {
		String endTimeStr = "";
		// et must be in yyyy-MM-dd HH:mm:ss form. Only the hour and minute are kept, so a time
		// part of 19:30:00 gives "19:30"; a parse failure returns "".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date endTimeDate = sdf.parse(et);
			SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm");
			endTimeStr = sdfDate.format(endTimeDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return endTimeStr;
	}

}
