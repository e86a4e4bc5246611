/*
 * Carries the parameters for opening a topic detail screen: circle type, source, a show flag,
 * topic id and reply target fields. It also declares holders for post-comment and share
 * parameters. Those holders are non-static inner classes, so each one needs an enclosing instance
 * to be created.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 话题详情参数
 */
public class ModelToForumTopicDetail implements Serializable {
    public String quanziType;
    public String from;
    /**
     * true:显示 ; false:隐藏
     */
    public boolean isShowQuanzi;
    //话题编号
    public String idTopic;
    public String rid;
    public String rname;
    public String ruid;

    //post comment params
    public class ModelPostCommentParams{
        public String idUser;
        public String idTopic;
        public String content;
        public String rid;
        public String ruid;
        public String rname;
        public String at;
        public String nickname;
    }

    //分享
    public class ModelForumTopicShareParams{
        public String linkUrl;
        public String title;
        public String des;
        public String imageUrl;
    }
}
