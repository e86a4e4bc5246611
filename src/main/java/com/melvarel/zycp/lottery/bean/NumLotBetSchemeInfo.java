/*
 * Serializable bean describing one number-lottery bet scheme: lottery and play type, display and
 * post strings, bet count, selected values grouped by an integer key, and minimum and maximum
 * bonus. It holds no logic, and every accessor reads or writes one field directly.
 */
package com.melvarel.zycp.lottery.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class NumLotBetSchemeInfo implements Serializable {

	private String playType;
	private String playTypeName;
    private String showContent;
    private String postContent;
    private int betCount;
    /**
     * The getter and setter pass this map by reference, so a caller that changes it changes this
     * object; it stays null until set.
     */
    private HashMap<Integer, Vector<String>> selectedValueMap ;
    
    /**
     * Both bonus bounds stay zero until a setter is called.
     */
    private int minBouns = 0;
    private int maxBouns = 0;
	private String lotType;

    public NumLotBetSchemeInfo() {	}
    
    /**
     * The code goes into lotType and the name into playType, not playTypeName.
     */
    public NumLotBetSchemeInfo(String code,String name) {
        this.lotType = code;
        this.playType = name;
    }

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getPlayTypeName() {
		return playTypeName;
	}

	public void setPlayTypeName(String playTypeName) {
		this.playTypeName = playTypeName;
	}

	public String getShowContent() {
		return showContent;
	}

	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public int getBetCount() {
		return betCount;
	}

	public void setBetCount(int betCount) {
		this.betCount = betCount;
	}

	public HashMap<Integer, Vector<String>> getSelectedValueMap() {
		return selectedValueMap;
	}

	public void setSelectedValueMap(
			HashMap<Integer, Vector<String>> selectedValueMap) {
		this.selectedValueMap = selectedValueMap;
	}

	public int getMinBouns() {
		return minBouns;
	}

	public void setMinBouns(int minBouns) {
		this.minBouns = minBouns;
	}

	public int getMaxBouns() {
		return maxBouns;
	}

	public void setMaxBouns(int maxBouns) {
		this.maxBouns = maxBouns;
	}
    
	public String getLotType() {
		return lotType;
	}

	public void setLotType(String lotType) {
		this.lotType = lotType;
	}
}
