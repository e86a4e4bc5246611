/*
 * Builds the play-type catalogue and the number-picking layout for a lottery drawing three
 * numbers, each from 1 to 6, so sums run from 3 to 18. Eight play types are exposed through
 * parallel id and name arrays, and getBetPlayTypeArr pairs the same eight with a prize caption and
 * an image. For a chosen play id, getBetAreaInfoList assembles one or two selection areas, each a
 * Vector of freshly built, unselected NumBetBallInfo entries from a private helper. On each entry,
 * showValue is the text displayed and postValue is the value a pick carries.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 快三
 */
public class Lottery_K3 extends Lottery {
    /**
     * These ids are static final literals because switch statements on String need compile-time
     * constant case labels, which these are.
     */
    public static final String PlayType_Hz = "1";
    public static final String PlayType_3TTx = "2";
    public static final String PlayType_3TDx = "3";
    public static final String PlayType_3Bt = "4";
    public static final String PlayType_3Lt = "5";
    public static final String PlayType_2Tf = "6";
    public static final String PlayType_2Td = "7";
    public static final String PlayType_2Btd = "8";
    public static final String PlayType_3Bt_DAN = "9";
    public static final String PlayType_2Bt_DAN = "10";

    public static final String PlayTypeName_Hz = "和值";
    public static final String PlayTypeName_3TTx = "三同号通选";
    public static final String PlayTypeName_3TDx = "三同号单选";
    public static final String PlayTypeName_3Bt = "三不同号";
    public static final String PlayTypeName_3Bt_DAN = "三不同号胆拖";
    public static final String PlayTypeName_3Lt = "三连号通选";
    public static final String PlayTypeName_2Tf = "二同号复选";
    public static final String PlayTypeName_2Td = "二同号单选";
    public static final String PlayTypeName_2Btd = "二不同号";
    public static final String PlayTypeName_2Bt_DAN = "二不同号胆拖 ";

    public Lottery_K3(String lotteryId) {
        super(lotteryId);
    }

    /**
     * Lists eight ids in this order; getPlayNameArr must list the matching names at the same
     * positions.
     */
    @Override
    public String[] getPlayIdArr() {
        return new String[]{PlayType_Hz, PlayType_3TTx, PlayType_3TDx, PlayType_3Bt, PlayType_3Lt, PlayType_2Tf, PlayType_2Td, PlayType_2Btd};
    }

    @Override
    public String[] getPlayNameArr() {
        return new String[]{PlayTypeName_Hz, PlayTypeName_3TTx, PlayTypeName_3TDx, PlayTypeName_3Bt, PlayTypeName_3Lt, PlayTypeName_2Tf, PlayTypeName_2Td, PlayTypeName_2Btd};
    }

    /**
     * Builds a new list on each call, with one BetItem per play type in the same order as
     * getPlayIdArr. Each item carries a prize caption and a drawable resource id. PlayType_3TTx
     * and PlayType_3TDx share one image.
     */
    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        ArrayList<BetItem> itemList = new ArrayList<BetItem>();
        itemList.add(new BetItem(PlayType_Hz, PlayTypeName_Hz, "奖金9-240元", R.drawable.k3_same1_image));
        itemList.add(new BetItem(PlayType_3TTx, PlayTypeName_3TTx, "奖金40元", R.drawable.k3_same2_image));
        itemList.add(new BetItem(PlayType_3TDx, PlayTypeName_3TDx, "奖金240元", R.drawable.k3_same2_image));
        itemList.add(new BetItem(PlayType_3Bt, PlayTypeName_3Bt, "奖金40元", R.drawable.k3_same6_image));
        itemList.add(new BetItem(PlayType_3Lt, PlayTypeName_3Lt, "奖金10元", R.drawable.k3_same7_image));
        itemList.add(new BetItem(PlayType_2Tf, PlayTypeName_2Tf, "奖金15元", R.drawable.k3_same5_image));
        itemList.add(new BetItem(PlayType_2Td, PlayTypeName_2Td, "奖金80元", R.drawable.k3_same4_image));
        itemList.add(new BetItem(PlayType_2Btd, PlayTypeName_2Btd, "奖金8元", R.drawable.k3_same8_image));
        return itemList;
    }

    /**
     * Returns an empty list for an id that no case matches. A null id throws NullPointerException,
     * because switching on a String dereferences it. Areas are added in display order, so for
     * PlayType_Hz the sum balls come first and the quick-pick area second.
     */
    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playTypeId) {
        ArrayList<NumLotBetAreaInfo> numLotBetAreaInfoList = new ArrayList<NumLotBetAreaInfo>();
        switch (playTypeId) {
            case PlayType_Hz:
                Vector<NumBetBallInfo> Hz_BallInfoList = getHzBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜开奖号码相加的和", "", Hz_BallInfoList));
                Vector<NumBetBallInfo> Hz_DxdsBallInfoList = getHzDxdsBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("快速选号", "", Hz_DxdsBallInfoList));
                break;

            case PlayType_3TTx:
                // 号码小球
                Vector<NumBetBallInfo> ThTxBallInfoList = get3ThtxBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜豹子号（3个号相同）", "", ThTxBallInfoList));
                break;
            case PlayType_3TDx:
                // 号码小球
                Vector<NumBetBallInfo> ThTDXBallInfoList = get3ThBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜豹子号(3个号相同)", "", ThTDXBallInfoList));
                break;
            case PlayType_3Bt:
                // 号码小球
                Vector<NumBetBallInfo> ThBtBallInfoList = getBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜3个不同号码", "", ThBtBallInfoList));
                break;

            case PlayType_3Lt:
                // 号码小球
                Vector<NumBetBallInfo> ThLtBallInfoList = get3lhBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜顺子号", "", ThLtBallInfoList));
                break;
            case PlayType_2Tf:
                // 号码小球
                Vector<NumBetBallInfo> THTfBallInfoList = get2ThfxBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("猜对子号", "", THTfBallInfoList));
                break;

            // Builds two areas: the pair digits first, then the single digits 1 to 6. Both areas
            // use postValue "1" to "6", so only the area's position tells a pair pick from a
            // single pick.
            case PlayType_2Td:
                Vector<NumBetBallInfo> THTdSameBallInfoList = get2thBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("同号", "", THTdSameBallInfoList));
                Vector<NumBetBallInfo> THTdBtBallInfoList = getBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("不同号", "", THTdBtBallInfoList));
                break;

            case PlayType_2Btd:
                // 号码小球
                Vector<NumBetBallInfo> THBtdBallInfoList = getBallInfoList();
                numLotBetAreaInfoList.add(new NumLotBetAreaInfo("选2个不同号码", "", THBtdBallInfoList));
                break;
        }
        return numLotBetAreaInfoList;
    }



    /**
     * Builds sixteen sums, 3 to 18, each paired by index with a prize label. The label array is
     * symmetric: index 0 (sum 3) and index 15 (sum 18) carry the same largest label. Both arrays
     * must keep sixteen entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private Vector<NumBetBallInfo> getHzBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();

        String[] showValues = {"3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18"};
        String[] button_Showvalues = {"奖金240", "奖金80", "奖金40", "奖金25", "奖金16", "奖金12", "奖金10", "奖金9", "奖金9", "奖金10", "奖金12", "奖金16", "奖金25", "奖金40", "奖金80", "奖金240"};


        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.botomshowValue = button_Showvalues[i];
            // Sums below 10 are zero-padded to two characters for postValue, so "3" becomes "03"
            // while "10" stays "10". Integer.valueOf parses the display text here, so showValues
            // must stay numeric.
            if (Integer.valueOf(betballInfo.showValue) < 10) {
                betballInfo.postValue = "0" + betballInfo.showValue;
            } else {
                betballInfo.postValue = "" + betballInfo.showValue;
            }
            // Every helper sets the same unselected state, backgrounds and text colours, so all K3
            // areas look alike.
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Builds four quick-pick entries whose postValue is the display text itself. No bottom label
     * is set on them.
     */
    private Vector<NumBetBallInfo> getHzDxdsBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();
        String[] showValues = {"大", "小", "单", "双"};
        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.postValue = showValues[i];
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Builds six triples whose postValue is the index plus one, so "111" posts "1" and "666" posts
     * "6". Every bottom label carries the same prize.
     */
    private Vector<NumBetBallInfo> get3ThBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();

        String[] showValues = {"111", "222", "333", "444", "555", "666"};
        String[] bouns = {"奖金240", "奖金240", "奖金240", "奖金240", "奖金240", "奖金240"};
        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.botomshowValue = bouns[i];
            betballInfo.postValue = "" + (i + 1);
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Builds a single entry that stands for the whole play. Its postValue is the fixed "999"
     * rather than a number, and get3lhBallInfoList uses the same value.
     */
    private Vector<NumBetBallInfo> get3ThtxBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();

        NumBetBallInfo betballInfo = new NumBetBallInfo();
        betballInfo.showValue = "三同号通选";
        betballInfo.botomshowValue = "任意一个豹子开出即中40元";
        betballInfo.postValue = "999";
        betballInfo.isSelected = false;
        betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
        betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
        betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
        betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
        ballInfoList.add(betballInfo);
        return ballInfoList;
    }

    /**
     * Builds a single entry with postValue "999", the same shape as get3ThtxBallInfoList. Its
     * bottom caption lists the four winning runs.
     */
    private Vector<NumBetBallInfo> get3lhBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();
        NumBetBallInfo betballInfo = new NumBetBallInfo();
        betballInfo.showValue = "三连号通选";
        betballInfo.botomshowValue = "123,234,345,456任意连号开出，即中奖10元";
        betballInfo.postValue = "999";
        betballInfo.isSelected = false;
        betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
        betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
        betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
        betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
        ballInfoList.add(betballInfo);
        return ballInfoList;
    }

    /**
     * As in get3ThBallInfoList, postValue is the index plus one, so "11*" posts "1". The bottom
     * labels are all empty strings.
     */
    private Vector<NumBetBallInfo> get2ThfxBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();

        String[] showValues = {"11*", "22*", "33*", "44*", "55*", "66*"};
        String[] bouns = {"", "", "", "", "", ""};
        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.botomshowValue = bouns[i];
            betballInfo.postValue = "" + (i + 1);
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Builds pair digits "11" to "66" with postValue set to the index plus one and no bottom
     * label. They form the first area of PlayType_2Td.
     */
    private Vector<NumBetBallInfo> get2thBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();
        String[] showValues = {"11", "22", "33", "44", "55", "66"};
        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.postValue = "" + (i + 1);
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Builds plain digits 1 to 6 whose postValue equals the display text. PlayType_3Bt,
     * PlayType_2Btd and the second area of PlayType_2Td all use it. Each call builds new objects,
     * so selection state is never shared between areas.
     */
    private Vector<NumBetBallInfo> getBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<NumBetBallInfo>();

        String[] showValues = {"1", "2", "3", "4", "5", "6"};

        for (int i = 0, n = showValues.length; i < n; i++) {
            NumBetBallInfo betballInfo = new NumBetBallInfo();
            betballInfo.showValue = showValues[i];
            betballInfo.postValue = betballInfo.showValue;
            betballInfo.isSelected = false;
            betballInfo.normalBgRes = NumBetBallInfo.k3BallNormal;
            betballInfo.selectedBgRes = NumBetBallInfo.k3BalllCheck;
            betballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            betballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(betballInfo);
        }
        return ballInfoList;
    }

    /**
     * Returns the empty string for every play id.
     */
    @Override
    public String getPlayTypeDesMsg(String playTypeId) {
        return "";
    }

    /**
     * Only PlayType_2Tf, PlayType_2Td, PlayType_2Btd and PlayType_3Bt get a message, passed
     * through CommonUtils.toColoredHtml with colour #333333. Any other id returns the empty
     * string, and a null id throws NullPointerException.
     */
    @Override
    public String getPlayTypeBounsMsg(String playTypeId) {
        String text = "";
        switch (playTypeId) {
            case PlayType_2Tf:
                text = CommonUtils.toColoredHtml("猜中开奖中的2个相同号码，即中奖15元", "#333333");
                break;

            case PlayType_2Td:
                text = CommonUtils.toColoredHtml("猜同号和不同号的组合，奖金80元", "#333333");
                break;

            case PlayType_2Btd:
                text = CommonUtils.toColoredHtml("猜中开奖的任意2位，即中8元", "#333333");
                break;

            case PlayType_3Bt:
                text = CommonUtils.toColoredHtml("与开奖号码相同即中奖40元", "#333333");
                break;
        }
        return text;
    }

    /**
     * Returns true only for PlayType_2Tf and PlayType_3Lt. It calls equals on the argument, so a
     * null id throws NullPointerException.
     */
    public static boolean getIsJiXian(String playTypeId) {
        if (playTypeId.equals(PlayType_2Tf) || playTypeId.equals(PlayType_3Lt)) {
            return true;
        } else {
            return false;
        }
    }
}
