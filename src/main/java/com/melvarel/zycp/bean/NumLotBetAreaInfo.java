/*
 * Groups the balls of one betting area under a title and a description, and fills per-ball fields
 * from arrays. setLeakArr and setBonusArr write into the shared NumBetBallInfo objects by index,
 * so each array must follow the order of betBallInfoList.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.Vector;

public class NumLotBetAreaInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String tilte;
	private String des;
	private Vector<NumBetBallInfo> betBallInfoList;
	
	public NumLotBetAreaInfo(String tilte, String des, Vector<NumBetBallInfo> betBallInfoList)
	{
		this.tilte = tilte;
		this.des = des;
		this.betBallInfoList = betBallInfoList;
	}
	
	public String getTilte()
	{
		return tilte;
	}
	public void setTilte(String tilte)
	{
		this.tilte = tilte;
	}
	public String getDes()
	{
		return des;
	}
	public void setDes(String des)
	{
		this.des = des;
	}
	public Vector<NumBetBallInfo> getBetBallInfoList()
	{
		return betBallInfoList;
	}
	public void setBetBallInfoList(Vector<NumBetBallInfo> betBallInfoList)
	{
		this.betBallInfoList = betBallInfoList;
	}
	/**
	 * 返回被选中的球list
	 * @return
	 */
	public Vector<NumBetBallInfo> getSelectedBallList()
	{
		// Each call builds a new Vector, but it holds the same ball objects, so changes to them
		// also show in the area's list; order follows betBallInfoList.
		Vector<NumBetBallInfo> selectedBallList = new Vector<NumBetBallInfo>();
		for(NumBetBallInfo betBallInfo : betBallInfoList)
		{
			if(betBallInfo.isSelected)
			{
				selectedBallList.add(betBallInfo);
			}
		}
		return selectedBallList;
	}
	
	/***
	 * 设置投注遗漏
	 * 
	 * 
	 */
	public void setLeakArr(String[] leakArr){
		int max=0;
		// leakArr needs at least as many entries as there are balls, each a plain integer string.
		// Negative values count as "0", and a null array gives every ball "--".
		for(int i=0;i<betBallInfoList.size();i++){
			if(leakArr!=null){
				String leak = leakArr[i];
				String trueleak = leak.startsWith("-")?"0":leak;
				int ttt = Integer.valueOf(trueleak);
				if(ttt>max){
					max=ttt;
				}
				 betBallInfoList.get(i).leak = trueleak;
			}else{
				betBallInfoList.get(i).leak ="--";
			}
		}
		// 设置最大的那个
			for(int i=0;i<betBallInfoList.size();i++){
				// Every ball whose leak text equals the maximum is flagged, so ties are all
				// marked: for ["3","-1","5","5"] the last two get isMaxLeak. With a null array,
				// "--" does not match "0", so no ball is flagged.
				if( betBallInfoList.get(i).leak.equals(""+max)){
					betBallInfoList.get(i).isMaxLeak = true;
				}else{
					betBallInfoList.get(i).isMaxLeak = false;
				}
		}
	}
	
	public void setBonusArr(String[] bonusArr){
		for(int i=0;i<betBallInfoList.size();i++){
			if(bonusArr!=null){
				String bonus = bonusArr[i];
				String trueleak = bonus.startsWith("-")?"0":bonus;
				betBallInfoList.get(i).bonus = trueleak;
			}else{
				betBallInfoList.get(i).bonus ="--";
			}
		}
	}
	
}//class
