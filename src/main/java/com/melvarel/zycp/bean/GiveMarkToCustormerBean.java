/*
 * Response to a rating request: status code and message only.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class GiveMarkToCustormerBean implements Serializable {
    public String code;
    public String msg;
}
