// Server stand-in state: the data files under /backend/ and what the app writes (wallet, orders, chases, posts, follows, messages).
package backend;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Backend.m;

class Store {
    static String baseUrl = "";
    private static final Map<String, Map<String, Object>> files = new HashMap<>();
    /** The hour the server started: match kick-offs are counted from it, so they stay put while it runs. */
    static long start;

    static Map<String, Object> user;
    static double money;
    static double bonus;
    static final List<Map<String, Object>> orders = new ArrayList<>();
    static final List<Map<String, Object>> chases = new ArrayList<>();
    static final List<Map<String, Object>> flows = new ArrayList<>();
    /** The points flow (积分明细), oldest first, each entry with its user. */
    static final List<Map<String, Object>> points = new ArrayList<>();
    static final List<Map<String, Object>> posts = new ArrayList<>();
    static final List<Map<String, Object>> comments = new ArrayList<>();
    static final List<Map<String, Object>> messages = new ArrayList<>();
    /** Co-purchase custom follows (定制跟单): who follows whom, in which lottery, for how much. */
    static final List<Map<String, Object>> customs = new ArrayList<>();
    static final Set<String> likes = new HashSet<>();
    static final Set<String> follows = new HashSet<>();
    static final Set<String> matchFollows = new HashSet<>();
    /** Live scores a test has set (match id to "home-away"), in place of the data file's. */
    static final Map<String, String> liveScores = new HashMap<>();
    /** Votes on matches (match id "/" voter id to "3", "1" or "0"). */
    static final Map<String, String> ballots = new HashMap<>();
    static final Set<String> bought = new HashSet<>();
    /** Text-message codes: the last one sent to each phone. */
    static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    /** The bet-limit warning (预警系统) as its page reads it: offOnFlag, oneDay, week, month. */
    static final Map<String, Object> warning = new LinkedHashMap<>();
    /** The warning amounts at first and after 恢复默认设置. */
    static final Map<String, Object> WARNING_DEFAULTS = m("oneDay", "100", "week", "500", "month", "2000");
    /** The latest release the update check compares with (version.json, or what a test set). */
    static Map<String, Object> version;
    private static int serial;

    /** A data file, read once; its content is not changed. */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> load(String name) {
        return files.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + n)) {
                return Backend.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            } catch (Exception e) {
                throw new IllegalStateException("backend data /backend/" + n, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(String file, String key) {
        return (List<Map<String, Object>>) load(file).get(key);
    }

    @SuppressWarnings("unchecked")
    static void reset() {
        user = new LinkedHashMap<>((Map<String, Object>) load("user.json").get("user"));
        money = Double.parseDouble((String) user.get("usableMoney"));
        bonus = Double.parseDouble((String) user.get("usableBonusMoney"));
        start = System.currentTimeMillis() / 3600000L * 3600000L;
        for (List<?> list : new List<?>[]{orders, chases, flows, points, posts, comments, messages, customs}) {
            list.clear();
        }
        for (Map<String, Object> p : items("user.json", "points")) {
            points.add(m("num", p.get("num"), "showName", p.get("showName"), "inout", p.get("inout"), "name", p.get("name"),
                    "createTime", ago(((Number) p.get("hours")).doubleValue()), "userId", userId()));
        }
        for (Set<?> set : new Set<?>[]{likes, follows, matchFollows, bought}) {
            set.clear();
        }
        liveScores.clear();
        codes.clear();
        warning.clear();
        warning.put("offOnFlag", "0");
        warning.putAll(WARNING_DEFAULTS);
        version = new LinkedHashMap<>((Map<String, Object>) load("version.json").get("version"));
        ballots.clear();
        serial = 0;
        Map<String, Object> forum = load("forum.json");
        for (Map<String, Object> p : (List<Map<String, Object>>) forum.get("posts")) {
            posts.add(post(str(p.get("userId")), str(p.get("sourceId")), str(p.get("title")), str(p.get("content")),
                    ago(((Number) p.get("hours")).doubleValue())));
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) forum.get("comments")) {
            addComment(str(posts.get(((Number) c.get("post")).intValue()).get("id")), str(c.get("userId")),
                    str(c.get("content")), "", "");
        }
        for (Map<String, Object> q : items("support.json", "questions")) {
            messages.add(m("id", next("K"), "box", "kf", "commentId", "", "userId", userId(), "userName", user.get("nickName"),
                    "kind", q.get("kind"), "content", q.get("content"), "createTime", ago(((Number) q.get("hours")).doubleValue()),
                    "replay", q.get("replay"), "replayTime", ago(((Number) q.get("replayHours")).doubleValue()), "gradeStatus", 0,
                    "commRow", 1, "userImgPath", url(user.get("imagePath")), "commentsReadSt", "1"));
        }
    }

    /** The placeholder picture served for every image path. */
    static byte[] image() throws java.io.IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/image.png")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static synchronized String next(String prefix) {
        return prefix + (100000 + ++serial);
    }

    static String url(Object path) {
        String p = str(path);
        return p.startsWith("/") ? baseUrl + p : p;
    }

    static String ago(double hours) {
        return Backend.time(new Date(System.currentTimeMillis() - (long) (hours * 3600000)));
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The stored user as UserInfo reads it, with the current wallet. */
    static Map<String, Object> userInfo() {
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        // pwd: non-blank when the account has a password (third-party sign-ins have none)
        info.put("pwd", str(user.get("password")).isEmpty() ? "" : "******");
        info.put("imagePath", url(user.get("imagePath")));
        info.put("usableMoney", money(money));
        info.put("usableBonusMoney", money(bonus));
        return info;
    }

    /** Whether code is the last one sent to the phone. */
    static boolean codeOk(String phone, String code) {
        return code.equals(codes.get(phone));
    }

    /** Sends the phone a text message with a new six-digit code: kept for the check, printed as the message. */
    static String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("backend: text message to " + phone + ": 您的验证码是" + code + "，请勿告诉他人。");
        return code;
    }

    static String userId() {
        return str(user.get("id"));
    }

    /** Pays from the bonus first, then the balance (as UserInfo.setUserInfoData does); false when short. */
    static boolean spend(double amount, String content, String orderCode) {
        if (amount > money + bonus + 1e-9) {
            return false;
        }
        double fromBonus = Math.min(bonus, amount);
        bonus -= fromBonus;
        money -= amount - fromBonus;
        flow("1", amount, content, orderCode);
        return true;
    }

    /** The signed-in user's points flow. */
    static List<Map<String, Object>> points() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : points) {
            if (userId().equals(p.get("userId"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Takes points (freeIntegral) for a points bet and writes it in the points flow; false when short. */
    static boolean spendPoints(double amount, String name, String orderCode) {
        long have = Long.parseLong(str(user.get("freeIntegral")));
        if (amount > have) {
            return false;
        }
        user.put("freeIntegral", "" + (have - Math.round(amount)));
        points.add(m("num", "" + Math.round(amount), "showName", "积分竞猜", "inout", "1", "name", name,
                "orderCode", orderCode, "createTime", Backend.now(), "userId", userId()));
        return true;
    }

    /** Adds a cash-flow row (the newest first) and returns it; inOut as CashFlowAdapter2 reads it: "1" money out, "0" money in. */
    static Map<String, Object> flow(String inOut, double amount, String content, String orderCode) {
        String id = next("");
        Map<String, Object> row = flowRow(id, "LS" + Backend.now().replaceAll("\\D", "") + id, orderCode, inOut, null,
                money(amount), content, Backend.now(), money(money + bonus));
        flows.add(0, row);
        return row;
    }

    /** A cash-flow row as the cash-flow list reads it; payType (when given) follows inOut. */
    static Map<String, Object> flowRow(String id, String payCode, String orderCode, Object inOut, Object payType,
                                       Object amount, Object content, String time, String hasPay) {
        Map<String, Object> row = m("id", id, "payCode", payCode, "orderCode", orderCode, "inOut", inOut);
        if (payType != null) {
            row.put("payType", payType);
        }
        row.putAll(m("payMoney", amount, "addmoney", amount, "content", content, "record_name", content, "payName", content,
                "time", time, "addTime", time, "state", "1", "isTrue", "1", "hasPay", hasPay));
        return row;
    }

    static Map<String, Object> person(String userId) {
        if (userId.equals(userId())) {
            return m("userId", userId, "nickName", user.get("nickName"), "imagePath", url(user.get("imagePath")));
        }
        for (Map<String, Object> u : items("forum.json", "users")) {
            if (userId.equals(u.get("userId"))) {
                return m("userId", userId, "nickName", u.get("nickName"), "imagePath", url(u.get("imagePath")));
            }
        }
        return m("userId", userId, "nickName", "彩友" + userId, "imagePath", url("/img/u0.png"));
    }

    static Map<String, Object> addPost(String userId, String sourceId, String title, String content) {
        Map<String, Object> post = post(userId, sourceId, title, content, Backend.now());
        posts.add(0, post);
        return post;
    }

    private static Map<String, Object> post(String userId, String sourceId, String title, String content, String time) {
        return m("id", next(""), "userId", userId, "sourceId", sourceId, "title", title, "content", content,
                "createTime", time, "photo", "", "tztype", "0");
    }

    static Map<String, Object> addComment(String postId, String userId, String content,
                                                       String discussId, String buserId) {
        Map<String, Object> c = m("id", next(""), "invitationId", postId, "userId", userId, "content", content,
                "discussId", discussId, "buserId", buserId, "createTime", Backend.now(), "is_delete", "0");
        comments.add(c);
        return c;
    }

    static Map<String, Object> post(String id) {
        for (Map<String, Object> p : posts) {
            if (id.equals(p.get("id"))) {
                return p;
            }
        }
        return null;
    }

    static Map<String, Object> comment(String id) {
        for (Map<String, Object> c : comments) {
            if (id.equals(c.get("id"))) {
                return c;
            }
        }
        return null;
    }

    /** The top-level comments of a post (discussId empty), or the replies to one comment. */
    static List<Map<String, Object>> commentsOf(String postId, String discussId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (postId.equals(c.get("invitationId")) && discussId.equals(c.get("discussId"))) {
                out.add(c);
            }
        }
        return out;
    }
}
