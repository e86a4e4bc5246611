/*
 * Counts lottery bets for the selected matches under a pass type. buildCombination turns football
 * selections into MatchSelection objects and hands them to CombinationFactory. The three count
 * methods encode each match's plays as comma strings, split matches into normal and 胆 lists held
 * in fields, and call countBets. countBets turns the strings back into arrays and picks match
 * subsets through combinations and nextCombination, and enumerateBets walks each subset's play
 * choices by writing the current choice into a shared "countPlayValue" key. Every count call
 * clears and rewrites this instance state, so one instance serves one count at a time.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.lottery.bean.betcalc.BetSummary;
import com.melvarel.zycp.lottery.bean.betcalc.CombinationFactory;
import com.melvarel.zycp.lottery.bean.betcalc.MatchSelection;
import com.melvarel.zycp.lottery.bean.betcalc.SelectionOption;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BetCountCalculator {


    public static double defaultAmount;

    /**
     * Per-match maps from play type to ",index_odds" text for non-胆 matches, filled by the count
     * methods and cleared at the start of each of them.
     */
    ArrayList normalBets = new ArrayList();

    /**
     * normalBets converted by countBets into play type → token arrays plus a one-element
     * "handicap" array; enumerateBets adds a "countPlayValue" key to these same maps.
     */
    ArrayList<HashMap<String, String[]>> normalCombos = new ArrayList<>();
    /**
     * 胆 counterparts of normalBets and normalCombos, built the same way and appended to every
     * subset of normal matches.
     */
    ArrayList danBets = new ArrayList();
    ArrayList<HashMap<String, String[]>> danCombos = new ArrayList<>();

    ArrayList<Vector<Double>> spValues = new ArrayList<>();

    public BetCountCalculator() {
    }

    /**
     * Delegates to buildCombination; passTypes needs at least one entry, since get(0) reads the
     * first one.
     */
    public BetSummary createCombination(ArrayList<JczqMatchItemInfo> items, ArrayList<ChuanGuanInfo> passTypes) {
        return buildCombination(items, passTypes);
    }

    private BetSummary buildCombination(ArrayList<JczqMatchItemInfo> items,ArrayList<ChuanGuanInfo> passTypes) {

        ArrayList<MatchSelection> danMatches = new ArrayList<>();
        ArrayList<MatchSelection> normalMatches = new ArrayList<>();
        // Only this first pass type decides the isDg filter below; the whole list still goes to
        // CombinationFactory.
        ChuanGuanInfo info = passTypes.get(0);

        for (int i = 0; i < items.size(); i++) {
            JczqMatchItemInfo item = items.get(i);

            // A match is skipped only when both its selected total is zero and its play map is
            // null or empty.
            if (item.getSelectedTotalItemNum() == 0
                    && (item.getDhtBetDataMap() == null || item.getDhtBetDataMap().size() <= 0)) {
                continue;
            }


            MatchSelection matchSelection = new MatchSelection();

            HashMap<String, ArrayList<JczqBetItemInfo>> betMap = item.getDhtBetDataMap();


            Iterator<Map.Entry<String, ArrayList<JczqBetItemInfo>>> iter = betMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<JczqBetItemInfo>> entry = iter.next();
                String playType = entry.getKey();

                ArrayList<JczqBetItemInfo> betItems = entry.getValue();
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < betItems.size(); j++) {
                    JczqBetItemInfo betItem = betItems.get(j);
                    // By default the option index is the option's position in its play's list.
                    int postValue = j;
                    // For the SPF and RQSPF plays the index comes from the last digit of the post
                    // value instead: ending 3 gives 0, 1 gives 1, 0 gives 2; any other ending
                    // keeps the position.
                    if (betItem.playId.equals(Lottery_Jczq.PlayType_SPF) || betItem.playId.equals(Lottery_Jczq.PlayType_RQSPF)) {
                        if (betItem.itemPostValue.endsWith("3")) {
                            postValue = 0;
                        } else if (betItem.itemPostValue.endsWith("1")) {
                            postValue = 1;
                        } else if (betItem.itemPostValue.endsWith("0")) {
                            postValue = 2;
                        }

                    }

                    // Float.valueOf throws NumberFormatException when spValue is not a number,
                    // which ends the whole build.
                    Float spValue = Float.valueOf(betItem.spValue);

                    SelectionOption selectionOption = new SelectionOption();
                    selectionOption.index = postValue;
                    selectionOption.odds = spValue;
                    selectionOption.level = item.getRqIntValue();
                    selectionOption.playType = playType;

                    // When the first pass type's passType is "1", only options with isDg set are
                    // kept; under any other pass type every option is added.
                    if (info.passType.equals("1")) {
                        if (betItem.isDg) {
                            matchSelection.addOption(selectionOption);
                        }
                    } else {
                        matchSelection.addOption(selectionOption);
                    }


                }
            }

            if (item.isDan) {
                //如果是胆码
                danMatches.add(matchSelection);
            } else {
                normalMatches.add(matchSelection);
            }

        }

        return CombinationFactory.calculate(danMatches, normalMatches, extractPostValues(passTypes));
    }

    /**
     * Collects each pass type's postValue in list order; an empty list gives an empty vector.
     */
    private Vector<String> extractPostValues(ArrayList<ChuanGuanInfo> passTypes){
        Vector<String> ggTypes = new Vector<>();
        for (ChuanGuanInfo info : passTypes) {
            ggTypes.add(info.postValue);
        }

        return ggTypes;
    }


    /**
     * Encodes each match's plays as play type → ",index_odds" pairs, e.g. two options with odds
     * 1.85 and 3.20 give ",0_1.85,1_3.20"; the index is the position, not the option's value. The
     * handicap text is added under "handicap", matches are split by isDan, and countBets does the
     * counting.
     */
    public int countJclqBets(ArrayList<KingJCLQMatchItemInfo> items, ChuanGuanInfo info) {

        int matchCount = items.size();

        ArrayList<HashMap<String, String>> betItems = new ArrayList<>();
        Vector<String> contorlValue = new Vector<>();
        for (int i = 0; i < items.size(); i++) {
            KingJCLQMatchItemInfo item = items.get(i);

            HashMap<String, ArrayList<JczqBetItemInfo>> betMap = item.getDhtBetDataMap();
            HashMap<String, String> betContent = new HashMap<>();
            Iterator<Map.Entry<String, ArrayList<JczqBetItemInfo>>> iter = betMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<JczqBetItemInfo>> entry = iter.next();
                String playType = entry.getKey();

                ArrayList<JczqBetItemInfo> betItems1 = entry.getValue();
                StringBuffer betContentBuffer = new StringBuffer();
                int betCounts = betItems1.size();
                for (int j = 0; j < betCounts; j++) {
                    JczqBetItemInfo betItem = betItems1.get(j);
                    String spValue = betItem.spValue;
                    // Every token starts with a comma, which countBets strips again with
                    // substring(1).
                    betContentBuffer.append(",");
                    betContentBuffer.append(j);
                    betContentBuffer.append("_");
                    betContentBuffer.append(spValue);
                }

                betContent.put(playType, betContentBuffer.toString());
            }
            // Stored as text here; countBets keeps the full text as a one-element array and
            // enumerateBets skips this key.
            betContent.put("handicap", item.close + "");
            betItems.add(betContent);
            contorlValue.add(item.isDan() + "");
        }

        //注数计算器

        normalBets.clear();
        // These lists are fields, so they must be emptied before refilling, or matches from the
        // previous call on this instance would be counted again.
        danBets.clear();
        normalCombos.clear();
        danCombos.clear();

        for (int i = 0; i < betItems.size(); i++) {
            // isDan was stored as the text of a boolean, so "true" and "false" are the only values
            // compared.
            String isDan = contorlValue.get(i);
            if (isDan.equals("false")) {//普通
                normalBets.add(betItems.get(i));
            } else if (isDan.equals("true")) {//胆码
                danBets.add(betItems.get(i));
            }
        }

        return countBets(matchCount, info);

    }

    /**
     * Same encoding, split and counting as countJclqBets, applied to BjdcMatchItemInfo matches.
     */
    public int countBjdcBets(ArrayList<BjdcMatchItemInfo> items, ChuanGuanInfo info) {

        int matchCount = items.size();

        ArrayList<HashMap<String, String>> betItems = new ArrayList<>();
        Vector<String> contorlValue = new Vector<>();
        for (int i = 0; i < items.size(); i++) {
            BjdcMatchItemInfo item = items.get(i);

            HashMap<String, ArrayList<JczqBetItemInfo>> betMap = item.getDhtBetDataMap();
            HashMap<String, String> betContent = new HashMap<>();
            Iterator<Map.Entry<String, ArrayList<JczqBetItemInfo>>> iter = betMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<JczqBetItemInfo>> entry = iter.next();
                String playType = entry.getKey();

                ArrayList<JczqBetItemInfo> betItems1 = entry.getValue();
                StringBuffer betContentBuffer = new StringBuffer();
                int betCounts = betItems1.size();
                for (int j = 0; j < betCounts; j++) {
                    JczqBetItemInfo betItem = betItems1.get(j);
                    String spValue = betItem.spValue;
                    betContentBuffer.append(",");
                    betContentBuffer.append(j);
                    betContentBuffer.append("_");
                    betContentBuffer.append(spValue);
                }

                betContent.put(playType, betContentBuffer.toString());
            }
            betContent.put("handicap", item.close + "");
            betItems.add(betContent);
            contorlValue.add(item.isDan() + "");
        }

        //注数计算器

        normalBets.clear();
        danBets.clear();
        normalCombos.clear();
        danCombos.clear();

        for (int i = 0; i < betItems.size(); i++) {
            String isDan = contorlValue.get(i);
            if (isDan.equals("false")) {//普通
                normalBets.add(betItems.get(i));
            } else if (isDan.equals("true")) {//胆码
                danBets.add(betItems.get(i));
            }
        }

        return countBets(matchCount, info);

    }

    /**
     * Same encoding, split and counting as countJclqBets, applied to JczqMatchItemInfo matches.
     */
    public int countJczqBets(ArrayList<JczqMatchItemInfo> items, ChuanGuanInfo info) {

        int matchCont = items.size();

        ArrayList<HashMap<String, String>> betItems = new ArrayList<>();
        Vector<String> contorlValue = new Vector<>();
        for (int i = 0; i < items.size(); i++) {
            JczqMatchItemInfo item = items.get(i);

            HashMap<String, ArrayList<JczqBetItemInfo>> betMap = item.getDhtBetDataMap();
            HashMap<String, String> betContent = new HashMap<>();
            Iterator<Map.Entry<String, ArrayList<JczqBetItemInfo>>> iter = betMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<JczqBetItemInfo>> entry = iter.next();
                String playType = entry.getKey();

                ArrayList<JczqBetItemInfo> betItems1 = entry.getValue();
                StringBuffer betContentBuffer = new StringBuffer();
                int betCounts = betItems1.size();
                for (int j = 0; j < betCounts; j++) {
                    JczqBetItemInfo betItem = betItems1.get(j);
                    String spValue = betItem.spValue;
                    betContentBuffer.append(",");
                    betContentBuffer.append(j);
                    betContentBuffer.append("_");
                    betContentBuffer.append(spValue);
                }

                betContent.put(playType, betContentBuffer.toString());
            }
            betContent.put("handicap", item.close + "");
            betItems.add(betContent);
            contorlValue.add(item.isDan() + "");
        }

        //注数计算器

        normalBets.clear();
        danBets.clear();
        normalCombos.clear();
        danCombos.clear();

        for (int i = 0; i < betItems.size(); i++) {
            String isDan = contorlValue.get(i);
            if (isDan.equals("false")) {//普通
                normalBets.add(betItems.get(i));
            } else if (isDan.equals("true")) {//胆码
                danBets.add(betItems.get(i));
            }
        }

        return countBets(matchCont, info);
    }

    /**
     * Converts the encoded lists into normalCombos and danCombos, then counts. With no 胆 match it
     * takes every subset of matchCount normal matches. With 胆 matches it takes subsets of passType
     * minus the 胆 count and appends all 胆 maps to each. Each subset goes through enumerateBets,
     * which adds into a shared count.
     */
    private int countBets(int matchCont, ChuanGuanInfo chuanGuanInfo) {
        // 普通
        for (int i = 0; i < normalBets.size(); i++) {
            HashMap<String, String[]> map = new HashMap<String, String[]>();// 记录所有普通赛事

            HashMap<String, String> codeMap = (HashMap<String, String>) normalBets
                    .get(i);
            Iterator iter = codeMap.entrySet().iterator();
            ArrayList<String> codeKey = new ArrayList<>();
            while (iter.hasNext()) {
                Map.Entry entty = (Map.Entry) iter.next();
                codeKey.add((String) entty.getKey());
            }
            // The key list also holds "handicap", whose text gets split here with its first
            // character dropped; the put after this loop replaces that entry with the full value.
            for (String s : codeKey) {
                String codeValue = codeMap.get(s);//内容不为空
                if (codeValue != null) {
                    // Example: ",0_1.85,1_3.20" becomes ["0_1.85", "1_3.20"], so the array length
                    // is the option count of that play.
                    String[] v = codeValue.substring(1).split(",");//去掉前面的逗号分割
                    map.put(s, v);
                }
            }
            // This put has to follow the loop so that the untrimmed handicap wins.
            map.put("handicap", new String[]{codeMap.get("handicap")});
            normalCombos.add(map);
        }

        // 胆码
        if (danBets.size() > 0) {
            for (int i = 0; i < danBets.size(); i++) {
                HashMap<String, String[]> map = new HashMap<>();// 记录所有胆拖赛事

                HashMap<String, String> codeMap = (HashMap<String, String>) danBets
                        .get(i);

                Iterator iter = codeMap.entrySet().iterator();
                ArrayList<String> codeKey = new ArrayList<>();
                while (iter.hasNext()) {
                    Map.Entry entty = (Map.Entry) iter.next();
                    codeKey.add((String) entty.getKey());
                }

                for (String s : codeKey) {
                    String codeValue = codeMap.get(s);
                    if (codeValue != null) {
                        String[] v = codeValue.substring(1).split(",");
                        map.put(s, v);
                    }
                }
                map.put("handicap", new String[]{codeMap.get("handicap")});
                danCombos.add(map);
            }
        }


        int betCount = 0;
        if (danBets.size() == 0) {
            // A one-slot array lets the recursive enumerateBets add into one total.
            int[] count = {0};//注数
            int num = chuanGuanInfo.matchCount;
            // combinations throws IllegalArgumentException when matchCount exceeds the number of
            // normal matches.
            ArrayList<ArrayList<HashMap<String, String[]>>> selectedGroups = combinations(normalCombos.size(), num,
                    normalCombos);//从赛事列表中按照串关场次选取比赛
            for (ArrayList<HashMap<String, String[]>> combo : selectedGroups) {
                enumerateBets(0, combo, count, chuanGuanInfo.passType);
            }
            betCount = count[0];

        } else {
            // Example: passType "4" with one 胆 match picks 3 normal matches per subset, and the 胆
            // match completes each to 4.
            int num = Integer.parseInt(chuanGuanInfo.passType) - danBets.size();
            int[] count = {0};
            ArrayList<ArrayList<HashMap<String, String[]>>> selectedGroups = combinations(normalCombos.size(), num,
                    normalCombos);
            for (ArrayList<HashMap<String, String[]>> combo : selectedGroups) {
                // Each combo list is new, so appending 胆 maps leaves normalCombos untouched; the
                // maps themselves are shared, and enumerateBets rewrites their countPlayValue.
                combo.addAll(danCombos);
                enumerateBets(0, combo, count, chuanGuanInfo.passType);
            }
            betCount = count[0];
        }

        return betCount;
    }

    /**
     * Multiplies the option counts of the current play of each match in the subset, e.g. 2 and 3
     * options give 6; this relies on enumerateBets having set countPlayValue on every map.
     */
    private int countCombos(ArrayList<HashMap<String, String[]>> mixPlayCombination) {
        int result = 0;

        // 选中玩法总次数
        int betCount = 1;

        for (int j = 0; j < mixPlayCombination.size(); j++) {
            betCount *= mixPlayCombination.get(j).get("countPlayValue").length;//玩法注数
        }

        result += betCount;

        return result;
    }

    /**
     * 从第m场比赛开始递归枚举每场比赛的玩法，并把注数累加到count[0]
     *
     * @param m              当前比赛下标
     * @param mixPlayMatches 赛事
     * @param count          注数
     * @param rule           串关类型，以"|"分隔
     */
    public void enumerateBets(int m, ArrayList<HashMap<String, String[]>> mixPlayMatches, int[] count, String rule) {
        // Tries every play type of each match in turn. Once the last match has a choice, adds the
        // bets of every subset of each size in rule whose outside matches are on their first play
        // type. This writes into the shared match maps.
        if (m < mixPlayMatches.size()) {
            HashMap<String, String[]> temp = mixPlayMatches.get(m);//赛事
            // Adding the placeholder before the key snapshot puts "countPlayValue" in the list,
            // which the loop then skips by name.
            temp.put("countPlayValue", new String[]{});
            String[] playCombination = temp.keySet().toArray(new String[0]);
            for (String s : playCombination) {//玩法
                if (!s.equals("countPlayValue") && !s.equals("handicap")) {
                    // The play's own array is stored, not a copy, because outsideOnFirstPlay
                    // compares by reference.
                    temp.put("countPlayValue", temp.get(s));

                    enumerateBets(m + 1, mixPlayMatches, count, rule);

                    // Counting only at the last match means it runs once per full assignment of
                    // plays over all matches.
                    if (m == mixPlayMatches.size() - 1) {//已经处理完最后一场比赛，开始计算注数
                        String[] passTypes = rule.split("\\|");//串关数组

                        for (int i = 0; i < passTypes.length; i++) {
                            // Example with rule "1": match A has plays X (2 options) and Y (1), B
                            // has Z (3), X iterated first. A on X: {A} adds 2 and {B} adds 3; A on
                            // Y: {A} adds 1 and {B} is skipped as A is off its first play. The
                            // total of 6 matches one bet per option.
                            int p = Integer.parseInt(passTypes[i]);
                            // Throws IllegalArgumentException when a pass size exceeds the number
                            // of matches given.
                            ArrayList<ArrayList<HashMap<String, String[]>>> selectedGroups = combinations(
                                    mixPlayMatches.size(), p, mixPlayMatches);

                            for (ArrayList<HashMap<String, String[]>> mixPlayCombination : selectedGroups) {
                                if (outsideOnFirstPlay(mixPlayMatches, mixPlayCombination)) {
                                    count[0] += countCombos(mixPlayCombination);
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * True when every match outside subset has its first play type chosen, so each subset is
     * counted once per choice made within it.
     */
    private boolean outsideOnFirstPlay(ArrayList<HashMap<String, String[]>> all, ArrayList<HashMap<String, String[]>> subset) {
        // Membership is checked by identity. The first play key is the first key other than
        // countPlayValue and handicap in this map's iteration order, which matches the order of
        // the enumerateBets loop, because after its snapshot only values change.
        for (HashMap<String, String[]> match : all) {
            boolean inSubset = false;
            for (HashMap<String, String[]> picked : subset) {
                if (picked == match) {
                    inSubset = true;
                    break;
                }
            }
            if (!inSubset) {
                for (String key : match.keySet()) {
                    if (!key.equals("countPlayValue") && !key.equals("handicap")) {
                        if (match.get(key) != match.get("countPlayValue")) {
                            return false;
                        }
                        // Only the first play key matters, so the scan stops after it.
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns every m-element subset of the first size entries of list, each keeping list order,
     * by stepping a BitSet that starts on its lowest m bits. For size 4 and m 2 that gives 6
     * subsets; m 0 gives one empty subset.
     */
    private ArrayList<ArrayList<HashMap<String, String[]>>> combinations(int size, int m, List<HashMap<String, String[]>> list) {
        ArrayList<ArrayList<HashMap<String, String[]>>> result = new ArrayList<ArrayList<HashMap<String, String[]>>>();
        ArrayList<HashMap<String, String[]>> temp = new ArrayList<HashMap<String, String[]>>();
        if (size < m) {
            throw new IllegalArgumentException("Error   m   <   n");
        }

        BitSet bitSet = new BitSet(size);

        for (int i = 0; i < m; i++) {
            bitSet.set(i, true);
        }

        // The do-while collects the starting subset before the first step.
        do {
            collectCombination(size, bitSet, list, result);
        } while (nextCombination(bitSet, size));

        return result;


    }

    /**
     * 取出BitSet中为true的位置对应的元素，作为一个组合加入result
     */
    private void collectCombination(int size, BitSet bitSet, List<HashMap<String, String[]>> list, ArrayList<ArrayList<HashMap<String, String[]>>> result) {
        // A new list per subset, but it holds the list's own map objects.
        ArrayList<HashMap<String, String[]>> oneComb = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            if (bitSet.get(j)) {
                oneComb.add(list.get(j));
            }
        }
        result.add(oneComb);

    }


    /**
     * 把BitSet推进到下一个组合，没有下一个组合时返回false
     */
    private boolean nextCombination(BitSet bitSet, int size) {

        // Finds the lowest run of set bits, from start to end - 1, moves its top bit up to end and
        // packs the rest down from bit 0. For size 4: {0,1} → {0,2} → {1,2} → {0,3} → {1,3} →
        // {2,3}, after which the run reaches size and false is returned.
        boolean AllOne = false;
        int start = -1;

        // BitSet.get beyond its length returns false, so scanning up to size cannot throw; an
        // all-clear set leaves start at size and returns false.
        while ((start < size)) {
            start++;
            if (bitSet.get(start)) {
                break;
            }
        }

        if (start < size) {
            int end = start;
            while (end < size) {
                end++;
                if (!bitSet.get(end)) {
                    break;
                }
            }

            if (end < size) {
                for (int i = start; i < end; i++) {
                    bitSet.set(i, false);
                }

                // end - start - 1 bits go back to the bottom, e.g. the run {1,2} with end 3 leaves
                // one bit at 0 and sets bit 3.
                for (int i = 0; i < end - start - 1; i++) {
                    bitSet.set(i, true);
                }

                bitSet.set(end);
                AllOne = true;
            }
        }
        return AllOne;
    }


}
