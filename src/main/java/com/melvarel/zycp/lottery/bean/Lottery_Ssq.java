/*
 * Supplies the betting screen with the data for a red-and-blue ball lottery: three play IDs with
 * display names, ball areas for the normal and 胆拖 plays, and a hint for the normal play. Red areas
 * hold balls 01 to 33 and blue areas hold 01 to 16. Both are built new on each call with
 * zero-padded labels that also serve as the posted values. The normal play gets two untitled areas
 * (red, then blue). 胆拖 gets three titled areas, whose coloured headers and pick limits are built
 * inline with CommonUtils.toColoredHtml.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

public class Lottery_Ssq extends Lottery {

    /**
     * 玩法类型
     */
    public static final String playTypeName_PT = "普通玩法";
    public static final String playTypeName_DAN = "胆拖玩法";
    public static final String playTypeName_DSSC = "单式上传";

    /**
     * 玩法ID
     */
    public static final String playType_PT = "1";
    /**
     * The IDs are numeric strings that do not follow listing order: 单式上传 is "2" but comes first in
     * getPlayIdArr.
     */
    public static final String playType_DAN = "3";
    public static final String playType_DSSC = "2";


    public Lottery_Ssq(String lotteryId) {
        super(lotteryId);
    }

    @Override
    public String[] getPlayIdArr() {
        // Lists 单式上传, then 普通, then 胆拖, matching getPlayNameArr index for index.
        return new String[]{playType_DSSC,playType_PT,playType_DAN};
    }

    @Override
    public String[] getPlayNameArr() {
        return new String[]{playTypeName_DSSC,playTypeName_PT, playTypeName_DAN};
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {

        // Builds menu entries for the normal and 胆拖 plays only, with no prize label.
        ArrayList<BetItem> playArr = new ArrayList<>();
        BetItem betItem_PT = new BetItem(playType_PT, playTypeName_PT);
        BetItem betItem_DAN = new BetItem(playType_DAN, playTypeName_DAN);

        playArr.add(betItem_PT);
        playArr.add(betItem_DAN);
        return playArr;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo>  getBetAreaInfoList(String playType) {
        ArrayList<NumLotBetAreaInfo>  numLotBetAreaInfoArrayList = new ArrayList<>();
        // 单式上传 has no case here and gets the empty list.
        switch (playType){
            case playType_PT:
                Vector<NumBetBallInfo> numBetBallInfoVector = getRedBallInfoList();
                NumLotBetAreaInfo numBetAreaInfo = new NumLotBetAreaInfo("", "", numBetBallInfoVector);

                Vector<NumBetBallInfo> numBetBallInfoVector_blue_only = getBlueBallInfoList();
                NumLotBetAreaInfo numBetAreaInfo_blue = new NumLotBetAreaInfo("", "", numBetBallInfoVector_blue_only);

                numLotBetAreaInfoArrayList.add(numBetAreaInfo);
                numLotBetAreaInfoArrayList.add(numBetAreaInfo_blue);

                break;
            case playType_DAN:
                // 胆 area: a red title and a hint allowing at least 1 and at most 4 picks. These
                // limits are text only and are not checked here.
                String InfoTitle_red_sureBall = CommonUtils.toColoredHtml("红球胆码", "#bc2238");
                String InfoMsg_red_sureBall = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个，", "#bc2238") +
                        CommonUtils.toColoredHtml("最多", "#999999")+
                        CommonUtils.toColoredHtml("4个", "#bc2238");
                Vector<NumBetBallInfo> numLotBetAreaInfoVector_red_sureBall = getRedBallInfoList();
                NumLotBetAreaInfo numLotBetAreaInfo_red_sureBall = new NumLotBetAreaInfo(InfoTitle_red_sureBall, InfoMsg_red_sureBall, numLotBetAreaInfoVector_red_sureBall);


                String InfoTitle_red_NonesureBall = CommonUtils.toColoredHtml("红球拖码", "#bc2238");
                String InfoMsg_red_NonesureBall = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("2个", "#bc2238");
                // The 拖 area has its own separate 33-ball red set, so choosing a number as 胆 does
                // not mark it in this area.
                Vector<NumBetBallInfo> numLotBetAreaInfoVector_red_NonesureBall = getRedBallInfoList();
                NumLotBetAreaInfo numLotBetAreaInfo_red_NonesureBall = new NumLotBetAreaInfo(InfoTitle_red_NonesureBall, InfoMsg_red_NonesureBall, numLotBetAreaInfoVector_red_NonesureBall);


                String InfoTitle_blue = CommonUtils.toColoredHtml("蓝球选号", "#1D7FE4");
                String InfoMsg_blue = CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("1个", "#1D7FE4");
                Vector<NumBetBallInfo> numLotBetAreaInfoVector_blue = getBlueBallInfoList();
                NumLotBetAreaInfo numLotBetAreaInfo_blue = new NumLotBetAreaInfo(InfoTitle_blue, InfoMsg_blue, numLotBetAreaInfoVector_blue);


                // The areas are added in the order 胆, 拖, blue.
                numLotBetAreaInfoArrayList.add(numLotBetAreaInfo_red_sureBall);
                numLotBetAreaInfoArrayList.add(numLotBetAreaInfo_red_NonesureBall);
                numLotBetAreaInfoArrayList.add(numLotBetAreaInfo_blue);
                break;
        }

        return numLotBetAreaInfoArrayList;
    }

    /**
     * Red balls are white when unselected and red when selected; the red text turns white on
     * selection.
     */
    private Vector<NumBetBallInfo> getRedBallInfoList() {
        Vector<NumBetBallInfo> ballList = new Vector<NumBetBallInfo>();
        String[] ballNumArr = getBallNumArr(33);
        for (int ballIndex = 0; ballIndex < ballNumArr.length; ballIndex++) {
            NumBetBallInfo redBallInfo = new NumBetBallInfo();
            redBallInfo.showValue = ballNumArr[ballIndex];
            redBallInfo.postValue = redBallInfo.showValue;
            redBallInfo.isSelected = false;
            redBallInfo.normalBgRes = NumBetBallInfo.whiteBallShape;
            redBallInfo.selectedBgRes=NumBetBallInfo.redBallShape;
            redBallInfo.normalTextColor=NumBetBallInfo.textColorRed;
            redBallInfo.selectedTextColor=NumBetBallInfo.textColorWhile;
            ballList.add(redBallInfo);
        }
        return ballList;
    }

    private Vector<NumBetBallInfo> getBlueBallInfoList() {
        Vector<NumBetBallInfo> ballList = new Vector<NumBetBallInfo>();
        String[] ballNumArr = getBallNumArr(16);
        for (int ballIndex = 0; ballIndex < ballNumArr.length; ballIndex++) {
            NumBetBallInfo blueBallInfo = new NumBetBallInfo();
            blueBallInfo.showValue = ballNumArr[ballIndex];
            blueBallInfo.postValue = blueBallInfo.showValue;
            blueBallInfo.isSelected = false;
            blueBallInfo.normalBgRes = NumBetBallInfo.whiteBallShape;
            // Blue balls share the white unselected shape but use a blue selected shape and blue
            // text.
            blueBallInfo.selectedBgRes=NumBetBallInfo.blueBallShape;
            blueBallInfo.normalTextColor=NumBetBallInfo.textColorBlue;
            blueBallInfo.selectedTextColor=NumBetBallInfo.textColorWhile;
            ballList.add(blueBallInfo);
        }
        return ballList;
    }

    /**
     * Numbers are 1-based and padded to two characters. Index 0 gives "01", index 8 gives "09" and
     * index 9 gives "10", so 33 yields "01" to "33".
     */
    private String[] getBallNumArr(int ballCount) {
        String[] ballNumArr = new String[ballCount];
        for (int ballIndex = 0; ballIndex < ballCount; ballIndex++) {
            if (ballIndex+1 < 10) {
                ballNumArr[ballIndex] = "0" + (ballIndex+1);
            } else {
                ballNumArr[ballIndex] = (ballIndex+1) + "";
            }
        }
        return ballNumArr;
    }

    /**
     * Only the normal play has a hint: grey text, with the 6 red balls shown in red and the 1 blue
     * ball in blue. Every other ID returns "".
     */
    @Override
    public String getPlayTypeDesMsg(String playTypeId) {
        String desMsg = "";
        switch (playTypeId){
            case playType_PT:
                desMsg =
                        CommonUtils.toColoredHtml("至少选择", "#999999") +
                        CommonUtils.toColoredHtml("6个红球", "#D91D1E") +
                        CommonUtils.toColoredHtml("，", "#999999") +
                        CommonUtils.toColoredHtml("1个蓝球", "#1D7FE4");
                break;
        }
        return desMsg;
    }

    @Override
    public String getPlayTypeBounsMsg(String playTypeId) {
        // Passes straight through to the Lottery version of this method.
        return super.getPlayTypeBounsMsg(playTypeId);
    }
}
