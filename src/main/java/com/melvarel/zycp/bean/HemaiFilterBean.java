/*
 * Filter choices for the joint-purchase hall, each a string code that starts at "0".
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class HemaiFilterBean implements Serializable {
    public String screcyState = "0";  //是否含已撤单,0:含已撤单；1：不含已撤单
    public String schemeState = "0";  //显示方案类型,0:显示普通 ；1:显示优惠
    public String baodiState = "0"; //显示方案类型,0:全部（未保底+已保底）；1：未保底；2：已保底
}
