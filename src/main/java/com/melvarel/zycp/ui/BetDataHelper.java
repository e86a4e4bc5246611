/*
 * Builds the tab set, the fragment for each tab and the bet-area setup for a lottery screen. All
 * of it is keyed by the lotteryType code string, and for the codes "40001", "30001" and "50001"
 * also by subType. Callers first get the TabItem array from getTabItems, then pass the same
 * lotteryType, subType and array to createFragments. That method routes each tab through
 * createFragment to a per-lottery factory that switches on the tab's tagValue, so tag strings must
 * agree between getTabItems and the factories, and a tag with no matching case gives a null
 * fragment. dispatchBetAreas and applySetting are independent static helpers, and nothing here
 * holds state.
 */
package com.melvarel.zycp.ui;

import android.support.v4.app.Fragment;

import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SzcSettingBean;
import com.melvarel.zycp.bean.SzcZstBaseData;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.fragment.bet.ColdPanel;
import com.melvarel.zycp.fragment.bet.EmptyBetFragment;
import com.melvarel.zycp.fragment.bet.K3ZstBetFragment;
import com.melvarel.zycp.fragment.bet.MultiBetChecker;
import com.melvarel.zycp.fragment.bet.UnlinkedBetFragment;
import com.melvarel.zycp.fragment.bet.PassThroughBetFragment;
import com.melvarel.zycp.fragment.bet.RedBallLinkFragment;
import com.melvarel.zycp.fragment.bet.SingleBetChecker;
import com.melvarel.zycp.fragment.bet.ZoneLinkFragment;
import com.melvarel.zycp.fragment.bet.ZstKlpkFragment;
import com.melvarel.zycp.fragment.bet.DxdsTrendFragment;
import com.melvarel.zycp.fragment.trend.DltLrFragment;
import com.melvarel.zycp.fragment.trend.K3BasicTrendFragment;
import com.melvarel.zycp.fragment.trend.K3LrFragment;
import com.melvarel.zycp.fragment.trend.K3MissTrendFragment;
import com.melvarel.zycp.fragment.trend.K3OpenDrawFragment;
import com.melvarel.zycp.fragment.trend.K3OpenDrawTwoFragment;
import com.melvarel.zycp.fragment.trend.K3TableFragment;
import com.melvarel.zycp.fragment.trend.K3TrendFragment;
import com.melvarel.zycp.fragment.trend.K3ZstHzzsFragment;
import com.melvarel.zycp.fragment.trend.KlpkDzzsFragment;
import com.melvarel.zycp.fragment.trend.KlpkHmfbFragment;
import com.melvarel.zycp.fragment.trend.P3P5TrendFragment;
import com.melvarel.zycp.fragment.trend.Pl3BigSmallFragment;
import com.melvarel.zycp.fragment.trend.Pl3DrawFragment;
import com.melvarel.zycp.fragment.trend.Pl3OddEvenFragment;
import com.melvarel.zycp.fragment.trend.Pl3PositionTrendFragment;
import com.melvarel.zycp.fragment.trend.Pl3SinglePositionFragment;
import com.melvarel.zycp.fragment.trend.Pl5PositionTrendFragment;
import com.melvarel.zycp.fragment.trend.Pl5RatioTrendFragment;
import com.melvarel.zycp.fragment.trend.Pl5SpanFragment;
import com.melvarel.zycp.fragment.trend.QlcOpenNumFragment;
import com.melvarel.zycp.fragment.trend.QlcTrendFragment;
import com.melvarel.zycp.fragment.trend.SscTrendFragment;
import com.melvarel.zycp.fragment.trend.SsqColdTrendFragment;
import com.melvarel.zycp.fragment.trend.SsqColdTrendFragment2;
import com.melvarel.zycp.fragment.trend.SsqHotTrendFragment;
import com.melvarel.zycp.fragment.trend.SsqHotTrendFragment2;
import com.melvarel.zycp.fragment.trend.SsqOpenDrawFragment;
import com.melvarel.zycp.fragment.trend.SsqOpenNumFragment;
import com.melvarel.zycp.fragment.trend.XyscTrendFragment;
import com.melvarel.zycp.fragment.trend.ZstKlpkListFragment;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;

/**
 * 投注页面辅助类
 */

public class BetDataHelper {


    /**
     * 生成tab页数据
     */
    public static TabItem[] getTabItems(String lotteryType, String subType) {
        // Stays null when lotteryType matches no case, for example "21406", which only
        // dispatchBetAreas handles; createFragments then returns null too. A null lotteryType
        // throws NullPointerException at the string switch.
        TabItem[] tabItems = null;
        switch (lotteryType) {
            case "51":
                tabItems = new TabItem[]{
                        new TabItem("开奖号码", "kjhm"),
                        new TabItem("红球走势", "rzs"),
                        new TabItem("蓝球走势", "bzs"),
                        new TabItem("红球冷热", "rlr"),
                        new TabItem("蓝球冷热", "blr")};
                break;
            case "23529":
                tabItems = new TabItem[]{
                        new TabItem("开奖号码", "kjhm"),
                        new TabItem("前区走势", "rzs"),
                        new TabItem("后区走势", "bzs"),
                        new TabItem("前区冷热", "rlr"),
                        new TabItem("后区冷热", "blr")};
                break;
            case "40001":
            case "30001":
            case "50001":
                // Only these three codes read subType, and equals is called on subType itself, so
                // a null subType throws NullPointerException here. The same grouping ("1",
                // "6"/"7", "5"/"4", "3"/"2", everything else) is repeated in createK3Fragment, so
                // the two must change together or a tab can map to no fragment.
                if (subType.equals("1")) {
                    tabItems = new TabItem[]{
                            new TabItem("开奖", "kj"),
                            new TabItem("基本走势", "zs"),
                            new TabItem("和值走势", "hzzs"),
                            new TabItem("冷热", "k3rl")};
                } else if (subType.equals("6") || subType.equals("7")) {
                    // Example: subType "7" gives the three tags kj, zs and hmfb;
                    // createK3Type67Fragment turns hmfb into a K3TableFragment.
                    tabItems = new TabItem[]{
                            new TabItem("开奖", "kj"),
                            new TabItem("基本走势", "zs"),
                            new TabItem("号码分布", "hmfb")};
                } else if (subType.equals("5") || subType.equals("4")) {
                    tabItems = new TabItem[]{
                            new TabItem("开奖", "kj"),
                            new TabItem("基本走势", "zs"),
                            new TabItem("形态走势", "xtzs"),
                            new TabItem("冷热", "k3rl")};
                } else if (subType.equals("3") || subType.equals("2")) {
                    tabItems = new TabItem[]{
                            new TabItem("开奖", "kj"),
                            new TabItem("基本走势", "zs"),
                            new TabItem("形态走势", "xtzs")};
                } else {
                    // Any other subType, including an empty string, lands here;
                    // createK3DefaultFragment builds this branch's hmfb tag as K3TrendFragment,
                    // not the K3TableFragment used for "6"/"7".
                    tabItems = new TabItem[]{
                            new TabItem("开奖", "kj"),
                            new TabItem("基本走势", "zs"),
                            new TabItem("号码分布", "hmfb"),
                            new TabItem("冷热", "k3rl")};
                }
                break;
            case "23528":
                tabItems = new TabItem[]{
                        new TabItem("开奖号码", "kj"),
                        new TabItem("走势图", "zs")};
                break;
            case "30002":
                // The only tag for this code is xtzs, so createFragments yields a one-element list
                // holding a ZstKlpkListFragment.
                tabItems = new TabItem[]{
                        new TabItem("形态走势", "xtzs")};
                break;
            // "33" and "52" share these labels and tags, and "35" below lists the same ones. Which
            // fragments they become is decided later by createFragment: "33" and "52" go to
            // createPl3Fragment and "35" to createPl5Fragment.
            case "33":
            case "52":
                tabItems = new TabItem[]{
                        new TabItem("开奖", "kj"),
                        new TabItem("走势", "zs"),
                        new TabItem("大小", "dx"),
                        new TabItem("奇偶", "jo"),
                        new TabItem("跨度", "kd")};
                break;
            case "35":
                tabItems = new TabItem[]{
                        new TabItem("开奖", "kj"),
                        new TabItem("走势", "zs"),
                        new TabItem("大小", "dx"),
                        new TabItem("奇偶", "jo"),
                        new TabItem("跨度", "kd")};
                break;
            case "10022":
                tabItems = new TabItem[]{
                        new TabItem("开奖", "kj"),
                        new TabItem("第一位", "d1w"),
                        new TabItem("第二位", "d2w"),
                        new TabItem("第三位", "d3w"),
                        new TabItem("第四位", "d4w"),
                        new TabItem("第五位", "d5w"),
                        new TabItem("第六位", "d6w"),
                        new TabItem("第七位", "d7w")
                };
                break;
            case "30003": {
                // Codes "30003" and "60001" each get a single kj tab, which is the only tag
                // createXyscFragment and createSscFragment handle, so each of those screens has
                // one page.
                tabItems = new TabItem[]{
                        new TabItem("开奖走势", "kj")};
                break;
            }
            case "60001": {
                tabItems = new TabItem[]{
                        new TabItem("开奖走势","kj")};
                break;
            }
        }
        return tabItems;
    }

    /**
     * 生成投注页面Fragment集合
     */
    public static ArrayList<Fragment> createFragments(String lotteryType, String subType, TabItem[] tabItems) {
        // The list is built in tab order, so fragment i belongs to tabItems[i], and a caller
        // pairing tab titles with pages relies on that index match.
        ArrayList<Fragment> fts = new ArrayList<Fragment>();

        // A null tab array gives a null result, not an empty list, so callers must null-check; an
        // empty array gives an empty list.
        if (tabItems == null) {
            fts = null;
        } else {
            for (int i = 0; i < tabItems.length; i++) {
                // createFragment returns null for a tag its factory does not know, and that null
                // is added as is, which keeps the list the same length as tabItems.
                fts.add(createFragment(lotteryType, subType, tabItems[i]));
            }
        }
        return fts;
    }

    /**
     * Routes by lotteryType alone to the per-lottery factory, which then chooses by tag. Only the
     * K3 codes use subType for a second level of choice, and createSscFragment forwards it into
     * the fragment. Codes outside these cases, including those only dispatchBetAreas knows, return
     * null.
     */
    private static Fragment createFragment(String lotteryType, String subType, TabItem tabItem) {
        Fragment fg = null;
        switch (lotteryType) {
            case "30003": {
                fg = createXyscFragment(subType, tabItem);
                break;
            }
            case "60001":{
                fg = createSscFragment(subType, tabItem);
                break;
            }
            case "51":
                fg = createSsqFragment(subType, tabItem);
                break;
            case "23529":
                fg = createDltFragment(subType, tabItem);
                break;
            case "33":
                fg = createPl3Fragment(subType, tabItem);
                break;
            case "35":
                fg = createPl5Fragment(subType, tabItem);
                break;
            case "23528":
                fg = createQlcFragment(subType, tabItem);
                break;
            case "52":
                fg = createPl3Fragment(subType, tabItem);
                break;
            case "10022":
                fg = createP3P5Fragment(subType, tabItem);
                break;
            case "30002":
                fg = createKlpkFragment(subType, tabItem);
                break;
            case "40001":
            case "30001":
            case "50001":
                fg = createK3Fragment(subType, tabItem);
                break;
        }
        return fg;
    }

    /**
     * Only the kj tag is handled, and subType goes through setLotteryType. The value that setter
     * returns is what gets stored, so it must return the fragment itself for the assignment to
     * compile.
     */
    private static Fragment createSscFragment(String subType, TabItem tabItem){
        SscTrendFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new SscTrendFragment().setLotteryType(subType);
                break;
        }
        return baseFragment;
    }

    private static Fragment createXyscFragment(String subType, TabItem tabItem) {
        XyscTrendFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new XyscTrendFragment();
                break;

        }
        return baseFragment;
    }

    private static Fragment createQlcFragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new QlcOpenNumFragment();
                break;
            case "zs":
                baseFragment = new QlcTrendFragment();
                break;
        }
        return baseFragment;
    }

    private static Fragment createP3P5Fragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new P3P5TrendFragment();
                break;
            // Tags d1w to d7w map to setPosition(1) through setPosition(7), matching the seven position tabs that
            // getTabItems builds for "10022".
            case "d1w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(1);
                break;
            case "d2w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(2);
                break;
            case "d3w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(3);
                break;
            case "d4w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(4);
                break;
            case "d5w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(5);
                break;
            case "d6w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(6);
                break;
            case "d7w":
                baseFragment = new Pl3SinglePositionFragment().setPosition(7);
                break;

        }
        return baseFragment;
    }

    private static Fragment createKlpkFragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "xtzs":
                baseFragment = new ZstKlpkListFragment();
                break;
            case "hmfb":
                baseFragment = new KlpkHmfbFragment();
                break;
            case "dzzs":
                baseFragment = new KlpkDzzsFragment();
                break;

        }
        return baseFragment;
    }

    private static Fragment createPl3Fragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new Pl3DrawFragment();
                break;
            case "zs":
                baseFragment = new Pl3PositionTrendFragment();
                break;
            case "dx":
                baseFragment = new Pl3BigSmallFragment();
                break;
            case "jo":
                baseFragment = new Pl3OddEvenFragment();
                break;
            case "kd":
                // The span tab reuses Pl5SpanFragment, the same class createPl5Fragment builds for
                // kd, so the "33"/"52" and "35" screens share one span class.
                baseFragment = new Pl5SpanFragment();
                break;
        }
        return baseFragment;
    }

    private static Fragment createPl5Fragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kj":
                baseFragment = new Pl3DrawFragment();
                break;
            case "zs":
                baseFragment = new Pl5PositionTrendFragment();
                break;
            case "dx":
                // One Pl5RatioTrendFragment class serves both the dx and jo tabs, and the constant
                // passed to setType is the only thing that tells them apart. setType's return
                // value is what gets stored, so it must return the fragment.
                baseFragment = new Pl5RatioTrendFragment().setType(Pl5RatioTrendFragment.TYPE_BIG_SMALL);
                break;
            case "jo":
                baseFragment = new Pl5RatioTrendFragment().setType(Pl5RatioTrendFragment.TYPE_ODD_EVEN);
                break;
            case "kd":
                baseFragment = new Pl5SpanFragment();
                break;
        }
        return baseFragment;
    }

    /**
     * Handles the same five tags as createSsqFragment but maps the first three to different
     * classes. The rlr and blr tags build DltLrFragment with the same two key strings in both
     * methods.
     */
    private static Fragment createDltFragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kjhm":
                baseFragment = new SsqOpenDrawFragment();
                break;
            case "rzs":
                baseFragment = new SsqHotTrendFragment();
                break;
            case "bzs":
                baseFragment = new SsqColdTrendFragment();
                break;
            case "rlr":
                // The key string given to setLotteryType is the only difference between the rlr
                // and blr tabs, and the same two keys are used for "51".
                baseFragment = new DltLrFragment().setLotteryType("szc_zst_dlt_red_lr");
                break;
            case "blr":
                baseFragment = new DltLrFragment().setLotteryType("szc_zst_dlt_blue_lr");
                break;

        }
        return baseFragment;
    }

    /**
     * Used for "51". Its tag names are shared with createDltFragment and with both getTabItems
     * arrays for "51" and "23529", so renaming a tag means changing all four places.
     */
    private static Fragment createSsqFragment(String subType, TabItem tabItem) {
        BaseFragment baseFragment = null;
        switch (tabItem.tagValue) {
            case "kjhm":
                baseFragment = new SsqOpenNumFragment();
                break;
            case "rzs":
                baseFragment = new SsqHotTrendFragment2();
                break;
            case "bzs":
                baseFragment = new SsqColdTrendFragment2();
                break;
            case "rlr":
                baseFragment = new DltLrFragment().setLotteryType("szc_zst_dlt_red_lr");
                break;
            case "blr":
                baseFragment = new DltLrFragment().setLotteryType("szc_zst_dlt_blue_lr");
                break;

        }
        return baseFragment;
    }

    /**
     * 配置下注区域
     */
    public static void dispatchBetAreas(String lotteryType, String subType, ArrayList<BetAreaView> betAreaViews) {
        // Each case builds a new instance only to run onBetAreasReady(subType, betAreaViews) on it; the instance
        // is not kept. An unmatched code leaves betAreaViews untouched.
        switch (lotteryType) {
            case "30003":
                // The fully qualified name is needed because the trend-package XyscTrendFragment
                // is imported under the same simple name; this call uses the class in the bet
                // package.
                new com.melvarel.zycp.fragment.bet.XyscTrendFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "60001":
                new DxdsTrendFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "51":
                new RedBallLinkFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "23529":
                new ZoneLinkFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "33":
                new MultiBetChecker().onBetAreasReady(subType, betAreaViews);
                break;
            case "35":
                new SingleBetChecker().onBetAreasReady(subType, betAreaViews);
                break;
            case "23528":
                new PassThroughBetFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "52":
                new UnlinkedBetFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "10022":
                new EmptyBetFragment().onBetAreasReady(subType, betAreaViews);
                break;
            case "40001":
            case "30001":
            case "50001":
                new K3ZstBetFragment().onBetAreasReady(subType, betAreaViews);
                break;
            // getTabItems returns null for these four codes, so they get bet-area setup but no
            // tabs or fragments.
            case "21406":
            case "31406":
            case "41406":
            case "51406":
                new ColdPanel().onBetAreasReady(subType, betAreaViews);
                break;
            case "30002":
                new ZstKlpkFragment().onBetAreasReady(subType, betAreaViews);
                break;

        }
    }

    /**
     * Second-level dispatch for the three K3 codes, where subType picks the helper and the tag
     * picks the fragment. fg starts null and is handed to each helper, which returns it unchanged
     * when the tag has no case, so an unknown tag yields null. Example: subType "4" with tag k3rl
     * goes to createK3Type45Fragment and yields a K3LrFragment given setLrType(6).
     */
    private static Fragment createK3Fragment(String subType, TabItem tabItem) {
        Fragment fg = null;
        String tagValue = tabItem.tagValue;
        switch (subType) {
            case "1":
                fg = createK3Type1Fragment(fg, tagValue);
                break;
            case "6":
            case "7":
                fg = createK3Type67Fragment(fg, tagValue);
                break;
            case "5":
            case "4":
                fg = createK3Type45Fragment(fg, tagValue);
                break;
            case "3":
            case "2":
                fg = createK3Type23Fragment(fg, tagValue);
                break;
            default:
                fg = createK3DefaultFragment(fg, tagValue);
                break;
        }
        return fg;
    }

    /**
     * Only subType "1" reaches this helper. It is the one group with hzzs, and its k3rl tab passes
     * 16 to setLrType, where the "4"/"5" and default groups pass 6.
     */
    private static Fragment createK3Type1Fragment(Fragment fg, String tagValue) {
        switch (tagValue) {
            case "kj":
                fg = new K3OpenDrawFragment();
                break;
            case "zs":
                fg = new K3BasicTrendFragment();
                break;
            case "hzzs":
                fg = new K3ZstHzzsFragment();
                break;
            case "k3rl":
                fg = new K3LrFragment().setLrType(16);
                break;
        }
        return fg;
    }


    /**
     * kj here builds K3OpenDrawTwoFragment, as every group except "1" does; only this group maps
     * hmfb to K3TableFragment.
     */
    private static Fragment createK3Type67Fragment(Fragment fg, String tagValue) {
        switch (tagValue) {
            case "kj":
                fg = new K3OpenDrawTwoFragment();
                break;
            case "zs":
                fg = new K3BasicTrendFragment();
                break;
            case "hmfb":
                fg = new K3TableFragment();
                break;
        }
        return fg;
    }

    private static Fragment createK3Type45Fragment(Fragment fg, String tagValue) {
        switch (tagValue) {
            case "kj":
                fg = new K3OpenDrawTwoFragment();
                break;
            case "zs":
                fg = new K3BasicTrendFragment();
                break;
            case "xtzs":
                fg = new K3MissTrendFragment();
                break;
            case "k3rl":
                fg = new K3LrFragment().setLrType(6);
                break;
        }
        return fg;
    }

    /**
     * Uses the same kj, zs and xtzs mapping as createK3Type45Fragment; this group simply has no
     * k3rl case, which is the only difference between the two helpers.
     */
    private static Fragment createK3Type23Fragment(Fragment fg, String tagValue) {
        switch (tagValue) {
            case "kj":
                fg = new K3OpenDrawTwoFragment();
                break;
            case "zs":
                fg = new K3BasicTrendFragment();
                break;
            case "xtzs":
                fg = new K3MissTrendFragment();
                break;
        }
        return fg;
    }



    /**
     * Reached for any subType not listed in createK3Fragment. hmfb here builds K3TrendFragment,
     * unlike the K3TableFragment of the "6"/"7" group.
     */
    private static Fragment createK3DefaultFragment(Fragment fg, String tagValue) {
        switch (tagValue) {
            case "kj":
                fg = new K3OpenDrawTwoFragment();
                break;
            case "zs":
                fg = new K3BasicTrendFragment();
                break;
            case "hmfb":
                fg = new K3TrendFragment();
                break;
            case "k3rl":
                fg = new K3LrFragment().setLrType(6);
                break;
        }
        return fg;
    }


    /**
     * Applies display settings to a chart data object in place and returns that same object cast
     * to the caller's type. The sort by szcSettingBean.order runs first, then the two flags are
     * copied. A null data or szcSettingBean throws NullPointerException, and lotteryType is not
     * read.
     */
    public static <T> T applySetting(String lotteryType, SzcZstBaseData data, SzcSettingBean szcSettingBean) {
        data.doDataSort(szcSettingBean.order);
        data.isShowLeak = szcSettingBean.isShowLeak;
        data.isShowTj = szcSettingBean.isShowTj;

        // The cast is unchecked, so a wrong T is not caught here; it fails with ClassCastException
        // only where the caller uses the result as T. Example: assigning the result to an
        // SzcZstBaseData variable always succeeds, since the object is the data passed in.
        return (T) data;
    }


}
