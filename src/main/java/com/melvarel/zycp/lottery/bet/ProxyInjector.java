/*
 * Applies per-play-type rules to a map of selected balls keyed by row index, 0 and for some types
 * also 1. countBets chooses a counting rule by the playType string, mostly BetCounter.combinations
 * over row 0, and getBonusRange sends the map to one private helper that returns a {min, max}
 * pair. Everything here is static and keeps no state; an unknown playType gives 0 bets and a null
 * range. Rows that a type reads must exist in the map, or a NullPointerException is thrown.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

//玩法特有的操作，包括：1、注数的计算；2、投注项中奖范围的计算
public class ProxyInjector {
    public static int countBets(HashMap<Integer,Vector<NumBetBallInfo>> selectedNumbers,String playType) {
        //注数的计算
        int totalCount = 0;
        int selectCount,beginSelectCount;
        // Types 1, 2, 3, 5 and 6 call combinations(n, 1) on row 0, type 4 uses k = 3 and type 8
        // uses k = 2. Type 7 multiplies the sizes of the two rows, so 3 and 4 picks give 12.
        switch (playType) {
            case "1":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 1;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "3":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 1;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);//直接用排列组合
                break;
            case "2":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 1;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "5":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 1;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "7":
                Vector<NumBetBallInfo> v0 = selectedNumbers.get(0);
                Vector<NumBetBallInfo> v1 = selectedNumbers.get(1);
                totalCount  = v0.size()*v1.size();
                break;
            case "6":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 1;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "4":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 3;
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "8":
                selectCount = selectedNumbers.get(0).size();
                beginSelectCount = 2;//开始选择个数
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            case "10":
                Vector<NumBetBallInfo> dan = selectedNumbers.get(0);
                Vector<NumBetBallInfo> tuo = selectedNumbers.get(1);
                // When row 0 does not hold exactly one pick, totalCount stays 0.
                if (dan.size()==1) totalCount = BetCounter.combinations(tuo.size(),1);
                break;
            case "9":
                Vector<NumBetBallInfo> danNum = selectedNumbers.get(0);
                selectCount = selectedNumbers.get(1).size();
                // k is 3 minus the picks in row 0: one pick calls combinations(n, 2) and two call
                // combinations(n, 1). Three or more make k zero or negative.
                beginSelectCount = 3-danNum.size();//总是三串一
                totalCount = BetCounter.combinations(selectCount, beginSelectCount);
                break;
            default:
                break;
        }
        return totalCount;
    }

    public static int[] getBonusRange(HashMap<Integer,Vector<NumBetBallInfo>> selectedNumbers,String playType){
        //投注项中奖范围的计算
        int[] range = null;
        // Each type always goes to the same helper; types 6 and 7 ignore the selection and return
        // constant pairs.
        switch (playType) {
            case "1":
                range = sortedOddsRange(selectedNumbers);
                break;
            case "3":
                range = sizeRange240(selectedNumbers);
                break;
            case "2":
                range = sizeRange40(selectedNumbers);
                break;
            case "9":
                range = mergedHhRange(selectedNumbers);
                break;
            case "4":
                range = sizeRange40Min3(selectedNumbers);
                break;
            case "5":
                range = sizeRange10(selectedNumbers);
                break;
            case "6":
                range = fixedRange15(selectedNumbers);
                break;
            case "7":
                range = fixedRange80(selectedNumbers);
                break;
            case "10":
                range = mergedDgRange(selectedNumbers);
                break;
            case "8":
                range = sizeScaledRange(selectedNumbers);
                break;
            default:
                break;
        }
        return range;
    }

    //以下为各种各样的计奖范围计算方法
    private static int[] sizeRange40(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;
        // Any pick in row 0 gives {40, 40} and an empty row gives {0, 0}. sizeRange240 and
        // sizeRange10 follow the same pattern with their own constant.
        if (selectedNumbers.get(0).size()>0){
            minSize = 40;
            maxSize = 40;
        }else{
            minSize = 0;
            maxSize = 0;
        }
        return new int[]{minSize,maxSize};
    }

    private static int[] sizeRange240(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;
        if (selectedNumbers.get(0).size()>0){
            minSize = 240;
            maxSize = 240;
        }else{
            minSize = 0;
            maxSize = 0;
        }
        return new int[]{minSize,maxSize};
    }

    private static int[] sizeRange10(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;
        int count =  selectedNumbers.get(0).size();
        if (count >= 1){
            maxSize = 10;
            minSize = 10;
        }else{
            maxSize = 0;
            minSize = 0;
        }
        return new int[]{minSize,maxSize};
    }

    private static int[] sizeRange40Min3(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;
        // Needs at least three picks: 2 picks give {0, 0}, and 3 or more give {40, 40}.
        if (selectedNumbers.get(0).size()>=3){
            maxSize = 40;
            minSize = 40;
        }else{
            maxSize = 0;
            minSize = 0;
        }
        return new int[]{minSize,maxSize};
    }


    private static int[] fixedRange15(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        // Returns the pair even when nothing is selected; the argument is not read.
        return new int[]{15,15};
    }

    private static int[] fixedRange80(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        return new int[]{80,80};
    }

    private static int[] sortedOddsRange(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;
        // The two arrays are parallel, so the i-th showValue maps to the i-th value. Example:
        // picks "4", "10" and "17" map to 80, 9 and 80, sort to 9, 80, 80 and give {9, 80}. Every
        // selected showValue must appear in this table.
        String[] orgOddsArr = {"3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18"};
        Integer[] valuesArr = {240,80,40,25,16,12,10,9,9,10,12,16,25,40,80,240};
        int count = orgOddsArr.length;

        HashMap<String,Integer> map = new HashMap<String,Integer>();
        for (int i=0;i<count;i++){
            map.put(orgOddsArr[i], valuesArr[i]);
        }

        ArrayList<Integer> oddsList = new ArrayList<Integer>();
        Vector<NumBetBallInfo> bifenArray = selectedNumbers.get(0);
        for (NumBetBallInfo v:bifenArray){
            oddsList.add(map.get(v.showValue));
        }

        if (oddsList.size()>0){
            Collections.sort(oddsList);//升序排列之后，第一位为最小，最后一位为最大，
            minSize = oddsList.get(0);
            maxSize = oddsList.get(oddsList.size()-1);

        }else{
            minSize = 0;
            maxSize = 0;
        }
        return new int[]{minSize,maxSize};
    }

    private static int[] mixedRange(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        int minSize = 0;
        int maxSize = 0;

        Vector<NumBetBallInfo> homeTeamScoreArray = selectedNumbers.get(0);
        Vector<NumBetBallInfo> awayTeamScoreArray = selectedNumbers.get(1);
        // With three or more picks in row 0, the pair is {10, 50} or {10, 40} depending on
        // containsSequence when row 1 has picks, and {40, 40} otherwise. With fewer picks, it is
        // {10, 10} when row 1 has picks and {0, 0} otherwise.
        if (homeTeamScoreArray.size()>=3){
            if (awayTeamScoreArray!=null&&awayTeamScoreArray.size()>0){
                Vector<String> tempArray = new Vector<String>();
                for (NumBetBallInfo v:homeTeamScoreArray){
                    tempArray.add(v.postValue);
                }

                minSize = 10;

                if (containsSequence(tempArray)){//排序后判断是否包含连号，如果包含则最大为50，否则40
                    maxSize = 50;
                }else {
                    maxSize = 40;
                }

            }else{
                minSize = 40;
                maxSize = 40;
            }
        }else{
            if (awayTeamScoreArray!=null&&awayTeamScoreArray.size()>0){
                minSize = 10;
                maxSize = 10;
            }else{
                minSize = 0;
                maxSize = 0;
            }
        }

        return new int[]{minSize,maxSize};
    }

    private static boolean containsSequence(Vector<String> v) {
        // Sorts the caller's vector in place, then joins the strings and looks for the runs 123 to
        // 456. For example, "3", "1", "2" sort to "123" and return true. The sort compares
        // strings, so "10" comes before "2".
        Collections.sort(v);

        //排除连号
        StringBuilder sb = new StringBuilder();
        for (String s: v){
            sb.append(s);
        }

        String string = sb.toString();
        if (string.contains("123")){
            return true;
        }else if (string.contains("234")){
            return true;
        }else if (string.contains("345")){
            return true;
        }else	if (string.contains("456")){
            return true;
        }

        return false;
    }

    //合并两组选号后按 mixedRange 计算
    private static int[] mergedHhRange(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        Vector<NumBetBallInfo> SFArray = selectedNumbers.get(0);
        Vector<NumBetBallInfo> ZJQArray = selectedNumbers.get(1);

        // Only key 0 goes into the new map, so mixedRange sees a null row 1. It returns {40, 40}
        // for three or more combined picks and {0, 0} for fewer.
        Vector<NumBetBallInfo> all = new Vector<NumBetBallInfo>();
        all.addAll(SFArray);
        all.addAll(ZJQArray);


        HashMap<Integer, Vector<NumBetBallInfo>> map = new HashMap<Integer, Vector<NumBetBallInfo>>();
        map.put(0, all);

        return mixedRange(map);

    }

    private static int[] mergedDgRange(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        Vector<NumBetBallInfo> dan = selectedNumbers.get(0);
        Vector<NumBetBallInfo> tuo = selectedNumbers.get(1);

        // Merges the two rows into key 0 as well, so sizeScaledRange works on the combined count;
        // one pick in row 0 and two in row 1 count as 3.
        Vector<NumBetBallInfo> all = new Vector<NumBetBallInfo>();
        all.addAll(dan);
        all.addAll(tuo);

        HashMap<Integer, Vector<NumBetBallInfo>> map = new HashMap<Integer, Vector<NumBetBallInfo>>();
        map.put(0, all);

        return sizeScaledRange(map);

    }

    private static int[] sizeScaledRange(HashMap<Integer, Vector<NumBetBallInfo>> selectedNumbers) {
        // Only combined sizes 2 to 6 give non-zero values; any other size yields {0, 0}.
        int totalMatch = selectedNumbers.get(0).size();

        int sszz = 0;//双串之注
        if (totalMatch==2){
            sszz = 1;
        }else if (totalMatch==3){
            sszz = BetCounter.combinations(3, 2);
        }else if (totalMatch==4){
            sszz = BetCounter.combinations(3, 2);
        }else if (totalMatch==5){
            sszz = BetCounter.combinations(3, 2);
        }else if (totalMatch==6){
            sszz = BetCounter.combinations(3, 2);
        }


        // min comes from stzz and max from sszz. Size 2 gives {8, 8}, sizes 3 to 5 give min 8 and
        // max 8 × combinations(3, 2), and size 6 uses combinations(3, 2) for both.
        int stzz = 0;//三串之注
        if (totalMatch==2){
            stzz = 1;
        }else if (totalMatch==3){
            stzz = 1;
        }else if (totalMatch==4){
            stzz = 1;
        }else if (totalMatch==5){
            stzz = 1;
        }else if (totalMatch==6){
            stzz = BetCounter.combinations(3, 2);
        }

        //8倍奖金
        int maxSize = 8*sszz;
        int minSize = 8*stzz;

        return new int[]{minSize,maxSize};
    }



}
