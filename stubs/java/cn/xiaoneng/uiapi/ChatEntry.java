// Stand-in for the Xiaoneng chat SDK's entry points (obfuscated name f): chat() the chat API, extension() the extension API; no chat server.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.core.ChatSdk;
import cn.xiaoneng.f.ChatParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatEntry {
    private static final ChatApi api = new ChatApi();
    private static final ExtensionApi extension = new ExtensionApi();

    public static ChatApi chat() {
        return api;
    }

    public static ExtensionApi extension() {
        return extension;
    }

    public static class ChatApi {
        private String siteId;
        private boolean debug;

        /** Init with site id and SDK key. */
        public int init(Context context, String siteId, String sdkKey) {
            this.siteId = siteId;
            return 0;
        }

        /** Debug logging. */
        public void setDebug(boolean enabled) {
            debug = enabled;
        }

        /** Logout: the visitor's sessions are dropped. */
        public void logout() {
            ChatSdk.getInstance().clear();
        }

        /** Deletes the session of a setting id. */
        public void deleteSession(String settingId) {
            ChatSdk.getInstance().remove(settingId);
        }

        /** Opens the chat of a setting id in the given chat activity. */
        public int startChat(Context context, String settingId, String groupName, ChatParams param, Class<?> chatActivity) {
            ChatSdk.getInstance().open(settingId, param == null ? null : param.startPageTitle);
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

    /** messages(), listeners(), sessions() and settings() all lead here; plusMenu() is the plus menu. */
    public static class ExtensionApi {
        private final Map<Integer, Integer> cardLayouts = new HashMap<>();
        private CardFiller cardFiller;
        private OnUnreadMessageListener unreadListener;
        private OnChatClosedListener closeListener;
        private OnMessageAddedListener messageListener;
        private final PlusMenu plusMenu = new PlusMenu();
        private boolean setting;

        public ExtensionApi messages() {
            return this;
        }

        public ExtensionApi listeners() {
            return this;
        }

        public PlusMenu plusMenu() {
            return plusMenu;
        }

        public ExtensionApi sessions() {
            return this;
        }

        public ExtensionApi settings() {
            return this;
        }

        /** Registers a card type with its layout and the callback that fills it. */
        public void registerCardType(int type, int layoutRes, CardFiller filler) {
            cardLayouts.put(type, layoutRes);
            cardFiller = filler;
        }

        /** Sends a card of the given type into the current chat. */
        public void sendCard(int type, String[] data) {
            ChatSdk.Session session = ChatSdk.getInstance().getCurrentSession();
            if (session != null) {
                session.add(new ChatSdk.Message(type, data));
                messageAdded();
            }
        }

        public void setOnUnreadMessageListener(OnUnreadMessageListener listener) {
            unreadListener = listener;
        }

        public void setOnMessageAddedListener(OnMessageAddedListener listener) {
            messageListener = listener;
        }

        public void setOnChatClosedListener(OnChatClosedListener listener) {
            closeListener = listener;
        }

        /** The session list, one map per session with the keys the list adapter reads. */
        public List<Map<String, Object>> list() {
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
            cardFiller.fillCard(view, type, data);
        }

        public void messageAdded() {
            if (messageListener != null) {
                messageListener.onMessageAdded();
            }
        }

        public void chatClosed() {
            if (closeListener != null) {
                closeListener.onChatClosed();
            }
        }
    }

    public static class PlusMenu {
        private OnPlusFunctionClickListener functionListener;
        private final List<FunctionItem> functions = new ArrayList<>();

        public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener) {
            functionListener = listener;
        }

        /** Adds a plus-menu function; one of the same name is replaced. */
        public void addFunction(EPlusFunctionType type, String name, int iconRes) {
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
                functionListener.onPlusFunctionClick(item.name);
            }
        }
    }
}
