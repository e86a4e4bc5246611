// Server stand-in: a loopback HTTP server (JDK httpserver) answering the app's backend paths, plus the live-score websocket.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvarel.zycp.network.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.GZIPOutputStream;

public class Backend {

    /** What a handler sees of one request. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        /** The path parts after the matched route prefix, for routes ending in "/". */
        public List<String> segs = new ArrayList<>();

        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public String p(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String seg(int n) {
            return n < segs.size() ? segs.get(n) : "";
        }
    }

    /** Answers one path: a Map is merged into the envelope, a List is sent as JSON, bytes as a PNG. */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Route> ROUTES = new HashMap<>();

    private static HttpServer server;
    private static ServerSocket front;
    private static LiveSocket socket;
    private static String baseUrl;

    /** Starts the server and the websocket on free loopback ports; returns the base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() throws Exception {
        if (server != null) {
            return baseUrl;
        }
        Store.reset();
        if (ROUTES.isEmpty()) {
            Routes.register();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepter = new Thread(Backend::acceptFront, "backend-front");
        accepter.setDaemon(true);
        accepter.start();
        baseUrl = "http://127.0.0.1:" + front.getLocalPort();
        Store.baseUrl = baseUrl;
        socket = LiveSocket.open();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (front != null) {
            try {
                front.close();
            } catch (IOException ignored) {
            }
            front = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** The running server's base URL, or null. */
    public static String url() {
        return server == null ? null : baseUrl;
    }

    /** The running websocket's URL (ws://127.0.0.1:port), or null. */
    public static String wsUrl() {
        return socket == null ? null : socket.url();
    }

    /**
     * Points the app at a server: every settable ApiUrls address (http and the live-score ws) gets
     * its scheme and host replaced, so its path stays and the hosts all land on this one server.
     */
    public static void pointApp(String url) {
        String ws = wsUrl();
        try {
            for (Field f : ApiUrls.class.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getType() != String.class) {
                    continue;
                }
                String value = (String) f.get(null);
                if (value == null || !value.matches("(?is)(https?|ws)://.*")) {
                    continue;
                }
                String to = value.regionMatches(true, 0, "ws", 0, 2) ? ws : url;
                if (to != null) {
                    f.set(null, value.replaceFirst("(?i)^(https?|ws)://[^/?]*", Matcher.quoteReplacement(to)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a match's live score ("home-away"), as a goal would: the score lists and the score pushes then carry it. */
    public static void setLiveScore(String matchId, String score) {
        synchronized (Store.class) {
            Store.liveScores.put(matchId, score);
        }
    }

    /** The last text-message code sent to the phone, as its owner reads it off the message; null when none was sent. */
    public static String smsCode(String phone) {
        synchronized (Store.class) {
            return Store.codes.get(phone);
        }
    }

    /** Sets the latest release the update check answers with (blank: the version the app sends), forced or not. */
    public static void setLatestVersion(String versionNum, boolean force) {
        synchronized (Store.class) {
            Store.version.put("versionNum", versionNum);
            Store.version.put("force", force);
        }
    }

    /** Points the app at the running server. */
    public static void pointApp() {
        pointApp(url());
    }

    /**
     * The app sends a header with a blank name (RequestApi.buildHeadersV1), which the JDK server answers with 400.
     * This front takes each connection, drops such header lines, asks for the connection to close after the answer,
     * and pipes the rest to the JDK server.
     */
    private static void acceptFront() {
        ServerSocket listening = front;
        while (!listening.isClosed()) {
            try {
                Socket client = listening.accept();
                Thread pipe = new Thread(() -> relay(client), "backend-relay");
                pipe.setDaemon(true);
                pipe.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void relay(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                if (h.length >= 4 && h[h.length - 4] == '\r' && h[h.length - 3] == '\n' && h[h.length - 2] == '\r' && h[h.length - 1] == '\n') {
                    break;
                }
            }
            StringBuilder kept = new StringBuilder();
            for (String line : new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n")) {
                if (!line.startsWith(":") && !line.regionMatches(true, 0, "Connection:", 0, 11) && !line.isEmpty()) {
                    kept.append(line).append("\r\n");
                }
            }
            kept.append("Connection: close\r\n\r\n");
            OutputStream up = upstream.getOutputStream();
            up.write(kept.toString().getBytes(StandardCharsets.ISO_8859_1));
            Thread body = new Thread(() -> copy(in, up), "backend-relay-body");
            body.setDaemon(true);
            body.start();
            copy(upstream.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream from, OutputStream to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) != -1; ) {
                to.write(buffer, 0, n);
                to.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=UTF-8";
        try {
            Req req = parse(ex);
            Route route = find(req);
            Object answer;
            synchronized (Store.class) {
                answer = route == null ? notFound(req) : route.answer(req);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else {
                out = (answer instanceof Map ? envelope((Map<?, ?>) answer) : GSON.toJson(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(m("code", "3002", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        String enc = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (enc != null && enc.contains("gzip") && !type.startsWith("image")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            out = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath().replaceAll("(?<=.)/+$", "");
        readForm(ex.getRequestURI().getRawQuery(), req.params);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (contentType == null || contentType.contains("form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void readForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The exact path, else the longest route ending in "/" that the path starts with. */
    private static Route find(Req req) throws IOException {
        Route route = ROUTES.get(req.path);
        if (route != null) {
            return route;
        }
        String best = null;
        for (String key : ROUTES.keySet()) {
            if (key.endsWith("/") && req.path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null) {
            return null;
        }
        for (String seg : req.path.substring(best.length()).split("/", -1)) {
            req.segs.add(URLDecoder.decode(seg, "UTF-8"));
        }
        return ROUTES.get(best);
    }

    private static Map<String, Object> notFound(Req req) {
        System.err.println("backend: no route for " + req.method + " " + req.path + " " + req.params);
        return m("code", "3404", "msg", "stand-in has no route for " + req.path);
    }

    /** The envelope ResponseParser reads: code ("3001" = success), msg, systime, then the answer's fields. */
    static String envelope(Map<?, ?> answer) {
        Map<Object, Object> out = new LinkedHashMap<>();
        out.put("code", "3001");
        out.put("msg", "成功");
        out.put("systime", now());
        out.putAll(answer);
        return GSON.toJson(out);
    }

    static String now() {
        return time(new Date());
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** A time written by time(), as epoch milliseconds. */
    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** Registers one route under one or more paths (a path ending in "/" takes the rest as segments). */
    static void on(Route route, String... paths) {
        for (String path : paths) {
            if (ROUTES.put(path, route) != null) {
                throw new IllegalStateException("two routes for " + path);
            }
        }
    }

    /** A JSON object from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
