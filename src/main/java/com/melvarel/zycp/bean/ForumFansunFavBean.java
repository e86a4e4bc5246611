/*
 * Response to a fan or favourite action, with status and a Toin value.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ForumFansunFavBean implements Serializable {
    public String code;
    public String msg;
    public String Toin;
}
