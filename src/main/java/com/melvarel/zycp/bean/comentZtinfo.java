/*
 * Serializable holder of string fields only, with no methods; counts, flags and ids such as plNum,
 * is_Top and typeId are kept as text, so any numeric use needs parsing.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class comentZtinfo implements Serializable {
    public String Id;
    public String photo;
    public String typeName;
    public String Nickname;
    public String createTime;
    public String content;
    public String plNum;
    public String pId;
    public String uid;
    public String is_examine;
    public String exatime;
    public String typeId;
    public String is_Top;
    public String Smallph;
}
