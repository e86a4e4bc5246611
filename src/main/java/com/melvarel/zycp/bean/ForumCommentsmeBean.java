package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ForumCommentsmeBean implements Serializable {
    public String code;
    public String msg;
    public String count; //评论总数
    public String allPage;//总页数
    public String page; //当前页
    public CommentsMyselfList commentList; //文章评论
    public ArrayList<CommentsMyselfList> data; //评论数组

    public class CommentsMyselfList implements Serializable {

        public String id;//：主键
        public String matchId;//：赛事id
        public String Content;//：文章评论
        public String createTime; //：创建时间
        public String is_examine;//： 是否审核，0-审核中，1-审核通过，2-未通过
        public String uid; //：评论人id, 这个评论人的id
        public String exatime; //：审核时间
        public String Nickname; //：评论人昵称
        public String Guid; //@人Id，多个以“，”分割
        public String Gname; //@人昵称，多个以“，”分割
        public String Rid; //：对评论回复时唯一码，有评论id
        public String Ruid; //：回复人id,
        public String RUname; //：对谁评论进行回复人昵称
        public String pId; //{String}  ：是否帖子 ，0-不是 大于0-是
        public String imagePath;// 评论人原创头像
        public Ztinfo ztinfo; //专探信息
        public ArrayList<Rinfo> Rinfo; //回复信息

        public HashMap<String, String> getAt() {
            HashMap<String, String> atMap = null;
            if (!TextUtils.isEmpty(Gname) && !TextUtils.isEmpty(Guid)) {
                atMap = new HashMap<>();
                String[] atNickname = Gname.split(",");
                String[] atUid = Guid.split(",");
                for (int k = 0; k < atNickname.length; k++) {
                    atMap.put("@" + atNickname[k], atUid[k]);
                }
            }

            return atMap;
        }
    }

    public class Ztinfo implements Serializable {
        public String Id;  //：主键
        public String uid; //：评论人id, 这个评论人的id
        public String content;  //：文章评论
        public String createTime; // ：创建时间
        public String is_examine; // ：是否审核，0-审核中，1-审核通过，2-未通过
        public String is_Top; // ：是否置顶，0-未置顶，1-已置顶
        public String exatime;  //：审核时间
        public String photo;  //文章图片地址
        public String Nickname;  //：评论人昵称
        public String Smallph;  //：评论人头像
        public String Gname;  //：@人的名字，多个以“，”分割
        public String Guid;  //：@人id，多个以“，”分割
        public String typeId; //：大分类id
        public String typeName; //大分类名
        public String plNum; //：评论总数
        public String pId;
        public String imagePath; //文章原创头像

        /**
         * Unlike CommentsMyselfList.getAt, this gives an empty map, not null, when Gname or Guid is
         * empty. It reaches getAtPerson through the enclosing bean.
         */
        public HashMap<String, String> getAt() {
            return getAtPerson(Gname, Guid);
        }
    }

    public class Rinfo implements Serializable {
        public String id ; //{String}    ：主键
        public String uid ; //{String} 回复人id
        public String Rid ; //{String} ：哪一楼回复，哪一人回复
        public String Ruid ; //{String} ：@回的人Id
        public String createTime ; //{String}  ：创建时间
        public String is_examine ; //{String} ：是否审核，0-是，1-否
        public String exatime ; //{String}  ：审核时间
        public String Content ; //{String}  ：回复内容
        public String Nickname ; //{String}  ：回复人昵称
        public String RUname ; //{String}  ：回复谁人的  名字
        public String pId ; //{String}  ：是否帖子 ，0-不是 大于0-是
    }

    /**
     * 获取内容中@人的信息
     *
     * @param gname 名字
     * @param guid  Id
     */
    public HashMap<String, String> getAtPerson(String gname, String guid) {
        // Always returns a map, never null. Keys are "@" plus the name, and a duplicate name keeps
        // the later id.
        HashMap<String, String> atStrImage = new HashMap<>();
        if (!TextUtils.isEmpty(gname) && !TextUtils.isEmpty(guid)) {
            // Splits only on the ASCII comma. guid must have at least as many entries as gname.
            String[] arrs1 = gname.split(",");
            String[] arrs2 = guid.split(",");
            for (int k = 0; k < arrs1.length; k++) {
                atStrImage.put("@" + arrs1[k], arrs2[k]);
            }
        }
        return atStrImage;
    }

}
