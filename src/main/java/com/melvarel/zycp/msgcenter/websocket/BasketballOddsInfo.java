package com.melvarel.zycp.msgcenter.websocket;

import java.io.Serializable;

/**
 * 比分推送中的一场篮球比赛：各节比分、加时、赔率和状态，字段名与推送的JSON一致
 */
public class BasketballOddsInfo implements Serializable {
    public String away_first;
    public String away_firstot;
    public String away_fourth;
    public String away_odds;
    public String away_points;
    public String away_second;
    public String away_secondot;
    public String away_third;
    public String away_thirdot;
    public String home_first;
    public String home_firstot;
    public String home_fourth;
    public String home_odds;
    public String home_points;
    public String home_second;
    public String home_secondot;
    public String home_third;
    public String home_thirdot;
    public String jieshu;
    public String live;
    public String match_id;
    public String match_status;
    public String overtimes;
    public String remain_time;
}
