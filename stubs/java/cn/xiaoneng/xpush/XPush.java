// Stand-in for the Xiaoneng chat SDK's push setup (obfuscated name a_2): keeps the activity that a chat notification opens (no push server).
package cn.xiaoneng.xpush;

import android.content.Context;

public class XPush {
    private static Class<?> chatActivity;

    public static void init(Context context, Class<?> activity) {
        chatActivity = activity;
    }
}
