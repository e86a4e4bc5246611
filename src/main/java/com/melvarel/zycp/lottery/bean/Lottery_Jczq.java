/*
 * Lists eleven play types, each an id string paired with a display name. getPlayName resolves an
 * id by its index in getPlayIdArr and reads the name at that same index in getPlayNameArr. The
 * arrays are ordered differently from the field declarations, so a new play type needs its id and
 * name inserted at the same position in both arrays.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_Jczq extends Lottery{

	public static String PlayType_DHH = "12";
	public static String PlayType_SPFHH = "16";//混合
	public static String PlayType_SPF = "11";
	public static String PlayType_RQSPF = "10";
	public static String PlayType_CBF = "15";
	public static String PlayType_BQC = "13";
	public static String PlayType_ZJQ = "14";
	public static String PlayType_HH = "HH";
	public static String PlayType_2X1 = "2X1";
	public static String PLAYTYPE_DG = "danguan";// 单关
	public static String PlayType_YCJS = "YCJS";
	
	/**
	 * PlayTypeName_DHH, PlayTypeName_HH and PLAYTYPENAME_DG hold the same text, so three different
	 * ids display the same name.
	 */
	public static String PlayTypeName_DHH = "大混合";
	public static String PlayTypeName_SPFHH = "胜平负混合";
	public static String PlayTypeName_SPF = "胜平负";
	public static String PlayTypeName_RQSPF = "让球胜平负";
	public static String PlayTypeName_CBF = "猜比分";
	public static String PlayTypeName_BQC = "半全场";
	public static String PlayTypeName_ZJQ = "总进球";
	public static String PlayTypeName_HH = "大混合";
	public static String PlayTypeName_2X1 = "2串1";
	public static String PLAYTYPENAME_DG = "大混合";
	public static String PlayTypeName_YCJS = "1场决胜";

	
	public Lottery_Jczq(String lotteryId) {
		super(lotteryId);
	}
	
	/**
	 * Does a linear search, rebuilding the id array on each pass. For example, "10" matches index
	 * 1 and yields PlayTypeName_RQSPF, while null or any unlisted id returns null.
	 */
	@Override
	public String getPlayName(String playTypeId) {
		for(int i=0;i<this.getPlayIdArr().length;i++){
			if (this.getPlayIdArr()[i].equals(playTypeId))
				return this.getPlayNameArr()[i];
		}
		return null;
	}

	/**
	 * This order defines the index that getPlayName relies on. Both this array and getPlayNameArr
	 * hold eleven entries.
	 */
	@Override
	public String[] getPlayIdArr() {
		return new String[]{PlayType_SPF,PlayType_RQSPF,PlayType_CBF,PlayType_BQC,PlayType_ZJQ,PlayType_SPFHH,PlayType_DHH,PlayType_HH,PlayType_2X1,PlayType_YCJS,PLAYTYPE_DG};
	}

	@Override
	public String[] getPlayNameArr() {
		return new String[]{PlayTypeName_SPF,PlayTypeName_RQSPF,PlayTypeName_CBF,PlayTypeName_BQC,PlayTypeName_ZJQ,PlayTypeName_SPFHH,PlayTypeName_DHH,PlayTypeName_HH,PlayTypeName_2X1,PlayTypeName_YCJS,PLAYTYPENAME_DG};
	}
}
