package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;

import java.util.HashMap;
import java.util.Vector;

/**
 * 11选5: 注数和奖金范围的计算 (开奖5个号码, 共11个号码)
 */
public class Eleven5Calc {

    /**
     * 注数. Key 0 holds the picked numbers, or the 胆码 and key 1 the 拖码 for 胆拖 plays; the 直选
     * and 乐选三 plays have one area per position.
     */
    public static int countBets(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        switch (playId) {
            case "0101":
                return size(betMap, 0);
            case "0901":
            case "1001":
            case "1301":
                return countDistinct(betMap, 0, new Vector<String>());
            case "0201":
            case "1101":
                return BetCounter.combinations(size(betMap, 0), 2);
            case "0301":
            case "1201":
                return BetCounter.combinations(size(betMap, 0), 3);
            case "0401":
            case "1401":
                return BetCounter.combinations(size(betMap, 0), 4);
            case "0501":
            case "1501":
                return BetCounter.combinations(size(betMap, 0), 5);
            case "0601":
            case "0701":
            case "0801":
                return BetCounter.combinations(size(betMap, 0), pickCount(playId));
            case "0205":
            case "0305":
            case "0405":
            case "0505":
            case "0605":
            case "0705":
            case "0805":
            case "1105":
            case "1205":
                int dan = size(betMap, 0);
                int need = pickCount(playId);
                if (dan < 1 || dan >= need) {
                    return 0;
                }
                return BetCounter.combinations(size(betMap, 1), need - dan);
            default:
                return 0;
        }
    }

    /**
     * {min, max} of the bonus if the selection wins, {0, 0} if it cannot win.
     */
    public static int[] getBonusRange(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        if (countBets(betMap, playId) <= 0) {
            return new int[]{0, 0};
        }
        switch (playId) {
            // only one bet can match the front numbers
            case "0101":
                return new int[]{13, 13};
            case "0901":
                return new int[]{130, 130};
            case "1001":
                return new int[]{1170, 1170};
            case "1101":
            case "1105":
                return new int[]{65, 65};
            case "1201":
            case "1205":
                return new int[]{195, 195};
            case "1301":
                return new int[]{19, 1384};
        }
        boolean dantuo = playId.endsWith("05");
        int dan = dantuo ? size(betMap, 0) : 0;
        int tuo = dantuo ? size(betMap, 1) : size(betMap, 0);
        int min = 0, max = 0;
        // hitDan and hitTuo: drawn numbers among the 胆码 and the other picks; at most 6 picks miss
        for (int hitDan = 0; hitDan <= Math.min(dan, 5); hitDan++) {
            for (int hitTuo = 0; hitTuo <= Math.min(tuo, 5 - hitDan); hitTuo++) {
                if (dan - hitDan + tuo - hitTuo > 6) {
                    continue;
                }
                int bonus = bonusOf(playId, dan, tuo, hitDan, hitTuo);
                if (bonus > 0) {
                    min = min == 0 ? bonus : Math.min(min, bonus);
                    max = Math.max(max, bonus);
                }
            }
        }
        return new int[]{min, max};
    }

    private static int bonusOf(String playId, int dan, int tuo, int hitDan, int hitTuo) {
        if ("1401".equals(playId)) {
            // 乐选四: 4 hits 154, 3 hits 19
            return BetCounter.combinations(hitTuo, 4) * 154
                    + BetCounter.combinations(hitTuo, 3) * (tuo - hitTuo) * 19;
        }
        if ("1501".equals(playId)) {
            // 乐选五: 5 hits 1080, 4 hits 90
            return BetCounter.combinations(hitTuo, 5) * 1080
                    + BetCounter.combinations(hitTuo, 4) * (tuo - hitTuo) * 90;
        }
        int need = pickCount(playId);
        int prize = prizeOf(need);
        if (need <= 5) {
            // a bet wins when all its numbers are drawn, so every 胆码 must be drawn
            return hitDan == dan ? BetCounter.combinations(hitTuo, need - dan) * prize : 0;
        }
        // 任选六至八: a bet wins when it holds all 5 drawn numbers
        if (hitDan + hitTuo != 5 || need - dan - hitTuo < 0) {
            return 0;
        }
        return BetCounter.combinations(tuo - hitTuo, need - dan - hitTuo) * prize;
    }

    private static int prizeOf(int need) {
        int[] prizes = {0, 13, 6, 19, 78, 540, 90, 26, 9};
        return prizes[need];
    }

    /** 任选N / 组选的N: "0301" and "0305" need 3, "1105" 2, "1205" 3 */
    private static int pickCount(String playId) {
        if (playId.startsWith("11")) {
            return 2;
        }
        if (playId.startsWith("12")) {
            return 3;
        }
        return Integer.parseInt(playId.substring(0, 2));
    }

    private static int size(HashMap<Integer, Vector<NumBetBallInfo>> betMap, int key) {
        Vector<NumBetBallInfo> balls = betMap.get(key);
        return balls == null ? 0 : balls.size();
    }

    /** bets of one number per area with no number repeated across areas */
    private static int countDistinct(HashMap<Integer, Vector<NumBetBallInfo>> betMap, int area, Vector<String> used) {
        Vector<NumBetBallInfo> balls = betMap.get(area);
        if (balls == null) {
            return area == 0 ? 0 : 1;
        }
        int count = 0;
        for (NumBetBallInfo ball : balls) {
            if (!used.contains(ball.postValue)) {
                used.add(ball.postValue);
                count += countDistinct(betMap, area + 1, used);
                used.remove(ball.postValue);
            }
        }
        return count;
    }
}
