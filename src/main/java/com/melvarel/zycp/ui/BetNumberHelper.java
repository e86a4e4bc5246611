/*
 * Static helpers that set up number-lottery bet areas and turn drawn numbers or strings into lists
 * of single-number strings. openBetArea picks a play id for the lottery id and builds one
 * BetAreaView per bet area through createBetAreas. It hands those views to the BetSchemeBuilder2
 * singleton, then initialises the BetSchemeList singleton. buildNumberList, adjustPosition and
 * splitDigits remap values differently for ids "51", "23529" and "23528" than for other ids.
 * placeBets then drives the same two singletons: it clears the builder, loads the values, builds a
 * scheme and appends it to the list.
 */
package com.melvarel.zycp.ui;

import android.content.Context;

import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 选号数字解析辅助类
 * 用于解析和构建选号数字
 */
public class BetNumberHelper {

	/**
	 *
	 * @param context
	 * @param lotIndex 彩种索引
	 * @param lotIds 彩种Id 数组
	 */
	public static void openBetArea(Context context, int lotIndex, String[] lotIds) {
		// An index outside lotIds throws ArrayIndexOutOfBoundsException before any view is built.
		String lotId = lotIds[lotIndex];
		// The default play id is "11"; each of the seven ids checked below gets "1" instead.
		String playId = "11";
		if ("51".equals(lotId)) {
			playId = "1";
		} else if ("23529".equals(lotId)) {
			playId = "1";
		} else if ("10022".equals(lotId)) {
			playId = "1";
		} else if ("23528".equals(lotId)) {
			playId = "1";
		} else if ("33".equals(lotId)) {
			playId = "1";
		} else if ("35".equals(lotId)) {
			playId = "1";
		} else if ("52".equals(lotId)) {
			playId = "1";
		}
		// Bet areas are created and registered with the builder before the scheme list is
		// initialised with the same lottery and play id.
		createBetAreas(context, lotId, playId);
		Lottery lottery = Lottery.getLotteryById(lotId);
		BetSchemeList.getInstance().init(lottery, playId, null);
	}

	/**
	 * 构造一个位数集合
	 * @param lotId 彩种Id
	 * @param num1 数字1
	 * @param num2ed 数字2
     */
	public static Vector<String> buildNumberList(String lotId, int n, int num1, int num2ed) {
		Vector<String> numbers = new Vector<String>();
		// Takes n - 1 and drops its first two characters, e.g. n = 2015 gives "2014", then "14",
		// then 14. n - 1 needs at least three characters: with exactly two the empty rest makes
		// Integer.valueOf throw NumberFormatException.
		int n_1 = n - 1;
		String n_1str = n_1 + "";
		n_1str = n_1str.substring(2, n_1str.length());
		int n_1int = Integer.valueOf(n_1str);

		// num1 and num2ed are lowered by one, and both lowered values go into exceptNums so
		// collectDigitOptions never returns them.
		int num1ed = num1 - 1;
		int num2edInt = num2ed - 1;

		int[] exceptNums = {num1ed, num2edInt};
		new StringBuffer();

		if ("51".equals(lotId)) {
			numbers.add(num1ed + "");
			numbers.add(num2edInt + "");

			// 最后一个位数特殊处理
			if (n_1int > 33) {
				String nstr = n + "";
				nstr = nstr.substring(2, nstr.length());
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(n_1str); // 最后一个位数
			}

		} else if ("23529".equals(lotId)) {
			numbers.add(num1ed + "");
			numbers.add(num2edInt + "");

			// 最后一个位数特殊处理
			if (n_1int > 35) {
				String nstr = n + "";
				nstr = nstr.substring(2, nstr.length());
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(n_1str); // 最后一个位数
			}
		} else if ("23528".equals(lotId)) {
			numbers.add(num1ed + "");
			numbers.add(num2edInt + "");

			// 最后一个位数特殊处理
			if (n_1int > 30) {
				String nstr = n + "";
				nstr = nstr.substring(2, nstr.length());
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(n_1str); // 最后一个位数
			}
		} else {
			// 如果num1ed>9
			if (num1ed > 9) {
				String nstr = num1 + "";
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(num1ed + "");
			}

			// 如果num2edInt>9
			if (num2edInt > 9) {
				String nstr = num2ed + "";
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(num2edInt + "");
			}

			// 检查N_1是否大于9
			if (n_1int > 9) {
				String nstr = n + "";
				nstr = nstr.substring(2, nstr.length());
				numbers.addAll(collectDigitOptions(exceptNums, nstr.toCharArray()));
			} else {
				numbers.add(n_1str); // 最后一个位数
			}
		}
		// Runs for every branch, so every returned entry is parsed back to an int and leading
		// zeros are gone.
		numbers = removeDuplicates(numbers);
		return numbers;
	}

	/**
	 * 删除重复的数字项
     */
	private static Vector<String> removeDuplicates(Vector<String> oldOnes) {
		// Each entry goes through Integer.valueOf, so "05" and "5" count as the same value and the
		// first one seen keeps its place. A non-numeric entry throws NumberFormatException.
		Vector<String> newOnes = new Vector<String>();
		for (int i = 0; i < oldOnes.size(); i++) {
			int num = Integer.valueOf(oldOnes.get(i));
			String newOne = "" + num;
			if (!newOnes.contains(newOne)) {
				newOnes.add(newOne);
			}
		}
		return newOnes;
	}

	/**
	 * Returns a two-item list of n and pos as strings. For "51", "23529" and "23528", 0 becomes
	 * 22, any other n is lowered by one, and pos is always reset to 0. Other ids are returned
	 * unchanged, e.g. ("51", 0, 3) gives ["22", "0"] and ("10", 0, 3) gives ["0", "3"].
	 */
	public static Vector<String> adjustPosition(String lotId, int n, int pos) {
		Vector<String> numbers = new Vector<String>();
		if ("51".equals(lotId) || "23529".equals(lotId) || "23528".equals(lotId)) {
			if (n == 0) {
				n = 22;
				pos = 0;
			} else {
				n = n - 1;
				pos = 0;
			}

		}

		numbers.add(n + "");
		numbers.add(pos + "");
		return numbers;
	}

	/**
	 * 拆分数字为单个项
     */
	public static Vector<String> splitDigits(String lotId, String string) {
		Vector<String> digits = new Vector<String>();
		// A string that CommonUtils.isBlank reports blank yields null, not an empty list, so
		// callers must check for null.
		if (CommonUtils.isBlank(string)) return null;

		char[] strings = string.toCharArray();
		for (int i = 0; i < strings.length; i++) {
			String digit = String.valueOf(strings[i]);
			// For these three ids each digit character maps down by one and '0' maps to "22", e.g.
			// "305" gives "2", "22", "4". A non-digit character here throws NumberFormatException.
			if ("51".equals(lotId) || "23529".equals(lotId) || "23528".equals(lotId)) {
				if (digit.equals("0")) {
					digit = "22";
				} else {
					digit = Integer.valueOf(digit) - 1 + "";
				}
			}
			// Duplicates are checked after remapping, so only the first occurrence of each mapped
			// value is kept, in input order.
			if (digits.contains(digit)) continue;
			digits.add(digit);
		}
		return digits;
	}

	/**
	 * 数字分别放入不同投注区域
	 * @param posIndex 位数索引
     */
	public static void placeBets(int posIndex, Vector<String> digits) {
		// Adds posIndex + 1 schemes, each built from the same digits. A negative posIndex adds
		// none.
		for (int i = 0; i < posIndex+1; i++) {
			// clear selection状态
			BetSchemeBuilder2.getInstance().clearSelection();

			BetSchemeBuilder2.getInstance().saveWithValues(digits);

			NumLotBetSchemeInfo scheme = BetSchemeBuilder2.getInstance().buildBetScheme();
			BetSchemeList.getInstance().addScheme(scheme);
			// Clearing after building as well as before leaves the builder empty for whoever uses
			// it next.
			BetSchemeBuilder2.getInstance().clearSelection();
		}
	}

	/**
	 * 收集所有可选数字
	 * @param except 要剔除的数字
     */
	private static ArrayList<String> collectDigitOptions(int[] except, char[] digits) {
		ArrayList<String> options = new ArrayList<String>();
		for (int i = 0; i < digits.length; i++) {
			// Each character must be a decimal digit, or Integer.valueOf throws
			// NumberFormatException.
			int digit = Integer.valueOf(String.valueOf(digits[i]));

			digit = digit - 1;
			// Only lowered values above zero are kept, so the digits '0' and '1' never produce an
			// option.
			if (digit > 0) {
				// 与[except]中比较, 遇到相同的数字即停止
				boolean excluded = false;
				for (int j = 0; j < except.length; j++) {
					if (digit == except[j]) {
						excluded = true;
						break;
					}
				}
				String opt = digit + "";
				// Values equal to either excepted number or already collected are skipped, and the
				// first-seen order is kept.
				if (!excluded && !options.contains(opt)) {
					options.add(opt);
				}
			}
		}
		return options;
	}

	private static void createBetAreas(Context ctx, String lotId, String playId) {
		ArrayList<BetAreaView> betAreaViews = new ArrayList<BetAreaView>();

		Lottery lottery = Lottery.getLotteryById(lotId);

		ArrayList<NumLotBetAreaInfo> betAreas = lottery.getBetAreaInfoList(playId);
		for (int j = 0; j < betAreas.size(); j++) {
			NumLotBetAreaInfo areaInfo = betAreas.get(j);
			// The loop index j is passed to each view as its area position, matching the order
			// returned by getBetAreaInfoList.
			BetAreaView betAreaView = new BetAreaView(ctx, lottery.lotType, playId, areaInfo, j);
			betAreaViews.add(betAreaView);
		}
		// Registering the views with the builder singleton replaces what it held and is what later
		// builder calls work on.
		BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, playId, betAreaViews);
	}

}
