/*
 * Holds one expert-plan response: status, the expert's profile figures, an order record and a list
 * of dz entries. It turns those entries into CommendationMatchInfo objects for display.
 * getCommendMatchInfo walks dz and asks each DzBean to build its own info. Each DzBean parses its
 * odds text through getPl and getResultS, copies MatchBean fields across, then feeds each
 * OptionBean whose mid matches the match into setSelectPl. Entries without a match, odds or
 * options are dropped, and the rest of the list is still built. OrderInfoBean is a static nested
 * holder that nothing else here uses.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertFangAnInfoBean implements Serializable {
    public String code;
    public String msg;
    public boolean isself;
    public String nickName;
    public String imagePath;
    public String winCount;
    public String betCount; // 方案总数
    public int hitrate;
    public String contant;
    public OrderInfoBean orderInfo;
    public ArrayList<DzBean> dz;
    public String isConsecutiveHit;
    public String consecutiveHit;//"连中"

    public String getConsecutiveHit() {
        return consecutiveHit;
    }

    public void setConsecutiveHit(String consecutiveHit) {
        this.consecutiveHit = consecutiveHit;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBetCount() {
        return betCount;
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public boolean isIsself() {
        return isself;
    }

    public void setIsself(boolean isself) {
        this.isself = isself;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public int getHitrate() {
        return hitrate;
    }

    public void setHitrate(int hitrate) {
        this.hitrate = hitrate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContant() {
        return contant;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsConsecutiveHit() {
        return isConsecutiveHit;
    }

    public void setIsConsecutiveHit(String isConsecutiveHit) {
        this.isConsecutiveHit = isConsecutiveHit;
    }

    public ArrayList<DzBean> getDz() {
        return dz;
    }

    public void setDz(ArrayList<DzBean> dz) {
        this.dz = dz;
    }

    /**
     * Always returns a new list, never null. It is empty when dz is null or empty, and any DzBean
     * whose getCommendMatchInfo gives null is skipped, so the result can be shorter than dz.
     */
    public ArrayList<CommendationMatchInfo> getCommendMatchInfo() {
        ArrayList<CommendationMatchInfo> alist = new ArrayList<>();
        if (null != dz && dz.size() > 0) {
            for (DzBean db : dz) {
                CommendationMatchInfo info = db.getCommendMatchInfo();
                if (info != null) {
                    alist.add(info);
                }
            }
        }
        return alist;
    }

    /**
     * As a non-static inner class, each DzBean carries a reference to its enclosing
     * ExpertFangAnInfoBean. MatchBean and OptionBean in turn need a DzBean instance to exist.
     */
    public class DzBean implements Serializable {

        public MatchBean match;
        public String odds;
        public ArrayList<OptionBean> option;

        /**
         * Returns null unless match is set, odds passes the CommonUtils.isBlank check and option
         * holds at least one element. Otherwise it builds a fresh CommendationMatchInfo from those
         * three.
         */
        public CommendationMatchInfo getCommendMatchInfo() {
            CommendationMatchInfo info = new CommendationMatchInfo();
            if (match != null && !CommonUtils.isBlank(odds) && option != null && option.size() > 0) {
                info.itemid = match.mid;//比赛id
                info.mname = match.name;//联赛名称
                info.color = match.color;//背景色
                // A blank jzdt just leaves et unset, but a non-blank value must parse as a long,
                // or NumberFormatException leaves this method.
                if (!CommonUtils.isBlank(match.jzdt)) {
                    info.et = CommonUtils.formatDateTime12h(Long.parseLong(match.jzdt));//结束时间
                }
                info.gn = match.awary;//客队名称
                info.hn = match.home;//主队名称
                info.away_order = match.awayOrder;
                info.home_order = match.homeOrder;
                info.close = match.let;
                info.score = match.score;
                // getPl gives text like "1,2,3:4,5,6": the part before ":" goes to spf and the
                // part after it to rqspf. If getPl yields only one part, both stay unset.
                if (!CommonUtils.isBlank(getPl())) {
                    String[] strArr = getPl().split(":");
                    if (strArr.length > 1) {
                        info.spf = strArr[0];
                        info.rqspf = strArr[1];
                    }
                }
                // setData runs after the match fields and spf/rqspf are filled and before any
                // setSelectPl call, so it sees those values.
                info.setData();
                for (OptionBean ob : option) {
                    // Only options for this match are used. ob.mid is dereferenced, so an option
                    // with a null mid throws NullPointerException.
                    if (ob.mid.equals(info.itemid)) {
                        String str = ob.sp;
                        // sp is read as a key, then ":", then values separated by "/". For
                        // "3:1/0", setSelectPl is called with ("3","1") and then with ("3","0").
                        // An sp with no ":" throws ArrayIndexOutOfBoundsException.
                        String[] tempArr = str.split(":");
                        String[] arr2 = tempArr[1].split("/");
                        for (String aArr2 : arr2) {
                            info.setSelectPl(tempArr[0], aArr2);
                        }
                    }
                }

            } else {
                info = null;
            }

            return info;
        }


        /**
         * Splits odds on "/", runs the first two parts through getResultS and joins them with ":".
         * Parts after the second are ignored, and fewer than two parts gives "". Example:
         * "p[a:1,b:2,c:3]/q[d:4,e:5,f:6]" becomes "1,2,3:4,5,6".
         */
        private String getPl() {
            String str = "";
            if (!CommonUtils.isBlank(odds)) {
                String[] strArr = odds.split("/");
                if (strArr.length > 1) {
                    str = getResultS(strArr[0]) + ":" + getResultS(strArr[1]);
                }
            }
            return str;
        }

        /**
         * Takes the text between the first "[" and the first "]", splits it on "," and keeps the
         * value after ":" in each of the first three entries. "q[d:4,e:5,f:6]" gives "4,5,6", and
         * fewer than three entries gives "". A missing "]", or one before the "[", makes substring
         * throw, and an entry with no ":" throws ArrayIndexOutOfBoundsException.
         */
        private String getResultS(String data) {
            String str = "";
            if (!CommonUtils.isBlank(data)) {
                int indexa = data.indexOf("[");
                int indexb = data.indexOf("]");
                String[] temStr = data.substring(indexa + 1, indexb).split(",");
                if (temStr.length > 2) {
                    str = temStr[0].split(":")[1] + "," + temStr[1].split(":")[1] + "," + temStr[2].split(":")[1];
                }
            }
            return str;

        }

        /**
         * Match data copied into CommendationMatchInfo. mid is the key compared with
         * OptionBean.mid, and jzdt is parsed as a long.
         */
        public class MatchBean implements Serializable {
            public String mid;
            public int id;
            public String name;
            public String color;
            public String dt;
            public int jyst;
            public int ckst;
            public int st;
            public String home;
            public String awary;
            public String score;
            public String jzdt;
            public String let;
            public String homeOrder;
            public String awayOrder;
        }

        /**
         * One option line for a match: mid ties it to MatchBean.mid, and sp carries
         * "key:value/value" text.
         */
        public class OptionBean implements Serializable {
            public String mid;
            public String sp;
        }
    }

    /**
     * Static, unlike DzBean, so it can exist without an enclosing bean. Its fields are private
     * behind getters and setters, except returnState, which is public and has neither.
     */
    public static class OrderInfoBean implements Serializable {
        private String orderCode;
        private String ggType; //跳转玩法
        private int allMoney;
        private int playId;
        private int buyNum;
        private int earnings;
        private int examineState; //奖金状态 0为审核中、1为中奖、2为未中奖，3其他
        private String falseReason; //如果未中奖falseReason存在返回，否则不返回
        private long createTime;
        public String returnState; // 0:方案撤单成功 7:方案已截止
        private long scEndTime;

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getExamineState() {
            return examineState;
        }

        public void setExamineState(int examineState) {
            this.examineState = examineState;
        }

        public String getFalseReason() {
            return falseReason;
        }

        public void setFalseReason(String falseReason) {
            this.falseReason = falseReason;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(int allMoney) {
            this.allMoney = allMoney;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getPlayId() {
            return playId;
        }

        public void setPlayId(int playId) {
            this.playId = playId;
        }

        public long getScEndTime() {
            return scEndTime;
        }

        public void setScEndTime(long scEndTime) {
            this.scEndTime = scEndTime;
        }

        public String getGgType() {
            return ggType;
        }

        public void setGgType(String ggType) {
            this.ggType = ggType;
        }
    }
}
