// Stand-in for the base library's TextChecker.
package com.base.lib.common.text;

public class TextChecker {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
