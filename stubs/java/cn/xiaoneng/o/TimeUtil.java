// Stand-in for the Xiaoneng chat SDK's time helper (obfuscated name b_2).
package cn.xiaoneng.o;

public class TimeUtil {
    /** The current time in milliseconds, as text. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
