/*
 * Turns a recorded bet string into NumLotBetSchemeInfo objects for display and resubmission.
 * buildSchemes splits the code on ";" and buildScheme handles each part. First, fillBetMap parses
 * the part with a BetStringParser routine chosen by lottery id into a map of ball groups keyed
 * from 0. That one map then feeds the selected values, the submission string from
 * buildPostContent, the colored HTML text from buildShowContent and the count from BetCounter. For
 * four lottery ids a bonus range from Eleven5Calc is also stored. Ids that no switch matches give
 * an empty map and empty post and show text.
 */
package com.melvarel.zycp.lottery.bet;

import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.util.BetStringParser;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BetSchemeBuilder {
    /**
     * A null record or an empty betCode yields an empty list. String.split drops trailing empty
     * segments, so "a;b;" gives two schemes, but an empty segment in the middle is still passed
     * on.
     */
    public static ArrayList<NumLotBetSchemeInfo> buildSchemes(KingUserBetRecordDetailsMode mode) {
        ArrayList<NumLotBetSchemeInfo> schemeList = new ArrayList<NumLotBetSchemeInfo>();
        if (mode == null || TextUtils.isEmpty(mode.betCode))
            return schemeList;
        String betcode = mode.betCode;
        DebugLog.logInfo("投注内容*******" + betcode);
        String[] betcodes = betcode.split(";");
        schemeList = buildSchemesFromCodes(mode.lotType, mode.playType, betcodes);
        return schemeList;
    }

    /**
     * One scheme is built per code, in input order, and all of them share the same lottery and
     * play ids.
     */
    public static ArrayList<NumLotBetSchemeInfo> buildSchemesFromCodes(String lotId, String playId, String[] schemes) {
        ArrayList<NumLotBetSchemeInfo> schemeList = new ArrayList<NumLotBetSchemeInfo>();
        for (String betcode : schemes) {
            NumLotBetSchemeInfo scheme = buildScheme(lotId, playId, betcode);
            schemeList.add(scheme);
        }
        return schemeList;
    }

    public static NumLotBetSchemeInfo buildScheme(String lotId, String playId, String betcode) {
        // 构造一个投注方案
        NumLotBetSchemeInfo mScheme = new NumLotBetSchemeInfo(lotId, playId);
        // getPlayName is called on the result without a null check, so lotId must resolve to a
        // Lottery.
        Lottery lottery = Lottery.getLotteryById(lotId);
        mScheme.setPlayType(playId);
        String playName = lottery.getPlayName(playId);
        mScheme.setPlayTypeName(playName);
        // 构造投注内容
        HashMap<Integer, Vector<NumBetBallInfo>> betMap = fillBetMap(lotId, betcode, playId);
        // Every step below reads the betMap built just above, so it must be filled first. The
        // selected value map keeps postValue strings, while the post and show strings are derived
        // from the same groups separately.
        mScheme.setSelectedValueMap(extractPostValues(betMap));
        String postContent = buildPostContent(lotId, playId, betMap);
        String showContent = buildShowContent(lotId, playId, betMap);
        mScheme.setPostContent(postContent);
        mScheme.setShowContent(showContent);
        int betCount = countBets(lotId, playId, betMap);
        mScheme.setBetCount(betCount);
        //11选5
        if (lotId.equals("21406") || lotId.equals("31406") || lotId.equals("51406") || lotId.equals("41406")) {
            // The returned array is read as the minimum at index 0 and the maximum at index 1.
            int[] bouns = Eleven5Calc.getBonusRange(betMap, playId);
            mScheme.setMinBouns(bouns[0]);
            mScheme.setMaxBouns(bouns[1]);
        }
        return mScheme;
    }

    public static int countBets(String lotId, String playId, HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        // BetCounter takes the map first and lotId second, the reverse of this method's parameter
        // order.
        int betCount = BetCounter.countBets(betMap, lotId, playId);
        return betCount;
    }

    public static HashMap<Integer, Vector<NumBetBallInfo>> fillBetMap(String lotId, String betcode, String playId) {
        // Each parser fills betMap in place. A lotId missing from the switch leaves the map empty,
        // and an empty map later yields empty post and show strings. "33", "52", "23529", "35" and
        // "10022" all go through parseMixedGroups.
        HashMap<Integer, Vector<NumBetBallInfo>> betMap = new HashMap<Integer, Vector<NumBetBallInfo>>();
        switch (lotId) {
            case "21406":
            case "31406":
            case "41406":
            case "51406":
                BetStringParser.splitBetGroups(betMap, betcode, playId);
                break;
            case "40001":
            case "30001":
            case "50001":
                BetStringParser.parseSelectionBets(betMap, betcode, playId);
                break;

            case "30002":
                BetStringParser.parseTypedBets(betMap, betcode, playId);
                break;

            case "30003":
                BetStringParser.parseBetsByCode(betMap, betcode, playId);
                break;

            case "60001":
                BetStringParser.parseBetsByName(betMap, betcode, playId);
                break;

            case "33":
            case "52":
                BetStringParser.parseMixedGroups(betMap, betcode, playId);
                break;
            case "23529":
                BetStringParser.parseMixedGroups(betMap, betcode, playId);
                break;
            case "51":
                BetStringParser.parseRepeatedGroups(betMap, betcode, playId);
                break;
            case "35":
            case "10022":
                BetStringParser.parseMixedGroups(betMap, betcode, playId);
                break;

            case "23528":
                BetStringParser.parseSingleGroup(betMap, betcode, playId);
                break;

        }

        return betMap;
    }


    public static HashMap<Integer, Vector<String>> extractPostValues(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        // Copies only the postValue strings, keeping each group's key and ball order. Groups are
        // fetched by index from 0 to size-1, so a missing key gives a null group and the loop
        // fails on it.
        HashMap<Integer, Vector<String>> selectedMap = new HashMap<Integer, Vector<String>>();
        for (int i = 0; i < betMap.size(); i++) {
            Vector<NumBetBallInfo> ballList = betMap.get(i);
            Vector<String> selectedList = new Vector<String>();
            for (NumBetBallInfo info : ballList) {
                selectedList.add(info.postValue);
            }
            selectedMap.put(i, selectedList);
        }

        return selectedMap;
    }

    /**
     * For "51" and "23529", play "1" shows group 0 in red and group 1 in blue with three spaces
     * between, and play "3" labels the dan and tuo sets. Other play ids for those two lotteries
     * give an empty string. Every other lottery shows each group in red, joined by "|".
     */
    private static String buildShowContent(String lotId, String playId, HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        StringBuilder builder = new StringBuilder();
        switch (lotId) {
            case "51":
                if (playId.equals("1")) {
                    String redCode = joinShowValues(betMap.get(0), ",");
                    String blueCode = joinShowValues(betMap.get(1), ",");
                    builder.append(wrapRed(redCode)).append("   ").append(wrapBlue(blueCode));
                }
                // 胆拖
                else if (playId.equals("3")) {
                    // Groups 0 and 1 hold the first-zone dan and tuo balls and are both drawn in
                    // red. Group 2 is shown in blue.
                    String redCode = joinShowValues(betMap.get(0), ",");
                    String blueTore = joinShowValues(betMap.get(1), ",");
                    String blueCode = joinShowValues(betMap.get(2), ",");
                    builder.append(wrapRed("[胆:" + redCode + "]")).append(wrapRed("[拖:" + blueTore + "]")).append("   ").append(wrapBlue(blueCode));
                }
                break;

            case "23529":
                if (playId.equals("1")) {
                    String aCode = joinShowValues(betMap.get(0), ",");
                    String bCode = joinShowValues(betMap.get(1), ",");
                    builder.append(wrapRed(aCode)).append("   ").append(wrapBlue(bCode));
                } else if (playId.equals("3")) {
                    // Group order differs from display order: 0 and 2 are the first-zone dan and
                    // tuo, and 1 and 3 are the second-zone dan and tuo, as in countFiveTwoCombos.
                    String aCode = joinShowValues(betMap.get(0), ",");
                    String bCode = joinShowValues(betMap.get(1), ",");
                    String aTore = joinShowValues(betMap.get(2), ",");
                    String bTore = joinShowValues(betMap.get(3), ",");
                    builder.append(wrapRed("[胆:" + aCode + "]")).append(wrapRed("[拖:" + aTore + "]")).append("   ").append(wrapBlue("[胆:" + bCode + "]")).append(wrapBlue("[拖:" + bTore + "]"));
                }
                break;

            default:
                for (int i = 0; i < betMap.size(); i++) {
                    if (builder.length() > 0)
                        builder.append("|");
                    String code = joinShowValues(betMap.get(i), ",");
                    builder.append(wrapRed(code));
                }
                break;

        }
        return builder.toString();
    }

    /**
     * 生成提交字符串
     */
    private static String buildPostContent(String lotId, String playId, HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        // Most branches join showValue, but 30002, 30003, 60001 and the 40001/30001/50001 branch
        // join postValue. Lotteries not listed give an empty string.
        StringBuilder builder = new StringBuilder();
        switch (lotId) {
            case "51":
                // Play "1" gives "first@second": groups [01..06] and [07] give
                // "01,02,03,04,05,06@07". Play "3" gives "group0$group1@group2".
                if (playId.equals("1")) {
                    String red = joinShowValues(betMap.get(0), ",");
                    String blue = joinShowValues(betMap.get(1), ",");
                    builder.append(red).append("@").append(blue);
                }
                // 胆拖
                else if (playId.equals("3")) {
                    String redCode = joinShowValues(betMap.get(0), ",");
                    String blueTore = joinShowValues(betMap.get(1), ",");
                    String blueCode = joinShowValues(betMap.get(2), ",");
                    builder.append(redCode).append("$").append(blueTore).append("@").append(blueCode);
                }
                break;

            case "23529":
                if (playId.equals("1")) {
                    String aCode = joinShowValues(betMap.get(0), ",");
                    String bCode = joinShowValues(betMap.get(1), ",");
                    builder.append(aCode).append("@").append(bCode);
                } else if (playId.equals("3")) {
                    String aCode = joinShowValues(betMap.get(0), ",");
                    String bCode = joinShowValues(betMap.get(1), ",");
                    String aTore = joinShowValues(betMap.get(2), ",");
                    String bTore = joinShowValues(betMap.get(3), ",");
                    // The second-zone dan part and its "$" appear only when group 1 has balls. 2
                    // first-zone dan, 4 first-zone tuo, no second-zone dan and 3 second-zone tuo
                    // give "01,02$03,04,05,06@01,02,03". Group 1 must be present, since size() is
                    // called on it.
                    builder.append(aCode).append("$").append(aTore).append("@");
                    if (betMap.get(1).size() > 0) {
                        builder.append(bCode).append("$");
                    }
                    builder.append(bTore);
                }
                break;

            case "33":
                // Play "1" flattens all groups, plays "2" to "4" send only group 0, and other play
                // ids leave the string empty.
                switch (playId) {
                    case "1":
                        builder.append(joinPostValuesFlat(betMap));
                        break;
                    case "2":
                    case "3":
                    case "4":
                        builder.append(joinFirstShowValues(betMap));
                        break;
                }
                break;

            case "52":
                switch (playId) {
                    case "1":
                        builder.append(joinPostValuesFlat(betMap));
                        break;
                    case "2":
                    case "3":
                    case "4":
                        builder.append(joinFirstShowValues(betMap));
                        break;
                }
                break;

            case "35":
            case "10022":
                builder.append(joinPostValuesFlat(betMap));
                break;
            case "21406":
            case "31406":
            case "41406":
            case "51406":
                // Plays 0101, 0901, 1001 and 1301 send every group joined by "|". The listed xx05
                // plays send "group0$group1". Any other play sends group 0 alone.
                switch (playId) {
                    case "0101":
                    case "0901":
                    case "1001":
                    case "1301":
                        builder.append(joinPostGroupsPipe(betMap));
                        break;
                    case "0205":
                    case "0305":
                    case "0405":
                    case "0505":
                    case "0605":
                    case "0705":
                    case "0805":
                    case "1105":
                    case "1205":
                        String red1 = joinShowValues(betMap.get(0), ",");
                        String blue1 = joinShowValues(betMap.get(1), ",");
                        builder.append(red1).append("$").append(blue1);
                        break;

                    default:
                        builder.append(joinFirstShowValues(betMap));
                        break;

                }
                break;

            case "30002":
                builder.append(joinFirstPostValues(betMap));
                break;

            case "30003":
                // Plays "2", "3", "6" and "7" send every group's postValues joined by "@". Other
                // plays send group 0 only.
                switch (playId) {
                    case "2":
                    case "3":
                    case "6":
                    case "7":
                        builder.append(joinPostGroupsAt(betMap));
                        break;
                    default:
                        builder.append(joinFirstPostValues(betMap));
                        break;
                }

                break;

            case "60001":
                // Each of the five named play ids maps to a code from 0 to 4, and every one of
                // those codes sends all groups joined by "-". pt1 starts as "" rather than null
                // because a switch on a null String throws NullPointerException, so an unnamed
                // play id falls to the default and sends group 0 only.
                String pt = null;
                String pt1 = "";
                switch (playId) {
                    case "SX":
                        pt = "1";
                        pt1 = pt;
                        break;
                    case "WXTX":
                        pt = "2";
                        pt1 = pt;
                        break;
                    case "WX":
                        pt = "3";
                        pt1 = pt;
                        break;
                    case "DXDS":
                        pt = "4";
                        pt1 = pt;
                        break;
                    case "EX":
                        pt = "0";
                        pt1 = pt;
                        break;
                }
                switch (pt1) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                        builder.append(joinPostGroups(betMap, "-"));
                        break;
                    default:
                        builder.append(joinFirstPostValues(betMap));
                        break;
                }
                break;

            case "40001":
            case "30001":
            case "50001":
                // Play "7" sends the postValues of group 0 and group 1 as "first*second". Every
                // other play sends group 0's postValues.
                if ("7".equals(playId)) {
                    String num11 = joinPostValues(betMap.get(0), ",");
                    String num22 = joinPostValues(betMap.get(1), ",");
                    builder.append(num11).append("*").append(num22);

                } else {
                    builder.append(joinFirstPostValues(betMap));
                }
                break;

            case "23528":
                // Only group 0 is sent, using showValue.
                builder.append(joinFirstShowValues(betMap));
                break;

        }
        return builder.toString();
    }


    /**
     * A null group returns null rather than "", and a caller that appends that result to a
     * StringBuilder writes the text "null". An empty group returns "".
     */
    private static String joinShowValues(Vector<NumBetBallInfo> ballInfos, String split) {
        String post = null;
        if (ballInfos != null) {
            StringBuilder builder = new StringBuilder();
            for (NumBetBallInfo info : ballInfos) {
                if (builder.length() > 0) {
                    builder.append(split);
                }
                builder.append(info.showValue);
            }
            post = builder.toString();
        }
        return post;
    }


    /**
     * Works like joinShowValues, including the null result for a null group, but reads postValue.
     */
    private static String joinPostValues(Vector<NumBetBallInfo> ballInfos, String split) {
        String post = null;
        if (ballInfos != null) {
            StringBuilder builder = new StringBuilder();
            for (NumBetBallInfo info : ballInfos) {
                if (builder.length() > 0) {
                    builder.append(split);
                }
                builder.append(info.postValue);
            }
            post = builder.toString();
        }
        return post;
    }

    /**
     * Used for the first zone and for the default layout. The color string is passed to
     * CommonUtils.toColoredHtml unchanged.
     */
    private static String wrapRed(String source) {
        return CommonUtils.toColoredHtml(source, "#D91D1E");
    }

    private static String wrapBlue(String source) {
        return CommonUtils.toColoredHtml(source, "#1D7FE4");
    }

    /**
     * 将betMap内的所有球号平铺起来
     */
    private static String joinPostValuesFlat(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        // Within a group the balls are joined with no separator, and groups are joined by ",".
        // Groups [1,2], [3] and [4,5] give "12,3,45". Values come from showValue.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < betMap.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            Vector<NumBetBallInfo> list = betMap.get(i);
            builder.append(joinShowValues(list, ""));
        }
        return builder.toString();
    }

    /**
     * 将已|分割同一组投注号码
     */
    private static String joinPostGroupsPipe(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        // Each group's showValues are joined by "," and the groups by "|", for example
        // "01,02|03|04,05".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < betMap.size(); i++) {
            if (builder.length() > 0) {
                builder.append("|");
            }
            Vector<NumBetBallInfo> groupValue = betMap.get(i);
            builder.append(joinShowValues(groupValue, ","));
        }
        return builder.toString();
    }

    /**
     * Groups of postValues are joined by "@", so groups [1,2], [3] and [4] give "1,2@3@4".
     */
    private static String joinPostGroupsAt(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < betMap.size(); i++) {
            if (builder.length() > 0) {
                builder.append("@");
            }
            Vector<NumBetBallInfo> list = betMap.get(i);
            builder.append(joinPostValues(list, ","));
        }
        return builder.toString();
    }

    /**
     * General form of joinPostGroupsAt with a separator chosen by the caller; the 60001 branch
     * passes "-".
     */
    private static String joinPostGroups(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String split) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < betMap.size(); i++) {
            if (builder.length() > 0) {
                builder.append(split);
            }
            Vector<NumBetBallInfo> list = betMap.get(i);
            builder.append(joinPostValues(list, ","));
        }
        return builder.toString();
    }

    /**
     * Reads group 0 only. A missing group 0 gives null, which the caller's append turns into the
     * text "null".
     */
    private static String joinFirstShowValues(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        return joinShowValues(betMap.get(0), ",");
    }

    private static String joinFirstPostValues(HashMap<Integer, Vector<NumBetBallInfo>> betMap) {
        return joinPostValues(betMap.get(0), ",");
    }
}
