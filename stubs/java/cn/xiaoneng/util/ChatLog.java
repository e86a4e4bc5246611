// Stand-in for the Xiaoneng chat SDK's ChatLog.
package cn.xiaoneng.util;

import android.util.Log;

public class ChatLog {
    public static void debug(String msg) {
        Log.d("xiaoneng", msg);
    }
}
