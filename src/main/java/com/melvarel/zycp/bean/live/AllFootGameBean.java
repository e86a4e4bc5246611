/*
 * Serializable record of one football match, mostly text fields, with helpers that derive grouping
 * keys from dt or mid and turn a dashed date into an integer.
 */
package com.melvarel.zycp.bean.live;

import java.io.Serializable;

public class AllFootGameBean implements Serializable {

    public String mid;
    public String nmid;
    public String leida_matchid;
    public String name;//联赛名称
    public String dt;
    public String ss;
    public String hy;
    public String hr;
    public String sc;
    public String home;// 主队名
    public String awary; // 客队名
    public String tstime;

    public int spf_dg;
    /**
     * The only text field with a default, "0", so it is non-null on a fresh instance.
     */
    public String away_home = "0";
    public int rqspf_dg;

    public int is_focus;
    public String issue;
    public String league_color;//联赛颜色值
    public String home_logo;// 主队队标
    public String guest_logo;//客队队标

    public String bc; // 半场比分
    public String oc;
    public String pc;
    public String match_id;// 场次ID
    public String home_order;//主队排名
    public String guest_order;//客队排名
    public String turn_num;
    public String live_video;//直播

    /**
     * Example: dt "2015-07-02 19:30" gives "2015-07-02"; a null dt or one under 10 characters
     * throws.
     */
    public String getGroupIdBy_dt() {
        return dt.substring(0,10);
    }

    /**
     * First 8 characters of mid; a shorter or null mid throws.
     */
    public String getGroupIdBy_mid() {
        return mid.substring(0,8);
    }

    // 去掉日期中的"-"后转为整数
    public int change_dtTo_groupId(String dateStr) {

        StringBuilder builder = new StringBuilder();

        String[] dayArr = dateStr.split("-");
        for (int i = 0; i < dayArr.length; i++) {
            builder.append(dayArr[i]);
        }
        // Example: "2015-07-02" joins to "20150702", parsed as 20150702; a non-digit part or a
        // value past int range throws NumberFormatException.
        return Integer.parseInt(builder.toString());
    }

    public boolean isSelect;
}
