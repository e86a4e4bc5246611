/*
 * Holds one ranking entry for a user: id, nickname, image path, hit ratio, order counts, win count
 * and consecutive-hit fields, all stored as strings.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class NiuRenBangBean implements Serializable {

	public String userId;
	public String nickName;
	public String imagePath;

	public String hitRatio;// 中奖率
	public String orderNum;// 发单量

	/**
	 * 是否连中
	 */
	public String isConsecutiveHit;// 连中

	public String fdNum;// 发单量

	public String winOrderNum;// 胜单数

	public String consecutiveHit; 

}
