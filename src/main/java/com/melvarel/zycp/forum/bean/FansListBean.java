/*
 * Holds one entry of a fans list as strings: user name, user id, image path and follow status.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class FansListBean implements Serializable{

    public String buName;
    public String buid;
    public String imagePath;
    public String isGZStatus; //"1"：已关注; "0": 未关注
}
