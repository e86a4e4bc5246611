/*
 * Models one football match on a recommendation screen and turns its raw odds strings into
 * selectable bet items for two play types: win-draw-loss and handicap win-draw-loss. setData must
 * run after spf, rqspf, score, close and the dg flags are filled, because it rebuilds spfItems and
 * rqspfItems from those fields, and every selection method reads those lists. The UI sets each
 * item's isCheck; the selection is then read back as a count, a list, a map keyed by play type, or
 * the strings posted to the server. When a score is present, each item's isWin comes from
 * comparing its post value with the outcome computed from score, close and hScore.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommendationMatchInfo implements Serializable{
    public String mname;       //赛事名字
    public String mid;    //赛事
    /**
     * Result as "home:away"; "-:-" or blank means no result yet, which keeps items clickable.
     */
    public String score;           //赛果

    /**
     * Comma-separated odds read by setData; the i-th value pairs with the i-th post value, so
     * "1.50,3.20,4.10" gives 3→1.50, 1→3.20 and 0→4.10.
     */
    public String spf;                        //赔率   胜平负
    public String rqspf;

    public String gn;                 // 比赛编号  进球数
    /**
     * Integer handicap as a string; getBCSpf adds it to the home goals before comparing.
     */
    public String close;                 // 让球
    public String color;                 // 颜色

    /**
     * The value "1" marks the play type as single-bet, and isSpfDg copies that onto every item.
     */
    public String spf_dg;   //胜平负单关
    public String rqspf_dg;
    /**
     * Parsed by getBetEndTime with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public String et;   //停售时间
    /**
     * The first 8 characters form the group id and the rest the order number; the whole value is
     * also embedded in getBetContentPostStr.
     */
    public String itemid;    //单场组标识
    public String dataid;    //单场标识
    public String hScore;    //半场比分

    public String hn;
    public String home_order;
    public String away_order;

    public String commendCount;  //推荐数
    public boolean isrecommend;//是否推荐
    /**
     * These lists stay empty until setData replaces them, so all selection and post-string methods
     * return empty results before that call.
     */
    public ArrayList<JczqBetItemInfo> spfItems = new ArrayList<>();   //胜平负投注选项集合
    public ArrayList<JczqBetItemInfo> rqspfItems = new ArrayList<>();

    public static final String defaultSpStr = "-"; //当sp值为空时默认值

    /**
     * The four arrays below are index-aligned: position i of the show array and the post array
     * describe the same bet item.
     */
    private String[] spfBetItemShowValueArr = {"胜","平","负"};  //本地显示投注项
    private String[] rqspfBetItemShowValueArr = {"让胜","让平","让负"};
    private String[] spfBetItemPostValueArr = {"3","1","0"};   //提交服务器的投注内容
    private String[] rqspfBetItemPostValueArr = {"3","1","0"};

    public String getGroupId(){
        // For a 12-character itemid the first 8 characters are returned; an itemid of 8 characters
        // or fewer, or null, is returned unchanged.
        if(itemid != null && itemid.length() > 8){
            return itemid.substring(0,8);
        }
        return itemid;
    }

    public String getOrderNum(){
        // Returns the characters after position 8, or "" when there are none, so this pairs with
        // getGroupId to split itemid.
        if(itemid != null && itemid.length() > 8){
            return itemid.substring(8,itemid.length());
        }
        return "";
    }

    /**
     * 胜平负是否单关
     */
    public boolean isSpfDg(){
        return "1".equals(spf_dg) ? true :false;
    }
    /**
     * 让球胜平负是否单关
     */
    public boolean isrqSpfDg(){
        return "1".equals(rqspf_dg) ? true :false;
    }

    /**
     * 控制类 - 根据玩法生成投注选项数据
     */
    public void setData(){
        // parseSpToArr returns null for blank odds, and getItemList then fills every item with
        // defaultSpStr.
        String[] spfSpValues = parseSpToArr(spf);
        String[] rqspfSpValues = parseSpToArr(rqspf);
        spfItems = getItemList(Lottery_Jczq.PlayType_SPF,spfBetItemShowValueArr,spfBetItemPostValueArr,spfSpValues,isSpfDg());
        rqspfItems = getItemList(Lottery_Jczq.PlayType_RQSPF,rqspfBetItemShowValueArr,rqspfBetItemPostValueArr,rqspfSpValues,isrqSpfDg());
    }

    /**
     * 控制类 - 获取选中的总注数
     * @return
     */
    public int getSelectedTotalItemNum(){
        int selectedTotal = 0;
        selectedTotal += getItemCheckedNum(spfItems);
        selectedTotal += getItemCheckedNum(rqspfItems);
        return selectedTotal;
    }

    /**
     *
     * 重置选中的投注选项
     */
    public void cleanSeletedBetItems(){
        ArrayList<JczqBetItemInfo> items = new ArrayList<JczqBetItemInfo>();
        items.addAll(spfItems);
        items.addAll(rqspfItems);
        for(JczqBetItemInfo item: items){
            item.isCheck = false;
        }
    }

    /**
     * 是否有赛果
     * @return
     */
    public boolean isMatchBack(){
        // Returns false when score is blank or "-:-", and true for any other text.
        return CommonUtils.isBlank(score) || "-:-".equals(score)?false:true;
    }

    /**
     * 判断是否为五大联赛
     * @return
     */
    public boolean is5Dls(){
        if("英格兰超级联赛".equals(mname)||
                "德国甲级联赛".equals(mname)||
                "西班牙甲级联赛".equals(mname)||
                "意大利甲级联赛".equals(mname)||
                "法国甲级联赛".equals(mname)||
                "英超".equals(mname)||
                "德甲".equals(mname)||
                "西甲".equals(mname)||
                "意甲".equals(mname)||
                "法甲".equals(mname)
                ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取让球数
     * @return
     */
    public int getRqIntValue() {
        int score =0;
        try {
            // A null or non-integer close falls into the catch and yields 0; "-1" yields -1.
            score = Integer.valueOf(close);
        }catch (Exception e){
        }
        return score;
    }

    /**
     * 获取胜平负选项中最小sp值
     * @return
     */
    public float getSpfMinSpVale() {
        // 0 serves as the "nothing found yet" marker, so the result is 0 when no item's spValue
        // parses (for example all "-"). A parsed 0 is replaced by the next value.
        float minSpfSpValue = 0;
        if(spfItems != null){
            for(JczqBetItemInfo item :spfItems){
                try{
                    // Unparseable values such as defaultSpStr throw here and are skipped.
                    float spValue = Float.valueOf(item.spValue);
                    if(minSpfSpValue == 0){
                        minSpfSpValue = spValue;
                    }else{
                        if(spValue < minSpfSpValue){
                            minSpfSpValue = spValue;
                        }
                    }
                }catch (Exception e){
                }
            }
        }
        return minSpfSpValue;
    }

    /**
     * 获取让球胜平负中最小sp值
     * @return
     */
    public float getRqSpfMinSpVale() {
        // Same scan as getSpfMinSpVale, applied to the handicap items.
        float minSpfSpValue = 0;
        if(rqspfItems != null){
            for(JczqBetItemInfo item :rqspfItems){
                try{
                    float spValue = Float.valueOf(item.spValue);
                    if(minSpfSpValue == 0){
                        minSpfSpValue = spValue;
                    }else{
                        if(spValue < minSpfSpValue){
                            minSpfSpValue = spValue;
                        }
                    }
                }catch (Exception e){
                }
            }
        }
        return minSpfSpValue;
    }

    /**
     * 获取类型选项中已选中的选项个数
     * @param items
     * @return
     */
    private int getItemCheckedNum(ArrayList<JczqBetItemInfo> items){
        int checkedNum = 0;
        if(items != null){
            for(JczqBetItemInfo info : items){
                  if(info.isCheck){
                      checkedNum +=1;
                  }
            }
        }
        return checkedNum;
    }

    /**
     * 将sp值转换为数组形式返回
     * @param sp
     * @return
     */
    private String[] parseSpToArr(String sp){
        if(CommonUtils.isBlank(sp)){
            return null;
        }else{
            return sp.split(",");
        }
    }

    /**
     * 获取不同玩法的投注选项列表信息
     * @param playType 玩法
     * @param showValueArr 本地显示内容
     * @param postValueArr 服务器需要的投注字符串
     * @param spValueArr 赔率
     * @return
     */
    private ArrayList<JczqBetItemInfo> getItemList( String playType ,String[] showValueArr, String[] postValueArr, String[] spValueArr,boolean isDgBet ){

        ArrayList<JczqBetItemInfo> itemList = new ArrayList<JczqBetItemInfo>();
        // Makes one item per post value (three here); showValueArr must be at least that long, and
        // odds missing past the end of spValueArr fall back to "-".
        for(int i = 0 ; i< postValueArr.length ; i++){
            JczqBetItemInfo item = new JczqBetItemInfo();
            item.isDg = isDgBet;
            item.playId=playType;
            if(spValueArr != null && spValueArr.length > i){
                item.spValue = spValueArr[i];
            }else{
                item.spValue = defaultSpStr;
            }
            // A blank score leaves isWin false; otherwise the item's post value is compared with
            // the computed outcome.
            if(CommonUtils.isBlank(score)){
                item.isWin = false;
            } else {
                item.isWin = getItemIsWin( postValueArr[i] ,playType);
            }
            // Items can be tapped only while score is blank or "-:-".
            item.isClick = getIsClick( score);
            item.itemShowValue = showValueArr[i];
            item.itemPostValue = postValueArr[i];
            itemList.add(item);
        }
        return itemList;
    }

    /**
     *  是否可点击
     * @param score  赛果
     * @return
     */
    private boolean getIsClick( String score){
        return CommonUtils.isBlank(score) || "-:-".equals(score);
    }

    /**
     * 是否中奖
     * @param postValue 内容
     * @param playId 玩法
     * @return
     */
    private boolean getItemIsWin( String postValue ,String  playId){
        // Starts at true and drops to false on any mismatch or any play type it does not handle.
        boolean isWin = true;
        if(playId.equals(Lottery_Jczq.PlayType_SPF)){
            // "0" means no handicap, so plain win-draw-loss compares the raw goals.
            String spf = getBCSpf(score,"0");
            if(!postValue.equals(spf)){
                isWin = false;
            }

        }else if(playId.equals(Lottery_Jczq.PlayType_RQSPF)){
            String rqspf = getBCSpf(score,close);
            if(!postValue.equals(rqspf)){
                isWin = false;
            }

        }else if(playId.equals(Lottery_Jczq.PlayType_BQC)){
            // For this play type a win needs both the half-time and full-time outcomes, joined as
            // "half-full", e.g. "3-1".
            String halfSpf =   getBCSpf(hScore,"0");
            String OverSpf = getBCSpf(score,"0");
            String bqcResult = halfSpf +"-"+ OverSpf;
            if(!postValue.equals(bqcResult)){
                isWin = false;
            }

        }else if(playId.equals(Lottery_Jczq.PlayType_CBF)){
            String cbcResult = getCBC();
            if(!postValue.equals(cbcResult)){
                isWin = false;
            }

        }else if(playId.equals(Lottery_Jczq.PlayType_ZJQ)){
            String zjqValue = getZJQ(score);
            if(!postValue.equals(zjqValue)){
                isWin = false;
            }
        }else{
            isWin = false;
        }

        return isWin;
    }

    /**
     * Adds score2 to the home goals and maps the result to "3", "1" or "0". Example: score "1:2"
     * with score2 "1" gives 2 vs 2, so "1"; "-:-" or "null:null" gives "".
     */
    private String getBCSpf(String score,String score2){
        String returnValue = "";
        if(score.equals("-:-")||score.equals("null:null")){
            returnValue = "";
        }else{
            String[] scoreArr = score.split(":");
            int iRqs = Integer.valueOf(score2);//让球次数
            int homeScore = Integer.valueOf(scoreArr[0])+iRqs;
            int awayScore = Integer.valueOf(scoreArr[1]);
            if(homeScore > awayScore){
                returnValue = "3";
            }else if(homeScore < awayScore){
                returnValue = "0";
            }else if(homeScore == awayScore){
                returnValue = "1";
            }
        }
        return returnValue;
    }

    /**
     * Maps a score onto correct-score buckets. A home win with more than 5 home goals or at least
     * 3 away goals becomes "9:0". An away win with at least 3 home goals or more than 5 away goals
     * becomes "0:9". A draw above 3:3 becomes "9:9". Examples: 6:1→"9:0", 4:4→"9:9", 2:3 stays
     * "2:3".
     */
    private String getCBC(){
        String scoreValue = "";
        if(score.equals("-:-")){
            scoreValue = "-:-";
        }else{
            String[] scoreArr = score.split(":");
            int homeScore = Integer.valueOf(scoreArr[0]);
            int awayScore = Integer.valueOf(scoreArr[1]);
            if(homeScore>awayScore){
                if(homeScore>5||awayScore>=3){
                    homeScore=9;
                    awayScore=0;
                }
            }else if(homeScore<awayScore){
                if(homeScore>=3||awayScore>5){
                    homeScore = 0;
                    awayScore = 9;
                }
            }else if(homeScore == awayScore){
                if(homeScore>3||awayScore>3){
                    homeScore = 9;
                    awayScore = 9;
                }
            }
            scoreValue = homeScore +":"+awayScore;
        }
        return scoreValue;
    }

    /**
     * Total goals as a string, capped at "7": 2:1→"3" and 4:3→"7". "-:-" gives "".
     */
    private String getZJQ(String score){
        String scoreValue = "";
        if(score.equals("-:-")){
            scoreValue = "";
        }else{
            String[] scoreArr = score.split(":");
            int homeScore = Integer.valueOf(scoreArr[0]);
            int awayScore = Integer.valueOf(scoreArr[1]);
            if(homeScore+awayScore>=7){
                scoreValue = "7";
            }else{
                scoreValue = ""+(homeScore+awayScore);
            }
        }
        return scoreValue;
    }

    /**
     * 截止投注时间
     * @return
     */
    public String getBetEndTime(){
        //转换为日期
        String result = "";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A parse failure is caught and the method returns "".
            Date date = f.parse(et);
            result = new SimpleDateFormat("HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取该场比赛的所有选中的投注项
     * @return
     */
    public ArrayList<JczqBetItemInfo> getTotalSeletedBetItems(){
        ArrayList<JczqBetItemInfo> totalSelectedItems = new ArrayList<JczqBetItemInfo>();
        // Merges both play types so the selection keeps their order: spf items first, then rqspf
        // items.
        ArrayList<JczqBetItemInfo> tempList = new ArrayList<JczqBetItemInfo>();

        tempList.addAll(spfItems);
        tempList.addAll(rqspfItems);

        totalSelectedItems = getSelectedBetItemFromList(tempList);

        return totalSelectedItems;
    }

    /**
     * 从投注项集合中获取选中的集合
     */
    private ArrayList<JczqBetItemInfo> getSelectedBetItemFromList(ArrayList<JczqBetItemInfo> betItemList){
        ArrayList<JczqBetItemInfo> selectedList = new ArrayList<JczqBetItemInfo>();

        for(int i = 0; i <betItemList.size(); i++){
            JczqBetItemInfo info = betItemList.get(i);
            if(info.isCheck){
                selectedList.add(info);
            }
        }
        return selectedList;
    }

    /**
     * 获取对阵表投注信息
     * @return
     */
    public HashMap<String,ArrayList<JczqBetItemInfo>> getDhtBetDataMap(){
        HashMap<String,ArrayList<JczqBetItemInfo>> dhtBetMap = new HashMap<String,ArrayList<JczqBetItemInfo>>();

        // A play-type key is added only when at least one of its items is checked, so the map is
        // empty when nothing is selected.
        if(getSelectedBetItemFromList(spfItems) != null && getSelectedBetItemFromList(spfItems).size() > 0){
            dhtBetMap.put(Lottery_Jczq.PlayType_SPF, getSelectedBetItemFromList(spfItems));
        }
        if(getSelectedBetItemFromList(rqspfItems) != null && getSelectedBetItemFromList(rqspfItems).size() > 0){
            dhtBetMap.put(Lottery_Jczq.PlayType_RQSPF, getSelectedBetItemFromList(rqspfItems));
        }
        return dhtBetMap;
    }

    /**
     * 获取投注内容的服务器提交字符串
     * @return
     */
    public String getBetContentPostStr(){
        // Joins the checked post values per play type. With spf 3 and 1 checked, rqspf 0 checked
        // and itemid X, the result is "SPF>X=3/1,RQSPF>X=0"; it is "" when nothing is checked.
        StringBuilder builder = new StringBuilder();
        String spfContent = getEachTypeBetContentPostStr(spfItems);
        String rqspfContent = getEachTypeBetContentPostStr(rqspfItems);
        if(!TextUtils.isEmpty(spfContent)){
            builder.append("SPF>" + itemid + "=" + spfContent);
        }
        if(!TextUtils.isEmpty(rqspfContent)){

            if(builder.length() > 0){
                builder.append(",");
            }
            builder.append("RQSPF>" + itemid + "=" +rqspfContent);
        }
        return builder.toString();
    }

    /**
     * 根据单个玩法获取投注字符串
     * @param items
     * @return
     */
    public String getEachTypeBetContentPostStr(ArrayList<JczqBetItemInfo> items){
        String result = "";
        // Checked post values joined with "/" in list order, e.g. "3/1"; an empty string when none
        // is checked.
        if(getSelectedBetItemFromList(items) != null && getSelectedBetItemFromList(items).size() > 0){
            ArrayList<JczqBetItemInfo> selectedItems = getSelectedBetItemFromList(items);
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < selectedItems.size(); i++ ){
                JczqBetItemInfo item = selectedItems.get(i);
                if( i != 0){
                    builder.append("/");
                }
                builder.append(item.itemPostValue);
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * 获取赔率的服务器提交字符串
     * @return
     */
    public String getBetRatePostStr(){
        // Unlike the content string, this covers all items, not just checked ones. Each play type
        // gives a bracketed list, and the two are joined with "/": "[3:1.50,1:3.20,0:4.10]/[3:…]".
        StringBuilder builder = new StringBuilder();
        String spfPostStr = getEachTypeRatePostStr(spfItems);
        String rqspfPostStr = getEachTypeRatePostStr(rqspfItems);

        if(!TextUtils.isEmpty(spfPostStr)){
            builder.append(spfPostStr);
        }
        if(!TextUtils.isEmpty(rqspfPostStr)){
            if(builder.length() > 0){
                builder.append("/");
            }
            builder.append(rqspfPostStr);
        }

        return builder.toString();
    }

    /**
     * 获取单个玩法的赔率服务器提交的字符串
     * @param items
     * @return
     */
    public String getEachTypeRatePostStr(ArrayList<JczqBetItemInfo> items){
        String result = "";
        // Writes "postValue:spValue" for every item, so missing odds appear as "3:-".
        if(items != null && items.size() > 0){
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for(int i = 0; i < items.size(); i++){
                JczqBetItemInfo info = items.get(i);
                if(i != 0){
                    builder.append(",");
                }
                builder.append(info.itemPostValue +":"+info.spValue);
            }
            builder.append("]");
            result = builder.toString();
        }
        return result;
    }

    /**
     * 设置选中的赔率
     * @param playType
     * @param postValue
     */
    public void setSelectPl(String playType, String postValue){

        if(CommonUtils.isBlank(playType) || CommonUtils.isBlank(postValue)){
            return;
        }
        // playType is matched without regard to case; only the first item whose post value matches
        // is checked, and other items keep their state.
        if(playType.equalsIgnoreCase("SPF")){
            if(spfItems== null || CommonUtils.isBlank(postValue)){
                return;
            }
            for (JczqBetItemInfo element: spfItems) {
                if (element.itemPostValue.equals(postValue)){
                    element.isCheck = true;
                    break;
                }
            }
        } else if(playType.equalsIgnoreCase("RQSPF")) {
            if(rqspfItems== null || CommonUtils.isBlank(postValue)){
                return;
            }
            for (JczqBetItemInfo element: rqspfItems) {
                if (element.itemPostValue.equals(postValue)){
                    element.isCheck = true;
                    break;
                }
            }
        }
    }
}
