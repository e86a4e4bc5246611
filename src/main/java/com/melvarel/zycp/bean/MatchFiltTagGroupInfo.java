/*
 * Groups match filter tags under one type and name with a match count. tagList starts as an empty
 * list rather than null.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchFiltTagGroupInfo implements Serializable{

	public String groupTagType;
	public String name;
	public int matchCount;
	public ArrayList<MatchFiltTagInfo> tagList = new ArrayList<MatchFiltTagInfo>();
	
}
