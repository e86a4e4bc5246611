/*
 * Maps this lottery's two play-type ids to display names through two parallel arrays that are
 * matched by index.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_Gyj extends Lottery{

	public static String PlayType_GJ = "1";
	public static String PlayType_GYJ = "2";

	public static String PlayTypeName_GJ = "冠军";
	public static String PlayTypeName_GYJ = "冠亚军";
	
	public Lottery_Gyj(String lotteryId) {
		super(lotteryId);
	}


	@Override
	public String[] getPlayIdArr() {
		return new String[]{PlayType_GJ,PlayType_GYJ};
	}

	@Override
	public String[] getPlayNameArr() {
		return new String[]{PlayTypeName_GJ,PlayTypeName_GYJ};
	}


	/**
	 * Scans the id array for an exact match and returns the name at the same index. An unknown or
	 * null id yields null.
	 */
	@Override
	public String getPlayName(String playTypeId) {
		for(int i=0;i<this.getPlayIdArr().length;i++){
			if (this.getPlayIdArr()[i].equals(playTypeId))
				return this.getPlayNameArr()[i];
		}
		return null;
	}

}
