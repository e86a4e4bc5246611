/*
 * Describes one bet unit in a bonus-optimization plan: a per-bet bonus, a unit count and the
 * selections that form it. From these it computes the theoretical bonus for a multiplier, the
 * units needed to reach an amount, and the submission string.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 靠谱玩法投注实体
 */
public class KingBonusOptimizationBetMode implements Serializable {

    public int units;
    /**
     * 单注奖金
     */
    public double bonus;
    /**
     * 投注项
     */

    public ArrayList<KingBonusOptimizationBetChildMode> dzInfo;


    /**
     * 理论奖金 = 单注奖金 * 倍数
     *
     * @return
     */
    public double getTheoryBonus(int beishu) {
        double theoryMoney = 0;
        theoryMoney = bonus * beishu;
        return theoryMoney;
    }


    /**
     * 达到给定金额所需的注数（向上取整）
     */
    public int getBetSum(double min) {

        // Rounds up. With bonus 2.5 and min 6, 6 % 2.5 is 1.0, so (int) 2.4 + 1 gives 3.
        return min % bonus == 0 ? (int) (min / bonus) : (int) (min / bonus) + 1;
    }


    /**
     * 投注内容获取
     *
     * @return
     */
    public String getBetSelectContent() {
        StringBuffer tempBuffer = new StringBuffer();
        if (null != dzInfo) {
            for (KingBonusOptimizationBetChildMode item : dzInfo) {
                if (tempBuffer.length() > 0) {
                    tempBuffer.append(",");
                }
                // Each selection is written as playType>matchKey=winType and separated by commas.
                // $units is added even when dzInfo is null, so two items with units 3 give
                // a>b=c,d>e=f$3.
                tempBuffer.append(item.playType + ">" + item.matchKey + "=" + item.winType);
            }
        }
        tempBuffer.append("$").append(units + "");
        return tempBuffer.toString();
    }

}
