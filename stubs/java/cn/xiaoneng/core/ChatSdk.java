// Stand-in for the Xiaoneng chat SDK's core: keeps the chat sessions and their messages in memory (no chat server).
package cn.xiaoneng.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatSdk {
    private static final ChatSdk instance = new ChatSdk();

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private Session current;

    public static ChatSdk getInstance() {
        return instance;
    }

    public Session getCurrentSession() {
        return current;
    }

    /** Opens the session of a setting id, new or kept from before, and makes it the current one. */
    public Session open(String settingId, String title) {
        Session session = sessions.get(settingId);
        if (session == null) {
            session = new Session(settingId);
            sessions.put(settingId, session);
        }
        if (title != null) {
            session.title = title;
        }
        current = session;
        return session;
    }

    public void remove(String settingId) {
        Session session = sessions.remove(settingId);
        if (session == current) {
            current = null;
        }
    }

    public void clear() {
        sessions.clear();
        current = null;
    }

    public List<Session> getSessions() {
        return new ArrayList<>(sessions.values());
    }

    public static class Session {
        public final String settingId;
        public String title = "";
        public boolean evaluated;
        public final List<Message> messages = new ArrayList<>();
        public long time = System.currentTimeMillis();

        Session(String settingId) {
            this.settingId = settingId;
        }

        public void add(Message message) {
            messages.add(message);
            time = System.currentTimeMillis();
        }

        public String lastText() {
            return messages.isEmpty() ? "" : TextUtils.join(" ", messages.get(messages.size() - 1).data);
        }
    }

    /** A message the visitor sent: type 0 is text, any other type a card of that type. */
    public static class Message {
        public final int type;
        public final String[] data;

        public Message(int type, String[] data) {
            this.type = type;
            this.data = data;
        }
    }
}
