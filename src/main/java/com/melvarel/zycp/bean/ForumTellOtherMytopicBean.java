/*
 * Identity of a user to mention: nickname, avatar path and user id.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ForumTellOtherMytopicBean implements Serializable {
    public String nickName; //昵称
    public String headPath; // 头像地址
    public String userId; // 用户Id
}
