/*
 * Works out two bonus figures for a bet from two lists of match selections and a list of pass-type
 * codes. calculate turns each code into combination sizes with parseCodes. For each size it calls
 * sumBonus twice: once on selections trimmed by keepLowestOdds in mode 1, which takes the smallest
 * product, and once on selections narrowed by buildFilters in mode 0, which adds products.
 * sumBonus builds its combinations with enumerateCombos, putting every entry of its first list
 * into each combination and drawing the rest from the second. buildFilters cuts each match's
 * options per play type and settles SPF/RQSPF pairs against the handicap, ranking the pairs with
 * PairOddsComparator.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import com.melvarel.zycp.lottery.bean.Lottery_Jczq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class CombinationFactory {
    /**
     * singles are the matches every combination must include, and compound the pool that fills
     * each combination up to its size. singleBonus gets the mode-1 figure for the smallest size
     * found, and totalBonus gets the mode-0 figures added over every size of every code.
     */
    public static BetSummary calculate(ArrayList<MatchSelection> singles, ArrayList<MatchSelection> compound, Vector<String> codes) {
        BetSummary result = new BetSummary();
        ArrayList<String[]> codeSets = new ArrayList<>();
        ArrayList<MatchSelection> singleFilters = buildFilters(singles, true);
        ArrayList<MatchSelection> compoundFilters = buildFilters(compound, false);
        // These run after the filters, so buildFilters reads each match's options before
        // keepLowestOdds runs. applyLowestOdds calls it on the same objects held in singles and
        // compound.
        ArrayList<MatchSelection> compoundLowest = applyLowestOdds(compound);
        ArrayList<MatchSelection> singleLowest = applyLowestOdds(singles);

        for (int i = 0; i < codes.size(); i++) {
            // A code that parseCodes does not list gives null here.
            codeSets.add(parseCodes(codes.elementAt(i)));
        }

        int minVal = 99999;
        for (int i = 0; i < codeSets.size(); i++) {
            String[] vals = codeSets.get(i);
            int j = 0;
            while (j < vals.length) {
                int v = Integer.parseInt(vals[j]);
                if (v >= minVal) {
                    v = minVal;
                }
                j++;
                minVal = v;
            }
        }

        int totalCount = compoundFilters.size() + singleFilters.size();
        float totalOdds = 0.0F;
        HashMap<String, Float> singleOddsMap = new HashMap<>();

        int i = 0;
        while (i < codeSets.size()) {
            String[] vals = codeSets.get(i);
            int j = 0;
            while (j < vals.length) {
                int combSize = Integer.parseInt(vals[j]);
                // Mode 1 on the lowest-odds lists gives the smallest positive product over the
                // combinations of this size.
                Float singleOdds = sumBonus(singleLowest, compoundLowest, combSize, 1);
                String key = "" + combSize;
                // A size that appears in several codes adds up: with codes "2*1" and "3*4", key
                // "2" holds the mode-1 figure twice and key "3" holds it once.
                if (!singleOddsMap.containsKey(key)) {
                    singleOddsMap.put(key, singleOdds);
                } else {
                    singleOddsMap.put(key, singleOddsMap.get(key) + singleOdds);
                }
                // Mode-0 figures are added for every size of every code, so a repeated size also
                // counts more than once here.
                totalOdds += sumBonus(singleFilters, compoundFilters, combSize, 0);
                j++;
            }
            i++;
        }

        // Take the value of the smallest combination size that was computed
        String[] singleKeys = {"1", "2", "3", "4", "5", "6", "7", "8"};
        float maxSingle = 0.0F;
        int k = 0;
        // Keys are checked from "1" upward and the loop stops at the first one present, so with
        // sizes 3 and 5 the value under "3" is used. If no key is present, maxSingle stays 0.
        while (k < singleKeys.length) {
            String key = singleKeys[k];
            if (singleOddsMap.containsKey("" + key)) {
                maxSingle = singleOddsMap.get("" + key);
                break;
            }
            k++;
        }

        result.singleBonus = maxSingle;
        result.totalBonus = totalOdds;
        return result;
    }

    // mode 1: smallest positive product of odds over all combinations; otherwise: sum over all expanded options
    private static float sumBonus(ArrayList<MatchSelection> filtered, ArrayList<MatchSelection> unfiltered, int combSize, int mode) {
        // filtered holds the matches forced into every combination and unfiltered holds the pool.
        // Each combination has combSize matches in total.
        float total = 0.0F;
        int count = filtered.size();
        int otherSize = unfiltered.size();
        ArrayList<Object> combs;

        if (count == 0) {
            combs = enumerateCombos(unfiltered, combSize);
        } else {
            combs = new ArrayList<>();
            ArrayList<Object> prefix = new ArrayList<>();
            // remaining is how many pool matches each combination still needs. At zero or below,
            // prefix stays empty, no combination is built and the result is 0. Example: forced f1
            // and f2, combSize 3 and pool A, B give [A, f1, f2] and [B, f1, f2].
            int remaining = combSize - count;
            if (remaining > 0) {
                prefix = enumerateCombos(unfiltered, remaining);
            }
            for (int i = 0; i < prefix.size(); i++) {
                Object item = prefix.get(i);
                if (item instanceof ArrayList) {
                    ArrayList<MatchSelection> combo = new ArrayList<>();
                    combo.addAll((ArrayList<MatchSelection>) item);
                    for (int j = 0; j < filtered.size(); j++) {
                        combo.add(filtered.get(j));
                    }
                    combs.add(combo);
                }
            }
        }

        int i = 0;
        while (i < combs.size()) {
            ArrayList<MatchSelection> combo = (ArrayList<MatchSelection>) combs.get(i);
            float sum;
            if (mode == 1) {
                sum = 1.0F;
                int j = 0;
                while (j < combo.size()) {
                    sum *= combo.get(j).totalOdds();
                    j++;
                }
                // total starts at 0, so the first product always replaces it, and after that only
                // a smaller positive product does. Products 6.0, 4.5 and 0 give 4.5. Values within
                // 1e-5 of zero count as zero.
                if ((total >= -1e-05 && total <= 1e-05) || (sum > 0.0F && sum < total)) {
                    total = sum;
                }
            } else {
                // Each list the builder puts in results adds the product of its odds. Lists {2.0,
                // 1.5} and {3.0, 1.5} add 3.0 + 4.5 = 7.5.
                CombinationBuilder builder = new CombinationBuilder();
                builder.generate((ArrayList) combo);
                ArrayList<Object> options = builder.results;
                int k = 0;
                while (k < options.size()) {
                    ArrayList<SelectionOption> opt = (ArrayList<SelectionOption>) options.get(k);
                    sum = 1.0F;
                    int m = 0;
                    while (m < opt.size()) {
                        sum *= opt.get(m).odds;
                        m++;
                    }
                    total += sum;
                    k++;
                }
            }
            i++;
        }
        return total;
    }

    // Builds every combination of the given size; the empty string marks the empty starting combination
    private static ArrayList<Object> enumerateCombos(ArrayList<MatchSelection> items, int size) {
        // Each pass extends every partial combination in current by the next item, sends full ones
        // to result and keeps short ones for later items. Items A, B, C with size 2 give [A,B],
        // [A,C], [B,C]. A size above items.size() gives an empty result.
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<Object> current = new ArrayList<>();
        current.add(new String(""));
        int countItems = items.size();
        int i = 0;
        while (i < countItems) {
            // size2 is read before the inner loop, so entries added in this pass are not extended
            // by the same item, which would put it in twice.
            int size2 = current.size();
            int j = 0;
            while (j < size2) {
                ArrayList<MatchSelection> newCombo = new ArrayList<>();
                Object old = current.get(j);
                // The marker is recognised by its type, so on its turn each item also starts a
                // combination of its own.
                if (!(old instanceof String)) {
                    newCombo.addAll((ArrayList<MatchSelection>) old);
                }
                newCombo.add(items.get(i));
                // Full combinations go only to result and are never extended. Partial ones stay in
                // current and are reused by every later item.
                if (newCombo.size() < size) {
                    current.add(newCombo);
                } else {
                    result.add(newCombo);
                }
                j++;
            }
            i++;
        }
        return result;
    }

    /**
     * Returns a new list holding the same MatchSelection objects, each after keepLowestOdds has
     * run on it.
     */
    private static ArrayList<MatchSelection> applyLowestOdds(ArrayList<MatchSelection> input) {
        ArrayList<MatchSelection> result = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            MatchSelection copy = input.get(i);
            copy.keepLowestOdds();
            result.add(copy);
        }
        return result;
    }

    /**
     * For each match, the options are sorted by play type into an OddsFilter and trimmed so that
     * at most one SPF and one RQSPF choice are left. filter.buildSelection(match) is then added in
     * input order. isSingle becomes the filter's enabled flag.
     */
    private static ArrayList<MatchSelection> buildFilters(ArrayList<MatchSelection> input, boolean isSingle) {
        ArrayList<MatchSelection> result = new ArrayList<>();
        // This is declared outside the loop but read only when the current match has RQSPF
        // options, so at that point it holds the level of that match's last RQSPF option.
        int letHandicap = 0;

        for (int i = 0; i < input.size(); i++) {
            MatchSelection match = input.get(i);
            OddsFilter filter = new OddsFilter();
            filter.enabled = isSingle;
            for (int j = 0; j < match.options.size(); j++) {
                SelectionOption opt = match.options.get(j);
                // Options of any other play type are left out of the filter.
                if (opt.playType.equalsIgnoreCase(Lottery_Jczq.PlayType_RQSPF)) {
                    filter.rfsfOptions.add(opt);
                    letHandicap = opt.level;
                } else if (opt.playType.equalsIgnoreCase(Lottery_Jczq.PlayType_SPF)) {
                    filter.sfOptions.add(opt);
                } else if (opt.playType.equalsIgnoreCase(Lottery_Jczq.PlayType_ZJQ)) {
                    filter.otherOptions.add(opt);
                } else if (opt.playType.equalsIgnoreCase(Lottery_Jczq.PlayType_CBF)) {
                    filter.sfcOptions.add(opt);
                } else if (opt.playType.equalsIgnoreCase(Lottery_Jczq.PlayType_BQC)) {
                    filter.dxfOptions.add(opt);
                }
            }
            filter.keepTopOdds();

            // When only one of SPF and RQSPF has options, that list is cut to its first option
            // after sorting with OddsComparator. With neither, nothing changes here.
            if (filter.sfOptions.size() == 0) {
                if (filter.rfsfOptions.size() > 0) {
                    OddsComparator comparator = new OddsComparator();
                    Collections.sort(filter.rfsfOptions, comparator);
                    SelectionOption best = filter.rfsfOptions.get(0);
                    filter.rfsfOptions.clear();
                    filter.rfsfOptions.add(best);
                }
            } else if (filter.rfsfOptions.size() == 0) {
                if (filter.sfOptions.size() > 0) {
                    OddsComparator comparator = new OddsComparator();
                    Collections.sort(filter.sfOptions, comparator);
                    SelectionOption best = filter.sfOptions.get(0);
                    filter.sfOptions.clear();
                    filter.sfOptions.add(best);
                }
            } else {
                // Drop SPF/RQSPF pairs whose results cannot occur together under the handicap
                ArrayList<SelectionOption[]> pairs = buildConflictPairs(filter);
                // The loop walks backwards so that remove(k) only shifts entries already checked.
                for (int k = pairs.size() - 1; k >= 0; k--) {
                    SelectionOption[] pair = pairs.get(k);
                    int key1 = pair[0].index;
                    int key2 = pair[1].index;
                    boolean compatible;
                    if ((pair[0].odds <= 1e-05 && pair[0].odds >= -1e-05) || (pair[1].odds <= 1e-05 && pair[1].odds >= -1e-05)) {
                        compatible = false;
                    } else {
                        compatible = true;
                    }
                    // For pairs with nonzero odds, the indexes of the SPF option (key1) and the
                    // RQSPF option (key2) decide the result. With letHandicap 1, the pairs (0,0),
                    // (1,0), (2,1) and (2,2) are kept, and (0,1), (0,2), (1,1), (1,2) and (2,0)
                    // are dropped.
                    if (!compatible) {
                        // A pair with zero odds is dropped whatever its indexes.
                    } else if (key1 == 0) {
                        if (letHandicap > 0) {
                            compatible = key2 == 0;
                        } else if (letHandicap == -1 && key2 == 2) {
                            compatible = false;
                        } else {
                            compatible = true;
                        }
                    } else if (key1 == 2) {
                        if (letHandicap < 0) {
                            compatible = key2 == 2;
                        } else if (letHandicap == 1 && key2 == 0) {
                            compatible = false;
                        } else {
                            compatible = true;
                        }
                    } else if (key1 == 1) {
                        if (letHandicap > 0) {
                            compatible = key2 == 0;
                        } else {
                            compatible = key2 == 2;
                        }
                    }
                    // Trace for letHandicap -1: (0,0), (0,1), (1,2) and (2,2) are kept. With
                    // letHandicap 0, every pair with key1 0 or 2 is kept, and for key1 1 only
                    // (1,2) is kept. Any other key1 leaves compatible true.
                    if (!compatible) {
                        pairs.remove(k);
                    }
                }

                // The sort is stable, so pairs with equal sums keep the cross-product order.
                Collections.sort(pairs, new PairOddsComparator());
                if (pairs.size() == 0) {
                    // When no compatible pair is left, the choice goes to resolveConflicts.
                    filter.resolveConflicts();
                } else {
                    // Otherwise the best pair replaces both lists, leaving one SPF and one RQSPF
                    // option.
                    filter.rfsfOptions.clear();
                    filter.sfOptions.clear();
                    filter.sfOptions.add(pairs.get(0)[0]);
                    filter.rfsfOptions.add(pairs.get(0)[1]);
                }
            }

            result.add(filter.buildSelection(match));
        }

        return result;
    }

    /**
     * Returns every SPF × RQSPF pair with the SPF option at [0], in SPF-major order, and an empty
     * list if either list is empty. Two SPF and three RQSPF options give six pairs.
     */
    private static ArrayList<SelectionOption[]> buildConflictPairs(OddsFilter filter) {
        ArrayList<SelectionOption[]> result = new ArrayList<>();
        ArrayList<SelectionOption> sfOpts = filter.sfOptions;
        ArrayList<SelectionOption> rfsfOpts = filter.rfsfOptions;
        if (sfOpts.size() != 0 && rfsfOpts.size() != 0) {
            for (int i = 0; i < sfOpts.size(); i++) {
                SelectionOption sf = sfOpts.get(i);
                for (int j = 0; j < rfsfOpts.size(); j++) {
                    SelectionOption rfsf = rfsfOpts.get(j);
                    SelectionOption[] pair = {sf, rfsf};
                    result.add(pair);
                }
            }
        }
        return result;
    }

    // Maps a pass type such as "4*11" to the combination sizes it is made of
    private static String[] parseCodes(String code) {
        // The sizes are returned as strings that calculate parses with Integer.parseInt. An
        // unlisted code leaves result null. For example, "5*26" gives sizes 2 to 5 and "6*20"
        // gives only 3.
        String[] result = null;
        if (code.equals("1*1")) result = new String[]{"1"};
        else if (code.equals("2*1")) result = new String[]{"2"};
        else if (code.equals("3*1")) result = new String[]{"3"};
        else if (code.equals("4*1")) result = new String[]{"4"};
        else if (code.equals("5*1")) result = new String[]{"5"};
        else if (code.equals("6*1")) result = new String[]{"6"};
        else if (code.equals("7*1")) result = new String[]{"7"};
        else if (code.equals("8*1")) result = new String[]{"8"};
        else if (code.equals("3*3")) result = new String[]{"2"};
        else if (code.equals("3*4")) result = new String[]{"2", "3"};
        else if (code.equals("4*4")) result = new String[]{"3"};
        else if (code.equals("4*5")) result = new String[]{"3", "4"};
        else if (code.equals("4*6")) result = new String[]{"2"};
        else if (code.equals("4*11")) result = new String[]{"2", "3", "4"};
        else if (code.equals("5*5")) result = new String[]{"4"};
        else if (code.equals("5*6")) result = new String[]{"4", "5"};
        else if (code.equals("5*10")) result = new String[]{"2"};
        else if (code.equals("5*16")) result = new String[]{"3", "4", "5"};
        else if (code.equals("5*20")) result = new String[]{"2", "3"};
        else if (code.equals("5*26")) result = new String[]{"2", "3", "4", "5"};
        else if (code.equals("6*6")) result = new String[]{"5"};
        else if (code.equals("6*7")) result = new String[]{"5", "6"};
        else if (code.equals("6*15")) result = new String[]{"2"};
        else if (code.equals("6*20")) result = new String[]{"3"};
        else if (code.equals("6*22")) result = new String[]{"4", "5", "6"};
        else if (code.equals("6*35")) result = new String[]{"2", "3"};
        else if (code.equals("6*42")) result = new String[]{"3", "4", "5", "6"};
        else if (code.equals("6*50")) result = new String[]{"2", "3", "4"};
        else if (code.equals("6*57")) result = new String[]{"2", "3", "4", "5", "6"};
        else if (code.equals("7*7")) result = new String[]{"6"};
        else if (code.equals("7*8")) result = new String[]{"6", "7"};
        else if (code.equals("7*21")) result = new String[]{"5"};
        else if (code.equals("7*35")) result = new String[]{"4"};
        else if (code.equals("7*120")) result = new String[]{"2", "3", "4", "5", "6", "7"};
        else if (code.equals("8*8")) result = new String[]{"7"};
        else if (code.equals("8*9")) result = new String[]{"7", "8"};
        else if (code.equals("8*28")) result = new String[]{"6"};
        else if (code.equals("8*56")) result = new String[]{"5"};
        else if (code.equals("8*70")) result = new String[]{"4"};
        else if (code.equals("8*247")) result = new String[]{"2", "3", "4", "5", "6", "7", "8"};
        return result;
    }
}
