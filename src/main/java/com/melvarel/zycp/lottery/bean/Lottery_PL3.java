/*
 * Describes a three-position digit lottery to the betting screen: five play-type ids with matching
 * display names, the ball areas to pick from for each play type, and coloured rule and prize
 * texts. getBetAreaInfoList builds its areas through getRedBallInfoList, which turns the digit
 * strings from getBallNumArr into unselected ball objects. The message methods switch on the same
 * id constants. No state is kept between calls, and every method builds new arrays, lists and ball
 * objects each time.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

public class Lottery_PL3 extends Lottery {

    /**
     * The ids are matched by string switch cases in the methods below, so each value must stay
     * distinct; the array getters and every switch reference these constants rather than literals.
     */
    public final static String playType_Zx = "1";
    public final static String playType_Zu6 = "2";
    public final static String playType_Zu3 = "3";
    public final static String playType_ZxHz = "4";
    public final static String playType_DSSC = "5";

    /**
     * Each name pairs with the id constant of the same suffix, and getPlayIdArr and getPlayNameArr
     * keep that pairing by array position.
     */
    public final static String playTypeName_Zx = "直选";
    public final static String playTypeName_Zu6 = "组六";
    public final static String playTypeName_Zu3 = "组三复式";
    public final static String playTypeName_ZxHz = "直选和值";
    public final static String playTypeName_DSSC = "单式上传";


    public Lottery_PL3(String lotCode) {
        super(lotCode);
    }

    @Override
    public String[] getPlayIdArr() {
        // Index i here must hold the id whose name sits at index i in getPlayNameArr, since
        // callers can pair the two arrays only by position; a fresh array per call keeps one
        // caller's edits from reaching another.
        String[] ids = new String[]{playType_Zx, playType_Zu6, playType_Zu3, playType_ZxHz, playType_DSSC};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] names = new String[]{playTypeName_Zx, playTypeName_Zu6, playTypeName_Zu3, playTypeName_ZxHz, playTypeName_DSSC};
        return names;
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        // Lists the selectable bet types in display order, which differs from getPlayIdArr; it
        // holds four entries, and these four are the ids that get areas and messages below.
        ArrayList<BetItem> playIdList = new ArrayList<BetItem>();
        playIdList.add(new BetItem(playType_Zx, playTypeName_Zx));
        playIdList.add(new BetItem(playType_ZxHz, playTypeName_ZxHz));
        playIdList.add(new BetItem(playType_Zu3, playTypeName_Zu3));
        playIdList.add(new BetItem(playType_Zu6, playTypeName_Zu6));

        return playIdList;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {

        ArrayList<NumLotBetAreaInfo> betAreaInfoList = new ArrayList<NumLotBetAreaInfo>();
        // A switch on a String throws NullPointerException when playType is null; an id with no
        // case, such as playType_DSSC, leaves the list empty.
        switch (playType) {
            case playType_Zx: {
                String title = CommonUtils.toColoredHtml("百位", "#bc2238");
                String fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                // Each position makes its own getRedBallInfoList call so its ten ball objects are
                // distinct; since isSelected lives on each ball, sharing one Vector would make a
                // pick in one position show in the others.
                Vector<NumBetBallInfo> balls = getRedBallInfoList(10);
                NumLotBetAreaInfo betBaiWei = new NumLotBetAreaInfo("百\n位", fawDesc, balls);


                title = CommonUtils.toColoredHtml("十位", "#bc2238");
                fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                balls = getRedBallInfoList(10);
                NumLotBetAreaInfo betShiWei = new NumLotBetAreaInfo("十\n位", fawDesc, balls);

                title = CommonUtils.toColoredHtml("个位", "#bc2238");
                fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                balls = getRedBallInfoList(10);
                NumLotBetAreaInfo betGeWei = new NumLotBetAreaInfo("个\n位", fawDesc, balls);


                // Areas are added hundreds, tens, then units, so list index 0 is the leftmost
                // digit of the bet.
                betAreaInfoList.add(betBaiWei);
                betAreaInfoList.add(betShiWei);
                betAreaInfoList.add(betGeWei);


                break;
            }

            case playType_ZxHz: {
                String title = CommonUtils.toColoredHtml("直选和值", "#bc2238");
                String fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                // 28 balls give values "0" through "27", which spans every sum of three digits
                // from 0 to 9 (0+0+0 up to 9+9+9).
                Vector<NumBetBallInfo> balls = getRedBallInfoList(28);

                NumLotBetAreaInfo areaInfo;
                // A single area titled with the coloured heading, unlike the positional areas
                // above, which use a plain two-character label.
                areaInfo = new NumLotBetAreaInfo(title, fawDesc, balls);
                betAreaInfoList.add(areaInfo);
                break;
            }

            case playType_Zu3: {
                String title = CommonUtils.toColoredHtml("组三", "#bc2238");
                // The minimum counts in these hints (2 here, 3 for Zu6) are repeated in
                // getPlayTypeDesMsg, so a change to one must be made in both.
                String fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                Vector<NumBetBallInfo> balls = getRedBallInfoList(10);

                NumLotBetAreaInfo areaInfo;
                areaInfo = new NumLotBetAreaInfo(title, fawDesc, balls);
                betAreaInfoList.add(areaInfo);
                break;
            }

            case playType_Zu6: {
                String title = CommonUtils.toColoredHtml("组六", "#bc2238");
                String fawDesc = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                Vector<NumBetBallInfo> balls = getRedBallInfoList(10);

                NumLotBetAreaInfo areaInfo;
                areaInfo = new NumLotBetAreaInfo(title, fawDesc, balls);
                betAreaInfoList.add(areaInfo);
                break;
            }


        }

        return betAreaInfoList;
    }

    /**
     * Builds maxNum unselected balls that show white with red text normally and red with white
     * text when picked; for example maxNum 10 yields balls "0" to "9" in order.
     */
    private Vector<NumBetBallInfo> getRedBallInfoList(int maxNum) {
        Vector<NumBetBallInfo> ballList = new Vector<NumBetBallInfo>();

        String[] ballNumArr = getBallNumArr(maxNum);
        NumBetBallInfo ballInfo;
        for (int i = 0; i < ballNumArr.length; i++) {
            ballInfo = new NumBetBallInfo();
            ballInfo.showValue = ballNumArr[i];
            // The posted value is the shown string itself, so what is sent for a bet is exactly
            // the number on the ball.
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
     * Returns the strings "0" up to maxLen-1 in order, e.g. maxLen 3 gives {"0","1","2"}; maxLen 0
     * gives an empty array and a negative value throws NegativeArraySizeException.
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

        // Stays empty for playType_DSSC or any unknown id; a null playType throws as in
        // getBetAreaInfoList.
        String des = "";
        switch (playType) {
            case playType_Zx: {
                String score1 = "每位至少选择";
                String score2 = "1个";
                String score3 = "号码";
                // The required count is passed with the red colour code, and the words around it
                // with grey.
                des = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e")
                        + CommonUtils.toColoredHtml(score3, "#999999");
                break;
            }
            case playType_ZxHz: {
                String score1 = "至少选择";
                String score2 = "1个";
                String score3 = "号码";
                des = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e")
                        + CommonUtils.toColoredHtml(score3, "#999999");
                break;
            }
            case playType_Zu3: {
                String score1 = "至少选择";
                String score2 = "2个";
                String score3 = "号码";
                des = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e")
                        + CommonUtils.toColoredHtml(score3, "#999999");
                break;
            }
            case playType_Zu6: {
                String score1 = "至少选择";
                String score2 = "3个";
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

        // Each message is a grey winning rule followed by a red prize amount; the amounts are
        // fixed literals, and ids without a case return an empty string.
        String bouns = "";
        switch (playType) {
            case playType_Zx: {
                String score1 = "与开奖号码按位相同即中";
                String score2 = "1040元";
                bouns = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e");
                break;
            }
            case playType_ZxHz: {
                String score1 = "与开奖号码之和相同即中";
                String score2 = "1040元";
                bouns = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e");
                break;
            }
            case playType_Zu3: {
                String score1 = "与开奖号码相同（顺序不限）即中";
                String score2 = "346元";
                bouns = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e");
                break;
            }
            case playType_Zu6: {
                String score1 = "与开奖号码相同（顺序不限）即中";
                String score2 = "173元";
                bouns = CommonUtils.toColoredHtml(score1, "#999999")
                        + CommonUtils.toColoredHtml(score2, "#d91d1e");
                break;
            }
        }
        return bouns;
    }
}
