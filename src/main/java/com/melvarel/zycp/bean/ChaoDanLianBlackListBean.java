/*
 * Holds one entry of the consecutive-miss list as server strings: profile, current and historical
 * miss streaks with their flags, lot type and copyable order count.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ChaoDanLianBlackListBean implements Serializable{

    public String nickName ;
    public String imagePath ;
    public String consecutiveMisses;
    public String isConsecutiveMisses;
    public String histConMisNum;
    public String ishistoryConMisses;
    public String lotType;
    public String ableCopyOrderNum;
    public String userId;
}
