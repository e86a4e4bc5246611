package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 描          述  ：  每一个投注项属性
 */
public class JczqBetItemInfo implements Serializable {
    public String playId;//玩法ID
    public String itemShowValue;//选项界面展示的值
    public String itemPostValue;//提交投注时的选项值
    public String spValue;//玩法当前相对应值的sp值
    public boolean isCheck = false;//是否选中
    public boolean isWin = false;//是否中了
    public boolean isClick = false;//标记有没有被点击过
    public boolean isDg = false;//标示是否为单关

    //判断玩法是否可以被选择的(sp值为"-"时无法选择)
    public boolean isCanSelected(){
        // spValue must be non-null here. Only the exact string "-" marks an option that cannot be
        // picked.
        return !spValue.equals("-");
    }



}
