/*
 * Works out, for a bet type code, how many bets a selection makes and a two-element {bonus,
 * singleBet} array. Both take a map whose Integer keys index positions or groups and whose vectors
 * hold the chosen NumBetBallInfo entries. countBets and getBonusTable switch on the same type
 * codes, and each hands the map to private helpers that only read it. Every method is static and
 * no state is kept between calls. An unlisted code gives 0 bets and a null table.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;

import java.util.HashMap;
import java.util.Vector;

public class BetCalculator {

    /**
     * A type code not listed returns 0. A null type throws NullPointerException from the string
     * switch. A key missing from the map yields a null vector, so the size call throws.
     */
    public static int countBets(HashMap<Integer, Vector<NumBetBallInfo>> betNums, String type) {

        int sum = 0;
        switch (type) {
            case "WX":
            case "WXTX":
            case "SX":
            case "EX":
            case "DXDS"://大小单双
            {
                // The loop reuses sum as the key index, so keys must run from 0 to size-1 with no
                // gaps. The product of BetCounter.combinations(size, 1) over every key is then
                // copied into sum. An empty map skips the loop and returns 1.
                int selectBallSum = 1;
                for (sum = 0; sum < betNums.size(); sum++)
                    selectBallSum *= BetCounter.combinations(betNums.get(sum).size(), 1);
                sum = selectBallSum;
            }
            break;

            case "YX":
                // Only key 0 is read; any other keys in the map are ignored.
                sum = BetCounter.combinations(betNums.get(0).size(), 1);
                break;

            case "EXZXHZ":
                // Each postValue must parse as an integer, or Integer.valueOf throws
                // NumberFormatException. Values outside 0 to 18 add nothing. Choosing 9 and 10
                // gives 5 + 5 = 10.
                for (NumBetBallInfo nb : betNums.get(0)) {
                    sum += sumCombinations(Integer.valueOf(nb.postValue));
                }
                break;

            case "EXHZ":
                // Same walk as above but through sumDistribution, so choosing 9 and 10 gives 10 +
                // 9 = 19.
                for (NumBetBallInfo nb : betNums.get(0)) {
                    sum += sumDistribution(Integer.valueOf(nb.postValue));
                }
                break;

            case "EXZX":
                // Passes 2 with key 0's size; twoPickBonus pays only when key 0 has at least two
                // entries.
                sum = BetCounter.combinations(betNums.get(0).size(), 2);
                break;

            case "SXZS":
                // The BetCounter.combinations result for pairs is doubled; groupBonus pays only
                // when key 0 has at least two entries.
                sum = BetCounter.combinations(betNums.get(0).size(), 2) * 2;
                break;

            case "SXZL":
                // Passes 3; straightBonus pays only when key 0 has three or more entries.
                sum = BetCounter.combinations(betNums.get(0).size(), 3);
                break;
        }

        return sum;
    }

    /**
     * Each helper returns {bonus, singleBet}. An unlisted type leaves result null, so callers must
     * check before indexing. EXZXHZ is routed to sumParityBonus and EXHZ to sumBonus.
     */
    public static int[] getBonusTable(HashMap<Integer, Vector<NumBetBallInfo>> betNums, String type) {
        int[] result = null;
        switch (type) {
            case "WX":
                result = bonusPerHundredThousand(betNums);
                break;
            case "WXTX":
                result = fiveSeriesBonus(betNums);
                break;
            case "SX":
                result = bonusPerThousand(betNums);
                break;
            case "EX":
                result = bonusPerHundred(betNums);
                break;
            case "EXZXHZ":
                result = sumParityBonus(betNums);
                break;
            case "EXHZ":
                result = sumBonus(betNums);
                break;
            case "EXZX":
                result = twoPickBonus(betNums);
                break;
            case "SXZS":
                result = groupBonus(betNums);
                break;
            case "SXZL":
                result = straightBonus(betNums);
                break;
            case "YX":
                result = bonusPerTen(betNums);
                break;
            case "DXDS":
                result = duplexBonus(betNums);
                break;
        }

        return result;
    }

    /**
     * bonusPerTen, bonusPerHundred, bonusPerThousand and bonusPerHundredThousand share one shape.
     * They check only key 0: one or more entries gives the same fixed amount for bonus and single
     * bet, otherwise both are 0.
     */
    private static int[] bonusPerTen(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() >= 1){
            bonus = 10;//计算[单选]模式玩法的奖金
            singleBet = 10;//单注金额
        }else{
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    private static int[] bonusPerHundred(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() >= 1){
            bonus = 100;//计算[单选]模式玩法的奖金
            singleBet = 100;//单注金额
        }else{
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    private static int[] bonusPerThousand(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() >= 1){
            bonus = 1000;//计算[单选]模式玩法的奖金
            singleBet = 1000;//单注金额
        }else{
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    private static int[] bonusPerHundredThousand(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() >= 1) {
            bonus = 100000;//计算[单选]模式玩法的奖金
            singleBet = 100000;//单注金额
        }else{
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    /**
     * Needs keys 0 to 4 all present, or a size call throws NullPointerException. Key 2's size
     * scales both values, and the smaller of key0*key1 and key3*key4 multiplies the bonus.
     */
    private static int[] fiveSeriesBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        Vector<NumBetBallInfo> ge = betNums.get(0);
        Vector<NumBetBallInfo> shi = betNums.get(1);
        Vector<NumBetBallInfo> bai = betNums.get(2);
        Vector<NumBetBallInfo> qian = betNums.get(3);
        Vector<NumBetBallInfo> wan = betNums.get(4);
        int geLenth = ge.size();
        int shiLenth = shi.size();
        int baiLenth = bai.size();
        int qianLenth = qian.size();
        int wanLenth = wan.size();
        int bonus, singleBet;
        // Above nine entries in key 2, the per-unit bonus becomes (n-1)*20+220 instead of n*20.
        // With one entry in each other key, ten entries give 1 * (9*20+220) = 400, while three
        // entries give 1 * 60 = 60.
        if (baiLenth > 9) {
            bonus = (Math.min(geLenth * shiLenth, qianLenth * wanLenth)) * ((baiLenth - 1) * 20 + 220);
        } else {
            bonus = ((Math.min(geLenth * shiLenth, qianLenth * wanLenth)) * (baiLenth * 20));
        }

        // With key 0 at 2 entries, keys 1, 3 and 4 at 1, and key 2 at 1: 20440 + 0*40 + ((2-1) +
        // (1-1)) * (0 + 220) = 20660.
        singleBet = 20440 + (baiLenth - 1) * 40 + ((geLenth * shiLenth - 1) + (qianLenth * wanLenth - 1)) * (20 * (baiLenth - 1) + 220);
        return new int[]{bonus, singleBet};
    }

    private static int[] duplexBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        Vector<NumBetBallInfo> daSel = betNums.get(0);
        // Both key 0 and key 1 must have entries, or the result is zero.
        Vector<NumBetBallInfo> xiaoSel = betNums.get(1);
        if (daSel.size() <= 0 || xiaoSel.size() <= 0) {
            bonus = 0;
            singleBet = 0;
        }else{
            bonus = 4;//计算[单选]模式玩法的奖金
            singleBet = 4;//单注金额
        }
        return new int[]{bonus, singleBet};
    }
    /**
     * The check is strictly greater than 1, so a single entry pays nothing; at least two are
     * needed, matching the pairs that EXZX counts.
     */
    private static int[] twoPickBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() > 1) {
            bonus = 50;//奖金
            singleBet = 50;//单注金额
        } else {
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    /**
     * Like twoPickBonus, this needs at least two entries in key 0, otherwise both values are 0.
     */
    private static int[] groupBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() > 1) {
            bonus = 320;//奖金
            singleBet = 320;//投注金额
        } else {
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }


    /**
     * Needs three or more entries in key 0, matching the groups of three that SXZL counts.
     */
    private static int[] straightBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() > 2) {
            bonus = 160;//奖金
            singleBet = 160;//单注金额
        } else {
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    /**
     * Reads showValue, not the postValue that countBets parses, and it must parse as an integer.
     * The loop only sets three flags: any odd number, any even number, and any 0 or 18. The
     * branches below then pick the pair from those flags.
     */
    private static int[] sumParityBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus = 50;
        int singleBet;
        boolean isOdd = false;
        boolean isEven = false;
        boolean isSpecial = false;
        Vector<NumBetBallInfo> nums = betNums.get(0);
        for (NumBetBallInfo nb : nums) {
            int num = Integer.valueOf(nb.showValue);
            if (num % 2 != 0) {
                isOdd = true;
            } else {
                // 0 and 18 are even, so they set isSpecial and also fall through to set isEven.
                if (num == 0 || num == 18) {
                    isSpecial = true;
                }
                isEven = true;
            }
        }
        // Traces: {3,4} gives {50,100}; {18} gives {100,100}; {4} gives {50,100}; {3,5} gives
        // {50,50}; an empty key 0 gives {0,0}. Because isSpecial always comes with isEven, any mix
        // of odd and even stops at this first branch.
        if (isOdd && isEven) {
            bonus = 50;
            singleBet = 100;
        } else if (isOdd && isSpecial) {
            bonus = 50;
            singleBet = 100;
        } else if (!isOdd && isSpecial) {
            bonus = 100;
            singleBet = 100;
        } else if (!isOdd && isEven) {
            bonus = 50;
            singleBet = 100;
        } else if (isOdd && !isEven) {
            bonus = 50;
            singleBet = 50;
        } else {
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    /**
     * Only key 0 is checked: one or more entries gives 100 for both values, otherwise 0.
     */
    private static int[] sumBonus(HashMap<Integer, Vector<NumBetBallInfo>> betNums) {
        int bonus, singleBet;
        if (betNums.get(0).size() >= 1) {
            bonus = 100;//计算[单选]模式玩法的奖金
            singleBet = 100;//单注金额
        }else{
            bonus = 0;
            singleBet = 0;
        }
        return new int[]{bonus, singleBet};
    }

    //计算直选中和值玩法所有注数
    private static int sumCombinations(int n) {
        // Compares the decimal string of n against 0 to 18; any other n, including negatives,
        // returns 0. The table is symmetric, so n and 18-n give the same value, rising from 1 at 0
        // to 5 at 8, 9 and 10.
        int sum = 0;
        String str = String.valueOf(n);
        if ("0".equals(str) || "1".equals(str)) {
            sum = 1;
        } else if ("2".equals(str)) {
            sum = 2;
        } else if ("3".equals(str)) {
            sum = 2;
        } else if ("4".equals(str)) {
            sum = 3;
        } else if ("5".equals(str)) {
            sum = 3;
        } else if ("6".equals(str)) {
            sum = 4;
        } else if ("7".equals(str)) {
            sum = 4;
        } else if ("8".equals(str)) {
            sum = 5;
        } else if ("9".equals(str)) {
            sum = 5;
        } else if ("10".equals(str)) {
            sum = 5;
        } else if ("11".equals(str)) {
            sum = 4;
        } else if ("12".equals(str)) {
            sum = 4;
        } else if ("13".equals(str)) {
            sum = 3;
        } else if ("14".equals(str)) {
            sum = 3;
        } else if ("15".equals(str)) {
            sum = 2;
        } else if ("16".equals(str)) {
            sum = 2;
        } else if ("17".equals(str) || "18".equals(str)) {
            sum = 1;
        }
        return sum;
    }

    //计算直选和值所有注数
    private static int sumDistribution(int n) {
        // Values rise as n+1 for n from 0 to 9 and fall as 19-n for n from 10 to 18, so 9 gives 10
        // and 18 gives 1. Any other n gives 0.
        int sum = 0;
        String str = String.valueOf(n);
        if ("0".equals(str)) {
            sum = 1;
        } else if ("1".equals(str)) {
            sum = 2;
        } else if ("2".equals(str)) {
            sum = 3;
        } else if ("3".equals(str)) {
            sum = 4;
        } else if ("4".equals(str)) {
            sum = 5;
        } else if ("5".equals(str)) {
            sum = 6;
        } else if ("6".equals(str)) {
            sum = 7;
        } else if ("7".equals(str)) {
            sum = 8;
        } else if ("8".equals(str)) {
            sum = 9;
        } else if ("9".equals(str)) {
            sum = 10;
        } else if ("10".equals(str)) {
            sum = 9;
        } else if ("11".equals(str)) {
            sum = 8;
        } else if ("12".equals(str)) {
            sum = 7;
        } else if ("13".equals(str)) {
            sum = 6;
        } else if ("14".equals(str)) {
            sum = 5;
        } else if ("15".equals(str)) {
            sum = 4;
        } else if ("16".equals(str)) {
            sum = 3;
        } else if ("17".equals(str)) {
            sum = 2;
        } else if ("18".equals(str)) {
            sum = 1;
        }
        return sum;
    }
}
