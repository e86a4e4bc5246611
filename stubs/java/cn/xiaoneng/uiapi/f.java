// Stand-in for the Xiaoneng chat SDK's entry points (obfuscated names): f.b() the chat API, f.c() the extension API; no chat server.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.core.ChatSdk;
import cn.xiaoneng.f.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f {
    private static final b api = new b();
    private static final c extension = new c();

    public static b b() {
        return api;
    }

    public static c c() {
        return extension;
    }

    public static class b {
        private String siteId;
        private boolean debug;

        /** Init with site id and SDK key. */
        public int a(Context context, String siteId, String sdkKey) {
            this.siteId = siteId;
            return 0;
        }

        /** Debug logging. */
        public void a(boolean enabled) {
            debug = enabled;
        }

        /** Logout: the visitor's sessions are dropped. */
        public void a() {
            ChatSdk.getInstance().clear();
        }

        /** Deletes the session of a setting id. */
        public void a(String settingId) {
            ChatSdk.getInstance().remove(settingId);
        }

        /** Opens the chat of a setting id in the given chat activity. */
        public int a(Context context, String settingId, String groupName, c_2 param, Class<?> chatActivity) {
            ChatSdk.getInstance().open(settingId, param == null ? null : param.d);
            if (debug) {
                Log.d("xiaoneng", "chat " + siteId + " / " + settingId);
            }
            Intent intent = new Intent(context, chatActivity == null ? ChatActivity.class : chatActivity);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return 0;
        }
    }

    /** b() messages, c() listeners, e() session list and f() settings live here; d() is the plus menu. */
    public static class c {
        private final Map<Integer, Integer> cardLayouts = new HashMap<>();
        private h cardFiller;
        private k unreadListener;
        private l closeListener;
        private o messageListener;
        private final PlusMenu plusMenu = new PlusMenu();
        private boolean setting;

        public c b() {
            return this;
        }

        public c c() {
            return this;
        }

        public PlusMenu d() {
            return plusMenu;
        }

        public c e() {
            return this;
        }

        public c f() {
            return this;
        }

        /** Registers a card type with its layout and the callback that fills it. */
        public void a(int type, int layoutRes, h filler) {
            cardLayouts.put(type, layoutRes);
            cardFiller = filler;
        }

        /** Sends a card of the given type into the current chat. */
        public void a(int type, String[] data) {
            ChatSdk.Session session = ChatSdk.getInstance().getCurrentSession();
            if (session != null) {
                session.add(new ChatSdk.Message(type, data));
                messageAdded();
            }
        }

        public void a(k listener) {
            unreadListener = listener;
        }

        public void a(o listener) {
            messageListener = listener;
        }

        public void a(l listener) {
            closeListener = listener;
        }

        /** The session list, one map per session with the keys the list adapter reads. */
        public List<Map<String, Object>> a() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ChatSdk.Session session : ChatSdk.getInstance().getSessions()) {
                Map<String, Object> item = new HashMap<>();
                item.put("settingid", session.settingId);
                item.put("uicon", null);
                item.put("uname", null);
                item.put("textmsg", session.lastText());
                item.put("isSelfMsg", true);
                item.put("isunread", false);
                item.put("messagecount", 0);
                item.put("msgtime", session.time);
                list.add(item);
            }
            return list;
        }

        public void a(Context context, boolean enabled) {
            setting = enabled;
        }

        public Integer cardLayout(int type) {
            return cardFiller == null ? null : cardLayouts.get(type);
        }

        public void fillCard(View view, int type, String[] data) {
            cardFiller.a(view, type, data);
        }

        public void messageAdded() {
            if (messageListener != null) {
                messageListener.g_();
            }
        }

        public void chatClosed() {
            if (closeListener != null) {
                closeListener.f_();
            }
        }
    }

    public static class PlusMenu {
        private j functionListener;
        private final List<FunctionItem> functions = new ArrayList<>();

        public void a(j listener) {
            functionListener = listener;
        }

        /** Adds a plus-menu function; one of the same name is replaced. */
        public void a(EPlusFunctionType type, String name, int iconRes) {
            for (int i = functions.size() - 1; i >= 0; i--) {
                if (functions.get(i).name.equals(name)) {
                    functions.remove(i);
                }
            }
            functions.add(new FunctionItem(type, name, iconRes));
        }

        public List<FunctionItem> functions() {
            return functions;
        }

        public void functionClicked(FunctionItem item) {
            if (item.type == EPlusFunctionType.SELFDEFINE && functionListener != null) {
                functionListener.b_(item.name);
            }
        }
    }
}
