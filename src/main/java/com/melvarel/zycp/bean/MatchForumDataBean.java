package com.melvarel.zycp.bean;

public class MatchForumDataBean {
    public String count;
    public String score;
    public String mid;


    /**
     * city_name	比赛地点
     * dt	比赛时间
     * tem	比赛温度
     * weather	比赛天气
     */
    public String city_name;
    public String dt;
    public String tem;
    public String weather;

    public String gym;
    /**
     * home	主队
     * home_logo	主队logo
     */
    public String home;
    public String home_logo;
    /**
     * awary	客队
     * guest_logo	客队logo
     */
    public String awary;
    public String guest_logo;


    /**
     * is_b	是否北单
     * name	联赛全称
     */
    public String is_b;
    public String name;
    public String ballot;
    public String drawn;
    public String lost;
    public String win;
    public String spf;

    public String matchId;

    /**
     * The group id is the first 8 characters of mid. mid must be non-null and at least 8
     * characters long, or substring throws.
     */
    public String getGroupId() {
        return mid.substring(0, 8);
    }
}
