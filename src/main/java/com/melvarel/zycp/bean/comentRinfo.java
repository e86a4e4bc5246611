/*
 * Serializable holder of string fields only, with no behaviour; ids and times alike are kept as
 * text.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class comentRinfo implements Serializable {
    public String id;
    public String exatime;
    public String RUname;
    public String Nickname;
    public String Ruid;
    public String Rid;
    public String Content;
    public String pId;
    public String uid;
    public String is_examine;
    public String createTime;
}
