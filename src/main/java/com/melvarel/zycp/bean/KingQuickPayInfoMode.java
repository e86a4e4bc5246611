/*
 * Plain serializable holder for one quick-pay result; its public fields are filled directly and
 * carry no logic.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingQuickPayInfoMode implements Serializable {

    public String desc;//描述信息
    public String id;//步骤
    public String payCode;//微信二维码
    public String state;//是否成功
    public String tradeId;//交易流水号
}
