/*
 * Paged response with status and paging fields as strings and a list of
 * FaqirenXiangqingJinQinDingDanBean rows in data. It does not implement Serializable.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;

/**
 * 我的-追号记录-金期追号-中奖纪录bean
 */
public class JinQiZhongJiangBean {

    /**
     * currentPage : 1
     * code : 1
     * id : 1
     * systime : 1
     * pageSize : 1
     * totalPage : 1
     * msg : 1
     */

    public String currentPage;
    public String code;
    public String id;
    public String systime;
    public String pageSize;
    public String totalPage;
    public String msg;

    public ArrayList<FaqirenXiangqingJinQinDingDanBean> data;

}
