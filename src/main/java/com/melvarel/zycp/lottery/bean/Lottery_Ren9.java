/*
 * Supplies a lottery's three play-type ids and their names as index-aligned arrays; any behaviour
 * it does not override comes from Lottery.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_Ren9 extends Lottery {
    /**
     * These fields are static but not final, so reassigning one changes what every later
     * getPlayIdArr or getPlayNameArr call returns.
     */
    public static String PlayType_PT = "1";
    public static String PlayType_DSSC = "2";
    public static String PlayType_Dan = "3";

    public static String PlayTypeName_PT = "普通玩法";
    public static String PlayTypeName_DSSC = "单式上传";
    public static String PlayTypeName_Dan = "胆拖玩法";

    public Lottery_Ren9(String lotCode) {
        super(lotCode);
    }

    @Override
    public String[] getPlayIdArr() {
        // The id at each index must match the name at the same index in getPlayNameArr.
        String[] ids = new String[]{PlayType_PT, PlayType_DSSC, PlayType_Dan};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] smtitles = new String[]{PlayTypeName_PT, PlayTypeName_DSSC, PlayTypeName_Dan};
        return smtitles;
    }
}
