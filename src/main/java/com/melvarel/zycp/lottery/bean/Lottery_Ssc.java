/*
 * Supplies the betting screen with the data for a lottery drawn as five positional digits. Each
 * play has an ID constant and a display-name constant, and the overridden getters turn a play ID
 * into menu entries, pickable ball areas and an HTML hint line. The ID, name and BetItem lists
 * come back in one matching order, so index i of each refers to the same play. getBetAreaInfoList
 * and getPlayTypeDesMsg switch on the play ID and build new ball objects on every call, so
 * selection flags set on one returned list are not shared with another. An ID that no case matches
 * gets an empty list or an empty string.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Extends Lottery and fills in its per-play hooks. The constructor only forwards the lottery ID,
 * so everything else here is fixed tables keyed by the play-ID constants below.
 */
public class Lottery_Ssc extends Lottery {

    /**
     * 玩法类型
     */
    public static final String playTypeName_Yx = "一星直选";
    public static final String playTypeName_Ex = "二星直选";
    public static final String playTypeName_Sx = "三星直选";

    /**
     * Group (组选) plays accept the digits in any order, as their hint texts say (顺序不限). Their
     * prizes and pick areas differ from the positional direct plays above.
     */
    public static final String playTypeName_Exzx = "二星组选";
    public static final String playTypeName_Sxzxs = "三星组三";
    public static final String playTypeName_Sxzxl = "三星组六";

    public static final String playTypeName_Wxtx = "五星通选";
    public static final String playTypeName_Wxzx = "五星直选";

    public static final String playTypeName_Exhz = "二星和值";
    public static final String playTypeName_Exzxhz = "二星组选和值";

    /**
     * These five names and their IDs are not returned by getPlayIdArr, getPlayNameArr or
     * getBetPlayTypeArr. getBetAreaInfoList has no case for them, so they produce an empty area
     * list.
     */
    public static final String playTypeName_SXZX = "三星直选组合";
    public static final String playTypeName_SXHZ = "三星直选和值";
    public static final String playTypeName_SXDT = "三星直选胆拖";
    public static final String playTypeName_SXZXSHZ = "三星组选三和值";
    public static final String playTypeName_SXZXDT = "三星组选胆拖";

    public static final String playTypeName_Dxds = "大小单双";


    /**
     * 玩法ID
     */
    public static final String playType_Yx = "YX";
    /**
     * The switch statements compare IDs by string content, not by identity. An equal string read
     * from elsewhere still matches its case.
     */
    public static final String playType_Ex = "EX";
    public static final String playType_Sx = "SX";

    public static final String playType_Exzx = "EXZX";
    public static final String playType_Sxzxs = "SXZS";
    public static final String playType_Sxzxl = "SXZL";

    public static final String playType_Wxtx = "WXTX";
    public static final String playType_Wxzx = "WX";

    public static final String playType_Exhz = "EXHZ";
    /**
     * EXZXHZ has a case in getBetAreaInfoList and in getPlayTypeDesMsg but does not appear in the
     * three list getters.
     */
    public static final String playType_Exzxhz = "EXZXHZ";

    public static final String playType_SXZX = "SXZX";
    public static final String playType_SXHZ= "SXHZ";
    public static final String playType_SXDT= "SXDT";
    public static final String playType_SXZXSHZ= "SXZXSHZ";
    public static final String playType_SXZXDT = "SXZXDT";

    public static final String playType_Dxds = "DXDS";


    public Lottery_Ssc(String lotteryId) {
        super(lotteryId);
    }

    @Override
    public String[] getPlayIdArr() {
        // The ten IDs are in the same order as the ten names in getPlayNameArr and the ten entries
        // in getBetPlayTypeArr. Reordering one array alone breaks that index-for-index pairing.
        return new String[]{playType_Yx, playType_Ex, playType_Sx, playType_Exzx, playType_Sxzxs, playType_Sxzxl,
                playType_Wxtx, playType_Wxzx, playType_Exhz, playType_Dxds};
    }

    @Override
    public String[] getPlayNameArr() {
        return new String[]{playTypeName_Yx, playTypeName_Ex, playTypeName_Sx, playTypeName_Exzx, playTypeName_Sxzxs, playTypeName_Sxzxl,
                playTypeName_Wxtx, playTypeName_Wxzx, playTypeName_Exhz, playTypeName_Dxds};
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        ArrayList<BetItem> playArr = new ArrayList<>();
        // The third argument is the prize label shown with the play, for example 奖金10元 for the
        // one-digit guess. The same amounts appear in the hint texts of getPlayTypeDesMsg, so a
        // prize change has to be made in both places.
        BetItem betItem_Yx = new BetItem(playType_Yx, playTypeName_Yx, "奖金10元");
        BetItem betItem_Ex = new BetItem(playType_Ex, playTypeName_Ex, "奖金100元");
        BetItem betItem_Sx = new BetItem(playType_Sx, playTypeName_Sx, "奖金1000元");
        BetItem betItem_Exzx = new BetItem(playType_Exzx, playTypeName_Exzx, "奖金50元");
        BetItem betItem_Sxzxs = new BetItem(playType_Sxzxs, playTypeName_Sxzxs, "奖金320元");
        BetItem betItem_Sxzxl = new BetItem(playType_Sxzxl, playTypeName_Sxzxl, "奖金160元");
        BetItem betItem_Wxtx = new BetItem(playType_Wxtx, playTypeName_Wxtx, "奖金20440元");
        BetItem betItem_Wxzx = new BetItem(playType_Wxzx, playTypeName_Wxzx, "奖金10万元");
        BetItem betItem_Exhz = new BetItem(playType_Exhz, playTypeName_Exhz, "奖金100元");
        BetItem betItem_Dxds = new BetItem(playType_Dxds, playTypeName_Dxds, "奖金4元");

        // The entries are added in the same order as the IDs in getPlayIdArr.
        playArr.add(betItem_Yx);
        playArr.add(betItem_Ex);
        playArr.add(betItem_Sx);
        playArr.add(betItem_Exzx);
        playArr.add(betItem_Sxzxs);
        playArr.add(betItem_Sxzxl);
        playArr.add(betItem_Wxtx);
        playArr.add(betItem_Wxzx);
        playArr.add(betItem_Exhz);
        playArr.add(betItem_Dxds);
        return playArr;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo>  getBetAreaInfoList(String playType) {
        ArrayList<NumLotBetAreaInfo>  numLotBetAreaInfoArrayList = new ArrayList<>();
        switch (playType){
            // One-digit play: one area for the units digit, with balls 0 to 9.
            case playType_Yx:
                Vector<NumBetBallInfo> numBetBallInfoVector = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo);
                break;
            // Two-digit direct play: a tens area, then a units area. Each area gets its own set of
            // ten balls, so a pick in one position never marks the same number in the other.
            case playType_Ex:
                Vector<NumBetBallInfo> numBetBallInfoVector_tensBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensBallList = new NumLotBetAreaInfo("十位", "", numBetBallInfoVector_tensBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensBallList);

                Vector<NumBetBallInfo> numBetBallInfoVector_unitsBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_unitsBallList = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector_unitsBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_unitsBallList);
                break;
            // Three-digit direct play: hundreds, tens and units, in that order, each with its own
            // 0–9 set.
            case playType_Sx:
                Vector<NumBetBallInfo> numBetBallInfoVector_hundredsBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_hundredsBallList = new NumLotBetAreaInfo("百位", "", numBetBallInfoVector_hundredsBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_hundredsBallList);

                Vector<NumBetBallInfo> numBetBallInfoVector_tensBallList0 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensBallList0 = new NumLotBetAreaInfo("十位", "", numBetBallInfoVector_tensBallList0);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensBallList0);

                Vector<NumBetBallInfo> numBetBallInfoVector_unitsBallList0 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_unitsBallList0 = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector_unitsBallList0);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_unitsBallList0);
                break;
            // Every group play uses one unordered area of digits 0–9. The minimum picks (2, 2 and
            // 3) exist only in the hint text from getPlayTypeDesMsg and are not checked here.
            case playType_Exzx:
                Vector<NumBetBallInfo> numBetBallInfoVector_chooseBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_chooseBallList = new NumLotBetAreaInfo("选号", "", numBetBallInfoVector_chooseBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_chooseBallList);
                break;
            case playType_Sxzxs:
                Vector<NumBetBallInfo> numBetBallInfoVector_chooseBallList0 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_chooseBallList0 = new NumLotBetAreaInfo("选号", "", numBetBallInfoVector_chooseBallList0);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_chooseBallList0);
                break;
            case playType_Sxzxl:
                Vector<NumBetBallInfo> numBetBallInfoVector_chooseBallList1 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_chooseBallList1 = new NumLotBetAreaInfo("选号", "", numBetBallInfoVector_chooseBallList1);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_chooseBallList1);
                break;
            // The five-digit 通选 and 直选 plays build the same five positional areas. They differ
            // only in ID, prize and hint.
            case playType_Wxtx:
                Vector<NumBetBallInfo> numBetBallInfoVector_tensThousandsBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensThousandsBallList = new NumLotBetAreaInfo("万位", "", numBetBallInfoVector_tensThousandsBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensThousandsBallList);

                Vector<NumBetBallInfo> numBetBallInfoVector_thousandsBallList = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_thousandsBallList = new NumLotBetAreaInfo("千位", "", numBetBallInfoVector_thousandsBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_thousandsBallList);

                Vector<NumBetBallInfo> numBetBallInfoVector_hundredsBallList0 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_hundredsBallList0 = new NumLotBetAreaInfo("百位", "", numBetBallInfoVector_hundredsBallList0);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_hundredsBallList0);

                Vector<NumBetBallInfo> numBetBallInfoVector_tensBallList1 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensBallList1 = new NumLotBetAreaInfo("十位", "", numBetBallInfoVector_tensBallList1);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensBallList1);

                Vector<NumBetBallInfo> numBetBallInfoVector_unitsBallList1 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_unitsBallList1 = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector_unitsBallList1);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_unitsBallList1);
                break;
            case playType_Wxzx:
                Vector<NumBetBallInfo> numBetBallInfoVector_tensThousandsBallList2 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensThousandsBallList2 = new NumLotBetAreaInfo("万位", "", numBetBallInfoVector_tensThousandsBallList2);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensThousandsBallList2);

                Vector<NumBetBallInfo> numBetBallInfoVector_thousandsBallList2 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_thousandsBallList2 = new NumLotBetAreaInfo("千位", "", numBetBallInfoVector_thousandsBallList2);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_thousandsBallList2);

                Vector<NumBetBallInfo> numBetBallInfoVector_hundredsBallList2 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_hundredsBallList2 = new NumLotBetAreaInfo("百位", "", numBetBallInfoVector_hundredsBallList2);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_hundredsBallList2);

                Vector<NumBetBallInfo> numBetBallInfoVector_tensBallList2 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_tensBallList2 = new NumLotBetAreaInfo("十位", "", numBetBallInfoVector_tensBallList2);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_tensBallList2);

                Vector<NumBetBallInfo> numBetBallInfoVector_unitsBallList2 = getRedBallInfoList(10);
                NumLotBetAreaInfo numBetAreaInfo_unitsBallList2 = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector_unitsBallList2);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_unitsBallList2);
                break;
            // Both sum plays share one area of 19 balls, 0 to 18. That range covers every sum of
            // two digits, from 0+0 up to 9+9.
            case playType_Exzxhz:
            case playType_Exhz:
                Vector<NumBetBallInfo> numBetBallInfoVector_hzBallList = getRedBallInfoList(19);
                NumLotBetAreaInfo numBetAreaInfo_hzBallList = new NumLotBetAreaInfo("和值", "", numBetBallInfoVector_hzBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_hzBallList);
                break;
            // Big/small/odd/even play: a tens area and a units area, each holding the four
            // attribute balls from getDXDSBallInfoList.
            case playType_Dxds:
                Vector<NumBetBallInfo> numBetBallInfoVector_dxdsBallList = getDXDSBallInfoList(4);
                NumLotBetAreaInfo numBetAreaInfo_dxdsBallList  = new NumLotBetAreaInfo("十位", "", numBetBallInfoVector_dxdsBallList);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_dxdsBallList);

                Vector<NumBetBallInfo> numBetBallInfoVector_dxdsBallList1 = getDXDSBallInfoList(4);
                NumLotBetAreaInfo numBetAreaInfo_dxdsBallList1  = new NumLotBetAreaInfo("个位", "", numBetBallInfoVector_dxdsBallList1);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_dxdsBallList1);
                break;
        }
        // Empty when the switch matched nothing, for example for the SX... combination plays.
        return numLotBetAreaInfoArrayList;
    }

    /**
     * Builds one ball per attribute label, in the order 大, 小, 单, 双. The balls use the same
     * white/red styling as the digit balls.
     */
    private Vector<NumBetBallInfo> getDXDSBallInfoList(int ballCount) {
        Vector<NumBetBallInfo> redBallList = new Vector<>();
        String[] userArr = {"大", "小", "单", "双"};
        String[] ballNumArr = userArr;
        for (int ballIndex = 0; ballIndex < ballNumArr.length; ++ballIndex) {
            NumBetBallInfo numBetBallInfo = new NumBetBallInfo();
            numBetBallInfo.showValue = ballNumArr[ballIndex];
            // The posted value is the 1-based position of the label, not the label itself. int
            // addition runs before the string concatenation, so 单 at index 2 posts "3" rather than
            // "21".
            numBetBallInfo.postValue = ballIndex + 1 + "";
            numBetBallInfo.isSelected = false;
            // Unselected balls show a white shape with red text; selected ones show a red shape
            // with white text.
            numBetBallInfo.normalBgRes = NumBetBallInfo.whiteBallShape;
            numBetBallInfo.selectedBgRes = NumBetBallInfo.redBallShape;
            numBetBallInfo.normalTextColor = NumBetBallInfo.textColorRed;
            numBetBallInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            redBallList.add(numBetBallInfo);
        }
        return redBallList;
    }

    /**
     * Makes ballCount digit balls whose shown and posted values are the same string. For example,
     * 10 gives "0" to "9" and 19 gives "0" to "18".
     */
    private Vector<NumBetBallInfo> getRedBallInfoList(int ballCount) {
        Vector<NumBetBallInfo> redBallList = new Vector<>();
        String[] ballNumArr = getBallNumArr(ballCount);
        for (int ballIndex = 0; ballIndex < ballNumArr.length; ++ballIndex) {
            NumBetBallInfo numBetBallInfo = new NumBetBallInfo();
            numBetBallInfo.showValue = ballNumArr[ballIndex];
            numBetBallInfo.postValue = numBetBallInfo.showValue;
            numBetBallInfo.isSelected = false;
            numBetBallInfo.normalBgRes = NumBetBallInfo.whiteBallShape;
            numBetBallInfo.selectedBgRes = NumBetBallInfo.redBallShape;
            numBetBallInfo.normalTextColor = NumBetBallInfo.textColorRed;
            numBetBallInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            redBallList.add(numBetBallInfo);
        }
        return redBallList;
    }


    /**
     * Labels start at zero and have no padding: index i becomes the string form of i. So 10 yields
     * "0" through "9", unlike the zero-padded, 1-based labels of the Ssq helper.
     */
    private String[] getBallNumArr(int ballCount) {
        String[] ballNumArr = new String[ballCount];
        for (int ballIndex = 0; ballIndex < ballCount; ++ballIndex) {
            if (ballIndex < ballCount) {
                ballNumArr[ballIndex] = ballIndex + "";
            }
        }
        return ballNumArr;
    }


    /**
     * Returns an HTML fragment for the play's hint line. It is built by joining
     * CommonUtils.toColoredHtml runs: grey (#999999) for instructions and red (#d91d1e) for counts
     * and prize amounts. IDs that no case matches return the empty string.
     */
    @Override
    public String getPlayTypeDesMsg(String playTypeId) {
        String desMsg = "";
        switch (playTypeId){
            case playType_Yx:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号最后1位即中", "#999999") +
                        CommonUtils.toColoredHtml("10元", "#d91d1e");
                break;
            case playType_Ex:
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("按位猜对开奖号后2位即中", "#999999")+
                        CommonUtils.toColoredHtml("100元", "#d91d1e");
                break;
            case playType_Sx:
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("按位猜对开奖号后3位即中", "#999999")+
                        CommonUtils.toColoredHtml("1000元", "#d91d1e");
                break;
            case playType_Exzx:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("2个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号后2位(顺序不限,不含对子)即中", "#999999")+
                        CommonUtils.toColoredHtml("50元", "#d91d1e");
                break;
            case playType_Sxzxs:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("2个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号后3位且任意2号为同号(顺序不限)即中", "#999999")+
                        CommonUtils.toColoredHtml("320元", "#d91d1e");
                break;
            case playType_Sxzxl:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("3个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号后3位(顺序不限)即中", "#999999")+
                        CommonUtils.toColoredHtml("160元", "#d91d1e");
                break;
            // Only this five-digit hint gives a prize range (20~20440元); the others quote a single
            // amount.
            case playType_Wxtx:
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("按位猜对开奖号可中", "#999999")+
                        CommonUtils.toColoredHtml("20~20440元", "#d91d1e");
                break;
            case playType_Wxzx:
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("按位猜对全部开奖号即中", "#999999")+
                        CommonUtils.toColoredHtml("10万元", "#d91d1e");
                break;
            // The group-sum hint quotes two prizes: 50元 normally and 100元 when the two digits are
            // a pair (对子).
            case playType_Exzxhz:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号后2位之和即中", "#999999")+
                        CommonUtils.toColoredHtml("50元", "#d91d1e")+
                        CommonUtils.toColoredHtml("(对子号即中", "#999999")+
                        CommonUtils.toColoredHtml("100元", "#d91d1e")+
                        CommonUtils.toColoredHtml(")", "#999999");
                break;
            case playType_Exhz:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#d91d1e") +
                        CommonUtils.toColoredHtml("号码,", "#999999") +
                        CommonUtils.toColoredHtml("猜对开奖号后2位之和即中", "#999999")+
                        CommonUtils.toColoredHtml("100元", "#d91d1e");
                break;
            // Asks for one attribute per position, matching the two areas that getBetAreaInfoList
            // builds for this play.
            case playType_Dxds:
                desMsg = CommonUtils.toColoredHtml("每位各选择", "#999999") +
                        CommonUtils.toColoredHtml("1种", "#d91d1e") +
                        CommonUtils.toColoredHtml("属性,", "#999999") +
                        CommonUtils.toColoredHtml("按位猜对开奖号后2位的属性即中", "#999999")+
                        CommonUtils.toColoredHtml("4元", "#d91d1e");
                break;
        }
        return desMsg;
    }

    @Override
    public String getPlayTypeBounsMsg(String playTypeId) {
        String bounsMsg = "";
        switch (playTypeId){
            case playType_Exzx:
                break;

        }
        return bounsMsg;
    }
}
