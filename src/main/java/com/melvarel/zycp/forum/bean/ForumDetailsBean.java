/*
 * Holds a post detail response: code and msg, the post itself as a TieziInfoBean and its comments
 * as ForumHuifuBean entries.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumDetailsBean implements Serializable {

    public ArrayList<ForumHuifuBean> discussContent;

    //帖子信息
    public TieziInfoBean invitationContent;

    public String code;
    public String msg;
}
