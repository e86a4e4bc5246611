/*
 * Trend-chart data for a card draw game. Each AwardNumItem holds an issue and an award of three
 * cards joined by "+", where each card is a suit character followed by a rank. order() parses the
 * award into a rank-sorted list of ZstKlpkInfo objects, using this class's color and num fields to
 * hold one card each. getNumber, getIcons and getXingtai read that sorted list. getNum, getIcon
 * and splitAward read the raw award in drawn order. doDataSort leaves datas unchanged.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import com.melvarel.zycp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ZstKlpkInfo extends SzcZstBaseData{

    public String color;
    public ArrayList<AwardNumItem> datas;
    public int num;

    public class AwardNumItem implements Serializable{
        public String issue;
        public String award;

        /**
         * 根据award数据来排列牌型的显示顺序
         */
        public ArrayList<ZstKlpkInfo> order(){
            // The plus sign is escaped because split takes a regex. Unlike splitAward, this does
            // not check that there are exactly three parts.
            String[] awardArr = award.split("\\+");
            ArrayList<ZstKlpkInfo> mAwardList = new ArrayList<>();
            for(int i=0; i<awardArr.length; i++) {
                String per = awardArr[i];
                ZstKlpkInfo endInfo = new ZstKlpkInfo();
                // The first character is the suit. A three-character card can only have a
                // two-digit rank, which is taken as 10.
                endInfo.color = per.charAt(0) + "";
                int perLength = per.length();
                if(perLength == 3){
                    int xx = 10;
                    endInfo.num = xx;
                }else {
                    // Otherwise the second character is the rank letter or digit.
                    String xStr = per.charAt(1) + "";
                    setAwardNum(endInfo, xStr);
                }
                mAwardList.add(endInfo);
            }
            // Sorts ascending by rank with A counted as 1, e.g. 黑K+红3+梅A becomes A, 3, K.
            // getXingtai's straight checks depend on this order.
            Collections.sort(mAwardList, new Comparator<ZstKlpkInfo>() {
                @Override
                public int compare(ZstKlpkInfo lhs, ZstKlpkInfo rhs) {
                    return lhs.num - rhs.num;
                }
            });

            return mAwardList;
        }

        /**
         * Letters J, Q, K and A in either case map to 11, 12, 13 and 1. Anything else must parse
         * as an integer, or a NumberFormatException escapes from order().
         */
        private void setAwardNum(ZstKlpkInfo info, String lstStr){
            switch(lstStr){
                case "J":
                case "j":{
                    info.num = 11;
                }
                break;
                case "Q":
                case "q":{
                    info.num = 12;
                }
                break;
                case "K":
                case "k":{
                    info.num = 13;
                }
                break;
                case "a":
                case "A":{
                    info.num = 1;
                }
                break;
                default:
                    info.num = Integer.valueOf(lstStr);
                break;
            }
        }

        /**
         * 获取牌课频点相号码
         */
        public ArrayList<String> getNumber(ArrayList<ZstKlpkInfo> mobjList){
            // Reads the first three cards by index, so the list needs at least three entries, as
            // order() gives for a three-card award.
            int one = mobjList.get(0).num;
            int two = mobjList.get(1).num;
            int three = mobjList.get(2).num;
            ArrayList<String> mNumList = new ArrayList<>();
            getNumberList(mNumList, one);
            getNumberList(mNumList, two);
            getNumberList(mNumList, three);

            return mNumList;
        }

        /**
         * Reverses setAwardNum: 11, 12, 13 and 1 become J, Q, K and A, and other values are
         * written as digits, e.g. 10 becomes "10".
         */
        public void getNumberList(ArrayList<String> mNumList, int num){
            switch (num){
                case 11:{
                    mNumList.add("J");
                }
                break;
                case 12:{
                    mNumList.add("Q");
                }
                break;
                case 13:{
                    mNumList.add("K");
                }
                break;
                case 1:{
                    mNumList.add("A");
                }
                break;
                default:
                    mNumList.add(num+"");
                break;
            }
        }

        /**
         * 获取每个彩球所对应的彩球资源id
         */
        public ArrayList<Integer> getIcons(ArrayList<ZstKlpkInfo> mobjList){
            // Icons follow the list order. A suit character other than the four handled in addIcon
            // adds nothing, which makes the list shorter than three.
            ArrayList<Integer> icons = new ArrayList<>();
            String one = mobjList.get(0).color;
            String two = mobjList.get(1).color;
            String three = mobjList.get(2).color;
            addIcon(one, icons);
            addIcon(two, icons);
            addIcon(three, icons);

            return icons;
        }

        /**
         * 作用: 格式化期次
         */
        public String getFormattedIssue(){
            // Keeps the last two characters of issue and appends 期. An issue shorter than two
            // characters throws.
            return issue.substring(issue.length()-2, issue.length()) + "期";
        }

        /**
         * An empty or null award returns null rather than an empty list.
         */
        public ArrayList<String> getNum() {
            ArrayList<String> mNumList = null;
            if(!TextUtils.isEmpty(award)){
                mNumList = new ArrayList<>();
                getNum(mNumList);
            }
            return mNumList;
        }

        public void getNum(ArrayList<String> mNumList) {
            String[] datas = splitAward();
            if(datas != null) {
                for (String per : datas) {
                    addNum(per, mNumList);
                }
            }
        }

        /**
         * A two-character card adds its rank character and a three-character card adds both rank
         * characters, e.g. 红10 gives "10". Other lengths add nothing.
         */
        private void addNum(String per, ArrayList<String> mNumList) {
            String str = "";
            if (per.length() == 2) {
                str = per.charAt(1) + "";
                mNumList.add(str);
            } else if(per.length() == 3) {
                str = per.charAt(1) + "";
                String str1 = per.charAt(2) + "";
                mNumList.add(str + str1);
            }
        }

        /**
         * Expects ascending ranks from order(). Any two equal ranks give 对子 and all three equal
         * give 豹子. Otherwise all three suits equal plus a straight gives 同花顺, same suit alone
         * gives 同花, a straight alone gives 顺子, and anything else gives 散牌.
         */
        public String getXingtai(ArrayList<ZstKlpkInfo> mobjList){
            String xingtai = "散牌";
            ZstKlpkInfo info0 = mobjList.get(0);
            ZstKlpkInfo info1 = mobjList.get(1);
            ZstKlpkInfo info2 = mobjList.get(2);
            int one = info0.num;
            int two = info1.num;
            int three = info2.num;

            String color0 = info0.color;
            String color1 = info1.color;
            String color2 = info2.color;

            boolean isDui = one == two ? true : false;
            boolean isBz = two == three ? true : false;
            boolean isBz_2 = three == one ? true : false;
            boolean isSameColor = color0.equals(color1) && color1.equals(color2) ? true : false;
            // isShunqq covers A, Q and K, which order() sorts as 1, 12, 13, so Q-K-A still counts
            // as a straight, e.g. 黑A 黑Q 黑K gives 同花顺.
            boolean isShuni = (one + 1 == two) && (one + 2 == three);
            boolean isShunqq = (one == 1) && (two == 12) && (three == 13);

            boolean isSample = false;
            if (isDui || isBz || isBz_2) {
                isSample = true;
            }

            if (isSample) {
                if (isDui && isBz_2 && isBz) {
                    xingtai = "豹子";
                } else {
                    xingtai = "对子";
                }
            } else {
                if (isSameColor && (isShuni||isShunqq)) {
                    xingtai = "同花顺";
                } else if (isSameColor) {
                    xingtai = "同花";
                } else if (isShuni||isShunqq) {
                    xingtai = "顺子";
                } else {
                    xingtai = "散牌";
                }
            }
            return xingtai;
        }

        private String convertAlpha(String str){
            switch(str){
                case "J":
                case "j":{
                    str = "11";
                }
                break;
                case "Q":
                case "q":{
                    str = "12";
                }
                break;
                case "K":
                case "k":{
                    str = "13";
                }
                break;
                case "a":
                case "A":{
                    str = "1";
                }
                break;
            }
            return str;
        }

        public ArrayList<String[]> getLeakArrListByPlayType(String playType){
            return null;
        }

        /**
         * Returns the card strings only when award contains "+" and splits into exactly three
         * parts; otherwise it returns null. A null award throws here.
         */
        public String[] splitAward(){
            String[] allStrArr = null;
            if(award.contains("+")){
                allStrArr = award.split("\\+");
                if(!(allStrArr.length == 3)){
                    allStrArr = null;
                }
            }
            return allStrArr;
        }

        /**
         * An empty award returns null. Otherwise the icons come in drawn order, and the list is
         * empty when splitAward returns null.
         */
        public ArrayList<Integer> getIcon(){
            ArrayList<Integer> mIconList = null;
            if(!TextUtils.isEmpty(award)){
                mIconList = new ArrayList<>();
                addIcon(mIconList);
            }
            return mIconList;
        }

        private void addIcon(ArrayList<Integer> mIconList) {
            String[] datas = splitAward();
            if(datas!=null) {
                for (String per : datas) {
                    addIcon(per.charAt(0) + "", mIconList);
                }
            }
        }

        /**
         * Maps the suit characters 黑, 红, 梅 and 方 to their drawables; any other character is
         * ignored.
         */
        private void addIcon(String color, ArrayList<Integer> mIconList){
            switch (color){
                case "黑":{
                    mIconList.add(R.drawable.pk_zst_heitao);
                }
                break;
                case "红":{
                    mIconList.add(R.drawable.pk_zst_hongxin);
                }
                break;
                case "梅":{
                    mIconList.add(R.drawable.pk_zst_meihua);
                }
                break;
                case "方":{
                    mIconList.add(R.drawable.pk_zst_fangpian);
                }
                break;
            }
        }

    }

    /**
     * Does nothing, so datas keeps the order it was received in.
     */
    @Override
    public void doDataSort(boolean isCurrSeason) {

    }
}
