// Server stand-in: the live-score and match-chat websocket on loopback (Java-WebSocket's server).
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static backend.Backend.m;

/**
 * A chat frame (JSON with "channel") goes to the other sockets of that channel (the match id
 * joined with ?channel=) and into the room's history; any other frame (the score screens' type
 * and heartbeat frames) is answered with the scores of the matches being played.
 */
class LiveSocket extends WebSocketServer {
    private static final Map<String, List<Map<String, Object>>> chats = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private LiveSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    static LiveSocket open() throws InterruptedException {
        synchronized (chats) {
            chats.clear();
        }
        LiveSocket socket = new LiveSocket();
        socket.start();
        socket.started.await(10, TimeUnit.SECONDS);
        return socket;
    }

    String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The chat of one match room, oldest first. */
    static List<Map<String, Object>> history(String channel) {
        synchronized (chats) {
            return new ArrayList<>(chats.containsKey(channel) ? chats.get(channel) : new ArrayList<>());
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        int at = query.indexOf("channel=");
        conn.setAttachment(at < 0 ? "" : query.substring(at + 8).split("&")[0]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(WebSocket conn, String text) {
        if (text.trim().startsWith("{")) {
            Map<String, Object> chat = Backend.GSON.fromJson(text, Map.class);
            String channel = Store.str(chat.get("channel"));
            chat.put("id", Store.next(""));
            chat.put("type", "1");
            chat.put("headpic", Store.url(Store.user.get("imagePath")));
            synchronized (chats) {
                chats.computeIfAbsent(channel, k -> new ArrayList<>()).add(chat);
            }
            String frame = Backend.GSON.toJson(chat);
            for (WebSocket other : getConnections()) {
                if (other != conn && channel.equals(other.getAttachment())) {
                    other.send(frame);
                }
            }
            return;
        }
        List<Object> scores = new ArrayList<>();
        for (Map<String, Object> item : Routes.footballLive()) {
            String ss = Store.str(item.get("ss"));
            if (ss.matches("[123]")) {
                String id = Store.str(item.get("match_id"));
                scores.add(m(id, m("match_id", id, "ss", ss, "sc", item.get("sc"), "bc", item.get("bc"), "hr", "0-0",
                        "hy", "0-0", "oc", "", "pc", "", "time", "" + System.currentTimeMillis() / 1000,
                        "tstime", item.get("tstime"))));
            }
        }
        conn.send(Backend.GSON.toJson(m("score", scores)));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
        ex.printStackTrace();
    }
}
