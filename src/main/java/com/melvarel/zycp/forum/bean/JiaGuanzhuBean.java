/*
 * Holds a response's code, msg and status strings.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class JiaGuanzhuBean implements Serializable {

    public String code;

    public String msg;

    public String status;
}
