/*
 * Holds one shared winning order as server strings: publisher profile, earnings, margin, creation
 * time and the order identifiers.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ChaoDanShaiHongDanBean implements Serializable{

    public String nickName;
    public String imagePath;
    public String earningsRare;
    public String margin;
    public String createTime;
    public String cdNum;
    public String userId;
    public String orderCode;
}
