/*
 * Holds one entry of the win ranking as server strings: profile, hit ratio, overall and
 * thirty-count win and bet totals, recent order state and copyable order count.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ChaoDanWinBangBean implements Serializable{

    public String userId;
    public String lotType ;
    public String nickName;
    public String imagePath;
    public String hitRatio;
    public String winCount;
    public String betCount;
    public String thirtyWinCount;
    public String thirtyBetCount;
    public String recentOrderState;
    public String ableCopyOrderNum;

}
