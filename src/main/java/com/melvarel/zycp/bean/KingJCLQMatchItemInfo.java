/*
 * Holds one match's raw fields and turns them into four lists of bet options: win/lose, handicap
 * win/lose, total-points over/under, and margin band. setData must run first. It splits each
 * comma-separated odds string and pairs each entry, by index, with fixed labels and post codes.
 * Once a score exists, it also marks which options won. The other methods read the isCheck flags
 * on those shared items to count selections, build display text and serialize choices into several
 * post-string layouts. Some of these layouts include only play types whose single flag is "1".
 */
package com.melvarel.zycp.bean;

import android.text.Html;
import android.text.TextUtils;

import com.base.lib.common.text.TextChecker;
import com.stone.android.util.DateUtil;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Description :  竞彩篮球 比赛-子项 信息
 */
public class KingJCLQMatchItemInfo extends MatchItemInfo {
	/**
	 * Odds shown for an option whose odds string has no entry at its index. parseSpToArr also uses
	 * it for every slot when the raw odds string is empty.
	 */
	public static final String defaultSpStr = "-";
	public String mid;
	/**
	 * getGroupId returns the first 8 characters, which getDuiZhenTitle parses as yyyyMMdd, and
	 * getOrderNum returns the rest. The whole value prefixes the entries of the itemid-keyed post
	 * strings.
	 */
	public String itemid;
	public String mt;
	public String name;
	public String color = "#bc2238";
	public String gn;//客队
	public String hn;//主队
	public String sf;//胜负
	public String sfdg;//胜负的单关标识 1为单关
	public String rfsf;//让分胜负
	public String rfsfdg;//让分胜负的单关标识 1为单关
	public String dxf;//大小分
	public String dxfdg;//大小分的单关标识 1为单关
	public String sfc;//胜分差
	public String sfcdg;//胜分差的单关标识 1为单关
	public String et;
	/**
	 * Handicap as a decimal string. getBCSf adds it to the home score when settling RFSF,
	 * getRqColorStr shows it signed, and getRqIntValue reads it as an int.
	 */
	public String close;
	public String zclose;//总分
	public String mname;
	/**
	 * Written as guest:home. A blank score skips settlement, and "-:-" keeps options clickable and
	 * yields no winner.
	 */
	public String score;//比分
	public String hScore;
	public String bet0;
	public String bet3;
	/**
	 * The label and post arrays are parallel by index, and getItemList walks the post array, so
	 * each label array must be at least as long as its post array. For margin, indexes 0-5 pair
	 * with guest codes 11-16 and indexes 6-11 with home codes 01-06, which is why the labels
	 * repeat.
	 */
	private String[]  sfBetItemShowValueArr ={"主负","主胜"};//胜负："主负","主胜"
	private String[] rfsfBetItemShowValueArr={"主负","主胜"};//让分胜负："主负","主胜"
	private String[] dxfBetItemShowValueArr={"大于","小于"};//大小分："大于","小于"
	private String[] sfcBetItemShowValueArr={"1-5分","6-10分","11-15分","16-20分", "21-25分", "26+分", "1-5分","6-10分","11-15分","16-20分", "21-25分", "26+分"};//胜分差："1-5分","6-10分","11-15分","16-20分", "21-25分", "26+分" 客胜同上。
	private String[] sfBetItemPostValueArr      ={"0","3"};//胜负：sp选项上对应的 post值
	private String[] rfsfBetItemPostValueArr    ={"0","3"};//让分胜负：
	/**
	 * Index 0 (大于) posts 3, which matches getBCDxf returning 3 when the total exceeds zclose.
	 */
	private String[] dxfBetItemPostValueArr     ={"3","0"};//大小分
	private String[] sfcBetItemPostValueArr     ={"11", "12", "13", "14", "15", "16", "01","02", "03", "04", "05", "06"};//胜分差


	/**
	 * Null until setData runs. Each item's isCheck flag is the selection state that every counting
	 * and serializing method below reads.
	 */
	public ArrayList<JczqBetItemInfo> sfItems;
	public ArrayList<JczqBetItemInfo> rfsfItems;
	public ArrayList<JczqBetItemInfo> dxfItems;
	public ArrayList<JczqBetItemInfo> sfcItems;//胜分差

	public boolean isShowMatchBottomData;//是否显示比赛底部数据
	public boolean isDan;//是否胆码

	/**
	 * itemid must have at least 8 characters, or substring throws StringIndexOutOfBoundsException.
	 */
	public String getGroupId()
	{
		return itemid.substring(0, 8);
	}

	public String getOrderNum()
	{
		return itemid.substring(8, itemid.length());
	}

	/**
	 * Gives the prefix for a selected option's label. A post code starting with 1 (guest margin
	 * codes 11-16) gets 客胜, and every other non-blank code gets 主胜.
	 */
	public String  getSfcBetType(String betItemPost)
	{
		if(CommonUtils.isBlank(betItemPost))
			return "";
		else
		{
			if(betItemPost.startsWith("1"))
			{
				return  "客胜";
			}
			else
				return "主胜";
		}
	}


	/**
	 * Each single flag counts only the exact string "1"; null or any other value means not single.
	 */
	public boolean  isSfDg()
	{
		return "1".equals(sfdg);
	}

	public  boolean isRfsfDg()
	{
		return "1".equals(rfsfdg);
	}

	public boolean isSfcDg()
	{
		return "1".equals(sfcdg);
	}

	public  boolean isDxfDg()
	{
		return "1".equals(dxfdg);
	}




	/*
	胜负,让分胜负,大小分,胜分差
	 */
	public void  setData()
	{
		// Builds the lists that every selection and serializing method reads, so it must run
		// before them. An empty odds string becomes a row of "-" placeholders, so each list still
		// gets its full option count. Calling it again replaces the lists with new items.
		String[] sfSpArr  =parseSpToArr(sf, Lottery_Jclq.PlayType_SF);
		String[] rfsfSpArr=parseSpToArr(rfsf, Lottery_Jclq.PlayType_RFSF);
		String[]   dxfSpArr =parseSpToArr(dxf, Lottery_Jclq.PlayType_DXF);
		String[] sfcSpArr  =parseSpToArr(sfc, Lottery_Jclq.PlayType_SFC);

		if(sfSpArr!=null)
			sfItems=getItemList(Lottery_Jclq.PlayType_SF,sfBetItemShowValueArr,sfBetItemPostValueArr,sfSpArr,isSfDg());

		if(rfsfSpArr!=null)
			rfsfItems=getItemList(Lottery_Jclq.PlayType_RFSF,rfsfBetItemShowValueArr,rfsfBetItemPostValueArr,rfsfSpArr,isRfsfDg());

		if(dxfSpArr!=null)
			dxfItems=getItemList(Lottery_Jclq.PlayType_DXF,dxfBetItemShowValueArr,dxfBetItemPostValueArr,dxfSpArr,isDxfDg());

		if(sfcSpArr!=null)
			sfcItems=getItemList(Lottery_Jclq.PlayType_SFC,sfcBetItemShowValueArr,sfcBetItemPostValueArr,sfcSpArr,isSfcDg());

	}

	/**
	 * Builds one option per post code. Example: SF with odds "1.45,2.60" and a blank score gives
	 * 主负/0/1.45 and 主胜/3/2.60, both not won and clickable. With only "1.45", the second option's
	 * odds fall back to "-".
	 */
	private ArrayList<JczqBetItemInfo> getItemList(String playId,
			String[] showValueArr, String[] postvalueArr, String[] spValueArr,boolean  isDg ) {
		ArrayList<JczqBetItemInfo> items=new ArrayList<JczqBetItemInfo>();

		for (int i = 0; i < postvalueArr.length; i++) {
			JczqBetItemInfo item=new JczqBetItemInfo();
			item.isDg=isDg;
			item.playId=playId;
			if(spValueArr!=null&&spValueArr.length>i)
				item.spValue=spValueArr[i];
			else
				item.spValue=defaultSpStr;

			// The getBC* helpers call methods on score and split it, so a missing score must not
			// reach them.
			if(CommonUtils.isBlank(score))
			{//比赛未开始
				item.isWin=false;
			}
			else
			{
				item.isWin=getItemIsWin(postvalueArr[i],playId);
			}

			// Clickability depends only on the match score, so every option of a match shares the
			// same value.
			item.isClick=getIsClick(score);
			item.itemShowValue=showValueArr[i];
			item.itemPostValue=postvalueArr[i];
			items.add(item);
		}

		return items;
	}


	/*
	是否可点击-未没开始或者进行中赔率 才可以点击
	 */
	private boolean getIsClick(String score) {
		// Clickable means no score or the "-:-" placeholder; any real score locks the option.
		if(CommonUtils.isBlank(score)||score.equals("-:-"))
			return true;
		else
			return false;
	}

	/**
	 * Compares this option's post code with the winning code for its play type. An empty winning
	 * code (a level result or "-:-") matches no code, so no option wins. Play types other than the
	 * four listed never win.
	 */
	private boolean getItemIsWin(String postvalue, String playId) {
		boolean b=true;
		if(playId.equals(Lottery_Jclq.PlayType_SF))
		{
			b=postvalue.equals(getBCSf(score,"0"));
		}
		else if(playId.equals(Lottery_Jclq.PlayType_RFSF))
		{
			b=postvalue.equals(getBCSf(score, close));
		}
		else if(playId.equals(Lottery_Jclq.PlayType_SFC))
		{
			b=postvalue.equals(getBCSfc());
		}
		else if(playId.equals(Lottery_Jclq.PlayType_DXF))
		{//大小分 -post值 3大 0小
			b=postvalue.equals(getBCDxf());
		}
		else
			b=false;
		return b;
	}

	/*
	胜负是否中：
	胜负：  0 主负  3 主胜

	 */
	private String getBCSf(String score,String rq) {
		String b = "";
		// The "-:-" placeholder means no score yet, so the result stays empty.
		if(!score.equals("-:-"))
		{
			String[] sArr=score.split(":");
			// SF passes "0" here, so the same comparison runs with no handicap. Double.valueOf
			// throws on a non-numeric handicap.
			double rqSn=Double.valueOf(rq); //让分数值
			// Scores arrive as "guest:home", so index 1 is the home side. The handicap is added to
			// the home side: with score "98:100" and rq "-3.5" the home counts 96.5 against 98
			// and the result is "0". A level result returns "", so no item wins.
			double hs=Double.valueOf(sArr[1])+rqSn; //主队比分有效数值
			double gs=Double.valueOf(sArr[0]); //非主队比分有效数值

			if(hs>gs)//主队 得分大于 客队时
			{//主队赢
				b="3";
			}
			else if(hs<gs)
			{//客队赢
				b="0";
			}
		}
		return b;
	}

	/*
	大小分 是否中：
	大小分 3:大  0:小
	总分大于zclose 则结果为大 3
	 */
	private String getBCDxf() {
		String b = "";
		// Both a real score and a total line are needed. Otherwise the result is empty and no
		// over/under option wins.
		if(!score.equals("-:-")&&!CommonUtils.isBlank(zclose))
		{
			double zc = Double.valueOf(zclose);

			String[] sArr=score.split(":");
			double hs=Double.valueOf(sArr[1]); //主队比分有效数值
			double gs=Double.valueOf(sArr[0]); //非主队比分有效数值

			// Example: score 98:100 with zclose 195.5 gives a sum of 198 > 195.5, so the result is
			// 3 and the 大于 option wins. A sum equal to zclose gives empty.
			double sum=hs+gs;
			if(sum>zc)//比分大于 总分时
			{//大
				b="3";
			}
			else if(sum<zc)
			{//小
				b="0";
			}
		}
		return b;
	}
	/*
	胜分差
	客队胜分差：11,12,13,14,15,16
	主队胜分差：01,02,03,04,05,06
	 */
	private String getBCSfc() {
		String b="";
		if(!score.equals("-:-"))
		{
			String[] sArr=score.split(":");
			double hs=Double.valueOf(sArr[1]); //主队比分有效数值
			double gs=Double.valueOf(sArr[0]); //非主队比分有效数值

			// subFen is the guest margin and subFen1 the home margin. Example: 98:100 gives subFen
			// -2, so the home branch maps subFen1 = 2 to 01. 110:84 gives subFen 26, which maps to
			// 16.
			double subFen =(gs-hs);
			double subFen1=(hs-gs);
			if(subFen>0)
			{//客队赢
				if(subFen>=1&&subFen<=5)
				{ 	b="11";
				}
				else if(subFen>=6&&subFen<=10)
				{ 	b="12";
				}
				else if(subFen>=11&&subFen<=15)
				{ 	b="13";
				}
				else if(subFen>=16&&subFen<=20)
				{ 	b="14";
				}
				else if(subFen>=21&&subFen<=25)
				{ 	b="15";
				}
				else if(subFen>=26)
				{ 	b="16";
				}
			}
			else
			{//主队赢
				// A level score arrives here with margin 0 and matches no band. So does any
				// fractional margin between bands, such as 5.5. Both leave the result empty.
				if(subFen1>=1&&subFen1<=5)
				{ 	b="01";
				}
				else if(subFen1>=6&&subFen1<=10)
				{ 	b="02";
				}
				else if(subFen1>=11&&subFen1<=15)
				{ 	b="03";
				}
				else if(subFen1>=16&&subFen1<=20)
				{ 	b="04";
				}
				else if(subFen1>=21&&subFen1<=25)
				{ 	b="05";
				}
				else if(subFen1>=26)
				{ 	b="06";
				}
			}
		}
		return b;
	}

	/*
	数据为  逗号分隔赔率项
	3.24,2.75,3.95
	 */
	private String[] parseSpToArr(String sp, String playType) {
		// An empty odds string is replaced by "-" placeholders sized to the play type: 2 entries
		// for SF, RFSF and DXF, and 12 for SFC. This way getItemList still creates every option.
		String sp0=sp;
		if(TextChecker.isEmpty(sp))
		{
			if(playType.equals(Lottery_Jclq.PlayType_SF))
			{
				sp0="-,-";
			}
			else if(playType.equals(Lottery_Jclq.PlayType_RFSF))
			{
				sp0="-,-";
			}
			else if(playType.equals(Lottery_Jclq.PlayType_DXF))
			{
				sp0="-,-";
			}
			else if(playType.equals(Lottery_Jclq.PlayType_SFC))
			{
					sp0="-,-,-,-,-,-,-,-,-,-,-,-";
			}
		}


		// Example: "1.45,2.60" splits into two entries. String.split drops trailing empty entries,
		// so "1.45," gives one, and getItemList then fills the gap with "-".
		String[] spArr=sp0.split(",");
		return spArr;
	}


	/**
	 * 获取赛事名称中的中文部分
	 */
	private String getMacthName() {
		// Keeps each character of mname in the range U+4E00 to U+9FFF, testing one character at a
		// time. For example, NBA常规赛 gives 常规赛.
		StringBuffer nameSb = new StringBuffer();
		for (int i = 0; i < mname.length(); i++) {
			String s = mname.substring(i, i + 1);
			if (s.matches("^[\u4e00-\u9fff]+$")) {
				nameSb.append(s);
			}
		}
		return nameSb.toString();
	}


	/**
	 * 是否 NBA赛事
	 */
	public boolean is5Dls(){
		// An exact, case-sensitive match on the whole name; a null mname throws.
		if(mname.equals("NBA")){
			return true;
		}
		return false;
	}

	public String getBetEndTime()
	{
		String s="";
		// et must be in yyyy-MM-dd HH:mm:ss form, and only the time is kept, so a time part of
		// 19:35:00 gives 19:35. On a parse failure the stack trace is printed and an empty string
		// is returned.
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = sf.parse(et);
			SimpleDateFormat sf0=new SimpleDateFormat("HH:mm");
			s=sf0.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}


	/*
	被选中的有几个投注项
	 */
	public int  getSelectedTotalItemNum()
	{
		// Null lists add nothing, so this returns 0 before setData runs.
		int num=0;
		if(sfItems!=null)
		num+=getItemCheckedNum(sfItems);

		if(rfsfItems!=null)
		num+=getItemCheckedNum(rfsfItems);

		if(dxfItems!=null)
		num+=getItemCheckedNum(dxfItems);

		if(sfcItems!=null)
		num+=getItemCheckedNum(sfcItems);

		return num;
	}

	private int getItemCheckedNum(ArrayList<JczqBetItemInfo> items)
	{
		int num=0;
		for (JczqBetItemInfo item : items) {
			if(item.isCheck)
				num++;
		}
		return num;
	}



	/*
	选择了的  投注项
	 */
	public String  getAllItemCheckedContent()
	{
		// Each non-null list replaces the previous result. The text returned comes from the last
		// non-null list in the order SF, RFSF, DXF, SFC, and it is null only when all four lists
		// are null.
		String s=null;
		if(sfItems!=null)
		s=getItemCheckedCon(sfItems);
		if(rfsfItems!=null)
		s=getItemCheckedCon(rfsfItems);
		if(dxfItems!=null)
		s=getItemCheckedCon(dxfItems);
		if(sfcItems!=null)
		s=getItemCheckedCon(sfcItems);

		return s;
	}

	private String getItemCheckedCon(ArrayList<JczqBetItemInfo> items)
	{
		// Joins checked options with newlines. Each line is the getSfcBetType prefix followed by
		// the label, e.g. 客胜1-5分 for margin code 11.
		StringBuffer sb=new StringBuffer();
		for (JczqBetItemInfo item : items) {
			if(item.isCheck){
				if(sb.length()!=0){
					sb.append("\n");
				}
				sb.append(getSfcBetType(item.itemPostValue)+item.itemShowValue);
			}
		}
		return sb.toString();
	}

	/*
	获取所有已选的
	 */
	public ArrayList<JczqBetItemInfo> getTotalSeletedBetItems()
	{
		// Collects items in SF, RFSF, DXF, SFC order, keeping each list's order, then keeps only
		// checked ones. The returned list is new but holds the same item objects.
		ArrayList<JczqBetItemInfo> items=new ArrayList<JczqBetItemInfo>();
		if(sfItems!=null)
		items.addAll(sfItems);

		if(rfsfItems!=null)
		items.addAll(rfsfItems);

		if(dxfItems!=null)
		items.addAll(dxfItems);

		if(sfcItems!=null)
		items.addAll(sfcItems);
		return getSelectedBetItemFromList(items);
	}

	private ArrayList<JczqBetItemInfo>  getSelectedBetItemFromList(ArrayList<JczqBetItemInfo> items)
	{
		ArrayList<JczqBetItemInfo> items0=new ArrayList<JczqBetItemInfo>();
		for (JczqBetItemInfo item : items) {
			if(item.isCheck)
				items0.add(item);
		}
		return items0;
	}


	//		将所有 已选状态为 未选
	public void  cleanSeletedBetItems()
	{
		// Unchecks the items in place; the lists and odds stay, so setData does not need to run
		// again.
		ArrayList<JczqBetItemInfo> items=new ArrayList<JczqBetItemInfo>();
		if(sfItems!=null)
		items.addAll(sfItems);

		if(rfsfItems!=null)
		items.addAll(rfsfItems);

		if(dxfItems!=null)
		items.addAll(dxfItems);

		if(sfcItems!=null)
		items.addAll(sfcItems);

		for (JczqBetItemInfo item : items) {
			item.isCheck=false;
		}
	}


	/*
	让分胜负 显示为彩色 +n -n
	 */
	public String  getRqColorStr()
	{
		// This local color shadows the field of the same name. A positive handicap goes through
		// Double, so 3 shows as +3.0 in red. Zero or negative keeps the raw text in green, e.g.
		// -3.5. Double.valueOf throws on a non-numeric close.
		String color = "#bc2238";//红色
		String s="";
		if(!CommonUtils.isBlank(close))
		{
			double dc=Double.valueOf(close);
			if(dc>0)
				s= CommonUtils.toColoredHtml("+"+(dc), color);
			else
				s= CommonUtils.toColoredHtml(""+(close), "#0FC30F");
		}

		return s;
	}

	public CharSequence  getDHTRqColorStr()
	{
		String color = "#bc2238";//红色
		String s="";
		if(!CommonUtils.isBlank(close))
		{
			// Uses the same sign rule as getRqColorStr but in brackets, e.g. [+3.0], and
			// Html.fromHtml turns it into a styled CharSequence.
			double dc=Double.valueOf(close);
			if(dc>0)
				s= CommonUtils.toColoredHtml("["+"+"+(dc)+"]", color);
			else
				s= CommonUtils.toColoredHtml("["+(close)+"]", "#0FC30F");
		}
		return Html.fromHtml(s);
	}





	/*
	对阵信息-title
	 */
	public String  getDuiZhenTitle()
	{
		// Parses the first 8 characters of itemid as yyyyMMdd and hands the date to
		// DateUtil.getWeekStr. The guest name comes before the home name, and each goes through
		// CommonUtils.truncateToBytes with 4.
		SimpleDateFormat sf =new SimpleDateFormat("yyyyMMdd");
		StringBuffer sb=new StringBuffer();
		String s=null;
		try {
			s= DateUtil.getWeekStr(sf.parse(getGroupId()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		sb.append(s+" ");
		sb.append(getOrderNum()+" ");//编号
		sb.append(CommonUtils.truncateToBytes(gn, 4)+" VS ");//客队
		sb.append(CommonUtils.truncateToBytes(hn, 4));//主队
		return sb.toString();
	}


	public boolean isDan() {
		return isDan;
	}

	public void setDan(boolean isDan) {
		this.isDan = isDan;
	}


	/*
	按玩法返回已选的投注项：playType -> 已选项
	 */
	public HashMap<String, ArrayList<JczqBetItemInfo>> getDhtBetDataMap() {
		// Only play types with at least one checked option get a key, and each value is a newly
		// filtered list of the checked items. The map is empty before setData runs.
		HashMap<String, ArrayList<JczqBetItemInfo>> map=new HashMap<String, ArrayList<JczqBetItemInfo>>();
		if(sfItems!=null &&getSelectedBetItemFromList(sfItems).size()>0)
			map.put(Lottery_Jclq.PlayType_SF, getSelectedBetItemFromList(sfItems));

		if(rfsfItems!=null&& getSelectedBetItemFromList(rfsfItems).size()>0)
			map.put(Lottery_Jclq.PlayType_RFSF, getSelectedBetItemFromList(rfsfItems));

		if(dxfItems!=null &&getSelectedBetItemFromList(dxfItems).size()>0)
			map.put(Lottery_Jclq.PlayType_DXF, getSelectedBetItemFromList(dxfItems));

		if(sfcItems!=null &&getSelectedBetItemFromList(sfcItems).size()>0)
			map.put(Lottery_Jclq.PlayType_SFC, getSelectedBetItemFromList(sfcItems));

		return map;
	}

	/*
	已选的单关投注项
	 */
	public ArrayList<JczqBetItemInfo> getSelectedDgBetItemList()
	{
		ArrayList<JczqBetItemInfo> items=new ArrayList<JczqBetItemInfo>();
		// getItemList copies the play type's single flag onto each item as isDg, so this keeps
		// checked options of single-flagged play types.
		for (JczqBetItemInfo tempBean : getTotalSeletedBetItems()) {
			if(tempBean.isDg)
			{
				items.add(tempBean);
			}
		}
		return items;
	}



	/**
	 * Writes one itemid=codes entry per play type that has a selection, comma-separated in SF,
	 * RFSF, DXF, SFC order, with the codes slash-joined. Example: SF 3 checked plus margin 11 and
	 * 01 checked give itemid=3,itemid=11/01, using the real itemid. The entries carry no play-type
	 * tag.
	 */
	public String getBetContentPostStr() {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(sfItems != null) {
		sf_result=getEachTypeBetContentPostStr(sfItems);
		}
		if(rfsfItems != null) {
		rqsf_result=getEachTypeBetContentPostStr(rfsfItems);
		}
		if(dxfItems != null) {
		dxf_result=getEachTypeBetContentPostStr(dxfItems);
		}
		if(sfcItems != null) {
		sfc_result=getEachTypeBetContentPostStr(sfcItems);
		}
		if(!TextUtils.isEmpty(sf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append(itemid + "=" +sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append(itemid + "=" +rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append(itemid + "=" +dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append(itemid + "=" +sfc_result);
		}
		return sb.toString();
	}


	/**
	 * Builds the same tagged layout as getHHBetContentPostStr, e.g. SF>itemid=3,SFC>itemid=11/01.
	 */
	public String getBetJiFenContentPostStr() {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(sfItems != null) {
		sf_result=getEachTypeBetContentPostStr(sfItems);
		}
		if(rfsfItems != null) {
		rqsf_result=getEachTypeBetContentPostStr(rfsfItems);
		}
		if(dxfItems != null) {
		dxf_result=getEachTypeBetContentPostStr(dxfItems);
		}
		if(sfcItems != null) {
		sfc_result=getEachTypeBetContentPostStr(sfcItems);
		}
		if(!TextUtils.isEmpty(sf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("SF" + ">" + itemid + "=" +sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("RFSF" + ">" + itemid + "=" +rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("DXF" + ">" + itemid + "=" +dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("SFC" + ">" + itemid + "=" +sfc_result);
		}
		return sb.toString();
	}


	/**
	 * 奖金优化时 获取投注信息
	 * @param onlyDanGuan
	 */
	public String getBonusOptContentPostStr(boolean onlyDanGuan) {
		// Emits quoted key/value pairs, e.g. "SF":"3:1.45","DXF":"0:1.80". With onlyDanGuan, only
		// play types whose flag is "1" are included. The lists are passed without a null check and
		// then iterated, so setData must have run.
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(onlyDanGuan) {
			if(isSfDg()) {
				sf_result=getEachTypeBonusOptContentPostStr(sfItems);
			}
			if(isRfsfDg()) {
				rqsf_result=getEachTypeBonusOptContentPostStr(rfsfItems);
			}
			if(isDxfDg()) {
				dxf_result=getEachTypeBonusOptContentPostStr(dxfItems);
			}
			if(isSfcDg()) {
				sfc_result=getEachTypeBonusOptContentPostStr(sfcItems);
			}
		}else {
			sf_result=getEachTypeBonusOptContentPostStr(sfItems);
			rqsf_result=getEachTypeBonusOptContentPostStr(rfsfItems);
			dxf_result=getEachTypeBonusOptContentPostStr(dxfItems);
			sfc_result=getEachTypeBonusOptContentPostStr(sfcItems);
		}
		if(!TextUtils.isEmpty(sf_result)) {
			// No comma check is needed: this is the first possible entry, so sb is still empty.
			sb.append("\"SF" + "\":\"" +sf_result+ "\"");
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("\"RFSF" + "\":\"" +rqsf_result+ "\"");
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("\"DXF" + "\":\"" +dxf_result+ "\"");
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("\"SFC" + "\":\"" +sfc_result+ "\"");
		}
		return sb.toString();
	}
	
	
	/**
	 * Same layout as getBetContentPostStr, but a play type whose single flag is not "1" is left
	 * out even when it has selections.
	 */
	public String getOnlyDanGuanBetContentPostStr() {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(sfItems != null) {
		sf_result=getEachTypeBetContentPostStr(sfItems);
		}
		if(rfsfItems != null) {
		rqsf_result=getEachTypeBetContentPostStr(rfsfItems);
		}
		if(dxfItems != null) {
		dxf_result=getEachTypeBetContentPostStr(dxfItems);
		}
		if(sfcItems != null) {
		sfc_result=getEachTypeBetContentPostStr(sfcItems);
		}


		if(!TextUtils.isEmpty(sf_result)) {
			if(isSfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append(itemid + "=" +sf_result);
			}
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(isRfsfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append(itemid + "=" +rqsf_result);
			}
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(isDxfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append(itemid + "=" +dxf_result);
			}
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(isSfcDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append(itemid + "=" +sfc_result);
			}
		}
		return sb.toString();
	}

	/**
	 * The tagged layout of getHHBetContentPostStr, limited to play types whose single flag is "1".
	 */
	public String getOnlyHHDanGuanBetContentPostStr() {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(sfItems != null) {
		sf_result=getEachTypeBetContentPostStr(sfItems);
		}
		if(rfsfItems != null) {
		rqsf_result=getEachTypeBetContentPostStr(rfsfItems);
		}
		if(dxfItems != null) {
		dxf_result=getEachTypeBetContentPostStr(dxfItems);
		}
		if(sfcItems != null) {
		sfc_result=getEachTypeBetContentPostStr(sfcItems);
		}


		if(!TextUtils.isEmpty(sf_result)) {
			if(isSfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append("SF" + ">" + itemid + "=" +sf_result);
			}
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(isRfsfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append("RFSF" + ">" + itemid + "=" +rqsf_result);
			}
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(isDxfDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append("DXF" + ">" + itemid + "=" +dxf_result);
			}
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(isSfcDg()) {
				if(sb.length()>0) {
					sb.append(",");
				}
				sb.append("SFC" + ">" + itemid + "=" +sfc_result);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Tagged form: each entry is PLAYTYPE>itemid=codes, so one match can post selections from
	 * several play types in one string.
	 */
	public String getHHBetContentPostStr() {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(sfItems != null) {
		sf_result=getEachTypeBetContentPostStr(sfItems);
		}
		if(rfsfItems != null) {
		rqsf_result=getEachTypeBetContentPostStr(rfsfItems);
		}
		if(dxfItems != null) {
		dxf_result=getEachTypeBetContentPostStr(dxfItems);
		}
		if(sfcItems != null) {
		sfc_result=getEachTypeBetContentPostStr(sfcItems);
		}
		if(!TextUtils.isEmpty(sf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("SF" + ">" + itemid + "=" +sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("RFSF" + ">" + itemid + "=" +rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("DXF" + ">" + itemid + "=" +dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("SFC" + ">" + itemid + "=" +sfc_result);
		}

		return sb.toString();
	}
	
	
	/**
	 * Joins the per-type rate strings with "/", e.g. 0:[3#1.45]/0:[0#1.70] for SF code 3 at 1.45
	 * and RFSF code 0 at 1.70. Passing false gives the same result as the no-argument overload.
	 */
	public String getBetRatePostStr(boolean onlyDanGuan) {
		String sf_result=null;
		String rqsf_result=null;
		String dxf_result=null;
		String sfc_result=null;
		StringBuilder sb = new StringBuilder();
		if(onlyDanGuan) {
			if(isSfDg()) {
				sf_result=getEachTypeRatePostStr(sfItems);
			}
			if(isRfsfDg()) {
				rqsf_result=getEachTypeRatePostStr(rfsfItems);
			}
			if(isDxfDg()) {
				dxf_result=getEachTypeRatePostStr(dxfItems);
			}
			if(isSfcDg()) {
				sfc_result=getEachTypeRatePostStr(sfcItems);
			}
		}else {
			sf_result=getEachTypeRatePostStr(sfItems);
			rqsf_result=getEachTypeRatePostStr(rfsfItems);
			dxf_result=getEachTypeRatePostStr(dxfItems);
			sfc_result=getEachTypeRatePostStr(sfcItems);
		}
		if(!TextUtils.isEmpty(sf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sfc_result);
		}
		return sb.toString();
	}

	public String getBetRatePostStr() {
		StringBuilder sb = new StringBuilder();
		String sf_result = getEachTypeRatePostStr(sfItems);
		String rqsf_result = getEachTypeRatePostStr(rfsfItems);
		String dxf_result = getEachTypeRatePostStr(dxfItems);
		String sfc_result = getEachTypeRatePostStr(sfcItems);
		if(!TextUtils.isEmpty(sf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result)) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sfc_result);
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Computes all four rate strings, then keeps only those whose single flag is "1". The result
	 * equals getBetRatePostStr(true).
	 */
	public String getOnLyDanGuanBetRatePostStr() {
		StringBuilder sb = new StringBuilder();
		String sf_result = getEachTypeRatePostStr(sfItems);
		String rqsf_result = getEachTypeRatePostStr(rfsfItems);
		String dxf_result = getEachTypeRatePostStr(dxfItems);
		String sfc_result = getEachTypeRatePostStr(sfcItems);
		if(!TextUtils.isEmpty(sf_result) && isSfDg()) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sf_result);
		}
		if(!TextUtils.isEmpty(rqsf_result) && isRfsfDg()) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(rqsf_result);
		}
		if(!TextUtils.isEmpty(dxf_result) && isDxfDg()) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(dxf_result);
		}
		if(!TextUtils.isEmpty(sfc_result) && isSfcDg()) {
			if(sb.length()>0) {
				sb.append("/");
			}
			sb.append(sfc_result);
		}
		return sb.toString();
	}


	/**
	 * Returns the checked post codes joined by "/" in list order, or empty when none is checked.
	 * items must not be null because it is iterated.
	 */
	public String getEachTypeBetContentPostStr(ArrayList<JczqBetItemInfo> items) {
		String s = "";
		if((getSelectedBetItemFromList(items)==null)||(!(getSelectedBetItemFromList(items).size()>0))) {
			return s;
		}
		
		ArrayList<JczqBetItemInfo> selectedBetItemInfos = getSelectedBetItemFromList(items);
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < selectedBetItemInfos.size(); i++) {
			JczqBetItemInfo tempInfo = selectedBetItemInfos.get(i);
			if(i != 0) {
				sb.append("/");
			}
			sb.append(tempInfo.itemPostValue);
		}
		s = sb.toString();
		return s;
	}


	/**
	 * 奖金优化时
	 */
	public String getEachTypeBonusOptContentPostStr(ArrayList<JczqBetItemInfo> items) {
		// Like getEachTypeBetContentPostStr, but each entry is code:odds and entries are
		// comma-joined, e.g. 3:1.45,0:2.60.
		String s = "";
		if((getSelectedBetItemFromList(items)==null)||(!(getSelectedBetItemFromList(items).size()>0))) {
			return s;
		}

		ArrayList<JczqBetItemInfo> selectedBetItemInfos = getSelectedBetItemFromList(items);
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < selectedBetItemInfos.size(); i++) {
			JczqBetItemInfo tempInfo = selectedBetItemInfos.get(i);
			if(i != 0) {
				sb.append(",");
			}
			sb.append(tempInfo.itemPostValue + ":" + tempInfo.spValue);
		}
		s = sb.toString();

		return s;
	}
	
	
	
	
	public String getEachTypeRatePostStr(ArrayList<JczqBetItemInfo> items) {
		String s = "";
		// Unlike the other per-type builders, this accepts null and returns empty.
		if(items == null) {
			return s;
		}
		if((getSelectedBetItemFromList(items)==null)||(!(getSelectedBetItemFromList(items).size()>0))) {
			return s;
		}

		ArrayList<JczqBetItemInfo> selectedBetItemInfos = getSelectedBetItemFromList(items);
		StringBuilder sb=new StringBuilder();
		// Wraps code#odds entries in a literal 0:[ and ], e.g. 0:[11#4.20,01#3.90].
		sb.append("0" + ":[");
		for (int i = 0; i < selectedBetItemInfos.size(); i++) {
			JczqBetItemInfo tempInfo = selectedBetItemInfos.get(i);
			if(i != 0) {
				sb.append(",");
			}
				sb.append(tempInfo.itemPostValue + "#" + tempInfo.spValue);

		}
		sb.append("]");
		s = sb.toString();
		return s;
	}


/**
 *获取 rq 整数值 +2 -1
 */
	public int getRqIntValue(){
		int rq = 0;
		try {
			// Integer.valueOf rejects decimals, so a close of -3.5, or a blank or null close, hits
			// the swallowed exception and gives 0. A close of -3 gives -3.
			rq = Integer.valueOf(close);
		} catch (Exception e) {
		}
		
		return rq;
	}
	
	/**
	 * 胜负 玩法返回最小的sp
	 */
	public float getSpfMinSpVale() {
		// 0 doubles as the not-yet-set marker. Odds that fail to parse, such as the "-"
		// placeholder, are skipped, so all-placeholder odds give 0. Example: 1.45 and 2.60 give
		// 1.45.
		float minFloat = 0;
		if(sfItems != null) {
			for (JczqBetItemInfo i : sfItems) {
				try {
					float sp = Float.valueOf(i.spValue);
					if(minFloat == 0) {
						minFloat = sp;
					}else {
						if(sp < minFloat) {
							minFloat = sp;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return minFloat;
	}
	
	/**
	 * 让分胜负玩法返回最小的sp
	 */
	public float getRqSpfMinSpVale() {
		// Runs the same scan as getSpfMinSpVale over the handicap options.
		float minFloat = 0;
		if(rfsfItems != null) {
			for (JczqBetItemInfo i : rfsfItems) {
				try {
					float sp = Float.valueOf(i.spValue);
					if(minFloat == 0) {
						minFloat = sp;
					}else {
						if(sp < minFloat) {
							minFloat = sp;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return minFloat;
	}
	
	
	
}
