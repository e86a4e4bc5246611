/*
 * Serializable share payload for a plan: order code, url, lottery type, pass type, and an optional
 * image with its description.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ForumChaodanBean implements Serializable {
    public String orderCode;
    public String url; // 请求地址
    public String des; //描述字段，当传入图片时使用，图片显示在右上角
    public String imageUrl;  //图片地址
    public String lotType;//彩种
    public String buyType; // 串关
}
