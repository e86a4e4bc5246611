/*
 * Holds a name, a post value, a match count and a pass type in public mutable fields, set by the
 * constructor and serializable.
 */
package com.melvarel.zycp.lottery.bean;

import java.io.Serializable;

//串关类型信息
public class ChuanGuanInfo implements Serializable {
    public String name;
    public String postValue;
    public int matchCount;
    public String passType;

    public ChuanGuanInfo(String name, String postValue, int matchCount, String passType){
        this.name=name;
        this.postValue = postValue;
        this.matchCount = matchCount;
        this.passType = passType;
    }
}
