/*
 * Paged topic comment list response. Each DataEntity is one comment with its floor, mention fields
 * and a Rinfo for the reply it answers. getAtPerson maps each mentioned "@name" to its id.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ForumTopicDetailPinglunBean implements Serializable {
    public String code;
    public String msg;
    public String count; //评论总数
    public String allPage;//总页数
    public String page; //当前页
    public List<DataEntity> data;


    public class DataEntity implements Serializable {
        public String id;
        public String Content;
        public String createTime;
        public String is_examine;// 是否审核，0-审核中，1-审核通过，2-未通过
        public String pId; //{String} 是否是帖子回复，0或者null - 否，其他是
        public String uid;
        public String exatime;
        public String Nickname;
        public String Gname;// @别人的名字（多个以，分割）
        public String Guid;//@人的id：多个以，分割
        public String imagePath;
        public String spf; //对冲数据
        public String floor; //楼层
        public String Rid;
        public String Ruid;
        public String RUname;
        /**
         * Field named like its type Rinfo; it holds the reply record tied to this comment.
         */
        public Rinfo Rinfo; // 回复

        /**
         * 获取内容中@人的信息
         */
        public HashMap<String, String> getAtPerson() {
            // Same rule as the topic item version: null when Gname or Guid is empty, else "@name"
            // mapped to id by position. For example, "x,y" with "7,8" gives {"@x"="7", "@y"="8"},
            // and fewer ids than names throws ArrayIndexOutOfBoundsException.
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

    /**
     * Reply record linked to a comment; every field is a string.
     */
    public class Rinfo implements Serializable {
        public String id;
        public String uid;
        public String Rid;
        public String Ruid;
        public String createTime;
        public String is_tg;
        public String is_examine;
        public String exatime;
        public String Content;
        public String pId;
        public String Nickname;
        public String imagePath;
        public String RUname;
        public String floor;
        public String Guid;
        public String Imei;
    }
}
