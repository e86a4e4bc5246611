/*
 * Ranks SPF/RQSPF option pairs so the pair with the highest combined odds sorts first.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import java.util.Comparator;

public class PairOddsComparator implements Comparator {
    // Orders pairs by descending sum of their odds
    @Override
    public int compare(Object a, Object b) {
        SelectionOption[] pair1 = (SelectionOption[]) a;
        SelectionOption[] pair2 = (SelectionOption[]) b;
        float sum1 = pair1[0].odds + pair1[1].odds;
        float sum2 = pair2[0].odds + pair2[1].odds;
        // Passing sum2 first gives the descending order.
        return Float.compare(sum2, sum1);
    }
}
