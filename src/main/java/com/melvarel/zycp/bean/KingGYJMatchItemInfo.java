/*
 * Holds one entry in a champion or runner-up market: the team names and images, the odds, the
 * state and a checked flag. getCountry builds the display label from these.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 冠亚军比赛项
 */
public class KingGYJMatchItemInfo implements Serializable {
    /**
     * 比赛ID
     */
    public String id;
    /**
     * 是否选中
     */
    public boolean isCheck;
    /**
     * 球队ID
     */
    public String teamId;
    /**
     * 球队一名称
     */
    public String country1;
    /**
     * 球队一图片
     */
    public String image1;
    /**
     * 球队二名称
     */
    public String country2;
    /**
     * 球队二图片
     */
    public String image2;
    /**
     * 赔率
     */
    public String sp;
    /**
     * 类型（"1" 时只显示球队一）
     */
    public String type;
    /**
     * 赛事状态
     */
    public String state;

    /**
     * 返回国家名称
     *
     * @return
     */
    public String getCountry() {
        // A type of "1" shows country1 alone, and any other type joins both names as
        // country1-country2. type must be non-null because equals is called on it.
        if (type.equals("1")) {
            return country1;
        }
        return country1 + "-" + country2;
    }

}
