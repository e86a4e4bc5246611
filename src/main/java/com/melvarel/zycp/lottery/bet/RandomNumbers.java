/*
 * Draws n distinct integers in [0, range) in two ways and logs them through DebugLog as one
 * space-separated line. Both return the values in draw order and throw a plain Exception when
 * range is smaller than n.
 */
package com.melvarel.zycp.lottery.bet;

import com.stone.android.util.DebugLog;

import java.util.Random;
import java.util.Vector;

public class RandomNumbers {

    /**
     * Generates n distinct random numbers in [0, range) by drawing without replacement.
     */
    public static int[] randomSampleWithoutReplacement(int n, int range) throws Exception {
        int[] array = new int[n];
        if (range < n) {
            throw new Exception("随机数取值范围不可以小于生成随机数个数");
        }
        Vector<Integer> nums = new Vector<>();
        for (int i = 0; i < range; i++) {
            nums.add(i);
        }
        int size = nums.size();
        for (int i = 0; i < n; i++) {
            // Taking an index from the shrinking list and removing it keeps values distinct
            // without retries. Example: n = 2, range = 3 takes index 1 from [0, 1, 2] to give 1,
            // then index 1 from [0, 2] to give 2.
            int index = new Random().nextInt(size);
            array[i] = nums.get(index);
            nums.remove(index);
            size = nums.size();
        }
        StringBuffer sb = new StringBuffer();
        for (int i : array) {
            sb.append(i + " ");
        }
        DebugLog.logDebug(sb.toString());
        return array;
    }


    /**
     * A draw already among the first count values is discarded and retried, so the number of draws
     * grows as n nears range. temp and nums receive the same values.
     */
    public static int[] randomDistinctNumbers(int n, int range) throws Exception {
        int[] nums = new int[n];
        int[] temp = new int[n];
        if (range < n) {
            throw new Exception("随机数取值范围不可以小于生成随机数个数");
        }
        int count = 0;
        while (count < n) {
            int num = new Random().nextInt(range);
            /*标志，表示temp数组中是否已有重复的数，
           有则为true，无则为false并赋值给flag*/
            boolean flag = containsBefore(num, temp, count);
            if (!flag) {
                temp[count] = num;
                nums[count] = num;
                count++;
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i : nums) {
            sb.append(i + " ");
        }
        DebugLog.logDebug(sb.toString());
        return nums;
    }


    /**
     * Returns true if num occurs in the first count slots of temp; later slots are ignored.
     */
    private static boolean containsBefore(int num, int[] temp, int count) {
        boolean flag = false;
        for (int j = 0; j < count; j++) {
            if (num == temp[j]) {
                flag = true;
                break;
            }
        }
        return flag;
    }

}
