/*
 * Holds one home-screen response as public fields: a status code and message, an id, a server time
 * string, and lists of lotteries, quick-bet entries, carousel items, messages and news items. Each
 * nested type is a non-static inner class, so every instance keeps a reference to an enclosing
 * HomeDataInfo. Because the outer and inner classes are all Serializable, a whole tree can be
 * serialized together.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.lottery.bean.Lottery;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeDataInfo implements Serializable {

    public String code;
    public String msg;
    public String id;
    public String systime;
    public ArrayList<Lottery> lotterylist;
    public ArrayList<FastBetInfo> fastBetInfo;
    public ArrayList<LunboList> lunboList;
    public ArrayList<HomeMessageBean> messages;
    public ArrayList<MainNews> zxList;

    public class LunboList implements Serializable {
        public String activityTitle;
        public String linkAddress;
        public String mapAddress;
    }

    /**
     * This type is distinct from the top-level HomeMessageBean class, which wraps its own list of
     * MessageBean items; this one is a single flat message entry.
     */
    public class HomeMessageBean implements Serializable{
        public String type;
        public String content;
        public String linkUrl;
    }

    public class FastBetInfo implements Serializable {
        public String lotteryId;
        public String periodNumber;
        public String endTime;
        public String awardPool;
        public MatchInfo matchInfo;
        public int state;
    }

    public class MainNews implements Serializable{
        public String photo;
        public String title;
        public String summary;
        public String date;
        public String typeName;
        public String contentID;
        public String type;
        public String contentUrl;
    }

    public class MatchInfo implements Serializable {
        public String name;
        public String mid;
        public String mname;
        public String mt;
        public String hn;
        public String spf;
        public String gn;
        public String itemid;
        public String isale;
    }



}
