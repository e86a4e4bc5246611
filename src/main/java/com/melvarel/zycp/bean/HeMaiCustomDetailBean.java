/*
 * Paged list of custom-follow details, with the entries in a field named date.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HeMaiCustomDetailBean implements Serializable {
    public String code;
    public String msg;
    public String pageCount; // 总页数
    public String page;
    public String count;
    public ArrayList<CustomDetailEntity> date;

    /**
     * One custom record: type, user name, number, success count and custom amount, all as strings.
     */
    public class CustomDetailEntity {
        public String type;
        public String userName;
        public String number;
        public String success; //成功次数
        public String dzMoney; // 定制金额
    }
}
