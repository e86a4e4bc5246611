/*
 * Keeps one shared, in-memory copy of the football matches, grouped by day, along with the bet
 * options the user has ticked. From that selection it builds the pass-type (串关) lists, checks
 * whether the bet is valid, estimates bonus ranges and assembles request parameter maps. Most work
 * starts from getSelectedMatches, which flattens the selected matches of every group.
 * buildChuanGuanList and getDefaultChuanGuanItems produce the pass list; the bet builders and
 * calculateBonusRange later read it back once multiple and isChecked have been set. applyChaoDan
 * and applyChuanGuanSelection replay a copied bet onto the shared groups and pass list, so every
 * caller sees the same mode and matchGroups.
 */
package com.melvarel.zycp.lottery.bet;

import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.lottery.bean.betcalc.BetSummary;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 所有已添加比赛，及已选择投注选项的内存缓存 (竞彩足球)
 */
public class JczqSelection {
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static JczqSelection instance = new JczqSelection();
	/**
	 * Only the value "YCJS" is ever tested, in isBetValid; any other value, including the default,
	 * follows the mixed-pass rules.
	 */
	private String mode = "HH"; //玩法模式：HH 或 YCJS
	/**
	 * Each entry is one day's group of matches. Callers mutate this list directly, so a change
	 * made through one screen shows on every other.
	 */
	private ArrayList<JczqMatchGroupInfo> matchGroups = new ArrayList<JczqMatchGroupInfo>();
	
	private JczqSelection(){}
	
	/**
	 * Remove then insert at childPosition keeps the match in the same position. Both indices must be valid.
	 * The event is posted after the swap so a redraw sees the new bean.
	 */
	public void replaceMatchItem(int groupPosition, int childPosition, JczqMatchItemInfo bean){
		this.matchGroups.get(groupPosition).matchItems.remove(childPosition);
		this.matchGroups.get(groupPosition).matchItems.add(childPosition,bean);
		EventPoster.postCode9("need_notify"); //通知页面更新列表
	}
	
	public static JczqSelection getInstance(){
		return instance;
	}
	
	/**
	 * Returns the live list rather than a copy, so edits made by the caller change the shared
	 * selection.
	 */
	public ArrayList<JczqMatchGroupInfo> getMatchGroups() {
		return matchGroups;
	}
	
	/**
	 * Replaces the reference itself; lists that callers fetched earlier no longer reflect the
	 * selection.
	 */
	public void setMatchGroups(ArrayList<JczqMatchGroupInfo> matchGroups) {
		this.matchGroups = matchGroups;
	}

	//获取已选择投注比赛
	public ArrayList<JczqMatchItemInfo> getSelectedMatches(){
		// Matches come out in group order, then in each group's own selected order. A new list is
		// built on every call, so callers may change it freely.
		ArrayList<JczqMatchItemInfo> matches = new ArrayList<JczqMatchItemInfo>();
		
		for(JczqMatchGroupInfo group : this.matchGroups){
			matches.addAll(group.getSelectedMatchList());
		}
		
		return matches;
	}
	
	//返回已选择比赛的数量
	public int getSelectedMatchCount(){
		return getSelectedMatches().size();
	}
	
	//根据选中比赛及选中的投注选项个数 返回最多能生成串N的投注数
		private int getMaxMatchCount(String fromFlag){
			// Default cap of 8 matches per pass. A ticked total-goals, half/full-time or
			// correct-score option on any match lowers it to 4, and the loop breaks at the first
			// such match because 4 is the lowest cap.
			int max = 8;
			ArrayList<JczqMatchItemInfo> matches = getSelectedMatches();
			for(JczqMatchItemInfo item : matches){
				HashMap<String, ArrayList<JczqBetItemInfo>> betDataMap = item.getDhtBetDataMap();
				
				// The null test covers play types that have no entry in the match's bet map.
				if(betDataMap.get(Lottery_Jczq.PlayType_ZJQ) != null && betDataMap.get(Lottery_Jczq.PlayType_ZJQ).size() > 0){
					max = 4;
					break;
				}
					
				if(betDataMap.get(Lottery_Jczq.PlayType_BQC) != null && betDataMap.get(Lottery_Jczq.PlayType_BQC).size() > 0){
					max = 4;
					break;
				}
					
				if(betDataMap.get(Lottery_Jczq.PlayType_CBF) != null && betDataMap.get(Lottery_Jczq.PlayType_CBF).size() > 0){
					max = 4;
					break;
				}
					
			}
			
			//积分页面最多5串1
			if ("from_Jifen_jump_jczq".equals(fromFlag)&& max > 5) {
				max = 5;
			}
			

			// The result is the smaller of the selected match count and the cap. For example, 3
			// matches with result options only give 3, and 6 matches where one carries a correct
			// score give 4.
			return matches.size() < max ? matches.size() : max;
		}
	
	/**
	 * 当前投注是否合法，如果非法弹出提示
	 * @return 是否合法
	 */
	public boolean isBetValid(){
		ArrayList<JczqMatchItemInfo> matches = getSelectedMatches();
		// YCJS mode requires exactly one match, whatever options are ticked on it.
		if (mode.equals("YCJS")) {
			if (matches.size() != 1) {
				ToastUtil.showToast("请选择投注内容");
			}else {
				return true;
			}
		
		}else {
			if(matches.size() <= 0){
				ToastUtil.showToast("请选择投注内容");
			}else if(matches.size() == 1){
				// A lone match is valid only if every ticked option allows a single-match bet. The
				// loop does not stop early, so the toast is shown once for each option that does
				// not.
				boolean allDanGuan = true;
				for (JczqBetItemInfo bean : matches.get(0).getTotalSeletedBetItems()) {
					if(!bean.isDg)
					{
						//非单关
						ToastUtil.showToast("包含非单关的玩法，至少选择2场比赛！");
						allDanGuan = false;
					}
				}
				return allDanGuan;
			}else if(matches.size() > 15){
				ToastUtil.showToast("最多只能选择15场比赛！");
			}else{
				return true;
			}
		}
		// Reached from every branch that showed a toast.
		return false;
	}
	
	//清空所有数据
	public void clearSelectedBetItems(){
		// Only the ticked options are cleared; the groups and matches stay in place.
		for(JczqMatchGroupInfo group : this.matchGroups){
			group.cleanSelectedBetItem();
		}
	}
	
	//生成给定比赛(需保证比赛已选择好投注选项)下可生成的串关投注数组
	public ArrayList<TzdChuanGuanItemInfo> buildChuanGuanList(String fromFlag){
		ArrayList<JczqMatchItemInfo> matches = getSelectedMatches();
		ArrayList<TzdChuanGuanItemInfo> chuanGuanList = new ArrayList<TzdChuanGuanItemInfo>();
		// Lottery type "42" with the mixed play id; the repository returns passes up to the size
		// allowed by getMaxMatchCount.
		ArrayList<ChuanGuanInfo> chuanGuanInfos = ChuanGuanRepository.getChuanGuanList("42", Lottery_Jczq.PlayType_DHH, getMaxMatchCount(fromFlag));
		
		if(chuanGuanInfos != null && chuanGuanInfos.size() > 0){
			for(int i = 0;i < chuanGuanInfos.size();i++){
				ChuanGuanInfo chuanGuanInfo = chuanGuanInfos.get(i);
				TzdChuanGuanItemInfo chuanguanItem = new TzdChuanGuanItemInfo();
				 chuanguanItem.chuanGuanInfo = chuanGuanInfo;
				 // Each pass gets its own note count over all selected matches, and a multiple of
				 // 1.
				 chuanguanItem.betCount =  new BetCountCalculator().countJczqBets(matches, chuanGuanInfo);
				 chuanguanItem.multiple = 1;
				chuanGuanList.add(chuanguanItem);
			}
		}
		
		//计算单关注数，并在串关列表中添加"单关"选项
		ArrayList<JczqBetItemInfo> danGuanItems = getDanGuanBetItems();
		// The single-pass note count equals the number of ticked options that allow a single-match
		// bet. For example, two matches each with two such options give 4 notes.
		int danguanCount = danGuanItems.size();
		if(danguanCount > 0){
			TzdChuanGuanItemInfo danguanItem = new TzdChuanGuanItemInfo();
			danguanItem.betCount = danguanCount;
			danguanItem.multiple = 1;
			danguanItem.chuanGuanInfo = new ChuanGuanInfo("单关", "1*1", 1, "1");
			// Inserted at index 0 so the single pass comes first and the default check below still
			// lands on the largest pass.
			chuanGuanList.add(0,danguanItem);
		}
		
		//默认选中列表最后一项
		if(chuanGuanInfos != null && chuanGuanInfos.size() > 0){
			chuanGuanList.get(chuanGuanList.size() - 1).isChecked = true;
		}
		
		return chuanGuanList;
	}
	
	//返回单关方案下所有已选中的投注选项
	private ArrayList<JczqBetItemInfo> getDanGuanBetItems(){
		// Gathers the single-match-eligible ticked options of every selected match, in match
		// order.
		ArrayList<JczqBetItemInfo> danguanBetItems = new ArrayList<JczqBetItemInfo>();
		ArrayList<JczqMatchItemInfo> matcheItems = getSelectedMatches();
		
		for(JczqMatchItemInfo matchItem : matcheItems){
			danguanBetItems.addAll(matchItem.getSelectedDgBetItemList());
		}
		
		return danguanBetItems;
	}
	
	/**
	 * 根据已选比赛及串关信息列表,返回对应的投注参数
	 * @return 投注参数
	 */
	public HashMap<String, String> buildBetParams(ArrayList<JczqMatchItemInfo> allMatches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems, String isHideOdds){
		HashMap<String, String> paramMap = null;
		//特殊情况处理：所有串关中仅一种串关方案被选中，且为单关(1*1),则参数按单关送参数的方式处理。
		if(isSingleChuanGuan(chuanGuanItems)){
			paramMap = buildDanGuanParams(allMatches, chuanGuanItems);
		}else{
			paramMap = new HashMap<String, String>();
			
			StringBuilder strCode = new StringBuilder();
			StringBuilder rate = new StringBuilder();
			StringBuilder codeid = new StringBuilder();
			StringBuilder lotMulti = new StringBuilder();
			StringBuilder pours = new StringBuilder();
			StringBuilder ggs = new StringBuilder();
			
			int money = 0;
			// Per match: ids are comma-joined, bet content is comma-joined and rates are
			// slash-joined, all in the order of allMatches.
			for(JczqMatchItemInfo item : allMatches){
				if(codeid.length() > 0){
					codeid.append(",");
				}
				codeid.append(item.itemid);
				
				if(strCode.length() > 0){
					strCode.append(",");
				}
				strCode.append(item.getBetContentPostStr());
				
				if(rate.length() > 0){
					rate.append("/");
				}
				rate.append(item.getBetRatePostStr());
			}
			
			//遍历所有串关方案
			for(TzdChuanGuanItemInfo item : chuanGuanItems){
				int moneyCost = item.getCostMoney();
				int mt   = item.multiple; //串关的倍数
				ChuanGuanInfo cg = item.chuanGuanInfo;
				
				//串关选中且倍数大于0才送数据
				if(mt > 0 && item.isChecked){
					// The three builders grow together, so testing lotMulti alone decides the
					// separator for all of them.
					if(lotMulti.length() > 0){
						lotMulti.append(",");
						pours.append(",");
						ggs.append(",");
					}
					
					lotMulti.append(mt + "");
					pours.append(item.betCount);
					ggs.append(cg.postValue);
					
					money += moneyCost;//累计投注金额
				}
			}
			
			// The first match's group id is read as yyyyMMdd and rewritten as yyyy-MM-dd.
			// allMatches must not be empty. If parsing fails, the stack trace is printed and issue
			// is sent as null.
			String purseId = allMatches.get(0).getGroupId();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Date date;
			String dateStr = null;;
			try {
				date = format.parse(purseId);
				dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			paramMap.put("id", "1013");
			paramMap.put("sid", App.getInstance().getChannelId());
			paramMap.put("lotType", "42");
			paramMap.put("playId", Lottery_Jczq.PlayType_DHH);
			paramMap.put("issue", dateStr);
			// One "HH|" prefix covers the content of all matches.
			paramMap.put("codes", "HH|" + strCode.toString());
			paramMap.put("money", money + "");
			paramMap.put("buyType", "1"); //投注类型
			paramMap.put("lotMulti", lotMulti.toString());
			paramMap.put("pours", pours.toString());
			paramMap.put("ggType", ggs.toString());
			paramMap.put("codeCc", codeid.toString()); //比赛id
			paramMap.put("rateList", rate.toString());
			paramMap.put("betTag", isHideOdds);
		}
		
		return paramMap;
	}
	
	
	/**
	 * Unlike buildBetParams, this has no single-pass special case and no lotMulti list. It uses
	 * the Zcjc content string and the SPFHH play id, sends encoded app params in place of id and
	 * sid, and adds a turn taken from the first match.
	 */
	public HashMap<String, String> buildZcjcBetParams(ArrayList<JczqMatchItemInfo> allMatches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems, String isHideOdds){
		HashMap<String, String> paramMap = null;
			paramMap = new HashMap<String, String>();
			
			StringBuilder strCode = new StringBuilder();
			StringBuilder rate = new StringBuilder();
			StringBuilder codeid = new StringBuilder();
			StringBuilder pours = new StringBuilder();
			StringBuilder ggs = new StringBuilder();
			
			int money = 0;
			// Keeps only the multiple of the last checked pass, and stays empty if none is
			// checked. For example, checked 2*1 ×3 then 3*1 ×5 sends "5".
			String zhu = "";
			for(JczqMatchItemInfo item : allMatches){
				if(codeid.length() > 0){
					codeid.append(",");
				}
				codeid.append(item.itemid);
				
				if(strCode.length() > 0){
					strCode.append(",");
				}
				strCode.append(item.getZcjcBetContentPostStr());
				
				if(rate.length() > 0){
					rate.append("/");
				}
				rate.append(item.getBetRatePostStr());
			}
			
			//遍历所有串关方案
			for(TzdChuanGuanItemInfo item : chuanGuanItems){
				int moneyCost = item.getCostMoney();
				int mt   = item.multiple; //串关的倍数
				ChuanGuanInfo cg = item.chuanGuanInfo;
				
				//串关选中且倍数大于0才送数据
				if(mt > 0 && item.isChecked){
					// There is no lotMulti here, so pours decides the separator for pours and
					// ggType.
					if(pours.length() > 0){
						pours.append(",");
						ggs.append(",");
					}
					zhu = mt+"";
					pours.append(item.betCount);
					ggs.append(cg.postValue);
					
					money += moneyCost;//累计投注金额
				}
			}
			
			String purseId = allMatches.get(0).getGroupId();
			// The turn comes from the first match only.
			String turn  = allMatches.get(0 ).issue;
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Date date;
			String dateStr = null;;
			try {
				date = format.parse(purseId);
				dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			paramMap.put("param", App.getInstance().getEncodedParams());
			paramMap.put("lotid", "42");
			paramMap.put("playid", Lottery_Jczq.PlayType_SPFHH);
			paramMap.put("issueno", dateStr);
			paramMap.put("turn", turn);
			paramMap.put("lotCode", strCode.toString());
			paramMap.put("codeCc", codeid.toString());
			paramMap.put("rateList", rate.toString());
			paramMap.put("money", money + "");
			paramMap.put("multiple",zhu); //倍数
			paramMap.put("pours", pours.toString());
			paramMap.put("ggType", ggs.toString());
			paramMap.put("playFlag", isHideOdds);
		
		return paramMap;
	}
	
	
	//混合过关投注参数，每个串关方案各自生成一条投注内容
	public HashMap<String, String> buildMixedBetParams(ArrayList<JczqMatchItemInfo> allMatches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
		// Each checked pass becomes its own "HH|content|pass_multiple" entry, and the entries are
		// joined with ';'.
		HashMap<String, String> paramMap = null;
		//特殊情况处理：所有串关中仅一种串关方案被选中，且为单关(1*1),则参数按单关送参数的方式处理。
		if(isSingleChuanGuan(chuanGuanItems)){
			paramMap = buildMultiDanGuanParams(allMatches, chuanGuanItems);
		}else{
			paramMap = new HashMap<String, String>();
			
			StringBuilder strCode = new StringBuilder(); //混过所有比赛的投注内容
			StringBuilder stronlyDGCode = new StringBuilder(); //只有混过中单关比赛的投注内容
			StringBuilder rate = new StringBuilder();
			StringBuilder codeid = new StringBuilder();
			StringBuilder lotMulti = new StringBuilder();
			StringBuilder pours = new StringBuilder();
			StringBuilder ggs = new StringBuilder();
			
			int money = 0;
			for(JczqMatchItemInfo item : allMatches){
				if(codeid.length() > 0){
					codeid.append(",");
				}
				codeid.append(item.itemid);
				
				if(strCode.length() > 0){
					strCode.append(",");
				}
				
				// Collects only each match's single-match-eligible options. Blank results are
				// skipped so that matches without such options leave no empty slot.
				String onlyDanGuanStr = item.getOnlyDanGuanBetContentPostStr();
				if (!CommonUtils.isBlank(onlyDanGuanStr)) {
					if(stronlyDGCode.length() > 0){
						stronlyDGCode.append(",");
					}
					stronlyDGCode.append(onlyDanGuanStr);
				}
				
				strCode.append(item.getBetContentPostStr());
				
				if(rate.length() > 0){
					rate.append("/");
				}
				rate.append(item.getBetRatePostStr());
			}
			
			StringBuffer codes = new StringBuffer();
			//遍历所有串关方案
			for(TzdChuanGuanItemInfo item : chuanGuanItems){
				int moneyCost = item.getCostMoney();
				int mt   = item.multiple; //串关的倍数
				ChuanGuanInfo cg = item.chuanGuanInfo;
				
				//串关选中且倍数大于0才送数据
				if(mt > 0 && item.isChecked){
					if(lotMulti.length() > 0){
						lotMulti.append(",");
						pours.append(",");
						ggs.append(",");
					}
					
					if (codes.length() > 0) {
						codes.append(";");
					}
					if ("1*1".equals(cg.postValue)) {
						// The 1*1 pass carries only single-eligible content, with any trailing
						// comma removed. For example, 1*1 ×2 and 2*1 ×1 give "HH|dg
						// content|1*1_2;HH|all content|2*1_1".
						String onlyDgContent = stronlyDGCode.toString().endsWith(",") ? stronlyDGCode.toString().substring(0, stronlyDGCode.toString().length()-1) : stronlyDGCode.toString();
						codes.append("HH|"+ onlyDgContent +"|" + cg.postValue + "_" + mt);
					}else {
						codes.append("HH|"+ strCode.toString() +"|" + cg.postValue + "_" + mt);
					}
					lotMulti.append(mt + "");
					pours.append(item.betCount);
					ggs.append(cg.postValue);
					
					money += moneyCost;//累计投注金额
				}
			}
			
			String purseId = allMatches.get(0).getGroupId();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Date date;
			String dateStr = null;;
			try {
				date = format.parse(purseId);
				dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Unlike buildBetParams, this map has no "id" and no "betTag" entry.
			paramMap.put("sid", App.getInstance().getChannelId());
			paramMap.put("lotType", "42");
			paramMap.put("playId", Lottery_Jczq.PlayType_DHH);
			paramMap.put("issue", dateStr);
			paramMap.put("codes", codes.toString());
			paramMap.put("money", money + "");
			paramMap.put("buyType", "1"); //投注类型
			paramMap.put("lotMulti", lotMulti.toString());
			paramMap.put("pours", pours.toString());
			paramMap.put("ggType", ggs.toString());
			paramMap.put("codeCc", codeid.toString()); //比赛id
			paramMap.put("rateList", rate.toString());  
		}
		
		return paramMap;
	}
	
	//是否仅选中了一种串关方案，且为单关(1*1)
	private boolean isSingleChuanGuan(ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
		// flagInfo ends as the last checked pass. Because && short-circuits, flagInfo is read only
		// when exactly one pass counted, so it is never null there.
		ChuanGuanInfo flagInfo = null;
		int flagCount = 0;
		
		for(TzdChuanGuanItemInfo chuanGuanItem : chuanGuanItems){
			chuanGuanItem.getCostMoney();
			
			if(chuanGuanItem.multiple > 0 && chuanGuanItem.isChecked){
				flagInfo = chuanGuanItem.chuanGuanInfo;
				flagCount += 1;
			}
		}
		
		// Only 1*1 checked gives true; 1*1 plus 2*1, or nothing checked, gives false.
		return (flagCount == 1 && flagInfo.postValue.equals("1*1"));
	}
	//仅含单关比赛的投注参数，投注内容按串关方案逐条生成
	private HashMap<String, String> buildMultiDanGuanParams(ArrayList<JczqMatchItemInfo> allMatches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		
		StringBuilder strCode = new StringBuilder();
		StringBuilder rate = new StringBuilder();
		StringBuilder codeid = new StringBuilder();
		StringBuilder lotMulti = new StringBuilder();
		StringBuilder pours = new StringBuilder();
		StringBuilder ggs = new StringBuilder();
		
		int money = 0;
		for(JczqMatchItemInfo item : allMatches){
			//排除非中单关的比赛，过滤至仅中单关比赛
			if (item.getSelectedDgBetItemList().size() == 0) {
				continue;
			}
			
			if(codeid.length() > 0){
				codeid.append(",");
			}
			codeid.append(item.itemid);
			
			if(strCode.length() > 0){
				strCode.append(",");
			}
				  //单关投注内容
			strCode.append(item.getOnlyDanGuanBetContentPostStr());
			
			if(rate.length() > 0){
				rate.append("/");
			}
			
			rate.append(item.getOnLyDanGuanBetRatePostStr());
		}
		
		StringBuffer codes = new StringBuffer();
		
		//遍历所有串关方案
		for(TzdChuanGuanItemInfo item : chuanGuanItems){
			int moneyCost = item.getCostMoney();
			int mt   = item.multiple; //串关的倍数
			ChuanGuanInfo cg = item.chuanGuanInfo;
			
			//串关选中且倍数大于0才送数据
			if(mt > 0 && item.isChecked){
				if(lotMulti.length() > 0){
					lotMulti.append(",");
					pours.append(",");
					ggs.append(",");
				}
				
				if (codes.length() > 0) {
					codes.append(";");
				}
				// Every checked pass entry repeats the same single-only content, differing only in
				// pass and multiple.
				codes.append("HH|"+ strCode.toString() +"|" + cg.postValue + "_" + mt);
				
				lotMulti.append(mt + "");
				pours.append(item.betCount);
				ggs.append(cg.postValue);
				
				money += moneyCost;//累计投注金额
			}
		}
		
		
		// The issue date comes from allMatches' first entry even when that match was skipped
		// above.
		String purseId = allMatches.get(0).getGroupId();

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date date;
		String dateStr = null;;
		try {
			date = format.parse(purseId);
			dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		paramMap.put("id", "1013");
		paramMap.put("sid", App.getInstance().getChannelId());
		paramMap.put("lotType", "42");
		paramMap.put("playId", Lottery_Jczq.PlayType_DHH);
		paramMap.put("issue", dateStr);
		paramMap.put("codes", codes.toString());
		paramMap.put("money", money + "");
		paramMap.put("buyType", "1"); //投注类型
		paramMap.put("lotMulti", lotMulti.toString());
		paramMap.put("pours", pours.toString());
		paramMap.put("ggType", ggs.toString());
		paramMap.put("codeCc", codeid.toString()); //比赛id
		paramMap.put("rateList", rate.toString());
		
		return paramMap;
	}
	
	
	//仅含单关比赛的投注参数
	private HashMap<String, String> buildDanGuanParams(ArrayList<JczqMatchItemInfo> allMatches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		
		StringBuilder strCode = new StringBuilder();
		StringBuilder rate = new StringBuilder();
		StringBuilder codeid = new StringBuilder();
		StringBuilder lotMulti = new StringBuilder();
		StringBuilder pours = new StringBuilder();
		StringBuilder ggs = new StringBuilder();
		
		int money = 0;
		// Same filtering as buildMultiDanGuanParams, but the content is sent as one "HH|" string
		// instead of one entry per pass.
		for(JczqMatchItemInfo item : allMatches){
			//排除非中单关的比赛
			if (item.getSelectedDgBetItemList().size() == 0) {
				continue;
			}
			
			if(codeid.length() > 0){
				codeid.append(",");
			}
			codeid.append(item.itemid);
			
			if(strCode.length() > 0){
				strCode.append(",");
			}
			
			strCode.append(item.getOnlyDanGuanBetContentPostStr());
			
			if(rate.length() > 0){
				rate.append("/");
			}
			rate.append(item.getOnLyDanGuanBetRatePostStr());
		}
		
		//遍历所有串关方案
		for(TzdChuanGuanItemInfo item : chuanGuanItems){
			  //单关或串关金额
			int moneyCost = item.getCostMoney();
			int mt   = item.multiple; //串关的倍数
			ChuanGuanInfo cg = item.chuanGuanInfo;
			
			//串关选中且倍数大于0才送数据
			if(mt > 0 && item.isChecked){
				if(lotMulti.length() > 0){
					lotMulti.append(",");
					pours.append(",");
					ggs.append(",");
				}
				
				lotMulti.append(mt + "");
				pours.append(item.betCount);
				ggs.append(cg.postValue);
				
				money += moneyCost;//累计投注金额
			}
		}
		
		String purseId = allMatches.get(0).getGroupId();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date date;
		String dateStr = null;;
		try {
			date = format.parse(purseId);
			dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		paramMap.put("id", "1013");
		paramMap.put("sid", App.getInstance().getChannelId());
		paramMap.put("lotType", "42");
		paramMap.put("playId", Lottery_Jczq.PlayType_DHH);
		paramMap.put("issue", dateStr);
		paramMap.put("codes", "HH|" + strCode.toString());
		paramMap.put("money", money + "");
		paramMap.put("buyType", "1"); //投注类型
		paramMap.put("lotMulti", lotMulti.toString());
		paramMap.put("pours", pours.toString());
		paramMap.put("ggType", ggs.toString());
		paramMap.put("codeCc", codeid.toString()); //比赛id
		paramMap.put("rateList", rate.toString());
		
		return paramMap;
	}
	
    /**
     * 计算选中的投注方案的竞彩比赛的【最小预计奖金 ～最大预计奖金】
     * @param matches　已选择比赛
     * @param chuanGuanItems 已选择投注方案
     * @return [0] - 最小值     ，[1] - 最大值 
     */
    public double[] calculateBonusRange(ArrayList<JczqMatchItemInfo> matches, ArrayList<TzdChuanGuanItemInfo> chuanGuanItems){
    	// Every pass with a positive multiple counts, whether checked or not. Its bonuses are
    	// doubled per note, multiplied and stored on the item: totalBonus 10, singleBonus 1.5 and
    	// multiple 3 give max 60 and min 9. The maximum sums across passes.
    	double[] bonusRange = new double[2];
    	double minBouns = 0;
    	double maxBouns = 0;
    	
    	for(TzdChuanGuanItemInfo ccItem : chuanGuanItems){
    		if(ccItem.multiple > 0){
    			BetSummary summary = calculateBonus(matches, ccItem.chuanGuanInfo);
    			ccItem.maxBouns = summary.totalBonus * 2.0F * ccItem.multiple;
    			ccItem.minBouns = summary.singleBonus * 2.0F * ccItem.multiple;
    			
    			maxBouns += ccItem.maxBouns;
    		}
    	}
    	if (chuanGuanItems != null && chuanGuanItems.size()>0) {
    		// The minimum is taken from the first list entry alone, whatever its multiple.
    		minBouns = 0 + chuanGuanItems.get(0).minBouns;
    	}
    	
    	bonusRange[0] = minBouns;
    	bonusRange[1] = maxBouns;
    	
    	return bonusRange;
    }
	
    /**
     * 计算已选竞彩比赛+一个指定串关的总计的最小预计奖金 ～最大预计奖金
     * @param matches　已选择比赛
     * @param chuanGuanInfo 要计算的串关信息
     * @return 该串关的预计最小&最大奖金组成的对象
     */
	private BetSummary calculateBonus(ArrayList<JczqMatchItemInfo> matches, ChuanGuanInfo chuanGuanInfo){
		// createCombination takes a list of passes, so the single pass is wrapped in a one-element
		// list. The log prints both values doubled, as the caller uses them.
		ArrayList<ChuanGuanInfo> chuanGuans = new ArrayList<ChuanGuanInfo>();
		chuanGuans.add(chuanGuanInfo);
		
		BetSummary sumary = new BetCountCalculator().createCombination(matches, chuanGuans);
		
		DebugLog.logInfo(sumary.singleBonus*2.0F + "--" + sumary.totalBonus*2.0F);
		return sumary;
	}

	/**
	 * Returns the item when both indices are in range and null otherwise, instead of throwing. The
	 * loops amount to a bounds check.
	 */
	public JczqMatchItemInfo getMatchItem(int groupPosition, int childPosition) {
	    int size = matchGroups.size();
		for(int i=0; i<size; i++){
		    if (i == groupPosition){
			    	JczqMatchGroupInfo matchGroupInfo = matchGroups.get(groupPosition);
			    	int length = matchGroupInfo.matchItems.size();
			    	for(int j =0; j<length; j++){
					if (j == childPosition){
				    		return matchGroupInfo.matchItems.get(childPosition);
					}
			    	}
		    }
		}
		return null;
	}

	/**
	 * Takes effect in isBetValid on its next call.
	 */
	public void setMode(String mode) {
		this.mode = mode;
		
	}

	public ArrayList<TzdChuanGuanItemInfo> getDefaultChuanGuanItems() {
		ArrayList<JczqMatchItemInfo> matches = getSelectedMatches();
		ArrayList<TzdChuanGuanItemInfo> chuanGuanList = new ArrayList<TzdChuanGuanItemInfo>();
		// Offers passes of up to 2 matches, each with a multiple of 5, and checks the last one. No
		// single-pass entry is added here.
		ArrayList<ChuanGuanInfo> chuanGuanInfos = ChuanGuanRepository.getChuanGuanList("42", Lottery_Jczq.PlayType_DHH, 2);
		
		if(chuanGuanInfos != null && chuanGuanInfos.size() > 0){
			for(int i = 0;i < chuanGuanInfos.size();i++){
				ChuanGuanInfo chuanGuanInfo = chuanGuanInfos.get(i);
				TzdChuanGuanItemInfo chuanguanItem = new TzdChuanGuanItemInfo();
				 chuanguanItem.chuanGuanInfo = chuanGuanInfo;
				 chuanguanItem.betCount =  new BetCountCalculator().countJczqBets(matches, chuanGuanInfo);
				 chuanguanItem.multiple = 5;
				chuanGuanList.add(chuanguanItem);
			}
		}
		
		//默认选中列表最后一项
		if(chuanGuanInfos != null && chuanGuanInfos.size() > 0){
			chuanGuanList.get(chuanGuanList.size() - 1).isChecked = true;
		}
		return chuanGuanList;
	}

	/**
	 * Each copied match finds its day group through the first 8 characters of its itemid, then
	 * finds the matching item and ticks its options. It returns false at the first match that
	 * cannot be found; options ticked before that stay ticked.
	 */
	public boolean applyChaoDan(JcChaoDanBean chaoDanBean) {
		for (JcChaoDanBean.MatchCheckInfo matchCheckInfo : chaoDanBean.matchList) {
			String groupId = matchCheckInfo.itemid.substring(0, 8);
			boolean find = false;
			for (JczqMatchGroupInfo group : matchGroups) {
				if (group.matchGroupId.equals(groupId)) {
					for (JczqMatchItemInfo jczqMatchItemInfo : group.matchItems) {
						if (jczqMatchItemInfo.itemid.equals(matchCheckInfo.itemid)) {
							markCheckedItems(matchCheckInfo.spfCheck, jczqMatchItemInfo.spfItems);
							markCheckedItems(matchCheckInfo.rqspfCheck, jczqMatchItemInfo.rqspfItems);
							// The total-goals flags (jqsCheck) map onto zjqItems.
							markCheckedItems(matchCheckInfo.jqsCheck, jczqMatchItemInfo.zjqItems);
							markCheckedItems(matchCheckInfo.cbfCheck, jczqMatchItemInfo.cbfItems);
							markCheckedItems(matchCheckInfo.bqcCheck, jczqMatchItemInfo.bqcItems);
							find = true;
						}
					}
				}
			}
			// 必须所有的比赛都有效
			if (!find) {
				return false;
			}
		}
		return true;
	}

	/**
	 * check holds comma-separated flags aligned by index with fullItems. "1" ticks the item, and
	 * any other flag leaves it as it was. For example, "0,1,1" ticks items 1 and 2. More flags
	 * than items throws, while null or empty input does nothing.
	 */
	public void markCheckedItems(String check, ArrayList<JczqBetItemInfo> fullItems) {
		String[] checks = TextUtils.isEmpty(check) ? new String[0]: check.split(",");
		for (int i = 0; i < checks.length; i++) {
			if ("1".equals(checks[i])) {
				fullItems.get(i).isCheck = true;
			}
		}
	}

	/**
	 * Expects a non-empty list whose last entry was checked by default. Each entry looks like
	 * "2*1_3" and checks the 2*1 pass with multiple 3. Entries whose pass is not in the list are
	 * ignored, and a non-numeric multiple throws NumberFormatException.
	 */
	public void applyChuanGuanSelection(JcChaoDanBean chaoDanBean, ArrayList<TzdChuanGuanItemInfo> chuanGuanList) {
		// 清除自动选中的全串
		chuanGuanList.get(chuanGuanList.size() - 1).isChecked = false;
		String[] chuanGuans = chaoDanBean.parseChuanGuann();
		if (chuanGuans != null) {
			for (String cg : chuanGuans) {
				// 处理cg
				String ggType = cg.split("_")[0];
				String multi = cg.split("_")[1];
				for (TzdChuanGuanItemInfo chuanGuanItem : chuanGuanList) {
					if (chuanGuanItem.chuanGuanInfo.postValue.equals(ggType)) {
						// 标记此串关为选中状态
						chuanGuanItem.isChecked = true;
						chuanGuanItem.multiple = Integer.parseInt(multi);
					}
				}
			}
		}
	}
}
