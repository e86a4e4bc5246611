// Stand-in for the Xiaoneng chat SDK's logger (obfuscated name).
package cn.xiaoneng.p;

import android.util.Log;

public class e {
    public static void c(String msg) {
        Log.d("xiaoneng", msg);
    }
}
