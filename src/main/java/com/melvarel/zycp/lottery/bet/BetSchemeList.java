/*
 * Keeps one shared, ordered list of bet schemes for the current lottery, play type and issue, and
 * turns that list into string-keyed parameter maps for order requests. Callers get the single
 * instance, call init to set the lottery, play type and period, add schemes through the List
 * methods or the typed addScheme methods, and then call one build method. Each build method walks
 * the schemes in list order, joining bet counts into a comma-separated pours string and each
 * scheme's post content into a codes string, with a prefix or suffix that depends on the variant.
 * Money is either computed from summed bet counts, multipliers and a per-bet price, or passed in
 * by the caller in the simple variants.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_11Xuan5;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Implements the raw List interface by delegating to a Vector. The untyped add, get and set cast
 * to NumLotBetSchemeInfo, so passing any other object there throws ClassCastException.
 */
public class BetSchemeList implements List {
    /**
     * Backing store. Its order is the order in which codes and pours appear in every request built
     * below.
     */
    private Vector<NumLotBetSchemeInfo> schemes = new Vector<NumLotBetSchemeInfo>();
    /**
     * Created lazily and then reused, so schemes stay in the list across callers until they are
     * removed, cleared or filtered.
     */
    private static BetSchemeList instance;

    private Lottery lottery;
    private String playType;

    private NumLotPeriodInfo periodInfo;

    private BetSchemeList() {
	super();
    }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static BetSchemeList getInstance() {
	if (instance == null) {
	    instance = new BetSchemeList();
	}
	return instance;
    }

    /**
     * Replaces the context but leaves the schemes alone, so schemes added under an earlier lottery
     * or play type stay until retainCurrentSchemes or clear runs. The build methods other than the
     * simple variants dereference lottery and periodInfo, so this must run before them.
     */
    public void init(Lottery lottery, String playType, NumLotPeriodInfo periodInfo) {
	this.lottery=lottery;
	this.periodInfo=periodInfo;
	this.playType=playType;
    }

    public Lottery getLottery() {
		return lottery;
	}

	public String getPlayType() {
		return playType;
	}

	public NumLotPeriodInfo getPeriodInfo() {
		return periodInfo;
	}

	/**
	 * Valid locations run from 0 to size inclusive; Vector throws ArrayIndexOutOfBoundsException
	 * outside that range.
	 */
	public void add(int location, Object object) {
		addScheme(location,(NumLotBetSchemeInfo) object);
    }

    public void addScheme(int location, NumLotBetSchemeInfo object) {
    	  // Vector accepts null here, but a null scheme makes a later build method throw
    	  // NullPointerException when it reads the bet count.
    	  schemes.add(location,object);
		
	}

	public boolean add(Object object) {
	    return addScheme((NumLotBetSchemeInfo)object);
    }

    public boolean addScheme(NumLotBetSchemeInfo object) {
		return schemes.add(object);
	}

	/**
	 * No cast happens here, so elements of another type get in unchecked and only fail with
	 * ClassCastException when a build method's for-each loop reaches them.
	 */
	public boolean addAll(int location, Collection collection) {
	    return schemes.addAll(location, collection);
    }

    public boolean addAll(Collection collection) {
	    return schemes.addAll(collection);
    }

    public void clear() {
	    schemes.clear();
    }

    public boolean contains(Object object) {
	    return schemes.contains(object);
    }

    public boolean containsAll(Collection collection) {
	    return schemes.containsAll(collection);
    }

    /**
     * An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException from the Vector.
     */
    public NumLotBetSchemeInfo getScheme(int location) {
	    return schemes.get(location);
	}
    
    public Object get(int location) {
    	return getScheme(location);
        }

    public int indexOf(Object object) {
	    return schemes.indexOf(object);
    }

    public boolean isEmpty() {
	    return schemes.isEmpty();
    }

    /**
     * Iterates the backing vector itself; changing the list other than through this iterator while
     * iterating makes the iterator fail fast.
     */
    public Iterator<NumLotBetSchemeInfo> iterator() {
	    return schemes.iterator();
    }

    public int lastIndexOf(Object object) {
	    return schemes.lastIndexOf(object);
    }

    public ListIterator<NumLotBetSchemeInfo> listIterator() {
	    return schemes.listIterator();
    }

    public ListIterator<NumLotBetSchemeInfo> listIterator(int location) {
	    return schemes.listIterator(location);
    }
    public NumLotBetSchemeInfo removeScheme(int location) {
	    return schemes.remove(location);
    }

    public Object remove(int location) {
		return removeScheme(location);
        }

    /**
     * With a boxed Integer argument Java picks this overload, so it removes an equal element
     * rather than the element at that index.
     */
    public boolean remove(Object object) {
	    return schemes.remove(object);
    }

    public boolean removeAll(Collection collection) {
	    return schemes.removeAll(collection);
    }

    public boolean retainAll(Collection collection) {
	    return schemes.retainAll(collection);
    }

    public NumLotBetSchemeInfo setScheme(int location,NumLotBetSchemeInfo object) {
	    return schemes.set(location, object);
     }

    public Object set(int location, Object object) {
		return setScheme(location, (NumLotBetSchemeInfo)object);
    }
    public int size() {
	    return schemes.size();
    }

    /**
     * The returned list is a view backed by the vector, so changes through it change this list.
     */
    public List<NumLotBetSchemeInfo> subList(int start, int end) {
	    return schemes.subList(start, end);
    }

    public Object[] toArray() {
	    return schemes.toArray();
    }

    public Object[] toArray(Object[] array) {
	    return schemes.toArray(array);
    }

    /**
     * Drops every scheme whose lottery type or play type differs from the values set by init.
     * Mismatches are collected first and removed afterwards because removing inside the iterator
     * loop through the vector would make the iterator throw ConcurrentModificationException.
     * removeAll works by equals, so any scheme equal to a collected one is removed too. The
     * returned object is the backing vector itself, so editing it edits this list.
     */
    public Vector<NumLotBetSchemeInfo> retainCurrentSchemes() {
	Iterator<NumLotBetSchemeInfo> iterator =  schemes.iterator();
	Vector<NumLotBetSchemeInfo> others=new Vector<NumLotBetSchemeInfo>();
	while(iterator.hasNext()){
	    NumLotBetSchemeInfo scheme=iterator.next();
	    // Keeps a scheme only when both codes match. Example: with init lotType "51" and playType
	    // "3", a scheme with "51" and "1" is collected for removal. A null lottery or a scheme
	    // with a null lottery type throws NullPointerException.
	    if(!(scheme.getLotType().equals(lottery.lotType)&&scheme.getPlayType().equals(playType))){
		others.add(scheme);
	    }
	    
	}
	schemes.removeAll(others);
	
	return schemes;
    }

    /**
     * Builds the order map with codes joined by "*" and bet counts by ",". Example: schemes with 2
     * and 5 bets and multi 3 give pours "2,5", subAmount 7 and lotMoney 7*3*2 = 42. An empty list
     * gives empty lotCode and lotPours and lotMoney 0.
     */
    public HashMap<String, String> buildOrderParams(boolean isJingCaiKe, int multi) {
	HashMap<String, String> params = new HashMap<String, String>();
        // These helpers read lottery.lotType, so a null lottery throws NullPointerException before
        // any parameter is built.
        String strPlayType = getPlayTypeCode(isJingCaiKe);
        String wtypeId = getWtypeId(playType);
        String betType = getBetType();
        StringBuffer pour = new StringBuffer(), code = new StringBuffer();
        int subAmount = 0;
        
        for(NumLotBetSchemeInfo s : schemes) {
            if (pour.length() > 0)
                pour.append(",");
            if (code.length() > 0)
                code.append("*");
            // subAmount is the total bet count of all schemes and is the base of the money figure
            // below.
            subAmount += s.getBetCount();
            pour.append(s.getBetCount());
            code.append(s.getPostContent());
        }
        int lotMoney = 0;
        // Only this lottery type with isJingCaiKe prices each bet at 3; the earlier example would
        // give 7*3*3 = 63. The product is int arithmetic, so very large counts or multipliers wrap
        // around.
        if (lottery.lotType.equals("23529") && isJingCaiKe) {
            lotMoney = subAmount * multi * 3;
        } else {
            lotMoney = subAmount * multi * 2;
        }

        params.put("id", "1012");
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", lottery.lotType);
        params.put("playType", strPlayType);
        params.put("issue", periodInfo.issue);
        params.put("lotCode", code.toString());
        params.put("lotMoney", "" + lotMoney);
        params.put("betType", betType);

        params.put("wtypeId", wtypeId);

        params.put("lotMulti", "" + multi);
        params.put("lotPours", pour.toString());

        // These keys are sent with empty values.
        params.put("lotGg", "");
        params.put("lotCc", "");
        params.put("lotRate", "");
        return params;
    }
    /**
     * Each scheme's code becomes its post content, a colon, and the play type as mapped by
     * Lottery_11Xuan5, and the codes are joined by ";". Money is times*subAmount*singleBets times
     * a per-bet price. Example: times 1, 3 bets, singleBets 2 and playType "1401" on lottery
     * "21406" give 1*3*2*10 = 60.
     */
    public HashMap<String, String> buildMultiRequest(int times, int singleBets, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	// For a single issue lotMulti is just singleBets; the times>1 branch replaces it with one
	// entry per issue.
	String strTimes=""+singleBets;
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	  int lotMoney = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(s.getPostContent() + ":" + Lottery_11Xuan5.getRequestPlayType(playType));
	    }
	    // some play types of lottery 21406 cost more per bet
	    if ("21406".equals(lottery.lotType))
	    {
		if ("1301".equals(playType)) {
		    lotMoney = times * subAmount * singleBets * 6;
		} else if ("1401".equals(playType)) {
		    lotMoney = times * subAmount * singleBets * 10;
		} else if ("1501".equals(playType)) {
		    lotMoney = times * subAmount * singleBets * 14;
		} else {
		    // Any other play type of this lottery falls back to the default price of 2.
		    lotMoney = times * subAmount * singleBets * 2;
		}
	    }
	    else // 其余
	    {
		lotMoney = times * subAmount * singleBets * 2;
	    }
	    // 多期时每期一个倍数
	    if(times>1){
		 params.put("id", "1564");
		 StringBuffer buf = new StringBuffer();
		    for (int i=0; i< times; i++) {
		    	 if (buf.length() > 0)
				 buf.append(",");
			 buf.append(singleBets);
		    }
		    strTimes = buf.toString();
	    	
	    }else{
		params.put("id", "1332");
		
	    }
	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
	    params.put("lotType", lottery.lotType); // STRING 彩种代码
	    params.put("playId", playType); // STRING 彩种玩法
	    params.put("issue", periodInfo.issue); // STRING 购买期
	    params.put("codes", code.toString()); // STRING 投注号码
	    params.put("money", "" + lotMoney); // STRING 投注总金额
	    params.put("buyType", "1"); // STRING 购买类型
	    params.put("lotMulti", strTimes); // STRING 彩种倍数
	    params.put("pours", pour.toString()); // STRING 下注注数
	    // The mapping is inverted relative to the flag: suspending true sends "0", false sends
	    // "1".
	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
	    // Sent as given, so a single-issue request still carries "1".
	    params.put("zhQiShu",""+times);
	return  params;
    }
    /**
     * Same structure as buildMultiRequest, but each code is prefixed by toPositionPrefix(playType)
     * instead of getting a suffix, and every play type pays 2 per bet. Example: playType "3" turns
     * content X into "T3|X". An unmapped play type leaves the code without a prefix.
     */
    public HashMap<String, String> buildPrefixedRequest(int times, int singleBets, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	String strTimes=""+singleBets;
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	  int lotMoney = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(toPositionPrefix(playType)+s.getPostContent());
	    }
		// Example: times 2, 4 bets, singleBets 3 give 2*4*3*2 = 48.
		lotMoney = times * subAmount * singleBets * 2;
	    if(times>1){
		 params.put("id", "1564");
		 StringBuffer buf = new StringBuffer();
		    for (int i=0; i< times; i++) {
		    	 if (buf.length() > 0)
				 buf.append(",");
			 buf.append(singleBets);
		    }
		    strTimes = buf.toString();
	    	
	    }else{
		params.put("id", "1332");
		
	    }
	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
	    params.put("lotType", lottery.lotType); // STRING 彩种代码
	    params.put("playId", playType); // STRING 彩种玩法
	    params.put("issue", periodInfo.issue); // STRING 购买期
	    params.put("codes", code.toString()); // STRING 投注号码
	    params.put("money", "" + lotMoney); // STRING 投注总金额
	    params.put("buyType", "1"); // STRING 购买类型
	    params.put("lotMulti", strTimes); // STRING 彩种倍数
	    params.put("pours", pour.toString()); // STRING 下注注数
	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
	    params.put("zhQiShu",""+times);
	    
	return params;
    }
    /**
     * Same structure again, but the prefix is the raw play type and a bar, so playType "5" turns
     * content X into "5|X". A null playType would be written as the text null.
     */
    public HashMap<String, String> buildPlainRequest(int times, int singleBets, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	String strTimes=""+singleBets;
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	  int lotMoney = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(playType+"|"+s.getPostContent());
	    }
		lotMoney = times * subAmount * singleBets * 2;
	    if(times>1){
		 params.put("id", "1564");
		 StringBuffer buf = new StringBuffer();
		    for (int i=0; i< times; i++) {
		    	 if (buf.length() > 0)
				 buf.append(",");
			 buf.append(singleBets);
		    }
		    strTimes = buf.toString();
	    	
	    }else{
		params.put("id", "1332");
		
	    }
	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
	    params.put("lotType", lottery.lotType); // STRING 彩种代码
	    params.put("playId", playType); // STRING 彩种玩法
	    params.put("issue", periodInfo.issue); // STRING 购买期
	    params.put("codes", code.toString()); // STRING 投注号码
	    params.put("money", "" + lotMoney); // STRING 投注总金额
	    params.put("buyType", "1"); // STRING 购买类型
	    params.put("lotMulti", strTimes); // STRING 彩种倍数
	    params.put("pours", pour.toString()); // STRING 下注注数
	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
	    params.put("zhQiShu",""+times);
	    
	return params;
    }
    
    /**
     * Same structure, but the prefix comes from toDigitPrefix; for example playType "7" turns
     * content X into "BD|X", and an unmapped play type adds no prefix.
     */
    public HashMap<String, String> buildDigitPrefixedRequest(int times, int singleBets, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	String strTimes=""+singleBets;
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	  int lotMoney = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(toDigitPrefix(playType)+s.getPostContent());
	    }
		lotMoney = times * subAmount * singleBets * 2;

	   
	    if(times>1){
		 params.put("id", "1564");
		 StringBuffer buf = new StringBuffer();
		    for (int i=0; i< times; i++) {
		    	 if (buf.length() > 0)
				 buf.append(",");
			 buf.append(singleBets);
		    }
		    strTimes = buf.toString();
	    	
	    }else{
		params.put("id", "1332");
		
	    }
	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
	    params.put("lotType", lottery.lotType); // STRING 彩种代码
	    params.put("playId", playType); // STRING 彩种玩法
	    params.put("issue", periodInfo.issue); // STRING 购买期
	    params.put("codes", code.toString()); // STRING 投注号码
	    params.put("money", "" + lotMoney); // STRING 投注总金额
	    params.put("buyType", "1"); // STRING 购买类型
	    params.put("lotMulti", strTimes); // STRING 彩种倍数
	    params.put("pours", pour.toString()); // STRING 下注注数
	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
	    params.put("zhQiShu",""+times);
	    
	return params;
    }
    
    /**
     * Same structure, but the prefix comes from Lottery_Xysc.getRequestPlayType and is joined
     * straight to the content, so any separator must already be in that returned string.
     */
    public HashMap<String, String> buildXyscRequest(int times, int singleBets, boolean suspending){
   	HashMap<String, String> params = new HashMap<String, String>();
   	String strTimes=""+singleBets;
   	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
   	  int subAmount = 0;
   	  int lotMoney = 0;
   	    for(NumLotBetSchemeInfo s : schemes) {
   	        if (pour.length() > 0)
   	            pour.append(",");
   	        if (code.length() > 0)
   	            code.append(";");
   	        subAmount += s.getBetCount();
   	        pour.append(s.getBetCount());
   	        code.append(Lottery_Xysc.getRequestPlayType(playType)+s.getPostContent());
   	    }
   		lotMoney = times * subAmount * singleBets * 2;

   	    
   	    if(times>1){
   		 params.put("id", "1564");
   		 StringBuffer buf = new StringBuffer();
   		    for (int i=0; i< times; i++) {
   		    	 if (buf.length() > 0)
   				 buf.append(",");
   			 buf.append(singleBets);
   		    }
   		    strTimes = buf.toString();
   	    	
   	    }else{
   		params.put("id", "1332");
   		
   	    }
   	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
   	    params.put("lotType", lottery.lotType); // STRING 彩种代码
   	    params.put("playId", playType); // STRING 彩种玩法
   	    params.put("issue", periodInfo.issue); // STRING 购买期
   	    params.put("codes", code.toString()); // STRING 投注号码
   	    params.put("money", "" + lotMoney); // STRING 投注总金额
   	    params.put("buyType", "1"); // STRING 购买类型
   	    params.put("lotMulti", strTimes); // STRING 彩种倍数
   	    params.put("pours", pour.toString()); // STRING 下注注数
   	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
   	    params.put("zhQiShu",""+times);
   	    
   	return params;
       }

    /**
     * Maps play types "1" to "12" to fixed prefixes ending in "|". Matching is on the whole
     * string, so "10" gives "THS|" and not "R1|"; any other value, including null, gives "".
     */
    private String toDigitPrefix(String type){
	String result="";
	if("1".equals(type)){
	    result="R1|";
	}else if("2".equals(type)){
	    result="R2|";
	}else if("3".equals(type)){
	    result="R3|";
	}else if("4".equals(type)){
	    result="R4|";
	}else if("5".equals(type)){
	    result="R5|";
	}else if("6".equals(type)){
	    result="R6|";
	}else if("7".equals(type)){
	    result="BD|";
	}else if("9".equals(type)){
	    result="TH|";
	}else if("8".equals(type)){
	    result="DD|";
	}else if("10".equals(type)){
	    result="THS|";
	}else if("11".equals(type)){
	    result="SZ|";
	}else if("12".equals(type)){
	    result="BX|";
	}
	return result;
    }
    /**
     * Maps play types "1" to "8" to fixed prefixes ending in "|"; any other value, including null,
     * gives "".
     */
    private String toPositionPrefix(String type){
	String result="";
	if("1".equals(type)){
	    result="H|";

	}else if("2".equals(type)){
	    result="TT3|";
	}else if("3".equals(type)){
	    result="T3|";
	}else if("4".equals(type)){
	    result="BT3|";
	}else if("5".equals(type)){
	    result="LT3|";
	}else if("6".equals(type)){
	    result="TT2|";
	}else if("7".equals(type)){
	    result="T2|";
	}else if("8".equals(type)){
	    result="BT2|";
	}
	return result;
    }
    /**
     * Unlike buildMultiRequest, the caller supplies money and the full lotMulti string, and
     * nothing is computed from bet counts, so the caller must keep money consistent with pours. id
     * is "1564" whatever times is. Codes use the same colon suffix from Lottery_11Xuan5.
     */
    public HashMap<String, String> buildSimpleRequest(int money, int times, String strTimes, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(s.getPostContent() + ":" + Lottery_11Xuan5.getRequestPlayType(playType));
	    }
	   
	    params.put("id",  "1564");
	    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
	    // A null lottery or period sends an empty string here instead of throwing, so this variant
	    // can run before init.
	    params.put("lotType", null == lottery ? "" : lottery.lotType); // STRING
									   // 彩种代码
	    params.put("playId", playType); // STRING 彩种玩法
	    params.put("issue", null == periodInfo ? "" : periodInfo.issue); // STRING
									  // 购买期
	    params.put("codes", code.toString()); // STRING 投注号码
	    params.put("money", "" + money); // STRING 投注总金额
	    params.put("buyType", "1"); // STRING 购买类型
	    params.put("lotMulti", strTimes); // STRING 彩种倍数
	    params.put("pours", pour.toString()); // STRING 下注注数
	    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
	    params.put("zhQiShu",""+times);
	    
	return params;
    }
    /**
     * Caller-priced counterpart of buildPrefixedRequest: codes carry the toPositionPrefix prefix,
     * while money, lotMulti and times are taken as passed.
     */
    public HashMap<String, String> buildPrefixedSimpleRequest(int money, int times, String strTimes, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(toPositionPrefix(playType)+s.getPostContent());
	    }
		 params.put("id",  "1564");
		    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
		    params.put("lotType", null == lottery ? "" : lottery.lotType); // STRING
										   // 彩种代码
		    params.put("playId", playType); // STRING 彩种玩法
		    params.put("issue", null == periodInfo ? "" : periodInfo.issue); // STRING
										  // 购买期
		    params.put("codes", code.toString()); // STRING 投注号码
		    params.put("money", "" + money); // STRING 投注总金额
		    params.put("buyType", "1"); // STRING 购买类型
		    params.put("lotMulti", strTimes); // STRING 彩种倍数
		    params.put("pours", pour.toString()); // STRING 下注注数
		    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
		    params.put("zhQiShu",""+times);
	return params;
    }
    /**
     * Caller-priced counterpart of buildPlainRequest: codes are the play type, a bar and the
     * content, and money and lotMulti are taken as passed.
     */
    public HashMap<String, String> buildPlainSimpleRequest(int money, int times, String strTimes, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(playType+"|"+s.getPostContent());
	    }
		 params.put("id",  "1564");
		    params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
		    params.put("lotType", null == lottery ? "" : lottery.lotType); // STRING
										   // 彩种代码
		    params.put("playId", playType); // STRING 彩种玩法
		    params.put("issue", null == periodInfo ? "" : periodInfo.issue); // STRING
										  // 购买期
		    params.put("codes", code.toString()); // STRING 投注号码
		    params.put("money", "" + money); // STRING 投注总金额
		    params.put("buyType", "1"); // STRING 购买类型
		    params.put("lotMulti", strTimes); // STRING 彩种倍数
		    params.put("pours", pour.toString()); // STRING 下注注数
		    params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
		    params.put("zhQiShu",""+times);
	return params;
    }
    /**
     * Caller-priced counterpart of buildDigitPrefixedRequest: codes carry the toDigitPrefix
     * prefix, and money and lotMulti are taken as passed.
     */
    public HashMap<String, String> buildDigitPrefixedSimpleRequest(int money, int times, String strTimes, boolean suspending){
	HashMap<String, String> params = new HashMap<String, String>();
	  StringBuffer pour = new StringBuffer(), code = new StringBuffer();
	  int subAmount = 0;
	    for(NumLotBetSchemeInfo s : schemes) {
	        if (pour.length() > 0)
	            pour.append(",");
	        if (code.length() > 0)
	            code.append(";");
	        subAmount += s.getBetCount();
	        pour.append(s.getBetCount());
	        code.append(toDigitPrefix(playType)+s.getPostContent());
	    }
		 params.put("id",  "1564");
		 params.put("sid", App.getInstance().getChannelId()); // STRING 渠道代码
		 params.put("lotType", null == lottery ? "" : lottery.lotType); // STRING
										   // 彩种代码
		 params.put("playId", playType); // STRING 彩种玩法
		 params.put("issue", null == periodInfo ? "" : periodInfo.issue); // STRING
										  // 购买期
		 params.put("codes", code.toString()); // STRING 投注号码
		 params.put("money", "" + money); // STRING 投注总金额
		 params.put("buyType", "1"); // STRING 购买类型
		 params.put("lotMulti", strTimes); // STRING 彩种倍数
		 params.put("pours", pour.toString()); // STRING 下注注数
		 params.put("zhSet",suspending?"0":"1"); // 中的之后是否继续追号
		 params.put("zhQiShu",""+times);
	return params;
    }
    /**
     * Returns "3" only when the play type is "3" and the lottery type is "51" or "23529", and "1"
     * otherwise. The parameter hides the field of the same name; the callers here pass that field.
     */
    private String getWtypeId(String playType) {
	String wtypeId = "1";
	if (lottery.lotType.equals("51")
		&& playType.equals("3")){
		wtypeId = "3";
	}else if (lottery.lotType.equals("23529")
			&& playType.equals("3")) {
		wtypeId = "3";
	}
	return wtypeId;
    }

    /**
     * Lottery types "33" and "52" give "2" for play type "4" and "1" for every other play type;
     * all other lotteries give "0". A null play type on those two lotteries throws
     * NullPointerException.
     */
    private String getBetType() {
	String betType = "0";
	if (lottery.lotType.equals("33") || lottery.lotType.equals("52")) {
	    if (playType.equals("4")
		    || playType.equals("4")) {
		betType = "2";
	    } else
		betType = "1";
	}
	return betType;
    }

    /**
     * For "23529" the result depends only on isJingCaiKe: "1" with it, "2" without. For "33" and
     * "52", play types "1" and "4" give "1", "3" gives "2", "2" gives "3", and anything else stays
     * "0". Every other lottery gives "0".
     */
    private String getPlayTypeCode(boolean isJingCaiKe) {
	String strPlayType = "0";
	if (lottery.lotType.equals("23529") && isJingCaiKe) {
	    strPlayType = "1";
	}
	else if (lottery.lotType.equals("23529")) {
	    strPlayType = "2";
	}else if (lottery.lotType.equals("33") || lottery.lotType.equals("52")) {
	strPlayType = "0";
	if (playType.equals("1") || playType.equals("1")
		|| playType.equals("1") || playType.equals("4")) {
	    strPlayType = "1";
	} else if (playType.equals("3") || playType.equals("3")) {
	    strPlayType = "2";
	} else if (playType.equals("2") || playType.equals("2")) {
	    strPlayType = "3";
	}
    }
	return strPlayType;
    }
    /**
     * 按期投注
     * @param times 总期数
     * @param singleBets 每期倍数
     * @param suspending 中奖后是否停止追号
     */
    public HashMap<String, String> buildTimesRequest(boolean isJingCaiKe,int times, int singleBets, boolean suspending) {
	// Uses the same "*" and "," joining and the same 3-or-2 per-bet price as buildOrderParams, but
	// sends codes, setFlag and times keys and id "1564" for any count of issues. Example: 4 bets,
	// times 5, singleBets 2 on "23529" with isJingCaiKe give 4*5*2*3 = 120. lotMulti holds
	// singleBets once, not one entry per issue.
	HashMap<String, String> params = new HashMap<String, String>();
	int subAmount = 0;
	String strPlayType = getPlayTypeCode(isJingCaiKe);
	StringBuffer pour = new StringBuffer();
	String wtypeId = getWtypeId(playType);
	String betType = getBetType();
	StringBuffer code = new StringBuffer();
        for(NumLotBetSchemeInfo s : schemes) {
            if (pour.length() > 0)
                pour.append(",");
            if (code.length() > 0)
                code.append("*");
            subAmount += s.getBetCount();
            pour.append(s.getBetCount());
            code.append(s.getPostContent());
        }
	int lotMoney = 0;
	if (lottery.lotType.equals("23529") && isJingCaiKe) {
	    lotMoney = subAmount * times *singleBets * 3;
	} else {
	    lotMoney = subAmount * times *singleBets * 2;
	}

	params.put("id", "1564");
	params.put("sid", App.getInstance().getChannelId());
	params.put("lotType", lottery.lotType);
	params.put("playType", strPlayType);
	params.put("issue", periodInfo.issue);
	params.put("codes", code.toString());
	params.put("lotMoney", "" + lotMoney);
	
	    // suspending true sends "0" and false sends "1", as zhSet does in the other builders.
	    params.put("setFlag", suspending?"0":"1");//zhSet 中的之后是否继续追号

	    params.put("times",times+"");//zhQiShu 追号期数

	// showType is sent as a fixed "0".
	params.put("showType", "0");
	params.put("lotMulti","" +  singleBets);
	params.put("pours", pour.toString());
	params.put("betType", betType);
	params.put("wtypeId", wtypeId);
	return params;
    }

}
