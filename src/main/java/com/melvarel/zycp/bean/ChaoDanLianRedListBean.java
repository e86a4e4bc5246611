/*
 * Holds one entry of the consecutive-hit list as server strings: profile, current and historical
 * hit streaks with their flags, lot type and copyable order count.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ChaoDanLianRedListBean implements Serializable{

    public String nickName ;
    public String imagePath ;
    public String consecutiveHit;
    public String isConsecutiveHit;
    public String historyConeHitnum;
    public String ishistoryConHit;
    public String lotType;
    public String ableCopyOrderNum;
    public String userId;
    
}
