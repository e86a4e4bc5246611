/*
 * Serializable reply to a post request, holding status, code and message strings.
 */
package com.melvarel.zycp.fragment.user.convey;

import java.io.Serializable;

public class ConveyPostBean implements Serializable {

    public String status;
    public String code;
    public String msg;
}
