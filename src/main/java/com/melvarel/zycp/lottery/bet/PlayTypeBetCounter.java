/*
 * Counts the bets a selection makes for play-type codes "1" to "11", using vectors of
 * NumBetBallInfo keyed by position from 0. Single-group codes pass key 0's size to
 * BetCounter.combinations with 1, 2 or 3. Codes "2", "3", "6" and "7" instead multiply the sizes
 * of two or three keys. An unknown code returns 0.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;

import java.util.HashMap;
import java.util.Vector;

public class PlayTypeBetCounter {
    /**
     * An empty vector in any multiplied case makes the count 0. A key missing from the map gives a
     * null vector and a NullPointerException.
     */
    public static int countBets(HashMap<Integer, Vector<NumBetBallInfo>> betNums, String type) {

        int sum = 0;
        switch (type) {
            case "1":
                sum = BetCounter.combinations(betNums.get(0).size(), 1);
                break;

            case "2":
                Vector<NumBetBallInfo> bLedRoad = betNums.get(0);
                Vector<NumBetBallInfo> oLedRoad = betNums.get(1);
                sum = bLedRoad.size() * oLedRoad.size();
                break;

            case "3":
                Vector<NumBetBallInfo> bHeadRoad = betNums.get(0);
                Vector<NumBetBallInfo> bOribitaRoad = betNums.get(1);
                Vector<NumBetBallInfo> bTailRoad = betNums.get(2);
                sum = bHeadRoad.size() * bOribitaRoad.size() * bTailRoad.size();
                break;

            case "4":
                sum = BetCounter.combinations(betNums.get(0).size(), 1);
                break;

            case "5":
                sum = BetCounter.combinations(betNums.get(0).size() ,1);
                break;

            case "6":
                Vector<NumBetBallInfo> pRoad = betNums.get(0);
                Vector<NumBetBallInfo> pRoad_neg = betNums.get(1);
                sum = pRoad.size() * pRoad_neg.size();
                break;

            case "11":
                sum = BetCounter.combinations(betNums.get(0).size() ,1);
                break;

            case "7":
                Vector<NumBetBallInfo> pRoad2 = betNums.get(0);
                Vector<NumBetBallInfo> pRoad2_pos = betNums.get(1);
                Vector<NumBetBallInfo> pRoad2_neg = betNums.get(2);
                // With 2, 3 and 1 entries in keys 0, 1 and 2, the count is 2 * 3 * 1 = 6.
                sum = pRoad2.size() * pRoad2_pos.size() * pRoad2_neg.size();
                break;

            case "8":
                sum = BetCounter.combinations(betNums.get(0).size(), 2);
                break;

            case "9":
                sum = BetCounter.combinations(betNums.get(0).size(), 3);
                break;

            case "10":
                sum = BetCounter.combinations(betNums.get(0).size(), 2);
                break;
        }

        return sum;
    }
}
