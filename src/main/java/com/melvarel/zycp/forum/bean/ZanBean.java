/*
 * Holds a response's code, msg and status strings, the same shape as JiaGuanzhuBean.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class ZanBean implements Serializable {

    public String code;

    public String msg;

    public String status;
}
