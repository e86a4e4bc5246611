/*
 * Describes five play types as id strings "10" to "14" with display names. Ids and names are kept
 * in two parallel arrays whose positions must line up.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_Jclq extends Lottery{

	public static String PlayType_SF = "10";
	public static String PlayType_RFSF = "11";
	public static String PlayType_SFC = "12";
	public static String PlayType_DXF = "13";
	public static String PlayType_DHH = "14";

	public static String PlayTypeName_SF = "胜负";
	public static String PlayTypeName_RFSF = "让分胜负";
	public static String PlayTypeName_SFC = "胜分差";
	public static String PlayTypeName_DXF = "大小分";
	public static String PlayTypeName_DHH = "混合";


	
	public Lottery_Jclq(String lotteryId) {
		super(lotteryId);
	}

	/**
	 * Each call builds a new array, and its order must match getPlayNameArr entry for entry.
	 */
	@Override
	public String[] getPlayIdArr() {
		return new String[]{PlayType_SF,PlayType_RFSF,PlayType_SFC,PlayType_DXF,PlayType_DHH};
	}

	@Override
	public String[] getPlayNameArr() {
		return new String[]{PlayTypeName_SF,PlayTypeName_RFSF,PlayTypeName_SFC,PlayTypeName_DXF,PlayTypeName_DHH};
	}

	/**
	 * Returns the name whose index matches the id. For example, "12" is found at index 2 and gives
	 * PlayTypeName_SFC. No match gives null.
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
