package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 预警系统参数
 */
public class WarningSystemInfoBean implements Serializable{
    public String week; //（一周）亏损预警比率
    public String month; //（一月）亏损预警比率
    public String systime;
    public String code; //0保存成功 -99服务异常
    public String msg;
    public String oneDay; //当日盈利百分比
    public String offOnFlag; //0关闭 1打开
}
