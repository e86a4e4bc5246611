/*
 * Holds one comment on a post as strings, with its nested replies in replyList, an int index and a
 * reference to a PostDetailAdapter. ReplyList repeats most of the comment's fields and adds the
 * replying user's id and name, its own lastIndex and its own adapter reference.
 */
package com.melvarel.zycp.forum.bean;

import com.melvarel.zycp.forum.adapter.PostDetailAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumHuifuBean implements Serializable {

    public String imei;

    public String id;

    public String guid;

    public String floor;

    public String content;

    public String invitationId;

    public String createTime;

    public String userId;

    public String sourceId;

    public String deleted_at;

    public String is_delete;

    //点赞状态
    public String isStatus;

    public String nickname;

    public String touxiang;

    public ArrayList<ReplyList> replyList;



    public PostDetailAdapter fatherCell;

    //索引
    public int index;

    /**
     * A non-static inner class, so each ReplyList is created against an enclosing ForumHuifuBean
     * instance, and Java serialization of a ReplyList also writes that outer bean.
     */
    public class ReplyList implements Serializable {

        public String buserId;

        public String busername;

        public String content;

        public String createTime;

        public String deleted_at;

        public String discussId;

        public String guid;

        public String id;

        public String imei;

        public String invitationId;

        public String is_delete;

        public String sourceId;

        public String userId;

        public String username;


        //索引
        public int lastIndex;


        public PostDetailAdapter fatherCell;

    }
}
