/*
 * Custom-follow settings of a joint purchase, with three checks that read status strings as flags.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class HemaiCustomMadeBean implements Serializable {
    public String atId;             //主播昵称
    public String userName;             //主播id
    public String type; // 类型
    public String lotType; // 彩种
    public String lotName; // 彩种名称
    public String money; // 保底金额
    public String status; // 已保底状态
    public String dzState; // 定制状态
    public String balanceOnOff;//定制是否享有余额
    public String limitRGOnOff;//定制用户是否享有用户限号
    public String limitMoney; //用户限号
    public String balanceMoney; //余额

    /**
     * True only for the exact string "0"; null, blank or any other text gives false.
     */
    public boolean isLimitRG() {
        if (!CommonUtils.isBlank(limitRGOnOff) && "0".equals(limitRGOnOff)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule on balanceOnOff: only "0" gives true.
     */
    public boolean isBalance() {
        if (!CommonUtils.isBlank(balanceOnOff) && "0".equals(balanceOnOff)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule on dzState: only "0" gives true.
     */
    public boolean isCustomMade() {
        if (!CommonUtils.isBlank(dzState) && "0".equals(dzState)) {
            return true;
        }
        return false;

    }
}
