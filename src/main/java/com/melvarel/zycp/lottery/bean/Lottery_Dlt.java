/*
 * Describes the 大乐透 lottery, which has six play ids: ordinary, dan-tuo and single upload, each
 * with an add-on variant. Only ordinary and dan-tuo are offered for selection and given layouts.
 * getBetAreaInfoList combines front areas of 35 red balls with back areas of 12 blue balls, and
 * every area gets its own ball objects. The red and blue builders share getBallNumArr for
 * two-digit labels and differ only in selected shape and text color. The prize text is delegated
 * to the parent class.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 大乐透 7位
 */
public class Lottery_Dlt extends Lottery {
    /**
     * 单式上传
     */
    public static final String playType_DSSC = "4";
    /**
     * 普通玩法
     */
    public static final String playType_PT = "1";
    /**
     * 胆拖玩法
     */
    public static final String playType_DAN = "3";
    /**
     * 普通玩法-追加
     */
    public static final String playType_PT_ZJ = "2";
    /**
     * 胆拖玩法- 追加
     */
    public static final String playType_DAN_ZJ = "5";
    /**
     * 单式上传-追加
     */
    public static final String playType_DSSC_ZJ = "6";

    public static final String playTypeName_DSSC = "单式上传";
    public static final String playTypeName_PT = "普通玩法";
    public static final String playTypeName_DAN = "胆拖玩法";
    public static final String playTypeName_PT_ZJ = "普通玩法追加";
    public static final String playTypeName_DAN_ZJ = "胆拖玩法追加";
    public static final String playTypeName_DSSC_ZJ = "单式上传追加";

    /***
     * 构造函数
     *
     * @param id 彩种id
     */
    public Lottery_Dlt(String id) {
        super(id);
    }

    @Override
    public String[] getPlayIdArr() {
        // Ids are ordered 4, 1, 3, 2, 5, 6 here, and getPlayNameArr lists names in the same order
        // so the two arrays stay index-aligned.
        String[] ids =  {playType_DSSC,playType_PT, playType_DAN,
                playType_PT_ZJ, playType_DAN_ZJ, playType_DSSC_ZJ};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] names = {playTypeName_DSSC,playTypeName_PT, playTypeName_DAN,
                playTypeName_PT_ZJ, playTypeName_DAN_ZJ, playTypeName_DSSC_ZJ};
        return names;
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        // Only ordinary and dan-tuo play are selectable. The add-on variants and both
        // single-upload ids are not offered here.
        ArrayList<BetItem> typeList = new ArrayList<BetItem>();
        typeList.add(new BetItem(playType_PT, playTypeName_PT));
        typeList.add(new BetItem(playType_DAN, playTypeName_DAN));

        return typeList;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {
        ArrayList<NumLotBetAreaInfo> list = new ArrayList<NumLotBetAreaInfo>();//投注区域列表

        // A null playType throws NullPointerException. Ids other than ordinary and dan-tuo return
        // an empty list.
        switch (playType) {
            //普通玩法
            case playType_PT:

                // Ordinary play has two areas: the front area, 01 to 35 in red, asking for at
                // least 5 picks, and the back area, 01 to 12 in blue, asking for at least 1.
                String ptTitleR = CommonUtils.toColoredHtml("前区", "#bc2238");
                String ptSizeMsgR = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("5个", "#d91d1e");
                Vector<NumBetBallInfo> redBallInfoList = getRedBallInfoList();//红球Icon信息列表
                NumLotBetAreaInfo bargainInfo = new NumLotBetAreaInfo(ptTitleR, ptSizeMsgR, redBallInfoList);//交易信息

                String ptTitleB = CommonUtils.toColoredHtml("后区", "#1d7fe4");
                String ptSizeMsgB = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#1d7fe4");
                Vector<NumBetBallInfo> blueBallInfoList = getBlueBallInfoList();//蓝球Icon信息列表
                NumLotBetAreaInfo bargainInfoB = new NumLotBetAreaInfo(ptTitleB, ptSizeMsgB, blueBallInfoList);//交易信息

                list.add(bargainInfo);
                list.add(bargainInfoB);
                break;
            //胆拖玩法
            case playType_DAN:
                // Dan-tuo play builds four areas, in order: front dan at most 4, back dan at most
                // 1, front tuo, and back tuo at least 2. The caller relies on this index order.
                String danTitleR_D = CommonUtils.toColoredHtml("前区胆码", "#bc2238");
                String danSizeMsgR_D = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml(",最多选择", "#999999") + CommonUtils.toColoredHtml("4个", "#d91d1e");
                Vector<NumBetBallInfo> redBallInfoList_D = getRedBallInfoList();//红球Icon信息列表
                NumLotBetAreaInfo bargainInfo_D = new NumLotBetAreaInfo(danTitleR_D, danSizeMsgR_D, redBallInfoList_D);//交易信息

                String danTitleB_D = CommonUtils.toColoredHtml("后区胆码", "#1d7fe4");
                String danSizeMsgB_D = CommonUtils.toColoredHtml("至多选择", "#999999") + CommonUtils.toColoredHtml("1个", "#1d7fe4");
                Vector<NumBetBallInfo> blueBallInfoList_D = getBlueBallInfoList();//蓝球Icon信息列表
                NumLotBetAreaInfo bargainInfoB_D = new NumLotBetAreaInfo(danTitleB_D, danSizeMsgB_D, blueBallInfoList_D);//交易信息

                String danTitleR_T = CommonUtils.toColoredHtml("前区拖码", "#bc2238");
                // This is a complete fresh copy of 01 to 35, so a number chosen as a front dan can
                // still be selected here. Only the hint text states the no-repeat rule.
                String danSizeMsgR_T = CommonUtils.toColoredHtml("选中号码不能与前区胆码重复", "#999999");
                Vector<NumBetBallInfo> redBallInfoList_T = getRedBallInfoList();//红球Icon信息列表
                NumLotBetAreaInfo bargainInfo_T = new NumLotBetAreaInfo(danTitleR_T, danSizeMsgR_T, redBallInfoList_T);//交易信息

                String danTitleB_T = CommonUtils.toColoredHtml("后区拖码", "#1d7fe4");
                String danSizeMsgB_T = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#1d7fe4");
                Vector<NumBetBallInfo> blueBallInfoList_T = getBlueBallInfoList();//蓝球Icon信息列表
                NumLotBetAreaInfo bargainInfoB_T = new NumLotBetAreaInfo(danTitleB_T, danSizeMsgB_T, blueBallInfoList_T);//交易信息

                list.add(bargainInfo_D);
                list.add(bargainInfoB_D);
                list.add(bargainInfo_T);
                list.add(bargainInfoB_T);
                break;
        }

        return list;
    }

    /***
     * 得到红色球
     */
    private Vector<NumBetBallInfo> getRedBallInfoList() {
        Vector<NumBetBallInfo> list = new Vector<NumBetBallInfo>();
        // Builds 35 red balls labelled "01" to "35", all unselected.
        String[] numArr = getBallNumArr(35);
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
     * 得到蓝球
     */
    private Vector<NumBetBallInfo> getBlueBallInfoList() {
        Vector<NumBetBallInfo> list = new Vector<NumBetBallInfo>();
        // Builds 12 balls labelled "01" to "12". They use the blue selected shape and blue normal
        // text instead of red, and white text when selected.
        String[] numArr = getBallNumArr(12);
        for (int i = 0; i < numArr.length; i++) {
            NumBetBallInfo info = new NumBetBallInfo();
            info.showValue = numArr[i];
            info.postValue = numArr[i];
            info.isSelected = false;
            info.normalBgRes = NumBetBallInfo.whiteBallShape;
            info.selectedBgRes = NumBetBallInfo.blueBallShape;
            info.normalTextColor = NumBetBallInfo.textColorBlue;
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
            // Single-digit numbers get a leading zero: i = 4 gives "05", and i = 11 gives "12". A
            // count of zero yields an empty array.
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
        // Dan-tuo and unknown ids leave the hint as an empty string. Only ordinary play gets text.
        switch (playType) {
            //普通玩法
            case playType_PT:
                desMsg = CommonUtils.toColoredHtml("前区至少选择", "#999999") + CommonUtils.toColoredHtml("5个", "#D91D1E") + CommonUtils.toColoredHtml("，", "#999999") + CommonUtils.toColoredHtml("后区至少选择2个", "#1D7FE4");
                break;
            //胆拖玩法
            case playType_DAN:
                break;
        }
        return desMsg;
    }

    @Override
    public String getPlayTypeBounsMsg(String playType) {
        // Delegates to the Lottery implementation, so every play type gets the parent's prize
        // text.
        return super.getPlayTypeBounsMsg(playType);
    }
}
