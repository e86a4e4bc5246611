/*
 * Serializable quote reply holding code, message, sfCode and asking price as strings.
 */
package com.melvarel.zycp.fragment.user.convey;

import java.io.Serializable;

public class ConveyNowPriceBean implements Serializable {

    public String code;
    public String message;
    public String sfCode;
    public String askPrice;
}
