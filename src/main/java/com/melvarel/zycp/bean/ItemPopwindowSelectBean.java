/*
 * Pairs an issue string with whether it is checked.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ItemPopwindowSelectBean implements Serializable {
	public String issue;
	public boolean isCheck;
}
