/*
 * Recent-period figures held as three strings, for the last 3, 7 and 30 days.
 */
package com.melvarel.zycp.bean;

public class FaqirenXiangQingIIBean {
    public String threeDays;//最近3天
    public String sevenDays;//最近7天
    public String thirtyDays;//最近30天
}
