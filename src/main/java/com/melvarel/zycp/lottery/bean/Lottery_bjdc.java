/*
 * Lists five play ids with their display names for another lottery and finds a play's name by
 * searching the id array, whose positions match those of the name array.
 */
package com.melvarel.zycp.lottery.bean;

public class Lottery_bjdc extends Lottery {
    public Lottery_bjdc(String str) {
        super(str);
    }

    /**
     * These fields are public, static and not final, so any code can reassign them. getPlayIdArr,
     * getPlayNameArr and getPlayName read whatever values they hold at call time.
     */
    public static String PlayTypeName_SXDS = "上下单双";
    public static String PlayTypeName_RQSPF = "让球胜平负";
    public static String PlayTypeName_BQC = "半全场";
    public static String PlayTypeName_ZJQ = "进球数";
    public static String PlayTypeName_BF = "比分";
    public static String PlayType_SXDS = "3";
    public static String PlayType_RQSPF = "1";
    public static String PlayType_BF = "4";
    public static String PlayType_BQC = "5";
    public static String PlayType_ZJQ = "2";

    @Override
    public String[] getPlayIdArr() {
        // The ids appear in the order "1", "4", "5", "3", "2". getPlayNameArr must list the names
        // in these same positions.
        return new String[]{PlayType_RQSPF, PlayType_BF, PlayType_BQC, PlayType_SXDS, PlayType_ZJQ};
    }

    @Override
    public String[] getPlayNameArr() {
        return new String[]{PlayTypeName_RQSPF, PlayTypeName_BF, PlayTypeName_BQC, PlayTypeName_SXDS, PlayTypeName_ZJQ};
    }

    /**
     * Searches the ids one by one and returns the name at the first matching position, or null
     * when nothing matches. For example, "5" matches position 2 and returns 半全场. A null str
     * matches nothing and returns null.
     */
    @Override
    public String getPlayName(String str) {
        int i = 0;
        while (true) {
            if (i >= getPlayIdArr().length) {
                return null;
            }
            if (getPlayIdArr()[i].equals(str)) {
                return getPlayNameArr()[i];
            }
            i++;
        }
    }
}
