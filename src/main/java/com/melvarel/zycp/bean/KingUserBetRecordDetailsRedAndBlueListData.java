/*
 * Holds red and blue ball strings in two lists that start empty, not null.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class KingUserBetRecordDetailsRedAndBlueListData implements Serializable {
    public ArrayList<String> redlist = new ArrayList<String>();//红球列表
    public ArrayList<String> bluelist = new ArrayList<String>();//蓝球列表
}
