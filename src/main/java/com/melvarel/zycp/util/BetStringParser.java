/*
 * Turns a bet string into groups of selected-ball records inside a caller-supplied map keyed by
 * group index. Each public method picks a splitting scheme from the play code. It cuts the string
 * into groups on a separator ('|', '$', '-' or '@') and hands each group to a private factory,
 * which cuts it again on ',', on ' ' or per character into NumBetBallInfo items. Every item is
 * marked selected, carries the play code and gets a postValue plus a showValue, and some
 * showValues are looked up through BetRecordViews. The map is changed in place, and branches that
 * key by formatBallInfos.size() append after the groups already present, so the map's prior
 * contents affect the resulting keys.
 */
package com.melvarel.zycp.util;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetRecordViews;

import java.util.HashMap;
import java.util.Vector;

/**
 * 投注串解析
 */
public class BetStringParser {


    /**
     * Handles three families of four-digit codes. The first writes comma-separated values as one
     * group under key 0, the second makes one group per '|' segment and the third one group per
     * '$' segment. For example, "0901" with "01,02|03" gives key 0 -> [01,02] and key 1 -> [03].
     * Keys are written from 0, so existing entries at those keys are replaced, and any other code
     * leaves the map unchanged.
     */
    public static void splitBetGroups(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                      String betnums, String playCode) {
        if (playCode.equals("0201") || playCode.equals("1401") || playCode.equals("1501") || playCode.equals("0301") || playCode.equals("0401") || playCode.equals("0501") || playCode.equals("0601") || playCode.equals("0701") || playCode.equals("0801") || playCode.equals("0101") || playCode.equals("1101") || playCode.equals("1201")) {
            Vector<NumBetBallInfo> vector = createPlainBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        } else if (playCode.equals("0901") || playCode.equals("1001") || playCode.equals("1301")) {
            // The '|' is escaped because split takes a regex, and a bare '|' matches the empty
            // string, which would split between every character.
            String[] strArray = betnums.split("\\|");
            for (int i = 0; i < strArray.length; i++) {
                Vector<NumBetBallInfo> vector = createPlainBets(strArray[i], playCode);
                formatBallInfos.put(i, vector);
            }
        } else if (playCode.equals("0205") || playCode.equals("0305") || playCode.equals("0405") ||
                playCode.equals("0505") || playCode.equals("0605") || playCode.equals("0705")
                || playCode.equals("1105") || playCode.equals("1205")) {
            // "[$]" is a character class because a bare '$' in a regex is the end-of-input anchor
            // and would not split on the dollar sign.
            String[] strArray = betnums.split("[$]");
            for (int i = 0; i < strArray.length; i++) {
                Vector<NumBetBallInfo> vector = createPlainBets(strArray[i], playCode);
                formatBallInfos.put(i, vector);
            }
        }
    }

    /**
     * For "1", each comma-separated position becomes a group with one item per character, so
     * "12,3" gives key 0 -> [1,2] and key 1 -> [3]. "4" keeps comma-separated values in key 0,
     * while "2" and "3" take every character of the whole string into key 0.
     */
    public static void parseNumberGroups(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                         String betnums, String playCode) {
        if (playCode.equals("1") || playCode.equals("1") || playCode.equals("1") || playCode.equals("1")) {
            String[] strArray = betnums.split(",");
            for (int i = 0; i < strArray.length; i++) {
                Vector<NumBetBallInfo> vector = createCharBets(strArray[i], playCode);
                formatBallInfos.put(i, vector);
            }
        } else if (playCode.equals("4") || playCode.equals("4")) {
            Vector<NumBetBallInfo> vector = createPlainBets(betnums, playCode);
            formatBallInfos.put(0, vector);

        } else if (playCode.equals("3") || playCode.equals("2") || playCode.equals("3") || playCode.equals("2")) {
            Vector<NumBetBallInfo> vector = createCharBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        }
    }

    /**
     * Only code "1" is handled, and it writes the space-separated values as a single group under
     * key 0.
     */
    public static void parseSingleGroup(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                        String betnums, String playCode) {
        if (playCode.equals("1")) {
            Vector<NumBetBallInfo> vector = createSpaceBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        }
    }

    /**
     * Code "1" makes one space-split group per '-' segment. Code "3" needs at least two '-'
     * segments, because it reads strArray[1]. Its segments are rearranged into four groups before
     * the space split.
     */
    public static void parseMixedGroups(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                        String betnums, String playCode) {
        if (playCode.equals("1")) {
            fillDashGroups(betnums, playCode, formatBallInfos);
        } else if (playCode.equals("3")) {
            String[] strArray = betnums.split("-");
            // When both segments hold '$', every '$' piece is flattened and reordered. For
            // example, "1$2-3$4" becomes the groups 1, 3, 2, 4.
            if (strArray[0].contains("$") && strArray[1].contains("$")) {
                strArray = reorderSegments(strArray);
                for (int i = 0; i < strArray.length; i++) {
                    Vector<NumBetBallInfo> vector = createSpaceBets(strArray[i], playCode);
                    formatBallInfos.put(i, vector);
                }
            } else {
                // Otherwise buildSegments puts an empty string at index 1. Because "".split(" ")
                // returns one empty element, key 1 gets a single item with an empty value rather
                // than an empty group.
                strArray = buildSegments(strArray);
                for (int i = 0; i < strArray.length; i++) {
                    Vector<NumBetBallInfo> vector = createSpaceBets(strArray[i], playCode);
                    formatBallInfos.put(i, vector);
                }
            }
        }
    }

    /**
     * For code "3", a '-' segment containing '$' writes its pieces at keys 0..n-1, replacing
     * anything already there, while a plain segment is appended at the current size. For example,
     * "1 2$3-4 5" gives key 0 -> [1,2], key 1 -> [3], key 2 -> [4,5].
     */
    public static void parseRepeatedGroups(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                           String betnums, String playCode) {
        if (playCode.equals("1")) {
            fillDashGroups(betnums, playCode, formatBallInfos);
        } else if (playCode.equals("3")) {
            String[] strArray = betnums.split("-");
            for (int i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("$")) {
                    String[] strArray2 = strArray[i].split("[$]");
                    for (int j = 0; j < strArray2.length; j++) {
                        Vector<NumBetBallInfo> vector = createSpaceBets(strArray2[j], playCode);
                        formatBallInfos.put(j, vector);
                    }
                } else {
                    Vector<NumBetBallInfo> vector = createSpaceBets(strArray[i], playCode);
                    formatBallInfos.put(formatBallInfos.size(), vector);
                }
            }
        }
    }

    /**
     * Codes "2" and "5" store the whole string as one item. Code "7" makes one first-character
     * group per '|' segment. Code "1" zero-pads numbers, and every other code falls through to
     * first-character items, both appended after the existing groups.
     */
    public static void parseSelectionBets(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                          String betnums, String playCode) {
        if (playCode.equals("2")) {
            Vector<NumBetBallInfo> vector = createThreeSameBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        } else if (playCode.equals("5")) {
            Vector<NumBetBallInfo> vector = createThreeSameBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        } else if (playCode.equals("7")) {
            String[] strArray = betnums.split("\\|");
            for (int i = 0; i < strArray.length; i++) {
                Vector<NumBetBallInfo> vector = createFirstCharBets(strArray[i], playCode);
                formatBallInfos.put(i, vector);
            }
        } else if (playCode.equals("1")) {
            Vector<NumBetBallInfo> vector = createPaddedNumberBets(betnums, playCode);
            // Keying by size() appends, so the first call on an empty map uses key 0 and a second
            // call uses key 1.
            formatBallInfos.put(formatBallInfos.size(), vector);
        } else {
            Vector<NumBetBallInfo> vector = createFirstCharBets(betnums, playCode);
            formatBallInfos.put(formatBallInfos.size(), vector);
        }
    }

    /**
     * Unlike most of the other methods, this one has a catch-all branch, so an unlisted code still
     * adds a group of card-face items at the next free key.
     */
    public static void parseTypedBets(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                      String betnums, String playCode) {
        if ("12".equals(playCode)) {
            Vector<NumBetBallInfo> vector = createTranslatedBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        } else if ("8".equals(playCode) || "7".equals(playCode)) {
            Vector<NumBetBallInfo> vector = createRepeatedDigitBets(betnums, playCode);
            formatBallInfos.put(0, vector);
        } else if ("9".equals(playCode) || "11".equals(playCode) || "10".equals(playCode)) {
            Vector<NumBetBallInfo> vector = createMappedBets(betnums, playCode);
            formatBallInfos.put(formatBallInfos.size(), vector);
        } else {
            Vector<NumBetBallInfo> vector = createConvertedBets(betnums, playCode);
            formatBallInfos.put(formatBallInfos.size(), vector);
        }
    }

    public static void parseBetsByCode(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                       String betnums, String playCode) {
        // A switch on a String compares with equals and throws NullPointerException for a null
        // playCode. Codes with no case add nothing.
        switch (playCode) {
            case "4":
                // The whole switch body is one scope, so the vector declared in this case is
                // reused without redeclaration by every later case label.
                Vector<NumBetBallInfo> vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "9":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "8":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "1":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "10":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "2":
            case "3":
                // Codes "2" and "3" write one plain group per '@' segment under keys 0..n-1.
                String[] strArray = betnums.split("\\@");
                for (int i = 0; i < strArray.length; i++) {
                    vector = createPlainBets(strArray[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
            case "11":
                vector = createLetterBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "5":
            case "6":
            case "7":
                // Codes "5", "6" and "7" split on '@' the same way, but their showValues come from
                // BetRecordViews.getColorName.
                String[] strArray2 = betnums.split("\\@");
                for (int i = 0; i < strArray2.length; i++) {
                    vector = createPositionBets(strArray2[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
        }

    }

    /**
     * "DXDS", "SX", "EX", "WX" and "WXTX" make one group per '|' segment. The other listed names write a
     * single group under key 0, and an unlisted name does nothing.
     */
    public static void parseBetsByName(HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos,
                                       String betnums, String playCode) {
        switch (playCode) {
            case "DXDS":
                // Each '|' segment becomes a group whose showValues come from getSizeParityLabel.
                String[] strArray = betnums.split("\\|");
                for (int i = 0; i < strArray.length; i++) {
                    Vector<NumBetBallInfo> vector = createAlternateBets(strArray[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
            case "SXZS":
                Vector<NumBetBallInfo> vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "SXZL":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "EXHZ":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "EXZX":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "YX":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "EXZXHZ":
                vector = createPlainBets(betnums, playCode);
                formatBallInfos.put(0, vector);
                break;
            case "SX":
                // strArray2 is declared here and reused by the "EX", "WX" and "WXTX" cases through
                // the shared switch scope. Those cases all build the same per-'|' plain groups.
                String[] strArray2 = betnums.split("\\|");
                for (int i = 0; i < strArray2.length; i++) {
                    vector = createPlainBets(strArray2[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
            case "EX":
                strArray2 = betnums.split("\\|");
                for (int i = 0; i < strArray2.length; i++) {
                    vector = createPlainBets(strArray2[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
            case "WX":
                strArray2 = betnums.split("\\|");
                for (int i = 0; i < strArray2.length; i++) {
                    vector = createPlainBets(strArray2[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
            case "WXTX":
                strArray2 = betnums.split("\\|");
                for (int i = 0; i < strArray2.length; i++) {
                    vector = createPlainBets(strArray2[i], playCode);
                    formatBallInfos.put(i, vector);
                }
                break;
        }
    }

    /**
     * Writes one space-split group per '-' segment at keys 0..n-1, replacing existing entries at
     * those keys. It is shared by the "1" branches of parseMixedGroups and parseRepeatedGroups.
     */
    private static void fillDashGroups(String betnums, String playCode,
                                       HashMap<Integer, Vector<NumBetBallInfo>> formatBallInfos) {
        String[] strArray = betnums.split("-");
        for (int i = 0; i < strArray.length; i++) {
            Vector<NumBetBallInfo> vector = createSpaceBets(strArray[i], playCode);
            formatBallInfos.put(i, vector);
        }
    }

    /**
     * postValue keeps only the first character, while showValue keeps the full text. For example,
     * "10" posts "1" and shows "10", and an empty segment stays "" on both.
     */
    private static Vector<NumBetBallInfo> createFirstCharBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            String num = strArray_[j];
            if (num.length() > 1) {
                num = num.substring(0, 1);
            }
            numBallInfo.postValue = num;
            numBallInfo.showValue = strArray_[j];
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-numeric input. Values below 10 are
     * re-padded from the parsed int, so "7" and "07" both post "07", while "12" posts unchanged.
     * showValue always keeps the raw text.
     */
    private static Vector<NumBetBallInfo> createPaddedNumberBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            int num = Integer.valueOf(strArray_[j]);
            if (num < 10) {
                numBallInfo.postValue = "0" + num;
            } else {
                numBallInfo.postValue = strArray_[j];
            }
            numBallInfo.showValue = strArray_[j];
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Always returns exactly one item whose postValue is the unsplit input. showValue is one fixed
     * label for "5" and another for every other code.
     */
    private static Vector<NumBetBallInfo> createThreeSameBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        NumBetBallInfo numBallInfo = new NumBetBallInfo();
        numBallInfo.isSelected = true;
        numBallInfo.playType = playCode;
        numBallInfo.postValue = betnums;
        if ("5".equals(playCode)) {
            numBallInfo.showValue = "三连号通选";
        } else {
            numBallInfo.showValue = "三同号通选";
        }
        vector.add(numBallInfo);
        return vector;
    }

    /**
     * postValue stays raw, and showValue is whatever BetRecordViews.getComboName returns for that
     * value.
     */
    private static Vector<NumBetBallInfo> createTranslatedBets(String betString, String playId) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray = betString.split(",");
        for (int i = 0; i < strArray.length; i++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playId;
            numBallInfo.postValue = strArray[i];
            numBallInfo.showValue = BetRecordViews.getComboName(strArray[i]);
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * showValue repeats the card face from getCardFace, twice for "8" and three times otherwise. A
     * face F therefore shows "FF" or "FFF", while postValue keeps the raw value.
     */
    private static Vector<NumBetBallInfo> createRepeatedDigitBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            String num = BetRecordViews.getCardFace(strArray_[j]);
            if ("8".equals(playCode)) {
                numBallInfo.showValue = num + num;
            } else {
                numBallInfo.showValue = num + num + num;
            }
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Chooses the display lookup by code: getSuitName for "9", getSequenceLabel for "11", and
     * getStraightFlushName for anything else, which in practice is "10".
     */
    private static Vector<NumBetBallInfo> createMappedBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            if ("9".equals(playCode)) {
                numBallInfo.showValue = BetRecordViews.getSuitName(strArray_[j]);
            } else if ("11".equals(playCode)) {
                numBallInfo.showValue = BetRecordViews.getSequenceLabel(strArray_[j]);
            } else {
                numBallInfo.showValue = BetRecordViews.getStraightFlushName(strArray_[j]);
            }
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Posts the raw value and shows its card face from BetRecordViews.getCardFace.
     */
    private static Vector<NumBetBallInfo> createConvertedBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = BetRecordViews.getCardFace(strArray_[j]);
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Posts the raw value and shows the label from getSizeParityLabel.
     */
    private static Vector<NumBetBallInfo> createAlternateBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = BetRecordViews.getSizeParityLabel(strArray_[j]);
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Posts the raw value and shows the name from getSizeParityName.
     */
    private static Vector<NumBetBallInfo> createLetterBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = BetRecordViews.getSizeParityName(strArray_[j]);
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Posts the raw value and shows the name from getColorName.
     */
    private static Vector<NumBetBallInfo> createPositionBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = BetRecordViews.getColorName(strArray_[j]);
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * postValue and showValue are the same text. String.split drops trailing empty strings, so
     * "01,02," yields two items, while an empty input still yields one item with an empty value.
     */
    private static Vector<NumBetBallInfo> createPlainBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(",");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = strArray_[j];
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Splits per character instead of on a separator, so an empty string yields an empty vector.
     * This differs from the split-based factories, which yield one empty item.
     */
    private static Vector<NumBetBallInfo> createCharBets(String betString, String playId) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        for (int i = 0; i < betString.length(); i++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playId;
            numBallInfo.postValue = betString.charAt(i) + "";
            numBallInfo.showValue = betString.charAt(i) + "";
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Consecutive spaces produce empty items, so "1  2" gives three items: "1", "" and "2".
     */
    private static Vector<NumBetBallInfo> createSpaceBets(String betnums, String playCode) {
        Vector<NumBetBallInfo> vector = new Vector<NumBetBallInfo>();
        String[] strArray_ = betnums.split(" ");
        for (int j = 0; j < (strArray_.length); j++) {
            NumBetBallInfo numBallInfo = new NumBetBallInfo();
            numBallInfo.isSelected = true;
            numBallInfo.playType = playCode;
            numBallInfo.postValue = strArray_[j];
            numBallInfo.showValue = strArray_[j];
            vector.add(numBallInfo);
        }
        return vector;
    }

    /**
     * Flattens the '$' pieces of all segments through a ';'-joined buffer, then emits pieces 0, 2,
     * 1, 3. For example, ["1$2","3$4"] becomes ["1","3","2","4"]. It needs at least four pieces,
     * and any pieces after the fourth are dropped.
     */
    private static String[] reorderSegments(String[] betnumArray) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < betnumArray.length; i++) {
            String[] splitArray = betnumArray[i].split("[$]");
            for (int j = 0; j < splitArray.length; j++) {
                buffer.append(splitArray[j] + ";");
            }
        }
        String[] bufferArray = buffer.toString().split(";");
        StringBuffer reordered = new StringBuffer();
        reordered.append(bufferArray[0] + ";");
        reordered.append(bufferArray[2] + ";");
        reordered.append(bufferArray[1] + ";");
        reordered.append(bufferArray[3] + ";");
        return reordered.toString().split(";");
    }

    /**
     * Expects the first segment to contain '$'. For example, ["1$2","3"] becomes ["1","","3","2"],
     * with the second dash segment placed at index 2.
     */
    private static String[] buildSegments(String[] betnumArray) {
        String[] splitArray = betnumArray[0].split("[$]");
        String[] newBetnums = new String[4];
        newBetnums[0] = splitArray[0];
        newBetnums[1] = "";
        newBetnums[2] = betnumArray[1];
        newBetnums[3] = splitArray[1];
        return newBetnums;
    }
}
