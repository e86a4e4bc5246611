/*
 * Holds one entry of the related list: the acting user, the post and comment content, ids, the
 * time and a type code whose values are listed below. RelatedToMeFragment uses invitationId and
 * tztype to open the post when an entry is clicked.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class YuwoXiangguanBean implements Serializable{

    /*
     type:
                0：回复了你的帖子
                1：回复了你的评论
                2：赞了你的帖子
                3：赞了你的评论
                4：赞了你的回复
                5: 竞技小助手回复了你的帖子
                6：竞技小助手回复了你的评论
                7：系统回复了你的帖子
                8：@了你*/

    public String discussUserId;

    public String invitationContent;

    public String invitationId;

    public String nickName;

    public String plContent;

    public String plCreateTime;

    public String sourceId;

    public String touxiang;

    public String type;

    public String tztype;
}
