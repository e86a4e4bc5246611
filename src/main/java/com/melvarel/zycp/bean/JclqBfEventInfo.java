package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 描          述  ：  篮球比分事件消息
 */
public class JclqBfEventInfo implements Serializable {

    /**
     * Every score here, per quarter and per overtime, is a string, so parse before adding or
     * comparing. The same goes for remain_time.
     */
    public String match_id;//比赛id
    public String jieshu;//节数
    public String away_points;//客队得分
    public String home_points;//主队得分
    public String away_first;//客队一节得分
    public String away_second;//客队二节得分
    public String away_third;//客队三节得分
    public String away_fourth;//客队四节得分
    public String home_first;//主队一节得分
    public String home_second;//主队二节得分
    public String home_third;//主队三节得分
    public String home_fourth;//主队四节得分
    public String away_firstot;//客队加时一得分
    public String away_secondot;//客队加时二得分
    public String away_thirdot;//客队加时三得分
    public String home_firstot;//主队加时一得分
    public String home_secondot;//主队加时二得分
    public String home_thirdot;//主队加时三得分
    public String live;//直播源
    public String home_odds;//主胜赔率
    public String away_odds;//主负赔率
    public String match_status;//比赛状态
    public String remain_time;//剩余时间
    public String overtimes;//加时次数

}
