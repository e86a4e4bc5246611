/*
 * Football live-score event whose values are all strings except time, which is a long. An instance
 * is built empty or through the ten-argument constructor.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 描          述  ：  足球比分事件消息
 */
public class JczqBfEventInfo implements Serializable {
    public String match_id;//赛事id
    public String sc;//	主队比分
    public String bc;//	客队比分
    public String hr;//	主队红牌数
    public String ss;
    public String tstime;//比赛状态
    /**
     * time is the only numeric field, so it prints unquoted in toString and defaults to 0 rather
     * than null.
     */
    public long time ;//剩余比赛时间
    public String oc;//	主队全场角球数
    public String pc;//	客队全场角球数
    public String hy;//	主队黄牌数
    public String goalTime;
    public String home;//主队名称
    public String away;//客队名称
    public String awaySc;//	客队比分
    public String homeSc;//	主队比分

    /**
     * This prints every field except awaySc and homeSc.
     */
    @Override
    public String toString() {
        return "JczqBfEventInfo{" +
                "match_id='" + match_id + '\'' +
                ", sc='" + sc + '\'' +
                ", bc='" + bc + '\'' +
                ", hr='" + hr + '\'' +
                ", ss='" + ss + '\'' +
                ", tstime='" + tstime + '\'' +
                ", time=" + time +
                ", oc='" + oc + '\'' +
                ", pc='" + pc + '\'' +
                ", hy='" + hy + '\'' +
                ", goalTime='" + goalTime + '\'' +
                ", home='" + home + '\'' +
                ", away='" + away + '\'' +
                '}';
    }

    /**
     * Only the first ten fields are set; goalTime, home, away, awaySc and homeSc stay null until
     * they are assigned directly.
     */
    public JczqBfEventInfo(String match_id, String sc, String bc, String hr, String ss, String tstime, long time, String oc, String pc, String hy) {
        this.match_id = match_id;
        this.sc = sc;
        this.bc = bc;
        this.hr = hr;
        this.ss = ss;
        this.tstime = tstime;
        this.time = time;
        this.oc = oc;
        this.pc = pc;
        this.hy = hy;
    }

    /**
     * Every String field stays null and time stays at 0, so all values come from direct field
     * writes.
     */
    public JczqBfEventInfo() {
    }
}
