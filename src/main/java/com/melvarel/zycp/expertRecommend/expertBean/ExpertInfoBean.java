package com.melvarel.zycp.expertRecommend.expertBean;

import java.io.Serializable;

/**
 * An expert's home page header and hit statistics. isfans is the follow state: "0" not followed,
 * "1" mutual, "2" followed.
 */
public class ExpertInfoBean implements Serializable {
    public String nickName;
    public String imagePath;
    public String personalIntroduction;
    public String gnum;
    public String fnum;
    public String isfans;
    public boolean isSelf;
    public boolean isexpert;
    public String hitrate;
    public String hitrateTenDays;
    public String hitrateThirtyDays;
    public String consecutiveHit;
    public String historyConsecutiveHit;
    /** Comma list of the latest results, one entry per day. */
    public String recentOrderState;
}
