/*
 * Trend-chart data for a digit draw game. datas holds AwardNumItem rows, each an issue plus an
 * award of comma-separated numbers. Each getter derives one display column from the award's
 * trailing numbers: a red-highlighted number string, the size and parity of the second-to-last or
 * last number, the sum of the last two, and the pattern of the last three. Parse failures are
 * caught inside each getter, which then returns null or "-" instead of throwing. doDataSort leaves
 * datas unchanged.
 */
package com.melvarel.zycp.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ZstSscInfo extends SzcZstBaseData{

    public String color;
    public ArrayList<AwardNumItem> datas;
    public int num;
    public class AwardNumItem implements Serializable{
        public String issue;
        public String award;

        /**-----------------------------------A.获取号码部分-------------------------------------*/
        /**
         * 格式化期次
         */
        public String getFormattedIssue(){
            // Keeps the last three characters of issue, e.g. "1234567" gives "567". An issue
            // shorter than three characters throws.
            int e = 3;
            return issue.substring(issue.length()-e, issue.length());
        }

        public ArrayList<String[]> getLeakArrListByPlayType(String playType){
            return null;
        }

        /**
         * 获取号码类型的走势图
         */
        public SpannableString getSscKjNumColor(String playCode){
            SpannableString tempSpan = null;
            // A blank award, or one shorter than eight characters, returns null.
            if(!CommonUtils.isBlank(award) && award.length()>=8){
                try{
                    int ballCount = -1;
                    // Each comma becomes two spaces, so with single-digit numbers the last n
                    // numbers span 3n-2 characters: 1, 4 and 7 characters for one, two and three
                    // numbers.
                    String replaceRes = award.replace(",", "  ");
                    tempSpan = new SpannableString(replaceRes);
                    // 按玩法高亮末尾的号码
                    switch (playCode){
                        // For example, "1,2,3,4,5" becomes "1  2  3  4  5" (13 characters), and EX
                        // colours indexes 9 to 12, which is "4  5".
                        case "YX": {
                            ballCount = 1;
                        }
                        break;

                        //后二
                        case "EX":
                        case "EXZX":
                        case "DXDS":
                        case "EXZXHZ":
                        case "EXHZ": {
                            ballCount = 4;
                        }
                        break;
                        //后三
                        case "SX":
                        case "SXZS":
                        case "SXZL": {
                            ballCount = 7;
                        }
                        break;
                        case "WXTX":
                        case "WX":{
                            ballCount = replaceRes.length();
                        }
                        break;
                    }
                    // A play code not listed leaves ballCount at -1, so the spaced string is
                    // returned without colour.
                    if (ballCount > 0) {
                        tempSpan.setSpan(new ForegroundColorSpan(Color.RED),
                                replaceRes.length() - ballCount, replaceRes.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }catch (Exception e){
                    tempSpan = null;
                }
            }
            return tempSpan;
        }

        /**
         * 获取号码对应的形态
         */
        public String getSscSwXingtai() {
            // Reads the second-to-last number: 5 to 9 is 大 and 0 to 4 is 小, then even is 双 and odd
            // is 单, e.g. "1,2,3,7,4" reads 7 and gives 大单. A blank award gives "" and a parse
            // failure gives "-".
            String sscSwXingtai = "";
            if (!CommonUtils.isBlank(award)) {
                try {
                    sscSwXingtai = "-";
                    String[] datas = award.split(",");
                    int value = datas.length - 2;
                    int start = Integer.valueOf(datas[value]);
                    if (start >= 5) {
                        sscSwXingtai = start % 2 == 0 ? "大双" : "大单";
                    } else {
                        sscSwXingtai = start % 2 == 0 ? "小双" : "小单";
                    }
                } catch (Exception e) {
                }
            }
            return sscSwXingtai;
        }

        /**
         * 获取号码对应的形态
         */
        public String getSscGwXingtai() {
            // Same rule applied to the last number, e.g. an award ending in 4 gives 小双. A blank
            // award or a parse failure gives "-".
            String sscGwXingtai = "";
            if (CommonUtils.isBlank(award)) {
                sscGwXingtai = "-";
            } else {
                sscGwXingtai = "-";
                try {
                    String[] datas = award.split(",");
                    int value = datas.length - 1;
                    int start = Integer.valueOf(datas[value]);
                    if (start >= 5) {
                        sscGwXingtai = start % 2 == 0 ? "大双" : "大单";
                    } else {
                        sscGwXingtai = start % 2 == 0 ? "小双" : "小单";
                    }
                } catch (Exception e) {
                }
            }
            return sscGwXingtai;
        }

        /**
         * 获取后两位号码的和值
         */
        public String getSscHezhi() {
            String sscHzStr = "";
            if (CommonUtils.isBlank(award)) {
                sscHzStr = "-";
            } else {
                sscHzStr = "-";
                try {
                    String[] datas = award.split(",");
                    int value = datas.length - 1;
                    if (value > 1) {
                        String shibaiStr = datas[value - 1];
                        String geStr = datas[value - 0];
                        int hezhi = Integer.valueOf(shibaiStr) + Integer.valueOf(geStr);
                        sscHzStr = hezhi + "";
                    }
                } catch (Exception e) {
                }
            }
            return sscHzStr;
        }

        /**
         * 获取号码对应的形态
         */
        public String getSscXingtai() {
            String xingtai = "-";
            if (CommonUtils.isBlank(award)) {
                xingtai = "-";
            } else {
                try {
                    String[] datas = award.split(",");
                    int count = 3;
                    int value = datas.length - count;
                    if (value > 0) {
                        String baiStr = datas[value + 0];
                        String shibaiStr = datas[value + 1];
                        String geStr = datas[value + 2];
                        boolean bai_shi = baiStr.equals(shibaiStr) ? true : false;
                        boolean shi_ge = shibaiStr.equals(geStr) ? true : false;
                        boolean bai_ge = baiStr.equals(geStr) ? true : false;

                        if (bai_shi && shi_ge) {
                            xingtai = "豹子";
                        } else if (bai_shi || shi_ge || bai_ge) {
                            xingtai = "组三";
                        } else {
                            xingtai = "组六";
                        }
                    }
                } catch (Exception e) {
                }
            }
            return xingtai;
        }
    }

    /**
     * Does nothing, so rows keep the order they were received in.
     */
    @Override
    public void doDataSort(boolean isCurrSeason) {

    }
}
