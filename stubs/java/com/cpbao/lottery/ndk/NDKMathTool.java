// Stand-in for the native maths of the smart chase plan (NDKMathTool): the multiples, computed in Java.
package com.cpbao.lottery.ndk;

import java.util.ArrayList;

/**
 * Each method plans up to periods periods of a chase whose bets cost 2 per note: for each period the
 * smallest multiple, not below startMultiple, whose winnings (multiple x bonus) beat everything spent
 * so far by the asked profit. The plan stops at the first period that would need more than
 * MAX_MULTIPLE; null when not even the first period can be planned.
 */
public class NDKMathTool {
    static final int UNIT_PRICE = 2;
    static final int MAX_MULTIPLE = 9999;

    /** Every period earns at least minProfit (money). */
    public static ArrayList<Integer> a(int minProfit, int bonus, int notes, int periods, int startMultiple) {
        return plan(periods, periods, minProfit, minProfit, false, bonus, notes, startMultiple);
    }

    /** Every period earns at least minRate percent of what was spent. */
    public static ArrayList<Integer> b(int minRate, int bonus, int notes, int periods, int startMultiple) {
        return plan(periods, periods, minRate, minRate, true, bonus, notes, startMultiple);
    }

    /** The first frontPeriods periods earn at least frontRate percent, the rest backRate percent. */
    public static ArrayList<Integer> a(int frontPeriods, int frontRate, int backRate, int bonus, int notes, int periods,
                                       int startMultiple) {
        return plan(periods, frontPeriods, frontRate, backRate, true, bonus, notes, startMultiple);
    }

    private static ArrayList<Integer> plan(int periods, int frontPeriods, int frontTarget, int backTarget, boolean rate,
                                           int bonus, int notes, int startMultiple) {
        ArrayList<Integer> multiples = new ArrayList<>();
        long unitCost = (long) UNIT_PRICE * notes;
        long spent = 0;
        for (int i = 0; i < periods; i++) {
            long target = i < frontPeriods ? frontTarget : backTarget;
            long multiple = Math.max(startMultiple, 1);
            // winnings m*bonus must reach (spent + m*unitCost) plus the profit: solved for m, rounded up
            long perMultiple;
            long needed;
            if (rate) {
                perMultiple = 100L * bonus - unitCost * (100 + target);
                needed = spent * (100 + target);
            } else {
                perMultiple = bonus - unitCost;
                needed = spent + target;
            }
            if (perMultiple <= 0) {
                break;
            }
            if (needed > 0) {
                multiple = Math.max(multiple, (needed + perMultiple - 1) / perMultiple);
            }
            if (multiple > MAX_MULTIPLE) {
                break;
            }
            multiples.add((int) multiple);
            spent += multiple * unitCost;
        }
        return multiples.isEmpty() ? null : multiples;
    }
}
