// Stand-in for the Xiaoneng chat SDK's time helper (obfuscated name).
package cn.xiaoneng.o;

public class b_2 {
    /** The current time in milliseconds, as text. */
    public static String a() {
        return String.valueOf(System.currentTimeMillis());
    }
}
