/*
 * Pairs a live score issue and a data id with that match's PK opinion data.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class MatchItemInfo implements Serializable {
	public String liveScoreIssue;
	public String dataid;
	public MatchPkDataInfo matchPkDataInfo;
}
