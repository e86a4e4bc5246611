/*
 * Models a betting scheme. The outer object carries bonus, unit and money totals plus a list of
 * items, and each item has a multiplier, money, pass type and its list of matches. The match class
 * turns a raw match number, play type, chosen results and odds (sp) into one display string
 * through getMatchResult, which joins the formatted match number and the formatted selections with
 * a colon. Both item and match classes are non-static inner classes, so each instance is tied to
 * an enclosing KingUserSchemeDetailsOptimizMode and must be created through one.
 */
package com.melvarel.zycp.bean;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KingUserSchemeDetailsOptimizMode implements Serializable{

	public String bounsAmong;
	public String totalUnits;
	public String totalMoney;
	public ArrayList<KingUserSchemeDetailsOptimizItemMode> schemeList;
	
	public class KingUserSchemeDetailsOptimizItemMode implements Serializable{
		public String multi;
		public String lotMoney;
		public String ggType;
		public ArrayList<KingUserSchemeDetailsOptimizItemChildMode> matchList;
		public String bonusMoney;
	}
	
	public class KingUserSchemeDetailsOptimizItemChildMode implements Serializable{
		
		public String lotCc;	//场次
		public String hostName;
		public String playType;
		public String betResult;
		public String sp;
		
		/**
		 * Strings shorter than five characters are returned unchanged, and a blank lotCc returns
		 * null. A longer one must start with an eight-digit yyyyMMdd day, which is replaced by the
		 * weekday name taken from the second token of the "yyyy-MM-dd E" format in the default
		 * locale; the rest is kept. Example: an eight-digit day followed by "001" becomes that
		 * day's weekday name followed by "001".
		 */
		private String getChangCi(){
			/*
			 * 场次转换：以 yyyyMMdd 开头的场次格式化为 星期 + 场次编号
			 * */
			String retstr = null;
			if(!CommonUtils.isBlank(lotCc)){
				if(lotCc.length()<5){
					retstr = lotCc;
				}else{
					String strLeft = lotCc.substring(0, 8);	//年月日
					String strRight = lotCc.substring(8, lotCc.length());	//场次
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					Date dat = null;
					try {
						dat = sdf.parse(strLeft);
						sdf = new SimpleDateFormat("yyyy-MM-dd E");
						retstr = sdf.format(dat);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					retstr = retstr.split(" ")[1]+strRight;//天和场次
				}
			}
			return retstr;
		}
		
		public String getMatchResult(){
			String retStr = "";
			// A null match number is concatenated as the text "null" before the colon.
			retStr = getChangCi()+":"+getSaiGuo();
			return retStr;
		}
		
		
		/**
		 * Splits betResult and sp on "/" into parallel lists. Each known result code becomes a
		 * label followed by its odds in parentheses, and the parts are joined with "/". playType,
		 * betResult and sp must be non-null, and every sp entry other than "-" must parse as a
		 * number, or an unchecked exception escapes.
		 */
		private String getSaiGuo(){
			
			String retStr = "";
			String fmstr = "";
			String fS = "";
			String[] arrStr;
			String[] arrSPStr;
			if(playType.toLowerCase().equals("spf")){
				
				StringBuffer buffer = new StringBuffer();
				
				arrStr = betResult.split("\\/");	//结果字符串
				arrSPStr = sp.split("\\/");	//sp数组
				
				for(int i=0;i<arrStr.length;i++){
					String temStr = arrStr[i];
					fS = ("-");
					// Odds are shown only when sp has exactly as many entries as betResult;
					// otherwise every selection shows "-". Example: betResult "3/0" with sp "1.85"
					// gives 胜(-)/负(-), because the counts differ.
					if(arrSPStr!=null && arrSPStr.length==arrStr.length){
						if(arrSPStr[i].equals("-")){
							fS = ("-");
						}else{
							Double fD;
							fD = Double.parseDouble(arrSPStr[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					
					// Codes other than 3, 1 and 0 add nothing, so they drop out of the output.
					if(temStr.equals("3")){
						buffer.append("胜("+fS+")/");
					}else if(temStr.equals("1")){
						buffer.append("平("+fS+")/");
					}else if(temStr.equals("0")){
						buffer.append("负("+fS+")/");
					}
				}
				// Cuts off the trailing "/" of the last part, and returns "-" when no code matched
				// and the buffer is empty. Example: betResult "3/0" with sp "1.85/-" builds
				// 胜(x)/负(-)/ and trims it to 胜(x)/负(-), where x is DecimalUtil.format2 of 1.85.
				if(buffer!=null && buffer.length()!=0)
					fmstr = buffer.toString().substring(0, buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr  = fmstr;
				
			}
			else if (playType.toLowerCase().equals("rqspf")){	//让球
				// Follows the same steps as spf, with each label prefixed to mark the handicap
				// version of win, draw and loss.
				StringBuffer buffer = new StringBuffer();
				String str,fstr;
				String[] strArry;
				String[] strSParry;
				str = betResult;
				fstr = sp;
				strArry = str.split("\\/");	//结果字符串
				strSParry = fstr.split("\\/");	//sp数组
				for (int i = 0, n = strArry.length; i < n; i++) {
					String temStr = strArry[i];
					fS = ("-");
					if (strSParry != null && strSParry.length == strArry.length) {
						
						if (strSParry[i].equals("-")) {
							fS = ("-");
						} else {
							Double fD;
							fD = Double.parseDouble(strSParry[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					if (temStr.equals("3")) {
						buffer.append("让胜(" + fS + ")/");
					} else if (temStr.equals("1")) {
						buffer.append("让平(" + fS + ")/");
					} else if (temStr.equals("0")) {
						buffer.append("让负(" + fS + ")/");
					}
				}
				if (buffer != null && buffer.length() != 0)
					fmstr = buffer.toString().substring(0,
							buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr = fmstr;
				
			}
			else if (playType.toLowerCase().equals("bqc")){	//半全场
				StringBuffer buffer = new StringBuffer();
				String str,fstr;
				String[] strArry;
				String[] strSParry;
				str = betResult;
				fstr = sp;
				strArry = str.split("\\/");	//结果字符串
				strSParry = fstr.split("\\/");	//sp数组
				for (int i = 0, n = strArry.length; i < n; i++) {
					String temStr = strArry[i];
					fS = ("-");
					if (strSParry != null && strSParry.length == strArry.length) {
						if (strSParry[i].equals("-")) {
							fS = ("-");
						} else {
							Double fD;
							fD = Double.parseDouble(strSParry[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					// Each code is a half-time and full-time pair joined by "-", so "3-1" is
					// labelled win then draw. Pairs not listed add nothing.
					if (temStr.equals("3-3")) {
						buffer.append("胜胜(" + fS + ")/");
					} else if (temStr.equals("3-1")) {
						buffer.append("胜平(" + fS + ")/");
					} else if (temStr.equals("3-0")){
						buffer.append("胜负(" + fS + ")/");
					} else if (temStr.equals("1-3")){
						buffer.append("平胜(" + fS + ")/");
					} else if (temStr.equals("1-1")){
						buffer.append("平平(" + fS + ")/");
					} else if (temStr.equals("1-0")){
						buffer.append("平负(" + fS + ")/");
					} else if (temStr.equals("0-3")){
						buffer.append("负胜(" + fS + ")/");
					} else if (temStr.equals("0-1")){
						buffer.append("负平(" + fS + ")/");
					}else if(temStr.equals("0-0")){
						buffer.append("负负("+fS+")/");
					}
				}
				
				if (buffer != null && buffer.length() != 0)
					fmstr = buffer.toString().substring(0,
							buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr = fmstr;
				
			}
			else if (playType.toLowerCase().equals("cbf")) {	//比分
				StringBuffer buffer = new StringBuffer();
				String str,fstr;
				String[] strArry;
				String[] strSParry;
				str = betResult;
				fstr = sp;
				strArry = str.split("\\/");	//结果字符串
				strSParry = fstr.split("\\/");	//sp数组
				for (int i = 0, n = strArry.length; i < n; i++) {
					String temStr = strArry[i];
					fS = ("-");
					if (strSParry != null && strSParry.length == strArry.length) {
						if (strSParry[i].equals("-")) {
							fS = ("-");
						} else {
							Double fD;
							fD = Double.parseDouble(strSParry[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					// Uses contains rather than equals, so 9:0, 9:9 and 0:9 become the "other"
					// win, draw and loss scores. Any other score is printed as given, so this
					// branch drops no code.
					if (temStr.contains("9:0")){
						buffer.append("胜其它(" + fS + ")/");
					} else if (temStr.contains("9:9")){
						buffer.append("平其它(" + fS + ")/");
					} else if (temStr.contains("0:9")){
						buffer.append("负其它(" + fS + ")/");
					}else{
						buffer.append(temStr+"(" + fS + ")/");
					}
				}
				if (buffer != null && buffer.length() != 0)
					fmstr = buffer.toString().substring(0,
							buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr = fmstr;
				
			} 
			else if (playType.equalsIgnoreCase("sf")){
				StringBuffer buffer = new StringBuffer();
				String str,fstr;
				String[] strArry;
				String[] strSParry;
				str = betResult;
				fstr = sp;
				strArry = str.split("\\/");	//结果字符串
				strSParry = fstr.split("\\/");	//sp数组
				for (int i = 0, n = strArry.length; i < n; i++) {
					String temStr = strArry[i];
					fS = ("-");
					if (strSParry != null && strSParry.length == strArry.length) {
						if (strSParry[i].equals("-")) {
							fS = ("-");
						} else {
							Double fD;
							fD = Double.parseDouble(strSParry[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					// Only 0 and 3 are labelled, as home loss and home win; other codes add
					// nothing.
					if(temStr.equals("0")){
						buffer.append("主负("+fS+")/");
					}else if(temStr.equals("3")){
						buffer.append("主胜("+fS+")/");
					}
				}
				if (buffer != null && buffer.length() != 0)
					fmstr = buffer.toString().substring(0,
							buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr = fmstr;
			} 
			else if (playType.equalsIgnoreCase("CGJ") || playType.equalsIgnoreCase("CYJ")){
				String fstr = DecimalUtil.format2(Double.parseDouble(sp));
				retStr = betResult+"("+fstr+")";
			}
			else{	//其他玩法直接拼接结果和sp
				// Any other play type keeps each raw result code, so the output is plain
				// code(odds) pairs.
				StringBuffer buffer = new StringBuffer();
				arrStr = betResult.split("\\/");	//结果字符串
				arrSPStr = sp.split("\\/");	//sp数组
				
				for(int i=0;i<arrStr.length;i++){
					String temStr = arrStr[i];
					fS = ("-");
					if(arrSPStr!=null && arrSPStr.length==arrStr.length){
						if(arrSPStr[i].equals("-")){
							fS = ("-");
						}else{
							Double fD;
							fD = Double.parseDouble(arrSPStr[i]);
							fS = (DecimalUtil.format2(fD));
						}
					}
					
					buffer.append(temStr+"("+fS+")/");
				}
				
				if(buffer!=null && buffer.length()!=0)
					fmstr = buffer.toString().substring(0, buffer.toString().lastIndexOf("/"));
				else
					fmstr = ("-");
				
				retStr  = fmstr;
			}
			
			
			return retStr;
		}
	}
}
