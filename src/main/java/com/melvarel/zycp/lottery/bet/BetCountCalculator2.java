/*
 * Counts bet units from the selected options of a list of matches. countSimpleBets multiplies the
 * option counts of all matches. countDanBets handles a nine-match pick: matches flagged isDan are
 * always in, and every way of filling the remaining 9 − dan slots from the other matches is
 * enumerated with a BitSet. Each way contributes the product of its option counts, and the sum is
 * multiplied by the dan matches' own product.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

public class BetCountCalculator2 {
    

    /**
     * countCombinations(size, 1) equals size, so options of 2, 1 and 3 give 6. An empty match list
     * gives 1, and any match with no selection gives 0 immediately.
     */
    public static int countSimpleBets(ArrayList<KingSfcOrRen9MatchItemInfo> matches) {
    	int simpleCount = 0;
    	int result = 1;
        for (int i = 0; i < matches.size(); i++) {
            ArrayList<JczqBetItemInfo> selectedItems = matches.get(i).getSelectedItemList();
            if (selectedItems.size() == 0) {
                return simpleCount;
            } else {
                result *= countCombinations(selectedItems.size(), 1);
            }
        }
    	simpleCount = result;
    	return simpleCount;
    }

    /**
     * Fewer than nine matches with selections gives 0. Matches with no selection are ignored in
     * both passes.
     */
    public static int countDanBets(ArrayList<KingSfcOrRen9MatchItemInfo> matches) {
    	int danCount = 0;
    	int totalSelectedMatches = 0;
    	for (int i = 0; i < matches.size(); i++) {
    		KingSfcOrRen9MatchItemInfo match = matches.get(i);
            ArrayList<JczqBetItemInfo> selectedItems = match.getSelectedItemList();
            if (selectedItems.size() > 0) {
            	totalSelectedMatches++;
            }
    	}
    	if(totalSelectedMatches >= 9) {
    		HashMap<Integer, ArrayList<JczqBetItemInfo>> otherMatches = new HashMap<Integer, ArrayList<JczqBetItemInfo>>();
        	HashMap<Integer, ArrayList<JczqBetItemInfo>> danMatches = new HashMap<Integer, ArrayList<JczqBetItemInfo>>();
        	
        	List<HashMap<Integer, ArrayList<JczqBetItemInfo>>> combinations = new ArrayList<HashMap<Integer,ArrayList<JczqBetItemInfo>>>();
        	
        	int otherIndex = 0;
        	int danIndex = 0;
            for (int i = 0; i < matches.size(); i++) {
                KingSfcOrRen9MatchItemInfo match = matches.get(i);
                ArrayList<JczqBetItemInfo> selectedItems = match.getSelectedItemList();
                if (selectedItems.size() > 0) {
                    if(match.isDan) {
                    	danMatches.put(danIndex, selectedItems);
                    	danIndex++;
                    } else {
                    	otherMatches.put(otherIndex, selectedItems);
                        otherIndex++;
                    }
                }
            }
            
            // n is the number of non-dan matches with selections; k is the slots left after the
            // dan matches.
            int n = otherMatches.size();//所有非胆机选场次
            int k = 9 - danMatches.size();
            BitSet bitSet = new BitSet(n);
            int i;

            // Setting the lowest k bits gives the first k-of-n choice. nextCombination advances
            // from it in order.
            for (i = 0; i < k; ++i)
            	bitSet.set(i, true);

            // The do-while collects the initial choice before the first advance, so it is never
            // skipped.
            do {
            	collectCombination(n, bitSet, otherMatches, combinations);
            } while (nextCombination(bitSet, n));
            
            int countOfDan = countMatchOptions(danMatches);
            // A product of 0 is replaced by 1 so the multiplication below keeps the combination
            // total.
            countOfDan = countOfDan == 0 ? 1:countOfDan;
            int countOfCombination = sumCombinationCounts(combinations);
            danCount = countOfDan*countOfCombination;
    	}
    	return danCount;
    }
    
    /**
     * Reads keys 0..size-1 in turn, relying on the contiguous indexes used when the map was
     * filled.
     */
    private static int countMatchOptions(HashMap<Integer, ArrayList<JczqBetItemInfo>> matches) {
    	int count = 1;
    	for (int i = 0; i < matches.size(); i++) {
        	ArrayList<JczqBetItemInfo> selectedItems = matches.get(i);
            count *= countCombinations(selectedItems.size(), 1);
        }
    	return count;
    }

    private static void collectCombination(int n, BitSet bitSet, HashMap<Integer, ArrayList<JczqBetItemInfo>> matches, List<HashMap<Integer, ArrayList<JczqBetItemInfo>>> combinations) {
    	int index = 0;
    	HashMap<Integer, ArrayList<JczqBetItemInfo>> combination = new HashMap<Integer, ArrayList<JczqBetItemInfo>>();
        for (int j = 0; j < n; ++j) {
            if (bitSet.get(j)) {
            	combination.put(index, matches.get(j));
            	index++;
            }
        }
        combinations.add(combination);
    }
    
    // moves bitSet on to the next k-of-n combination; false when none is left
    private static boolean nextCombination(BitSet bitSet, int n) {
        // Finds the lowest set bit i and the first clear bit j above that run. It then clears the
        // run, packs j − i − 1 bits at the bottom and sets j. With n=4 and bits {1,2}: i=1, j=3,
        // giving bits {0,3}. It returns false when the run reaches n.
        int i = -1;
        while (i < n) {
            ++i;
            if (bitSet.get(i))
                break;
        }
        if (i < n) {
            int j = i;
            while (j < n) {
                ++j;
                if (!bitSet.get(j))
                    break;
            }
            if (j < n) {
                int k;
                for (k = i; k < j; ++k) {
                    bitSet.set(k, false);
                }
                for (k = 0; k < j - i - 1; ++k) {
                    bitSet.set(k);
                }
                bitSet.set(j);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Adds, for each collected choice, the product of its matches' option counts. Choices with
     * counts {2,1} and {3,1} give 2 + 3 = 5.
     */
    private static int sumCombinationCounts(List<HashMap<Integer, ArrayList<JczqBetItemInfo>>> combinations) {
    	int count = 0;
    	for (int i = 0; i < combinations.size(); i++) {
        	HashMap<Integer, ArrayList<JczqBetItemInfo>> combination = combinations.get(i);
            int m = 1;
            for (int j = 0; j < combination.size(); j++) {
                ArrayList<JczqBetItemInfo> selectedItem = combination.get(j);
                m *= selectedItem.size();
            }
            count += m;
        }
    	return count;
    }

    /**
     * Computes n!/(n−k)! divided by k! from two products. C(5,2) = (4·5)/(1·2) = 10, and n < k
     * gives 0.
     */
    public static int countCombinations(int n, int k) {
        return (n < k) ? 0 : productRange(n - k + 1, n) / productRange(1, k);
    }

    /**
     * An empty range (a > b) returns 1.
     */
    public static int productRange(int a, int b) {
        int product = 1;
        for (int i = a; i <= b; i++) {
            product *= i;
        }
        return product;
    }

}
