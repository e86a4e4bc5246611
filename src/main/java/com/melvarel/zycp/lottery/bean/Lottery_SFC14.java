/*
 * Supplies a lottery's two play-type ids and their names as index-aligned arrays, inheriting all
 * else from Lottery.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_SFC14 extends Lottery {

	public static String PlayType_PT = "1";
	public static String PlayType_DSSC = "2";
    
	public static String PlayTypeName_PT = "普通玩法";
	public static String PlayTypeName_DSSC = "单式上传";

    public Lottery_SFC14(String lotCode) {
        super(lotCode);
    }

	@Override
	public String[] getPlayIdArr() {
        // Position i pairs with position i of getPlayNameArr, so both arrays must change together.
        String[] ids = new String[]{PlayType_PT, PlayType_DSSC};
        return ids;
    }

	@Override
	public String[] getPlayNameArr() {
        String[] smtitles = new String[]{PlayTypeName_PT, PlayTypeName_DSSC};
        return smtitles;
    }
	
}
