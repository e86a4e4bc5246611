/*
 * Base for trend-chart data, with display flags and an abstract sort whose isSmallFront argument
 * picks the direction.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public abstract class  SzcZstBaseData implements Serializable{
	public boolean isShowLeak = true;
	public boolean isShowTj = true;
	/**
	 * 软件返回号码做排序操作
	 */
	public abstract void doDataSort(boolean isSmallFront);
}
