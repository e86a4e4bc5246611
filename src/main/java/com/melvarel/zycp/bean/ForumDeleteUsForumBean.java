/*
 * Serializable response to a forum delete request: status code, message and server time.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ForumDeleteUsForumBean  implements Serializable{
    public String code;
    public String msg;
    public String systime; //系统时间
}
