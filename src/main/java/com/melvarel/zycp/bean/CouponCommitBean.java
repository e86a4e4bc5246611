/*
 * Holds a coupon response: server time plus a list of coupons, and filters the coupons usable for
 * the current bet. getUsableCoupon stamps each coupon with systime and returns those flagged
 * isUsable. The check and uncheck methods call it again and change isChecked on those same
 * objects, so the change shows in datas. CouponDetails formats expiry and judges whether a coupon
 * expires within two days using the stamped time.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponCommitBean implements Serializable {
    public String code;
    public String msg;
    public String id;
    public String systime;
    public List<CouponDetails> datas;

    /**
     * Every entry in datas gets currentTime, usable or not; getIsStaleCheque needs that value.
     * Returns a new list, empty when datas is null or empty.
     */
    public ArrayList<CouponDetails> getUsableCoupon(){
        ArrayList<CouponDetails> coupons = new ArrayList<CouponDetails>();
        if(datas != null && datas.size() > 0){
            for(int i = 0; i < datas.size(); i++){
                CouponDetails details = datas.get(i);
                details.currentTime = systime;
                if(details.isUsable){
                    coupons.add(details);
                }
            }
        }
        return coupons;
    }

    /**
     * 设置对应的已选中的优惠券
     * @param index
     */
    public void setCheckedCoupon(int index){
        // index counts positions in the usable list, not in datas; exactly that coupon is checked
        // and all others unchecked, and an out-of-range index leaves none checked.
        ArrayList<CouponDetails> usableCouponList = getUsableCoupon();
        if(usableCouponList != null && usableCouponList.size() > 0){
            for(int i = 0; i< usableCouponList.size(); i++){
                CouponDetails details = usableCouponList.get(i);
                if( i== index){
                    details.isChecked = true;
                }else{
                    details.isChecked = false;
                }
            }
        }
    }

    /**
     * 取消所有可用优惠券的选中状态
     */
    public void setAllUncheckedCoupon(){
        ArrayList<CouponDetails> usableCouponList = getUsableCoupon();
        if(usableCouponList != null && usableCouponList.size() > 0){
            for(int i = 0; i< usableCouponList.size(); i++){
                CouponDetails details = usableCouponList.get(i);
                details.isChecked = false;
            }
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its enclosing
     * CouponCommitBean.
     */
    public class CouponDetails implements Serializable {
        public String yhjId;  //优惠券id
        public String yhjType;  //优惠券类型 1:投注减免;2:过关嘉奖;3:满减;4:充值满送
        public String yhjNote;  //优惠券说明
        public String currentTime;  //当前时间 格式如：yyyy-MM-dd HH:mm:ss
        public String cancleTime;  //优惠券失效时间 毫秒时间戳
        public String createTime;
        public String lotTypes;   //彩种类型
        public String lotTypesNotes;
        public String syMoney;   //可用金额
        public String playType;   //玩法
        public double money;   //金额
        public boolean isUsable;
        public boolean isChecked;

        /**
         * Reads cancleTime as epoch milliseconds and formats it in the default time zone as
         * yyyy/MM/dd HH:mm; returns "" when blank.
         */
        public String getCancleTime(){
            String timeStr = "";
            if(!CommonUtils.isBlank(cancleTime)){
                SimpleDateFormat simpleDateFormat   =   new SimpleDateFormat("yyyy/MM/dd HH:mm");
                Date d = new Date();
                d.setTime(Long.valueOf(cancleTime));
                timeStr = simpleDateFormat.format(d);
            }
            return timeStr;
        }

        /**
         * 优惠券名字
         * @return
         */
        public String getCouponType(){
            // Maps yhjType codes 1–4 to display names; any other code, or a blank one, gives "".
            String couponName = "";
            if(!CommonUtils.isBlank(yhjType)){
                if("1".equals(yhjType)){
                    couponName="投注减免";
                }else if("2".equals(yhjType)){
                    couponName="过关嘉奖";
                }else if("3".equals(yhjType)){
                    couponName="满减";
                }else if("4".equals(yhjType)){
                    couponName="充值满送";
                }
            }
            return couponName;
        }

        /**
         * 失效时间距当前时间是否不足两天
         */
        public boolean getIsStaleCheque() {
            long currentTimestamp = 0;
            long timestamp = 0;
            if (!CommonUtils.isBlank(currentTime) && !CommonUtils.isBlank(cancleTime)){
                timestamp = Long.valueOf(cancleTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    currentTimestamp = sdf.parse(currentTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            boolean isLessThanTow = false;
            // 172800000 ms is 2 × 24 × 3600 × 1000, i.e. 48 hours. Example: expiry 36 hours after
            // currentTime gives 129600000, so true; an already expired coupon gives a negative
            // difference and is also true. If currentTime fails to parse, currentTimestamp stays
            // 0.
            if(!CommonUtils.isBlank(currentTime) && !CommonUtils.isBlank(cancleTime) && timestamp-currentTimestamp<172800000){
                isLessThanTow = true;
            }
            return isLessThanTow;
        }
    }
}
