// Stand-in for SimpleRecyclerView's helpers (com.jaychang:simplerecyclerview, not served).
package com.jaychang.srv;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /** "2233" -> [2, 2, 3, 3] */
    public static List<Integer> parseSpanSequence(String spanSequence) {
        List<Integer> sequence = new ArrayList<>();
        for (char digit : spanSequence.toCharArray()) {
            if (!Character.isDigit(digit)) {
                throw new NumberFormatException(spanSequence);
            }
            sequence.add(digit - '0');
        }
        return sequence;
    }

    /** the least span count that every count of the sequence divides */
    public static int getSpanCount(List<Integer> spanSequence) {
        int spanCount = 1;
        for (int count : spanSequence) {
            int gcd = spanCount;
            for (int rest = count; rest != 0; ) {
                int next = gcd % rest;
                gcd = rest;
                rest = next;
            }
            spanCount = spanCount / gcd * count;
        }
        return spanCount;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** the item type a section header provider is declared for */
    public static Class<?> getProviderItemType(Class<?> providerClass) {
        for (Type type : providerClass.getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
        }
        return Object.class;
    }
}
