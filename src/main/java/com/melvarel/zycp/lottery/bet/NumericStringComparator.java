/*
 * Orders numeric strings by integer value, so "9" sorts before "10", and a non-numeric string
 * throws NumberFormatException.
 */
package com.melvarel.zycp.lottery.bet;

import java.util.Comparator;

class NumericStringComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		String first = (String) o1;
		String second = (String) o2;
		return Integer.valueOf(first) > Integer.valueOf(second) ? 1 : (Integer
				.valueOf(first).intValue() == Integer.valueOf(second).intValue() ? 0 : -1);
	}
}
