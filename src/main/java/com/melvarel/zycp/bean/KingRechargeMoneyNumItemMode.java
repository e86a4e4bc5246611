/*
 * Plain serializable holder for one recharge amount option, its label and selection flag.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 充值金额item
 */
public class KingRechargeMoneyNumItemMode implements Serializable {

    public String money;    //金额
    public String name;     //名字
    public boolean isSelect = false; //是否选中
}
