/*
 * Serializable holder for a response code, a message and counts of recommendation plans, all
 * stored as strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class CommendationSquareTitleBean implements Serializable {
    public String code;
    public String msg;

    public String allNum; //方案的总数量
    public String freeProgramNum;// - 免费查看的方案的数量
    public String programNumByCg;
    public String programNumByGz;
}
