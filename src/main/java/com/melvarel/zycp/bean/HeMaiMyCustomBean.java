/*
 * Paged list of the user's custom-follow records, held as MyCustomDataEntity items in date.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HeMaiMyCustomBean implements Serializable {
    public String code;
    public String msg;
    public String pageCount; // 总页数
    public String page;
    public String count;
    public ArrayList<MyCustomDataEntity> date;
}
