/*
 * Counts how many single bets a parsed selection expands to. countBets picks a counting routine
 * from the lottery id. Each routine reads betMap, whose Integer keys index groups of selected
 * balls, and multiplies or sums binomial coefficients from combinations, which is built on
 * productRange. Several routines fetch groups by index from 0 to size-1, so they need contiguous
 * keys starting at 0. A lottery or play id that no branch matches gives 0.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.HashMap;
import java.util.Vector;

public class BetCounter {

    /**
     * Branches are tried in order, so the exact id checks above Lottery.is11X5 and Lottery.isK3
     * win over those two tests. lotId must be non-null because equals is called on it.
     */
    public static int countBets(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String lotId, String playId) {
        int betCount = 0;

        if (lotId.equals("51")) {
            betCount = countBetsByPlay(betMap, playId);
        } else if (lotId.equals("23529")) {
            betCount = countPlayBets(betMap, playId);
        } else if (lotId.equals("52")) {
            betCount = countGroupBetsAlt(betMap, playId);
        } else if (lotId.equals("33")) {
            betCount = countGroupBets(betMap, playId);
        } else if (lotId.equals("35")) {
            betCount = countSingleStake(betMap);
        } else if (lotId.equals("10022")) {
            betCount = countSingleStakeAlt(betMap);
        } else if (lotId.equals("23528")) {
            betCount = countSevenStake(betMap);
        } else if (Lottery.is11X5(lotId)) {
            betCount = Eleven5Calc.countBets(betMap, playId);
        } else if (Lottery.isK3(lotId)) {
            betCount = ProxyInjector.countBets(betMap, playId);
        } else if (lotId.equals("30002")) {
            betCount = BetViewFactory.countBets(betMap, playId);
        } else if (lotId.equals("30003")) {
            betCount = PlayTypeBetCounter.countBets(betMap, playId);
        } else if (lotId.equals("60001")) {
            betCount = BetCalculator.countBets(betMap, playId);
        }

        return betCount;
    }

    /**
     * Play "1" picks 6 from group 0 and 1 from group 1: 8 and 2 balls give C(8,6)*C(2,1) = 28*2 =
     * 56. Both groups must be present for play "1". Play "3" uses the dan/tuo count, and any other
     * play id gives 0.
     */
    public static int countBetsByPlay(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        int betCount = 0;
        switch (playId) {
            case "1":
                Vector<NumBetBallInfo> red = betMap.get(0);
                Vector<NumBetBallInfo> blue = betMap.get(1);
                betCount = combinationProduct(red.size(), blue.size());
                break;
            case "3":
                betCount = countTuoCombos(betMap, 6, 1);
                break;

        }
        return betCount;
    }


    private static int combinationProduct(int n, int m) {
        int cn = combinations(n, 6);
        int cm = combinations(m, 1);
        return cn * cm;
    }


    /**
     * Group 0 holds the dan balls, group 1 the tuo balls and group 2 the second zone, and the
     * count is C(tuo, nalt-dan)*C(second, malt). With nalt 6 and malt 1, 2 dan, 6 tuo and 3
     * second-zone balls give C(6,4)*C(3,1) = 15*3 = 45.
     */
    private static int countTuoCombos(HashMap<Integer, Vector<NumBetBallInfo>> betMap,
                                      int nalt, int malt) {
        int betCount = 0;
        int dannum = 0;
        int tuonum = 0;
        if (betMap.get(0) != null)
            dannum = betMap.get(0).size();
        if (betMap.get(1) != null)
            tuonum = betMap.get(1).size();

        // The result stays 0 when dan or tuo is empty, when dan plus tuo is exactly 6, or when
        // together they are fewer than nalt. Group 2 must exist once this test passes.
        if (dannum * tuonum != 0 && dannum + tuonum != 6 && dannum + tuonum >= nalt) {
            int tuonum2 = betMap.get(2).size();
            int cm = combinations(tuonum, nalt - dannum);
            int cm2 = combinations(tuonum2, malt);
            betCount = cm * cm2;
        }
        return betCount;
    }

    /**
     * Same shape as countBetsByPlay, but picks 5 from group 0 and 2 from group 1: 7 and 3 balls
     * give C(7,5)*C(3,2) = 21*3 = 63.
     */
    public static int countPlayBets(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        int betCount = 0;

        switch (playId) {
            case "1":
                Vector<NumBetBallInfo> red = betMap.get(0);
                Vector<NumBetBallInfo> blue = betMap.get(1);
                betCount = combinationProductFive(red.size(), blue.size());
                break;

            case "3":
                betCount = countFiveTwoCombos(betMap, 5, 2);
                break;

        }
        return betCount;
    }


    private static int combinationProductFive(int n, int m) {
        int cn = combinations(n, 5);
        int cm = combinations(m, 2);
        return cn * cm;
    }

    /**
     * 胆拖玩法的组合算法
     */
    private static int countFiveTwoCombos(HashMap<Integer, Vector<NumBetBallInfo>> betMap,
                                          int nalt, int malt) {
        // Groups 0 and 2 are the first-zone dan and tuo balls, and groups 1 and 3 are the
        // second-zone dan and tuo balls. An absent group counts as 0.
        int betCount = 0;
        int red_dannum = betMap.get(0) == null ? 0 : betMap.get(0).size();
        int red_tuonum = betMap.get(2) == null ? 0 : betMap.get(2).size();
        int blue_dannum = betMap.get(1) == null ? 0 : betMap.get(1).size();
        int blue_tuonum = betMap.get(3) == null ? 0 : betMap.get(3).size();
        // The count is 0 unless first-zone dan and tuo are both non-empty, their total is not
        // exactly 5 and reaches nalt, second-zone tuo has at least 2 balls, and the second-zone
        // total reaches malt.
        if (red_dannum * red_tuonum == 0 || red_dannum + red_tuonum == 5 || blue_tuonum < 2
                || red_dannum + red_tuonum < nalt || blue_dannum + blue_tuonum < malt) {
            return betCount;
        } else {
            // Dan balls are in every bet, so only the remaining slots are drawn from tuo. 2 dan, 5
            // tuo, 0 second-zone dan and 3 second-zone tuo give C(5,3)*C(3,2) = 10*3 = 30.
            int cn = combinations(red_tuonum, nalt - red_dannum);
            int cm = combinations(blue_tuonum, malt - blue_dannum);
            betCount = cn * cm;

        }
        return betCount;
    }


    /**
     * Play "1" multiplies the group sizes. Play "3" doubles C(n,2) of group 0, so 4 balls give 12.
     * Play "2" is C(n,3), so 4 balls give 4. Play "4" sums sumFrequency over each selected value.
     * Unlisted play ids give 0.
     */
    public static int countGroupBets(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        int betCount = 0;
        switch (playId) {
            case "1":
                betCount = 1;
                // combinations(num, 1) equals num, so an empty group makes the whole product 0.
                for (int i = 0; i < betMap.size(); i++) {
                    int num = betMap.get(i).size();
                    int cnum = combinations(num, 1);
                    betCount *= cnum;
                }
                break;
            case "3":
                betCount = combinations(betMap.get(0).size(), 2) * 2;
                break;
            case "2":
                betCount = combinations(betMap.get(0).size(), 3);
                break;
            case "4":
                Vector<NumBetBallInfo> mm = betMap.get(0);
                for (NumBetBallInfo info : mm) {
                    // postValue must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException.
                    int post = Integer.valueOf(info.postValue);
                    betCount += sumFrequency(post);
                }
                break;
        }


        return betCount;
    }



    /**
     * Used for lotId "52". Gives the same result as countGroupBets for every play id.
     */
    public static int countGroupBetsAlt(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playId) {
        int betCount = 0;
        switch (playId) {
            case "1":
                betCount = 1;
                for (int i = 0; i < betMap.size(); i++) {
                    int num = betMap.get(i).size();
                    int cnum = combinations(num, 1);
                    betCount *= cnum;
                }
                break;
            case "3":
                betCount = combinations(betMap.get(0).size(), 2) * 2;
                break;
            case "2":
                betCount = combinations(betMap.get(0).size(), 3);
                break;
            case "4":
                Vector<NumBetBallInfo> mm = betMap.get(0);
                for (NumBetBallInfo info : mm) {
                    int post = Integer.valueOf(info.postValue);
                    betCount += sumFrequency(post);
                }
                break;
        }

        return betCount;
    }

    public static int countSingleStake(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        int betCount = combinationProductOver(betMap, 1);
        return betCount;
    }

    public static int countSingleStakeAlt(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        int betCount = combinationProductOver(betMap, 1);
        return betCount;
    }

    /**
     * Each group contributes C(size,7), so any group with fewer than 7 balls makes the count 0.
     * Groups of 9 and 7 balls give 36*1 = 36.
     */
    public static int countSevenStake(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        int betCount = combinationProductOver(betMap, 7);
        return betCount;
    }

    /**
     * 返回每组组合数的乘积
     */
    private static int combinationProductOver(HashMap<Integer, Vector<NumBetBallInfo>> betMap, int num) {
        // Starting at 1 makes an empty map yield 1, and lotIds "35" and "10022" then reduce to the
        // product of group sizes.
        int betCount = 1;
        for (int i = 0; i < betMap.size(); i++) {
            int cn = combinations(betMap.get(i).size(), num);
            betCount *= cn;
        }
        return betCount;
    }

    /**
     * 求组合数
     */
    public static int combinations(int n, int m) {
        // Asking for more than are available gives 0. An m of 0 gives 1, because both products are
        // then empty ranges.
        if (n < m)
            return 0;
        // C(n,m) = (n-m+1)*...*n / m!. For C(5,3) the numerator is 3*4*5 = 60 and the denominator
        // is 6, giving 10. Both products are computed in int, so the numerator must stay within
        // int range.
        int a = n - m + 1;
        int b = n;
        int mup = productRange(a, b);
        int mdown = productRange(1, m);
        int betCount = mup / mdown;
        return betCount;
    }

    /**
     * @param from start value
     * @param to   end value
     */
    public static int productRange(int from, int to) {
        // Returns 1 when from exceeds to, which is what combinations needs for m of 0.
        int sum = 1;
        for (int i = from; i <= to; i++) {
            sum *= i;
        }
        return sum;
    }

    //计算直选和值对应的注数
    private static int sumFrequency(int value) {
        // Maps a sum value from 0 to 27 to a count that rises to 75 at 13 and 14 and falls
        // symmetrically back to 1 at 27. Any other value gives 0. The int is turned into a string
        // only to compare it against the literal keys.
        int result = 0;

        String post = String.valueOf(value);

        if ("0".equals(post)) {
            result = 1;
        } else if ("1".equals(post)) {
            result = 3;
        } else if ("2".equals(post)) {
            result = 6;
        } else if ("3".equals(post)) {
            result = 10;
        } else if ("4".equals(post)) {
            result = 15;
        } else if ("5".equals(post)) {
            result = 21;
        } else if ("6".equals(post)) {
            result = 28;
        } else if ("7".equals(post)) {
            result = 36;
        } else if ("8".equals(post)) {
            result = 45;
        } else if ("9".equals(post)) {
            result = 55;
        } else if ("10".equals(post)) {
            result = 63;
        } else if ("11".equals(post)) {
            result = 69;
        } else if ("12".equals(post)) {
            result = 73;
        } else if ("13".equals(post)) {
            result = 75;
        } else if ("14".equals(post)) {
            result = 75;
        } else if ("15".equals(post)) {
            result = 73;
        } else if ("16".equals(post)) {
            result = 69;
        } else if ("17".equals(post)) {
            result = 63;
        } else if ("18".equals(post)) {
            result = 55;
        } else if ("19".equals(post)) {
            result = 45;
        } else if ("20".equals(post)) {
            result = 36;
        } else if ("21".equals(post)) {
            result = 28;
        } else if ("22".equals(post)) {
            result = 21;
        } else if ("23".equals(post)) {
            result = 15;
        } else if ("24".equals(post)) {
            result = 10;
        } else if ("25".equals(post)) {
            result = 6;
        } else if ("26".equals(post)) {
            result = 3;
        } else if ("27".equals(post)) {
            result = 1;
        }
        return result;
    }

}
