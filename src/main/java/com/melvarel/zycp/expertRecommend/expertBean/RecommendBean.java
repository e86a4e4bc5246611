package com.melvarel.zycp.expertRecommend.expertBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of expert recommendations (schemes). States are strings as the server sends them:
 * winState "0" not drawn, "1" lost, "2" won; examineState "0" pending, "1" refused, "2" passed.
 */
public class RecommendBean implements Serializable {
    public String userId;
    public String allNum;
    public ArrayList<datasRecommend> data;

    public static class datasRecommend implements Serializable {
        public String orderCode;
        public String userId;
        public String nickName;
        public String imagePath;
        public String title;
        public String ggType;
        public String money;
        public String earnings;
        /** Sale end time, "yyyy-MM-dd HH:mm:ss". */
        public String scEndTime;
        public String winState;
        public String examineState;
        public String returnState;
        public String hitrate;
        public String betCount;
        public String winCount;
        public String consecutiveHit;
        public String isConsecutiveHit;
        /** Must be paid for before it can be seen. */
        public boolean isgm;
        /** Sale has ended. */
        public boolean isjq;
        public ArrayList<MatchInfo> dz = new ArrayList<MatchInfo>();

        /** The sale end time without year and seconds, e.g. "05-06 19:30". */
        public String getBetEndTime() {
            return scEndTime != null && scEndTime.length() >= 16 ? scEndTime.substring(5, 16) : scEndTime;
        }
    }

    public static class MatchInfo implements Serializable {
        public String mid;
        public String matchid;
        public String home;
        public String awary;
    }
}
