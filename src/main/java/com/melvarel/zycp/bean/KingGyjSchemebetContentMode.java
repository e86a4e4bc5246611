package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 冠亚军投注内容
 */
public class KingGyjSchemebetContentMode implements Serializable {
    /**
     * id*
     */


    public String teamId;
    /**
     * dz*
     */

    public String dz;
    /**
     * 赔率*
     */

    public String sp;
    /**
     * 是否是最高赔率*
     */

    public boolean iss;


}
