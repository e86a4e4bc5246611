// Stand-in for the Xiaoneng chat SDK's logger (obfuscated name e).
package cn.xiaoneng.p;

import android.util.Log;

public class SdkLog {
    public static void log(String msg) {
        Log.d("xiaoneng", msg);
    }
}
