package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

/**
 * User search result; isExpert and isGZStatus are string flags, not booleans.
 */
public class SearchFriendBean implements Serializable {

    public String  id;

    public String  mobile; // 电话

    public String  headImgUrl; //头像

    public String  isExpert; // 是否是专家 0bu 1是

    public String  realName; //名字

    public String  cardCode; //身份证

    public String  nickName; //昵称

    public String isGZStatus; //关注状态
}
