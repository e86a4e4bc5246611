/*
 * Defines the play-type codes and Chinese display names of an 11-number draw game, and from them
 * builds what a betting screen uses: the list of play types to offer, the ball-selection areas for
 * a chosen type, its hint and prize text as colored HTML, and the request tag for a bet. A caller
 * gets a BetItem list from getBetPlayTypeArr, passes one code to getBetAreaInfoList,
 * getPlayTypeDesMsg and getPlayTypeBounsMsg, and converts the code with getRequestPlayType when
 * placing the bet. The only per-instance state is currentLotteryId, which decides whether the 乐选
 * types are offered. Every other member is static or builds fresh objects on each call.
 */
package com.melvarel.zycp.lottery.bean;

import com.melvarel.zycp.bean.AppConfigBean;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @description 11选5
 */
public class Lottery_11Xuan5 extends Lottery {
    /**
     * Each code is four digits: a two-digit play group followed by a two-digit suffix. Among these
     * constants the suffix is 01 for plain selection, 05 for the 胆拖 variants and 06 for the 单式
     * variants. The final codes are compile-time constants, which lets them serve as case labels
     * in the switches below.
     */
    public static final String PlayType_QIAN1="0101";
    public static final String PlayType_QIAN2_ZHIX="0901";
    public static final String PlayType_QIAN2_ZUX="1101";
    public static final String PlayType_QIAN3_ZHIX="1001";
    public static final String PlayType_QIAN3_ZUX="1201";
    public static final String PlayType_REN2="0201";
    public static final String PlayType_REN3="0301";
    public static final String PlayType_REN4="0401";
    public static final String PlayType_REN5="0501";
    public static final String PlayType_REN6="0601";
    public static final String PlayType_REN7="0701";
    public static final String PlayType_REN8="0801";
    public static final String PlayType_REN2_DAN="0205";
    public static final String PlayType_REN3_DAN="0305";
    public static final String PlayType_REN4_DAN="0405";
    public static final String PlayType_REN5_DAN="0505";
    public static final String PlayType_REN6_DAN="0605";
    public static final String PlayType_REN7_DAN="0705";
    public static final String PlayType_REN8_DAN="0805";
    public static final String PlayType_QIAN2_ZUX_DAN="1105";
    public static final String PlayType_QIAN3_ZUX_DAN="1205";
    /**
     * These 单式 codes are not final, so they cannot be case labels. They appear only in
     * getPlayIdArr. getBetAreaInfoList, getPlayTypeDesMsg and getPlayTypeBounsMsg return an empty
     * list or an empty string for them, and getRequestPlayType returns an empty string.
     */
    public static String PlayType_QIAN2_ZHIX_DS="0906";
    public static String PlayType_QIAN3_ZHIX_DS="1006";
    public static String PlayType_REN4_DS="0406";
    public static String PlayType_REN5_DS="0506";
    public static String PlayType_REN6_DS="0606";
    public static final String PlayType_LX3="1301";//乐选
    public static final String PlayType_LX4="1401";//乐选
    public static final String PlayType_LX5="1501";//乐选
    /**
     * Display labels shown to the user. Each name is paired with its code by position in
     * getPlayNameArr and getPlayIdArr, and directly in each BetItem built below.
     */
    public static String PlayTypeName_QIAN1 ="前一直选";
    public static String PlayTypeName_QIAN2_ZHIX="前二直选";
    public static String PlayTypeName_QIAN3_ZHIX="前三直选";
    public static String PlayTypeName_QIAN2_ZUX="前二组选";
    public static String PlayTypeName_QIAN3_ZUX="前三组选";
    public static String PlayTypeName_REN2="任选二";
    public static String PlayTypeName_REN3="任选三";
    public static String PlayTypeName_REN4="任选四";
    public static String PlayTypeName_REN5="任选五";
    public static String PlayTypeName_REN6="任选六";
    public static String PlayTypeName_REN7="任选七";
    public static String PlayTypeName_REN8="任选八";
    public static String PlayTypeName_REN2_DAN="任选二胆拖";
    public static String PlayTypeName_REN3_DAN="任选三胆拖";
    public static String PlayTypeName_REN4_DAN="任选四胆拖";
    public static String PlayTypeName_REN5_DAN="任选五胆拖";
    public static String PlayTypeName_REN6_DAN="任选六胆拖";
    public static String PlayTypeName_REN7_DAN="任选七胆拖";
    public static String PlayTypeName_REN8_DAN="任选八胆拖";
    public static String PlayTypeName_QIAN2_ZUX_DAN="前二组选胆拖";
    public static String PlayTypeName_QIAN3_ZUX_DAN="前三组选胆拖";
    public static String PlayTypeName_QIAN2_ZHIX_DS="前二直选单式";
    public static String PlayTypeName_QIAN3_ZHIX_DS="前三直选单式";
    public static String PlayTypeName_REN4_DS="任选四单式";
    public static String PlayTypeName_REN5_DS="任选五单式";
    public static String PlayTypeName_REN6_DS="任选六单式";
    public static final String PlayTypeName_LX3 ="乐选三";
    public static final String PlayTypeName_LX4="乐选四";
    public static final String PlayTypeName_LX5="乐选五";

    /**
     * Held per instance, so getBetPlayTypeArr checks the lottery id this instance was built with.
     */
    private String currentLotteryId;
    public Lottery_11Xuan5(String lotteryId) {
        super(lotteryId);
        // Sets the id for this instance only (see currentLotteryId).
        this.currentLotteryId=lotteryId;
    }
    /**
     * Returns a new array of all 29 codes on each call. Its order must stay aligned index by index
     * with getPlayNameArr: index 0 is 前一 in both, and index 21 is 前二直选单式 in both.
     */
    @Override
    public String[] getPlayIdArr() {
        return new String[]{PlayType_QIAN1, PlayType_QIAN2_ZHIX, PlayType_QIAN3_ZHIX, PlayType_QIAN2_ZUX,
                PlayType_QIAN3_ZUX, PlayType_REN2, PlayType_REN3, PlayType_REN4, PlayType_REN5, PlayType_REN6,
                PlayType_REN7, PlayType_REN8, PlayType_REN2_DAN, PlayType_REN3_DAN, PlayType_REN4_DAN,
                PlayType_REN5_DAN, PlayType_REN6_DAN, PlayType_REN7_DAN, PlayType_REN8_DAN, PlayType_QIAN2_ZUX_DAN, PlayType_QIAN3_ZUX_DAN,
                PlayType_QIAN2_ZHIX_DS,PlayType_QIAN3_ZHIX_DS,PlayType_REN4_DS,PlayType_REN5_DS,PlayType_REN6_DS,
                PlayType_LX3, PlayType_LX4, PlayType_LX5};
    }

    /**
     * Parallel to getPlayIdArr, with the same 29 entries in the same order. Adding or moving a
     * play type means editing both arrays at the same position.
     */
    @Override
    public String[] getPlayNameArr() {
        return new String[]{PlayTypeName_QIAN1, PlayTypeName_QIAN2_ZHIX, PlayTypeName_QIAN3_ZHIX, PlayTypeName_QIAN2_ZUX,
                PlayTypeName_QIAN3_ZUX, PlayTypeName_REN2, PlayTypeName_REN3, PlayTypeName_REN4, PlayTypeName_REN5, PlayTypeName_REN6,
                PlayTypeName_REN7, PlayTypeName_REN8, PlayTypeName_REN2_DAN, PlayTypeName_REN3_DAN, PlayTypeName_REN4_DAN,
                PlayTypeName_REN5_DAN, PlayTypeName_REN6_DAN, PlayTypeName_REN7_DAN, PlayTypeName_REN8_DAN, PlayTypeName_QIAN2_ZUX_DAN, PlayTypeName_QIAN3_ZUX_DAN,
                PlayTypeName_QIAN2_ZHIX_DS,PlayTypeName_QIAN3_ZHIX_DS,PlayTypeName_REN4_DS,PlayTypeName_REN5_DS,PlayTypeName_REN6_DS,
                PlayTypeName_LX3, PlayTypeName_LX4, PlayTypeName_LX5};
    }
    /**
     * 定义"获取所有玩法"
     */
    @Override
    public ArrayList<BetItem> getBetPlayTypeArr() {
        // Insertion order is the order in which play types are offered: 任选 first, then 前N, then
        // 胆拖, then 乐选 when enabled. A new list is built on every call, so callers may modify it.
        ArrayList<BetItem> playTypArr = new ArrayList<BetItem>();
        playTypArr.add(new BetItem(PlayType_REN2, PlayTypeName_REN2));
        playTypArr.add(new BetItem(PlayType_REN3, PlayTypeName_REN3));
        playTypArr.add(new BetItem(PlayType_REN4, PlayTypeName_REN4));
        playTypArr.add(new BetItem(PlayType_REN5, PlayTypeName_REN5));
        playTypArr.add(new BetItem(PlayType_REN6, PlayTypeName_REN6));
        playTypArr.add(new BetItem(PlayType_REN7, PlayTypeName_REN7));
        playTypArr.add(new BetItem(PlayType_REN8, PlayTypeName_REN8));

        playTypArr.add(new BetItem(PlayType_QIAN1, PlayTypeName_QIAN1));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZHIX, PlayTypeName_QIAN2_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZUX, PlayTypeName_QIAN2_ZUX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZHIX, PlayTypeName_QIAN3_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZUX, PlayTypeName_QIAN3_ZUX));

        // 胆拖 variants for 任选二 to 任选七 only. PlayType_REN8_DAN is not added here, although
        // getBetAreaInfoList and the other lookups still handle that code.
        playTypArr.add(new BetItem(PlayType_REN2_DAN, PlayTypeName_REN2_DAN));
        playTypArr.add(new BetItem(PlayType_REN3_DAN, PlayTypeName_REN3_DAN));
        playTypArr.add(new BetItem(PlayType_REN4_DAN, PlayTypeName_REN4_DAN));
        playTypArr.add(new BetItem(PlayType_REN5_DAN, PlayTypeName_REN5_DAN));
        playTypArr.add(new BetItem(PlayType_REN6_DAN, PlayTypeName_REN6_DAN));
        playTypArr.add(new BetItem(PlayType_REN7_DAN, PlayTypeName_REN7_DAN));

        playTypArr.add(new BetItem(PlayType_QIAN2_ZUX_DAN, PlayTypeName_QIAN2_ZUX_DAN));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZUX_DAN, PlayTypeName_QIAN3_ZUX_DAN));

        // 乐选玩法按彩种和配置开关显示
        AppConfigBean appConfigBean= AppConfigLoader.getAppConfig();
        // Comparing with the literal on the left makes a null currentLotteryId evaluate to false
        // rather than throw. Because of &&, the config flag is read only for a matching id. The
        // four ids differ, so at most one block runs, and the list holds either 20 items or 23
        // items with 乐选三/四/五 appended.
        if("31406".equals(currentLotteryId) && appConfigBean.is11X5ShowOrHidden("xjgplx")){
            playTypArr.add(new BetItem(PlayType_LX3, PlayTypeName_LX3));
            playTypArr.add(new BetItem(PlayType_LX4, PlayTypeName_LX4));
            playTypArr.add(new BetItem(PlayType_LX5, PlayTypeName_LX5));
        }
        if("41406".equals(currentLotteryId) && appConfigBean.is11X5ShowOrHidden("gdgplx")){
            playTypArr.add(new BetItem(PlayType_LX3, PlayTypeName_LX3));
            playTypArr.add(new BetItem(PlayType_LX4, PlayTypeName_LX4));
            playTypArr.add(new BetItem(PlayType_LX5, PlayTypeName_LX5));
        }
        if("51406".equals(currentLotteryId) && appConfigBean.is11X5ShowOrHidden("sxgplx")){
            playTypArr.add(new BetItem(PlayType_LX3, PlayTypeName_LX3));
            playTypArr.add(new BetItem(PlayType_LX4, PlayTypeName_LX4));
            playTypArr.add(new BetItem(PlayType_LX5, PlayTypeName_LX5));
        }
        if("21406".equals(currentLotteryId) && appConfigBean.is11X5ShowOrHidden("sdgplx")) {
            playTypArr.add(new BetItem(PlayType_LX3, PlayTypeName_LX3));
            playTypArr.add(new BetItem(PlayType_LX4, PlayTypeName_LX4));
            playTypArr.add(new BetItem(PlayType_LX5, PlayTypeName_LX5));
        }
        // For any other lottery id, or when the matching flag is off, the caller receives only the
        // 20 base play types.
        return playTypArr;
    }

    /**
     * 定义玩法（不包含胆拖玩法和单式玩法）
     */
    public static ArrayList<BetItem> getNoDanPlayTypeItems() {
        // Static and independent of lottery id and config, so the three 乐选 types are always
        // included. That makes 15 items: 7 任选, 5 前N and 3 乐选.
        ArrayList<BetItem> playTypArr = new ArrayList<BetItem>();
        playTypArr.add(new BetItem(PlayType_REN2, PlayTypeName_REN2));
        playTypArr.add(new BetItem(PlayType_REN3, PlayTypeName_REN3));
        playTypArr.add(new BetItem(PlayType_REN4, PlayTypeName_REN4));
        playTypArr.add(new BetItem(PlayType_REN5, PlayTypeName_REN5));
        playTypArr.add(new BetItem(PlayType_REN6, PlayTypeName_REN6));
        playTypArr.add(new BetItem(PlayType_REN7, PlayTypeName_REN7));
        playTypArr.add(new BetItem(PlayType_REN8, PlayTypeName_REN8));

        playTypArr.add(new BetItem(PlayType_QIAN1, PlayTypeName_QIAN1));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZHIX, PlayTypeName_QIAN2_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZUX, PlayTypeName_QIAN2_ZUX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZHIX, PlayTypeName_QIAN3_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZUX, PlayTypeName_QIAN3_ZUX));
        playTypArr.add(new BetItem(PlayType_LX3, PlayTypeName_LX3));
        playTypArr.add(new BetItem(PlayType_LX4, PlayTypeName_LX4));
        playTypArr.add(new BetItem(PlayType_LX5, PlayTypeName_LX5));

        return playTypArr;
    }

    /**
     * 定义玩法（不包含胆拖玩法，单式玩法、乐选玩法）
     */
    public static ArrayList<BetItem> getNoDanNolxPlayTypeItems() {
        // Same as getNoDanPlayTypeItems without the three 乐选 entries, giving 12 items: 7 任选 and 5
        // 前N.
        ArrayList<BetItem> playTypArr = new ArrayList<BetItem>();
        playTypArr.add(new BetItem(PlayType_REN2, PlayTypeName_REN2));
        playTypArr.add(new BetItem(PlayType_REN3, PlayTypeName_REN3));
        playTypArr.add(new BetItem(PlayType_REN4, PlayTypeName_REN4));
        playTypArr.add(new BetItem(PlayType_REN5, PlayTypeName_REN5));
        playTypArr.add(new BetItem(PlayType_REN6, PlayTypeName_REN6));
        playTypArr.add(new BetItem(PlayType_REN7, PlayTypeName_REN7));
        playTypArr.add(new BetItem(PlayType_REN8, PlayTypeName_REN8));

        playTypArr.add(new BetItem(PlayType_QIAN1, PlayTypeName_QIAN1));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZHIX, PlayTypeName_QIAN2_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN2_ZUX, PlayTypeName_QIAN2_ZUX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZHIX, PlayTypeName_QIAN3_ZHIX));
        playTypArr.add(new BetItem(PlayType_QIAN3_ZUX, PlayTypeName_QIAN3_ZUX));

        return playTypArr;
    }


    /**
     * Returns true for exactly the nine 胆拖 codes, all of which end in 05. For example, "0405"
     * gives true and "0401" gives false. The 单式 codes ending in 06 give false. palyType must be
     * non-null, because equals is called on it.
     */
    public static boolean getIsDan(String palyType) {
        return palyType.equals(PlayType_REN2_DAN) || palyType.equals(PlayType_QIAN2_ZUX_DAN) ||
                palyType.equals(PlayType_REN3_DAN) || palyType.equals(PlayType_REN4_DAN) || palyType.equals(PlayType_REN5_DAN)
                || palyType.equals(PlayType_REN6_DAN) || palyType.equals(PlayType_REN7_DAN) || palyType.equals(PlayType_REN8_DAN)
                || palyType.equals(PlayType_QIAN3_ZUX_DAN);
    }

    /**
     * True only for 1301, 1401 and 1501. As with getIsDan, a null argument throws
     * NullPointerException.
     */
    public static boolean getIsLXBet(String palyType) {
        return palyType.equals(PlayType_LX3) || palyType.equals(PlayType_LX4) || palyType.equals(PlayType_LX5);
    }

    @Override
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String playType) {
        // Builds one NumLotBetAreaInfo per selection area, in display order. A code that matches
        // no case, such as a 单式 code, returns this list empty rather than null.
        ArrayList<NumLotBetAreaInfo> betAreaInfoList = new ArrayList<NumLotBetAreaInfo>();
        Vector<NumBetBallInfo> ballInfoList;
        NumLotBetAreaInfo item;
        // A switch on a String throws NullPointerException when playType is null. Matching uses
        // String.equals, so the codes must match exactly.
        switch (playType) {
            case PlayType_REN2://"任选二:2个号"
                // Each area gets its own freshly built ball list, so selecting a ball in one area
                // never marks the same number in another area.
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_REN3://"任选三:3个号"
            // 乐选四 and 乐选五 fall through to the 任选三 body: one area of 11 balls titled 选号 with an
            // empty hint.
            case PlayType_LX4://乐选四:4个号
            case PlayType_LX5://乐选五:5个号
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            // 乐选三 has three separate areas, each with its own ball list. The list order gives
            // their positions: index 0 first, then 1, then 2.
            case PlayType_LX3://乐选三:3个区域
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                NumLotBetAreaInfo item1=new NumLotBetAreaInfo("选号","",getBallInfoList());
                // item2 is declared inside this case, but its scope is the whole switch block. The
                // 胆拖 cases below reuse it by assigning to it before reading it. Moving this
                // declaration into braces, or moving this case below them, would stop those cases
                // from compiling.
                NumLotBetAreaInfo item2=new NumLotBetAreaInfo("选号","",getBallInfoList());
                betAreaInfoList.add(item);
                betAreaInfoList.add(item1);
                betAreaInfoList.add(item2);
                break;
            case PlayType_REN4://"任选四:4个号"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_REN5://"任选五:5个号"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_REN6://"任选六:6个号"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_REN7://"任选七:7个号"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_REN8://"任选八:8个号"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_QIAN1://"前一:1个号"
               ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_QIAN2_ZHIX://"前二直选:选2区"
                // Two positional areas: i equal to 0 gives the 万位 title, and i equal to 1 gives
                // 千位.
                for (int i = 0; i < 2; i++) {
                    ballInfoList = getBallInfoList();
                    item = new NumLotBetAreaInfo(i == 0 ? "万位" : "千位", "", ballInfoList);
                    betAreaInfoList.add(item);
                }
                break;
            case PlayType_QIAN2_ZUX://"前二组选"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            case PlayType_QIAN3_ZHIX://"前三直选:选3区"
                // Three positional areas titled 万位, 千位 and 百位 for i = 0, 1, 2. The loop bound and
                // the inner switch must agree, or an area would get the empty default title.
                for (int i = 0; i < 3; i++) {
                    ballInfoList = getBallInfoList();
                    String areaName="";
                    switch (i){
                        case 0:
                            areaName="万位";
                            break;
                        case 1:
                            areaName="千位";
                            break;
                        case 2:
                            areaName="百位";
                            break;
                    }
                    item = new NumLotBetAreaInfo(areaName, "", ballInfoList);
                    betAreaInfoList.add(item);
                }
                break;
            case PlayType_QIAN3_ZUX://"前三组选"
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo("选号","",ballInfoList);
                betAreaInfoList.add(item);
                break;
            // 胆拖 layout: area 0 holds the 胆码 (banker) balls and area 1 the 拖码 balls. The 胆码 hint
            // for these two types says only to choose 1 number and has no maximum part, so
            // getShowNum is not consulted.
            case PlayType_REN2_DAN://"任选二胆拖:胆码、拖码"
            case PlayType_QIAN2_ZUX_DAN://"前二组选胆拖:胆码、拖码"
                // titleStr_dan, hintStr_dan, titleStr_tuo and hintStr_tuo are declared here. Like
                // item2, they stay in scope for the later cases, which assign fresh values before
                // using them.
                String titleStr_dan=CommonUtils.toColoredHtml("胆码", "#bc2238");
                String hintStr_dan=CommonUtils.toColoredHtml("请选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo(titleStr_dan,hintStr_dan,ballInfoList);

                String titleStr_tuo=CommonUtils.toColoredHtml("拖码", "#bc2238");
                // The 拖码 hint is the same for every 胆拖 type: at least 1 number, at most 10.
                String hintStr_tuo=CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码,最多选择", "#999999") + CommonUtils.toColoredHtml("10个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item2 =new NumLotBetAreaInfo(titleStr_tuo,hintStr_tuo,ballInfoList);
                // The 胆码 area is added before the 拖码 area, so any caller that reads areas by index
                // relies on this order.
                betAreaInfoList.add(item);
                betAreaInfoList.add(item2);
                break;
            // The body matches the grouped case below. The only per-type difference is the maximum
            // that getShowNum puts into the 胆码 hint.
            case PlayType_REN3_DAN://"任选三胆拖:胆码、拖码"
                titleStr_dan=CommonUtils.toColoredHtml("胆码", "#bc2238");
                // For 任选三胆拖, getShowNum returns "2个", so the hint reads 请选择1个号码,最多选择2个号码, built
                // from five colored fragments.
                hintStr_dan=CommonUtils.toColoredHtml("请选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码,最多选择", "#999999") + CommonUtils.toColoredHtml(getShowNum(playType), "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo(titleStr_dan,hintStr_dan,ballInfoList);

                titleStr_tuo=CommonUtils.toColoredHtml("拖码", "#bc2238");
                hintStr_tuo=CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码,最多选择", "#999999") + CommonUtils.toColoredHtml("10个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item2=new NumLotBetAreaInfo (titleStr_tuo,hintStr_tuo,ballInfoList);
                betAreaInfoList.add(item);
                betAreaInfoList.add(item2);
                break;
            // All these types share one body. Their 胆码 hints differ only through
            // getShowNum(playType).
            case PlayType_REN4_DAN://"任选四胆拖:胆码、拖码"
            case PlayType_REN5_DAN://"任选五胆拖:胆码、拖码"
            case PlayType_REN6_DAN://"任选六胆拖:胆码、拖码"
            case PlayType_REN7_DAN://"任选七胆拖:胆码、拖码"
            case PlayType_REN8_DAN://"任选八胆拖:胆码、拖码"
            case PlayType_QIAN3_ZUX_DAN://"前三组选胆拖:胆码、拖码"
                titleStr_dan=CommonUtils.toColoredHtml("胆码", "#bc2238");
                // Example: for 任选六胆拖 (0605), getShowNum gives "5个", so the hint reads
                // 请选择1个号码,最多选择5个号码.
                hintStr_dan=CommonUtils.toColoredHtml("请选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码,最多选择", "#999999") + CommonUtils.toColoredHtml(getShowNum(playType), "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item=new NumLotBetAreaInfo(titleStr_dan,hintStr_dan,ballInfoList);

                titleStr_tuo=CommonUtils.toColoredHtml("拖码", "#bc2238");
                hintStr_tuo=CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码,最多选择", "#999999") + CommonUtils.toColoredHtml("10个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                ballInfoList = getBallInfoList();
                item2=new NumLotBetAreaInfo (titleStr_tuo,hintStr_tuo,ballInfoList);
                betAreaInfoList.add(item);
                betAreaInfoList.add(item2);
                break;
        }
        // Returns the areas in the order they were added, or an empty list when no case matched.
        return betAreaInfoList;
    }
    /**
     * Returns the largest 胆码 count as display text. For 任选N胆拖 it is N−1: 任选四胆拖 gives "3个" and
     * 任选八胆拖 gives "7个". 前三组选胆拖 gives "2个", like 任选三胆拖.
     */
    private String getShowNum(String playType){
        if(playType.equals(PlayType_REN3_DAN)||playType.equals(PlayType_QIAN3_ZUX_DAN)){
            return "2个";
        }
        if(playType.equals(PlayType_REN4_DAN)){
            return "3个";
        }
        if(playType.equals(PlayType_REN5_DAN)){
            return "4个";
        }
        if(playType.equals(PlayType_REN6_DAN)){
            return "5个";
        }
        if(playType.equals(PlayType_REN7_DAN)){
            return "6个";
        }
        if(playType.equals(PlayType_REN8_DAN)){
            return "7个";
        }
        // Any other code gives an empty string. In the shown code, 任选二胆拖 and 前二组选胆拖 never reach
        // this method.
        return "";
    }

    /**
     * Builds a new Vector of 11 unselected balls, 01 through 11, on every call. Sharing one
     * instance between areas would also share their selection state.
     */
    private Vector<NumBetBallInfo> getBallInfoList() {
        Vector<NumBetBallInfo> ballInfoList = new Vector<>();
        // 11 is the size of the number pool. Every area built by getBetAreaInfoList uses it.
        String[] arr = getBallNumArr(11);
        for (int i = 0; i < arr.length; i++) {
            NumBetBallInfo ball = new NumBetBallInfo();
            ball.showValue = arr[i];
            // The value posted equals the shown value, so a selected ball is sent zero-padded, for
            // example "07", never "7".
            ball.postValue = ball.showValue;
            ball.isSelected = false;
            // Unselected balls use the white shape with red text. Selected balls switch to the red
            // shape with white text.
            ball.normalBgRes = NumBetBallInfo.whiteBallShape;
            ball.selectedBgRes = NumBetBallInfo.redBallShape;
            ball.normalTextColor = NumBetBallInfo.textColorRed;
            ball.selectedTextColor = NumBetBallInfo.textColorWhile;
            ballInfoList.add(ball);
        }
        return ballInfoList;
    }

    /**
     * Returns the strings for 1 through num, zero-padded to two digits below 10. With num = 0 the
     * result is an empty array, and a negative num throws NegativeArraySizeException.
     */
    private String[] getBallNumArr(int num) {
        String[] arr = new String[num];
        for (int i = 0; i < num; i++) {
            // i is zero-based, so the number is i + 1. For example, i = 0 gives "01", i = 8 gives
            // "09" and i = 9 gives "10", with no padding.
            if ((i + 1) < 10)
                arr[i] = "0" + (i + 1);
            else
                arr[i] = (i + 1) + "";
        }
        return arr;
    }

    /**
     * 获取玩法说明
     */
    @Override
    public String getPlayTypeDesMsg(String playType) {
        // Starts as an empty string. The 胆拖 cases, and codes with no case such as the 单式 codes,
        // return it unchanged.
        String desMsg = "";
        switch (playType) {
            // Each message joins three colored fragments, grey then red then grey. For example,
            // 任选四 produces 至少选择4个号码.
            case PlayType_QIAN1:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            // 前二直选 and 前三直选 report the same minimum of 1 as 前一. They are not 2 and 3 like the 组选
            // types.
            case PlayType_QIAN2_ZHIX:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_QIAN3_ZHIX:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("1个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_QIAN2_ZUX:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_QIAN3_ZUX:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN2:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("2个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN3:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN4:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("4个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN5:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("5个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN6:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("6个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN7:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("7个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_REN8:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("8个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            // The 乐选 minimums of 3, 4 and 5 match the minimums of 任选三, 任选四 and 任选五.
            case PlayType_LX3:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("3个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_LX4:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("4个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            case PlayType_LX5:
                desMsg = CommonUtils.toColoredHtml("至少选择", "#999999") + CommonUtils.toColoredHtml("5个", "#d91d1e")
                        + CommonUtils.toColoredHtml("号码", "#999999");
                break;
            // For the 胆拖 types, the pick limits are shown in the area hints from
            // getBetAreaInfoList instead, so no separate description is returned.
            case PlayType_REN2_DAN:
            case PlayType_QIAN2_ZUX_DAN:
            case PlayType_REN3_DAN:
            case PlayType_REN4_DAN:
            case PlayType_REN5_DAN:
            case PlayType_REN6_DAN:
            case PlayType_REN7_DAN:
            case PlayType_REN8_DAN:
            case PlayType_QIAN3_ZUX_DAN:
                desMsg = "";
                break;
        }
        return desMsg;
    }

    /**
     * 获取玩法的奖金说明
     */
    @Override
    public String getPlayTypeBounsMsg(String playType) {
        // Returns an empty string for 胆拖 types and for codes with no case. A null playType throws
        // NullPointerException at the switch.
        String bonusMsg = "";
        switch (playType) {
            case PlayType_QIAN1:
                bonusMsg = CommonUtils.toColoredHtml("猜对第1个开奖号即中", "#999999") + CommonUtils.toColoredHtml("13元", "#d91d1e");
                break;
            case PlayType_QIAN2_ZHIX:
                bonusMsg = CommonUtils.toColoredHtml("按位猜对前2个开奖号即中", "#999999") + CommonUtils.toColoredHtml("130元", "#d91d1e");
                break;
            case PlayType_QIAN3_ZHIX:
                bonusMsg = CommonUtils.toColoredHtml("按位猜对前3个开奖号即中", "#999999") + CommonUtils.toColoredHtml("1170元", "#d91d1e");
                break;
            case PlayType_QIAN2_ZUX:
                bonusMsg = CommonUtils.toColoredHtml("猜对前2个开奖号即中", "#999999") + CommonUtils.toColoredHtml("65元", "#d91d1e");
                break;
            case PlayType_QIAN3_ZUX:
                bonusMsg = CommonUtils.toColoredHtml("猜对前3个开奖号即中", "#999999") + CommonUtils.toColoredHtml("195元", "#d91d1e");
                break;
            case PlayType_REN2:
                bonusMsg = CommonUtils.toColoredHtml("猜对任意2个开奖号即中", "#999999") + CommonUtils.toColoredHtml("6元", "#d91d1e");
                break;
            case PlayType_REN3:
                bonusMsg = CommonUtils.toColoredHtml("猜对任意3个开奖号即中", "#999999") + CommonUtils.toColoredHtml("19元", "#d91d1e");
                break;
            case PlayType_REN4:
                bonusMsg = CommonUtils.toColoredHtml("猜对任意4个开奖号即中", "#999999") + CommonUtils.toColoredHtml("78元", "#d91d1e");
                break;
            case PlayType_REN5:
                // From 任选五 on, the wording changes from guessing any N of the drawn numbers to
                // guessing all 5, and then to selections containing all 5.
                bonusMsg = CommonUtils.toColoredHtml("猜对全部5个开奖号即中", "#999999") + CommonUtils.toColoredHtml("540元", "#d91d1e");
                break;
            case PlayType_REN6:
                // 任选六, 任选七 and 任选八 use the same condition text and differ only in the prize
                // amount.
                bonusMsg = CommonUtils.toColoredHtml("选号包含5个开奖号即中", "#999999") + CommonUtils.toColoredHtml("90元", "#d91d1e");
                break;
            case PlayType_REN7:
                bonusMsg = CommonUtils.toColoredHtml("选号包含5个开奖号即中", "#999999") + CommonUtils.toColoredHtml("26元", "#d91d1e");
                break;
            case PlayType_REN8:
                bonusMsg = CommonUtils.toColoredHtml("选号包含5个开奖号即中", "#999999") + CommonUtils.toColoredHtml("9元", "#d91d1e");
                break;
            // The 胆拖 types return an empty string explicitly, the same result as the default.
            case PlayType_REN2_DAN:
            case PlayType_QIAN2_ZUX_DAN:
            case PlayType_REN3_DAN:
            case PlayType_REN4_DAN:
            case PlayType_REN5_DAN:
            case PlayType_REN6_DAN:
            case PlayType_REN7_DAN:
            case PlayType_REN8_DAN:
            case PlayType_QIAN3_ZUX_DAN:
                bonusMsg="";
                break;
            // 乐选三 shows a prize range rather than one amount.
            case PlayType_LX3:
                bonusMsg = CommonUtils.toColoredHtml("猜对开奖号前3码（按位或不按位）、任意3码可中", "#999999")
                        + CommonUtils.toColoredHtml("19元~1384元", "#d91d1e");
                break;
            case PlayType_LX4:
                // 乐选四 and 乐选五 list two prize tiers, each made of a grey condition fragment
                // followed by a red amount.
                bonusMsg = CommonUtils.toColoredHtml("猜对开奖号任意4码即中", "#999999") + CommonUtils.toColoredHtml("154元", "#d91d1e")
                        + CommonUtils.toColoredHtml("，任意3码即中", "#999999") + CommonUtils.toColoredHtml("19元", "#d91d1e");
                break;
            case PlayType_LX5:
                bonusMsg = CommonUtils.toColoredHtml("猜对开奖号5码即中", "#999999") + CommonUtils.toColoredHtml("1080元", "#d91d1e")
                        + CommonUtils.toColoredHtml("，任意4码即中", "#999999") + CommonUtils.toColoredHtml("90元", "#d91d1e");
                break;
        }
        return bonusMsg;
    }

    /**
     * 获取投注字符串要求的tagNType
     * */
    public static String getRequestPlayType(String currentPlayType){
        // Converts a four-digit play code into the tag format by putting a colon between its first
        // and last two digits. For example, "0901" becomes "09:01" and "1205" becomes "12:05".
        String tagNType="";
        // Compared in the same order as the if chain. The argument must be non-null, because
        // equals is called on it.
        if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN1)){
            tagNType="01:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN2_ZHIX)){
            tagNType="09:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN3_ZHIX)){
            tagNType="10:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN2_ZUX)){
            tagNType="11:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN3_ZUX)){
            tagNType="12:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN2)){
            tagNType="02:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN3)){
            tagNType="03:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN4)){
            tagNType="04:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN5)){
            tagNType="05:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN6)){
            tagNType="06:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN7)){
            tagNType="07:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN8)){
            tagNType="08:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN2_DAN)){
            tagNType="02:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN3_DAN)){
            tagNType="03:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN4_DAN)){
            tagNType="04:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN5_DAN)){
            tagNType="05:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN6_DAN)){
            tagNType="06:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN7_DAN)){
            tagNType="07:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_REN8_DAN)){
            tagNType="08:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN2_ZUX_DAN)){
            tagNType="11:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_QIAN3_ZUX_DAN)){
            tagNType="12:05";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_LX3)){
            tagNType="13:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_LX4)){
            tagNType="14:01";
        }else if(currentPlayType.equals(Lottery_11Xuan5.PlayType_LX5)){
            tagNType="15:01";
        }
        // Any code not listed above, including every 单式 code, yields an empty string.
        return tagNType;
    }

}
