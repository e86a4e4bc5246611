/*
 * Turns the balls selected in a set of bet-area views into a bet scheme for one lottery and play
 * type. setSelection stores the lottery id, play id and views in one shared instance, and every
 * later call reads them, so it must come before building, counting, clearing or saving.
 * buildBetScheme gathers each area's selected balls into a map keyed by area position. From that
 * map it derives the per-area post values, a post string, an HTML-colored display string and a bet
 * count. The post and display formats are picked by switching on lotteryId and playType, and small
 * join helpers supply the separators.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BetSchemeBuilder2 {
	public  String lotteryId;	//彩种id
	public  String playType;	//玩法id
	/**
	 * Starts empty, so before setSelection every area loop runs zero times: getBallMap returns an
	 * empty map and hasSelection returns false.
	 */
	private ArrayList<BetAreaView> ballViews = new ArrayList<BetAreaView>();
	private final String sepComma = ",";
	private final String sepStar = "*";
	private final String sepLine = "|";
	private final String sepSemicolon = ";";
	private final String sepAt = "@";
	private final String sepMiddleLine = "-";
	
	private static BetSchemeBuilder2 instance;

	private BetSchemeBuilder2() {
		super();
	}
	
	/**
	 * Lazily creates the shared instance, so all callers see the lottery id, play type and views
	 * last passed to setSelection.
	 */
	public static BetSchemeBuilder2 getInstance(){
		if(instance == null){
			synchronized (BetSchemeBuilder2.class) {
				instance =  new BetSchemeBuilder2();
			}
		}
		return instance;
	}
	
	/**
	 * 添加选球
	 * @param lotteryId String类型  彩种id
	 * @param playType String类型  玩法id 
	 * @param ballViews  ArrayList<BetAreaView>   选号区域
	 */
	public void setSelection(String lotteryId,String playType,ArrayList<BetAreaView> ballViews){
		this.lotteryId = lotteryId;
		this.playType = playType;
		// The list is stored by reference, so later changes the caller makes to it are seen here.
		this.ballViews = ballViews;
	}
	
	
	/**
	 * 得到当前选球集合
	 */
	public HashMap<Integer, Vector<NumBetBallInfo>> getBallMap(){
		//每个号码区所选的号码列表
		HashMap<Integer, Vector<NumBetBallInfo>> ballMap = new HashMap<Integer, Vector<NumBetBallInfo>>();
		// Keys are the area positions 0..n-1 in list order; the other methods look areas up by
		// these indexes, e.g. key 1 is the second view.
		for(int i=0;i<ballViews.size();i++){
			Vector<NumBetBallInfo> vecSelMarks = ballViews.get(i).getSelectedBalls();
			ballMap.put(i, vecSelMarks);
		}
		return ballMap;
	}
	
	/**
	 * 得到投注注数
	 */
	public int getBetCount() {
		HashMap<Integer, Vector<NumBetBallInfo>> ballMap = getBallMap();
		// The map is rebuilt from the views on each call, so the count reflects the views' state
		// at that moment.
		return BetCounter.countBets(ballMap, lotteryId, playType);
	}
	
	/**
	 * 清除选球
	 */
	public void clearSelection() {
		for (BetAreaView betAreaView : ballViews) {
			betAreaView.clearSelection();
		}
	}
	
	/**
	 * 将当前面板选中的号码构造成投注方案信息对象
	 */
	public NumLotBetSchemeInfo buildBetScheme() {
		NumLotBetSchemeInfo cartItem = new NumLotBetSchemeInfo(lotteryId, playType);
        Lottery lottery = Lottery.getLotteryById(lotteryId);
        cartItem.setPlayType(playType);
        cartItem.setPlayTypeName(lottery.getPlayName(playType));
        //每个号码区所选的号码列表
     	HashMap<Integer, Vector<NumBetBallInfo>> ballMap = getBallMap();
     	// Keeps each area's raw post values, separate from the joined post string built below.
     	cartItem.setSelectedValueMap(toPostValueMap(ballMap));
     	
     	//计算提交内容
     	String postContent = buildPostContent(ballMap);
		//计算展示内容
		String showContent = buildShowContent(ballMap);
		//计算注数
		int betCount = getBetCount();
		cartItem.setPostContent(postContent);
		cartItem.setShowContent(showContent);
		cartItem.setBetCount(betCount);
		
		return cartItem;
	}
	
	/**
	 * 将一个选球map转换为一个上传值得map
	 * */
	public HashMap<Integer, Vector<String>> toPostValueMap(HashMap<Integer, Vector<NumBetBallInfo>> ballMap){
		HashMap<Integer, Vector<String>> valueMap = new HashMap<Integer, Vector<String>>();
		// Iterates by index rather than by key, so the map must hold keys 0..size-1 as getBallMap
		// produces; a missing key makes get return null, and the inner loop then throws.
		for (int areaIndex = 0; areaIndex < ballMap.size(); areaIndex++) {
			Vector<NumBetBallInfo> vecSelMarks = ballMap.get(areaIndex);
			Vector<String> postValueMap = new Vector<String>();
			for (NumBetBallInfo numBetBallInfo : vecSelMarks) {
				postValueMap.add(numBetBallInfo.postValue);
			}
			valueMap.put(areaIndex, postValueMap);
		}
		return valueMap;
	}
	
	 /**
     * 创建购彩内容展示信息
     * @param ballMap
     */
	public String buildShowContent(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
		StringBuilder showContent = new StringBuilder();
		// lotteryId must be set first, since a switch on a null String throws
		// NullPointerException.
		switch (lotteryId) {
			case "51":
				// Area 0 is shown in red and area 1 in blue, separated by three spaces; a play
				// other than 1 or 3 leaves the result empty.
				if(playType.equals("1")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String blue = joinShowValues(ballMap.get(1), sepComma);
					showContent.append(wrapRed(red)).append("   ");
					showContent.append(wrapBlue(blue));
				}else if(playType.equals("3")){
					String ddRed = joinShowValues(ballMap.get(0), sepComma);
					String tcRed = joinShowValues(ballMap.get(1), sepComma);
					String blue = joinShowValues(ballMap.get(2), sepComma);
					showContent.append(wrapRed("[胆:" + ddRed + "]"));
					showContent.append(wrapRed("[拖:" + tcRed + "]")).append("   ");
					showContent.append(wrapBlue(blue));
				}
				break;
			case "23529":
				if(playType.equals("1")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String blue = joinShowValues(ballMap.get(1), sepComma);
					showContent.append(wrapRed(red)).append("   ");
					showContent.append(wrapBlue(blue));
				}else if(playType.equals("3")){
					String ddRed = joinShowValues(ballMap.get(0), sepComma);
					String tcRed = joinShowValues(ballMap.get(1), sepComma);
					String ddBlue = joinShowValues(ballMap.get(2), sepComma);
					String tcBlue = joinShowValues(ballMap.get(3), sepComma);
					showContent.append(wrapRed("[胆:" + ddRed + "]"));
					showContent.append(wrapRed("[拖:" + ddBlue + "]")).append("   ");
					showContent.append(wrapBlue("[胆:" + tcRed + "]"));
					showContent.append(wrapBlue("[拖:" + tcBlue + "]"));
				}
				break;
			case "40001": 
			case "30001": 
			case "50001":
				// Play 1 shows only area 0. Every other play shows all areas in red joined by |,
				// e.g. areas [1,2],[3] give red "1,2" | red "3".
				if(playType.equals("1")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					showContent.append(wrapRed(red));
				}else{
					for(int i=0;i<ballMap.size();i++){
						if(showContent.length() > 0)showContent.append(sepLine);
						String betContent = joinShowValues(ballMap.get(i), sepComma);
						showContent.append(wrapRed(betContent));
					}
				}
				break;
			default:
				for(int i=0;i<ballMap.size();i++){
					if(showContent.length() > 0){
						showContent.append(sepLine);
					}
					String betContent = joinShowValues(ballMap.get(i), sepComma);
					showContent.append(wrapRed(betContent));
				}
				break;
		}
        return showContent.toString();
    }
	
	
	 /**
	  * 创建购彩内容提交信息
	  * @param ballMap
	  */
	 private String buildPostContent(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
		 StringBuilder postContent = new StringBuilder();
		 // Most branches join showValue, but the 40001/30001/50001, 30002, 30003 and 60001
		 // branches join postValue. Ids not listed fall to default and return an empty string.
		 switch (lotteryId) {
			case "51":
				if(playType.equals("1")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String blue = joinShowValues(ballMap.get(1), sepComma);
					// Two areas joined by @, e.g. 01,05 and 07 give 01,05@07.
					postContent.append(red).append(sepAt).append(blue);
				}else if(playType.equals("3")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String blue = joinShowValues(ballMap.get(1), sepComma);
					String blueNoDan = joinShowValues(ballMap.get(2), sepComma);
					// Areas 0, 1 and 2 are joined as area0$area1@area2, e.g. 01 / 02,03 / 04 give
					// 01$02,03@04.
					postContent.append(red).append("$").append(blue)
					.append(sepAt).append(blueNoDan);
				}
				break;
			case "23529":
				if(playType.equals("1")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String blue = joinShowValues(ballMap.get(1), sepComma);
					postContent.append(red).append(sepAt).append(blue);
				}else if(playType.equals("3")){
					String red = joinShowValues(ballMap.get(0), sepComma);
					String redNoDan = joinShowValues(ballMap.get(1), sepComma);
					String blue = joinShowValues(ballMap.get(2), sepComma);
					String blueNoDan = joinShowValues(ballMap.get(3), sepComma);
					// Areas 0 and 2 come first, then areas 1 and 3, e.g. [01],[02,03],[04],[05]
					// give 01$04@02,03$05.
					postContent.append(red).append("$").append(blue).append(sepAt);
					// When area 1 has nothing selected, its part and its $ are left out, so the
					// example above becomes 01$04@05.
					if(ballMap.get(1).size() > 0){
						postContent.append(redNoDan).append("$");
					}
					postContent.append(blueNoDan);
				}
				break;
			case "33":
				switch (playType) {
					case "1":
						// Each area's numbers are run together and the areas are comma-joined,
						// e.g. [1,2],[3] give 12,3.
						postContent.append(joinGroupsCompact(ballMap));
						break;
					case "2": 
					case "3": 
					case "4": 
						postContent.append(firstGroupShow(ballMap));
						break;
					default:
						break;
				}
				break;
			case "52":
				switch (playType) {
					case "1":
						postContent.append(joinGroupsCompact(ballMap));
						break;
					case "2": 
					case "3": 
					case "4": 
						postContent.append(firstGroupShow(ballMap));
						break;
					default:
						break;
				}
				break;
			case "23528":
				postContent.append(firstGroupShow(ballMap));
				break;
			case "35": 
			case "10022": 
				postContent.append(joinGroupsCompact(ballMap));
				break;
			case "21406":
			case "31406":
			case "41406":
			case "51406":
				switch (playType) { 
					case "0101":
					case "0901":
					case "1001":
					case "1301":
						postContent.append(joinGroupsPipe(ballMap));
						break;
					case "0205":
					case "0305":
					case "0405":
					case "0505":
					case "0605":
					case "0705":
					case "0805":
					case "1105":
					case "1205":
						// These plays take exactly two areas joined by $, e.g. 1,2 and 3 give
						// 1,2$3.
						String first = joinShowValues(ballMap.get(0), sepComma);
						String second = joinShowValues(ballMap.get(1), sepComma);
						postContent.append(first).append("$").append(second);
						break;
					default:
						postContent.append(firstGroupShow(ballMap));
						break;
				}
				break;
			case "40001":
			case "30001":
			case "50001":
				// Play 7 joins areas 0 and 1 with *, e.g. 1,2*3. The break inside the if skips the
				// fallback below, which posts only area 0.
				if(playType.equals("7")){
					String first = joinPostValues(ballMap.get(0), sepComma);
					String second = joinPostValues(ballMap.get(1), sepComma);
					postContent.append(first).append(sepStar).append(second);
					break;
				}
				postContent.append(firstGroupPost(ballMap));
				break;
			case "30002":
				postContent.append(firstGroupPost(ballMap));
				break;
			case "30003":
				switch (playType) {
					case "2": 
					case "3": 
					case "6": 
					case "7": 
						// Areas are comma-joined inside and @-joined between, e.g. [1,2],[3] give
						// 1,2@3.
						postContent.append(joinPostGroupsAt(ballMap));
						break;
					default:
						postContent.append(firstGroupPost(ballMap));
						break;
				}
				break;
			case "60001":
				switch (playType) {
					case "EX":
					case "SX":
					case "WX":
					case "DXDS":
					case "WXTX":
						// Areas are joined by -, e.g. [1],[2],[3] give 1-2-3.
						postContent.append(joinPostGroups(ballMap, sepMiddleLine));
						break;
					default:
						postContent.append(firstGroupPost(ballMap));
						break;
				}
				break;
			default:
				break;
		}
		return postContent.toString();
	}
	
	/**
     * 把选中的号码以门号分组进行连接，最后将得到的多个带逗号的号码子串再用|号连接起来
     */
    private String joinGroupsPipe(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
    	StringBuilder sb = new StringBuilder();
    	for (int areaIndex = 0; areaIndex < ballMap.size(); areaIndex++) {
    	    // The separator is added only once sb holds text, so leading empty areas add none:
    	    // [],[3] gives 3, while [1],[],[3] gives 1||3.
    	    if(sb.length() > 0)sb.append(sepLine);
    	    String areaStr = joinShowValues(ballMap.get(areaIndex), sepComma);
    	    sb.append(areaStr);
    	}
    	return sb.toString();
    }
    
	/**
	 * Joins each ball's showValue in vector order; an empty vector gives an empty string.
	 */
	private String joinShowValues(Vector<NumBetBallInfo> vec, String sep) {
		StringBuilder sb = new StringBuilder();
		for (NumBetBallInfo numberBall : vec) {
			if(sb.length() > 0)sb.append(sep);
			sb.append(numberBall.showValue);
		}
		return sb.toString();
	}
	
	/**
	 * Same as joinShowValues but uses postValue, which the post formats need for some lotteries.
	 */
	private String joinPostValues(Vector<NumBetBallInfo> vec, String sep) {
		StringBuilder sb = new StringBuilder();
		for (NumBetBallInfo numberBall : vec) {
			if(sb.length() > 0)sb.append(sep);
			sb.append(numberBall.postValue);
		}
		return sb.toString();
	}
	
	/**
	 * 红色显示
	 */
	private String wrapRed(String text) {
		return CommonUtils.toColoredHtml(text, "#D91D1E");
	}
	
	/**
	 * 蓝色显示
	 */
	private String wrapBlue(String text) {
		return CommonUtils.toColoredHtml(text, "#1D7FE4");
	}
	
	
	/**
     * 获取第一个区的拼接字符串
     */
    private String firstGroupPost(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
    	// Only area 0 is read and any other areas are ignored; with no views, key 0 is absent, get
    	// returns null and the join throws.
    	return joinPostValues(ballMap.get(0), sepComma);
    }

	/**
     * 获取第一个区的拼接字符串
     */
    private String firstGroupShow(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
    	return joinShowValues(ballMap.get(0), sepComma);
    }
    
	/**
     * 每个区内的号码直接拼在一起，不带分割符，各区之间再用逗号连接
     */
    private String joinGroupsCompact(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
    	StringBuilder sb = new StringBuilder();
    	for (int areaIndex = 0; areaIndex < ballMap.size(); areaIndex++) {
    		if(sb.length() > 0)sb.append(sepComma);
    	    Vector<NumBetBallInfo> vec = ballMap.get(areaIndex);
    		// The empty separator concatenates the numbers, e.g. 1,2,3 in one area give 123.
    		String areaStr = joinShowValues(vec, "");
    		sb.append(areaStr);
    	}
    	return sb.toString();
    }
    
    /**
     * 把选中的号码以门号分组进行连接，最后将得到的多个带逗号的号码子串再用指定的连接符连接起来
     */
    private String joinPostGroups(HashMap<Integer, Vector<NumBetBallInfo>> ballMap, String connector) {
        StringBuilder sb = new StringBuilder();
        for (int areaIndex = 0; areaIndex < ballMap.size(); areaIndex++)  {
            // Same leading-empty rule as joinGroupsPipe: the connector is added only after some
            // text exists.
            if (sb.length() > 0)sb.append(connector);
            sb.append(joinPostValues(ballMap.get(areaIndex), sepComma));
        }
        return sb.toString();
    }
	
    /**
     * 把选中的号码以门号分组进行连接，最后将得到的多个带逗号的号码子串再用@号连接起来
     */
    private String joinPostGroupsAt(HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
    	StringBuilder sb = new StringBuilder();
    	for (int areaIndex = 0; areaIndex < ballMap.size(); areaIndex++) {
    	    if(sb.length() > 0)sb.append(sepAt);
    	    String areaStr = joinPostValues(ballMap.get(areaIndex), sepComma);
    	    sb.append(areaStr);
    	}
    	return sb.toString();
    }
    
	/**
	 * 保存
	 * */
	public void saveToStore(){
		// Passes the current ids and views to BetFiller, so setSelection must already have set the
		// ids that match these views.
		BetFiller.fillByGameCode(lotteryId, playType, ballViews);
	}
	
	/**
	 * 保存
	 * */
	public void saveWithValues(Vector<String> values){
		// Hands the given values to SelectionValueSaver along with the current ids and views.
		SelectionValueSaver.save(lotteryId, playType, ballViews,values);
	}
	       
	/**
	 * 判断投注面板上该玩法是否有留号
	 */
	public boolean hasSelection() {
	    for (BetAreaView betAreaView : ballViews) {
	    	// Returns at the first area that has a ball; no areas, or only empty areas, give
	    	// false.
	    	if(betAreaView.getSelectedBalls().size() > 0){
	    		return true;
	    	}
		}
	    return false;
	}
	
	/**
	 * 该玩法是否支持机选
	 */
	public boolean isRandomSelectSupported(){
		// The answer comes from Lottery for the current ids and does not depend on the views.
		return Lottery.isSuportRandomSel(lotteryId, playType);
	}
}
