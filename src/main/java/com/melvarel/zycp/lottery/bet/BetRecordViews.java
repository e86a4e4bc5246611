/*
 * Builds Android views for a bet record: rows of number balls in which codes matching numbers
 * parsed from a separate reference string are highlighted, and tables of match rows with their bet
 * options and results. For number bets, parseBetToken first clears and refills the static
 * redNumbers and blueNumbers lists. parseBetData then splits each bet string by lottery id and
 * play type and appends "red" or "blue" to each code that matches those lists, and the row
 * builders turn those suffixes into colours and backgrounds. Because the lists are static and
 * shared by every call, parseBetToken must run before parseBetData or any fill helper, and each
 * call replaces the previous numbers. For match tables, createJcContentView sets the static
 * mInflater, fills rows through fillSimpleSchemeRows or fillJcSchemeRows, and clears it again.
 */
package com.melvarel.zycp.lottery.bet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ScreenUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsRedAndBlueListData;
import com.melvarel.zycp.bean.KingUserSchemebetContentMode;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and is used without instances; state kept between steps lives in the
 * static inflater field and the static redNumbers and blueNumbers lists.
 */
public class BetRecordViews {
	
	/**
	 * Produces one padded block per entry of resultCodes, stacked vertically. betNo is parsed only
	 * to fill redNumbers and blueNumbers, which parseBetData and its fill helpers then compare
	 * against each entry to decide which codes get the red mark. An empty resultCodes yields an
	 * empty vertical layout; a null one throws.
	 */
	public static View buildBetNumberRows(Context ctx, String lotteryId, String playType, ArrayList<String> resultCodes, String betNo) {
		LinearLayout root=new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		
		// Must run before the loop below, since it clears and refills the static lists that every
		// fill helper reads; its returned token list is not needed here.
		parseBetToken(betNo);
		ArrayList<KingUserBetRecordDetailsRedAndBlueListData> bets = new ArrayList<KingUserBetRecordDetailsRedAndBlueListData>();
		for(int i=0;i<resultCodes.size();i++){
			KingUserBetRecordDetailsRedAndBlueListData betRedBlueTag=parseBetData(lotteryId, playType, resultCodes.get(i));
			bets.add(betRedBlueTag);
		}
		// Passed straight to setPadding, so this is 10 raw pixels on every side, not
		// density-scaled.
		int smallPadding = 10;
		for (int i = 0; i < bets.size(); i++) {
			LinearLayout plus = buildRedBlueRows(ctx, bets.get(i), lotteryId, playType);
			plus.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
			root.addView(plus);
		}
		
		
		return root;
	}
	
	/**
	 * fillJcSchemeRows and fillSimpleSchemeRows inflate their row layouts through this field, so
	 * they only work while createJcContentView has it set.
	 */
	private static LayoutInflater mInflater;
	
	/**
	 * Inflates the detail container and fills its list with one inflated row per scheme entry: ids
	 * 41, 42 and 43 go through fillSimpleSchemeRows, ids 11 and 19 through fillJcSchemeRows with
	 * the odds and result strings, and any other id returns the container with an empty list.
	 * status, ccResult and odds are used only on the 11/19 path.
	 */
	public static View createJcContentView(Context context,String lotteryId
			,ArrayList<KingUserSchemebetContentMode> scheme,String status
			,String ccResult,String odds){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View childAt = mInflater.inflate(R.layout.king_user_bet_record_details_jc_content, null);
		// Cleared again before this method returns, so no Context is kept between calls.
		LinearLayout ll_bet_content_list = (LinearLayout)childAt.findViewById(R.id.ll_bet_content_list);
		TextView ll_bet_dt = (TextView)childAt.findViewById(R.id.ll_bet_dt);
		
		// lotteryId is dereferenced here, so a null id throws NullPointerException before any row
		// is built.
		if(lotteryId.equals("42")
				|| lotteryId.equals("43")
				|| lotteryId.equals("41")){
			fillSimpleSchemeRows(context,ll_bet_content_list,scheme,lotteryId);
		}else if(lotteryId.equals("11")
				|| lotteryId.equals("19")){
			fillJcSchemeRows(context,ll_bet_content_list,scheme,status,
					ccResult,odds,ll_bet_dt);
		}
		mInflater = null;
		return childAt;
	}
	
	/**
	 * Builds one row per scheme entry, pairing entry i with element i of the result list and of
	 * the odds and dan lists, so those lists need at least as many elements as scheme has entries.
	 * odds has '#' turned into '-' and is split at '$' into a dan part and an odds part. For
	 * example "3,#$1,30" becomes "3,-$1,30", giving danList [3, -] and oddsList [1, 30]: row 0 is
	 * a dan row highlighting its result inside "3", and row 1 uses "30".
	 */
	private static void fillJcSchemeRows(Context context,LinearLayout ll_bet_content_list
			,ArrayList<KingUserSchemebetContentMode> scheme
			,String status
			,String ccResult
			,String odds,TextView ll_bet_dt){
		String[] split = odds.replaceAll("#", "-").split("\\$");
		String[] oddsList = null;
		String[] danList = null;
		// Without a '$' there is no dan part, danList stays null and every row takes the plain
		// branch further down.
		if(split.length>1){
			//胆码
			danList = split[0].split(",");
			oddsList = split[1].split(",");
		}else{
			oddsList = split[0].split(",");
		}
		// An unsettled status "0" or a blank result is replaced by fourteen dashes, one per row;
		// highlightBetNumber renders a "-" result without highlight, so every code shows in plain
		// dark text. More than fourteen rows would run past this list.
		if(status.equals("0")|| CommonUtils.isBlank(ccResult)){
			ccResult = "-,-,-,-,-,-,-,-,-,-,-,-,-,-";
		}
		String[] ccResultList = ccResult.split(",");
		// Records whether any earlier row was a dan, so the shared ll_bet_dt header is not hidden
		// again by a later non-dan row.
		boolean hasDan = false;
		for(int i=0;i<scheme.size();i++){
			KingUserSchemebetContentMode mode = scheme.get(i);
			View child_bet_content_item = mInflater.inflate(R.layout.king_user_bet_record_details_jc_content_item, null);
			LinearLayout childBackground = (LinearLayout)child_bet_content_item.findViewById(R.id.ll_root_background);
			// Even rows get a white background and odd rows a beige one, so row 0 is white.
			if(i%2 == 0){
				childBackground.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				childBackground.setBackgroundColor(Color.parseColor("#f7f4eb"));
			}
			//场次
			TextView cc = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_cc);
			//日期
			TextView bstime = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_date);
			//主队
			TextView zd = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_zd);
			//客队
			TextView kd = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_kd);
			//赛果
			TextView cg = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_sg);
			//胆
			TextView jc_scheme_dt = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_dan);
			LinearLayout root_result = (LinearLayout)child_bet_content_item.findViewById(R.id.ll_scheme_bet_result_root);
			//场次数据
			cc.setText("场次"+mode.mid);
			//日期
			String date = mode.bt;
			// Keeps the text after the first '-' up to the last ':' and turns remaining '-' into
			// '/', so a value shaped yyyy-MM-dd HH:mm:ss becomes MM/dd HH:mm. With no ':' the end
			// index is -1 and substring throws StringIndexOutOfBoundsException.
			date = date.substring(date.indexOf("-")+1, date.lastIndexOf(":")).replace("-", "/");
			bstime.setText(date);
			//主队名称
			zd.setText(mode.hn);
			//客队名称
			kd.setText(mode.gn);
			//赛果
			cg.setText(ccResultList[i]);
			//定义赔率值
			TextView childOdds = new TextView(context);
			LayoutParams clp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			childOdds.setLayoutParams(clp);
			childOdds.setGravity(Gravity.CENTER);
			childOdds.setTextColor(Color.parseColor("#333333"));
			childOdds.setTextSize(11f);
			Spanned spanned = null;
			if(danList != null){
				boolean isDan = false;
				// A "-" in the dan list marks a row without a dan; any other value is the dan code
				// set, which is highlighted instead of the row's odds entry.
				if(!danList[i].equals("-")){
					isDan = true;
				}
				if(isDan){
					// ll_bet_dt is shared by every row, so it stays visible once any row has a
					// dan.
					hasDan = true;
					ll_bet_dt.setVisibility(View.VISIBLE);
					jc_scheme_dt.setVisibility(View.VISIBLE);
					spanned = highlightBetNumber(ccResultList[i], danList[i]);
				}else{
					// Before any dan row the header is hidden; after one it stays visible, since
					// this view is shared by all rows rather than owned by one.
					ll_bet_dt.setVisibility(hasDan ? View.VISIBLE : View.GONE);
					jc_scheme_dt.setVisibility(View.GONE);
					spanned = highlightBetNumber(ccResultList[i], oddsList[i]);
				}
			}else{
				// With no dan part at all, the header and the per-row dan marker are both hidden
				// for every row.
				ll_bet_dt.setVisibility(View.GONE);
				jc_scheme_dt.setVisibility(View.GONE);
				spanned = highlightBetNumber(ccResultList[i], oddsList[i]);
			}
			//赔率
			childOdds.setText(spanned);
			root_result.addView(childOdds);
			ll_bet_content_list.addView(child_bet_content_item);
		}
	}
	
	/**
	 * 赛事明细数据填充
	 * @param context
	 * @param ll_bet_content_list
	 * @param schemes
	 * @param lotteryId
	 */
	private static void fillSimpleSchemeRows(Context context,LinearLayout ll_bet_content_list
			,ArrayList<KingUserSchemebetContentMode> schemes,String lotteryId){
		// Fills one row per entry from the entry's own fields (cc, bstime, zd, kd, cg, tz) rather
		// than from parallel lists. config flips after every row, so backgrounds alternate white,
		// beige, white, starting with white as in fillJcSchemeRows.
		boolean config = true;
		for(KingUserSchemebetContentMode item:schemes){
			View child_bet_content_item = mInflater.inflate(R.layout.king_user_bet_record_details_jc_content_item, null);
			LinearLayout childBackground = (LinearLayout)child_bet_content_item.findViewById(R.id.ll_root_background);
			if(config){
				childBackground.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				childBackground.setBackgroundColor(Color.parseColor("#f7f4eb"));
			}
			config = !config;
			//场次
			TextView cc = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_cc);
			//日期
			TextView bstime = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_date);
			//主队
			TextView zd = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_zd);
			//客队
			TextView kd = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_kd);
			//赛果
			TextView cg = (TextView)child_bet_content_item.findViewById(R.id.tv_scheme_bet_sg);
			LinearLayout root_result = (LinearLayout)child_bet_content_item.findViewById(R.id.ll_scheme_bet_result_root);
			//场次数据
			cc.setText(item.cc);
			//日期
			String date = item.bstime;
			// Same trimming as in fillJcSchemeRows: text after the first '-' up to the last ':',
			// with '-' turned into '/'; a value without ':' throws.
			date = date.substring(date.indexOf("-")+1, date.lastIndexOf(":")).replace("-", "/");
			bstime.setText(date);
			//主队名称
			if(lotteryId.equals("43")){
				//主客队位置互换
				zd.setText(CommonUtils.truncateToBytes(item.kd, 4));
				kd.setText(CommonUtils.truncateToBytes(item.zd, 4));
			}else{
				zd.setText(CommonUtils.truncateToBytes(item.zd, 4));
				kd.setText(CommonUtils.truncateToBytes(item.kd, 4));
			}
			
			//赛果
			if(CommonUtils.isBlank(item.cg)){
				// A blank result shows a single dash instead of calling buildResultText.
				cg.setText("-");
			}else{
				cg.setText(buildResultText(item,lotteryId));
			}
			//投注内容项
			fillBetTextViews(context,root_result,item,lotteryId);
			ll_bet_content_list.addView(child_bet_content_item);
		}
	}
	
	/**
	 * Starts from item.cg and appends, each on a new line, every non-blank text
	 * BetContentFormatter produces for the play types it reports for this entry. A null or empty
	 * play-type list leaves the plain result; with two play types and one blank output the result
	 * has two lines.
	 */
	private static String buildResultText(KingUserSchemebetContentMode item,String lotteryId) {
		StringBuffer buffer = new StringBuffer(item.cg);
		ArrayList<String> type = BetContentFormatter.getPlayTypes(lotteryId, item);
		if(type != null && type.size()>0){
			for(int i =0; i<type.size(); i++){
				String formatBetContent = BetContentFormatter.formatBetContent(lotteryId, type.get(i), item);
				if(!CommonUtils.isBlank(formatBetContent)){
					buffer.append("\n"+formatBetContent);
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Adds one centred TextView per comma-separated bet option in item.tz, after
	 * normalizeResultCodes turns catch-all scorelines into words. item.iss is read as a flag list
	 * parallel to the options: with no flags every option is shown plain, with equal counts each
	 * goes through processBetTextAttribute, and with fewer flags only the first iss.size() options
	 * do. For 3 options and 2 flags, options 0 and 1 are styled by flag and option 2 is plain.
	 */
	private static void fillBetTextViews(Context context,LinearLayout root_result,KingUserSchemebetContentMode item,String lotteryId){
		//投注内容项
		String betContent = normalizeResultCodes(item.tz);
		String[] betConents = betContent.split(",");
		ArrayList<String> issues = item.iss;
		for(int i=0;i<betConents.length;i++){
			String text = betConents[i];
			Spanned spanned = null;
			//定义选中与未选中
			TextView childOdds = new TextView(context);
			LayoutParams clp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			childOdds.setLayoutParams(clp);
			childOdds.setGravity(Gravity.CENTER);
			// For lottery 43, an option starting with 大 or 小 gets "于", a line break and
			// item.dxf_let inserted after its first character; with dxf_let "180.5", "大X" becomes
			// "大于\n180.5X". A blank dxf_let leaves the option unchanged.
			if(lotteryId.equals("43")){
				if(text.startsWith("大") || text.startsWith("小")){
					//大小分的状态处理
					if(!CommonUtils.isBlank(item.dxf_let)){
						String split = text.substring(0, 1);
						String replaceSplit = text.substring(1, text.length());
						text = split+"于\n"+item.dxf_let+replaceSplit;
					}
				}
			}
			//比较issues 与betContent的长度，一致能直接选取。
			if(issues == null || issues.size() == 0){
				// A handicap option keeps a fixed prefix of 4 characters for lottery 43 and 2
				// otherwise, and buildOddsSpan inserts the coloured item.rq between prefix and
				// remainder. An option shorter than the prefix throws, and with a blank rq spanned
				// stays null so the view is left empty.
				if(text.startsWith("让")){
					if(lotteryId.equals("43")){
						String handicap = text.substring(0, 4); 
						String handicapGoal = text.substring(4, text.length());
						if(!CommonUtils.isBlank(item.rq)){
							spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
						}
					}else{
						String handicap = text.substring(0, 2); 
						String handicapGoal = text.substring(2, text.length());
						if(!CommonUtils.isBlank(item.rq)){
							spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
						}
					}
					childOdds.setTextColor(Color.parseColor("#333333"));
					childOdds.setTextSize(11f);
					childOdds.setText(spanned);
				}else{
					childOdds.setTextColor(Color.parseColor("#333333"));
					childOdds.setTextSize(11f);
					childOdds.setText(text);
				}
			}else if(betConents.length == issues.size()){
				processBetTextAttribute(childOdds,i,item,lotteryId);
			}else{
				// More options than flags: options that have a flag are styled by it, and the
				// extra ones fall back to the same plain or handicap rendering as the no-flag
				// case.
				if(i < issues.size()){
					processBetTextAttribute(childOdds,i,item,lotteryId);
				}else{
					if(text.startsWith("让")){
						if(lotteryId.equals("43")){
							String handicap = text.substring(0, 4); 
							String handicapGoal = text.substring(4, text.length());
							if(!CommonUtils.isBlank(item.rq)){
								spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
							}
						}else{
							String handicap = text.substring(0, 2); 
							String handicapGoal = text.substring(2, text.length());
							if(!CommonUtils.isBlank(item.rq)){
								spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
							}
						}
						childOdds.setTextColor(Color.parseColor("#333333"));
						childOdds.setTextSize(11f);
						childOdds.setText(spanned);
					}else{
						childOdds.setTextColor(Color.parseColor("#333333"));
						childOdds.setTextSize(11f);
						childOdds.setText(text);
					}
				}
			}
			root_result.addView(childOdds);
		}
	}
	
	/**
	 * Re-splits item.tz itself rather than taking the text from the caller, so index must be valid
	 * both for the normalized options and for item.iss. A flag equal to "true" renders the option
	 * as white text on the dark red background with a plain signed handicap; any other flag
	 * renders dark text, with the handicap coloured by buildOddsSpan.
	 */
	private static void processBetTextAttribute(TextView childOdds,int index,KingUserSchemebetContentMode item,String lotteryId){
		String betContent = normalizeResultCodes(item.tz);
		String[] betConents = betContent.split(",");
		ArrayList<String> issues = item.iss;
		String text = betConents[index];
		// Repeats the lottery 43 big/small rewrite from fillBetTextViews, since the text is
		// rebuilt here from item.tz.
		if(lotteryId.equals("43")){
			if(text.startsWith("大") || text.startsWith("小")){
				//大小分的状态处理
				if(!CommonUtils.isBlank(item.dxf_let)){
					String split = text.substring(0, 1);
					String replaceSplit = text.substring(1, text.length());
					text = split+"于\n"+item.dxf_let+replaceSplit;
				}
			}
		}
		if(issues.get(index).equals("true") || issues.get(index).equals(true)){
			if(text.startsWith("让")){
				//让球数为正时补“+”
				String handicapGoalString = "";
				// A positive numeric rq gets an explicit '+' in Double's string form, so "1" shows
				// as "+1.0"; zero or negative rq is shown as given. If rq is null or not numeric
				// the exception is swallowed and the handicap value is left out of the text.
				try {
					Double dicapGoal = Double.valueOf(item.rq);
					if(dicapGoal != null){
						if(dicapGoal > 0){
							handicapGoalString = "+"+dicapGoal;
						}else{
							handicapGoalString = item.rq;
						}
					}
				} catch (Exception e) {}
				String handicap;
				String handicapGoal;
				if(lotteryId.equals("43")){
					handicap = text.substring(0, 4); 
					handicapGoal = text.substring(4, text.length());
				}else{
					handicap = text.substring(0, 2); 
					handicapGoal = text.substring(2, text.length());
				}
				text = handicap+handicapGoalString+handicapGoal;
			}
			childOdds.setTextColor(Color.parseColor("#ffffff"));
			childOdds.setBackgroundColor(Color.parseColor("#bc2238"));
			childOdds.setTextSize(11f);
			childOdds.setText(text);
		}else{
			// This path calls buildOddsSpan without checking rq first; buildOddsSpan returns null
			// for a blank rq, which leaves the view empty.
			if(text.startsWith("让")){
				Spanned spanned = null;
				if(lotteryId.equals("43")){
					String handicap = text.substring(0, 4); 
					String handicapGoal = text.substring(4, text.length());
					spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
				}else{
					String handicap = text.substring(0, 2); 
					String handicapGoal = text.substring(2, text.length());
					spanned = buildOddsSpan(handicap, item.rq, handicapGoal);
				}
				childOdds.setTextColor(Color.parseColor("#333333"));
				childOdds.setTextSize(11f);
				childOdds.setText(spanned);
			}else{
				childOdds.setTextColor(Color.parseColor("#333333"));
				childOdds.setTextSize(11f);
				childOdds.setText(text);
			}
		}
	}
	
	/**
	 * Spaces every character of odds as " c " and, when ccResult occurs in that text and is not
	 * "-", paints the first match: a dark red background over the match and its two padding
	 * spaces, and white text on the match itself. Because code characters are never adjacent after
	 * spacing, only a one-character ccResult can match. Example: odds "310" gives " 3  1  0 ";
	 * ccResult "1" is found at 4, so the background covers 3 to 6 and the white text 4 to 5.
	 */
	private static SpannableStringBuilder highlightBetNumber(String ccResult,String odds) {
		StringBuffer buffer = new StringBuffer();
		char[] chars = odds.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			buffer.append(" ");
			buffer.append(chars[i]);
			buffer.append(" ");
		}
		SpannableStringBuilder spb = null;
		if(buffer.toString().contains(ccResult)){
			// A "-" result can occur in the text when the odds themselves contain dashes; it is
			// treated like no match, with a transparent background and dark text.
			if(ccResult.equals("-")){
				spb = new SpannableStringBuilder(buffer.toString());
				// 设置背景色
				BackgroundColorSpan bcs = new BackgroundColorSpan(Color
						.parseColor("#00000000"));
				spb.setSpan(bcs, 0, buffer.toString().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// 设置字体颜色
				ForegroundColorSpan fcs = new ForegroundColorSpan(
						Color.parseColor("#333333"));
				spb.setSpan(fcs, 0, buffer.toString().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				// The first occurrence is used; for a non-space ccResult the match sits after its
				// padding space, so indexOf is at least 1 and indexOf - 1 stays in range.
				int indexOf = buffer.toString().indexOf(ccResult);
				spb = new SpannableStringBuilder(buffer.toString());
				// 设置背景色
				BackgroundColorSpan bcs = new BackgroundColorSpan(Color
						.parseColor("#bc2238"));
				spb.setSpan(bcs, indexOf - 1, indexOf + 2,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// 设置字体颜色
				ForegroundColorSpan fcs = new ForegroundColorSpan(
						Color.parseColor("#ffffff"));
				spb.setSpan(fcs, indexOf, indexOf + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else{
			spb = new SpannableStringBuilder(buffer.toString());
			// 设置背景色
			BackgroundColorSpan bcs = new BackgroundColorSpan(Color
					.parseColor("#00000000"));
			spb.setSpan(bcs, 0, buffer.toString().length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// 设置字体颜色
			ForegroundColorSpan fcs = new ForegroundColorSpan(
					Color.parseColor("#333333"));
			spb.setSpan(fcs, 0, buffer.toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	    return spb;
	}
	
	
	/**
	 * Replaces the catch-all scoreline codes 9:0, 9:9 and 0:9 with their win, draw and loss
	 * labels. Each test checks the original string but each replacement builds on the previous
	 * one, so "1:0,9:9,0:9" keeps 1:0 and has both later codes replaced. A null input throws.
	 */
	private static String normalizeResultCodes(String cResult){
		String replacestr = cResult;
		if(cResult.contains("9:0")){
			replacestr = cResult.replace("9:0", "胜其他");
		}
		if(cResult.contains("9:9")){
			replacestr = replacestr.replace("9:9", "平其他");
		}
		if(cResult.contains("0:9")){
			replacestr = replacestr.replace("0:9", "负其他");
		}
		return replacestr;
	}
	
	/**
	 * 计算 赔率值或是让球值
	 * 
	 * @param handicap
	 * @param handicapGoals
	 * @param handicapGoal
	 * @return
	 */
	public static Spanned buildOddsSpan(String handicap,String handicapGoals, String handicapGoal) {
		// Returns null for a blank handicap value; a non-numeric one makes Double.valueOf throw
		// NumberFormatException. A positive value is shown with '+' in dark red using Double's
		// string form, so "1" becomes "+1.0"; a negative one keeps the given text in green, and
		// zero keeps it in dark grey. The coloured value from CommonUtils.toColoredHtml is placed
		// between handicap and handicapGoal before Html.fromHtml parses the whole string.
		if (CommonUtils.isBlank(handicapGoals)) {
			return null;
		}
		Spanned spanned = null;
		Double h = Double.valueOf(handicapGoals);
		String preString = "";
		if (h != null) {
			if (h > 0) {
				preString = CommonUtils.toColoredHtml("+" + h, "#bc2238");
			} else if (h < 0) {
				preString = CommonUtils.toColoredHtml("" + handicapGoals, "#0FC30F");
			} else {
				preString = CommonUtils.toColoredHtml("" + handicapGoals, "#333333");
			}
		}
		spanned = Html.fromHtml(handicap + preString + handicapGoal);
		return spanned;
	}
	
	
	/**
	 * Lays the red codes and then the blue codes out in horizontal rows, starting a new row when
	 * the next item would push the running width past 87% of the screen width. A "|" separator
	 * counts as a quarter of a ball width, every other code as a full ballWidth. Index i below
	 * redlist.size() tells createBallView the code came from the red list. Example: with ballWidth
	 * 84 px on a 1080 px screen the limit is 939, so eleven balls (924 px) fit and the twelfth
	 * starts a new row.
	 */
	private static LinearLayout buildRedBlueRows(Context ctx,KingUserBetRecordDetailsRedAndBlueListData numbers,String lotteryId,String playType){
		ArrayList<String> numbers_detail = new ArrayList<String>();
		numbers_detail.addAll(numbers.redlist);
		numbers_detail.addAll(numbers.bluelist);
		
		final int screenWidth = ScreenUtil.getScreenWidth(ctx);
		final int ballWidth = getBallWidth(ctx, lotteryId, playType);
		
		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		
		int currentWidth = 0;
		
		for (int i = 0; i < numbers_detail.size(); i++) {
			String tag = numbers_detail.get(i);
			
			int count=0;
			count=root.getChildCount();
			int width_1=ballWidth;
			if(!tag.trim().contains("|")){
				width_1=ballWidth;
			}else{
				width_1=ballWidth/4;
			}
			LinearLayout plus = null;
			// Only the first item sees an empty root, so it creates the first row; later items
			// reuse the last row unless adding them would pass the width limit.
			if(count==0){
				currentWidth=0;
				plus = new LinearLayout(ctx);
				plus.setOrientation(LinearLayout.HORIZONTAL);
				root.addView(plus);
			}else{
				plus = (LinearLayout) root.getChildAt(root.getChildCount() - 1);
				if (currentWidth + width_1 > (int) (screenWidth * 0.87)) {
					plus = new LinearLayout(ctx);
					plus.setOrientation(LinearLayout.HORIZONTAL);
					root.addView(plus);
					currentWidth = 0;
				}
			}
			
			plus.addView(createBallView(ctx, ballWidth, tag, i < numbers.redlist.size(), lotteryId, playType));
			
			currentWidth+=width_1;
			
		}
		
		
		return root;
	}
	
	/**
	 * Returns a width as a multiple of the one_dip dimension: for K3 lotteries 120 for play types
	 * 2 and 5 and 40 otherwise, for lottery 30002 80, 43, 33, 30 or 18 depending on play type, and
	 * 28 for everything else. K3 play types 2 and 5 are the ones parseBetData renders as a fixed
	 * text label.
	 */
	private static int getBallWidth(Context ctx, String lotteryId, String playType){
		if(Lottery.isK3(lotteryId)){ 

			if("2".equals(playType)||"5".equals(playType)){
				return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*120;
			}
			return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*40;
			
		} else if("30002".equals(lotteryId)){
			if("12".equals(playType)||"10".equals(playType)) {
				return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*80;
			}
			if("7".equals(playType)||"11".equals(playType)) {
				return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*43;
			}	
			if("8".equals(playType)) {
				return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*33;
			}	
			if("9".equals(playType)) {
				return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*30;
			}	
			return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*18;
		} 
		return ctx.getResources().getDimensionPixelSize(R.dimen.one_dip)*28;
		
	}
	
	/**
	 * Turns one tagged code into a view. A tag containing "|" becomes a narrow transparent
	 * separator tinted by list; a "red" suffix marks a match and shows white text on a red circle,
	 * K3's checked die background or, for 30002/30003, red text on transparent; a "blue" suffix
	 * gives white on a blue circle; an untagged code gets a grey circle, K3's normal die or, for
	 * 30002/30003, dark text on transparent. "07red" in an ordinary lottery shows "07" in white on
	 * the red circle.
	 */
	private static TextView createBallView(Context ctx, int ballWidth, String tag, boolean red, String lotteryId, String playType){
		TextView field = new TextView(ctx);
		field.setLayoutParams(createBallLayoutParams(ballWidth, lotteryId, playType));
		field.setGravity(Gravity.CENTER);
		
		//单独处理
		if(tag.trim().contains("|")){
			// The separator replaces the layout params set above with a quarter-width, full-height
			// box, matching the quarter width buildRedBlueRows counts for it.
			LayoutParams p2=new LayoutParams(ballWidth/4, ballWidth);
			p2.setMargins(2, 2, 2, 2);
			field.setLayoutParams(p2);
			field.setGravity(Gravity.CENTER);
			field.setText("|");
			field.setPadding(1, 0, 1, 0);
			
			if (red) {
				field.setTextColor(Color.parseColor("#bc2238"));
			} else {
				field.setTextColor(Color.parseColor("#1a5cc8"));
			}
			field.setBackgroundColor(Color.parseColor("#00000000"));
		}else if(tag.contains("red")){
			tag = tag.replace("red", "");
			field.setText(tag);
			field.setTextColor(Color.parseColor("#ffffff"));
			
			if(Lottery.isK3(lotteryId)){
				if (red) {
					field.setBackgroundResource(R.drawable.k3_ball_check);
				} else {
					field.setBackgroundResource(R.drawable.k3_ball_normal);
				}
			}else if("30002".equals(lotteryId) || "30003".equals(lotteryId)){
				
				field.setTextColor(Color.parseColor("#bc2238"));
				field.setBackgroundColor(Color.parseColor("#00000000"));
				
			}else{
				if (red) {
					field.setBackgroundResource(R.drawable.king_shape_circle_red);
				} else {
					field.setBackgroundResource(R.drawable.king_shape_circle_blue);
				}
			}
			
		}else if(tag.contains("blue")){
			tag = tag.replace("blue", "");
			field.setText(tag);
			field.setBackgroundResource(R.drawable.king_shape_circle_blue);
			field.setTextColor(Color.parseColor("#ffffff"));
		}else{
			field.setText(tag);
			if(Lottery.isK3(lotteryId)){
				field.setBackgroundResource(R.drawable.k3_ball_normal);
				
				if (red) {
					field.setTextColor(Color.parseColor("#bc2238"));
				} else {
					field.setTextColor(Color.parseColor("#1a5cc8"));
				}
				
			}else if("30002".equals(lotteryId) || "30003".equals(lotteryId)){
				
				field.setTextColor(Color.parseColor("#333333"));
				field.setBackgroundColor(Color.parseColor("#00000000"));
				
			}else{
				field.setBackgroundResource(R.drawable.king_shape_circle_gray);
				
				if (red) {
					field.setTextColor(Color.parseColor("#bc2238"));
				} else {
					field.setTextColor(Color.parseColor("#1a5cc8"));
				}
			}
		}
		
		//空号码只占位，不显示
		if(CommonUtils.isBlank(tag)){
			// Checked after the suffix is removed, so a blank code is kept as an invisible view
			// that still takes its slot; parseBetData adds such an empty first entry to bluelist
			// for lotteries 51 and 23529, which leaves a gap between the red and blue groups.
			field.setBackgroundResource(R.drawable.king_shape_circle_blue);
			field.setVisibility(View.INVISIBLE);
		}
		return field;
	}
	
	/**
	 * Sizes a ball box from ballWidth: K3 play types 2 and 5 get height ballWidth / 2 - 40 px,
	 * other K3 plays ballWidth - 10, lottery 30002 wraps its height with 1 px side margins, and
	 * all others are square. Example: a K3 label width of 360 px gives a 360 x 140 box.
	 */
	private static LayoutParams createBallLayoutParams(int ballWidth, String lotteryId, String playType){
		
		// 根据彩种判断生成按钮的宽度
		LayoutParams params;
		if(Lottery.isK3(lotteryId)) { 
			
			if("2".equals(playType)||"5".equals(playType)){
				params = new LayoutParams(ballWidth, ballWidth / 2 - 40);
			} else {
				params = new LayoutParams(ballWidth, ballWidth - 10);
			}
			params.setMargins(2, 2, 2, 2);
		} else if("30002".equals(lotteryId)){
			params =  new LayoutParams(ballWidth, LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 2, 1, 2);
		} else {
			params =  new LayoutParams(ballWidth, ballWidth);
			params.setMargins(2, 2, 2, 2);
		}
		return params;
	}
	
	/**
	 * Counts red-list entries that are not separators, so [01, |, 02] gives 2; buildRedBlueTwoRows
	 * uses it to decide whether codes spill into its second row.
	 */
	public static int countRedNonSeparators(KingUserBetRecordDetailsRedAndBlueListData bets) {
		int count = 0;
		for (int i = 0; i < bets.redlist.size(); i++) {
			if(!bets.redlist.get(i).trim().contains("|")){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Splits codes over exactly two horizontal rows of square boxes, each one twelfth of the
	 * screen width. With more than nine non-separator reds, red entries from list index 9 on go to
	 * the second row, and that index counts separators too. Blue entries go to the second row when
	 * there are at least nine reds, and otherwise once the first row already holds more than eight
	 * views. The second row is added even when it stays empty.
	 */
	private static LinearLayout buildRedBlueTwoRows(Context ctx,KingUserBetRecordDetailsRedAndBlueListData bets,String lotteryId){
		ArrayList<String> numbers_detail = new ArrayList<String>();
		numbers_detail.addAll(bets.redlist);
		numbers_detail.addAll(bets.bluelist);
		
		LinearLayout root = new LinearLayout(ctx);
		
		final int screenWidth = ScreenUtil.getScreenWidth(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout redLayout = new LinearLayout(ctx);
		redLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout redLayout2 = new LinearLayout(ctx);
		redLayout2.setOrientation(LinearLayout.HORIZONTAL);

		for (int i = 0; i < bets.redlist.size(); i++) {
			String tag = bets.redlist.get(i);
			TextView field = new TextView(ctx);
			// field and its params are only used for non-separator codes; a separator gets its own
			// wrap-content TextView.
			LayoutParams p = new LayoutParams(screenWidth / 12, screenWidth / 12);
			p.setMargins(2, 2, 2, 2);
			field.setLayoutParams(p);
			field.setGravity(Gravity.CENTER);
			  
			//对于多个分割符号切割
			if(tag.trim().contains("|")){
				TextView textView = new TextView(ctx);
				textView.setText("|");
				textView.setPadding(1, 0, 1, 0);
				textView.setTextColor(Color.parseColor("#bc2238"));
				textView.setBackgroundColor(Color.parseColor("#00000000"));
				if (countRedNonSeparators(bets) > 9 && i > 8) {
					
					redLayout2.addView(textView);
				}else {
					redLayout.addView(textView);
				}
			}else{
				if(tag.contains("red")){
					tag = tag.replace("red", "");
					field.setText(tag);
					if(Lottery.isK3(lotteryId)){
						field.setBackgroundResource(R.drawable.k3_ball_check);
					}else{
						field.setBackgroundResource(R.drawable.king_shape_circle_red);
					}
					field.setTextColor(Color.parseColor("#ffffff"));
				}else{
					field.setText(tag);
					if(Lottery.isK3(lotteryId)){
						field.setBackgroundResource(R.drawable.k3_ball_normal);
					}else{
						field.setBackgroundResource(R.drawable.king_shape_circle_gray);
					}
					
					// Unmatched red codes keep red text on the grey or K3 normal background
					// instead of the white text used for matches.
					field.setTextColor(Color.parseColor("#bc2238"));
				}
				if (countRedNonSeparators(bets) > 9 && i > 8) {
	
					redLayout2.addView(field);
				} else {
	
					redLayout.addView(field);
				}
			}
			
		}

		for (int i = 0; i < bets.bluelist.size(); i++) {
			String tag = bets.bluelist.get(i);
			
			TextView field = new TextView(ctx);
			LayoutParams p2=new LayoutParams(screenWidth / 12, screenWidth / 12);
			p2.setMargins(2, 2, 2, 2);
			field.setLayoutParams(p2);
			field.setGravity(Gravity.CENTER);
			 
			if(tag.trim().contains("|")){
				TextView textView = new TextView(ctx);
				textView.setText("|");
				textView.setPadding(1, 0, 1, 0);
				textView.setTextColor(Color.parseColor("#1a5cc8"));
				textView.setBackgroundColor(Color.parseColor("#00000000"));
				
				if (countRedNonSeparators(bets) >= 9) {
					redLayout2.addView(textView);
				} else {
					int count=redLayout.getChildCount();
					if(redLayout.getChildCount()>8){
						redLayout2.addView(textView);
					}else{
						redLayout.addView(textView);
					}
				}
			}else{
				// A blank blue tag, such as the empty first bluelist entry added by parseBetData,
				// stays as an invisible placeholder.
				if(CommonUtils.isBlank(tag)){
					field.setBackgroundResource(R.drawable.king_shape_circle_blue);
					field.setVisibility(View.INVISIBLE);
				}
				
				if(tag.contains("blue")){
					tag = tag.replace("blue", "");
					field.setText(tag);
					field.setBackgroundResource(R.drawable.king_shape_circle_blue);
					field.setTextColor(Color.parseColor("#ffffff"));
				}else{
					field.setText(tag);
					field.setBackgroundResource(R.drawable.king_shape_circle_gray);
					field.setTextColor(Color.parseColor("#1a5cc8"));
				}
				if (countRedNonSeparators(bets) >= 9) {
					redLayout2.addView(field);
				} else {
					
					int count=redLayout.getChildCount();
					if(redLayout.getChildCount()>8){
						redLayout2.addView(field);
					}else{
						redLayout.addView(field);
					}
				}
			}
			
		}

		root.addView(redLayout);
		root.addView(redLayout2);
		return root;
	}
	
	/**
	 * Used for lottery 30002: one poker view per red-list code from BetViewFactory, each one
	 * twelfth of the screen wide and four thirds as tall. The "red" suffix is stripped before the
	 * view is made, so the factory receives only the code. Blue entries are not shown.
	 */
	private static LinearLayout buildRedBallRow(Context ctx,KingUserBetRecordDetailsRedAndBlueListData numbers,String lotteryId){
		LinearLayout root = new LinearLayout(ctx);
		final int screenWidth = ScreenUtil.getScreenWidth(ctx);
		final int ballWidth = screenWidth / 12;
		root.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout redLayout = new LinearLayout(ctx);
		redLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		for (int i = 0; i < numbers.redlist.size(); i++) {
			String tag = numbers.redlist.get(i);

			LayoutParams p2=new LayoutParams(ballWidth, ballWidth * 4 / 3);
			p2.setMargins(5, 2, 5, 2);
			
			tag = tag.replace("red", "");
			
			redLayout.addView(BetViewFactory.createKaijiangPokerView(ctx, tag), p2);
		}

		root.addView(redLayout);
		return root;
	}
	
	/**
	 * Used for lottery 30003: one white-text square per red-list code, one eleventh of the screen
	 * wide, whose background Lottery_Xysc picks from the code. The NewApi suppression covers
	 * View.setBackground, which was added in API level 16.
	 */
	@SuppressLint("NewApi")
	private static LinearLayout buildColoredBallRow(Context ctx,KingUserBetRecordDetailsRedAndBlueListData numbers,String lotteryId){
		LinearLayout root = new LinearLayout(ctx);
		final int screenWidth = ScreenUtil.getScreenWidth(ctx);
		final int ballWidth = screenWidth / 11;
		root.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout redLayout = new LinearLayout(ctx);
		redLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		for (int i = 0; i < numbers.redlist.size(); i++) {
			String tag = numbers.redlist.get(i);

			LayoutParams p2=new LayoutParams(ballWidth, ballWidth);
			p2.setMargins(5, 2, 5, 2);
			
			tag = tag.replace("red", "");
			
			TextView field = new TextView(ctx);
			field.setGravity(Gravity.CENTER);
			field.setText(tag);
			field.setTextColor(Color.parseColor("#ffffff"));
			field.setBackground(Lottery_Xysc.getDrawableByColor(tag));
			redLayout.addView(field, p2);
		}

		root.addView(redLayout);
		return root;
	}
	
	/**
	 * 号码明细处理
	 * @param ctx 上下文
	 * @param lotteryId 彩票ID
	 * @param betNo 号码
	 * @return
	 */
	public static View createBetRecordView(Context ctx, String lotteryId,
			String betNo) {
		// Renders a single code string without a separate reference: parseBetToken both fills
		// redNumbers and blueNumbers and returns the codes, so codes from the red part are found
		// in redNumbers and get the red mark. Lotteries 30002 and 30003 go to the poker or
		// coloured-square rows, all others to buildRedBlueTwoRows.
		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		List<String> lines = parseBetToken(betNo);
		KingUserBetRecordDetailsRedAndBlueListData ball = new KingUserBetRecordDetailsRedAndBlueListData();
		// 关于51的号码问题，做不同的处理
		if (lotteryId.equals("51") || lotteryId.equals("23529") || lotteryId.equals("23528")) {
			// 获取蓝色球起始位置
			int position = lines.size() - 1;
			// For these ids the last entry is the red count that parseBetToken appends after
			// splitting at '-', ':' or '|'; it is removed and used as the index where blue codes
			// start. Example: "01 02-03" gives [01, 02, 03, 2], so 01 and 02 go to the red list
			// and 03 to the blue list.
			int index = Integer.parseInt(lines.get(position));
			lines.remove(position);
			for (int i = 0; i < index; i++) {
				if (redNumbers.contains(lines.get(i))) {
					ball.redlist.add(lines.get(i) + "red");
				} else {
					ball.redlist.add(lines.get(i));
				}
			}

			for (int i = index; i < lines.size(); i++) {
				if (blueNumbers.contains(lines.get(i))) {
					ball.bluelist.add(lines.get(i) + "blue");
				} else {
					ball.bluelist.add(lines.get(i));
				}
			}

		} else {
			for (int i = 0; i < lines.size(); i++) {

				if (redNumbers.contains(lines.get(i))) {
					ball.redlist.add(lines.get(i) + "red");
				} else {
					ball.redlist.add(lines.get(i));
				}
			}
		}

		if ("30002".equals(lotteryId)) {
			root.addView(buildRedBallRow(ctx, ball, lotteryId));
		} else if ("30003".equals(lotteryId)) {
			root.addView(buildColoredBallRow(ctx, ball, lotteryId));
		} else {
			root.addView(buildRedBlueTwoRows(ctx, ball, lotteryId));
		}
		return root;
	}

	/**
	 * Each predicate below is a plain equality test on lottery id and, where given, play code;
	 * parseBetData combines them to choose its highlighting rule.
	 */
	private static boolean is52Play1(String lotteryId, String code) {
		return lotteryId.equals("52") && code.equals("1");
	}

	private static boolean is33Play1(String lotteryId, String code) {
		return lotteryId.equals("33") && code.equals("1");
	}

	private static boolean is33Play4(String lotteryId, String code) {
		return lotteryId.equals("33") && code.equals("4");
	}

	private static boolean isLottery35(String lotteryId) {
		return lotteryId.equals("35");
	}

	private static boolean isLottery10022(String lotteryId) {
		return lotteryId.equals("10022");
	}

	private static boolean is52Play4(String lotteryId, String code) {
		return lotteryId.equals("52") && code.equals("4");
	}

	/**
	 * True for the four 1406 lottery ids with play codes 0101, 0901 or 1001, which parseBetData
	 * highlights by position between separators.
	 */
	private static boolean is1406PositionPlay(String lotteryId, String code) {


		if ((lotteryId.equals("21406") || lotteryId.equals("51406") || lotteryId.equals("31406") || lotteryId.equals("41406"))) {
			if ((code.equals("0101") || code.equals("0901") || code.equals("1001"))){
				return true ;
			}
		}

		return false;
	}

	/**
	 * True for the same four ids with play codes 1101, 1105, 1201 or 1205, which parseBetData
	 * highlights against the first two or three entries of redNumbers.
	 */
	private static boolean is1406LeadingPlay(String lotteryId, String code) {


		if ((lotteryId.equals("21406") || lotteryId.equals("51406") || lotteryId.equals("31406") || lotteryId.equals("41406"))) {
			if(code.equals("1101")|| code.equals("1105") || code.equals("1205") || code.equals("1201")){
				return  true;
			}

		}
		return false;
	}

	/**
	 * Splits one bet string into codes, then builds a red/blue list in which codes matching the
	 * static redNumbers, filled earlier by parseBetToken, get a "red" suffix and matching blue
	 * codes a "blue" suffix. Plain comma lists are used for a few sum plays, comma lists with a
	 * "|" marker for K3 and 30002, and splitBetCodes otherwise. Each marking branch applies its
	 * own rule: membership, position between separators, sums, leading numbers or label lookups.
	 * K3, 30002, 30003 and 60001 play types that no branch handles return empty lists.
	 */
	private static KingUserBetRecordDetailsRedAndBlueListData parseBetData(String lotteryId,String playType,String token){
		int loc ;
		KingUserBetRecordDetailsRedAndBlueListData ball = new KingUserBetRecordDetailsRedAndBlueListData();
		List<String> bets = null;
		if ("33".equals(lotteryId) && playType.equals("4")) {
			bets = splitCommaList(token);
		} else if ("52".equals(lotteryId) && playType.equals("4")) {
			bets = splitCommaList(token);
		} else if ("60001".equals(lotteryId) && (playType.equals("EXZXHZ") || playType.equals("EXHZ"))) {
			bets = splitCommaList(token);
		} else if(Lottery.isK3(lotteryId) || "30002".equals(lotteryId)) {
			bets = splitPipeList(token);
		} else {
			bets = splitBetCodes(token, lotteryId, playType);
		}
		
		DebugLog.logDebug("把服务器返回的投注号码分成列表"+bets.toString());
		// 最后一项为红球个数
		if (lotteryId.equals("51") || lotteryId.equals("23529")) {
			// 获取蓝色球起始位置
			loc = bets.size() - 1;
			// The last entry is the red count appended by splitByWidth's separator path; it is
			// removed before codes are read. Example: [01, 02, 03, 2] makes 01 and 02 red
			// candidates and 03 a blue candidate.
			int index = Integer.parseInt(bets.get(loc));
			bets.remove(loc);
			for (int i = 0; i < index; i++) {
				if (redNumbers.contains(bets.get(i))) {
					ball.redlist.add(bets.get(i) + "red");
				} else {
					ball.redlist.add(bets.get(i));
				}
			}

			// An empty first blue entry becomes an invisible ball in createBallView, leaving one
			// slot of space between the red and blue groups.
			ball.bluelist.add("");
			for (int i = index; i < bets.size(); i++) {
				if (blueNumbers.contains(bets.get(i))) {
					ball.bluelist.add(bets.get(i) + "blue");
				} else {
					ball.bluelist.add(bets.get(i));
				}
			}

		} else if (is1406PositionPlay(lotteryId, playType) || isLottery10022(lotteryId) || isLottery35(lotteryId) || is33Play1(lotteryId, playType) || is52Play1(lotteryId, playType)) {
			// 按照位置选择
			loc = 0;
			// loc counts the separators seen so far, so each code is compared only with the
			// redNumbers entry for its own section; for lottery 52 with no separators loc instead
			// follows the code's index. Example: bets [1, |, 3] with redNumbers [1, 3]: 1 matches
			// entry 0, the separator raises loc to 1 and fails against 3, and 3 matches entry 1.
			for (int i = 0; i < bets.size(); i++) {
				if (bets.get(i).trim().equals("|")) { //如果出现|， 则分割符加1
					loc++;
				} else {
					if(lotteryId.equals("52")){
						if(!bets.contains("|")){
							loc = i;
						}
					}
				}

				if (redNumbers.size() > loc && bets.get(i).trim().equals(redNumbers.get(loc))) {
					ball.redlist.add(bets.get(i) + "red");
				} else {
					ball.redlist.add(bets.get(i));
				}
			}

		} else if (is1406LeadingPlay(lotteryId, playType)) {
			// 按前几位号码选择
			ArrayList<String> leadNumbers = new ArrayList<String>();
			// Plays 1101 and 1105 collect the first two reference numbers, 1201 and 1205 the first
			// three, and any code found among them is highlighted regardless of position.
			// redNumbers must hold at least that many entries when it is not empty.
			if (redNumbers != null && redNumbers.size() > 0) {
				if (playType.equals("1101") || playType.equals("1105")) {
					leadNumbers.add(redNumbers.get(0));
					leadNumbers.add(redNumbers.get(1));
				} else if (playType.equals("1201") || playType.equals("1205")) {
					leadNumbers.add(redNumbers.get(0));
					leadNumbers.add(redNumbers.get(1));
					leadNumbers.add(redNumbers.get(2));
				}
			}
			for (String item : bets) {
				if (leadNumbers.contains(item)) {
					ball.redlist.add(item + "red");
				} else {
					ball.redlist.add(item);
				}
			}
		} else if (is52Play4(lotteryId, playType) || is33Play4(lotteryId, playType)) { // 按总和
			// The sum of all reference numbers is compared with each bet code as an integer; for
			// redNumbers [1, 2, 4] only the code 7 is highlighted. Without reference numbers
			// nothing is marked, and non-numeric entries throw NumberFormatException.
			if (redNumbers.size() > 0) {
				int total = 0;
				for (int i = 0; i < redNumbers.size(); i++) {
					total = total + Integer.parseInt(redNumbers.get(i));
				}
				for (String item : bets) {
					if (Integer.parseInt(item) == total) {
						ball.redlist.add(item + "red");
					} else {
						ball.redlist.add(item);
					}
				}
			} else {
				for (String item : bets) {
					ball.redlist.add(item);
				}
			}
		} else if (lotteryId.equals("23528")) {
			// For 23528 a code found in redNumbers is marked red, one found only in blueNumbers
			// goes to the blue list marked blue, and the rest stay unmarked in the red list.
			loc = bets.size();
			for (int i = 0; i < loc; i++) {
				if (redNumbers.contains(bets.get(i))) {
					ball.redlist.add(bets.get(i) + "red");
				} else if (blueNumbers.contains(bets.get(i))) {
					ball.bluelist.add(bets.get(i) + "blue");
				} else {
					ball.redlist.add(bets.get(i));
				}
			}
		} else if (Lottery.isK3(lotteryId)) { //快三号码处理逻辑
			// K3 play types 1 to 8 each reach a helper; any other play type leaves both lists
			// empty.
			if ("1".equals(playType)) { //和值
				fillRedBySumValue(ball, bets);
			} else if ("2".equals(playType)) {
				fillTripleSameRow(ball, bets);
			} else if ("3".equals(playType)) {
				fillRedByTripleDigits(ball, bets);
			} else if ("4".equals(playType) || "8".equals(playType)) {
				fillRedByContains(ball, bets);
			} else if ("5".equals(playType)) {
				fillTripleSequenceRow(ball, bets);
			} else if ("6".equals(playType) || "7".equals(playType)) {
				fillRedByCountMatch(ball, bets, playType);
			}
		} else if ("30002".equals(lotteryId)) {
			// Lottery 30002: play types 12, 7/8, 9, 11 and 10 have dedicated label helpers, and
			// every other play type is matched by card face.
			if ("12".equals(playType)) {
				fillRedByComboLabel(ball, bets);
			} else if ("8".equals(playType) || "7".equals(playType)) {
					fillRedByCardCounts(ball, bets, playType);
			} else if ("9".equals(playType)) {
				fillRedByCardRank(ball, bets);
			}  else if ("11".equals(playType)) {
				fillRedBySuitRank(ball, bets);
			}  else if ("10".equals(playType)) {
				fillRedByStraightRank(ball, bets);
			} else {
				fillRedByFaceRank(ball, bets);
			}
		} else if ("30003".equals(lotteryId)) { //幸运赛车号码处理
			// Maps the play type to an internal case number for the switch below; an unknown play
			// type keeps -1 and matches no case, so nothing is added. Cases 0, 1 and 6 share the
			// plain membership helper.
			int type = -1;
			switch (playType) {
			case "1":
				type = 2;
				break;
			case "2":
				type = 3;
				break;
			case "3":
				type = 4;
				break;
			case "4":
				type = 0;
				break;
			case "5":
				type = 8;
				break;
			case "6":
				type = 9;
				break;
			case "7":
				type = 10;
				break;
			case "8":
				type = 5;
				break;
			case "9":
				type = 6;
				break;
			case "10":
				type = 1;
				break;
			case "11":
				type = 7;
				break;
			default:
				break;
			}
			switch (type) {
			case 2:
				fillRedByFirstValue(ball, bets);
				break;
			case 3:
			case 4:
				fillRedByPositionIndex(ball, bets);
				break;
			case 8:
				fillRedByFirstParityLabel(ball, bets);
				break;
			case 10:
			case 9:
				fillRedByPositionCode(ball, bets);
				break;
			case 0:
			case 1:
				fillRedByAllFirstList(ball, bets);
				break;
			case 7:
				fillRedBySizeParityLabel(ball, bets);
				break;
			case 5:
				fillRedByFirstTwo(ball, bets);
				break;
			case 6:
				fillRedByAllFirstList(ball, bets);
				break;
			}
		} else if ("60001".equals(lotteryId)) {
			// Same two-step mapping for 60001, keyed by play-type name; a name not listed keeps -1
			// and leaves the lists empty.
			int type = -1;
			switch (playType) {
			case "EXZXHZ":
				type = 6;
				break;
			case "EXHZ":
				type = 7;
				break;
			case "EX":
				type = 1;
				break;
			case "SX":
				type = 2;
				break;
			case "WXTX":
				type = 3;
				break;
			case "WX":
				type = 4;
				break;
			case "EXZX":
				type = 5;
				break;
			case "SXZS":
				type = 8;
				break;
			case "SXZL":
				type = 9;
				break;
			case "DXDS":
				type = 10;
				break;
			case "YX":
				type = 0;
				break;
			default:
				break;
			}
			switch (type) {
			case 1:
				fillRedByLastTwoValues(ball, bets);
				break;
			case 2:
				fillRedByLastThreeValues(ball, bets);
				break;
			case 3:
			case 4:
				fillRedByPositionInA(ball, bets);
				break;
			case 5:
				fillRedByLastTwoSet(ball, bets);
				break;
			case 6:
			case 7:
				fillRedBySumOfLastTwo(ball, bets);
				break;
			case 8:
			case 9:
				fillRedByLastThreeSet(ball, bets);
				break;
			case 10:
				fillRedByBallLabels(ball, bets);
				break;
			case 0:
				fillRedByLastValue(ball, bets);
				break;
			}
		} else {
			for (int i = 0; i < bets.size(); i++) {
				if (redNumbers.contains(bets.get(i))) {
					ball.redlist.add(bets.get(i) + "red");
				} else {
					ball.redlist.add(bets.get(i));
				}
			}
		}

		return ball;
	}

	/**
	 * Highlights codes equal to the last reference number. With no reference numbers the target
	 * stays "-1", so no code matches.
	 */
	private static void fillRedByLastValue(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		String subString = "-1";
		if (redNumbers != null && redNumbers.size() > 0) {
			subString = redNumbers.get(redNumbers.size() - 1);
		}

		for (String item : bets) {
			if (item.equals(subString)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * 后二 按位置
	 * @param ball
	 * @param bets
	 */
	private static void fillRedByLastTwoValues(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		// Compares each code with the second-to-last or the last reference number according to how
		// many separators came before it; needs at least two reference numbers when any exist.
		// Example: redNumbers [1, 2, 3, 4, 5] gives [4, 5]; bets [4, |, 6] marks 4, while the
		// separator and 6 stay unmarked because neither equals 5.
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(redNumbers.size() - 2));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 1));
		}
		int position = 0;
		for (int i = 0; i < bets.size(); i++) {
			if (bets.get(i).trim().equals("|")) {
				position++;
			}
			if (tempSubmit.size() > position && bets.get(i).trim().equals(tempSubmit.get(position))) {
				ball.redlist.add(bets.get(i) + "red");
			} else {
				ball.redlist.add(bets.get(i));
			}
		}
	}

	/**
	 * 后三 按位置
	 * @param bean
	 * @param list
	 */
	private static void fillRedByLastThreeValues(KingUserBetRecordDetailsRedAndBlueListData bean, List<String> list) {
		// Positional match against the last three reference numbers, with separators advancing the
		// position as in fillRedByLastTwoValues; needs at least three reference numbers when any
		// exist.
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(redNumbers.size() - 3));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 2));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 1));
		}
		int position = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).trim().equals("|")) {
				position++;
			}
			if (tempSubmit.size() > position && list.get(i).trim().equals(tempSubmit.get(position))) {
				bean.redlist.add(list.get(i) + "red");
			} else {
				bean.redlist.add(list.get(i));
			}
		}
	}

	/**
	 * Positional match against every reference number: the k-th section between separators is
	 * compared with redNumbers entry k, and sections past the end of redNumbers stay unmarked.
	 */
	private static void fillRedByPositionInA(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		int position = 0;
		for (int i = 0; i < bets.size(); i++) {
			if (bets.get(i).trim().equals("|")) {
				position++;
			}
			if (redNumbers.size() > position && bets.get(i).trim().equals(redNumbers.get(position))) {
				ball.redlist.add(bets.get(i) + "red");
			} else {
				ball.redlist.add(bets.get(i));
			}
		}
	}

	/**
	 * Highlights any code equal to either of the last two reference numbers, whatever its section,
	 * so with [.., 4, 5] both 4 and 5 are marked anywhere.
	 */
	private static void fillRedByLastTwoSet(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(redNumbers.size() - 2));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 1));
		}
		for (String item : bets) {
			if (tempSubmit.contains(item)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * The last two reference numbers are added as ints before the empty string is appended, since
	 * + binds left to right; [.., 4, 5] gives the target "9", not "45". With no reference numbers
	 * the target "-1" matches nothing.
	 */
	private static void fillRedBySumOfLastTwo(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		String subString = "-1";
		if (redNumbers != null && redNumbers.size() > 0) {
			int submit1 = Integer.valueOf(redNumbers.get(redNumbers.size() - 2));
			int submit2 = Integer.valueOf(redNumbers.get(redNumbers.size() - 1));
			subString = submit1 + submit2 + "";
		}
		for (String item : bets) {
			if (item.equals(subString)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * Highlights any code equal to one of the last three reference numbers, regardless of
	 * position.
	 */
	private static void fillRedByLastThreeSet(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(redNumbers.size() - 3));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 2));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 1));
		}
		for (String item : bets) {
			if (tempSubmit.contains(item)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * For each section, the matching reference number (second-to-last for section 0, last for
	 * section 1) is turned into its size and parity codes, and a bet code found there is marked;
	 * every code is shown as its label. Example: last two [7, 2]: 7 gives [3, 1], so in section 0
	 * code 1 shows as 大 marked. Because tempSubmit.get(position) is read before the size test,
	 * bets may hold at most one separator when reference numbers exist.
	 */
	private static void fillRedByBallLabels(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(redNumbers.size() - 2));
			tempSubmit.add(redNumbers.get(redNumbers.size() - 1));
		}
		int position = 0;
		for (int i = 0; i < bets.size(); i++) {
			if (bets.get(i).trim().equals("|")) {
				position++;
			}
			ArrayList<String> sizeParityCodes = new ArrayList<String>();
			if (tempSubmit != null && tempSubmit.size() > 0) {
				// 获取号码对应的 大小/单双
				sizeParityCodes = getSizeParityCodes(tempSubmit.get(position));
				if (tempSubmit.size() > position && sizeParityCodes.contains(bets.get(i))) {
					ball.redlist.add(getSizeParityLabel(bets.get(i)) + "red");
				} else {
					ball.redlist.add(getSizeParityLabel(bets.get(i)));
				}
			} else {
				ball.redlist.add(getSizeParityLabel(bets.get(i)));
			}
		}
	}

	/**
	 * 大小单双
	 * @param code
	 * @return
	 */
	public static String getSizeParityLabel(String code) {
		// Maps codes 1 to 4 to 大, 小, 单 and 双; any other input, including the "|" separator, comes
		// back as "|", so separators pass through fillRedByBallLabels unchanged.
		String result = "|";
		if ("1".equals(code)) {
			result = "大";
		} else if ("2".equals(code)) {
			result = "小";
		} else if ("3".equals(code)) {
			result = "单";
		} else if ("4".equals(code)) {
			result = "双";
		}

		return result;
	}

	/**
	 * 大小单双
	 *
	 * @param code
	 * @return
	 */
	public static ArrayList<String> getSizeParityCodes(String code) {
		// Returns two codes for a number: 4 for even or 3 for odd, then 1 for values of 5 or more
		// or 2 below 5. Example: 6 gives [4, 1] and 3 gives [3, 2]. A blank input gives an empty
		// list and a non-numeric one throws NumberFormatException.
		ArrayList<String> result = new ArrayList<String>();
		if (!CommonUtils.isBlank(code)) {
			int value = Integer.valueOf(code);
			if (value % 2 == 0) {
				result.add("4");
				if (value >= 5) {
					result.add("1");
				} else {
					result.add("2");
				}
			} else {
				result.add("3");
				if (value >= 5) {
					result.add("1");
				} else {
					result.add("2");
				}
			}
		}
		return result;
	}

	/**
	 * Highlights any code that equals some reference number, in any position.
	 */
	private static void fillRedByAllFirstList(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				tempSubmit.add(redNumbers.get(i));
			}
		}
		for (String item : bets) {
			if (tempSubmit.contains(item)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * Takes the first reference number, converts it with getParityCode and marks the bet code
	 * equal to that result; every code is displayed through getSizeParityName. With no reference
	 * numbers the "-1" input maps to "-", so nothing matches. Example: a first number of 8 is even
	 * and not below 7, giving 4, so code 4 shows as 大偶 marked.
	 */
	private static void fillRedBySizeParityLabel(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		String subString = "-1";
		if (redNumbers != null && redNumbers.size() > 0) {
			subString = redNumbers.get(0);
		}
		int position = Integer.valueOf(subString);
		subString = getParityCode(position);
		for (String item : bets) {
			if (subString.equals(item)) {
				ball.redlist.add(getSizeParityName(item) + "red");
			} else {
				ball.redlist.add(getSizeParityName(item));
			}
		}
	}

	/**
	 * 大小奇偶
	 * @param code
	 * @return
	 */
	public static String getSizeParityName(String code) {
		// Codes 1 to 4 name small-odd, small-even, big-odd and big-even; anything else shows "-".
		String result = "-";
		if ("1".equals(code)) {
			result = "小奇";
		} else if ("2".equals(code)) {
			result = "小偶";
		} else if ("3".equals(code)) {
			result = "大奇";
		} else if ("4".equals(code)) {
			result = "大偶";
		}
		return result;
	}

	/**
	 * 根据号码获取大小奇偶的编码
	 * @param position
	 * @return
	 */
	private static String getParityCode(int position) {
		// -1 stands for no reference number and yields "-". Even values below 7 give 2 and odd
		// values below 6 give 1, so 1 to 6 count as small and 7 and above as big; larger evens
		// give 4 and larger odds give 3.
		String sizeParityLable = "-";
		if (position != -1) {
			if (position % 2 == 0) {
				if (position < 7) {
					sizeParityLable = "2";
				} else {
					sizeParityLable = "4";
				}
			} else {
				if (position < 6) {
					sizeParityLable = "1";
				} else {
					sizeParityLable = "3";
				}
			}
		}
		return sizeParityLable;
	}

	/**
	 * Highlights codes equal to either of the first two reference numbers; needs at least two
	 * reference numbers when any exist.
	 */
	private static void fillRedByFirstTwo(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> tempSubmit = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			tempSubmit.add(redNumbers.get(0));
			tempSubmit.add(redNumbers.get(1));
		}
		for (String item : bets) {
			if (tempSubmit.contains(item)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}


	/**
	 * Highlights codes equal to the first reference number.
	 */
	private static void fillRedByFirstValue(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		String subString = "";
		if (redNumbers != null && redNumbers.size() > 0) {
			subString = redNumbers.get(0);
		}

		for (String item : bets) {
			if (subString.equals(item)) {
				ball.redlist.add(item + "red");
			} else {
				ball.redlist.add(item);
			}
		}
	}

	/**
	 * 按第一个号码的颜色编码选中
	 *
	 * @param bean
	 * @param list
	 */
	private static void fillRedByFirstParityLabel(KingUserBetRecordDetailsRedAndBlueListData bean, List<String> list) {
		// Converts the first reference number to its pair code with getPositionCode and marks the
		// bet code equal to it, showing every code as a colour name. Example: a first number of 9
		// gives 5, so code 5 is marked. With no reference numbers the input -1 maps to "-" and
		// nothing matches.
		String subString = "-1";
		if (redNumbers != null && redNumbers.size() > 0) {
			subString = redNumbers.get(0);
		}
		subString = getPositionCode(subString);
		for (String item : list) {
			if (subString.equals(item)) {
				bean.redlist.add(getColorName(item) + "red");
			} else {
				bean.redlist.add(getColorName(item));
			}
		}
	}

	/**
	 * Per section between separators, converts redNumbers entry k with getPositionCode and marks
	 * the code equal to it; codes past the end of redNumbers are shown unmarked. Every code is
	 * displayed as its colour name, separators as "|".
	 */
	private static void fillRedByPositionCode(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		int position = 0;
		for (int i = 0; i < bets.size(); i++) {
			if (bets.get(i).trim().equals("|")) {
				position++;
			}
			if (redNumbers.size() > position) {
				if (bets.get(i).trim().equals(getPositionCode(redNumbers.get(position)))) {
					ball.redlist.add(getColorName(bets.get(i)) + "red");
				} else {
					ball.redlist.add(getColorName(bets.get(i)));
				}
			} else {
				ball.redlist.add(getColorName(bets.get(i)));
			}

		}
	}

	/**
	 * Returns "|" for a separator, a colour name for 1 to 6 and "-" for any other number. Only the
	 * separator test trims, so a number with surrounding spaces reaches Integer.valueOf untrimmed
	 * and throws NumberFormatException.
	 */
	public static String getColorName(String code) {
		String colorName ;
		if("|".equals(code.trim())){
			return "|";
		}else{
			colorName = "-";
			int colorNum=Integer.valueOf(code);
			switch (colorNum) {
			case -1:
				colorName = "-";
				break;
			case 1:
				colorName = "红色";
				break;
			case 2:
				colorName = "蓝色";
				break;
			case 3:
				colorName = "绿色";
				break;
			case 4:
				colorName = "黄色";
				break;
			case 5:
				colorName = "银色";
				break;
			case 6:
				colorName = "紫色";
				break;
			default:
				break;
			}
		}

		return colorName;
	}

	/**
	 * Maps numbers in consecutive pairs to a code: 1 and 2 give 1, 3 and 4 give 2, up to 11 and 12
	 * giving 6; -1 and other values give "-", and "|" passes through.
	 */
	private static String getPositionCode(String number) {
		String defaultPositionCode;
		if("|".equals(number.trim())){
			return "|";
		}else{
			defaultPositionCode = "-";
			int position=Integer.valueOf(number);
			switch (position) {
			case -1:
				defaultPositionCode = "-";
				break;
			case 1:
			case 2:
				defaultPositionCode = "1";
				break;
			case 3:
			case 4:
				defaultPositionCode = "2";
				break;
			case 5:
			case 6:
				defaultPositionCode = "3";
				break;
			case 7:
			case 8:
				defaultPositionCode = "4";
				break;
			case 9:
			case 10:
				defaultPositionCode = "5";
				break;
			case 11:
			case 12:
				defaultPositionCode = "6";
				break;
			default:
				break;
			}
		}

		return defaultPositionCode;
	}

	/**
	 * Same positional rule as fillRedByPositionInA: section k between separators is compared with
	 * redNumbers entry k.
	 */
	private static void fillRedByPositionIndex(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		int position = 0;
		for (int i = 0; i < bets.size(); i++) {
			if (bets.get(i).trim().equals("|")) {
				position++;
			}
			if (redNumbers.size() > position && bets.get(i).trim().equals(redNumbers.get(position))) {
				ball.redlist.add(bets.get(i) + "red");
			} else {
				ball.redlist.add(bets.get(i));
			}
		}
	}

	/**
	 * getComboCodes yields the combination codes the reference numbers satisfy, and each bet code
	 * is shown as its getComboName label, marked when it is in that list; separators pass through
	 * unchanged because getComboName would fail to parse them.
	 */
	private static void fillRedByComboLabel(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> codeList = getComboCodes();
		for (String item : bets) {
			if (item.length() >= 2) {
				if (codeList.contains(item)) {
					ball.redlist.add(getComboName(item) + "red");
				} else {
					ball.redlist.add("" + getComboName(item) + "");
				}
			} else {
				if (!item.equals("|")) {
					if (codeList.contains(item)) {
						ball.redlist.add(getComboName(item) + "red");
					} else {
						ball.redlist.add("" + getComboName(item) + "");
					}
				} else {
					ball.redlist.add(item);
				}

			}
		}

	}

	/**
	 * Splits each reference entry into its first character and the rest, and counts how many of
	 * the rests equal the bet code. Two or more marks the code; play 8 shows the face twice and
	 * other plays three times, except that with three matches play 8 also shows three. Example:
	 * references [107, 207, 312] give rests [07, 07, 12], so bet 07 counts 2 and play 8 shows 77
	 * marked.
	 */
	private static void fillRedByCardCounts(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets, String playType) {
		ArrayList<String> codeList = new ArrayList<String>();
		ArrayList<String> codeList2 = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			String subString;
			for (int i = 0; i < redNumbers.size(); i++) {
				subString = redNumbers.get(i).substring(0, 1);
				String subString2 = redNumbers.get(i).substring(1);
				codeList.add(subString);
				codeList2.add(subString2);

			}
		}
		for (String item : bets) {
			if (item.length() >= 2) {
				int number = 0;
				for (String str : codeList2) {
					number += (item.equals(str)) ? 1 : 0;
				}
				if (number >= 2) {
					if ("8".equals(playType) && number == 2) {
						ball.redlist.add(getCardFace(item) + getCardFace(item) + "red");
					} else {
						ball.redlist.add(getCardFace(item) + getCardFace(item) + getCardFace(item) + "red");
					}
				} else {
					if ("8".equals(playType)) {
						ball.redlist.add(getCardFace(item) + getCardFace(item));
					} else {
						ball.redlist.add(getCardFace(item) + getCardFace(item) + getCardFace(item));
					}
				}
			} else {
				if(!item.equals("|")){
					int number = 0;
					for (String str : codeList2) {
						number += (item.equals(str)) ? 1 : 0;
					}
					if (number >= 2) {
						if ("8".equals(playType)) {
							ball.redlist.add(getCardFace(item) + getCardFace(item) + "red");
						} else {
							ball.redlist.add(getCardFace(item) + getCardFace(item) + getCardFace(item) + "red");
						}
					} else {
						if ("8".equals(playType)) {
							ball.redlist.add(getCardFace(item) + getCardFace(item));
						} else {
							ball.redlist.add(getCardFace(item) + getCardFace(item) + getCardFace(item));
						}
					}
				}else{
					ball.redlist.add(item);
				}
			}
		}
	}

	/**
	 * Reads the first character of each reference entry, prefixes 0 and counts matches with the
	 * bet code; the code is marked only when all three entries share it, and it is shown as a suit
	 * name. Example: references [107, 111, 103] all start with 1, so bet 01 counts 3 and shows as
	 * 黑桃 marked.
	 */
	private static void fillRedByCardRank(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> codeList = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			String subString;
			for (int i = 0; i < redNumbers.size(); i++) {
				subString = redNumbers.get(i).substring(0, 1);
				codeList.add(subString);
			}
		}

		for (String item : bets) {
			if (item.length() >= 2) {
				int number = 0;
				for (String str : codeList) {
					str = "0" + str;
					number += (item.equals(str)) ? 1 : 0;

				}
				if (number >= 3) {
					ball.redlist.add(getSuitName(item) + "red");
				} else {
					ball.redlist.add("" + getSuitName(item));
				}
			} else {
				if(!item.equals("|")){
					int number = 0;
					for (String str : codeList) {
						str = "0" + str;
						number += (item.equals(str)) ? 1 : 0;

					}
					if (number == 3) {
						ball.redlist.add(getSuitName(item) + "red");
					} else {
						ball.redlist.add(getSuitName(item));
					}
				}else{
					ball.redlist.add(item);
				}

			}

		}

	}

	/**
	 * Takes the part after the first character of each reference entry and asks getStraightCode
	 * for the run they form; the bet code equal to that result is marked and every code is shown
	 * as its sequence label. Example: rests [03, 04, 05] give 03, so bet 03 shows as 345 marked;
	 * [01, 12, 13] give 12, shown as QKA.
	 */
	private static void fillRedBySuitRank(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> codeList = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				String subString = redNumbers.get(i).substring(1);
				codeList.add(subString);
			}
		}

		String subString = getStraightCode(codeList);
		for (String item : bets) {
			if (item.length() >= 2) {
				if (item.equals(subString)) {
					ball.redlist.add(getSequenceLabel(item) + "red");
				} else {
					ball.redlist.add("" + getSequenceLabel(item));
				}
			} else {
				if(!item.equals("|")){
					if (item.equals(subString)) {
						ball.redlist.add(getSequenceLabel(item) + "red");
					} else {
						ball.redlist.add("" + getSequenceLabel(item));
					}
				}else{
					ball.redlist.add(item);
				}

			}

		}

	}

	/**
	 * A code is marked only when it equals both 0 plus a suit shared by all three reference
	 * entries and the run start from getStraightCode. Example: references [202, 203, 204] give
	 * suits [2, 2, 2] and run start 02, so bet 02 passes both tests and shows as 红桃顺子 marked.
	 */
	private static void fillRedByStraightRank(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> codeList = new ArrayList<String>();
		ArrayList<String> codeList2 = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			String subString;
			for (int i = 0; i < redNumbers.size(); i++) {
				subString = redNumbers.get(i).substring(0, 1);
				String subString2 = redNumbers.get(i).substring(1);
				codeList.add(subString);
				codeList2.add(subString2);

			}
		}

		String subString = getStraightCode(codeList2);

		for (String item : bets) {
			if (item.length() >= 2) {
				if (hasTripleOfValue(item, codeList) && item.equals(subString)) {
					ball.redlist.add(getStraightFlushName(item) + "red");
				} else {
					ball.redlist.add("" + getStraightFlushName(item));
				}
			} else {
				if(!item.equals("|")){
					if (hasTripleOfValue(item, codeList) && item.equals(subString)) {
						ball.redlist.add(getStraightFlushName(item) + "red");
					} else {
						ball.redlist.add("" + getStraightFlushName(item));
					}
				}else{
					ball.redlist.add(item);
				}


			}

		}

	}

	/**
	 * Highlights a bet code equal to the part after the first character of any reference entry and
	 * shows it as a card face; reference 113 gives 13, so bet 13 shows as K marked.
	 */
	private static void fillRedByFaceRank(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		ArrayList<String> codeList = new ArrayList<String>();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				String subString = redNumbers.get(i).substring(1);
				codeList.add(subString);
			}
		}
		for (String item : bets) {
			if (codeList.contains(item)) {
				ball.redlist.add(getCardFace(item) + "red");
			} else {
				ball.redlist.add(getCardFace(item));
			}

		}
	}

	/**
	 * True when at least three entries, each prefixed with 0, equal curString; for a three-entry
	 * list that means all of them.
	 */
	private static boolean hasTripleOfValue(String curString, ArrayList<String> codeList) {
		boolean hasTriple = false;
		int number = 0;
		for (String str : codeList) {
			str = "0" + str;
			number += (curString.equals(str)) ? 1 : 0;

		}
		hasTriple = (number >= 3) ? true : false;

		return hasTriple;
	}

	/**
	 * 顺子包选
	 *
	 * @param codeList
	 * @return
	 */
	private static String getStraightCode(ArrayList<String> codeList) {
		// Sorts codeList in place with NumericStringComparator and reads its first three entries,
		// so fewer than three entries throw. Returns "no" when all three are equal or no run is
		// found, "12" for 1, 12, 13, and the first entry as given, leading zero kept, when each
		// step is exactly 1, so 05, 06, 07 returns 05.
		String value = "no";
		if (codeList != null && codeList.size() != 0) {
			Collections.sort(codeList, new NumericStringComparator());
			int code1 = Integer.valueOf(codeList.get(0));
			int code2 = Integer.valueOf(codeList.get(1));
			int code3 = Integer.valueOf(codeList.get(2));
			// 三个号码差值均为1即为顺子，1 12 13 也算
			int diff1 = code2 - code1;
			int diff2 = code3 - code2;
			int diffDiff = diff2 - diff1;
			if (diff1 == 0 && diff2 == 0) {
				return value;
			}
			if (code1 == 1 && code2 == 12 && code3 == 13) {
				return "12";
			}
			if (diff1 == 1 && diffDiff == 0) {
				return codeList.get(0);
			}

		}
		return value;
	}

	/**
	 * Codes line up with getComboName. "11" is added when any two faces repeat, "10" when
	 * two neighbour pairs repeat, "07" when all first characters repeat, "09" when isConsecutive
	 * holds, and "08" when both of the last two hold. isConsecutive sorts codeList2 only after the
	 * repeat checks have read it in draw order.
	 */
	private static ArrayList<String> getComboCodes() {
		ArrayList<String> codeList = new ArrayList<String>();
		ArrayList<String> codeList1 = new ArrayList<String>();
		ArrayList<String> codeList2 = new ArrayList<String>();
		// Each reference entry is split into its first character (codeList1) and the rest
		// (codeList2). Example: [105, 205, 309] gives codeList1 [1, 2, 3] and codeList2 [05, 05,
		// 09]: the repeated 05 adds 11, a single neighbour repeat is not enough for 10, the first
		// characters differ, and 05, 05, 09 is no run, so the result is [11].
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				String subString = redNumbers.get(i).substring(0, 1);
				String subString2 = redNumbers.get(i).substring(1);
				codeList1.add(subString);
				codeList2.add(subString2);

			}
		}
		// 对子
		if (hasAnyRepeat(codeList2)) {
			codeList.add("11");
		}
		// 豹子
		if (hasDoublePair(codeList2)) {
			codeList.add("10");
		}
		// 同花
		if (hasPairRepeat(codeList1)) {
			codeList.add("07");
		}
		// 顺子
		if (isConsecutive(codeList2)) {
			codeList.add("09");
		}
		// 同花顺
		if (hasPairRepeat(codeList1) && isConsecutive(codeList2)) {
			codeList.add("08");
		}
		return codeList;

	}

	/**
	 * Boolean form of getStraightCode with the same in-place sort and the same three tests: true
	 * for a step-of-one run or for 1, 12, 13. Needs at least three entries.
	 */
	private static boolean isConsecutive(ArrayList<String> codeList) {
		boolean consecutive = false;
		if (codeList != null && codeList.size() != 0) {
			Collections.sort(codeList, new NumericStringComparator());
			int code1 = Integer.valueOf(codeList.get(0));
			int code2 = Integer.valueOf(codeList.get(1));
			int code3 = Integer.valueOf(codeList.get(2));
			// 三个号码差值均为1即为顺子，1 12 13 也算
			int diff1 = code2 - code1;
			int diff2 = code3 - code2;
			int diffDiff = diff2 - diff1;
			if (diff1 == 0 && diff2 == 0) {
				return consecutive;
			}
			if (code1 == 1 && code2 == 12 && code3 == 13) {
				return true;
			}
			if (diff1 == 1 && diffDiff == 0) {
				return true;
			}

		}
		return consecutive;
	}

	/**
	 * Counts neighbours that are equal in list order, starting from an empty string; two such
	 * pairs mean three equal entries in a row. [1, 1, 1] gives 2 and true, [1, 2, 1] gives 0 and
	 * false.
	 */
	private static boolean hasPairRepeat(ArrayList<String> codeList) {
		String curString = "";
		int number = 0;
		for (String str : codeList) {
			number += (curString.equals(str)) ? 1 : 0;
			curString = str;
		}
		return number >= 2 ? true : false;
	}

	/**
	 * 豹子
	 *
	 * @return
	 */
	private static boolean hasDoublePair(ArrayList<String> codeList) {
		// Same neighbour count as hasPairRepeat, applied by getComboCodes to the parts after the
		// first character.
		String curString = "";
		int number = 0;
		for (String str : codeList) {
			number += (curString.equals(str)) ? 1 : 0;
			curString = str;
		}
		return number >= 2 ? true : false;
	}

	/**
	 * 对子包选
	 *
	 * @param codeList
	 * @return
	 */
	private static boolean hasAnyRepeat(ArrayList<String> codeList) {
		// Counts entries that occur more than once anywhere in the list, so "5,5,7" and "5,7,5"
		// both count as a repeat.
		int number = 0;
		for (String str : codeList) {
			number += (codeList.indexOf(str) != codeList.lastIndexOf(str)) ? 1 : 0;
		}
		return number >= 1 ? true : false;
	}

	/**
	 * Returns "|" for a separator and otherwise the number without leading zeros, with 1, 11, 12
	 * and 13 shown as A, J, Q and K; 07 becomes 7. A non-numeric code throws
	 * NumberFormatException.
	 */
	public static String getCardFace(String str) {
		String result = str;
		if (str.equals("|")) {
			result = "|";
		} else {
			int myInt = Integer.valueOf(str);
			result = myInt + "";
			if (myInt == 1) {
				result = "A";
			} else if (myInt == 11) {
				result = "J";
			} else if (myInt == 12) {
				result = "Q";
			} else if (myInt == 13) {
				result = "K";
			}
		}

		return result;
	}

	/**
	 * Parses the code as an int, so 02 and 2 both give 红桃顺子; values other than 1 to 4 give an
	 * empty string.
	 */
	public static String getStraightFlushName(String str) {
		String result = "";
		int myInt = Integer.valueOf(str);
		if (myInt == 1) {
			result = "黑桃顺子";
		} else if (myInt == 2) {
			result = "红桃顺子";
		} else if (myInt == 3) {
			result = "梅花顺子";
		} else if (myInt == 4) {
			result = "方块顺子";
		}
		return result;
	}

	/**
	 * Suit name for 1 to 4 after integer parsing; other values give an empty string.
	 */
	public static String getSuitName(String str) {
		String result = "";
		int myInt = Integer.valueOf(str);
		if (myInt == 1) {
			result = "黑桃";
		} else if (myInt == 2) {
			result = "红桃";
		} else if (myInt == 3) {
			result = "梅花";
		} else if (myInt == 4) {
			result = "方块";
		}
		return result;
	}

	/**
	 * Combination label for codes 7 to 11 after integer parsing, so 07 and 7 agree; getComboCodes
	 * emits the two-digit forms.
	 */
	public static String getComboName(String str) {
		String result = "";
		int myInt = Integer.valueOf(str);
		if (myInt == 11) {
			result = "对子包选";
		} else if (myInt == 10) {
			result = "豹子包选";
		} else if (myInt == 7) {
			result = "同花包选";
		} else if (myInt == 9) {
			result = "顺子包选";
		} else if (myInt == 8) {
			result = "同花顺包选";
		}
		return result;
	}

	/**
	 * Labels the starting rank of a three-card run; only the two-digit codes 01 to 12 match, so 1
	 * gives an empty label.
	 */
	public static String getSequenceLabel(String code) {
		String label = "";
		switch (code) {
		case "01":
			label = "A23";
			break;
		case "02":
			label = "234";
			break;
		case "03":
			label = "345";
			break;
		case "04":
			label = "456";
			break;
		case "05":
			label = "567";
			break;
		case "06":
			label = "678";
			break;
		case "07":
			label = "789";
			break;
		case "08":
			label = "8910";
			break;
		case "09":
			label = "910J";
			break;
		case "10":
			label = "10JQ";
			break;
		case "11":
			label = "JQK";
			break;
		case "12":
			label = "QKA";
			break;
		default:
			break;
		}

		return label;
	}

	/**
	 * Same integer sum test as the 52/33 sum branch in parseBetData, with the sum logged;
	 * redNumbers [2, 3, 6] highlights code 11.
	 */
	private static void fillRedBySumValue(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		if (redNumbers.size() > 0) {
			int sum = 0;
			for (int i = 0; i < redNumbers.size(); i++) {
				sum = sum + Integer.parseInt(redNumbers.get(i));
			}
			DebugLog.logInfo("和值--------" + sum);
			for (String item : bets) {
				if (Integer.parseInt(item) == sum) {
					ball.redlist.add(item + "red");
				} else {
					ball.redlist.add(item);
				}
			}

		} else {
			for (String item : bets) {
				ball.redlist.add(item);
			}
		}
	}

	private static void fillTripleSameRow(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		// Joins the reference numbers in order and checks the result against the six triples;
		// every bet entry is shown as the fixed 三同号通选 label, marked when the joined numbers form a
		// triple such as 333.
		List<String> ss = Arrays.asList("111", "222", "333", "444", "555", "666");
		StringBuffer resultBf = new StringBuffer();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				resultBf.append(redNumbers.get(i));
			}
		}
		String result = resultBf.toString();
		for (int i = 0; i < bets.size(); i++) {
			if (ss.contains(result)) {
				ball.redlist.add("三同号通选" + "red");
			} else {
				ball.redlist.add("三同号通选");
			}
		}
	}

	private static void fillRedByTripleDigits(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		// Joins the reference numbers in order and marks the bet code equal to that string, so [1,
		// 2, 4] marks 124 but not 142.
		StringBuffer resultBf = new StringBuffer();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				resultBf.append(redNumbers.get(i));
			}
		}
		String result = resultBf.toString();
		for (int i = 0; i < bets.size(); i++) {
			if (result.equals(bets.get(i))) {
				ball.redlist.add(bets.get(i) + "red");
			} else {
				ball.redlist.add(bets.get(i));
			}
		}
	}

	private static void fillRedByContains(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		// Marks each code that equals some reference number.
		for (int i = 0; i < bets.size(); i++) {
			if (redNumbers.contains(bets.get(i))) {
				ball.redlist.add(bets.get(i) + "red");
			} else {
				ball.redlist.add(bets.get(i));
			}
		}
	}

	private static void fillTripleSequenceRow(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets) {
		// Joins the reference numbers in their given order, so [1, 2, 3] matches 123 but [3, 2, 1]
		// does not; every bet entry shows the 三连号通选 label, marked on a match.
		List<String> ss = Arrays.asList("123", "234", "345", "456");
		StringBuffer resultBf = new StringBuffer();
		if (redNumbers != null && redNumbers.size() > 0) {
			for (int i = 0; i < redNumbers.size(); i++) {
				resultBf.append(redNumbers.get(i));
			}
		}
		String result = resultBf.toString();
		for (int i = 0; i < bets.size(); i++) {
			if (ss.contains(result)) {
				ball.redlist.add("三连号通选" + "red");
			} else {
				ball.redlist.add("三连号通选");
			}
		}
	}

	/**
	 * Codes of two or more characters count how often their first character occurs among the
	 * reference numbers: play 7 marks exactly two, play 6 two or more, since && binds before ||.
	 * Single codes are marked when they occur exactly once. Example: references [2, 2, 5]: 22
	 * counts 2 and is marked in both plays, 5 counts 1 and is marked, 2 counts 2 and is not.
	 */
	private static void fillRedByCountMatch(KingUserBetRecordDetailsRedAndBlueListData ball, List<String> bets, String playType) {
		for (String item : bets) {
			if (item.length() >= 2) {
				String subString = item.substring(0, 1);
				int number = 0;
				for (String str : redNumbers) {
					number += (subString.equals(str)) ? 1 : 0;
				}
				if ("7".equals(playType) && number == 2 || "6".equals(playType) && number >= 2) {
					ball.redlist.add(item + "red");
				} else {
					ball.redlist.add("" + item + "");
				}
			} else {
				if(!item.equals("|")){
					int number = 0;
					for (String str : redNumbers) {
						number += (item.equals(str)) ? 1 : 0;
					}
					if (number == 1) {
						ball.redlist.add(item + "red");
					} else {
						ball.redlist.add(item);
					}
				}else{
					ball.redlist.add(item);
				}
			}

		}
	}

	/**
	 * 解析投注码
	 *
	 * @param token 投注码
	 * @return
	 */
	private static List<String> splitBetCodes(String token, String lotteryId, String playType) {
		// Turns spaces into commas, then per lottery turns '$', '@', ',' or '-' into '|' and cuts
		// the string into fixed-width codes with splitByWidth. Lotteries 51 and 23529 split at '-'
		// into red and blue parts with the red count appended last. Ids not listed give an empty
		// list. Example for 51: "01 02-03" becomes "01,02-03" and then [01, 02, 03, 2].
		List<String> betCodes = new ArrayList<String>();

		int loc = token.indexOf("-");
		token = token.replaceAll(" ", ",");
		if (lotteryId.equals("51")) {
			token = token.replaceAll("\\$", "\\|");
			betCodes = splitByWidth(token, 2, "-", playType);
		} else if (lotteryId.equals("23529")) {
			token = token.replaceAll("\\$", "\\|");
			betCodes = splitByWidth(token, 2, "-", playType);
		} else if (lotteryId.equals("23528")) {
			betCodes = splitByWidth(token, 2, null, playType);
		} else if (lotteryId.equals("30003")) { //幸运赛车投注码解析
			token = token.replaceAll("\\$", "\\|");
			token = token.replaceAll("\\@", "\\|");
			if (Lottery_Xysc.getIsOne(playType)) {
				betCodes = splitByWidth(token, 1, null, playType);
			} else {
				betCodes = splitByWidth(token, 2, null, playType);
			}
		}else if (lotteryId.equals("21406") || lotteryId.equals("31406") || lotteryId.equals("51406") || lotteryId.equals("41406")) {
			token = token.replaceAll("\\$", "\\|");
			betCodes = splitByWidth(token, 2, null, playType);
		} else if (lotteryId.equals("35") || lotteryId.equals("10022")) {
			token = token.replaceAll("\\,", "\\|");
			betCodes = splitByWidth(token, 1, null, playType);
		} else if (lotteryId.equals("33")) {
			token = token.replaceAll("\\,", "\\|");
			betCodes = splitByWidth(token, 1, null, playType);
		} else if (lotteryId.equals("52")) {
			token = token.replaceAll("\\,", "\\|");
			betCodes = splitByWidth(token, 1, null, playType);
		} else if (Lottery.isK3(lotteryId)) {
			token = token.replaceAll("\\,", "\\|");
			betCodes = splitByWidth(token, 1, null, playType);
		} else if (lotteryId.equals("60001")) {
			token = token.replaceAll("\\-", "\\|");
			betCodes=splitByWidth(token, 1, null, playType);
		}
		return betCodes;
	}

	/**
	 * 将投注号切分
	 *
	 * @param token 投注号
	 * @param width 每个号码的长度
	 * @param separator 红蓝球分隔符
	 * @param playType 玩法
	 * @return
	 */
	private static ArrayList<String> splitByWidth(String token, int width, String separator, String playType) {

		// With a separator, cuts at its first occurrence, splits both halves without one and
		// appends the red half's size; an absent separator yields an empty list. Without one,
		// keeps only digits, '+' and '|', which the regex class holds, so "01,02" becomes "0102";
		// each '|' is padded with width - 1 spaces so it fills one chunk. Chunks are width long,
		// the last possibly shorter. Example: width 2 and "01|02" gives [01, "| ", 02]; callers
		// trim before comparing with "|".
		int splitIndex = 0;
		ArrayList<String> list = new ArrayList<String>();

		StringBuffer subBuffer = new StringBuffer();

		if (separator != null) {
			splitIndex = token.indexOf(separator);
			if (splitIndex == -1) {
				return list;
			} else {
				list = new ArrayList<String>();
				ArrayList<String> red = splitByWidth(token.substring(0, splitIndex), width, null, playType);
				list.addAll(red);
				ArrayList<String> blue = splitByWidth(token.substring(splitIndex + 1), width, null, playType);
				list.addAll(blue);
				list.add("" + red.size());
				return list;
			}
		}
		// 只保留数字与分隔符
		Pattern pattern = Pattern.compile("[\\d+\\|]");
		Matcher matcher = pattern.matcher(token);
		while (matcher.find()) {
			if (matcher.group().equals("|")) { //竖线序列的逻辑
				subBuffer.append("|");
				for (int i = 0; i < (width - 1); i++) {
					subBuffer.append(" ");
				}
			} else {
				subBuffer.append(matcher.group());
			}
		}

		int length = subBuffer.toString().length();

		for (int i = 0; i < length; i += width) {

			list.add(safeSubstring(subBuffer.toString(), i, (i + width)));
		}
		return list;
	}

	// 红色球号列表
	private static ArrayList<String> redNumbers = new ArrayList<String>();
	// 蓝色球号列表
	private static ArrayList<String> blueNumbers = new ArrayList<String>();


	/**
	 * 作用 ：解析号码，红球存入redNumbers，蓝球存入blueNumbers
	 */
	private static List<String> parseBetToken(String token) {
		// Clears both static lists first, so each call replaces the previous numbers; a blank
		// token returns an empty list and leaves them empty, which the fill helpers read as no
		// reference numbers.
		redNumbers.clear();
		blueNumbers.clear();

		List<String> list = new ArrayList<String>();

		if (CommonUtils.isBlank(token)) {
			return list;
		}

		// Separators are tried in order '-', ':', '|', then plain commas. After '-' the halves
		// split on spaces, after ':' or '|' on commas, and only the first separator splits. With a
		// split, the returned list gets the red count appended: "01 02-03" gives redNumbers [01,
		// 02], blueNumbers [03] and the list [01, 02, 03, 2].
		if (token.contains("-")) {
			int loc = token.indexOf("-");
			if (loc != -1) {
				String oneToken = token.substring(0, loc);
				String twoToken = token.substring(loc + 1);
				String[] parts = oneToken.split(" ");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				parts = twoToken.split(" ");
				for (int i = 0; i < parts.length; i++) {
					blueNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				list.add(String.valueOf(redNumbers.size()));
			} else {
				String[] parts = token.split(" ");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
			}
		} else if (token.contains(":")) {
			int loc = token.indexOf(":");
			if (loc != -1) {
				String oneToken = token.substring(0, loc);
				String twoToken = token.substring(loc + 1);
				String[] parts = oneToken.split(",");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				parts = twoToken.split(",");
				for (int i = 0; i < parts.length; i++) {
					blueNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				list.add(String.valueOf(redNumbers.size()));
			} else {
				String[] parts = token.split(",");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
			}
		}else if (token.contains("|")) {
			int loc = token.indexOf("|");
			if (loc != -1) {
				String oneToken = token.substring(0, loc);
				String twoToken = token.substring(loc + 1);
				String[] parts = oneToken.split(",");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				parts = twoToken.split(",");
				for (int i = 0; i < parts.length; i++) {
					blueNumbers.add(parts[i]);
					list.add(parts[i]);
				}
				list.add(String.valueOf(redNumbers.size()));
			} else {
				String[] parts = token.split(",");
				for (int i = 0; i < parts.length; i++) {
					redNumbers.add(parts[i]);
					list.add(parts[i]);
				}
			}
		}else {
			String[] parts = token.split(",");
			for (int i = 0; i < parts.length; i++) {
				redNumbers.add(parts[i]);
				list.add(parts[i]);
			}
		}

		return list;
	}

	/**
	 * Splits on commas; String.split drops trailing empty parts, so "1,2," gives [1, 2].
	 */
	public static ArrayList<String> splitCommaList(String token) {
		ArrayList<String> list = new ArrayList<String>();
		String[] parts = token.split("\\,");
		for (int i = 0; i < parts.length; i++) {
			list.add(parts[i]);
		}
		return list;
	}

	/**
	 * Inserts a "|" marker between the comma lists on either side of the first pipe, so "1,2|3"
	 * gives [1, 2, |, 3]. Only the first two pipe-separated parts are read.
	 */
	public static ArrayList<String> splitPipeList(String token) {
		ArrayList<String> list = new ArrayList<String>();
		if (token.contains("|")) {
			String[] parts = token.split("\\|");
			list.addAll(Arrays.asList(parts[0].split("\\,")));
			list.add("|");
			list.addAll(Arrays.asList(parts[1].split("\\,")));
		} else {
			list.addAll(Arrays.asList(token.split("\\,")));
		}
		return list;
	}

	/**
	 * Clamps the range instead of throwing when it runs past the end: null gives "", a start
	 * beyond the length gives "", and an end beyond it returns the tail, so ("abc", 2, 4) gives
	 * "c". A negative start still throws.
	 */
	public static String safeSubstring(String token, int start, int end) {
		if (token == null) {
			return "";
		}
		if (start > token.length()) {
			return "";
		}
		if (end > token.length()) {
			return token.substring(start);
		}

		return token.substring(start, end);
	}
}
