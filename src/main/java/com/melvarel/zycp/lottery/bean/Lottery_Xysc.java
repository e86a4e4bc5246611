/*
 * Describes one lottery's play catalogue: string play ids and their Chinese display names, lists
 * of offered play types, the bet areas for each play, bonus text, request prefixes and ball
 * colours. A caller picks a play id from one of the id lists, then getBetAreaInfoList builds fresh
 * areas filled with new NumBetBallInfo entries: twelve numbered balls, six colours or four
 * size/parity shapes. getRequestPlayType turns the same id into a request prefix, and
 * getZstBetAreaTitle labels areas by their index in that area list. Apart from the constructor
 * argument passed to Lottery, the class keeps no state, and each area-building call returns new
 * objects.
 */
package com.melvarel.zycp.lottery.bean;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

public class Lottery_Xysc extends Lottery {
    /**
     * Passes lotType to Lottery unchanged; nothing here reads it.
     */
    public Lottery_Xysc(String lotType) {
        super(lotType);
    }

    /**
     * The ids are strings compared with equals or String switch, so callers must pass the exact
     * text. Plain plays use "1" to "11" and the 胆拖 plays use "12" to "18".
     */
    public static final String PlayType_DXDS = "11";
    public static final String PlayType_Q1 = "1";
    public static final String PlayType_Q2 = "2";
    public static final String PlayType_Q2_DAN = "12";
    public static final String PlayType_Q3 = "3";
    public static final String PlayType_Q3_DAN = "13";
    public static final String PlayType_R1 = "4";
    public static final String PlayType_R2 = "10";
    public static final String PlayType_R2_DAN = "18";
    public static final String PlayType_YSQ1 = "5";
    public static final String PlayType_YSQ2 = "6";
    public static final String PlayType_YSQ2_DAN = "14";
    public static final String PlayType_YSQ3 = "7";
    public static final String PlayType_YSQ3_DAN = "15";
    public static final String PlayType_ZXQ2 = "8";
    public static final String PlayType_ZXQ2_DAN = "16";
    public static final String PlayType_ZXQ3 = "9";
    public static final String PlayType_ZXQ3_DAN = "17";
    /**
     * Display names paired with the ids above through BetItem and through the matching positions
     * of getPlayIdArr and getPlayNameArr.
     */
    public static final String PlayTypeName_DXDS = "大小奇偶";
    public static final String PlayTypeName_Q1 = "前一";
    public static final String PlayTypeName_Q2 = "前二";
    public static final String PlayTypeName_Q2_DAN = "前二胆拖";
    public static final String PlayTypeName_Q3 = "前三";
    public static final String PlayTypeName_Q3_DAN = "前三胆拖";
    public static final String PlayTypeName_R1 = "位置";
    public static final String PlayTypeName_R2 = "双车位置";
    public static final String PlayTypeName_R2_DAN = "双车位置胆拖";
    public static final String PlayTypeName_YSQ1 = "颜色前一";
    public static final String PlayTypeName_YSQ2 = "颜色前二";
    public static final String PlayTypeName_YSQ2_DAN = "颜色前二胆拖";
    public static final String PlayTypeName_YSQ3 = "颜色前三";
    public static final String PlayTypeName_YSQ3_DAN = "颜色前三胆拖";
    public static final String PlayTypeName_ZXQ2 = "组选前二";
    public static final String PlayTypeName_ZXQ2_DAN = "组选前二胆拖";
    public static final String PlayTypeName_ZXQ3 = "组选前三";
    public static final String PlayTypeName_ZXQ3_DAN = "组选前三胆拖";

    /**
     * Index i here must name the same play type as index i in getPlayNameArr. For example, index 9
     * is R2 in both, which is 双车位置.
     */
    @Override
    public String[] getPlayIdArr() {
        return new String[]{PlayType_Q1, PlayType_Q2, PlayType_Q3, PlayType_R1, PlayType_YSQ1, PlayType_YSQ2, PlayType_YSQ3, PlayType_ZXQ2, PlayType_ZXQ3, PlayType_R2, PlayType_DXDS, PlayType_Q2_DAN, PlayType_Q3_DAN, PlayType_YSQ2_DAN, PlayType_YSQ3_DAN, PlayType_ZXQ2_DAN, PlayType_ZXQ3_DAN, PlayType_R2_DAN};
    }

    /**
     * Holds 18 names, one for each of the 18 ids in getPlayIdArr, including all seven 胆拖 names.
     */
    @Override
    public String[] getPlayNameArr() {
        return new String[]{PlayTypeName_Q1, PlayTypeName_Q2, PlayTypeName_Q3, PlayTypeName_R1, PlayTypeName_YSQ1, PlayTypeName_YSQ2, PlayTypeName_YSQ3, PlayTypeName_ZXQ2, PlayTypeName_ZXQ3, PlayTypeName_R2, PlayTypeName_DXDS, PlayTypeName_Q2_DAN, PlayTypeName_Q3_DAN, PlayTypeName_YSQ2_DAN, PlayTypeName_YSQ3_DAN, PlayTypeName_ZXQ2_DAN, PlayTypeName_ZXQ3_DAN, PlayTypeName_R2_DAN};
    }

    /**
     * Offers the 11 plain play types and none of the 胆拖 ones. Position plays (R1, R2), group plays
     * (ZXQ2, ZXQ3) and DXDS come first, unlike the order in getPlayIdArr.
     */
    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        ArrayList<BetItem> items = new ArrayList<>();
        items.add(new BetItem(PlayType_R1, PlayTypeName_R1));
        items.add(new BetItem(PlayType_R2, PlayTypeName_R2));
        items.add(new BetItem(PlayType_ZXQ2, PlayTypeName_ZXQ2));
        items.add(new BetItem(PlayType_ZXQ3, PlayTypeName_ZXQ3));
        items.add(new BetItem(PlayType_DXDS, PlayTypeName_DXDS));
        items.add(new BetItem(PlayType_Q1, PlayTypeName_Q1));
        items.add(new BetItem(PlayType_Q2, PlayTypeName_Q2));
        items.add(new BetItem(PlayType_Q3, PlayTypeName_Q3));
        items.add(new BetItem(PlayType_YSQ1, PlayTypeName_YSQ1));
        items.add(new BetItem(PlayType_YSQ2, PlayTypeName_YSQ2));
        items.add(new BetItem(PlayType_YSQ3, PlayTypeName_YSQ3));
        return items;
    }

    /**
     * Static, so it needs no instance. Returns the same 11 plain play types as getBetPlayTypeArr,
     * in the order of the first 11 entries of getPlayIdArr.
     */
    public static ArrayList<BetItem> getNoDanPlayTypeItems() {
        ArrayList<BetItem> items = new ArrayList<>();
        items.add(new BetItem(PlayType_Q1, PlayTypeName_Q1));
        items.add(new BetItem(PlayType_Q2, PlayTypeName_Q2));
        items.add(new BetItem(PlayType_Q3, PlayTypeName_Q3));
        items.add(new BetItem(PlayType_R1, PlayTypeName_R1));
        items.add(new BetItem(PlayType_YSQ1, PlayTypeName_YSQ1));
        items.add(new BetItem(PlayType_YSQ2, PlayTypeName_YSQ2));
        items.add(new BetItem(PlayType_YSQ3, PlayTypeName_YSQ3));
        items.add(new BetItem(PlayType_ZXQ2, PlayTypeName_ZXQ2));
        items.add(new BetItem(PlayType_ZXQ3, PlayTypeName_ZXQ3));
        items.add(new BetItem(PlayType_R2, PlayTypeName_R2));
        items.add(new BetItem(PlayType_DXDS, PlayTypeName_DXDS));
        return items;
    }

    /**
     * True for ids 12 through 18, the 胆拖 play types. A null id throws NullPointerException.
     */
    public static boolean getIsDan(String playType) {
        return playType.equals(PlayType_Q2_DAN) || playType.equals(PlayType_Q3_DAN) || playType.equals(PlayType_YSQ2_DAN) || playType.equals(PlayType_YSQ3_DAN) || playType.equals(PlayType_ZXQ2_DAN) || playType.equals(PlayType_ZXQ3_DAN) || playType.equals(PlayType_R2_DAN);
    }

    /**
     * True only for ids "4", "1", "11" and "5" (R1, Q1, DXDS, YSQ1). A null id throws
     * NullPointerException.
     */
    public static boolean getIsBonus(String playType) {
        return playType.equals(PlayType_R1) || playType.equals(PlayType_Q1) || playType.equals(PlayType_DXDS) || playType.equals(PlayType_YSQ1);
    }

    /**
     * True exactly for the four play types whose areas use labelled balls from getYsBallInfoList
     * or getDxdsBallInfoList instead of numbered balls: the three colour plays and DXDS.
     */
    public static boolean getIsOne(String playType) {
        return playType.equals(PlayType_YSQ1) || playType.equals(PlayType_YSQ2) || playType.equals(PlayType_DXDS) || playType.equals(PlayType_YSQ3);
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {
        NumLotBetAreaInfo numLotBetAreaInfo;
        NumLotBetAreaInfo numLotBetAreaInfo2;
        NumLotBetAreaInfo numLotBetAreaInfo3;
        ArrayList<NumLotBetAreaInfo> areas = new ArrayList<>();
        // A String switch throws NullPointerException on a null playType. All seven 胆拖 ids and any
        // unknown id reach default, so the caller gets an empty list.
        switch (playType) {
            case PlayType_R1:
                areas.add(new NumLotBetAreaInfo("至少选择1辆车", "", getBallInfoList()));
                break;
            case PlayType_R2:
                // R2 and ZXQ2 build the same single area with the same hint. Only the id sent and
                // the bonus text differ.
                areas.add(new NumLotBetAreaInfo("至少选择2辆车", "", getBallInfoList()));
                break;
            case PlayType_ZXQ2:
                areas.add(new NumLotBetAreaInfo("至少选择2辆车", "", getBallInfoList()));
                break;
            case PlayType_ZXQ3:
                areas.add(new NumLotBetAreaInfo("至少选择3辆车", "", getBallInfoList()));
                break;
            case PlayType_DXDS:
                // The only play that uses the four shape balls from getDxdsBallInfoList.
                areas.add(new NumLotBetAreaInfo("至少选择3个形态", "", getDxdsBallInfoList()));
                break;
            case PlayType_Q1:
                areas.add(new NumLotBetAreaInfo("猜冠军号码", "", getBallInfoList()));
                break;
            case PlayType_Q2: {
                // Each area calls getBallInfoList separately, so each area owns its own Vector and
                // its own isSelected flags. Picking "03" under 冠军 does not mark "03" under 亚军.
                numLotBetAreaInfo = new NumLotBetAreaInfo("猜冠军号码", "", getBallInfoList());
                numLotBetAreaInfo2 = new NumLotBetAreaInfo("猜亚军号码", "", getBallInfoList());
                areas.add(numLotBetAreaInfo);
                areas.add(numLotBetAreaInfo2);
                break;
            }
            case PlayType_Q3: {
                numLotBetAreaInfo = new NumLotBetAreaInfo("猜冠军号码", "", getBallInfoList());
                NumLotBetAreaInfo numLotBetAreaInfo4 = new NumLotBetAreaInfo("猜亚军号码", "", getBallInfoList());
                numLotBetAreaInfo2 = new NumLotBetAreaInfo("猜季军号码", "", getBallInfoList());
                // Areas are added 冠军, 亚军, 季军. getZstBetAreaTitle relies on this order, so index 2
                // must stay the third-place area.
                areas.add(numLotBetAreaInfo);
                areas.add(numLotBetAreaInfo4);
                areas.add(numLotBetAreaInfo2);
                break;
            }
            case PlayType_YSQ1:
                areas.add(new NumLotBetAreaInfo("至少选择1个颜色", "", getYsBallInfoList()));
                break;
            case PlayType_YSQ2: {
                // Same layout as Q2 but with colour balls. Each area again gets its own fresh list
                // from getYsBallInfoList.
                numLotBetAreaInfo3 = new NumLotBetAreaInfo("猜冠军车颜色", "", getYsBallInfoList());
                numLotBetAreaInfo2 = new NumLotBetAreaInfo("猜亚军车颜色", "", getYsBallInfoList());
                areas.add(numLotBetAreaInfo3);
                areas.add(numLotBetAreaInfo2);
                break;
            }
            case PlayType_YSQ3: {
                numLotBetAreaInfo3 = new NumLotBetAreaInfo("猜冠军车颜色", "", getYsBallInfoList());
                numLotBetAreaInfo2 = new NumLotBetAreaInfo("猜亚军车颜色", "", getYsBallInfoList());
                numLotBetAreaInfo = new NumLotBetAreaInfo("猜季军车颜色", "", getYsBallInfoList());
                // The local names are assigned out of order, but the adds keep the area order 冠军,
                // 亚军, 季军 that getZstBetAreaTitle expects.
                areas.add(numLotBetAreaInfo3);
                areas.add(numLotBetAreaInfo2);
                areas.add(numLotBetAreaInfo);
                break;
            }
            default:
                break;
        }
        return areas;
    }

    /**
     * The three arrays are parallel and the loop is bounded by bottomValues, so all three must keep the
     * same length. Colour i covers numbers 2i+1 and 2i+2. For example, i=0 is 红色, shows 01 and 02,
     * and posts "1". getBackgroundResource uses the same pairs.
     */
    private Vector<NumBetBallInfo> getYsBallInfoList() {
        Vector<NumBetBallInfo> balls = new Vector<>();
        String[] showValues = {"红色", "蓝色", "绿色", "黄色", "银色", "紫色"};
        String[] postValues = {"1", "2", "3", "4", "5", "6"};
        String[] bottomValues = {"01  02", "03  04", "05  06", "07  08", "09  10", "11  12"};
        for (int i = 0; i < bottomValues.length; i++) {
            NumBetBallInfo numBetBallInfo = new NumBetBallInfo();
            numBetBallInfo.showValue = showValues[i];
            numBetBallInfo.botomshowValue = bottomValues[i];
            numBetBallInfo.postValue = postValues[i];
            numBetBallInfo.isSelected = false;
            numBetBallInfo.normalBgRes = NumBetBallInfo.xyscBallNormal;
            numBetBallInfo.selectedBgRes = NumBetBallInfo.xyscBalllCheck;
            numBetBallInfo.normalTextColor = NumBetBallInfo.textColorBlack;
            numBetBallInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            balls.add(numBetBallInfo);
        }
        return balls;
    }

    /**
     * Builds the four shape balls from parallel arrays indexed by i, with bottomValues bounding
     * the loop. Each bottom line lists the numbers in that shape: 01 to 06 are small, 07 to 12 are
     * big, split by odd and even. For example, i=2 shows 大奇, lists "07  09  11" and posts "3".
     */
    private Vector<NumBetBallInfo> getDxdsBallInfoList() {
        Vector<NumBetBallInfo> balls = new Vector<>();
        String[] showValues = {"小奇", "小偶", "大奇", "大偶"};
        String[] postValues = {"1", "2", "3", "4"};
        String[] bottomValues = {"01  03  05", "02  04  06", "07  09  11", "08  10  12"};
        for (int i = 0; i < bottomValues.length; i++) {
            NumBetBallInfo numBetBallInfo = new NumBetBallInfo();
            numBetBallInfo.showValue = showValues[i];
            numBetBallInfo.botomshowValue = bottomValues[i];
            numBetBallInfo.postValue = postValues[i];
            numBetBallInfo.isSelected = false;
            numBetBallInfo.normalBgRes = NumBetBallInfo.xyscBallNormal;
            numBetBallInfo.selectedBgRes = NumBetBallInfo.xyscBalllCheck;
            numBetBallInfo.normalTextColor = NumBetBallInfo.textColorBlack;
            numBetBallInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            balls.add(numBetBallInfo);
        }
        return balls;
    }

    /**
     * Builds one ball per entry of getBallNumArr and reads the icon at the same index, so
     * getBallNumIconArr must have at least as many entries. postValue reuses the padded text, so
     * i=0 shows and posts "01" with icon xysc_01.
     */
    private Vector<NumBetBallInfo> getBallInfoList() {
        Vector<NumBetBallInfo> balls = new Vector<>();
        String[] ballNumArr = getBallNumArr();
        int[] ballNumIconArr = getBallNumIconArr();
        for (int i = 0; i < ballNumArr.length; i++) {
            NumBetBallInfo numBetBallInfo = new NumBetBallInfo();
            numBetBallInfo.showValue = ballNumArr[i];
            numBetBallInfo.botomshowImg = ballNumIconArr[i];
            numBetBallInfo.postValue = numBetBallInfo.showValue;
            numBetBallInfo.isSelected = false;
            numBetBallInfo.normalBgRes = NumBetBallInfo.xyscBallNormal;
            numBetBallInfo.selectedBgRes = NumBetBallInfo.xyscBalllCheck;
            numBetBallInfo.normalTextColor = NumBetBallInfo.textColorBlack;
            numBetBallInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            balls.add(numBetBallInfo);
        }
        return balls;
    }

    private int[] getBallNumIconArr() {
        // Twelve icons in number order. Position i must match the number "0"+(i+1) or (i+1)
        // produced by getBallNumArr.
        return new int[]{R.drawable.xysc_01, R.drawable.xysc_02, R.drawable.xysc_03, R.drawable.xysc_04, R.drawable.xysc_05, R.drawable.xysc_06, R.drawable.xysc_07, R.drawable.xysc_08, R.drawable.xysc_09, R.drawable.xysc_10, R.drawable.xysc_11, R.drawable.xysc_12};
    }

    /**
     * Zero-pads to two digits: i=8 gives "09", and i=9 gives "10" because 10 is not below 10.
     */
    private String[] getBallNumArr() {
        String[] ballNums = new String[12];
        for (int i = 0; i < 12; i++) {
            if (i + 1 < 10) {
                ballNums[i] = "0" + (i + 1);
            } else {
                ballNums[i] = "" + (i + 1);
            }
        }
        return ballNums;
    }

    /**
     * Returns an empty description for every play type.
     */
    @Override
    public String getPlayTypeDesMsg(String playType) {
        return "";
    }

    /**
     * Every message goes through CommonUtils.toColoredHtml with the same colour. 胆拖 ids and
     * unknown ids skip every case and return an empty string.
     */
    @Override
    public String getPlayTypeBounsMsg(String playType) {
        String bounsMsg = "";
        switch (playType) {
            case PlayType_R1:
                bounsMsg = CommonUtils.toColoredHtml("所选车进入前三即中奖，浮动奖金最高34元", "#333333");
                break;
            case PlayType_R2:
                bounsMsg = CommonUtils.toColoredHtml("所选车至少2辆进入前三即中奖，浮动奖金最高589元", "#333333");
                break;
            case PlayType_ZXQ2:
                bounsMsg = CommonUtils.toColoredHtml("猜对冠亚军车即中奖，浮动奖金最高1934元", "#333333");
                break;
            case PlayType_ZXQ3:
                bounsMsg = CommonUtils.toColoredHtml("猜对冠亚季军车即中奖，浮动奖金最高10000元", "#333333");
                break;
            case PlayType_DXDS:
                bounsMsg = CommonUtils.toColoredHtml("猜冠军车的大小奇偶，浮动奖金最高6元", "#333333");
                break;
            case PlayType_Q1:
                bounsMsg = CommonUtils.toColoredHtml("所选车是冠军车即中奖，浮动奖金最高110元", "#333333");
                break;
            case PlayType_Q2:
                bounsMsg = CommonUtils.toColoredHtml("所选车是冠亚军车即中奖，浮动奖金最高3903元", "#333333");
                break;
            case PlayType_Q3:
                bounsMsg = CommonUtils.toColoredHtml("所选车是冠亚季军车即中奖，浮动奖金最高50000元", "#333333");
                break;
            case PlayType_YSQ1:
                bounsMsg = CommonUtils.toColoredHtml("猜对冠军车的颜色即中奖，浮动奖金最高10元", "#333333");
                break;
            case PlayType_YSQ2:
                bounsMsg = CommonUtils.toColoredHtml("猜对冠亚军车的颜色即中奖，浮动奖金最高470元", "#333333");
                break;
            case PlayType_YSQ3:
                bounsMsg = CommonUtils.toColoredHtml("猜对冠亚季军车的颜色即中奖，浮动奖金最高3852元", "#333333");
                break;
            default:
                break;
        }
        return bounsMsg;
    }

    /**
     * Maps the 11 plain play ids to request prefixes that end in "|", for example "4" to "WZ|". 胆拖
     * ids and unknown ids fall through every branch and return an empty string. A null id throws
     * NullPointerException on the first equals.
     */
    public static String getRequestPlayType(String playType) {
        String requestPlayType = "";
        if (playType.equals(PlayType_Q1)) {
            requestPlayType = "QY|";
        } else if (playType.equals(PlayType_Q2)) {
            requestPlayType = "QE|";
        } else if (playType.equals(PlayType_Q3)) {
            requestPlayType = "QS|";
        } else if (playType.equals(PlayType_R1)) {
            requestPlayType = "WZ|";
        } else if (playType.equals(PlayType_R2)) {
            requestPlayType = "SCWZ|";
        } else if (playType.equals(PlayType_YSQ1)) {
            requestPlayType = "YSQY|";
        } else if (playType.equals(PlayType_YSQ2)) {
            requestPlayType = "YSQE|";
        } else if (playType.equals(PlayType_YSQ3)) {
            requestPlayType = "YSQS|";
        } else if (playType.equals(PlayType_ZXQ2)) {
            requestPlayType = "ZXQE|";
        } else if (playType.equals(PlayType_ZXQ3)) {
            requestPlayType = "ZXQS|";
        } else if (playType.equals(PlayType_DXDS)) {
            requestPlayType = "DXJO|";
        }
        return requestPlayType;
    }

    /**
     * Creates a new rounded fill on each call, with its colour taken from getBackgroundResource.
     * Color.parseColor only accepts colour text, so a ball with no listed colour (an empty string)
     * cannot yield a drawable.
     */
    public static GradientDrawable getDrawableByColor(String ball) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(getBackgroundResource(ball)));
        gradientDrawable.setCornerRadius(5.0f);
        return gradientDrawable;
    }

    /**
     * Accepts both unpadded ("1") and zero-padded ("01") forms of the same number and gives them
     * the same colour, in pairs: "01"/"02", "03"/"04" and so on. "?" has its own case. Any other
     * value, including "13", returns an empty string. A null ball throws NullPointerException in
     * the switch.
     */
    private static String getBackgroundResource(String ball) {
        String color = "";
        switch (ball) {
            case "?":
                color = "#cccccc";
                break;
            case "1":
            case "01":
            case "2":
            case "02":
                color = "#c1272d";
                break;
            case "3":
            case "03":
            case "4":
            case "04":
                color = "#5e85db";
                break;
            case "5":
            case "05":
            case "6":
            case "06":
                color = "#6cbe4b";
                break;
            case "7":
            case "07":
            case "8":
            case "08":
                color = "#eac218";
                break;
            case "9":
            case "09":
            case "10":
                color = "#cccccc";
                break;
            case "11":
            case "12":
                color = "#8c5dce";
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * areaIndex is an area index in the order produced by getBetAreaInfoList. Play types other than 2, 3,
     * 6 and 7, and indices past the last area, fall back to 选号.
     */
    public static String getZstBetAreaTitle(String playType, int areaIndex) {
        String title = "选号";
        switch (playType) {
            case PlayType_Q2:
            case PlayType_YSQ2:
                if (areaIndex == 0) {
                    title = "冠军";
                } else if (areaIndex == 1) {
                    title = "亚军";
                }
                break;
            case PlayType_Q3:
            case PlayType_YSQ3:
                if (areaIndex == 0) {
                    title = "冠军";
                } else if (areaIndex == 1) {
                    title = "亚军";
                } else if (areaIndex == 2) {
                    title = "季军";
                }
                break;
            default:
                break;
        }
        return title;
    }
}
