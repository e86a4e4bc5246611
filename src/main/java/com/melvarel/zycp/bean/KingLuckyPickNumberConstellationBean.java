/*
 * Plain serializable holder for one selectable item: image resource id, name and selection flag.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 星座信息
 */
public class KingLuckyPickNumberConstellationBean implements Serializable{
    public int content_img_id; //内容图片
    public String name; //名称（如:双子座）
    public boolean isSelect = false; //是否选中
}
