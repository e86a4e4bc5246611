/*
 * Describes the 七星彩 lottery. It has two play ids, and only ordinary play is offered for selection
 * and given a layout. For ordinary play, getBetAreaInfoList returns seven position areas. Each
 * area comes from getNumLotArea, which builds its own ten-ball list through getRedBallInfoList.
 * Single upload and unknown ids yield an empty area list and an empty hint, and the prize text is
 * always empty.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 七星彩
 */
public class Lottery_7Xc extends Lottery {
    /**
     * 普通玩法
     */
    public static final String playType_PT = "1";
    /**
     * 单式上传
     */
    public static final String playType_DSSC = "2";

    /**
     * Both names end with a trailing space, which becomes part of any displayed or compared text.
     */
    public static final String playTypeName_PT = "普通玩法 ";
    public static final String playTypeName_DSSC = "单式上传 ";

    /***
     * 构造函数
     *
     * @param id 彩种id
     */
    public Lottery_7Xc(String id) {
        super(id);
    }

    @Override
    public String[] getPlayIdArr() {
        // Ids and names are returned in matching order so the two arrays stay index-aligned.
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
        ArrayList<NumLotBetAreaInfo> list = new ArrayList<NumLotBetAreaInfo>();//投注区域列表

        // A null playType throws NullPointerException here. Any id other than ordinary play leaves
        // the list empty.
        switch (playType) {
            //普通玩法
            case playType_PT:
                // The seven position titles put a newline between characters so each character
                // sits on its own line. Unlike the other lotteries, the per-area hint is plain
                // text rather than colored HTML.
                NumLotBetAreaInfo oneArea = getNumLotArea("第\n一\n位", "至少选择1个号");
                NumLotBetAreaInfo twoArea = getNumLotArea("第\n二\n位", "至少选择1个号");
                NumLotBetAreaInfo threeArea = getNumLotArea("第\n三\n位", "至少选择1个号");
                NumLotBetAreaInfo fourArea = getNumLotArea("第\n四\n位", "至少选择1个号");
                NumLotBetAreaInfo fiveArea = getNumLotArea("第\n五\n位", "至少选择1个号");
                NumLotBetAreaInfo sixArea = getNumLotArea("第\n六\n位", "至少选择1个号");
                NumLotBetAreaInfo sevenArea = getNumLotArea("第\n七\n位", "至少选择1个号");
                // Areas are added from the first to the seventh position, and that order maps each
                // list index to its digit position.
                list.add(oneArea);
                list.add(twoArea);
                list.add(threeArea);
                list.add(fourArea);
                list.add(fiveArea);
                list.add(sixArea);
                list.add(sevenArea);
                break;
        }

        return list;
    }

    /**
     * Each call builds a fresh ten-ball list, so the seven areas never share ball objects and
     * selections stay within one position.
     */
    private NumLotBetAreaInfo getNumLotArea(String title, String sizeMsg) {
        Vector<NumBetBallInfo> redBallInfoList = getRedBallInfoList();//红球Icon信息列表
        NumLotBetAreaInfo bargainInfo = new NumLotBetAreaInfo(title, sizeMsg, redBallInfoList);//交易信息
        return bargainInfo;
    }

    /***
     * 得到小球（0-9）
     */
    private Vector<NumBetBallInfo> getRedBallInfoList() {
        Vector<NumBetBallInfo> list = new Vector<NumBetBallInfo>();
        // Labels run from "0" to "9" without padding, and postValue reuses the same string as
        // showValue.
        for (int i = 0; i < 10; i++) {
            NumBetBallInfo info = new NumBetBallInfo();
            info.showValue = i + "";
            info.postValue = info.showValue;
            info.isSelected = false;
            info.normalBgRes = NumBetBallInfo.whiteBallShape;
            info.selectedBgRes = NumBetBallInfo.redBallShape;
            info.normalTextColor = NumBetBallInfo.textColorRed;
            info.selectedTextColor = NumBetBallInfo.textColorWhile;
            list.add(info);
        }
        return list;
    }

    @Override
    public String getPlayTypeDesMsg(String playType) {
        String desMsg = "";
        // Only ordinary play has hint text, asking for at least one number in every position.
        // Other ids return an empty string.
        switch (playType) {
            //普通玩法
            case playType_PT:
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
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
