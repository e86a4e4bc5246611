/*
 * Plain holder for one betting period: its issue number, end time, sales cutoff time and status,
 * all as strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingJcIssueGetMode implements Serializable {
    /**
     * 期号
     */
    public String issue;
    /**
     * 结束时间*
     */

    public String endTime;
    /**
     * 销售截止时间*
     */

    public String dtEndTime;
    /**
     * 状态*
     */

    public String status;
}
