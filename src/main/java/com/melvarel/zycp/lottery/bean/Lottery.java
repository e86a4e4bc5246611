/*
 * Models one lottery game and holds the shared tables that map a game code to its icon and display
 * name. Callers build games with getLotteryById, which picks a subclass by code, and ask the
 * static helpers which group a code belongs to. getLocalLotteryList builds every known game in a
 * fixed default order, then puts first the codes saved in AppPreferences. The merge methods write
 * server-sent names into the static name table, so names read after them change. The series
 * helpers filter a list and also store the result on App.
 */
package com.melvarel.zycp.lottery.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instances are plain mutable beans; subclasses chosen in getLotteryById override the play hooks,
 * while this base class returns empty results for all of them.
 */
public class Lottery implements Serializable {

	/**
	 * Game code used as the key for every lookup in this class.
	 */
	public String lotType;

    public String lotName;// 彩种中文描述

    public String remark;

    /**
     * Set to 0 by the constructor and later overwritten with the server's value by
     * getLocalServerMergeLotteryList.
     */
    public int state;

    public int itemId;

    public int logoResId; // 彩种图标ID

    public boolean isDaijinSelected = false;

    /**
     * The name and icon are resolved from the static tables at construction time, so a server
     * rename applied to lotteryNameMap later does not reach instances that already exist.
     */
    public Lottery(String lotType) {
        this.lotType = lotType;
        // Yields null for a code missing from lotteryNameMap, and an empty string when
        // CommonUtils.isBlank reports the code blank.
        this.lotName = getLotteryNameById(lotType);
        this.state = 0;
        // Falls back to the double-ball icon for unknown codes, so logoResId is never left unset.
        this.logoResId = getLotteryIconResById(lotType);
    }

    /**
     * Static and mutable, so it is shared by every caller; both maps are filled with the same 29
     * codes in the static block below.
     */
    public static HashMap<String, Integer> lotteryLogoMap = new HashMap<String, Integer>(); // 彩种SUB_TYPE对应的图标资源ID
    /**
     * The merge methods overwrite entries here with server titles, but only for codes already
     * present; they never add new ones.
     */
    public static HashMap<String, String> lotteryNameMap = new HashMap<String, String>(); // 彩种SUB_TYPE对应的中文名称

    static {
        lotteryLogoMap.put("52", R.drawable.lottery_3d_icon);
        lotteryLogoMap.put("23528", R.drawable.lottery_7lc_icon);
        lotteryLogoMap.put("10022", R.drawable.lottery_7xc_icon);
        lotteryLogoMap.put("41", R.drawable.lottery_bjdc_icon);
        lotteryLogoMap.put("23529", R.drawable.lottery_dlt_icon);
        lotteryLogoMap.put("43", R.drawable.lottery_jclq_icon);
        lotteryLogoMap.put("42", R.drawable.lottery_jczq_icon);
        lotteryLogoMap.put("23009", R.drawable.lottery_11x5xl_icon);
        lotteryLogoMap.put("33", R.drawable.lottery_pl3_icon);
        lotteryLogoMap.put("35", R.drawable.lottery_pl5_icon);
        lotteryLogoMap.put("21406", R.drawable.lottery_11x5_icon);
        lotteryLogoMap.put("11", R.drawable.lottery_sfc_icon);
        lotteryLogoMap.put("19", R.drawable.lottery_ren9_icon);
        lotteryLogoMap.put("51", R.drawable.lottery_ssq_icon);
        lotteryLogoMap.put("888889", R.drawable.lottery_2x1_icon);
        lotteryLogoMap.put("888890", R.drawable.lottery_ycjs_icon);
        lotteryLogoMap.put("31406", R.drawable.lottery_xj11x5_icon);
        lotteryLogoMap.put("41406", R.drawable.lottery_gd11x5_icon);
        lotteryLogoMap.put("51406", R.drawable.lottery_sx11x5_icon);
        lotteryLogoMap.put("888891", R.drawable.lottery_11x5xl_icon);
        lotteryLogoMap.put("888892", R.drawable.lottery_jcxl_icon);
        lotteryLogoMap.put("888893", R.drawable.lottery_k3xl_icon);
        lotteryLogoMap.put("40001", R.drawable.lottery_jlk3_icon);
        lotteryLogoMap.put("30001", R.drawable.lottery_jsk3_icon);
        lotteryLogoMap.put("50001", R.drawable.lottery_jxk3_icon);
        lotteryLogoMap.put("40", R.drawable.lottery_gyj_icon);
        lotteryLogoMap.put("30002", R.drawable.lottery_pk_icon);
        lotteryLogoMap.put("30003", R.drawable.lottery_xysc_icon);
        lotteryLogoMap.put("60001", R.drawable.lottery_ssc_icon);

        lotteryNameMap.put("52", "福彩3D");
        lotteryNameMap.put("23528", "七乐彩");
        lotteryNameMap.put("10022", "七星彩");
        lotteryNameMap.put("41", "北京单场");
        lotteryNameMap.put("23529", "大乐透");
        lotteryNameMap.put("43", "竞彩篮球");
        lotteryNameMap.put("42", "竞彩足球");
        lotteryNameMap.put("23009", "江西11选5");
        lotteryNameMap.put("33", "排列三");
        lotteryNameMap.put("35", "排列五");
        lotteryNameMap.put("11", "胜负彩");
        lotteryNameMap.put("19", "任选九");
        lotteryNameMap.put("51", "双色球");
        lotteryNameMap.put("888889", "二选一");
        lotteryNameMap.put("888890", "一场决胜");
        lotteryNameMap.put("888891", "11选5系列");
        lotteryNameMap.put("21406", "11 选5");
        lotteryNameMap.put("31406", "激情11选5");
        lotteryNameMap.put("41406", "快乐11选5");
        lotteryNameMap.put("51406", "新11选5");
        lotteryNameMap.put("888892", "竞彩系列");
        lotteryNameMap.put("888893", "快三系列");
        lotteryNameMap.put("40001", "快三");
        lotteryNameMap.put("30001", "老快三");
        lotteryNameMap.put("50001", "江西快三");
        lotteryNameMap.put("40", "冠亚军");
        lotteryNameMap.put("30002", "快乐扑克");
        lotteryNameMap.put("30003", "幸运赛车");
        lotteryNameMap.put("60001", "时时彩");
    }

    /**
     * 获取本地彩种列表,按保存的彩种排序排列
     **/
    public static ArrayList<Lottery> getLocalLotteryList() {
        ArrayList<Lottery> resultlist = new ArrayList<Lottery>();
        // 默认彩种列表
        ArrayList<Lottery> defaultList = new ArrayList<Lottery>();
        // 彩种编号到彩种的映射,用于拼接排序列表
        HashMap<String, Lottery> sortMap = new HashMap<String, Lottery>();
        // The default display order, with 29 codes, the same codes as the static maps; any code
        // the saved order does not mention keeps its place relative to the others in this
        // sequence.
        String[] sortById = {"888892", "888891",
                "51", "23529", "41",
                "40001", "50001", "30001",
                "52", "11", "19",
                "33", "10022", "41406",
                "23528", "21406", "888890",
                "31406", "35", "43",
                "42", "51406", "888889",
                "23009", "40", "30002",
                "30003", "888893", "60001"};
        // getLotteryById builds a new object on each call, so every call to this method returns
        // fresh instances that callers may change freely.
        for (String sub_type : sortById) {
            Lottery lottery = getLotteryById(sub_type);
            sortMap.put(sub_type, lottery);
            defaultList.add(lottery);
        }
        // The saved order is a ";"-separated list of codes. For example, "51;42" gives 51, then
        // 42, then the other 27 codes in default order.
        String orderStr = AppPreferences.getLotteryOrder();
        if (!TextUtils.isEmpty(orderStr)) {
            String[] orderArr = orderStr.split(";");
            for (int i = 0; i < orderArr.length; i++) {
                String id = orderArr[i];
                // Codes in the saved string that are not in sortById are skipped, so a stale or
                // unknown code cannot add an entry.
                if (sortMap.containsKey(id)) {
                    resultlist.add(sortMap.get(id));
                    // Removing the same instance from defaultList means the appended remainder
                    // holds only games the saved order did not place.
                    defaultList.remove(sortMap.get(id));
                }
            }
            resultlist.addAll(defaultList);
        } else {
            // With no saved order, the default list is returned as is.
            resultlist = defaultList;
        }
        return resultlist;
    }

    /**
     * 十一选五系列
     */
    public static ArrayList<Lottery> get11xuan5Series(ArrayList<Lottery> all) {
        // A null argument means: filter the full local list. The non-null input is not changed.
        if (all == null) {
            all = getLocalLotteryList();
        }
        ArrayList<Lottery> temp = new ArrayList<Lottery>();
        if (all != null) {
            for (Lottery mLottery : all) {
                // Only these four codes are kept, in input order; 23009, though is11X5 accepts it,
                // is not part of this series.
                if (mLottery.lotType.equals("21406") || mLottery.lotType.equals(
                        "41406") || mLottery.lotType.equals("31406") || mLottery.lotType.equals(
                        "51406")) {
                    temp.add(mLottery);
                }
            }
        }
        // Side effect: the filtered list replaces the one held by App, so calling this method
        // changes shared app state as well as returning it.
        App.getInstance().setAllLotteries(temp);
        return temp;
    }

    /**
     * k3系列
     */
    public static ArrayList<Lottery> getK3Series(ArrayList<Lottery> all) {
        if (all == null) {
            all = getLocalLotteryList();
        }
        ArrayList<Lottery> temp = new ArrayList<Lottery>();
        if (all != null) {
            for (Lottery mLottery : all) {
                if (mLottery.lotType.equals("40001") || mLottery.lotType.equals("30001") || mLottery.lotType.equals(
                        "50001")) {
                    temp.add(mLottery);
                }
            }
        }
        // Side effect: stores the K3 subset on App through setRecentLotteries.
        App.getInstance().setRecentLotteries(temp);
        return temp;
    }

    /**
     * 竞彩系列
     */
    public static ArrayList<Lottery> getJingcaiSeries(ArrayList<Lottery> all) {
        if (all == null) {
            all = getLocalLotteryList();
        }
        ArrayList<Lottery> temp = new ArrayList<Lottery>();
        if (all != null) {
            // Keeps the two jingcai games plus the 888889 and 888890 codes, in input order.
            for (Lottery mLottery : all) {
                if (mLottery.lotType.equals("42") || mLottery.lotType.equals(
                        "43") || mLottery.lotType.equals("888889") || mLottery.lotType.equals(
                        "888890")) {
                    temp.add(mLottery);
                }
            }
        }
        // Side effect: stores this subset on App through setOpenLotteries.
        App.getInstance().setOpenLotteries(temp);
        return temp;
    }

    /**
     * 将服务器彩种列表和本地列表合并,并取服务器列表彩种的状态和名称
     */
    public static ArrayList<Lottery> getLocalServerMergeLotteryList(ArrayList<Lottery> serverList) {
        ArrayList<Lottery> resultlist = new ArrayList<Lottery>();
        // serverList must not be null, since it is iterated directly. Local games absent from the
        // server list are dropped from the result, and server games with no local entry are
        // ignored.
        ArrayList<Lottery> lotterylist = getLocalLotteryList();
        HashMap<String, Lottery> localMap = new HashMap<String, Lottery>();
        HashMap<String, Lottery> serverMap = new HashMap<String, Lottery>();
        for (Lottery temp : lotterylist) {
            localMap.put(temp.lotType, temp);
        }
        for (Lottery temp : serverList) {
            serverMap.put(temp.lotType, temp);
            // Server names are written into the shared name table before the merge, so later
            // getLotteryNameById calls and later constructors see the server names.
            if (lotteryNameMap.containsKey(temp.lotType)) {
                lotteryNameMap.put(temp.lotType, temp.lotName);
            }
        }
        // The saved order decides whose sequence wins: with a user order, the result follows the
        // local (user-sorted) list; without one, it follows the server's order.
        String orderStr = AppPreferences.getLotteryOrder();
        if (!TextUtils.isEmpty(orderStr)) {
            for (Lottery temp : lotterylist) {
                if (serverMap.containsKey(temp.lotType)) {
                    Lottery server = serverMap.get(temp.lotType);
                    // Copies state, remark and name from the server entry onto the local instance,
                    // which keeps its subclass and icon.
                    temp.state = server.state;
                    temp.remark = server.remark;
                    temp.lotName = server.lotName;
                    resultlist.add(temp);
                }
            }
        } else {
            // Same field copy as above, but walking the server list so the result keeps the
            // server's sequence.
            for (Lottery tempServer : serverList) {
                if (localMap.containsKey(tempServer.lotType)) {
                	Lottery localLottery = localMap.get(tempServer.lotType);
                	localLottery.state = tempServer.state;
                	localLottery.remark = tempServer.remark;
                	localLottery.lotName = tempServer.lotName;
                    resultlist.add(localLottery);
                }
            }
        }
        return resultlist;
    }

    /**
     * 设置首页彩种列表中彩种的名称
     *
     * @param serverList
     */
    public static void setServerMergeLotteryList(ArrayList<HomeV2DataInfo.BodyMenuItem> serverList) {
        // A null or empty list does nothing, and this check also guards the recursive call when a
        // group has no second-level menu.
        if (serverList != null && serverList.size() != 0) {
            for (HomeV2DataInfo.BodyMenuItem tempServer : serverList) {
                // Groups that can jump (isgroup 1 and jumpState not 0) are walked one level deeper
                // first; an exception there is printed and the loop carries on with the next item.
                if (tempServer.isgroup == 1 && tempServer.jumpState != 0) {
                    try {
                        setServerMergeLotteryList(tempServer.secondLevelMenu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The group item's own lotId is also checked, so a series code such as 888891 can
                // be renamed as well as its children.
                if (lotteryNameMap.containsKey(tempServer.lotId)) {
                    lotteryNameMap.put(tempServer.lotId, tempServer.title);
                }
            }
        }
    }

    /**
     * 获取彩种对象
     *
     * @param lotType 彩种编号
     */
    public static Lottery getLotteryById(String lotType) {
        Lottery temp;
        // Dispatch by code. The five 11-choose-5 codes, 23009 included, go to Lottery_11Xuan5 and
        // the three K3 codes to Lottery_K3; every other code is matched on its own.
        if("51".equals(lotType))
        	temp = new Lottery_Ssq(lotType);
       	else if("23529".equals(lotType))
       		temp = new Lottery_Dlt(lotType);
        else if("52".equals(lotType))
    		temp = new Lottery_3D(lotType);
		else if("33".equals(lotType))
			temp = new Lottery_PL3(lotType);
		else if("35".equals(lotType))
			temp = new Lottery_PL5(lotType);
		else if("23528".equals(lotType))
			temp = new Lottery_7Lc(lotType);
		else if("10022".equals(lotType))
			temp = new Lottery_7Xc(lotType);
		else if(is11X5(lotType))
			temp = new Lottery_11Xuan5(lotType);
		else if("19".equals(lotType))
			temp = new Lottery_Ren9(lotType);
		else if("11".equals(lotType))
			temp = new Lottery_SFC14(lotType);
		else if("42".equals(lotType))
			temp = new Lottery_Jczq(lotType);
		else if("41".equals(lotType))
			temp = new Lottery_bjdc(lotType);
		else if("43".equals(lotType))
			temp = new Lottery_Jclq(lotType);
		else if(isK3(lotType))
			temp = new Lottery_K3(lotType);
		else if("40".equals(lotType))
			temp = new Lottery_Gyj(lotType);
		else if("30002".equals(lotType))
			temp = new Lottery_Klpk(lotType);
		else if("30003".equals(lotType))
			temp = new Lottery_Xysc(lotType);
		else if("60001".equals(lotType))
			temp = new Lottery_Ssc(lotType);
        else
        	temp = new Lottery(lotType) {
                // Codes not matched above, such as the 8888xx series codes, get a plain instance
                // whose play arrays are empty.
                @Override
                public String[] getPlayNameArr() {
                    return new String[0];
                }

                @Override
                public String[] getPlayIdArr() {
                    return new String[0];
                }
            };
        return temp;
    }

    /**
     * 获取彩种logo图标资源ID
     *
     * @param lotType 彩种编号
     * @return 彩种logo图标资源ID
     */
    public static int getLotteryIconResById(String lotType) {
        // For example, "23009" yields the 11x5 series icon, since the static block maps both 23009
        // and 888891 to it.
        return lotteryLogoMap.containsKey(lotType) ? lotteryLogoMap.get(lotType) : R.drawable.lottery_ssq_icon;
    }

    /**
     * 根据彩种类型取得彩种名称
     * <p>彩种名称和彩种类型的映射关系要以服务器为准,服务器没有该彩种名称才从本地获取
     *
     * @param lotType 彩种类型
     */
    public static String getLotteryNameById(String lotType) {
        // Callers must allow a null name for codes outside lotteryNameMap.
        return !CommonUtils.isBlank(lotType) ? lotteryNameMap.get(lotType) : "";
    }

    /**
     * 获取玩法名称的数组
     * <p>注意: 必须和getPlayIdArr方法结合使用,即玩法ID和玩法名称索引一致
     *
     * @return 玩法名称数组
     */
    public String[] getPlayNameArr() {
        return new String[0];
    }

    /**
     * 获取玩法id的数组
     * <p>注意: 必须和getPlayNameArr方法结合使用,即玩法ID和玩法名称索引一致
     *
     * @return 玩法ID数组
     */
    public String[] getPlayIdArr() {
        return new String[0];
    }


    /**
     * 根据id取出相应的玩法名
     *
     * @param playId 玩法ID
     * @return 玩法名称
     */
    public String getPlayName(String playId) {
        // Walks the two parallel arrays by index, so a subclass must return a name array at least
        // as long as its id array. An unmatched playId, or the base class's empty arrays, yields
        // an empty string.
        for (int i = 0; i < getPlayIdArr().length; i++) {
            if (getPlayIdArr()[i].equals(playId)) {
                return getPlayNameArr()[i];
            }
        }
        return "";
    }

    /**
     * 获取投注时一种彩种下的多种玩法
     *
     * @return 该彩种所有允许投注的玩法
     */
    public ArrayList<BetItem> getBetPlayTypeArr() {
        // Base hook: no bet play types. Subclasses supply the real list.
        return new ArrayList<BetItem>();
    }

    /**
     * 根据投注类型获取相应的玩法说明
     *
     * @param playId
     */
    public String getPlayTypeDesMsg(String playId) {
        return "";
    }

    /**
     * 根据投注类型获取玩法奖金投注描述信息
     *
     * @param playId 投注类型
     * @return 奖金描述信息
     */
    public String getPlayTypeBounsMsg(String playId) {
        return "";
    }

    /**
     * 获取投注区域信息列表
     *
     * @param lotType
     */
    public ArrayList<NumLotBetAreaInfo> getBetAreaInfoList(String lotType) {
        return new ArrayList<NumLotBetAreaInfo>();
    }

    /**
     * 判断是否数字彩彩种
     *
     * @param lotType
     * @return
     */
    public static boolean isSzcLottery(String lotType) {
        // lotType must not be null: a switch on a null String throws NullPointerException.
        // Eighteen number-game codes return true, including all 11x5 and K3 codes.
        switch (lotType) {
            case "51": //双色球
            case "23529": //大乐透
            case "52": //福彩3D
            case "33": //排列三
            case "35": //排列五
            case "23528": // 七乐彩
            case "10022": // 七星彩
            case "21406": // 11选5
            case "23009": // 江西11选5
            case "31406": // 激情11选5
            case "41406": // 快乐11选5
            case "51406": // 新11选5
            case "40001": // 快三
            case "30001": // 老快三
            case "50001": // 江西快三
            case "30002": //快乐扑克
            case "30003": // 幸运赛车
            case "60001": // 时时彩
                return true;
        }
        return false;
    }

    /**
     * 判断是否是竞彩彩种
     *
     * @param lotType 彩种编号
     * @return
     */
    public static boolean isJcLottery(String lotType) {
        // Jingcai here also covers the 11 and 19 football pool codes; null input throws as in
        // isSzcLottery.
        switch (lotType) {
            case "42": // 竞彩足球
            case "43": // 竞彩篮球
            case "41": // 北京单场
            case "11": // 胜负彩
            case "19": // 任选九
                return true;
        }
        return false;
    }

    /**
     * 判断是否是可发起合买的竞彩彩种
     *
     * @param lotType 彩种编号
     * @return
     */
    public static boolean isHemaiJcLottery(String lotType) {
        // Only the 42 and 43 codes allow a joint purchase among jingcai games.
        switch (lotType) {
            case "42": // 竞彩足球
            case "43": // 竞彩篮球
                return true;
        }
        return false;
    }

    /**
     * 判断是否是可发起合买的数字彩及胜负彩、任选九彩种
     *
     * @param lotType 彩种编号
     * @return
     */
    public static boolean isHemaiSzcLottery(String lotType) {
        // Among number games only the seven draw codes qualify, plus 11 and 19; the 11x5, K3 and
        // other high-frequency codes return false.
        switch (lotType) {
            case "51": //双色球
            case "23529": //大乐透
            case "52": //福彩3D
            case "33": //排列三
            case "35": //排列五
            case "23528": // 七乐彩
            case "10022": // 七星彩
            case "11": // 胜负彩
            case "19": // 任选九
                return true;
        }
        return false;
    }

    /**
     * 设置标题栏右侧的帮助弹出菜单
     * @param context
     * @param titleBar 标题栏
     * @param lotteryId 彩种编码
     */
    public static void setPopHelp(final Context context, TitleBar titleBar, final String lotteryId) {
        // The menu items come from getRightPopArrayList, so list positions here must match that
        // item order.
        titleBar.iv_pop_right.setVisibility(View.VISIBLE);
        titleBar.helpMenu.show(Lottery.getRightPopArrayList(lotteryId), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the FAQ and position 1 the play introduction for lotteryId;
                // other positions fall through with no action in this listener.
                if (position == 0) {
                    Navigator.openFaq(context);
                } else if (position == 1) {
                    Navigator.openPlayIntro(context, lotteryId);
                }
            }
        });
    }

    /**
     * 获得下拉框List
     * @param lotteryId 彩种Id
     * @return 下拉框List
     */
    public static ArrayList<String> getRightPopArrayList(String lotteryId){
        // Default for codes not listed below: just help and play intro. lotteryId must not be null
        // because of the string switch.
        String[] items = new String[]{"帮助中心","玩法介绍"};
        switch (lotteryId){
            case "21406": // 11选5
            case "41406": // 快乐11选5
            case "31406": // 激情11选5
            case "51406": // 新11选5
            case "51": //双色球
            case "23529": //大乐透
            case "33": // 排列三
            case "35": // 排列五
            case "52": //福彩3D
            case "10022": //七星彩
            case "23528": //七乐彩
            case "60001": // 时时彩
            case "40001": // 快三
            case "30001": // 老快三
            case "50001": // 江西快三
            case "30002": //快乐扑克
            case "30003": // 幸运赛车
                // Number games get four items. For example, "51" gives help, play intro, trend
                // chart and customer service.
                items = new String[]{"帮助中心","玩法介绍","走势图表","客服中心"};
           break;
            case "41": // 北京单场
            case "43": // 竞彩篮球
            case "42": // 竞彩足球
            case "19": // 任选九
            case "11": // 胜负彩
                // Jingcai and pool games get three items, without the trend chart.
                items = new String[]{"帮助中心","玩法介绍","客服中心"};
            break;
        }
        // Copied into a new ArrayList so callers get a mutable list.
        ArrayList<String> temp = new ArrayList<String>();
        for (String item : items){
            temp.add(item);
        }
        return temp;
    }

    /**
     * 是否支持随机选号
     *
     * @param lotType  彩种类型
     * @param playType 玩法类型
     * @return
     */
    public static boolean isSuportRandomSel(String lotType, String playType) {
        // Random picks are refused for play type "3" of 51 and 23529, for 11x5 dan plays, for K3
        // plays flagged by getIsJiXian, and for 30003 dan plays; every other pair returns true.
        // lotType and playType must be non-null, since equals is called on them.
        if ((lotType.equals("51") && playType.equals("3")) || (lotType.equals("23529") && playType.equals("3"))) {
            return false;
        } else if (is11X5(lotType) && Lottery_11Xuan5.getIsDan(playType)) {
            return false;
        } else if (isK3(lotType) && Lottery_K3.getIsJiXian(playType)){
            return false;
        } else if (lotType.equals("30003") && Lottery_Xysc.getIsDan(playType)){
            return false;
        }
        return true;
    }

    /**
     * 是否是高频彩彩种
     *
     * @param lotType
     * @return
     */
    public static boolean isGpc(String lotType) {
        boolean isGpc = false;
        // High-frequency means the 11x5 and K3 codes plus 30002, 60001 and 30003.
        if (Lottery.is11X5(lotType) || Lottery.isK3(lotType) || "30002".equals(lotType) || "60001".equals(lotType) || lotType.equals("30003")) {
            isGpc = true;
        }
        return isGpc;
    }


    /**
     * 是否是十一选五彩种
     *
     * @param lotType
     * @return
     */
    public static boolean is11X5(String lotType) {
        // Includes 23009 alongside the four x1406 codes.
        return "21406".equals(lotType) || "31406".equals(lotType) || "41406".equals(lotType)
                || "23009".equals(lotType) || "51406".equals(lotType);
    }

    /**
     * 是否是k3彩种
     *
     * @param lotType
     * @return
     */
    public static boolean isK3(String lotType) {
        return "40001".equals(lotType) || "30001".equals(lotType) || "50001".equals(lotType);
    }

    /**
     * 是否是双色球或大乐透
     *
     * @param lotType
     * @return
     */
    public static boolean isHistoricalWinLottery(String lotType) {
        // True only for 51 and 23529.
        return "51".equals(lotType) || "23529".equals(lotType);
    }
    
	/**
	 * 获取全部玩法
	 * 
	 * @return 全部玩法列表
	 */
	public static ArrayList<KingPlaySelectionMode> getAllPlay() {
		// 22 codes follow the "all" entry; 23009, 40 and the 8888xx series codes are left out of
		// this filter list.
		String[] ALL_PLAY = {	"42", "43",
							  	"41", "51", "23529",
							  	"52", "33", "35",
							  	"21406", "41406", "31406", "51406",
							  	"50001", "30001", "40001",
							  	"11", "19", "10022",
							  	"23528", "60001", "30003",
							  	"30002"};
		
		KingPlaySelectionMode newMode;
		ArrayList<KingPlaySelectionMode> list = new ArrayList<KingPlaySelectionMode>();
		
		// The first entry, id "0", stands for all games and starts out selected; callers get 23
		// entries in total.
		newMode = new KingPlaySelectionMode();
		newMode.playName = "全部彩种";
		newMode.playId = "0";
		newMode.isSelect = true;
		list.add(newMode);
		
		for (int j = 0; j < ALL_PLAY.length; j++) {
			newMode = new KingPlaySelectionMode();
			newMode.playId = ALL_PLAY[j];
			// Names are read at call time, so server titles merged earlier are shown, and a code
			// missing from the table would give a null name.
			newMode.playName = getLotteryNameById(ALL_PLAY[j]);
			list.add(newMode);
		}
		
		return list;
	}

	/**
	 * 号码游戏
	 * 
	 * @return 号码游戏玩法列表
	 */
	public static ArrayList<KingPlaySelectionMode> getNumberPlay() {
		// 17 number-game codes: the isSzcLottery set without 23009.
		String[] NUMLOT_PLAY = {"51", "23529", "52",
								"33", "35", "21406",
								"31406", "41406", "51406",
								"40001", "30001", "50001",
								"23528", "10022", "30003",
								"30002", "60001"};
		ArrayList<KingPlaySelectionMode> playSelectionList = new ArrayList<KingPlaySelectionMode>();
		// The same selected "all" entry with id "0" heads this list, giving 18 entries.
		KingPlaySelectionMode newMode = new KingPlaySelectionMode();
		newMode.playId = "0";
		newMode.playName = "全部彩种";
		newMode.isSelect = true;
		playSelectionList.add(newMode);
		for (int i = 0; i < NUMLOT_PLAY.length; i++) {
			newMode = new KingPlaySelectionMode();
			newMode.playId = NUMLOT_PLAY[i];
			newMode.playName = getLotteryNameById(NUMLOT_PLAY[i]);
			playSelectionList.add(newMode);
		}
		return playSelectionList;
	}
}
