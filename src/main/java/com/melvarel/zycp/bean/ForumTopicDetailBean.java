/*
 * Topic detail response holding a match block and one topic item. ForumTopicItemInfo is shared
 * with the topic list response and can nest a recommended item and its own match. Its getAtPerson
 * turns the comma-separated mention names and ids into a lookup map.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class ForumTopicDetailBean implements Serializable {
    public String code;
    public String msg;
    public ForumTopicMatchInfo match;
    public ForumTopicItemInfo data;

    /**
     * Match shown with a topic; every field, numbers included, is kept as a string.
     */
    public class ForumTopicMatchInfo implements Serializable {


        public String mid;
        public String home;
        public String home_logo;
        public String guest_logo;
        public String awary;
        public String name;
        public String score;
        public String win;
        public String weather;
        public String drawn;
        public String lost;
        public String dt;
        public String matchId;
        public String is_b;
        public String ballot;
        public String spf; //对冲数据
        public String gym; // 竞技
        public String tem; // 气温
        public String count; //热度
    }

    /**
     * One topic post; the same type serves list entries and the detail view.
     */
    public class ForumTopicItemInfo implements Serializable {

        public String createTime;
        public String Smallph;
        public String Nickname;
        public String content;
        public String id;
        public String Guid;
        public String is_zan; //是否赞；1是；0否
        public String plNum;
        public String imagePath;
        public String uid;
        public String pId; //编号
        public String photo;
        public String Gname;
        public String is_jx;
        public String matchId;
        public String link_address;
        public String is_Top;// '0未置顶1置顶
        public String picture_address;
        public String Url;
        public String is_examine;
        public String linkParam;
        public String Toin; //积分
        public String typeId; //{String}  ：大分类id
        public String typeName; //{String}  ：大分类名字
        public String var;
        public String zanNum; //点赞数
        public String tztype;

        public String exatime; //{String}  ：审核时间

        /**
         * Nested item of the same type, so a post can carry a recommended post, which may itself
         * nest another.
         */
        public ForumTopicItemInfo itemTuijian; //推荐内容
        public ForumTopicMatchInfo match; //比赛数据
        /**
         * Starts at 2 until set, so a new item begins in the not-shown state of the three listed.
         */
        public int spreadState = 2;  // 0:折叠 1:放开 2:不显示

        /**
         * 获取内容中@人的信息
         */
        public HashMap<String, String> getAtPerson() {
            // Returns null, not an empty map, when Gname or Guid is empty, so callers must check
            // for it. Otherwise it pairs names and ids by position: Gname "a,b" with Guid "1,2"
            // gives {"@a"="1", "@b"="2"}. A repeated name keeps the later id, and fewer ids than
            // names throws ArrayIndexOutOfBoundsException.
            HashMap<String, String> atStrImage = null;
            if (!TextUtils.isEmpty(Gname) && !TextUtils.isEmpty(Guid)) {
                atStrImage = new HashMap<>();
                String[] arrs1 = Gname.split(",");
                String[] arrs2 = Guid.split(",");
                for (int k = 0; k < arrs1.length; k++) {
                    atStrImage.put("@" + arrs1[k], arrs2[k]);
                }
            }
            return atStrImage;
        }
    }
}
