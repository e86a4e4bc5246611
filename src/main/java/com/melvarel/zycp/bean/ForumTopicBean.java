/*
 * Paged topic list response whose items use the same ForumTopicItemInfo type as the topic detail
 * response.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumTopicBean implements Serializable {
    public String code;
    public String msg;
    public String count; //话题总数
    public String allPage;//总页数
    public String page; //当前页
    public ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> data;
}
