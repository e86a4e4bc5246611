// Stand-in for the Xiaoneng chat SDK's push setup (obfuscated name): keeps the activity that a chat notification opens (no push server).
package cn.xiaoneng.xpush;

import android.content.Context;

public class a_2 {
    private static Class<?> chatActivity;

    public static void a(Context context, Class<?> activity) {
        chatActivity = activity;
    }
}
