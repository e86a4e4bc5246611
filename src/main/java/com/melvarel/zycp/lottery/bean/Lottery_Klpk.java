/*
 * Describes one card-style lottery: its twelve play types as id/name constant pairs, the lists
 * that expose them, the HTML prize text for each play, and the grid of selectable items for each
 * play. getPlayIdArr, getPlayNameArr and getBetPlayTypeArr all list the plays in the same order,
 * so one index refers to the same play in all three. getBetAreaInfoList picks a grid builder by
 * play id and wraps its items in a single NumLotBetAreaInfo. Every grid builder creates fresh
 * NumBetBallInfo objects on each call, and most derive postValue from the item's 1-based position
 * through getPostValue.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds no per-instance state of its own; every value it returns is built from the constants below
 * or literals inside the methods.
 */
public class Lottery_Klpk extends Lottery {

	// 包选
	public static final String PlayTypeName_Bx = "包选";
	/**
	 * The ids are strings, not ints, because the switch statements below match on them as String
	 * case labels, which must be compile-time constants; each id from "1" to "12" is used by
	 * exactly one play.
	 */
	public static final String PlayType_Bx = "12";

	// 猜对子
	public static final String PlayTypeName_Cdz = "猜对子";
	public static final String PlayType_Cdz = "8";

	// 猜豹子
	public static final String PlayTypeName_Cbz = "猜豹子";
	public static final String PlayType_Cbz = "7";

	// 猜同花
	public static final String PlayTypeName_Cth = "猜同花";
	public static final String PlayType_Cth = "9";

	// 猜顺子
	public static final String PlayTypeName_Csz = "猜顺子";
	public static final String PlayType_Csz = "11";

	// 猜同花顺
	public static final String PlayTypeName_Cths = "猜同花顺";
	public static final String PlayType_Cths = "10";

	// 任选一
	public static final String PlayTypeName_R1 = "任选一";
	public static final String PlayType_R1 = "1";

	// 任选二
	public static final String PlayTypeName_R2 = "任选二";
	public static final String PlayType_R2 = "2";

	// 任选三
	public static final String PlayTypeName_R3 = "任选三";
	public static final String PlayType_R3 = "3";

	// 任选四
	public static final String PlayTypeName_R4 = "任选四";
	public static final String PlayType_R4 = "4";

	// 任选五
	public static final String PlayTypeName_R5 = "任选五";
	public static final String PlayType_R5 = "5";

	// 任选六
	public static final String PlayTypeName_R6 = "任选六";
	public static final String PlayType_R6 = "6";

	/**
	 * Only forwards type to Lottery; nothing else is set up, so every method below works the same
	 * on any instance.
	 */
	public Lottery_Klpk(String type) {
		super(type);
	}

	@Override
	public String[] getPlayIdArr() {
		// The order here must match getPlayNameArr: index 0 pairs id "12" with 包选, and index 6
		// pairs id "1" with 任选一, so reordering one array without the other mismatches ids and
		// names.
		return new String[] { PlayType_Bx, PlayType_Cdz, PlayType_Cbz, PlayType_Cth, PlayType_Csz, PlayType_Cths,
				PlayType_R1, PlayType_R2, PlayType_R3, PlayType_R4, PlayType_R5, PlayType_R6 };
	}

	@Override
	public String[] getPlayNameArr() {
		return new String[] { PlayTypeName_Bx, PlayTypeName_Cdz, PlayTypeName_Cbz, PlayTypeName_Cth, PlayTypeName_Csz,
				PlayTypeName_Cths, PlayTypeName_R1, PlayTypeName_R2, PlayTypeName_R3, PlayTypeName_R4, PlayTypeName_R5,
				PlayTypeName_R6 };
	}

	@Override
	public ArrayList<BetItem> getBetPlayTypeArr() {
		// A new list is built on each call, so a caller that edits it changes no other caller's
		// copy. The third argument is fixed display text; the 535 for PlayType_Bx equals the
		// largest prize listed in getBxBallInfoList.
		ArrayList<BetItem> betItemArr = new ArrayList<BetItem>();
		betItemArr.add(new BetItem(PlayType_Bx, PlayTypeName_Bx, "最高奖535元"));
		betItemArr.add(new BetItem(PlayType_Cdz, PlayTypeName_Cdz, "最高奖88元"));
		betItemArr.add(new BetItem(PlayType_Cbz, PlayTypeName_Cbz, "最高奖6400元"));
		betItemArr.add(new BetItem(PlayType_Cth, PlayTypeName_Cth, "最高奖90元"));
		betItemArr.add(new BetItem(PlayType_Csz, PlayTypeName_Csz, "最高奖400元"));
		betItemArr.add(new BetItem(PlayType_Cths, PlayTypeName_Cths, "最高奖2150元"));
		betItemArr.add(new BetItem(PlayType_R1, PlayTypeName_R1, "最高奖5元"));
		betItemArr.add(new BetItem(PlayType_R2, PlayTypeName_R2, "最高奖33元"));
		betItemArr.add(new BetItem(PlayType_R3, PlayTypeName_R3, "最高奖116元"));
		betItemArr.add(new BetItem(PlayType_R4, PlayTypeName_R4, "最高奖46元"));
		betItemArr.add(new BetItem(PlayType_R5, PlayTypeName_R5, "最高奖22元"));
		betItemArr.add(new BetItem(PlayType_R6, PlayTypeName_R6, "最高奖12元"));
		return betItemArr;
	}

	@Override
	public String getPlayTypeDesMsg(String playType) {
		// Returns an empty string for every play type, including unknown ones.
		return "";
	}

	@Override
	public String getPlayTypeBounsMsg(String playType) {
		// PlayType_Bx has no case, so it falls to default along with unknown ids and gets an empty
		// string; a null playType throws NullPointerException when the String switch runs.
		String playTypeBonusMsg = "";
		switch (playType) {
		case PlayType_Cdz:
			// Each message is two coloured HTML fragments joined together: the rule text in
			// #333333 followed by the prize amount in #bc2238, which matches the amount given for
			// the same play in getBetPlayTypeArr.
			playTypeBonusMsg = CommonUtils.toColoredHtml("若所选对子开出（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("88元", "#bc2238");
			break;
		case PlayType_Cbz:
			playTypeBonusMsg = CommonUtils.toColoredHtml("若所选豹子开出（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("6400元", "#bc2238");
			break;
		case PlayType_Cth:
			playTypeBonusMsg = CommonUtils.toColoredHtml("开出3张牌都是所选花色即中奖", "#333333")
					+ CommonUtils.toColoredHtml("90元", "#bc2238");
			break;
		case PlayType_Csz:
			playTypeBonusMsg = CommonUtils.toColoredHtml("若所选顺子开出（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("400元", "#bc2238");
			break;
		case PlayType_Cths:
			playTypeBonusMsg = CommonUtils.toColoredHtml("开出顺子为所选花色即中奖", "#333333")
					+ CommonUtils.toColoredHtml("2150元", "#bc2238");
			break;
		case PlayType_R1:
			playTypeBonusMsg = CommonUtils.toColoredHtml("猜对任意1个开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("5元", "#bc2238");
			break;
		case PlayType_R2:
			playTypeBonusMsg = CommonUtils.toColoredHtml("猜对任意2个开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("33元", "#bc2238");
			break;
		case PlayType_R3:
			// R3 through R6 share the same rule text and differ only in the amount appended after
			// it.
			playTypeBonusMsg = CommonUtils.toColoredHtml("选号包含开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("116元", "#bc2238");
			break;
		case PlayType_R4:
			playTypeBonusMsg = CommonUtils.toColoredHtml("选号包含开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("46元", "#bc2238");
			break;
		case PlayType_R5:
			playTypeBonusMsg = CommonUtils.toColoredHtml("选号包含开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("22元", "#bc2238");
			break;
		case PlayType_R6:
			playTypeBonusMsg = CommonUtils.toColoredHtml("选号包含开奖号码（不分花色）即中奖", "#333333")
					+ CommonUtils.toColoredHtml("12元", "#bc2238");
			break;
		default:
			break;
		}

		return playTypeBonusMsg;
	}

	@Override
	public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {
		// For a known play id the list ends up with exactly one area; the switch has no default,
		// so an unknown id returns an empty list rather than null.
		ArrayList<NumLotBetAreaInfo> betAreaInfoList = new ArrayList<>();

		// Stays null only when no case matches, and in that case it is never used.
		Vector<NumBetBallInfo> ballInfoList = null;
		switch (playType) {
		case PlayType_Bx:
			ballInfoList = getBxBallInfoList();
			// The second NumLotBetAreaInfo argument is always an empty string for these areas;
			// only the title and the item list differ between plays.
			betAreaInfoList.add(new NumLotBetAreaInfo("即将开出3张扑克，我猜会开", "", ballInfoList));
			break;
		case PlayType_Cdz:
			ballInfoList = getCdzBallInfoList();
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择一组对子", "", ballInfoList));
			break;
		case PlayType_Cbz:
			ballInfoList = getCbzBallInfoList();
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择一组豹子", "", ballInfoList));
			break;
		case PlayType_Cth:
			ballInfoList = getCThBallInfoList();
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择一个花色", "", ballInfoList));
			break;
		case PlayType_Csz:
			ballInfoList = getCSzBallInfoList();
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择一组顺子", "", ballInfoList));
			break;
		case PlayType_Cths:
			ballInfoList = getCThsBallInfoList();
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择一个同花顺", "", ballInfoList));
			break;
		case PlayType_R1:
			// All six R plays share one 13-card grid, and the digit passed here becomes each
			// item's playType; "1" equals PlayType_R1, so the items carry the same id as the
			// selected play.
			ballInfoList = getRxBallInfoList("1");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择1个号码", "", ballInfoList));
			break;
		case PlayType_R2:
			ballInfoList = getRxBallInfoList("2");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择2个号码", "", ballInfoList));
			break;
		case PlayType_R3:
			ballInfoList = getRxBallInfoList("3");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择3个号码", "", ballInfoList));
			break;
		case PlayType_R4:
			ballInfoList = getRxBallInfoList("4");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择4个号码", "", ballInfoList));
			break;
		case PlayType_R5:
			ballInfoList = getRxBallInfoList("5");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择5个号码", "", ballInfoList));
			break;
		case PlayType_R6:
			ballInfoList = getRxBallInfoList("6");
			betAreaInfoList.add(new NumLotBetAreaInfo("至少选择6个号码", "", ballInfoList));
			break;
		}
		return betAreaInfoList;
	}

	private Vector<NumBetBallInfo> getBxBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// The four arrays are read with the same index, so they must keep equal length and
		// matching order; the loop is bounded by normalValues alone, so a shorter partner array
		// would throw ArrayIndexOutOfBoundsException.
		String[] normalValues = { "对子包选", "豹子包选", "同花包选", "顺子包选", "同花顺包选" };
		// Unlike the other grids, these codes are fixed literals and not produced by getPostValue,
		// so the order of the items does not determine the code they send.
		String[] postValues = { "11", "10", "07", "09", "08" };
		String[] tempHotValues = { "奖金7元", "奖金500元", "奖金22元", "奖金33元", "奖金535元" };
		int[] postImgs = { R.drawable.pk_shuoming_duizi, R.drawable.pk_shuoming_baozi, R.drawable.pk_shuoming_tonghua,
				R.drawable.pk_shuoming_shunzi, R.drawable.pk_shuoming_tonghuashun };
		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Bx;
			info.showValue = normalValues[index];
			info.botomshowValue = tempHotValues[index];
			info.botomshowImg = postImgs[index];
			info.postValue = postValues[index];
			// Each item starts unselected, with the same normal and selected background and text
			// colours used by every grid in this class.
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getCdzBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// Thirteen pairs, ordered A through K, so position maps directly to the code built below.
		String[] normalValues = { "A/A", "2/2", "3/3", "4/4", "5/5", "6/6", "7/7", "8/8", "9/9", "10/10", "J/J",
				"Q/Q", "K/K" };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Cdz;
			// showValue drops the slashes while splitShowValue keeps them: "10/10" becomes "1010"
			// for showValue and stays "10/10" in splitShowValue.
			info.showValue = normalValues[index].replace("/", "");
			info.splitShowValue = normalValues[index];
			info.botomshowImg = R.drawable.pk_poker_4huase;
			// The code comes from the 1-based position: A at index 0 gets "01", 10 at index 9 gets
			// "10", and K at index 12 gets "13".
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getRxBallInfoList(String playType) {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// The same A through K order as the pairs and triples, so a card and its pair or triple
		// share the same code.
		String[] normalValues = { "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			// Uses the argument, not a constant, so the grid is tagged with whichever R play
			// requested it.
			info.playType = playType;
			info.showValue = normalValues[index];
			info.botomshowImg = R.drawable.pk_poker_4huase;
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getCbzBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// Thirteen triples in the same A through K order as the pairs grid, giving codes "01" to
		// "13".
		String[] normalValues = { "A/A/A", "2/2/2", "3/3/3", "4/4/4", "5/5/5", "6/6/6", "7/7/7", "8/8/8", "9/9/9",
				"10/10/10", "J/J/J", "Q/Q/Q", "K/K/K" };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Cbz;
			info.showValue = normalValues[index].replace("/", "");
			info.splitShowValue = normalValues[index];
			info.botomshowImg = R.drawable.pk_poker_4huase;
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getCSzBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// Twelve straights, one fewer than the card grids; the last entry, Q/K/A at index 11,
		// wraps back to A and gets code "12".
		String[] normalValues = { "A/2/3", "2/3/4", "3/4/5", "4/5/6", "5/6/7", "6/7/8", "7/8/9", "8/9/10", "9/10/J",
				"10/J/Q", "J/Q/K", "Q/K/A" };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Csz;
			info.showValue = normalValues[index].replace("/", "");
			info.splitShowValue = normalValues[index];
			info.botomshowImg = R.drawable.pk_poker_4huase;
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getCThBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		// Four suits coded "01" to "04" in this order; postImgs must list the suit pictures in the
		// same order, since both arrays are read by one index.
		String[] normalValues = { "黑桃", "红桃", "梅花", "方块" };
		int[] postImgs = { R.drawable.pk_type1, R.drawable.pk_type2, R.drawable.pk_type3, R.drawable.pk_type4 };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Cth;
			info.showValue = normalValues[index];
			// Here the bottom image differs per item, whereas the card-based grids reuse one
			// four-suit picture for every item.
			info.botomshowImg = postImgs[index];
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	private Vector<NumBetBallInfo> getCThsBallInfoList() {
		Vector<NumBetBallInfo> ballInfoList = new Vector<>();
		String[] normalValues = { "黑桃顺子", "红桃顺子", "梅花顺子", "方块顺子" };
		// Text colours alternate black and red by suit, and this is the only grid that sets
		// showVColor.
		String[] colorValues = { "#000000", "#bc2238", "#000000", "#bc2238" };
		int[] postImgs = { R.drawable.pk_type1, R.drawable.pk_type2, R.drawable.pk_type3, R.drawable.pk_type4 };

		for (int index = 0; index < normalValues.length; index++) {
			NumBetBallInfo info = new NumBetBallInfo();
			info.playType = PlayType_Cths;
			info.showValue = normalValues[index];
			info.showVColor = colorValues[index];
			info.botomshowImg = postImgs[index];
			// Codes follow the same suit order as getCThBallInfoList, so for example the hearts
			// straight and the hearts flush both send "02".
			info.postValue = getPostValue(index + 1);
			info.isSelected = false;
			info.normalBgRes = NumBetBallInfo.k3BallNormal;
			info.selectedBgRes = NumBetBallInfo.k3BalllCheck;
			info.normalTextColor = NumBetBallInfo.textColorRed;
			info.selectedTextColor = NumBetBallInfo.textColorWhile;
			ballInfoList.add(info);
		}
		return ballInfoList;
	}

	// pads single-digit values with a leading zero
	private String getPostValue(int postValue) {
		// Callers pass positions from 1 to 13, which gives two-digit strings: 5 becomes "05" and
		// 13 stays "13"; zero would give "00".
		return postValue < 10 ? "0" + postValue : "" + postValue;
	}

}
