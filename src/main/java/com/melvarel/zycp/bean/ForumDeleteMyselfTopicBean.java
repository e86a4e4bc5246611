/*
 * Response to deleting one's own topic: status code, message and server time.
 */
package com.melvarel.zycp.bean;

public class ForumDeleteMyselfTopicBean {

    public String code;
    public String msg;
    public String systime; //系统时间
}
