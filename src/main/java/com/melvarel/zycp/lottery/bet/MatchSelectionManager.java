/*
 * Holds the shared match list for the match-selection screen in one static instance. It counts
 * checked and isDan entries, checks that the checked count suits the game code (showing a toast
 * when it does not), and clears selections. setMatchList swaps the list reference that
 * getMatchList and every count then read.
 */
package com.melvarel.zycp.lottery.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;

import java.util.ArrayList;

public class MatchSelectionManager {

	public static String needNotify = "need_notify";
	public static String dontNeedNotify = "dont_need_notify";
	private static MatchSelectionManager instance = new MatchSelectionManager();
	private ArrayList<KingSfcOrRen9MatchItemInfo> matchList = new ArrayList<KingSfcOrRen9MatchItemInfo>();

	private MatchSelectionManager() {
		super();
	}

	public static MatchSelectionManager getInstance() {
		return instance;
	}

	public ArrayList<KingSfcOrRen9MatchItemInfo> getMatchList() {
		return matchList;
	}

	public void setMatchList(ArrayList<KingSfcOrRen9MatchItemInfo> list) {
		matchList = list;
	}

	public ArrayList<KingSfcOrRen9MatchItemInfo> getCheckedMatches() {
		ArrayList<KingSfcOrRen9MatchItemInfo> checkedItems = new ArrayList<KingSfcOrRen9MatchItemInfo>();
		for (KingSfcOrRen9MatchItemInfo item : matchList) {
			if (item.isHasChecked()) {
				checkedItems.add(item);
			}
		}
		return checkedItems;
	}

	public int getCheckedCount() {
		ArrayList<KingSfcOrRen9MatchItemInfo> checkedItems = getCheckedMatches();
		return checkedItems.size();
	}

	public int getDanCount() {
		int danCount = 0;
		for (KingSfcOrRen9MatchItemInfo item : matchList) {
			// Counts isDan over every match in the list, checked or not.
			danCount = item.isDan ? danCount + 1 : danCount;
		}
		return danCount;
	}

	/**
	 * Game code "11" needs exactly 14 checked matches and "19" needs at least 9. Any other code
	 * passes as long as at least one match is checked. Each failure shows its own toast before
	 * returning false.
	 */
	public boolean checkBetValid(String gameCode) {
		ArrayList<KingSfcOrRen9MatchItemInfo> matches = getCheckedMatches();
		if (matches.size() <= 0) {
			ToastUtil.showToast("请选择投注内容");
			return false;
		} else {
			if (gameCode.equals("11") && matches.size() != 14) {
				ToastUtil.showToast("胜负彩必须选择14场比赛");
				return false;
			} else if (gameCode.equals("11") && matches.size() == 14) {
				return true;
			} else if (gameCode.equals("19") && matches.size() < 9) {
				ToastUtil.showToast("任选九不能小于9场比赛");
				return false;
			} else if (gameCode.equals("19") && matches.size() >= 9) {
				return true;
			} else {
				return true;
			}
		}
	}

	/**
	 * Clears each item in place; the list and its order stay the same.
	 */
	public void clearAllItems() {
		for (KingSfcOrRen9MatchItemInfo info : matchList) {
			info.clearItem();
		}
	}
}
