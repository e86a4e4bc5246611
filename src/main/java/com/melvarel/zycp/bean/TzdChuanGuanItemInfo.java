/*
 * Holds one selectable pass combination on a bet slip: its ChuanGuanInfo, bet count, multiple and
 * bonus range. Cost is worked out at 2 per bet, e.g. 3 bets at multiple 4 cost 24.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;

import java.io.Serializable;

public class TzdChuanGuanItemInfo implements Serializable{
    public boolean isChecked;
    public ChuanGuanInfo chuanGuanInfo;
    public int betCount = 0; // 当前多少注
    public int multiple = 0; // 当前多少倍
    public double minBouns;
    public double maxBouns;

    /**
     * 作用: 一注多少钱
     */
    public int getSingleMulMoney() {
        return betCount * 2 * 1;
    }

    /**
     * 作用: 当前组合多少钱
     */
    public int getCostMoney() {
        return betCount * 2 * multiple;
    }

}
