/*
 * Pairs a section name with the draw-result entries listed under it.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开奖-大厅-标准 顶部分好条目名字和数据
 */
public class KingKaiJiangDaTingDFBean implements Serializable {

    public String name;



    /**
     * 列表项目
     */

    public ArrayList<KingKaiJiangDaTingDFListsBean> dfLists;
}
