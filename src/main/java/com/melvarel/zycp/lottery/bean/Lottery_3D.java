/*
 * Describes the 3D lottery's play types and builds, for each one, the selectable ball areas
 * together with the colored HTML hint and prize texts shown beside them. Play types are keyed by
 * string ids. getPlayIdArr and getPlayNameArr return parallel arrays, while getBetPlayTypeArr
 * pairs id with name for the four types that have a ball layout. getBetAreaInfoList calls
 * getRedBallInfoList, which calls getBallNumArr, so every area gets its own fresh set of
 * unselected ball objects. Single upload and unknown ids match no switch case, so they yield an
 * empty list or an empty string.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 3d 彩种
 */
public class Lottery_3D extends Lottery {
    /**
     * 直选
     */
    public static final String playType_Zx = "1";
    /**
     * 直选和值
     */
    public static final String playType_ZxHz = "4";
    /**
     * 组六
     */
    public static final String playType_Zu6 = "2";
    /**
     * 组三
     */
    public static final String playType_Zu3 = "3";
    /**
     * 单式上传
     */
    public static final String playType_DSSC = "5";

    /**
     * 直选
     */
    public static final String playTypeName_Zx = "直选";
    /**
     * 直选和值
     */
    public static final String playTypeName_ZxHz = "直选和值";
    /**
     * 组六
     */
    public static final String playTypeName_Zu6 = "组六";
    /**
     * 组三
     */
    public static final String playTypeName_Zu3 = "组三";
    /**
     * 单式上传
     */
    public static final String playTypeName_DSSC = "单式上传";

    /***
     * 构造函数
     *
     * @param id 彩种id
     */
    public Lottery_3D(String id) {
        super(id);
    }

    @Override
    public String[] getPlayIdArr() {
        // Index i here matches index i in getPlayNameArr, so both arrays must keep the same order
        // and length: five entries, single upload included.
        String[] ids = {playType_Zx, playType_ZxHz, playType_Zu6,
                playType_Zu3, playType_DSSC};
        return ids;
    }

    @Override
    public String[] getPlayNameArr() {
        String[] names = {playTypeName_Zx, playTypeName_ZxHz, playTypeName_Zu6,
                playTypeName_Zu3, playTypeName_DSSC};
        return names;
    }

    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        // Only four types are offered for selection, with single upload left out, and group three
        // comes before group six here, unlike in the id array.
        ArrayList<BetItem> typeList = new ArrayList<BetItem>();
        typeList.add(new BetItem(playType_Zx, playTypeName_Zx));
        typeList.add(new BetItem(playType_ZxHz, playTypeName_ZxHz));
        typeList.add(new BetItem(playType_Zu3, playTypeName_Zu3));
        typeList.add(new BetItem(playType_Zu6, playTypeName_Zu6));
        return typeList;
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {

        ArrayList<NumLotBetAreaInfo> list = new ArrayList<NumLotBetAreaInfo>();//投注区域列表

        // A switch on a String throws NullPointerException when playType is null. Single upload
        // and unknown ids match no case and return the empty list.
        switch (playType) {
            //直选
            case playType_Zx:
                // Direct selection builds three separate areas of ten balls each, labelled 0 to 9,
                // one per digit position. Each getRedBallInfoList call creates new ball objects,
                // so selecting a ball in one position does not mark the same number in the others.
                Vector<NumBetBallInfo> redBallInfoListZx = getRedBallInfoList(10);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZx = new NumLotBetAreaInfo("百\n位", "", redBallInfoListZx);//交易信息

                Vector<NumBetBallInfo> redBallInfoListZx1 = getRedBallInfoList(10);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZx1 = new NumLotBetAreaInfo("十\n位", "", redBallInfoListZx1);//交易信息

                Vector<NumBetBallInfo> redBallInfoListZx2 = getRedBallInfoList(10);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZx2 = new NumLotBetAreaInfo("个\n位", "", redBallInfoListZx2);//交易信息
                // Areas are added in hundreds, tens, units order, which is the order the caller
                // receives them.
                list.add(bargainInfoZx);
                list.add(bargainInfoZx1);
                list.add(bargainInfoZx2);
                break;
            //直选和值
            case playType_ZxHz:
                String titleZxHz = CommonUtils.toColoredHtml("直选和值", "#bc2238");
                String sizeMsgZxHZ = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                // The 28 balls are labelled 0 to 27, which covers every sum of three digits, since
                // 9 + 9 + 9 = 27.
                Vector<NumBetBallInfo> redBallInfoListZxHz = getRedBallInfoList(28);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZxHz = new NumLotBetAreaInfo(titleZxHz, sizeMsgZxHZ, redBallInfoListZxHz);//交易信息
                list.add(bargainInfoZxHz);
                break;
            //组三
            case playType_Zu3:
                String titleZu3 = CommonUtils.toColoredHtml("组三复式", "#bc2238");
                String sizeMsgZu3 = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                // Group three and group six both use the same ten balls, 0 to 9, and differ only
                // in their title and their minimum-count hint: 2 for group three, 3 for group six.
                Vector<NumBetBallInfo> redBallInfoListZu3 = getRedBallInfoList(10);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZu3 = new NumLotBetAreaInfo(titleZu3, sizeMsgZu3, redBallInfoListZu3);//交易信息
                list.add(bargainInfoZu3);
                break;
            //组六
            case playType_Zu6:
                String titleZu6 = CommonUtils.toColoredHtml("组六", "#bc2238");
                String sizeMsgZu6 = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#d91d1e");
                Vector<NumBetBallInfo> redBallInfoListZu6 = getRedBallInfoList(10);//红球Icon信息列表
                NumLotBetAreaInfo bargainInfoZu6 = new NumLotBetAreaInfo(titleZu6, sizeMsgZu6, redBallInfoListZu6);//交易信息
                list.add(bargainInfoZu6);
                break;
        }

        return list;
    }

    /***
     * 得到小球
     *
     * @param count 球个数
     */
    private Vector<NumBetBallInfo> getRedBallInfoList(int count) {
        // Builds count unselected balls whose shown and posted values are the same number string.
        // Unselected balls have a white background with red text; selected balls have a red
        // background with white text.
        Vector<NumBetBallInfo> list = new Vector<NumBetBallInfo>();
        String[] numArr = getBallNumArr(count);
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
        // Labels are not zero-padded: count 10 gives "0" to "9", and count 28 gives "0" to "27". A
        // count of zero yields an empty array, and a negative count throws
        // NegativeArraySizeException.
        String[] numArr = new String[count];
        for (int i = 0; i < count; i++) {
            if (i < count) {
                numArr[i] = i + "";
            }
        }
        return numArr;
    }

    @Override
    public String getPlayTypeDesMsg(String playType) {
        String desMsg = "";
        switch (playType) {
            //直选
            case playType_Zx:
                // Direct selection asks for at least one pick per position, while the other types
                // state a minimum total pick count.
                desMsg = CommonUtils.toColoredHtml("每位至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            //直选和值
            case playType_ZxHz:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            //组三
            case playType_Zu3:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            //组六
            case playType_Zu6:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e") + CommonUtils.toColoredHtml("号码", "#999999");
                break;
        }
        return desMsg;
    }

    @Override
    public String getPlayTypeBounsMsg(String playType) {
        String boundMsg = "";
        // Each prize text pairs the win condition with a fixed amount: 1040 for both direct types,
        // 346 for group three and 173 for group six. Other ids return an empty string.
        switch (playType) {
            //直选
            case playType_Zx:
                boundMsg = CommonUtils.toColoredHtml("与开奖号码按位相同即中", "#999999") + CommonUtils.toColoredHtml("1040元", "#d91d1e");
                break;
            //直选和值
            case playType_ZxHz:
                boundMsg = CommonUtils.toColoredHtml("与开奖号码之和相同即中", "#999999") + CommonUtils.toColoredHtml("1040元", "#d91d1e");
                break;
            //组三
            case playType_Zu3:
                boundMsg = CommonUtils.toColoredHtml("与开奖号码相同（顺序不限）即中", "#999999") + CommonUtils.toColoredHtml("346元", "#d91d1e");
                break;
            //组六
            case playType_Zu6:
                boundMsg = CommonUtils.toColoredHtml("与开奖号码相同（顺序不限）即中", "#999999") + CommonUtils.toColoredHtml("173元", "#d91d1e");
                break;
        }
        return boundMsg;
    }
}
