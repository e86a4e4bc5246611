/*
 * Maps a play-type code to the tab labels and scheme key that a betting screen uses, and turns
 * group-leak items into bet schemes. getTabItems and getSchemeCode switch on the same set of
 * play-type codes. For an unlisted code, getTabItems returns null and getSchemeCode returns an
 * empty string. buildBetSchemes rewrites each item's space-separated number string into the
 * separator its play needs, then passes the whole array to BetSchemeBuilder.buildSchemesFromCodes.
 */
package com.melvarel.zycp.ui;

import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder;

import java.util.ArrayList;

public class BetSchemeUtil {

    /**
     * Builds a new array on each call. The array position is the tab index, and the second TabItem
     * argument gives the number count, from 1M to 8M. Codes 0201, 0301, 0401, 1101, 1301 and 1401
     * get several tabs, and the other listed codes get one. Any other code leaves items null, so
     * callers must check for null.
     */
    public static TabItem[] getTabItems(String playType) {

        TabItem[] items = null;

        // A Java switch on a String throws NullPointerException when playType is null, so the
        // caller must always pass a code.
        switch (playType) {
            case "0201":
                items = new TabItem[]{
                        new TabItem("二码", "2M"), // 0
                        new TabItem("三码", "3M"),// 1
                        new TabItem("四码", "4M") // 2
                };
                break;

            case "0301":
                items = new TabItem[]{
                        new TabItem("三码", "3M"), // 0
                        new TabItem("四码", "4M"), // 1
                        new TabItem("五码", "5M") // 2
                };
                break;

            case "0401":
                items = new TabItem[]{
                        new TabItem("四码", "4M"), // 0
                        new TabItem("五码", "5M"), // 1

                        new TabItem("六码", "6M"), // 2
                        new TabItem("七码", "7M"), // 3

                };
                break;

            case "0501":
                items = new TabItem[]{
                        new TabItem("单式", "5M")
                };
                break;

            case "0601":
                items = new TabItem[]{
                        new TabItem("单式", "6M")
                };
                break;

            case "0701":
                items = new TabItem[]{
                        new TabItem("单式", "7M")
                };
                break;

            case "0801":
                items = new TabItem[]{
                        new TabItem("单式", "8M")
                };
                break;

            case "0101":
                items = new TabItem[]{
                        new TabItem("单式", "1M")
                };
                break;

            case "0901":
                items = new TabItem[]{
                        new TabItem("单式", "2M")
                };
                break;

            case "1001":
                items = new TabItem[]{
                        new TabItem("单式", "3M")
                };
                break;

            case "1101":
                items = new TabItem[]{
                        new TabItem("二码", "2M"), // 0
                        new TabItem("三码", "3M"),// 1
                        new TabItem("四码", "4M"), // 2
                        new TabItem("五码", "5M"),// 3
                        new TabItem("六码", "6M"), // 4
                        new TabItem("七码", "7M"), // 5
                        new TabItem("八码", "8M")// 6
                };
                break;

            case "1201":
                items = new TabItem[]{
                        new TabItem("单式", "3M")
                };
                break;

            case "1301":
                items = new TabItem[]{
                        new TabItem("三码", "3M"),
                        new TabItem("四码", "4M"),
                        new TabItem("五码", "5M")
                };
                break;

            case "1401":
                items = new TabItem[]{
                        new TabItem("四码", "4M"),
                        new TabItem("五码", "5M"),
                        new TabItem("六码", "6M"),
                        new TabItem("七码", "7M"),
                };
                break;

            case "1501":
                items = new TabItem[]{
                        new TabItem("单式", "5M")
                };
                break;
        }

        return items;
    }

    /**
     * Unlisted codes fall to default and return "", not null. Some keys are shared: 0301 and 1301
     * both give R3, 0401 and 1401 give R4, and 0501 and 1501 give R5. The key alone therefore
     * cannot recover the play code.
     */
    public static String getSchemeCode(String playType) {

        String lotKey = "";

        switch (playType) {
            case "0201":
                lotKey = "R2";
                break;
            case "0301":
                lotKey = "R3";
                break;
            case "0401":
                lotKey = "R4";
                break;

            case "0501":
                lotKey = "R5";
                break;

            case "0601":
                lotKey = "R6";
                break;
            case "0701":
                lotKey = "R7";
                break;
            case "0801":
                lotKey = "R8";
                break;


            case "0101":
                lotKey = "F1";
                break;
            case "0901":
                lotKey = "F2P";
                break;
            case "1001":
                lotKey = "F3P";
                break;
            case "1101":
                lotKey = "F2C";
                break;
            case "1201":
                lotKey = "F3C";
                break;


            case "1301":
                lotKey = "R3";
                break;
            case "1401":
                lotKey = "R4";
                break;

            case "1501":
                lotKey = "R5";
                break;

            default:
                break;
        }
        return lotKey;
    }

    /**
     * Produces one code per item in list order, so codes[i] always matches items.get(i). An empty
     * list passes an empty array on. Every item.num must be non-null.
     */
    public static ArrayList<NumLotBetSchemeInfo> buildBetSchemes(String lotType, String playCode, ArrayList<Eleven5GroupLeakItemInfo> items) {
        int len = items.size();
        String[] codes = new String[len];
        for (int i = 0; i < len; i++) {
            Eleven5GroupLeakItemInfo item = items.get(i);
            String code;
            // Plays 0101, 0901 and 1001 separate numbers with '|', and every other play uses ','.
            // For example, num "03 07" becomes "03|07" for 0901 and "03,07" for 0201. replace
            // converts every single space, so two adjacent spaces become two separators.
            if (playCode.equals("0101")
                    || playCode.equals("0901")
                    || playCode.equals("1001")) {
                code = item.num.replace(" ", "|");
            } else {
                code = item.num.replace(" ", ",");
            }
            codes[i] = code;
        }

        // The lottery type and play code are passed through unchanged, and the builder's list is
        // returned as is.
        ArrayList<NumLotBetSchemeInfo> betSchemes = BetSchemeBuilder.buildSchemesFromCodes(lotType, playCode, codes);
        return betSchemes;
    }


}
