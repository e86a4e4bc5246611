/*
 * Holds one bet order's details as strings from the server and turns its status codes into display
 * labels, visibility flags and Android views. getEndTime and isJieqi both parse endTime, and
 * isJieqi also parses systime, with the pattern "yyyy-MM-dd HH:mm:ss". The deadline result from
 * isJieqi, together with ratio and returnFlag, drives isBottomViewShow, isShowContent and
 * isChaodanShowContent. getOrderState and getTicketOrPayState combine getreturnFlagState,
 * getTicketState, getWinState and getPayState so that one label is shown. The view methods pass
 * lotType, playType, awardNum and the bet content to BetRecordViews, and getSchemeBetContentView
 * first rebuilds betContentList from betCode.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.lottery.bet.BetRecordViews;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KingUserBetRecordDetailsMode implements Serializable {
    public String orderCode;//方案编号
    /** 订单信息 */
    public String orderType;//订单类型 0代购 1合买 2追号
    public String isOrderPay;//是否允许支付
    public String returnFlag;//是否已撤单
    public String creaTime;//创建时间
    public String remainTime;//剩余时间
    public String ticketTime;//发票时间
    public String awardTime;//开奖时间
    public String payState;//支付状态 0待支付 1已支付 2已过期
    public String ticketState;//出票状态 0待出票 1出票中 2出票成功 3出票失败 4部分出票 5转让中 6已转让
    public String cyUserBonus;// 我的奖金
    public String isShow;
    public String serialNum;//序列号
    public String lotType;//彩种类别 为数字表示的关键字编号
    public String issue;//期次
    public String betType;//投注方式
    public String betTag;//HH代表混合;2X1代表2选1;YCJS代表一场决胜
    public String playType;//玩法

    /** 方案信息 */
    public String isYh;//是否优化单. 1是, 0否.
    public String betCode;//投注内容
    public String betCodeLen;//投注内容串的长度
    public ArrayList<String> betContentList;//投注内容列表
    public ArrayList<KingUserSchemebetContentMode> dz;  //竟彩投注内容
    public String lotmulti;//倍数
    public String maxPrize;
    public String jcMulti;//竟彩多串过关倍数
    public String ggType;//过关类型
    public String allMoney;//方案金额
    public String allCommission;//方案佣金
    public String buyMoney;//我的投注金额
    public String commission;//佣金比例
    public String tcType;//佣金类型  1.净利润，2.税后奖金
    public String winState;//中奖状态 0未开奖 1未中奖 2已中奖 3已转让
    public String zj;//最终中奖金额
    public String bonus;//奖金
    public String tranFlag;//是否有过转让.0代表没转让过，1代表有发起过转让
    public String zhInfo;//追号详情
    public String transferMoney;//转让金额
    public String transferFlag;//方案可转让标志0不可转让，1可转让
    public String transferStatus;//转让状态 0无转让，1转让中，2转让完成
    public String ratio;//进度
    public String sendFlag;//用于合买和追号押金 1已发送，0未发送
    public String sendBonusTime;//追号订单显示中奖立即追中后奖金分配时间
    public String awardNum;//开出号码
    public String awardState;//开奖状态
    public String returnRate;//撤单手续费
    public String remark;//备注
    public String owStatus;

    /** 用户信息 */
    public String userId;//方案发起人userId
    public String userName;//方案发起人userName
    public String isReturnBetCode;//投注内容是否显示  1显示，0隐藏
    public String showType;//合买方案类型
    public String cdNum;//随机显示截止金额
    public String cdTc;//提成
    public String buyType;//认购方式
    public String pours;//打赏豆数
    public String contant;//留言内容
    public String mayBuyMoney;//可追加最多金额(保底)
    public String buyManNum;//认购人数
    public String guaranteeMoney;// 保底金额

    /** 撤单 */
    public String fdUserId;//发单人userId
    public String fdUserName;//发单人userName


      /**
       * Parses endTime with seconds and formats it again without them, so a value ending in
       * 20:30:45 comes back ending in 20:30; a blank or unparseable endTime returns "".
       */
      public String getEndTime() {
        String ret = "";
        if(!CommonUtils.isBlank(endTime)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time = null;
            try {
                time = format.parse(endTime);
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                ret = format.format(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret ;
    }

    /**
     * tcType "1" words the rate as a share of net profit and "2" as a share of after-tax bonus;
     * any other value gives only the percentage, e.g. commission "5" with tcType "3" yields "5%".
     */
    public String getHemaiTc() {
        String ret = commission+"%";
        if("1".equals(tcType))
            ret = "提取净利润的" + commission + "%";
        else if("2".equals(tcType))
            ret = "提取税后奖金的" + commission + "%";
         return ret ;
    }
     /**
      * endTime and systime must both use "yyyy-MM-dd HH:mm:ss" for getEndTime and isJieqi to parse
      * them.
      */
     public String endTime;//截止 方案到期时间(投注截至时间)
    public String systime;//当前时间

    /**
     * When endTime is present but unparseable, getEndTime yields "", so the result is only the
     * deadline suffix text with its line break.
     */
    public String getCdEndTime() {
        return (CommonUtils.isBlank(endTime)) ? "" : getEndTime() +  "截止 \n 投注截止后公开";
    }

    //是否是截止状态
    private boolean isJieqi(){
        //如果没有截止时间 则默认为不截止
        if(CommonUtils.isBlank(endTime) || CommonUtils.isBlank(systime)){
            return false;
        }

        // Both times are parsed with the same pattern, so their difference is a plain millisecond
        // gap.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTimeDate;//截止时间
        Date systimeDate;//系统时间
        long between;
        try {
            endTimeDate = format.parse(endTime);
            systimeDate = format.parse(systime);
            between = endTimeDate.getTime() - systimeDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable time is treated like a missing one: the order counts as not closed.
            return false;
        }

        // A zero gap counts as closed, so an order whose deadline equals the current time is past
        // its deadline.
        if (between > 0) {
            return false;
        } else {
            return true;
        }
    }
    //认购进度是否为100
    private boolean isHeimaiJindu100(){
        if(CommonUtils.isBlank(ratio)){
            return false;
        }
        // Compares the parsed ratio exactly with 100, so "100" and "100.0" both count as full
        // while "99.99" does not.
        return (Double.valueOf(ratio)==100d);
    }
    //是否为撤单
    private boolean isCheDan(){
        // Any value other than "0" counts as cancelled; getreturnFlagState names "1" as cancelled
        // by the initiator and "2" as cancelled by the system.
        return !returnFlag.equals("0");
    }

    /**
     * 是否显示操作区域。满足条件 （1）未超出截至时间（2）认购进度未达100（3）未撤单
     */
    public boolean isBottomViewShow(){
        // The operation area shows only when the order is before its deadline, not fully
        // subscribed and not cancelled.
        if(!isJieqi() && !isHeimaiJindu100() && !isCheDan()){
            return true;
        }else{
            return false;
        }

    }

    /**
     * 是否可追加保底：可追加金额大于保底金额
     */
    public boolean isZhuijiaBaodi(){
        // True only when both amounts are present and mayBuyMoney is strictly greater, e.g. 80
        // against 50 gives true, and 50 against 50 gives false.
        return ( (!CommonUtils.isBlank(mayBuyMoney)) && (!CommonUtils.isBlank(guaranteeMoney)) ) ? ( (Double.valueOf(mayBuyMoney) - Double.valueOf(guaranteeMoney) > 0 ) ? true : false ) : false;
    }


    /**
     * Maps the showType codes "0" to "3" to their privacy labels; blank or unknown codes give "".
     */
    public String getHemaiSecrecyType() {
        String ret = "";
        if(!CommonUtils.isBlank(showType)){
            if( showType.equals("0")){// 0, 完全公开
                ret = "完全公开";
            }else if( showType.equals("1")){//1, 截止后公开
                ret = "截止后公开";
            }else if( showType.equals("2")){//2,  跟单者公开
                ret = "跟单者公开";
            }else if( showType.equals("3")){//3, 完全保密
                ret = "完全保密";
            }
        }
        return ret;
    }

    //是否显示方案内容
    public boolean isShowContent(String mname){//mname为用户自己的昵称，用来判断是否为自己的方案
        boolean flag = false;
        // buyMoney is parsed as an int, and a blank value counts as 0; it is only consulted for
        // showType "2".
        int m_buyMoney = (CommonUtils.isBlank( buyMoney))? 0 :  Integer.valueOf(buyMoney)  ;
        // mname is compared with userName, the initiator, and equals is called on mname, so the
        // caller must pass a non-null name.
        if(mname.equals(userName)){//自己的方案 不存在截止后公开一说
            flag = true;
        }else{

            if("0".equals(showType)){//完全公开
                flag = true;
            }else if("1".equals(showType)){//截止后公开
                // Content under showType "1" shows only after the deadline, as decided by isJieqi.
                if(isJieqi()){
                    flag = true;
                }
            }else if("2".equals(showType)){// 跟单者公开
                // Any positive buyMoney counts as following the order.
                if(m_buyMoney>0){//参与认购金额 跟单 不包括保底
                    flag = true;
                }
            }else if("3".equals(showType)){//完全保密 仅供个人查看
                // showType "3", blank or unknown codes leave flag false for everyone but the
                // initiator.
                flag = false;
            }
        }

        return flag;
    }


    /**
     * Same ownership test, but against fdUserName; for others the content shows only after the
     * deadline, whatever showType holds.
     */
    public boolean isChaodanShowContent(String mname){//mname为用户自己的昵称，用来判断是否为自己的方案
        boolean flag = false;

        if(mname.equals(fdUserName)){//自己的方案 不存在截止后公开一说
            flag = true;
        }else{
            flag = isJieqi();
        }
        return flag;
    }

    public String getWinState() {
        String ret = "";
        // An expired payment overrides the win state and yields "-- " with a trailing space.
        if("2".equals(payState)){
            ret = "-- ";
        }else if(!CommonUtils.isBlank(winState)){
            if( winState.equals("0")){// 0未开奖 1未中奖 2已中奖 3已转让
                // For "0" the label depends on awardNum: once a number is present it reads as
                // drawing in progress, otherwise as not yet drawn.
                ret = (!CommonUtils.isBlank(awardNum)) ?  "开奖中" : "暂未开奖";
            }else if( winState.equals("1")){
                ret = "未中奖";
            }else if( winState.equals("2")){
                ret = "已中奖";
            }else if( winState.equals("3")){
                ret = "已转让";
            }
        }
        return ret;
    }

    /**
     * Only "0" and "1" are mapped here, and "1" gives "无"; "2", "3" and blank give "".
     */
    public String getCdWinState() {
        String ret = "";
        if(!CommonUtils.isBlank(winState)){
            if( winState.equals("0")){// 0未开奖 1未中奖 2已中奖 3已转让
                ret = (!CommonUtils.isBlank(awardNum)) ?  "开奖中" : "暂未开奖";
            }else if( winState.equals("1")){
                ret = "无";
            }
        }
        return ret;
    }

    /**
     * Maps "0", "1" and "2" to their order type labels; blank or unknown codes give "".
     */
    public String getOrderType() {

        String ret = "";
        if(!CommonUtils.isBlank(orderType)){
            if( orderType.equals("0")){
                ret = "代购";
            }else if( orderType.equals("1")){
                ret = "合买";
            }else if( orderType.equals("2")){
                ret = "追号";
            }
        }
        return ret;
    }

    public String getTicketState() {
        String ret = "";
        if(!CommonUtils.isBlank(ticketState)){
            if( ticketState.equals("0")){
                ret =  "待出票";
            }else if( ticketState.equals("1")){
                ret =  "出票中";
            }else if( ticketState.equals("2")){
                ret =  "出票成功";
            }else if( ticketState.equals("3")){
                ret =  "出票失败";
            }else if( ticketState.equals("4")){
                ret =  "部分出票";
            }else if( ticketState.equals("5")){
                ret =  "转让中";
            }else if( ticketState.equals("6")){
                ret =  "已转让";
            }else{
                ret = "处理中";
            }
        }
        return ret;
    }

    /**
     * 出票和支付状态，只能同时出现一个
     * 1）订单允许支付且尚未支付时，显示支付状态
     * 2）其他情况都显示出票状态
     */
    public String getTicketOrPayState(){
        String ret = "";
        if(!CommonUtils.isBlank(isOrderPay) && "yes".equals(isOrderPay)){
            // When payment is allowed, a paid order shows its ticket state, and an unpaid or
            // expired one shows its payment label.
            if(!CommonUtils.isBlank(payState) && "1".equals(payState)){
                ret = getTicketState();
            }else{
                ret = getPayState();
            }
        }else{
            ret = getTicketState();
        }
        return ret;
    }

    /**
     * 去支付条件
     */
    public boolean isGoPay(String mname){
        boolean flag = false;
        //满足条件 (1)本人发起 (2) 本单允许支付 (3)支付状态为待支付
        if( mname.equals(userName) && (!CommonUtils.isBlank(isOrderPay)) && ("yes".equals(isOrderPay)) && (!CommonUtils.isBlank(payState)) ) {
            if( "0".equals(payState)){// 0待支付
                flag = true;
            }else if( "1".equals(payState)){//已支付
                flag = false;
            }else if( "2".equals(payState)){//已过期
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 返回撤单状态
     */
    public String getreturnFlagState() {
        String ret = "";
        if(!CommonUtils.isBlank(returnFlag)){
            if( returnFlag.equals("0")){
                ret = "未撤单";//没有撤单
            }else if( returnFlag.equals("1")){
                ret = "发起人撤单";//发起人主动撤单
            }else if( returnFlag.equals("2")){
                ret = "系统撤单";//系统撤单
            }
        }
        return ret;

    }
    /**
     * 做逻辑过后的订单状态：已过期、出票状态、开奖结果或撤单状态
     */
    public String getOrderState() {
        String ret = "";
        // Starts from the cancellation label and overrides it. If returnFlag is "1" and
        // ticketState is "4", the result is the partial-ticket label. If returnFlag is "1" and
        // ticketState is "2", the cancellation label stays.
        ret = getreturnFlagState();
        if("2".equals(payState)){//已过期
            ret = "-- ";
        }else if(returnFlag.equals("0")){
            // For an order that is not cancelled, a successful ticket shows the win state and any
            // other ticket state shows its own label.
            if(ticketState.equals("2")){//出票成功就是显示开奖结果的
                ret = getWinState();
            }else{
                ret = getTicketState();
            }
        }else{//当撤单时
            if(ticketState.equals("4")){
                ret = getTicketState();
            }
        }
        return ret;
    }

    //方案信息
    /** 玩法 代表玩法*/
    public String getPlayType(){
        String ret = "";
        
        // For lotType "42" with the big-mix play, betTag picks the label, and a null or unknown
        // tag falls back to "大混合". Every other case asks Lottery.getLotteryById for the play name
        // of playType.
        if(lotType.equals("42")){//竞彩足球
            if (Lottery_Jczq.PlayType_DHH.equals(playType)){//大混合玩法
                // 混合投注
                if ("HH".equals(betTag)){//混合投注
                    ret = "大混合";
                }else if ("2X1".equals(betTag)){//2选1
                    ret = "2选1";
                }else if("YCJS".equals(betTag)){//1场决胜
                    ret = "1场决胜";
                }else{
                    ret = "大混合";
                }
            }else{// 其他竞彩玩法
                ret = Lottery.getLotteryById(lotType + "").getPlayName(
                        playType);
            }
        }else{//非竞彩其他彩种
            ret = Lottery.getLotteryById(lotType + "").getPlayName(
                    playType);
        }
        // A blank play name is normalised to "".
        if (CommonUtils.isBlank(ret)) {
            ret = "";
        }
        return ret;
    }

    /**
     * Without jcMulti the result is lotmulti plus "倍". Otherwise each ";" part of jcMulti gets "倍"
     * and the parts are joined by commas, e.g. "2;5" gives "2倍,5倍".
     */
    public String getLotmulti() {
        StringBuffer ret = new StringBuffer();
        if(CommonUtils.isBlank(jcMulti)){// 竞彩多串过关时需要使用jcMulti倍数。
            ret.append(lotmulti+"倍");
        }else{
            String[] temp = jcMulti.split(";");
            for (int i = 0; i < temp.length; i++) {
                if (ret.length() != 0) {
                    ret.append(",");
                }
                ret.append(temp[i]+"倍");
            }
        }
        return ret.toString();
    }

    /**
     * When jcMulti is blank this returns ggType unchanged.
     */
    public String getLotGG() {
        StringBuffer ret = new StringBuffer();
        if(CommonUtils.isBlank(jcMulti)){// 竞彩多串过关时需要使用jcMulti倍数。
            return ggType;
        }else{
            String[] temp = jcMulti.split(";");
            for (int i = 0; i < temp.length; i++) {
                if (ret.length() != 0) {
                    ret.append(",");
                }
                ret.append(temp[i]+"倍");
            }
        }
        return ret.toString();
    }

    /**
     * Rebuilds betContentList from betCode on each call before handing it, with awardNum, to
     * BetRecordViews.buildBetNumberRows.
     */
    public View getSchemeBetContentView(Context context) {
        betContentList = getBetContentList();

        View view = BetRecordViews.buildBetNumberRows(context, lotType, playType,
                betContentList, awardNum);
        return view;
    }


    public View getJcSchemeBetContentView(Context context) {
            // Passes the dz entries, the award state, the award number and the raw betCode to
            // BetRecordViews.createJcContentView.
            View view = BetRecordViews.createJcContentView(context, lotType, dz, awardState, awardNum, betCode);
            return view;

    }


    /**
     * Renders awardNum through BetRecordViews when present; otherwise returns a plain TextView
     * showing "-".
     */
    public View getOpenAwardContentView(Context context) {
        View view = null;
        if(!CommonUtils.isBlank(awardNum)){
            view = BetRecordViews.createBetRecordView(context, lotType, awardNum);
        }else{
            view = new TextView(context);
            ((TextView)view).setText("-");
        }
        return view;
    }

    /**
     * 获得投注内容
     */
    private ArrayList<String> getBetContentList() {
        ArrayList<String> ret = new ArrayList<String>();

        if (!CommonUtils.isBlank(betCode)) {
            String[] temp = betCode.split(";");
            for (int i = 0; i < temp.length; i++) {
                ret.add(temp[i]);
            }
        }
        return ret;
    }

    /**
     * 是否为优化单
     */
    public boolean isBounsBet() {
        if(CommonUtils.isBlank(isYh)){
            return false;
        }else{
            return "1".equals(isYh);
        }
    }

    /**
     * Maps payState "0", "1" and "2" to pending, paid and expired labels; blank or unknown codes
     * give "".
     */
    public String getPayState() {
        String ret = "";
        if(!CommonUtils.isBlank(payState)){
            if( payState.equals("0")){
                ret = "待支付";
            }else if( payState.equals("1")){
                ret = "已支付";
            }else if( payState.equals("2")){
                ret = "已过期";
            }
        }
        return ret;
    }
}
