/*
 * Narrows a list of Eleven5GroupLeakItemInfo entries to those whose space-separated num string
 * agrees with a list of filter numbers, each padded to two digits by padToTwoDigits. Every method
 * builds and returns a new list and leaves both inputs unchanged. filterByExactMatch compares
 * whole strings, filterByPartialMatch keeps items containing every filter number, and each
 * filterByNNumbers method keeps an item when all N of its numbers appear among the filter numbers.
 * Methods 3 to 8 hand off to filterByPartialMatch when there are fewer filter numbers than N,
 * which reverses which side must contain the other.
 */
package com.melvarel.zycp.util;

import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;

import java.util.ArrayList;

public class Eleven5LeakFilter {
	/**
	 * A null filter list yields an empty result, but infos must be non-null. An item is added once
	 * for each equal filter entry, so duplicate filter numbers give duplicate results; output
	 * follows the order of infos.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterByExactMatch(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (null != numsforFilter) {
			for (Eleven5GroupLeakItemInfo item : infos) {
				for (String num : numsforFilter) {
					// Padding lets a filter of "3" match an item stored as "03".
					String outerNum = padToTwoDigits(num);
					if (0 == item.num.compareTo(outerNum)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Both lists must be non-null here. An empty filter list keeps nothing because the add only
	 * happens at the last filter index.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterByPartialMatch(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		// 保留包含全部筛选号码（补齐为两位）的项
		for (int i = 0; i < infos.size(); i++) {
			String otherLotteryNum = infos.get(i).num;
			// An item is added only when the loop reaches the last index without breaking; e.g.
			// num "01 05 09" with filter ["1","9"] finds "01" then "09" and is kept, while
			// ["1","7"] breaks at "07".
			for (int j = 0; j < numsforFilter.size(); j++) {
				if (otherLotteryNum
						.contains(padToTwoDigits(numsforFilter.get(j)))) {
					if (j == numsforFilter.size() - 1) {
						filteredNums.add(infos.get(i));
					}
				} else {
					break;
				}
			}
		}
		return filteredNums;
	}

	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy2Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			// With one filter number, the raw unpadded value is searched anywhere in num, so "1"
			// also hits "10" and "11".
			if (numsforFilter.size() == 1) {
				for (Eleven5GroupLeakItemInfo item : infos) {
					if (item.num.contains(numsforFilter.get(0))) {
						filteredNums.add(item);
					}
				}
			} else {
				// Joins padded filter numbers with trailing commas: ["3","7","11"] becomes
				// "03,07,11,", so pair "03 11" passes and "03 05" fails. An empty filter list
				// leaves it empty, so nothing passes.
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					// num must have at least two space-separated parts, and only the first two are
					// tested.
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Keeps three-number groups drawn entirely from the filter numbers; with fewer than three
	 * filter numbers it instead keeps groups containing all of them, so ["1","2"] keeps "01 02
	 * 07".
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy3Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 3) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					// While every filter value is two characters, the commas stop a part from
					// matching across two entries, so each part matches a whole entry.
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Same rule for groups of four parts; fewer than four filter numbers fall back to
	 * filterByPartialMatch.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy4Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 4) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					String n4 = numbers[3];
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)
							&& sb.toString().contains(n4)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Same rule for groups of five; num needs at least five parts.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy5Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 5) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					String n4 = numbers[3];
					String n5 = numbers[4];
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)
							&& sb.toString().contains(n4)
							&& sb.toString().contains(n5)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Same rule for groups of six, with fallback below six filter numbers.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy6Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 6) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					String n4 = numbers[3];
					String n5 = numbers[4];
					String n6 = numbers[5];
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)
							&& sb.toString().contains(n4)
							&& sb.toString().contains(n5)
							&& sb.toString().contains(n6)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Same rule for groups of seven, with fallback below seven filter numbers.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy7Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 7) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					String n4 = numbers[3];
					String n5 = numbers[4];
					String n6 = numbers[5];
					String n7 = numbers[6];
					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)
							&& sb.toString().contains(n4)
							&& sb.toString().contains(n5)
							&& sb.toString().contains(n6)
							&& sb.toString().contains(n7)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Same rule for groups of eight; num needs at least eight parts.
	 */
	public static ArrayList<Eleven5GroupLeakItemInfo> filterBy8Numbers(
			ArrayList<String> numsforFilter,
			ArrayList<Eleven5GroupLeakItemInfo> infos) {
		ArrayList<Eleven5GroupLeakItemInfo> filteredNums = new ArrayList<Eleven5GroupLeakItemInfo>();
		if (numsforFilter != null) {
			if (numsforFilter.size() < 8) {
				filteredNums = filterByPartialMatch(numsforFilter, infos);
			} else {
				StringBuffer sb = new StringBuffer();
				for (String item : numsforFilter) {
					sb.append(padToTwoDigits(item) + ",");
				}
				for (Eleven5GroupLeakItemInfo item : infos) {
					String[] numbers = item.num.split(" ");
					String n1 = numbers[0];
					String n2 = numbers[1];
					String n3 = numbers[2];
					String n4 = numbers[3];
					String n5 = numbers[4];
					String n6 = numbers[5];
					String n7 = numbers[6];
					String n8 = numbers[7];

					if (sb.toString().contains(n1)
							&& sb.toString().contains(n2)
							&& sb.toString().contains(n3)
							&& sb.toString().contains(n4)
							&& sb.toString().contains(n5)
							&& sb.toString().contains(n6)
							&& sb.toString().contains(n7)
							&& sb.toString().contains(n8)) {
						filteredNums.add(item);
					}
				}
			}
		}
		return filteredNums;
	}

	/**
	 * Only one-character strings gain a leading "0", so "5" becomes "05" while "11" and "" return
	 * unchanged; null throws.
	 */
	private static String padToTwoDigits(String number) {
		if (number.length() == 1)
			return "0" + number;
		return number;
	}

}
