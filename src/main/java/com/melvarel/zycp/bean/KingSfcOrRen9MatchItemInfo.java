/*
 * Models one match row with home and away names, odds for the three full-time outcomes and the
 * final score. setSpfItemInfos must run first: it fills betItemList, which every other method
 * iterates, and sets each item's odds, win flag and clickability from score. The user's picks live
 * in each item's isCheck. getCheckedContent and getCheckedDan read those picks into selection
 * strings, with isDan deciding which string carries the choice and which gets "*". clearItem
 * resets the picks.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

/**胜负彩和任九点对点赛程选择item**/
public class KingSfcOrRen9MatchItemInfo extends MatchItemInfo{
    public String gamename;//赛事ID
    public String hn;//主队
    public String gn;//客队

    public String away_order;//客队排名
    public String home_order;//主队排名
    public String hScore;//半场比分
    public boolean isDan;//是否为胆
    public String b3;//主胜赔率
    public String b1;//平局赔率
    public String b0;//客胜赔率
    public String score;//全场比分

    public String bt;//所选投注类型

    public ArrayList<JczqBetItemInfo> checkedList;
    public boolean isShowMatchBottomData;//是否过关显示底部的场次信息


    public ArrayList<JczqBetItemInfo> betItemList;//数据item项

    public String mid;

    /**
     * Index-aligned with spfBetItemPostValueArr and with the odds array in setSpfItemInfos. Index
     * 0 is a home win posted as "3", index 1 a draw posted as "1", and index 2 an away win posted
     * as "0".
     */
    private String[] spfBetItemShowValueArr = {"胜","平","负"};//胜平负投注显示值
    private String[] spfBetItemPostValueArr = {"3","1","0"};//胜平负投注提交值

    public void setSpfItemInfos(){
        // Replaces any earlier list, so earlier isCheck states are lost when this runs again.
        betItemList = new ArrayList<JczqBetItemInfo>();
        String[] odds = {b3,b1,b0};


        for (int i = 0; i < spfBetItemPostValueArr.length; i++) {
            JczqBetItemInfo item = new JczqBetItemInfo();

            // Missing odds are shown as "0".
            item.spValue = CommonUtils.isBlank(odds[i])?"0":odds[i];
            item.itemShowValue = spfBetItemShowValueArr[i];
            item.itemPostValue = spfBetItemPostValueArr[i];
            // Without a score no item is a winner. With "2:1" only the item posted as "3" wins,
            // and with "-:-" none does.
            if (CommonUtils.isBlank(score)){
                item.isWin = false;
            }else {
                item.isWin = getItemIsWin(spfBetItemPostValueArr[i]);
            }
            // Items stay clickable only while the score is blank or "-:-"; once a real score
            // exists, all three are locked.
            item.isClick = getIsClick(score);
            betItemList.add(item);
        }

    }

    private boolean getItemIsWin(String spfpostValue){
        boolean isWin = false;
        String bc_spf_type = getBCSpf(score);
        if(spfpostValue.equals(bc_spf_type)){
            isWin = true;
        }

        return isWin;
    }

    private boolean getIsClick(String score){
        if (CommonUtils.isBlank(score)){
            return true;
        }else{
            boolean isClick = false;
            if (score.equals("-:-")){
                isClick = true;
            }
            return isClick;
        }
    }

    /**
     * 根据比分获取胜平负结果（3胜 1平 0负）
     */
    private String getBCSpf(String spf)
    {
        String spf_type = "";
        // Expects "-:-" or "home:away" integers: "1:1" gives "1" and "0:2" gives "0". A non-number
        // throws NumberFormatException, and a value without ":" throws
        // ArrayIndexOutOfBoundsException.
        if(!spf.equals("-:-")){
            String[] sps = spf.split(":");
            int host = Integer.valueOf(sps[0]);
            int away = Integer.valueOf(sps[1]);

            if(host>away){
                spf_type = "3";
            }else if(host<away){
                spf_type = "0";
            }else if(host==away){
                spf_type = "1";
            }
        }

        return spf_type;
    }

    public boolean isHasChecked(){
        boolean isHasChecked = false;

        // Throws NullPointerException if setSpfItemInfos has not run, because betItemList is still
        // null.
        for (JczqBetItemInfo item:betItemList) {
            if (item.isCheck){
                isHasChecked = true;
                break;
            }
        }

        return isHasChecked;
    }

    public String getCheckedContent(){
        StringBuffer sb = new StringBuffer();
        // A dan row always gives "*" here, since its choice goes into getCheckedDan. Otherwise the
        // checked post values are joined in list order (win and draw give "31"), and no checks
        // give "*".
        if(isDan){
            sb.append("*");
        }else{
            if (isHasChecked()){
                for (JczqBetItemInfo item:getSelectedItemList()){
                    sb.append(item.itemPostValue);
                }
            }else {
                sb.append("*");
            }
        }

        return sb.toString();
    }

    public String getCheckedDan(){
        StringBuffer sb = new StringBuffer();
        // Mirrors getCheckedContent: only a dan row with checks yields its post values, and every
        // other case yields "*".
        if(isDan){
            if (isHasChecked()){
                for (JczqBetItemInfo item:getSelectedItemList()){
                    sb.append(item.itemPostValue);
                }
            }else {
                sb.append("*");
            }
        }else {
            sb.append("*");
        }

        return sb.toString();
    }

    public ArrayList<JczqBetItemInfo> getSelectedItemList(){
        // Builds a fresh list on each call. This local hides the public checkedList field, which
        // is not updated here.
        ArrayList<JczqBetItemInfo> checkedList = new ArrayList<>();
        for (JczqBetItemInfo item:betItemList) {
            if (item.isCheck){
                checkedList.add(item);
            }
        }
        return checkedList;
    }

    public void clearItem(){
        for (JczqBetItemInfo item:betItemList) {
            if (item.isCheck){
                item.isCheck = false;
            }
        }
    }



}
