/*
 * Paged list of the user's follow records, each a number and a lottery type, held in date.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HeMaiMyFollowsBean implements Serializable {
    public String code;
    public String msg;
    public String pageCount; // 总页数
    public String page;
    public String count;
    public ArrayList<MyFollowsDataEntity> date;

    public class MyFollowsDataEntity {
        public String number;
        public String lotType;
    }
}
