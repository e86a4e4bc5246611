/*
 * Holds one entry of the popular-publisher list as server strings: profile, hit and bet counts,
 * bonus total, streak flags, lot type and copyable order count.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ChaoDanHongRenBean implements Serializable {

	public String nickName;
	public String imagePath;
	public String rateOfReturn;
	public String winCount;
	public String betCount;
	public String accumulatedBonus;
	public String isConsecutiveHit;
	public String consecutiveHit;
	public String ableCopyOrderNum;
	public String userId;
	public String lotType;
	
}
