/*
 * Builds a BetSummary from a set of selected match items and one or more pass options. For each
 * match it first expands the four play lists (sfItems, rfsfItems, sfcItems, dxfItems) into a list
 * of LcJjycBean odds combinations and keeps two extreme beans from that list. It then turns the
 * match's dhtBetDataMap into a MatchSelection whose SelectionOptions all carry those two beans.
 * Matches go into one of two lists depending on isDan. The passType of the first pass option
 * decides whether only isDg items count, both when building beans and when adding options. The
 * postValue of every pass option is forwarded with both lists to BetCalculator.calculate.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.LcJjycBean;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.lottery.bean.betcalc.BetCalculator;
import com.melvarel.zycp.lottery.bean.betcalc.BetSummary;
import com.melvarel.zycp.lottery.bean.betcalc.MatchSelection;
import com.melvarel.zycp.lottery.bean.betcalc.SelectionOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 投注项构建器 - 组合构建投注对象
 */
public class ParlayBetBuilder {
    public static double baseValue = 0.0;

    ArrayList resultList = new ArrayList();
    ArrayList<HashMap<String, String[]>> betMaps = new ArrayList<HashMap<String, String[]>>();
    ArrayList chainList = new ArrayList();
    ArrayList<HashMap<String, String[]>> dataMaps = new ArrayList<HashMap<String, String[]>>();
    ArrayList<Vector<Double>> oddsVectors = new ArrayList<Vector<Double>>();

    /**
     * The result comes entirely from buildBetGroups. passInfo must hold at least one entry,
     * because the first one is read unconditionally.
     */
    public BetSummary createBet(ArrayList<KingJCLQMatchItemInfo> selectedItemInfos,
                                 ArrayList<ChuanGuanInfo> passInfo) {
        return buildBetGroups(selectedItemInfos, passInfo);
    }

    /**
     * 组合计算下注内容
     */
    private BetSummary buildBetGroups(ArrayList<KingJCLQMatchItemInfo> selectedItemInfos,
                                       ArrayList<ChuanGuanInfo> passInfo) {
        ArrayList<MatchSelection> danSelections = new ArrayList<MatchSelection>();
        ArrayList<MatchSelection> normalSelections = new ArrayList<MatchSelection>();

        // Only this first entry's passType drives filtering for every match, while
        // extractPostValues later forwards the postValue of all entries. An empty passInfo throws
        // IndexOutOfBoundsException here.
        ChuanGuanInfo passInfoTemp = passInfo.get(0);

        for (int i = 0; i < selectedItemInfos.size(); i++) {
            KingJCLQMatchItemInfo itemInfo = selectedItemInfos.get(i);
            // Beans are built and reduced before the skip test below, so this work also runs for
            // matches that end up skipped.
            ArrayList<LcJjycBean> lcJjycBeans = selectBeansByPassType(itemInfo, passInfoTemp);
            ArrayList<LcJjycBean> selectedBeans = selectExtremeBeans(lcJjycBeans);

            // A match is skipped only when it has zero selected items and its dhtBetDataMap is
            // null or empty; in every other case the map's entrySet is iterated.
            if (!(itemInfo.getSelectedTotalItemNum() == 0
                    && (itemInfo.getDhtBetDataMap() == null || itemInfo.getDhtBetDataMap().size() <= 0))) {
                MatchSelection matchSelection = new MatchSelection();

                for (Map.Entry<String, ArrayList<JczqBetItemInfo>> entry : itemInfo.getDhtBetDataMap().entrySet()) {
                    String type = entry.getKey();
                    ArrayList<JczqBetItemInfo> itemInfos = entry.getValue();

                    StringBuffer stringbuffer = new StringBuffer();

                    for (int j = 0; j < itemInfos.size(); j++) {
                        JczqBetItemInfo itemInfo2 = itemInfos.get(j);
                        // By default the option index is the item's position within its play-type
                        // list.
                        int number = j;

                        // For SF and RFSF items the index comes from the last character of
                        // itemPostValue instead: "3" gives 0, "1" gives 1, "0" gives 2, and any
                        // other ending keeps j. For example, an RFSF item at j = 0 whose value
                        // ends in "0" gets index 2.
                        if (itemInfo2.playId.equals(Lottery_Jclq.PlayType_SF)
                                || itemInfo2.playId.equals(Lottery_Jclq.PlayType_RFSF)) {
                            if (itemInfo2.itemPostValue.endsWith("3")) {
                                number = 0;
                            } else if (itemInfo2.itemPostValue.endsWith("1")) {
                                number = 1;
                            } else if (itemInfo2.itemPostValue.endsWith("0")) {
                                number = 2;
                            }
                        }

                        String odd = itemInfo2.spValue;

                        SelectionOption selectionOption = new SelectionOption();
                        selectionOption.index = number;
                        selectionOption.label = itemInfo2.itemPostValue;
                        // Float.valueOf throws NumberFormatException if spValue is not a numeric
                        // string, which aborts the whole build.
                        selectionOption.odds = Float.valueOf(odd);
                        selectionOption.level = itemInfo.getRqIntValue();
                        selectionOption.playType = type;
                        // Every option of this match references the same list returned by
                        // selectExtremeBeans: two beans, or none when no beans were built.
                        selectionOption.details = selectedBeans;

                        // With passType "1" only isDg items become options; any other passType
                        // keeps all items. A match whose items are all non-dg is still added, with
                        // no options.
                        if (passInfoTemp.passType.equals("1")) {
                            if (itemInfo2.isDg) {
                                matchSelection.addOption(selectionOption);
                            }
                        } else {
                            matchSelection.addOption(selectionOption);
                        }
                    }
                }

                if (itemInfo.isDan) {
                    danSelections.add(matchSelection);
                } else {
                    normalSelections.add(matchSelection);
                }
            }
        }

        // The dan and normal lists keep the order of selectedItemInfos, and the pass values keep
        // the order of passInfo.
        return BetCalculator.calculate(danSelections, normalSelections, extractPostValues(passInfo));
    }

    /**
     * 选出 sumMaxSize 最大的注单和 sumMinSize 最小（非零）的注单，按此顺序返回
     */
    private ArrayList<LcJjycBean> selectExtremeBeans(ArrayList<LcJjycBean> lcJjycBeans) {
        ArrayList<LcJjycBean> resultBeans = new ArrayList<LcJjycBean>();

        // A null or empty input yields an empty list rather than two entries.
        if (lcJjycBeans == null || lcJjycBeans.size() <= 0) {
            return resultBeans;
        }

        // The seeds are crossed: athleticsMax tracks the smallest positive sumMinSize and
        // athleticsMin tracks the largest sumMaxSize. Both start from bean 0, which is why the
        // loop begins at index 1.
        float athleticsMax = lcJjycBeans.get(0).sumMinSize();
        float athleticsMin = lcJjycBeans.get(0).sumMaxSize();

        LcJjycBean athleticsMaxBen = lcJjycBeans.get(0);
        LcJjycBean athleticsMinBen = lcJjycBeans.get(0);

        for (int i = 1; i < lcJjycBeans.size(); i++) {
            LcJjycBean lcJjycTemp = lcJjycBeans.get(i);

            // Example with (sumMinSize, sumMaxSize) of A(0,0), B(2.0,5.0), C(1.5,3.0): both seeds
            // start at 0 with bean A. B raises the max-size tracker to 5 and, because the min-size
            // seed is 0, sets it to 2. C leaves 5 alone and lowers 2 to 1.5, so the result is [B,
            // C].
            if (lcJjycTemp.sumMaxSize() > 0) {
                if (athleticsMin < lcJjycTemp.sumMaxSize()) {
                    athleticsMin = lcJjycTemp.sumMaxSize();
                    athleticsMinBen = lcJjycTemp;
                }
            }

            if (lcJjycTemp.sumMinSize() > 0) {
                // A zero seed is replaced by the first positive sumMinSize. The following
                // comparison then finds equal values and changes nothing for that bean.
                if (athleticsMax == 0) {
                    athleticsMax = lcJjycTemp.sumMinSize();
                    athleticsMaxBen = lcJjycTemp;
                }

                if (athleticsMax > lcJjycTemp.sumMinSize()) {
                    athleticsMax = lcJjycTemp.sumMinSize();
                    athleticsMaxBen = lcJjycTemp;
                }
            }
        }

        // The bean with the largest sumMaxSize comes first and the bean with the smallest positive
        // sumMinSize second. A one-bean input returns that bean twice.
        resultBeans.add(athleticsMinBen);
        resultBeans.add(athleticsMaxBen);

        return resultBeans;
    }

    /**
     * 根据串关方式构建对应的投注列表
     */
    private ArrayList<LcJjycBean> selectBeansByPassType(KingJCLQMatchItemInfo itemInfo, ChuanGuanInfo passInfo) {
        // The string "1" selects checked-and-dg filtering; every other value, including an
        // unexpected one, selects buildAllBeans, which only tests isCheck.
        if (passInfo.passType.equals("1")) {
            return buildCheckedBeans(itemInfo);
        } else {
            // 执行全部注单代码
            return buildAllBeans(itemInfo);
        }
    }

    // ==================== 方式1：选中(dg)注单的处理 ====================

    /**
     * 单关方式：根据选中(dg)的投注项构建 LcJjycBean 列表
     */
    private ArrayList<LcJjycBean> buildCheckedBeans(KingJCLQMatchItemInfo itemInfo) {
        // Beans are appended only inside the rfsf block, so a match with fewer than two rfsfItems
        // returns an empty list. Otherwise the list holds between 12 and 24 beans, one or two per
        // slot k.
        ArrayList<LcJjycBean> lcJjycBeans = new ArrayList<LcJjycBean>();

        ArrayList<JczqBetItemInfo> sf_playData = itemInfo.sfItems;
        ArrayList<JczqBetItemInfo> rfsf_playData = itemInfo.rfsfItems;
        ArrayList<JczqBetItemInfo> sfc_playData = itemInfo.sfcItems;
        ArrayList<JczqBetItemInfo> dxf_playData = itemInfo.dxfItems;

        // Slot k reads sfc item k. Slots 0 to 5 read sf item 0 and apply the first rfsf rule,
        // while slots 6 to 11 read sf item 1 and apply the mirrored rule.
        for (int k = 0; k < 12; k++) {
            LcJjycBean lcJjycBean1 = new LcJjycBean();

            ArrayList<Float> sumList = new ArrayList<Float>();
            sumList.add(0.0f);
            sumList.add(0.0f);

            lcJjycBean1.sfcPl = 0.0f;
            lcJjycBean1.sfPl = 0.0f;
            lcJjycBean1.rfsfPl = 0.0f;
            // The bean holds sumList itself, so the later set and sort calls on sumList show up in
            // dxfPl.
            lcJjycBean1.dxfPl = sumList;

            // 胜分差：仅选中且dg的才加入
            if (sfc_playData != null && sfc_playData.size() > k) {
                JczqBetItemInfo Temp = sfc_playData.get(k);
                if (Temp.isCheck && Temp.isDg) {
                    lcJjycBean1.sfcPl = Float.valueOf(Temp.spValue);
                }
            }

            // 胜负：仅选中且dg的才加入
            if (sf_playData != null && sf_playData.size() > 1) {
                if (k < 6) {
                    if (sf_playData.get(0).isCheck && sf_playData.get(0).isDg) {
                        lcJjycBean1.sfPl = Float.valueOf(sf_playData.get(0).spValue);
                    }
                } else {
                    if (sf_playData.get(1).isCheck && sf_playData.get(1).isDg) {
                        lcJjycBean1.sfPl = Float.valueOf(sf_playData.get(1).spValue);
                    }
                }
            }

            // 大小分：仅选中且dg的才加入
            if (dxf_playData != null && dxf_playData.size() > 1) {
                if (dxf_playData.get(0).isCheck && dxf_playData.get(0).isDg) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(0).spValue));
                }
                if (dxf_playData.get(1).isCheck && dxf_playData.get(1).isDg) {
                    sumList.set(1, Float.valueOf(dxf_playData.get(1).spValue));
                }

                // When exactly one item is checked and it is dg, both slots take its odds, so the
                // low and high values are equal, e.g. [2.0, 2.0].
                if (dxf_playData.get(0).isCheck && !dxf_playData.get(1).isCheck && dxf_playData.get(0).isDg) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(0).spValue));
                    sumList.set(1, Float.valueOf(dxf_playData.get(0).spValue));
                } else if (!dxf_playData.get(0).isCheck && dxf_playData.get(1).isCheck && dxf_playData.get(1).isDg) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(1).spValue));
                    sumList.set(1, Float.valueOf(dxf_playData.get(1).spValue));
                }

                // The ascending sort puts the lower odds at index 0 and the higher at index 1.
                Collections.sort(sumList);
            }

            // 让分：仅选中且dg的才加入
            if (rfsf_playData != null && rfsf_playData.size() > 1) {
                double itemRQ = itemInfo.getRqIntValue();
                if (k < 6) {
                    // The interval k*5+1 to k*5+5 is shifted down by the RQ value. Example with RQ
                    // 7: k = 0 gives -6 to -2, so item 1 applies. k = 1 gives -1 to 3, which falls
                    // to the two-bean branch.
                    double aMin = (k * 5 + 1) - itemRQ;
                    double aMax = (k * 5 + 5) - itemRQ;

                    if ((aMin > 0) && (aMax > 0)) {
                        if (rfsf_playData.get(0).isCheck && rfsf_playData.get(0).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else if ((aMin < 0) && (aMax < 0)) {
                        if (rfsf_playData.get(1).isCheck && rfsf_playData.get(1).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else {
                        if (rfsf_playData.get(0).isCheck && rfsf_playData.get(0).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(copyBean(lcJjycBean1));

                        if (rfsf_playData.get(1).isCheck && rfsf_playData.get(1).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    }

                } else {
                    // k % 6 maps slots 6 to 11 back onto 0 to 5. Here RQ is added rather than
                    // subtracted, and the roles of items 0 and 1 are swapped. Example: k = 7 with
                    // RQ -8 gives 6 to 10, shifted to -2 to 2, so a copy gets item 1's odds and
                    // the original gets item 0's.
                    double bMin = ((k % 6) * 5) + 1;
                    double bMax = ((k % 6) * 5) + 5;

                    double altMin = bMin + itemRQ;
                    double altMax = bMax + itemRQ;

                    if ((altMin > 0) && (altMax > 0)) {
                        if (rfsf_playData.get(1).isCheck && rfsf_playData.get(1).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else if ((altMin < 0) && (altMax < 0)) {
                        if (rfsf_playData.get(0).isCheck && rfsf_playData.get(0).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else {
                        if (rfsf_playData.get(1).isCheck && rfsf_playData.get(1).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        // Same two-bean pattern as the first half but in reverse item order, so
                        // the copy reflects item 1 and the original ends with item 0's odds when
                        // item 0 is checked and dg.
                        lcJjycBeans.add(copyBean(lcJjycBean1));

                        if (rfsf_playData.get(0).isCheck && rfsf_playData.get(0).isDg) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    }
                }
            }
        }

        return lcJjycBeans;
    }

    // ==================== 方式2：执行全部注单的处理 ====================

    /**
     * 全部方式：使用所有选中的投注项构建 LcJjycBean 列表
     */
    private ArrayList<LcJjycBean> buildAllBeans(KingJCLQMatchItemInfo itemInfo) {
        // Same slot layout, append rule and RQ arithmetic as buildCheckedBeans. The only
        // difference is that an item qualifies when isCheck is set, whatever its isDg flag.
        ArrayList<LcJjycBean> lcJjycBeans = new ArrayList<LcJjycBean>();

        ArrayList<JczqBetItemInfo> sf_playData = itemInfo.sfItems;
        ArrayList<JczqBetItemInfo> rfsf_playData = itemInfo.rfsfItems;
        ArrayList<JczqBetItemInfo> sfc_playData = itemInfo.sfcItems;
        ArrayList<JczqBetItemInfo> dxf_playData = itemInfo.dxfItems;

        for (int k = 0; k < 12; k++) {
            LcJjycBean lcJjycBean1 = new LcJjycBean();

            ArrayList<Float> sumList = new ArrayList<Float>();
            sumList.add(0.0f);
            sumList.add(0.0f);

            lcJjycBean1.sfcPl = 0.0f;
            lcJjycBean1.sfPl = 0.0f;
            lcJjycBean1.rfsfPl = 0.0f;
            lcJjycBean1.dxfPl = sumList;

            // 胜分差（不过滤dg）
            if (sfc_playData != null && sfc_playData.size() > k) {
                JczqBetItemInfo Temp = sfc_playData.get(k);
                if (Temp.isCheck) {
                    lcJjycBean1.sfcPl = Float.valueOf(Temp.spValue);
                }
            }

            // 胜负（不过滤dg）
            if (sf_playData != null && sf_playData.size() > 1) {
                if (k < 6) {
                    if (sf_playData.get(0).isCheck) {
                        lcJjycBean1.sfPl = Float.valueOf(sf_playData.get(0).spValue);
                    }
                } else {
                    if (sf_playData.get(1).isCheck) {
                        lcJjycBean1.sfPl = Float.valueOf(sf_playData.get(1).spValue);
                    }
                }
            }

            // 大小分（不过滤dg）
            if (dxf_playData != null && dxf_playData.size() > 1) {
                // Unlike the dg variant, any checked over/under item fills its slot, so a checked
                // non-dg item 0 no longer leaves slot 0 at 0.
                if (dxf_playData.get(0).isCheck) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(0).spValue));
                }
                if (dxf_playData.get(1).isCheck) {
                    sumList.set(1, Float.valueOf(dxf_playData.get(1).spValue));
                }

                // When exactly one item is checked, its odds are copied into both slots regardless
                // of isDg.
                if (dxf_playData.get(0).isCheck && !dxf_playData.get(1).isCheck) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(0).spValue));
                    sumList.set(1, Float.valueOf(dxf_playData.get(0).spValue));
                } else if (!dxf_playData.get(0).isCheck && dxf_playData.get(1).isCheck) {
                    sumList.set(0, Float.valueOf(dxf_playData.get(1).spValue));
                    sumList.set(1, Float.valueOf(dxf_playData.get(1).spValue));
                }

                Collections.sort(sumList);
            }

            // 让分（不过滤dg）
            if (rfsf_playData != null && rfsf_playData.size() > 1) {
                double itemRQ = itemInfo.getRqIntValue();
                if (k < 6) {
                    double aMin = (k * 5 + 1) - itemRQ;
                    double aMax = (k * 5 + 5) - itemRQ;

                    if ((aMin > 0) && (aMax > 0)) {
                        if (rfsf_playData.get(0).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else if ((aMin < 0) && (aMax < 0)) {
                        if (rfsf_playData.get(1).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else {
                        // As in the dg variant, the copy keeps item 0's odds. The original takes
                        // item 1's odds only when item 1 is checked; otherwise the two beans carry
                        // the same rfsfPl.
                        if (rfsf_playData.get(0).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(copyBean(lcJjycBean1));

                        if (rfsf_playData.get(1).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    }

                } else {
                    double bMin = ((k % 6) * 5) + 1;
                    double bMax = ((k % 6) * 5) + 5;

                    double altMin = bMin + itemRQ;
                    double altMax = bMax + itemRQ;

                    if ((altMin > 0) && (altMax > 0)) {
                        if (rfsf_playData.get(1).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else if ((altMin < 0) && (altMax < 0)) {
                        if (rfsf_playData.get(0).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    } else {
                        if (rfsf_playData.get(1).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(1).spValue);
                        }
                        lcJjycBeans.add(copyBean(lcJjycBean1));

                        if (rfsf_playData.get(0).isCheck) {
                            lcJjycBean1.rfsfPl = Float.valueOf(rfsf_playData.get(0).spValue);
                        }
                        lcJjycBeans.add(lcJjycBean1);
                    }
                }
            }
        }

        return lcJjycBeans;
    }

    /**
     * The three float fields are copied by value, but the copy refers to the same dxfPl list as
     * src.
     */
    private LcJjycBean copyBean(LcJjycBean src) {
        LcJjycBean copy = new LcJjycBean();
        copy.sfcPl = src.sfcPl;
        copy.sfPl = src.sfPl;
        copy.rfsfPl = src.rfsfPl;
        copy.dxfPl = src.dxfPl;
        return copy;
    }

    /**
     * Every pass option contributes its postValue in list order, including the first entry whose
     * passType was used for filtering.
     */
    private Vector<String> extractPostValues(ArrayList<ChuanGuanInfo> passInfo) {
        Vector<String> passList = new Vector<String>();
        for (ChuanGuanInfo info : passInfo) {
            passList.add(info.postValue);
        }
        return passList;
    }
}
