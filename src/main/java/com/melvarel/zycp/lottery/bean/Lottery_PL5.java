/*
 * Describes a five-position digit lottery with one play type: an id and name pair, five positional
 * ball areas and coloured rule and prize texts. getBetAreaInfoList builds each area from
 * getRedBallInfoList, which turns getBallNumArr's digit strings into unselected balls. Nothing is
 * kept between calls.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

public class Lottery_PL5 extends Lottery {

    /**
     * The only play type; getPlayIdArr, getPlayNameArr and getBetPlayTypeArr each return exactly
     * this one entry.
     */
    public final static String PlayType_PT = "1";
    public final static String PlayTypeName_PT = "普通玩法";


    public Lottery_PL5(String lotCode) {
        super(lotCode);
    }

    @Override
    public String[] getPlayIdArr() {
        String[] ids = new String[]{PlayType_PT};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] names = new String[]{PlayTypeName_PT};
        return names;
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        ArrayList<BetItem> playIdList = new ArrayList<BetItem>();
        playIdList.add(new BetItem(PlayType_PT, PlayTypeName_PT));
        return playIdList;
    }

    /**
     * Ignores playType and always returns the same five areas, each with ten balls "0" to "9" and
     * an empty hint text.
     */
    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {

        ArrayList<NumLotBetAreaInfo> betAreaInfoList = new ArrayList<NumLotBetAreaInfo>();
        Vector<NumBetBallInfo> balls;

        // A new call per position keeps each area's ball objects and their isSelected flags
        // separate from the other positions.
        balls = getRedBallInfoList(10);
        NumLotBetAreaInfo betWanWei = new NumLotBetAreaInfo("万\n位", "", balls);

        balls = getRedBallInfoList(10);
        NumLotBetAreaInfo betQianWei = new NumLotBetAreaInfo("千\n位", "", balls);

        balls = getRedBallInfoList(10);
        NumLotBetAreaInfo betBaiWei = new NumLotBetAreaInfo("百\n位", "", balls);


        balls = getRedBallInfoList(10);
        NumLotBetAreaInfo betShiWei = new NumLotBetAreaInfo("十\n位", "", balls);


        balls = getRedBallInfoList(10);
        NumLotBetAreaInfo betGeWei = new NumLotBetAreaInfo("个\n位", "", balls);

        // Areas go from ten-thousands down to units, so list index 0 is the leftmost digit.
        betAreaInfoList.add(betWanWei);
        betAreaInfoList.add(betQianWei);
        betAreaInfoList.add(betBaiWei);
        betAreaInfoList.add(betShiWei);
        betAreaInfoList.add(betGeWei);

        return betAreaInfoList;
    }


    /**
     * For example maxNum 10 yields unselected balls "0" to "9", whose posted value equals the
     * shown digit.
     */
    private Vector<NumBetBallInfo> getRedBallInfoList(int maxNum) {
        Vector<NumBetBallInfo> ballList = new Vector<NumBetBallInfo>();

        String[] ballNumArr = getBallNumArr(maxNum);
        NumBetBallInfo ballInfo;
        for (int i = 0; i < ballNumArr.length; i++) {
            ballInfo = new NumBetBallInfo();
            ballInfo.showValue = ballNumArr[i];
            ballInfo.postValue = ballInfo.showValue;
            ballInfo.isSelected = false;
            ballInfo.normalBgRes = NumBetBallInfo.whiteBallShape;
            ballInfo.selectedBgRes = NumBetBallInfo.redBallShape;
            ballInfo.normalTextColor = NumBetBallInfo.textColorRed;
            ballInfo.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballList.add(ballInfo);
        }
        return ballList;
    }

    /**
     * Produces "0" up to maxLen-1, e.g. maxLen 10 gives "0" to "9"; a negative maxLen throws
     * NegativeArraySizeException.
     */
    private String[] getBallNumArr(int maxLen) {
        String[] arr = new String[maxLen];
        for (int j = 0; j < maxLen; j++) {
            if (j < maxLen) {
                arr[j] = j + "";
            }
        }
        return arr;
    }


    @Override
    public String getPlayTypeDesMsg(String playType) {

        String des = "";
        // A null playType throws NullPointerException; any id other than PlayType_PT returns the
        // empty string.
        switch (playType) {
            case PlayType_PT: {
                String score1 = "每位至少选择";
                String score2 = "1个";
                String score3 = "号码";
                des = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e")
                        + CommonUtils.toColoredHtml(score3, "#999999");
                break;
            }
        }
        return des;
    }

    @Override
    public String getPlayTypeBounsMsg(String playType) {

        // The grey rule text is followed by a red fixed prize literal; unknown ids give an empty
        // string.
        String bouns = "";
        switch (playType) {
            case PlayType_PT: {
                String score1 = "与开奖号码按位相同即中";
                String score2 = "100000元";
                bouns = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e");
                break;
            }
        }
        return bouns;
    }
}
