/*
 * Describes the 七乐彩 lottery. It has two play ids with matching names, but only ordinary play is
 * offered for selection. getBetAreaInfoList ignores the requested play type and always returns one
 * area of thirty zero-padded balls, built by getBallInfoList from getBallNumArr. Hint text exists
 * only for ordinary play, and the prize text is always empty.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 七乐彩
 */
public class Lottery_7Lc extends Lottery {
    /**
     * 普通玩法
     */
    public static final String playType_PT = "1";
    /**
     * 单式上传
     */
    public static final String playType_DSSC = "2";

    /**
     * Both names end with a trailing space, which becomes part of any text they are displayed in
     * or compared against.
     */
    public static final String playTypeName_PT = "普通玩法 ";
    public static final String playTypeName_DSSC = "单式上传 ";

    /***
     * 构造函数
     *
     * @param id 彩种id
     */
    public Lottery_7Lc(String id) {
        super(id);
    }

    @Override
    public String[] getPlayIdArr() {
        // The id and name arrays are index-aligned, so both must keep the same order.
        String[] ids = {playType_PT, playType_DSSC};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] names = {playTypeName_PT, playTypeName_DSSC};
        return names;
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        ArrayList<BetItem> typeList = new ArrayList<BetItem>();
        typeList.add(new BetItem(playType_PT, playTypeName_PT));
        return typeList;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {
        // playType is never read here, so every id, single upload included, gets the same single
        // area. The size message is a single space, not an empty string.
        ArrayList<NumLotBetAreaInfo> list = new ArrayList<NumLotBetAreaInfo>();//投注区域列表
        String title = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("7个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
        Vector<NumBetBallInfo> redBallInfoList = getBallInfoList();//红球Icon信息列表
        NumLotBetAreaInfo bargainInfo = new NumLotBetAreaInfo(title, " ", redBallInfoList);//交易信息
        list.add(bargainInfo);
        return list;
    }

    /***
     * 得到小球
     */
    private Vector<NumBetBallInfo> getBallInfoList() {
        Vector<NumBetBallInfo> list = new Vector<NumBetBallInfo>();
        // Thirty balls, labelled "01" to "30", all start unselected, with red text on white
        // normally and white text on red when selected.
        String[] numArr = getBallNumArr(30);
        for (int i = 0; i < numArr.length; i++) {
            NumBetBallInfo info = new NumBetBallInfo();
            info.showValue = numArr[i];
            info.postValue = numArr[i];
            info.isSelected = false;
            info.normalBgRes = NumBetBallInfo.whiteBallShape;
            info.selectedBgRes = NumBetBallInfo.redBallShape;
            info.normalTextColor = NumBetBallInfo.textColorRed;
            info.selectedTextColor = NumBetBallInfo.textColorWhile;
            list.add(info);
        }
        return list;
    }

    /***
     * 得到号码信息 字符数组
     *
     * @param count 球个数
     */
    private String[] getBallNumArr(int count) {
        String[] numArr = new String[count];
        for (int i = 0; i < count; i++) {
            // Numbers below 10 get a leading zero so every label has two characters: i = 0 gives
            // "01", and i = 9 gives "10".
            if (i + 1 < 10) {
                numArr[i] = "0" + (i + 1);
            } else {
                numArr[i] = "" + (i + 1);
            }
        }
        return numArr;
    }

    @Override
    public String getPlayTypeDesMsg(String playType) {
        String desMsg = "";
        switch (playType) {
            //普通玩法
            case playType_PT:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("7个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
                break;
        }
        return desMsg;
    }

    @Override
    public String getPlayTypeBounsMsg(String playType) {
        // Always empty, whatever the play type.
        String boundMsg = "";
        return boundMsg;
    }
}
