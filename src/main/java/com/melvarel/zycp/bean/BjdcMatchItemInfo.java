/*
 * Holds one match (ids, team names, handicap, close time, scores) and turns its comma-separated SP
 * strings into five lists of JczqBetItemInfo, one per play type. setData must run after the SP
 * strings, score, hScore and close are set. It pairs each SP value by index with a fixed show
 * label and post code. When a score is present, it marks winning items by recomputing each play's
 * result from score, hScore and close. UI code then toggles isCheck on items, and the selection
 * helpers read those flags to count, list, clear or serialize the picks into the content and rate
 * submission strings.
 */
package com.melvarel.zycp.bean;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.stone.android.util.DateUtil;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;
import com.melvarel.zycp.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BjdcMatchItemInfo extends MatchItemInfo {

    /**
     * Placeholder SP used by getItemList when the SP string has fewer entries than a play has
     * options; Float.valueOf cannot parse it, so getRqSpfMinSpVale skips such items.
     */
    public static final String defaultSpStr = "-";

    /**
     * Returned by getOrderNum and written before "=" in every part of getBetContentPostStr.
     */
    public String mid;  //场次ID
    public String mname;//场次名称
    public String gn;   //客队名称
    public String hn;   //主队名称
    public String spf;  //胜平负SP
    public String bqc;  //半全场SP
    public String cbf;  //猜比分SP
    public String jqs;  //进球数SP
    public String sxp;  //上下盘SP
    /**
     * Parsed with Integer.valueOf by getBCSpf, getRqColorStr, getDHTRqColorStr and getRqIntValue;
     * getBCSpf adds it to the home side's goals before comparing.
     */
    public String close;//让球数 格式为  -1、-2...  +1、+2
    public String away_order;//客队排名
    public String bt;

    /**
     * Must match yyyy-MM-dd HH:mm:ss for getGroupId and getBetEndTime; when it does not parse,
     * both return an empty string.
     */
    public String et;       //销售截止时间
    public String home_order;  //主队排名
    // 开奖信息
    public String score;   //当前比分---全场比分(格式为3:2、2:1之类的)
    /**
     * Read only by the BQC branch of getItemIsWin, where its result is put in front of the
     * full-time result; "-:-" yields an empty part.
     */
    public String hScore;  //半场比分(格式为3:2、2:1之类的)

    /**
     * Built by setData; each list stays null until its SP string is non-blank, and every reader in
     * this class skips null lists.
     */
    public ArrayList<JczqBetItemInfo> rqspfItems;
    public ArrayList<JczqBetItemInfo> cbfItems;
    public ArrayList<JczqBetItemInfo> bqcItems;
    public ArrayList<JczqBetItemInfo> zjqItems;
    public ArrayList<JczqBetItemInfo> sxdsItems;

    public String expect;//期号

    //是否显示 比分等底部信息
    public boolean isShowMatchBottomData;
    public String color;

    /**
     * Show and post arrays for a play are index-aligned and equal in length: getItemList walks the
     * post array and reads the show label and SP value at the same index, so reordering one array
     * alone mislabels items.
     */
    private String[] rqspfBetItemShowValueArr = {"让胜", "让平", "让负"};
    private String[] cbfBetItemShowValueArr = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他",
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "负其他"};

    private String[] zjqBetItemShowValueArr = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};

    private String[] bqcBetItemShowValueArr = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};

    private String[] sxdsBetItemShowValueArr = {"上单", "上双", "下单", "下双"};

    private String[] rqspfBetItemPostValueArr = {"3", "1", "0"}; //胜，平，负
    /**
     * Score codes are home goals then away goals; "90", "99" and "09" are the catch-all win, draw
     * and loss codes that getCBC produces.
     */
    private String[] cbfBetItemPostValueArr = {"10", "20", "21", "30", "31", "32", "40", "41", "42", "90",
            "00", "11", "22", "33", "99",
            "01", "02", "12", "03", "13", "23", "04", "14", "24", "09"};
    private String[] zjqBetItemPostValueArr = {"0", "1", "2", "3", "4", "5", "6", "7"};
    /**
     * Each code is the half-time result followed by the full-time result, both in getBCSpf's 3/1/0
     * form, matching getItemIsWin's BQC branch.
     */
    private String[] bqcBetItemPostValueArr = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
    /**
     * Codes match getSXDS: s or x for a total of at least 3 or below 3, then d or s for an odd or
     * even total.
     */
    private String[] sxdsBetItemPostValueArr = {"sd", "ss", "xd", "xs"};


    /**
     * Reparses et and keeps the first 8 characters of the yyyyMMddHHmmss form, which is the
     * yyyyMMdd day, so matches closing on the same day share an id; returns "" when et does not
     * parse. Each call also copies expect into the inherited liveScoreIssue.
     */
    public String getGroupId() {
        //格式化时间对象
        SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String groupDate = null;
        Date date;
        try {
            date = ssdf.parse(et);
            date.getHours();
            SimpleDateFormat ssdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
            groupDate = ssdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String groupID = groupDate == null ? "" : groupDate.substring(0, 8);
        liveScoreIssue = expect;
        return groupID;
    }

    public String getOrderNum() {
        return mid;
    }

    /**
     * Each play whose SP string is non-blank gets a freshly built list. A play whose SP string is
     * blank keeps whatever list it already had, which is null on a new object.
     */
    public void setData() {
        String[] spfArr = null;
        String[] bqcArr = null;
        String[] cbfArr = null;
        String[] jqsArr = null;
        String[] sxpArr = null;

        spfArr = parseSpToArr(spf);
        bqcArr = parseSpToArr(bqc);
        cbfArr = parseSpToArr(cbf);
        jqsArr = parseSpToArr(jqs);
        sxpArr = parseSpToArr(sxp);

        if (spfArr != null) {
            rqspfItems = getItemList(Lottery_bjdc.PlayType_RQSPF, rqspfBetItemShowValueArr, rqspfBetItemPostValueArr, spfArr);
        }

        if (bqcArr != null) {
            bqcItems = getItemList(Lottery_bjdc.PlayType_BQC, bqcBetItemShowValueArr, bqcBetItemPostValueArr, bqcArr);
        }

        if (cbfArr != null) {
            cbfItems = getItemList(Lottery_bjdc.PlayType_BF, cbfBetItemShowValueArr, cbfBetItemPostValueArr, cbfArr);
        }

        if (jqsArr != null) {
            zjqItems = getItemList(Lottery_bjdc.PlayType_ZJQ, zjqBetItemShowValueArr, zjqBetItemPostValueArr, jqsArr);
        }

        if (sxpArr != null) {
            sxdsItems = getItemList(Lottery_bjdc.PlayType_SXDS, sxdsBetItemShowValueArr, sxdsBetItemPostValueArr, sxpArr);
        }

    }


    /**
     * True when no result is known (blank score or "-:-"); once a real score is set, every item
     * built by getItemList gets isClick false.
     */
    private boolean getIsClick(String score) {
        if (CommonUtils.isBlank(score) || score.equals("-:-")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取比赛赛果的结果  3 主胜 1 主平 0 主负
     *
     * @param before 让球数
     */
    private String getBCSpf(String score, String before) {
        String BCSpf = "";
        // "-:-" gives "", which equals no post code, so no item of that play is marked as a win.
        if (!score.equals("-:-")) {
            String[] scoreArr = score.split(":");
            // The handicap is added to the home goals first: close "-1" with score "2:1" gives 1
            // vs 1, so "1"; the same score with "0" gives "3".
            int hScrore = Integer.valueOf(before) + Integer.valueOf(scoreArr[0]);
            int aScrore = Integer.valueOf(scoreArr[1]);
            if (hScrore > aScrore) {
                BCSpf = "3";
            } else if (hScrore < aScrore) {
                BCSpf = "0";
            } else if (hScrore == aScrore) {
                BCSpf = "1";
            }
        }
        return BCSpf;
    }

    /**
     * 获取比赛赛果的结果  10 20主胜  00 11 主平 01 02 主负  90主胜其他  99平其他  09主负其他
     */
    private String getCBC() {
        // Reads the score field directly rather than a parameter; "-:-" is returned unchanged and
        // matches no post code.
        String CBCSpf = "";
        if (score.equals("-:-")) {
            CBCSpf = score;
        } else {
            String[] scoreArr = score.split(":");
            int hScrore = Integer.valueOf(scoreArr[0]);
            int aScrore = Integer.valueOf(scoreArr[1]);
            if (hScrore > aScrore) {

                // Home wins outside the listed scores fall to "90": 5:0 exceeds the home limit,
                // 4:3 reaches the away limit, while 4:2 stays "42".
                if (hScrore > 4 || aScrore >= 3) {
                    CBCSpf = "9" + "0";
                } else {
                    CBCSpf = hScrore + "" + aScrore;
                }


            } else if (hScrore < aScrore) {
                // Mirror of the win case: 3:4 and 0:5 give "09", while 2:4 stays "24".
                if (hScrore >= 3 || aScrore > 4) {
                    CBCSpf = "0" + "9";
                } else {
                    CBCSpf = hScrore + "" + aScrore;
                }


            } else if (hScrore == aScrore) {
                // Draws above 3:3, such as 4:4, give "99"; 3:3 stays "33".
                if (hScrore > 3 || aScrore > 3) {
                    CBCSpf = "9" + "9";
                } else {
                    CBCSpf = hScrore + "" + aScrore;
                }

            }
        }
        return CBCSpf;
    }

    /**
     * 获取比赛赛果的结果  上单下双 sd:上单  ss:上双  xd:下单  xs:下双
     */
    private String getSXDS(String score) {
        String SXDS = "";
        if (!score.equals("-:-")) {
            String[] scoreArr = score.split(":");
            int total = Integer.valueOf(scoreArr[0]) + Integer.valueOf(scoreArr[1]);
            // Example: 2:1 totals 3, which is odd, so "sd"; 1:1 totals 2, which is even, so "xs".
            if (total >= 3) {
                if (total % 2 == 0) {
                    SXDS = "ss";
                } else {
                    SXDS = "sd";
                }
            } else {
                if (total % 2 == 0) {
                    SXDS = "xs";
                } else {
                    SXDS = "xd";
                }
            }
        }
        return SXDS;
    }

    /**
     * 总进球数, 7球及以上记为7(7+)
     */
    private String getZJQ(String score) {
        String ZJQ = "";
        if (!score.equals("-:-")) {
            String[] scoreArr = score.split(":");
            int total = Integer.valueOf(scoreArr[0]) + Integer.valueOf(scoreArr[1]);
            // Totals of 7 or more share code "7": both 4:3 and 5:3 give "7".
            if (total >= 7) {
                ZJQ = "7";
            } else {
                ZJQ = total + "";
            }
        }
        return ZJQ;
    }

    /**
     * Recomputes the play's result from the scores and compares it with the item's post code; a
     * playId matching none of the five types gives false.
     */
    private boolean getItemIsWin(String itemPostValue, String playId) {
        boolean isWin = false;
        if (playId.equals(Lottery_bjdc.PlayType_RQSPF)) {
            if (itemPostValue.equals(getBCSpf(score, close))) {
                isWin = true;
            }
        } else if (playId.equals(Lottery_bjdc.PlayType_BF)) {
            if (itemPostValue.equals(getCBC())) {
                isWin = true;
            }
        } else if (playId.equals(Lottery_bjdc.PlayType_BQC)) {
            // Both halves use handicap "0". Example: hScore "1:0" and score "1:1" give "3" + "1" =
            // "31", the second BQC option.
            if (itemPostValue.equals(getBCSpf(hScore, "0") + getBCSpf(score, "0"))) {
                isWin = true;
            }
        } else if (playId.equals(Lottery_bjdc.PlayType_SXDS)) {
            if (itemPostValue.equals(getSXDS(score))) {
                isWin = true;
            }
        } else if (playId.equals(Lottery_bjdc.PlayType_ZJQ)) {
            if (itemPostValue.equals(getZJQ(score))) {
                isWin = true;
            }
        }
        return isWin;
    }


    /**
     * Creates one item per post code. SP values beyond the option count are ignored, and missing
     * ones become defaultSpStr.
     */
    private ArrayList<JczqBetItemInfo> getItemList(String playId, String[] itemShowValueArr,
                                                   String[] itemPostValueArr, String[] spArr) {
        ArrayList<JczqBetItemInfo> itemList = new ArrayList<JczqBetItemInfo>();

        JczqBetItemInfo item;
        for (int i = 0; i < itemPostValueArr.length; i++) {
            item = new JczqBetItemInfo();
            item.playId = playId;

            //先获取赔率
            if (spArr != null && spArr.length > i) {
                item.spValue = spArr[i];
            } else {
                item.spValue = defaultSpStr;
            }

            // A blank score skips getItemIsWin, whose helpers call equals on the score and split
            // it.
            if (CommonUtils.isBlank(score)) {
                item.isWin = false;
            } else {
                item.isWin = getItemIsWin(itemPostValueArr[i], playId);
            }
            item.isClick = getIsClick(score);

            item.itemShowValue = itemShowValueArr[i];
            item.itemPostValue = itemPostValueArr[i];

            itemList.add(item);
        }
        return itemList;
    }


    /**
     * Returns null for blank input, which setData uses to leave that play's list untouched. split
     * keeps empty fields between commas, so "1.5,,3" gives three entries with an empty middle one.
     */
    private String[] parseSpToArr(String sp) {
        if (CommonUtils.isBlank(sp)) {
            return null;
        } else {
            return sp.split(",");
        }
    }

    /**
     * Smallest parseable SP in the handicap list; items whose spValue does not parse, such as "-",
     * are skipped. A running value of 0 means none found yet, so "2.1", "1.6", "-" gives 1.6, and
     * a list with nothing parseable gives 0.
     */
    public float getRqSpfMinSpVale() {
        float minSpFloat = 0f;
        if (rqspfItems != null) {
            for (JczqBetItemInfo info : rqspfItems) {
                try {
                    float itemSpFloat = Float.valueOf(info.spValue);
                    if (minSpFloat == 0f) {
                        minSpFloat = itemSpFloat;
                    } else {
                        if (itemSpFloat < minSpFloat) {
                            minSpFloat = itemSpFloat;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return minSpFloat;
    }

    /**
     * 获取中文
     */
    private String getMacthName() {

        StringBuffer nickNameStrBuffer = new StringBuffer();
        // Keeps a character only if it falls in U+4E00–U+9FFF, so digits, Latin letters, spaces
        // and punctuation are dropped from mname.
        for (int i = 0; i < mname.length(); i++) {
            String str = mname.substring(i, i + 1);
            if (str.matches("^[\u4e00-\u9fff]+$")) {// 正则表达式
                // 为中文
                nickNameStrBuffer.append(str);
            }
        }
        return nickNameStrBuffer.toString();
    }

    /**
     * 是否是五大联赛
     */
    public boolean is5Dls() {
        // Prefix check of the filtered name against five fixed league names; getMacthName is
        // recomputed for each comparison.
        if (getMacthName().startsWith("英超") || getMacthName().startsWith("德甲")
                || getMacthName().startsWith("意甲") || getMacthName().startsWith("西甲")
                || getMacthName().startsWith("法甲")
        ) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reformats et to HH:mm; an et that does not parse gives "".
     */
    public String getBetEndTime() {
        String betEndtime = "";
        //格式化时间对象

        SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = ssdf.parse(et);
            SimpleDateFormat ssdf2 = new SimpleDateFormat("HH:mm");
            betEndtime = ssdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return betEndtime;
    }


    /**
     * 获取当前该场比赛被选中的选项个数
     */
    public int getSelectedTotalItemNum() {
        // Sums checked items across all five lists, skipping null ones.
        int total = 0;
        if (rqspfItems != null) {
            total = total + getItemCheckedNum(rqspfItems);
        }

        if (cbfItems != null) {
            total = total + getItemCheckedNum(cbfItems);
        }

        if (bqcItems != null) {
            total = total + getItemCheckedNum(bqcItems);
        }

        if (zjqItems != null) {
            total = total + getItemCheckedNum(zjqItems);
        }

        if (sxdsItems != null) {
            total = total + getItemCheckedNum(sxdsItems);
        }

        return total;
    }

    /**
     * 获取选中项的个数
     */
    private int getItemCheckedNum(ArrayList<JczqBetItemInfo> list) {
        int total = 0;
        for (JczqBetItemInfo info : list) {
            if (info.isCheck) {
                total = total + 1;
            }
        }
        return total;
    }


    /**
     * 获取选中项的内容(以空格分隔), 取最后一个非空玩法的结果
     */
    public String getAllItemCheckedContent() {
        // Each non-null list overwrites content, so the result comes from sxds if it exists, else
        // zjq, and so on back to rqspf. That list's text is returned even when it is empty, and
        // null is returned only when all five lists are null.
        String content = null;
        if (rqspfItems != null) {
            content = getItemCheckedCon(rqspfItems);
        }
        if (cbfItems != null) {
            content = getItemCheckedCon(cbfItems);
        }

        if (bqcItems != null) {
            content = getItemCheckedCon(bqcItems);
        }

        if (zjqItems != null) {
            content = getItemCheckedCon(zjqItems);
        }

        if (sxdsItems != null) {
            content = getItemCheckedCon(sxdsItems);
        }
        return content;
    }

    /**
     * 获取选中项的显示内容(以空格分隔)
     */
    private String getItemCheckedCon(ArrayList<JczqBetItemInfo> list) {
        // Joins the show labels of checked items with single spaces, in list order; returns ""
        // when none are checked.
        StringBuffer content = new StringBuffer();
        for (JczqBetItemInfo info : list) {
            if (info.isCheck) {
                if (content.length() != 0) {
                    content.append(" ");
                }
                content.append(info.itemShowValue);
            }
        }
        return content.toString();
    }

    /**
     * Merges the lists in the order rqspf, cbf, bqc, zjq, sxds, then filters to checked items, so
     * the result keeps that order.
     */
    public ArrayList<JczqBetItemInfo> getTotalSeletedBetItems() {
        ArrayList<JczqBetItemInfo> list = new ArrayList<JczqBetItemInfo>();
        list = new ArrayList<JczqBetItemInfo>();
        if (rqspfItems != null) {
            list.addAll(rqspfItems);
        }

        if (cbfItems != null) {
            list.addAll(cbfItems);
        }

        if (bqcItems != null) {
            list.addAll(bqcItems);
        }

        if (zjqItems != null) {
            list.addAll(zjqItems);
        }

        if (sxdsItems != null) {
            list.addAll(sxdsItems);
        }

        return getSelectedBetItemFromList(list);
    }

    /**
     * Returns a new list holding the same item objects, so changing a returned item changes this
     * match's state.
     */
    private ArrayList<JczqBetItemInfo> getSelectedBetItemFromList(ArrayList<JczqBetItemInfo> list) {
        ArrayList<JczqBetItemInfo> seletedList = new ArrayList<JczqBetItemInfo>();
        for (JczqBetItemInfo info : list) {
            if (info.isCheck) {
                seletedList.add(info);
            }
        }
        return seletedList;
    }


    /**
     * 清除当前场次所有已选中状态的投注项
     */
    public void cleanSeletedBetItems() {

        // Gathers items from every non-null list so one loop can reset isCheck; isWin, isClick and
        // SP values are left unchanged.
        ArrayList<JczqBetItemInfo> list = new ArrayList<JczqBetItemInfo>();

        if (rqspfItems != null) {
            list.addAll(rqspfItems);
        }

        if (cbfItems != null) {
            list.addAll(cbfItems);
        }

        if (bqcItems != null) {
            list.addAll(bqcItems);
        }

        if (zjqItems != null) {
            list.addAll(zjqItems);
        }

        if (sxdsItems != null) {
            list.addAll(sxdsItems);
        }

        for (JczqBetItemInfo info : list) {
            info.isCheck = false;
        }

    }

    public Spanned getRqColorStr() {
        Spanned spanned = null;
        // close must be an integer string, because Integer.valueOf throws otherwise. A positive
        // handicap gets a "+" and color #bc2238, so "1" shows "+1"; zero and negatives are shown
        // as close in #0FC30F.
        Integer rq = Integer.valueOf(close);

        if (rq != null) {
            if (rq > 0) {
                spanned = Html.fromHtml(CommonUtils.toColoredHtml("+" + rq, "#bc2238"));
            } else {
                spanned = Html.fromHtml(CommonUtils.toColoredHtml(close + "", "#0FC30F"));
            }
        } else {
            spanned = Html.fromHtml("");
        }

        return spanned;
    }

    public CharSequence getDHTRqColorStr() {
        Spanned spanned = null;
        // Same rule as getRqColorStr but wrapped in brackets: "1" gives "[+1]" and "-2" gives
        // "[-2]".
        Integer rq = Integer.valueOf(close);

        if (rq != null) {
            if (rq > 0) {
                spanned = Html.fromHtml(CommonUtils.toColoredHtml("[+" + rq + "]", "#bc2238"));
            } else {
                spanned = Html.fromHtml(CommonUtils.toColoredHtml("[" + close + "]", "#0FC30F"));
            }
        } else {
            spanned = Html.fromHtml("");
        }

        return spanned;
    }

    public int getRqIntValue() {
        // Stays 0 when close is missing or not an integer, so a caller cannot tell that case from
        // a zero handicap.
        int rq = 0;
        try {
            rq = Integer.valueOf(close);
        } catch (Exception e) {

        }
        return rq;
    }

    /**
     * Builds the date from getGroupId, then mid, then the home and away names, each cut to 4 by
     * CommonUtils.truncateToBytes. The home team comes first.
     */
    public String getDuiZhenTitle() {
        SimpleDateFormat ssdf = new SimpleDateFormat("yyyyMMdd");
        StringBuffer title = new StringBuffer();
        String gropuId = null;

        try {
            // getGroupId's yyyyMMdd string is parsed back to a Date for DateUtil.getWeekStr; the
            // parts are then joined by single spaces, with " VS " between the teams.
            gropuId = DateUtil.getWeekStr(ssdf.parse(getGroupId()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        title.append(gropuId + " ").append(getOrderNum() + " ").append(CommonUtils.truncateToBytes(hn, 4) + " VS ")
                .append(CommonUtils.truncateToBytes(gn, 4));
        return title.toString();
    }


    /**
     * Plain flag read and written through isDan() and setDan; no other method in this class reads
     * it.
     */
    public boolean isDan;


    public boolean isDan() {
        return isDan;
    }

    public void setDan(boolean isDan) {
        this.isDan = isDan;
    }


    /**
     * 按玩法获取选中的投注项
     *
     * @return 玩法 -> 选中项, 玩法见 Lottery_bjdc
     */
    public HashMap<String, ArrayList<JczqBetItemInfo>> getDhtBetDataMap() {
        // A play appears as a key only when it has at least one checked item; each value is a new
        // list of that play's checked items in option order.
        HashMap<String, ArrayList<JczqBetItemInfo>> dhtBetDataMap = new HashMap<String, ArrayList<JczqBetItemInfo>>();

        if (rqspfItems != null && getSelectedBetItemFromList(rqspfItems).size() > 0) {
            dhtBetDataMap.put(Lottery_bjdc.PlayType_RQSPF, getSelectedBetItemFromList(rqspfItems));
        }

        if (cbfItems != null && getSelectedBetItemFromList(cbfItems).size() > 0) {
            dhtBetDataMap.put(Lottery_bjdc.PlayType_BF, getSelectedBetItemFromList(cbfItems));
        }

        if (bqcItems != null && getSelectedBetItemFromList(bqcItems).size() > 0) {
            dhtBetDataMap.put(Lottery_bjdc.PlayType_BQC, getSelectedBetItemFromList(bqcItems));
        }

        if (zjqItems != null && getSelectedBetItemFromList(zjqItems).size() > 0) {
            dhtBetDataMap.put(Lottery_bjdc.PlayType_ZJQ, getSelectedBetItemFromList(zjqItems));
        }

        if (sxdsItems != null && getSelectedBetItemFromList(sxdsItems).size() > 0) {
            dhtBetDataMap.put(Lottery_bjdc.PlayType_SXDS, getSelectedBetItemFromList(sxdsItems));
        }

        return dhtBetDataMap;
    }

    public ArrayList<JczqBetItemInfo> getSelectedDgBetItemList() {
        ArrayList<JczqBetItemInfo> dgBetItmeList = new ArrayList<JczqBetItemInfo>();
        // getTotalSeletedBetItems already holds only checked items, so the filter below returns
        // the same items in the same order as a new list.
        ArrayList<JczqBetItemInfo> selectedItemList = getTotalSeletedBetItems();

        for (JczqBetItemInfo info : selectedItemList) {
            if (info.isCheck) {
                dgBetItmeList.add(info);
            }
        }
        return dgBetItmeList;
    }

    /**
     * 获取投注值的提交格式
     *
     * @return 示例:mid=3/1,mid=10/20
     */
    public String getBetContentPostStr() {
        // Example: mid "7" with handicap codes "3" and "1" checked and score code "10" checked
        // gives "7=3/1,7=10". Plays with nothing checked add nothing, and "" is returned when no
        // item is checked.
        StringBuilder sb = new StringBuilder();

        String rqspfContent = null;
        String cbfContent = null;
        String bqcContent = null;
        String jqsContent = null;
        String sxdsContent = null;
        if (rqspfItems != null) {
            rqspfContent = getEachTypeBetContentPostStr(rqspfItems);
        }

        if (cbfItems != null) {
            cbfContent = getEachTypeBetContentPostStr(cbfItems);

        }

        if (bqcItems != null) {
            bqcContent = getEachTypeBetContentPostStr(bqcItems);

        }

        if (zjqItems != null) {
            jqsContent = getEachTypeBetContentPostStr(zjqItems);
        }

        if (sxdsItems != null) {
            sxdsContent = getEachTypeBetContentPostStr(sxdsItems);
        }


        // Play order in the output is fixed as rqspf, cbf, bqc, zjq, sxds; a comma is added only
        // after the first non-empty part.
        if (!TextUtils.isEmpty(rqspfContent)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mid + "=" + rqspfContent);
        }

        if (!TextUtils.isEmpty(cbfContent)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mid + "=" + cbfContent);
        }

        if (!TextUtils.isEmpty(bqcContent)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mid + "=" + bqcContent);
        }
        if (!TextUtils.isEmpty(jqsContent)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mid + "=" + jqsContent);
        }
        if (!TextUtils.isEmpty(sxdsContent)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(mid + "=" + sxdsContent);
        }

        return sb.toString();
    }

    /**
     * 获取所有玩法对应的赔率
     *
     * @return 示例--->   0:[3#1.2,0#2.1]/0:[10#5.2]/0:[sd#2.2,ss#5.2]
     */
    public String getBetRatePostStr() {
        StringBuilder sb = new StringBuilder();

        // Rate parts are built even for null lists, because getEachTypeRatePostStr returns "" for
        // them. Non-empty parts are joined with "/" in the same play order as
        // getBetContentPostStr.
        String rqspfRate = getEachTypeRatePostStr(rqspfItems);
        String cbfRate = getEachTypeRatePostStr(cbfItems);
        String bqcRate = getEachTypeRatePostStr(bqcItems);
        String jqsRate = getEachTypeRatePostStr(zjqItems);
        String sxdsRate = getEachTypeRatePostStr(sxdsItems);

        if (!TextUtils.isEmpty(rqspfRate)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(rqspfRate);
        }


        if (!TextUtils.isEmpty(cbfRate)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(cbfRate);
        }

        if (!TextUtils.isEmpty(bqcRate)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(bqcRate);
        }

        if (!TextUtils.isEmpty(jqsRate)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(jqsRate);
        }

        if (!TextUtils.isEmpty(sxdsRate)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(sxdsRate);
        }

        return sb.toString();
    }

    /**
     * 获取当前玩法对应的投注内容
     */
    public String getEachTypeBetContentPostStr(ArrayList<JczqBetItemInfo> listInfos) {
        // listInfos must be non-null, and the callers in this class check this before calling.
        // Post codes of checked items are joined with "/", for example "33/11".
        String result = "";
        if (getSelectedBetItemFromList(listInfos) != null && getSelectedBetItemFromList(listInfos).size() > 0) {
            ArrayList<JczqBetItemInfo> selectedList = getSelectedBetItemFromList(listInfos);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedList.size(); i++) {
                JczqBetItemInfo info = selectedList.get(i);
                if (i == 0) {
                    sb.append(info.itemPostValue);
                } else {
                    sb.append("/" + info.itemPostValue);
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 获取该类型玩法各个选项对应的赔率
     */
    public String getEachTypeRatePostStr(ArrayList<JczqBetItemInfo> items) {
        // Null lists and lists with nothing checked give "". Example: bqc "31" checked at SP 4.5
        // and "11" at 3.0 gives "0:[31#4.5,11#3.0]", with the "0:" prefix fixed here.
        String result = "";
        if (items != null) {
            if (getSelectedBetItemFromList(items) != null && getSelectedBetItemFromList(items).size() > 0) {
                ArrayList<JczqBetItemInfo> selectedList = getSelectedBetItemFromList(items);
                StringBuilder sb = new StringBuilder();
                sb.append("0:[");

                for (int i = 0; i < selectedList.size(); i++) {
                    JczqBetItemInfo info = selectedList.get(i);
                    if (i == 0) {
                        sb.append(info.itemPostValue + "#" + info.spValue);
                    } else {
                        sb.append("," + info.itemPostValue + "#" + info.spValue);
                    }
                }
                sb.append("]");
                result = sb.toString();
            }
        }

        return result;
    }
}
