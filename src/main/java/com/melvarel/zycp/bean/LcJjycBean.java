/*
 * Holds three single odds and a list of dxf odds, and sums them into the ends of a range.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LcJjycBean implements Serializable{
	
	
	/**
	 * 让分胜负赔率
	 */
	public float rfsfPl;
	/**
	 * 胜负赔率
	 */
	public float sfPl;
	/**
	 * 胜分差赔率
	 */
	public float sfcPl;
	/**
	 * 大小分赔率
	 */
	public ArrayList<Float> dxfPl;
	
	
	/**
     * 计算奖金优化最大值
     */
    public float sumMaxSize() {
    	// dxfPl needs at least two entries: index 1 feeds this maximum and index 0 the minimum
    	// below.
    	return sfcPl+sfPl+rfsfPl+dxfPl.get(1);
    }
	/**
     * 计算奖金优化最小值
     */
    public float sumMinSize() {
    	return sfcPl+sfPl+rfsfPl+dxfPl.get(0);
    }
}
