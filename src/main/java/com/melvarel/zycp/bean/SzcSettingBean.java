/*
 * Display settings for a trend chart: number order, which period count is chosen, and whether leak
 * and statistics rows show.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class SzcSettingBean implements Serializable {
	public boolean reverse; //是否小号到前
	public boolean order;  //是否大号到前
	public boolean qici30 = false;  //是否30期
	public boolean qici50 = false;  //是否50期
	public boolean qici100 = true;  //是否100期
	
	public boolean isShowLeak = true;
	public boolean isShowTj = true;
	
	/**
	 * qici30 wins over qici50, and 100 is returned when neither is set, whatever qici100 holds.
	 */
	public int getQiciResult(){
		if(qici30){
			return 30;
		}else if(qici50){
			return 50;
		}else{
			return 100;
		}
	}
}
