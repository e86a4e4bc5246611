/*
 * Holds four comma-separated strings from the server and splits one of them into an array, chosen
 * by a play-type code. getBonusArrListByPlayType wraps that array in a one-element list.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class XyscAwardNumInfo implements Serializable{

	public String QY;
	public String DXJO;
	public String WZ;
	public String YSQY;
	
	public ArrayList<String[]> getBonusArrListByPlayType(String playType){
		ArrayList<String[]> tempArr = new ArrayList<String[]>();
		String[] btArr = this.getBonusArrByPlayType(playType);
		tempArr.add(btArr);
		return tempArr;
	}
	
	/**
	 * Maps play type "1" to QY, "4" to WZ, "5" to YSQY and "11" to DXJO. Any other code, or a
	 * blank field, leaves the result null, and the list wrapper still adds that null as its
	 * element. A null playType throws in the string switch.
	 */
	private String[] getBonusArrByPlayType(String playType){
		String[] retArr = null;
		switch(playType){
		//前一
		case "1":{
			if(!CommonUtils.isBlank(QY)){
				retArr = QY.split(",");
			}
		}
		break;
		// 第一位
		case "4":{
			if(!CommonUtils.isBlank(WZ)){
				retArr = WZ.split(",");
			}
		}
		break;
		// 中三型态
		case "5":{
			if(!CommonUtils.isBlank(YSQY)){
				retArr = YSQY.split(",");
			}
		}
		break;
		// 龙虎
		case "11":{
			if(!CommonUtils.isBlank(DXJO)){
				retArr = DXJO.split(",");
			}
		}
		break;
		}
		return retArr;
	}
	
	@Override
	public String toString() {
		return DXJO + QY + WZ + YSQY;
	}
}
