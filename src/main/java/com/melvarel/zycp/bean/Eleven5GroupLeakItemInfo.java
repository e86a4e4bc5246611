/*
 * Serializable row for one number's miss statistics, plus UI flags for selection, filtering and
 * showing the bottom trend chart.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class Eleven5GroupLeakItemInfo implements Serializable {
    public String num;//号码
    public String averageLeak;//平均遗漏
    public String maxleak = "";//历史最多遗漏
    public String currentleak;//当前遗漏
    public String ycjl;//遗漏记录
    public String lastTenleak;//近10期遗漏
    public boolean isChecked = false;//是否已经选中
    public boolean isFilted = false;//是否已被过滤
    public boolean isShowBottomZst = false;//是否显示底部走势图
    /**
     * Takes num's value at construction; later assignments to num do not update this field.
     */
    public String filtedHtmlStr = num;
}
