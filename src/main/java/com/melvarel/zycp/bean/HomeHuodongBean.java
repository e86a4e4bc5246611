/*
 * Holds one activity: response code and message, paging counts, title, image and link addresses,
 * start and end times, and an int state.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class HomeHuodongBean implements Serializable {

    public String code;
    public String msg;
    public int pageNum;
    public int count;
    public int allPage;
    public String content;
	public String activityTitle;
	public String mapAddress;
	public String linkAddress;
	public String stTime;
	public String enTime;
	public int state;
}
