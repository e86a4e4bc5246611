/*
 * Classifies the comma-separated picks in a bet record's tz field into play-type codes, and works
 * out the winning label for one of those codes from a settled result. getPlayTypes matches each
 * pick by its text prefix, using one rule set for game code "42" and another for "41".
 * formatBetContent takes one of the codes getPlayTypes returns and derives the label from cg (the
 * score, optionally followed by a half-time score) and rq (the handicap). Unknown game codes give
 * null from getPlayTypes and "" from formatBetContent.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.KingUserSchemebetContentMode;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class BetContentFormatter {

	/**
	 * tz must be non-null. For a game code other than "42" or "41" the result stays null, not an
	 * empty list.
	 */
	public static ArrayList<String> getPlayTypes(String gameCode,
			KingUserSchemebetContentMode betContentMode) {
		ArrayList<String> betTypes = null;
		String[] matches = betContentMode.tz.split(",");
		if (gameCode.equals("42")) {
			betTypes = getTypes42(matches);
		} else if (gameCode.equals("41")) {
			betTypes = getTypes41(matches);
		}
		return betTypes;
	}

	/**
	 * The checks run in a fixed order and the first match wins: "1:0" also starts with a digit,
	 * but isScoreResult is tested before isGoalCount, so it counts as cbf rather than zjq. Each
	 * code is added once, in order of first appearance.
	 */
	private static ArrayList<String> getTypes42(String[] matches) {
		ArrayList<String> betTypes = new ArrayList<String>();
		for (int i = 0; i < matches.length; i++) {
			String item = matches[i];
			if (isWinDrawLose(item)) {
				if (!betTypes.contains("spf")) {
					betTypes.add("spf");
				}
			} else if (isHandicapWinDrawLose(item)) {
				if (!betTypes.contains("rqspf")) {
					betTypes.add("rqspf");
				}
			} else if (isScoreResult(item)) {
				if (!betTypes.contains("cbf")) {
					betTypes.add("cbf");
				}
			} else if (isGoalCount(item)) {
				if (!betTypes.contains("zjq")) {
					betTypes.add("zjq");
				}
			} else if (isHalfFullPair(item)) {
				if (!betTypes.contains("bqc")) {
					betTypes.add("bqc");
				}
			}
		}
		return betTypes;
	}

	/**
	 * Same scheme as getTypes42, but without spf and with sxds checked last. A pick such as "胜("
	 * matches none of these checks and is skipped.
	 */
	private static ArrayList<String> getTypes41(String[] matches) {
		ArrayList<String> betTypes = new ArrayList<String>();
		for (int i = 0; i < matches.length; i++) {
			String item = matches[i];
			if (isHandicapWinDrawLose(item)) {
				if (!betTypes.contains("rqspf")) {
					betTypes.add("rqspf");
				}
			} else if (isScoreResult(item)) {
				if (!betTypes.contains("cbf")) {
					betTypes.add("cbf");
				}
			} else if (isGoalCount(item)) {
				if (!betTypes.contains("zjq")) {
					betTypes.add("zjq");
				}
			} else if (isHalfFullPair(item)) {
				if (!betTypes.contains("bqc")) {
					betTypes.add("bqc");
				}
			} else if (isHalfFullTimeOption(item)) {
				if (!betTypes.contains("sxds")) {
					betTypes.add("sxds");
				}
			}
		}
		return betTypes;
	}

	/**
	 * The "(" after the word keeps plain picks apart from two-word half/full picks such as "胜平",
	 * which isHalfFullPair matches instead.
	 */
	private static boolean isWinDrawLose(String item) {
		return item.startsWith("胜(") || item.startsWith("平(")
				|| item.startsWith("负(");
	}

	private static boolean isHandicapWinDrawLose(String item) {
		return item.startsWith("让胜") || item.startsWith("让平")
				|| item.startsWith("让负");
	}

	private static boolean isScoreResult(String item) {
		return item.startsWith("1:0") || item.startsWith("2:0")
				|| item.startsWith("2:1") || item.startsWith("3:0")
				|| item.startsWith("3:1") || item.startsWith("3:2")
				|| item.startsWith("4:0") || item.startsWith("4:1")
				|| item.startsWith("4:2") || item.startsWith("5:0")
				|| item.startsWith("5:1") || item.startsWith("5:2")
				|| item.startsWith("9:0") || item.startsWith("0:0") || item.startsWith("1:1")
				|| item.startsWith("2:2") || item.startsWith("3:3")
				|| item.startsWith("9:9") || item.startsWith("0:1")
				|| item.startsWith("0:2") || item.startsWith("1:2")
				|| item.startsWith("0:3") || item.startsWith("1:3")
				|| item.startsWith("2:3") || item.startsWith("0:4")
				|| item.startsWith("1:4") || item.startsWith("2:4")
				|| item.startsWith("0:5") || item.startsWith("1:5")
				|| item.startsWith("2:5") || item.startsWith("0:9");
	}

	/**
	 * Any leading digit 0–7 counts. Exact scores are claimed first only because getTypes41 and
	 * getTypes42 test isScoreResult before this.
	 */
	private static boolean isGoalCount(String item) {
		return item.startsWith("0") || item.startsWith("1")
				|| item.startsWith("2") || item.startsWith("3")
				|| item.startsWith("4") || item.startsWith("5")
				|| item.startsWith("6") || item.startsWith("7");
	}

	private static boolean isHalfFullPair(String item) {
		return item.startsWith("胜胜") || item.startsWith("胜平")
				|| item.startsWith("胜负") || item.startsWith("平胜")
				|| item.startsWith("平平") || item.startsWith("平负")
				|| item.startsWith("负胜") || item.startsWith("负平")
				|| item.startsWith("负负");
	}

	private static boolean isHalfFullTimeOption(String item) {
		return item.startsWith("上单") || item.startsWith("上双")
				|| item.startsWith("下单") || item.startsWith("下双");
	}

	/**
	 * A blank cg returns "" before the game code is looked at.
	 */
	public static String formatBetContent(String gameCode, String betType,
			KingUserSchemebetContentMode betContentMode) {
		String betContent = "";
		if (!CommonUtils.isBlank(betContentMode.cg)) {
			if (gameCode.equals("42")) {
				betContent = formatItem42(betType, betContentMode);
			} else if (gameCode.equals("41")) {
				betContent = formatItem41(betType, betContentMode);
			}
		}
		return betContent;
	}

	private static String formatItem42(String betType,
			KingUserSchemebetContentMode betContentMode) {
		String result = "";
		String matchResult = betContentMode.cg;
		String handicapResult = betContentMode.rq;
		String scoreResult = matchResult;
		String halfScoreResult = "";
		// A cg longer than 4 characters is read as two single-digit scores with one separator:
		// "2:1 1:0" gives score "2:1" and half-time "1:0". A shorter cg is used whole as the
		// score, and the half-time score stays "".
		if (matchResult.length() > 4) {
			scoreResult = matchResult.substring(0, 3);
			halfScoreResult = matchResult.substring(4, 7);
		}
		if (betType.equals("spf")) {
			result = getWinDrawLoseOutcome(scoreResult);
		} else if (betType.equals("rqspf")) {
			result = getHandicapOutcome(scoreResult, handicapResult);
		} else if (betType.equals("cbf")) {
			// The cbf case here uses getOtherScoreOutcome41, whose win/loss cut-off is 5 home or
			// away goals.
			result = getOtherScoreOutcome41(scoreResult, betContentMode.tz);
		} else if (betType.equals("zjq")) {
			result = getTotalGoalsOutcome(scoreResult);
		} else if (betType.equals("bqc")) {
			// The label is the half-time outcome followed by the full-time one. Half "0:0" and
			// full "2:1" give "平胜", the form isHalfFullPair recognises.
			String halfResult = getWinDrawLoseOutcome(halfScoreResult);
			String fullResult = getWinDrawLoseOutcome(scoreResult);
			String resultTmp = halfResult + fullResult;
			result = resultTmp;
		}
		return result;
	}

	private static String formatItem41(String betType,
			KingUserSchemebetContentMode betContentMode) {
		String result = "";
		String matchResult = betContentMode.cg;
		String handicapResult = betContentMode.rq;
		String scoreResult = matchResult;
		String halfScoreResult = "";
		if (matchResult.length() > 4) {
			scoreResult = matchResult.substring(0, 3);
			halfScoreResult = matchResult.substring(4, 7);
		}
		if (betType.equals("rqspf")) {
			result = getHandicapOutcome(scoreResult, handicapResult);
		} else if (betType.equals("cbf")) {
			// The cbf case here uses getOtherScoreOutcome, whose win/loss cut-off is 4 goals.
			result = getOtherScoreOutcome(scoreResult, betContentMode.tz);
		} else if (betType.equals("zjq")) {
			result = getTotalGoalsOutcome(scoreResult);
		} else if (betType.equals("bqc")) {
			String halfResult = getWinDrawLoseOutcome(halfScoreResult);
			String fullResult = getWinDrawLoseOutcome(scoreResult);
			String resultTmp = halfResult + fullResult;
			result = resultTmp;
		} else if (betType.equals("sxds")) {
			// The sxds label comes from the full score alone.
			result = getHalfFullOutcome(scoreResult);
		}
		return result;
	}

	/**
	 * Returns "" unless tz holds a 9:0, 9:9 or 0:9 pick. When it does, a label is given only for
	 * scores outside the listed exact scores. 5:1 gives "胜其他" (home 5 > 4); 4:2 gives ""; 4:4
	 * gives "平其他".
	 */
	private static String getOtherScoreOutcome(String scoreResult,
			String italyResult) {
		String result = "";
		String[] parts = scoreResult.split(":");
		int homeScore = Integer.valueOf(parts[0]);
		int awayScore = Integer.valueOf(parts[1]);
		if (isBigScore(italyResult)) {
			if (homeScore > awayScore) {
				if (homeScore <= 4 && awayScore < 3) {
					result = "";
				} else {
					result = "胜其他";
				}
			} else if (homeScore < awayScore) {
				if (homeScore < 3 && awayScore <= 4) {
					result = "";
				} else {
					result = "负其他";
				}
			} else if (homeScore == awayScore) {
				if (homeScore <= 3 && awayScore <= 3) {
					result = "";
				} else {
					result = "平其他";
				}
			}
		}
		return result;
	}

	/**
	 * A total of 3 or more goals is 上, otherwise 下; parity then picks 单 or 双. 2:1 gives total 3,
	 * so "上单"; 1:1 gives "下双"; 0:0 gives "下双".
	 */
	private static String getHalfFullOutcome(String scoreResult) {
		String[] parts = scoreResult.split(":");
		int homeScore = Integer.valueOf(parts[0]);
		int awayScore = Integer.valueOf(parts[1]);
		int totalGoal = homeScore + awayScore;
		if (totalGoal >= 3) {
			if (totalGoal % 2 == 0) {
				return "上双";
			} else {
				return "上单";
			}
		} else {
			if (totalGoal % 2 == 0) {
				return "下双";
			} else {
				return "下单";
			}
		}
	}

	/**
	 * split never returns null, and a score with no ":" throws at parts[1]. For example, "0:2"
	 * gives "负".
	 */
	private static String getWinDrawLoseOutcome(String scoreResult) {
		String result = "";
		String[] parts = scoreResult.split(":");
		if (null != parts && parts.length > 0) {
			int homeScore = Integer.valueOf(parts[0]);
			int awayScore = Integer.valueOf(parts[1]);
			if (homeScore > awayScore) {
				result = "胜";
			} else if (homeScore < awayScore) {
				result = "负";
			} else if (homeScore == awayScore) {
				result = "平";
			}
		}
		return result;
	}

	/**
	 * The handicap is added to the home goals only. Score "1:1" with rq "-1" compares 0 with 1,
	 * giving "让负". A non-numeric rq throws NumberFormatException.
	 */
	private static String getHandicapOutcome(String scoreResult,
			String handicapResult) {
		String result = "";
		String[] parts = scoreResult.split(":");
		if (null != parts && parts.length > 0) {
			int hg = Integer.valueOf(handicapResult);
			int homeScore = Integer.valueOf(parts[0]) + hg;
			int awayScore = Integer.valueOf(parts[1]);
			if (homeScore > awayScore) {
				result = "让胜";
			} else if (homeScore < awayScore) {
				result = "让负";
			} else if (homeScore == awayScore) {
				result = "让平";
			}
		}
		return result;
	}

	/**
	 * Same as getOtherScoreOutcome, but a win or loss stays "" up to 5 goals on the winning side.
	 * 5:2 gives "", 6:0 gives "胜其他".
	 */
	private static String getOtherScoreOutcome41(String scoreResult,
			String italyResult) {
		String result = "";
		String[] parts = scoreResult.split(":");
		int homeScore = Integer.valueOf(parts[0]);
		int awayScore = Integer.valueOf(parts[1]);
		if (isBigScore(italyResult)) {
			if (homeScore > awayScore) {
				if (homeScore <= 5 && awayScore < 3) {
					result = "";
				} else {
					result = "胜其他";
				}
			} else if (homeScore < awayScore) {
				if (homeScore < 3 && awayScore <= 5) {
					result = "";
				} else {
					result = "负其他";
				}
			} else if (homeScore == awayScore) {
				if (homeScore <= 3 && awayScore <= 3) {
					result = "";
				} else {
					result = "平其他";
				}
			}
		}
		return result;
	}

	// true when the bet content holds one of the "other score" picks
	private static boolean isBigScore(String italyResult) {
		boolean isBigScore = italyResult.contains("9:0");
		isBigScore = italyResult.contains("9:9") || isBigScore;
		isBigScore = italyResult.contains("0:9") || isBigScore;
		return isBigScore;
	}

	/**
	 * Totals of 7 or more share one label. 4:3 gives "7+球"; 2:1 gives "3球".
	 */
	private static String getTotalGoalsOutcome(String scoreResult) {
		String result = "";
		String[] parts = scoreResult.split(":");
		int homeScore = Integer.valueOf(parts[0]);
		int awayScore = Integer.valueOf(parts[1]);
		if (homeScore + awayScore >= 7) {
			result = "7+球";
		} else {
			result = (homeScore + awayScore) + "球";
		}
		return result;
	}
}
