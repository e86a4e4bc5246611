/*
 * Groups the post id, comment id and parent comment id with a user id and name, an isZhu flag and
 * a reference to the PostDetailAdapter involved.
 */
package com.melvarel.zycp.forum.bean;

import com.melvarel.zycp.forum.adapter.PostDetailAdapter;

import java.io.Serializable;

public class ForumDetailSelectReplyBean implements Serializable {

    public String  discussId; // 父评论id

    public String sourceId; // 评论id

    public String  invitationId; // 帖子id

    public boolean isZhu;

    public String buserId;

    public String busername;

    public PostDetailAdapter fatherCell; //父adapter
}
