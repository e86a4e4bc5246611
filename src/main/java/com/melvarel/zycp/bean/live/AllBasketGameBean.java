/*
 * Carries one basketball match as public fields: names, status, per-quarter and overtime points,
 * odds and line values as strings, plus integer fields for score differences, totals, flags and
 * four bifen values. getGroupIdBy_mid turns mid into a grouping key, and toString prints every
 * field. Unlike the football bean, it does not implement Serializable.
 */
package com.melvarel.zycp.bean.live;

public class AllBasketGameBean {
    /**
     * Source of the grouping key; it must be non-null and hold at least 8 characters before
     * getGroupIdBy_mid is called.
     */
    public String mid;
    public String name;
    public String home;
    public String awary;
    public String dt;
    public String match_id;
    public String match_status;
    public String jieshu;
    public String remain_time;
    /**
     * Points, like the quarter scores below, are text; parse them before any arithmetic.
     */
    public String home_points;
    public String away_points;
    public String home_first;
    public String away_first;
    public String home_second;
    public String away_second;
    public String home_third;
    public String away_third;
    public String home_fourth;
    public String away_fourth;
    public String live;
    public String home_odds;
    public String away_odds;
    /**
     * The overtime pairs below follow the same home/away text pattern as the four quarters.
     */
    public String overtimes;
    public String home_firstot;
    public String away_firstot;
    public String home_secondot;
    public String away_secondot;
    public String home_thirdot;
    public String away_thirdot;
    public String home_short;
    public String home_logo;
    public String away_short;
    public String away_logo;

    /**
     * The rq_ and dxf_ values and is_swapped stay as received text; nothing in this class parses
     * them.
     */
    public String rq_let;
    public String rqsf_sp3;
    public String rqsf_sp0;
    public String dxf_let;
    public String dxf_sp3;
    public String dxf_sp0;
    public String is_swapped;

    public int bcfencha = 0;// 本场的分差
    public int qcfencha = 0; //全场的分差
    public int bczongfen = 0;// 本场的总分
    public int qczhongfen = 0;//全场的总分

    /**
     * winner and is_focus are 0 until set.
     */
    public int winner;
    public int is_focus;

    /**
     * Each starts at 0, and no method here computes them, so whatever fills them must set each
     * one.
     */
    public int bifen1 = 0,bifen2 = 0,bifen3 = 0,bifen4 = 0;
    /**
     * Both flags start false.
     */
    public boolean ouzhiban = false;
    public boolean heifenban = false;

    // 取mid的前8位作为分组id
    public String getGroupIdBy_mid() {
        // Example: a mid of "201507021001" yields "20150702"; a null mid or one under 8 characters
        // throws.
        return mid.substring(0,8);
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, with strings quoted and numbers or booleans bare; a
        // null string prints as 'null' within its quotes.
        return "AllBasketGameBean{" +
                "mid='" + mid + '\'' +
                ", name='" + name + '\'' +
                ", home='" + home + '\'' +
                ", awary='" + awary + '\'' +
                ", dt='" + dt + '\'' +
                ", match_id='" + match_id + '\'' +
                ", match_status='" + match_status + '\'' +
                ", jieshu='" + jieshu + '\'' +
                ", remain_time='" + remain_time + '\'' +
                ", home_points='" + home_points + '\'' +
                ", away_points='" + away_points + '\'' +
                ", home_first='" + home_first + '\'' +
                ", away_first='" + away_first + '\'' +
                ", home_second='" + home_second + '\'' +
                ", away_second='" + away_second + '\'' +
                ", home_third='" + home_third + '\'' +
                ", away_third='" + away_third + '\'' +
                ", home_fourth='" + home_fourth + '\'' +
                ", away_fourth='" + away_fourth + '\'' +
                ", live='" + live + '\'' +
                ", home_odds='" + home_odds + '\'' +
                ", away_odds='" + away_odds + '\'' +
                ", overtimes='" + overtimes + '\'' +
                ", home_firstot='" + home_firstot + '\'' +
                ", away_firstot='" + away_firstot + '\'' +
                ", home_secondot='" + home_secondot + '\'' +
                ", away_secondot='" + away_secondot + '\'' +
                ", home_thirdot='" + home_thirdot + '\'' +
                ", away_thirdot='" + away_thirdot + '\'' +
                ", home_short='" + home_short + '\'' +
                ", home_logo='" + home_logo + '\'' +
                ", away_short='" + away_short + '\'' +
                ", away_logo='" + away_logo + '\'' +
                ", rq_let='" + rq_let + '\'' +
                ", rqsf_sp3='" + rqsf_sp3 + '\'' +
                ", rqsf_sp0='" + rqsf_sp0 + '\'' +
                ", dxf_let='" + dxf_let + '\'' +
                ", dxf_sp3='" + dxf_sp3 + '\'' +
                ", dxf_sp0='" + dxf_sp0 + '\'' +
                ", is_swapped='" + is_swapped + '\'' +
                ", bcfencha=" + bcfencha +
                ", qcfencha=" + qcfencha +
                ", bczongfen=" + bczongfen +
                ", qczhongfen=" + qczhongfen +
                ", winner=" + winner +
                ", is_focus=" + is_focus +
                ", bifen1=" + bifen1 +
                ", bifen2=" + bifen2 +
                ", bifen3=" + bifen3 +
                ", bifen4=" + bifen4 +
                ", ouzhiban=" + ouzhiban +
                ", heifenban=" + heifenban +
                '}';
    }
}
