/*
 * Joint-purchase buyer list response: buyer count, total amount, page and BuyerList entries.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.app.App;

import java.io.Serializable;
import java.util.ArrayList;

public class HemaiBuyerListBean implements Serializable {
    public String code;
    public String msg;
    public String count;//人数
    public String buyCount;//金额
    public String page;
    public ArrayList<BuyerList> data;


    public class BuyerList{
        public String userName;
        public String nickName;
        public String buyTime;
        public String money;
        public String rgNum; //总认购注数

        /**
         * True only when App.getInstance().getUserInfo() gives a user whose nickName equals this
         * buyer's nickName, and false when there is no user. A user whose nickName is null throws
         * NullPointerException.
         */
        public boolean isCurrentUser(){
            UserInfo userInfo = App.getInstance().getUserInfo();
            if(null != userInfo && userInfo.nickName.equals(nickName)){
                return true;
            }
            return false;
        }
    }
}
