/*
 * Holds a type, an image url, a usable flag and a link url, each starting with a non-null default.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class HdtcInfo implements Serializable {
    /**
     * Defaults to TYPE_XYH; the four constants are plain strings, so other text can still be
     * stored here.
     */
    public String type = TYPE_XYH;
    public static final String TYPE_XYH = "xyh";
    public static final String TYPE_C3S8 = "c3s8";
    public static final String TYPE_WSZL = "wszl";
    public static final String TYPE_OTHER = "other";
    public String imageUrl = "";
    public String isUseable = "0";
    public String linkUrl = "";

}
