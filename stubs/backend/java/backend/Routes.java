// Server stand-in routes: one handler per backend path the app calls, answering the fields ResponseParser reads for it.
package backend;

import backend.Backend.Req;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.list;
import static backend.Backend.m;
import static backend.Backend.on;
import static backend.Store.money;
import static backend.Store.str;
import static backend.Store.url;

@SuppressWarnings("unchecked")
class Routes {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private static final String[] BANKS = {"工商银行", "建设银行", "招商银行"};
    private static final String[] PRIZES = {"一等奖_5000000_3", "二等奖_150000_45", "三等奖_3000_820"};

    static void register() {
        account();
        wallet();
        bets();
        draws();
        matches();
        home();
        forum();
        circle();
        experts();
        messages();
        hemai();
        chaodan();
        transfers();
    }

    // ---- account -------------------------------------------------------------------------------

    private static void account() {
        on(r -> r.p("userName").equals(Store.user.get("userName")) ? signedIn()
                : fail("用户名或密码错误"), "/center/login");
        on(r -> signUp(r.p("userName"), ""), "/center/register");
        on(r -> Store.codeOk(r.p("mobile"), r.p("authCode")) ? signUp(r.p("mobile"), r.p("mobile"))
                : fail("验证码错误"), "/center/mregister");
        on(r -> r.p("uid").equals(Store.user.get("userName")) && r.p("passwd").equals(Store.user.get("password"))
                ? signedIn() : fail("用户名或密码错误"), "/zyLogin/newCheckZyUser.action");
        on(r -> {
            if (!r.p("nickName").isEmpty()) {
                Store.user.put("nickName", r.p("nickName"));
            }
            return signedIn();
        }, "/zyLogin/newAddZyUser.action", "/unionLogin/addUnionUserNew.action");
        on(r -> {
            Map<String, Object> out = Store.userInfo();
            out.put("userInfo", Store.userInfo());
            out.put("counts", "" + Store.orders.size());
            return out;
        }, "/center/gain/userInfo");
        on(r -> {
            Store.sendCode(r.p("mobile"));
            return m("sessionId", "S" + Store.userId(), "msg", "验证码已发送");
        }, "/center/sendAuthCodeByKey", "/withDraw/sendAuthCode");
        on(r -> r.p("userInfo").equals(Store.user.get("userName")) ? m("code", "3", "phoneNumber", Store.user.get("mobile"),
                "sessionId", "S" + Store.userId()) : fail("用户不存在"), "/api/checkInfo");
        on(r -> {
            Store.sendCode(r.p("phoneNumber"));
            return m("code", "0", "msg", "验证码已发送");
        }, "/api/sendCodeNew");
        // the text-message code comes alone (as imageCode): "1" when it is one the stand-in sent
        on(r -> Store.codes.containsValue(r.p("imageCode")) ? m("code", "1") : m("code", "0", "msg", "验证码错误"),
                "/api/checkCode");
        on(r -> m("code", "2", "msg", "密码已重置"), "/api/modifyPwd");
        on(r -> {
            // the withdraw card's verify step: the code sent to the bound mobile and the login password
            if (!Store.codeOk(str(Store.user.get("mobile")), r.p("authCode"))) {
                return fail("验证码错误");
            }
            return r.p("passWord").equals(Store.user.get("password")) ? m() : fail("登录密码错误");
        }, "/withDraw/checkCodeAndPassWord");
        on(r -> {
            // the switch comes alone; a save sends the three amounts, a reset defaultLimitMoney "1"
            if (!r.p("offOnFlag").isEmpty()) {
                Store.warning.put("offOnFlag", r.p("offOnFlag"));
            } else if (r.p("defaultLimitMoney").equals("1")) {
                Store.warning.putAll(Store.WARNING_DEFAULTS);
            } else {
                Store.warning.putAll(m("oneDay", r.p("moneyofOneDay"), "week", r.p("moneyofWeekDay"), "month", r.p("moneyofMonth")));
            }
            return m("msg", "设置成功");
        }, "/userBetLimitMoney/addUserLimitMoney");
        on(r -> new LinkedHashMap<>(Store.warning), "/userBetLimitMoney/getUserLimitMoney");
        on(r -> {
            // usable prize money moves to the appreciated money, out of the balance
            double amount = Double.parseDouble(r.p("bonus", "0"));
            if (!takePrize(amount)) {
                return fail("奖金余额不足");
            }
            Store.user.put("prizeaddedMoney", money(Double.parseDouble(str(Store.user.get("prizeaddedMoney"))) + amount));
            Store.flow("1", amount, "奖金增值转入", Store.next("Z")).put("payType", "JJZRHB");
            return m("msg", money(amount) + "元已转入奖金增值");
        }, "/bonus/appreciation");
        on(r -> m(), "/center/change/pwd", "/center/thirdAddPwd", "/withDraw/changeCardNotice",
                "/api/report", "/cyq/circle/insertInformUser", "/message/turnOff",
                "/recommend/expert/checkCon");
        on(r -> {
            // the profile edit: "-" marks a field that is not being changed; a new mobile comes with the code sent to it
            if (!r.p("Mobile", "-").equals("-") && !Store.codeOk(r.p("Mobile"), r.p("authCode"))) {
                return fail("验证码错误");
            }
            putGiven(r, new String[]{"nickName", "realName", "cardId", "Mobile"}, new String[]{"nickName", "realName", "cardCode", "mobile"});
            if (!r.p("nickName", "-").equals("-")) {
                Store.user.put("nickIs", "1");
            }
            return m("msg", "保存成功");
        }, "/center/organizing/data");
        on(r -> {
            // as AppUpdater reads it: "3130" a newer release, "3131" one the app must take, "3129" none
            String latest = str(Store.version.get("versionNum")).isEmpty() ? r.p("versionNum") : str(Store.version.get("versionNum"));
            boolean newer = newer(latest, r.p("versionNum"));
            return m("code", !newer ? "3129" : Boolean.TRUE.equals(Store.version.get("force")) ? "3131" : "3130",
                    "versionNum", latest, "downUrl", newer ? url(Store.version.get("downUrl")) : "",
                    "content", newer ? Store.version.get("content") : "");
        }, "/center/version/control");
        on(Routes::upload, "/api/user", "/api/photo", "/upload/photo");
    }

    /** Puts each param sent (a blank one or "-" is not being changed) in the stored user, under the key at its place. */
    private static void putGiven(Req r, String[] params, String[] keys) {
        for (int i = 0; i < params.length; i++) {
            if (!r.p(params[i], "-").equals("-")) {
                Store.user.put(keys[i], r.p(params[i]));
            }
        }
    }

    private static Map<String, Object> signedIn() {
        return m("sessionId", "S" + Store.userId(), "nickName", Store.user.get("nickName"),
                "popWindowContent", "", "userInfo", Store.userInfo());
    }

    /** A new account, signed in at once; the stand-in keeps one account, so it takes the stored one's place. */
    private static Map<String, Object> signUp(String userName, String mobile) {
        if (userName.equals(Store.user.get("userName"))) {
            return fail("用户名已存在");
        }
        // the password goes under a hidden key, so the stand-in only knows that there is one
        Store.user = m("id", Store.next(""), "userName", userName, "password", "?", "nickName", userName, "nickIs", "0",
                "mobile", mobile, "telPhone", mobile, "realName", "", "cardCode", "", "bankCardNo", "",
                "imagePath", "/img/avatar.png", "createTime", Backend.now(), "usableMoney", "0.00",
                "usableBonusMoney", "0.00", "freeIntegral", "0", "usablePrizeMoney", "0.00", "prizeaddedMoney", "0.00");
        Store.user.put("userId", Store.user.get("id"));
        Store.user.put("sid", Store.user.get("id"));
        Store.money = 0;
        Store.bonus = 0;
        for (List<?> list : new List<?>[]{Store.orders, Store.chases, Store.flows, Store.messages}) {
            list.clear();
        }
        return signedIn();
    }

    /** Whether dotted version a is above b, part by part as numbers ("1.10" is above "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0,
                    i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    static Map<String, Object> fail(String msg) {
        return m("code", "3002", "msg", msg);
    }

    /** Avatar and picture uploads: the picture is not kept; the answer names a placeholder the server serves. */
    private static Object upload(Req r) {
        String path = "/img/upload" + Store.next("") + ".png";
        if (r.path.equals("/api/user")) {
            Store.user.put("imagePath", path);
        }
        if (r.path.equals("/upload/photo")) {
            return m("msg", "上传成功", "data", m("bigPhoto", url(path), "smallPhoto", url(path)));
        }
        return m("msg", "上传成功", "data", list(url(path)));
    }

    // ---- wallet: cash flow, cards, withdrawals; payment orders stay unpaid ------------------------

    private static void wallet() {
        on(r -> {
            // type: all, gc (purchases), cc (money in), tx (withdrawals), jjzhb (appreciation); hbAll and hbgc: the red packets' flow and spending
            List<Map<String, Object>> all = new ArrayList<>();
            if (r.p("type").startsWith("hb")) {
                for (Map<String, Object> h : Store.items("user.json", "redPackets")) {
                    if (r.p("type").equals("hbAll") || "1".equals(h.get("inOut"))) {
                        String time = Store.ago(((Number) h.get("hours")).doubleValue());
                        all.add(0, Store.flowRow("H" + h.get("hours"), "HB" + time.replaceAll("\\D", ""), "", h.get("inOut"),
                                h.get("payType"), h.get("money"), h.get("content"), time, "0.00"));
                    }
                }
            }
            for (Map<String, Object> f : r.p("type").startsWith("hb") ? new ArrayList<Map<String, Object>>() : Store.flows) {
                boolean tx = "TXDJ".equals(f.get("payType"));
                String type = r.p("type", "all");
                if (type.equals("all") || type.equals("tx") && tx || type.equals("gc") && f.get("payType") == null && "1".equals(f.get("inOut"))
                        || type.equals("cc") && "0".equals(f.get("inOut"))
                        || type.equals("jjzhb") && "JJZRHB".equals(f.get("payType"))) {
                    all.add(f);
                }
            }
            int size = size(r);
            return more(m("allNumber", "" + pages(all.size(), size), "nowNumber", "" + page(r), "counts", "" + size,
                    "datas", page(all, r)), "datas");
        }, "/center/gain/cashFlowLog");
        on(r -> {
            for (Map<String, Object> f : Store.flows) {
                if (r.p("payCode").equals(f.get("id")) || r.p("payCode").equals(f.get("orderCode"))
                        || r.p("payCode").equals(f.get("payCode"))) {
                    return f;
                }
            }
            return fail("记录不存在");
        }, "/center/gain/cashFlowLSPage");
        on(r -> {
            double amount = Double.parseDouble(r.p("amount", "0"));
            if (!takePrize(amount)) {
                return fail("可提现余额不足");
            }
            String code = Store.next("T");
            String cardNo = str(Store.user.get("bankCardNo"));
            Store.flow("1", amount, "提现", code).putAll(m("payType", "TXDJ", "getCode", code, "getMoney", money(amount), "getState", "0",
                    "gmHandMoney", "0.00", "userBankInfo", Store.user.get("bankName") + "("
                            + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")" + Store.user.get("realName")));
            return m("getCode", code, "getMoney", money(amount), "getState", "0", "state", "0");
        }, "/wihtdraw/getmoney");
        on(r -> {
            List<Object> banks = list();
            for (int i = 0; i < BANKS.length; i++) {
                banks.add(m("id", "" + (i + 1), "name", BANKS[i], "imgUrl", url("/img/bank.png"), "isAble", "1", "order", i + 1));
            }
            return m("list", banks);
        }, "/api/bankList");
        on(r -> m("list", list(payType("1", "网银支付", "wy", ""), payType("2", "支付宝", "alipay", "app"),
                payType("3", "一键支付", "xzfyjzf", "app"), payType("4", "银联支付", "unionpay", "app"))), "/mobInfo/newRechargeList");
        on(r -> {
            Map<String, Object> balance = payType("0", "余额支付", "balancepay", "app");
            balance.put("description", "可用余额￥" + money(Store.money + Store.bonus));
            List<Object> types = list(balance, payType("1", "网银支付", "wy", ""));
            String[] kinds = {"alipay", "wx", "xywxPay", "yyxywx", "wapwx", "umpay", "unionpay", "aipay", "pppay", "xzfyjzf",
                    "llpay", "easypay", "zwxPay", "zxWxsdk", "yshPay", "alipaysm"};
            for (int i = 0; i < kinds.length; i++) {
                types.add(payType("" + (i + 2), kinds[i], kinds[i], "app"));
            }
            return m("list", types);
        }, "/withDraw/judageIfNewCard");
        on(r -> {
            if (r.path.equals("/center/bindCard")) {
                // the bind page sends the card number as cardCode, the branch as bankName, the bank by its order
                Store.user.put("bankCardNo", r.p("cardCode"));
                Store.user.put("bankPro", r.p("province"));
                Store.user.put("bankCity", r.p("city"));
                Store.user.put("branchName", r.p("bankName"));
                Store.user.put("bankName", bank(r.i("cardOfBank", 1)));
            }
            for (String k : new String[]{"realName", "bankName", "cardNo", "bankPro", "bankCity", "branchName"}) {
                if (!r.p(k).isEmpty() && !r.path.equals("/center/bindCard")) {
                    Store.user.put(k.equals("cardNo") ? "bankCardNo" : k, r.p(k));
                }
            }
            // the bank-edit page sends the bank's id as bankId
            r.params.putIfAbsent("bankTypeId", r.p("bankId"));
            if (!r.p("bankTypeId").isEmpty()) {
                // the withdraw-card page sends the bank by its id in the bank list
                Store.user.put("bankTypeId", r.p("bankTypeId"));
                Store.user.put("bankName", bank(r.i("bankTypeId", 1)));
            }
            Map<String, Object> card = card();
            card.put("code", r.path.equals("/center/bindCard") ? "0" : "3001");
            return card;
        }, "/center/bindCard", "/withDraw/changeCardBankInfo", "/withDraw/addWithDrawCard", "/cardBanksJudge/recordChargeCard",
                "/JDQuickPay/getRechargeMessageById");
        on(r -> m("userBindCard", card()), "/withDraw/getUserBindCardInfo");
        on(r -> m("cardData", card()), "/cardBanksJudge/newCardJudge");
        on(r -> m("chargeList", list()), "/cardBanksJudge/getRechargeCardList", "/cardBanksJudge/changeRechargeCardInfo");
        on(Routes::unpaid, "/alippay/getOrder", "/xywxpay/getOrder", "/unionpay/getOrder", "/cjk/pay", "/pay/zxwxpay/getPayOrder",
                "/yjzfController/pay", "/pay/umsale/getOrder", "/pay/payEco/getOrder", "/pay/weixinpay/getPayOrder",
                "/paysxy/getPayOrder", "/pay/zywxpay/getPayOrder", "/balancePay/getOrder", "/LLpay/pay",
                "/dcwlxywxpay/getOrder", "/payofali/getAliPayOrder", "/happyLifePay/getOrder",
                "/JDQuickPay/contract", "/JDQuickPay/pay", "/payofali/queryOrderStatus");
        on(r -> m("paymentDetails", m()), "/center/gain/paymentDetails");
        on(r -> {
            // inout: 0 income, 1 spent, 2 both
            List<Object> rows = list();
            for (Map<String, Object> p : Store.points()) {
                if (r.p("inout", "2").equals("2") || r.p("inout").equals(p.get("inout"))) {
                    rows.add(m("num", p.get("num"), "showName", p.get("showName"), "inout", p.get("inout"), "name", p.get("name"),
                            "orderCode", str(p.get("orderCode")), "createTime", p.get("createTime")));
                }
            }
            return m("integralDetail", rows, "totalPage", "1", "startPage", "1", "pageCount", "" + rows.size());
        }, "/api/queryIntegral");
        on(Routes::integral, "/api/integraldetail");
        on(r -> {
            // the coupon list: type 0 usable, 1 used or expired; for a bet, isUsable when lotMoney reaches syMoney
            List<Object> rows = list();
            double lotMoney = Double.parseDouble(r.p("lotMoney", "0"));
            for (Map<String, Object> c : Store.items("user.json", "coupons")) {
                boolean usable = "0".equals(c.get("status"));
                if (r.path.startsWith("/coupon/bet") ? usable : usable == r.p("type", "0").equals("0")) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    row.remove("days");
                    row.putAll(m("orderId", c.get("yhjId"), "createTime", Store.ago(24), "remark", "",
                            "cancleTime", "" + (System.currentTimeMillis() + (long) (((Number) c.get("days")).doubleValue() * DAY)),
                            "isUsable", lotMoney >= Double.parseDouble(str(c.get("syMoney")))));
                    rows.add(row);
                }
            }
            return m("datas", rows, "allNumber", "" + rows.size());
        }, "/coupon/usable", "/coupon/bet/usable");
    }

    /** KingRechargeListMode: jmupType "app" pays through an SDK, "" through the H5 page at newUrl. */
    /** Takes the amount out of the usable prize money and the balance; false (nothing taken) when there is not that much. */
    private static boolean takePrize(double amount) {
        double prize = Double.parseDouble(str(Store.user.get("usablePrizeMoney")));
        if (amount <= 0 || amount > Math.min(prize, Store.money) + 1e-9) {
            return false;
        }
        Store.user.put("usablePrizeMoney", money(prize - amount));
        Store.money -= amount;
        return true;
    }

    private static Map<String, Object> payType(String sid, String title, String type, String jmupType) {
        return m("sid", sid, "title", title, "rechgeType", type, "jmupType", jmupType, "isUseable", "1", "isJump", "0",
                "isPerfect", "1", "isSingle", "0", "iconUrl", url("/img/pay.png"), "description", title,
                "newUrl", url("/pay/h5?"), "linkUrl", url("/pay/h5?"));
    }

    /** The bank by its order in the bank list (1 up), the first or last when out of range. */
    private static String bank(int order) {
        return BANKS[Math.max(1, Math.min(BANKS.length, order)) - 1];
    }

    private static Map<String, Object> card() {
        return m("realName", Store.user.get("realName"), "bankName", Store.str(Store.user.get("bankName")),
                "cardNo", Store.str(Store.user.get("bankCardNo")), "mobile", Store.user.get("mobile"),
                "bankPro", Store.str(Store.user.get("bankPro")), "bankCity", Store.str(Store.user.get("bankCity")),
                "branchName", Store.str(Store.user.get("branchName")), "bankTypeId", Store.str(Store.user.get("bankTypeId")),
                "cardId", "1", "imgUrl", url("/img/bank.png"), "isCredit", "0");
    }

    /** A recharge or payment order: made, never paid (the billing stand-ins answer cancelled). */
    private static Object unpaid(Req r) {
        String no = Store.next("P");
        String amount = r.p("amount", r.p("money", r.p("money_order", "0")));
        Map<String, Object> order = m("orderCode", no, "payOrderNo", no, "orderID", no, "trade_no", no,
                "userOrder", no, "money", amount, "amount", amount, "payState", "0", "status", "0", "state", "0",
                "desc", "未支付", "appId", "", "tokenId", "",
                "codeUrl", url("/pay/qr?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3ForderNo%3D" + no), "prepayUrl", "", "datas", "", "data", "");
        order.put("data", new LinkedHashMap<>(order));
        order.put("body", m("orderCode", no, "payState", "0"));
        order.put("msg", "订单未支付");
        return order;
    }

    // ---- bets, chases, records and scheme details ----------------------------------------------

    private static void bets() {
        on(r -> bet(r, "0", true), "/api/bet", "/api/gpbet", "/api/ksbet", "/api/sscbet", "/api/pkbet", "/api/xyscbet",
                "/api/zhuihaobet", "/api/europcupbet", "/bet/jczqFdbet", "/bet/cdbet");
        on(r -> bet(r, "0", false), "/jfbet/jczq", "/arena/jcast");
        on(r -> bet(r, "1", true), "/hmapi/jcOptimizeBet", "/hmapi/szcbet", "/hmapi/jzbet", "/hmapi/dcbet");
        on(r -> records(r, r.p("userId", Store.userId())), "/expert/applyWithDraw", "/cOrder/orderList", "/arena/betList");
        on(r -> records(r, r.p("userId")), "/hmcenter/hmUserRecord");
        on(r -> {
            Map<String, Object> o = order(r.p("orderCode", r.p("orderId")));
            return o == null ? fail("订单不存在") : m("content", detail(o));
        }, "/api/gain/betDetail", "/api/gain/betDetailById", "/jfapi/gain/betDetail", "/arena/detail");
        on(r -> {
            Map<String, Object> o = order(r.p("orderCode"));
            return o == null ? fail("订单不存在") : detail(o);
        }, "/api/europCupBetDetail");
        on(r -> {
            if (r.p("orderCode").isEmpty()) {
                // with an amount: the AsiaInfo pay order (aipay), left unpaid
                return m("datas", r.p("amount").isEmpty() ? "" : "<order><orderNo>" + Store.next("P") + "</orderNo><amount>"
                        + r.p("amount") + "</amount></order>");
            }
            Map<String, Object> o = order(r.p("orderCode"));
            List<Object> tickets = new ArrayList<>();
            if (o != null) {
                tickets.add(m("id", o.get("orderCode"), "betCode", o.get("betCode"), "multi", o.get("multi"),
                        "money", o.get("money"), "state", "2", "matchList", list()));
            }
            return m("code", "0", "allPageNum", "1", "allNum", "" + tickets.size(), "schemeList", tickets,
                    "totalMoney", o == null ? "0" : o.get("money"), "multi", o == null ? "1" : o.get("multi"));
        }, "/api/chaipiao");
        on(r -> m("code", "0", "jczqBetOptimizeInfo", m("schemeList", list(), "matchList", list())), "/api/queryBetInfo");
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> z : Store.chases) {
                all.add(chase(z));
            }
            return more(m("allNumber", "" + pages(all.size(), size(r)), "nowNumber", "" + page(r), "datas", page(all, r)), "datas");
        }, "/second/queryTransferLog");
        on(r -> {
            for (Map<String, Object> z : Store.chases) {
                if (z.get("ztId").equals(r.p("")) || z.get("ztId").equals(r.p("ztId"))) {
                    return chaseDetail(z);
                }
            }
            return fail("追号不存在");
        }, "/api/gain/gainZHDetail");
        on(Routes::optimize, "/api/bonusOptimize");
        on(r -> m("awardList", list()), "/api/getNumPrize");
    }

    /**
     * Places an order (a chase when zhQiShu or times > 1), paid from the wallet, short of money is "3101" (go recharge),
     * over the bet-limit warning's amount "3188" when sent with limitFlag "1" (继续投注 sends it again without);
     * or, not cash, a points-arena bet paid in points (freeIntegral), refused when short.
     */
    private static Object bet(Req r, String orderType, boolean cash) {
        // the sports pages post lotid, issueno, multiple and playid
        for (String[] k : new String[][]{{"lotType", "lotid"}, {"issue", "issueno"}, {"lotMulti", "multiple"}, {"playId", "playid"}}) {
            r.params.putIfAbsent(k[0], r.p(k[1]));
        }
        Map<String, Object> copied = r.path.equals("/bet/cdbet") ? order(r.p("orderCode")) : null;
        if (copied != null) {
            // a follow (抄单) bets the published scheme again at its own multiple
            for (String k : new String[]{"lotType", "issue", "ggType", "pours"}) {
                r.params.put(k, str(copied.get(k)));
            }
            r.params.put("playId", str(copied.get("playType")));
            r.params.put("codes", str(copied.get("betCode")));
        }
        String lotType = r.p("lotType");
        double amount = Double.parseDouble(r.p("money", r.p("lotMoney", r.p("allMoney", "0"))));
        if (orderType.equals("1")) {
            amount = Double.parseDouble(r.p("haveBuyNum", "0")) + Double.parseDouble(r.p("guaranteeNum", "0"));
        }
        Map<String, Object> warned = cash && r.p("limitFlag").equals("1") && Store.warning.get("offOnFlag").equals("1")
                ? overLimit(amount) : null;
        if (warned != null) {
            return warned;
        }
        String orderCode = Store.next("D");
        if (cash && !Store.spend(amount, "购彩", orderCode)) {
            return m("code", "3101", "msg", "余额不足，请充值");
        }
        if (!cash && !Store.spendPoints(amount, lotName(lotType), orderCode)) {
            return fail("积分不足");
        }
        // the number lotteries' chase sends the issue count as times and stop-on-win as setFlag; zhSet or setFlag "0" stops on a win
        int issues = Math.max(1, r.i("zhQiShu", r.i("times", 1)));
        String ztId = issues > 1 || r.path.equals("/api/zhuihaobet") ? Store.next("Z") : "";
        String multi = r.p("lotMulti", "1").split(",")[0];
        Map<String, Object> o = m("orderCode", orderCode, "lotType", lotType, "lotName", lotName(lotType),
                "issue", r.p("issue"), "playType", playId(r), "betType", r.p("betType", r.p("buyType")),
                "betCode", r.p("codes", r.p("lotCode")).replace('*', ';'), "multi", multi, "pours", r.p("pours", r.p("lotPours")),
                "ggType", r.p("ggType"), "money", money(amount), "total", r.p("totalNum", money(amount)),
                "orderType", ztId.isEmpty() ? orderType : "2", "zhId", ztId, "payState", "1", "buyTime", Backend.now(),
                "userId", Store.userId(), "title", r.p("title"), "buyers", list(), "rateList", r.p("rateList"), "points", !cash);
        if (orderType.equals("1")) {
            // a co-purchase: the starter's shares are bought, the guarantee is held apart
            o.putAll(m("guarantee", r.p("guaranteeNum", "0"), "showType", r.p("showType", "0"), "commission", r.p("commission", "0"),
                    "tcType", r.p("tcType", "0")));
            ((List<Object>) o.get("buyers")).add(m("userId", Store.userId(), "money", r.p("haveBuyNum", "0"), "buyTime", Backend.now()));
        }
        if (r.path.equals("/bet/jczqFdbet")) {
            o.putAll(m("fd", "1", "commission", r.p("commission", "0"), "codeCc", r.p("codeCc"), "followers", 0));
        } else if (copied != null) {
            o.putAll(m("orderType", "4", "copyOf", copied.get("orderCode")));
            copied.put("followers", ((Number) copied.get("followers")).intValue() + 1);
        }
        Store.orders.add(0, o);
        if (!ztId.isEmpty()) {
            Store.chases.add(0, m("ztId", ztId, "order", o, "issues", nextIssues(lotType, r.p("issue"), issues),
                    "stopOnWin", r.p("zhSet", r.p("setFlag")).equals("0") ? "1" : "0"));
        }
        Store.messages.add(0, m("id", Store.next(""), "box", "push", "pushType", "1", "title", "投注成功",
                "content", lotName(lotType) + " 第" + r.p("issue") + "期 方案 " + orderCode + " 已出票",
                "orderCode", orderCode, "lotType", lotType, "lotIssue", r.p("issue"), "orderType", o.get("orderType"),
                "createTime", Backend.now(), "userId", Store.userId()));
        return m("issue", r.p("issue"), "lotType", lotType, "orderCode", orderCode, "orderId", orderCode, "zt_id", ztId);
    }

    /**
     * The bet-limit warning (预警系统): "3188" when the amount takes the cash paid for bets (购彩 in the cash flow) of the
     * day (week from Monday, month) past its amount, first the day's; null otherwise.
     */
    private static Map<String, Object> overLimit(double amount) {
        LocalDate today = LocalDate.now();
        LocalDate[] starts = {today, today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1)};
        String[] keys = {"oneDay", "week", "month"};
        String[] names = {"今日", "本周", "本月"};
        for (int i = 0; i < 3; i++) {
            double spent = amount;
            for (Map<String, Object> f : Store.flows) {
                if (f.get("content").equals("购彩") && str(f.get("time")).compareTo(starts[i].toString()) >= 0) {
                    spent += Double.parseDouble(str(f.get("payMoney")));
                }
            }
            if (spent > Double.parseDouble(str(Store.warning.get(keys[i])))) {
                return m("code", "3188", "msg", "您" + names[i] + "投注已超过预警金额" + Store.warning.get(keys[i]) + "元，是否继续投注？");
            }
        }
        return null;
    }

    /**
     * Bonus optimisation: every ticket of the pass type (one pick per match of each group of M matches), its bonus per
     * unit (2 yuan times the odds), and the stake (schemeCost / 2 units) spread over them: operType 1 evens the returns,
     * 3 and 2 give each ticket just enough to cover the stake and the rest to the lowest (3) or highest (2) odds.
     */
    private static Object optimize(Req r) {
        Map<String, Object> req = Backend.GSON.fromJson(r.p("req"), Map.class);
        List<Map<String, Object>> matches = Backend.GSON.fromJson(str(req.get("itemsContent")), List.class);
        int size = Integer.parseInt(str(((List<?>) req.get("passContent")).get(0)).replaceAll("P(\\d+)_.*", "$1"));
        int total = (int) (((Number) req.get("schemeCost")).doubleValue() / 2);
        List<List<Object[]>> tickets = new ArrayList<>();
        tickets.add(new ArrayList<>());
        for (Map<String, Object> match : matches) {
            List<List<Object[]>> more = new ArrayList<>();
            for (List<Object[]> t : tickets) {
                if (t.size() < size) {
                    for (Map.Entry<String, Object> play : ((Map<String, Object>) match.get("itemMap")).entrySet()) {
                        for (String pick : str(play.getValue()).split(",")) {
                            List<Object[]> longer = new ArrayList<>(t);
                            longer.add(new Object[]{play.getKey(), match.get("matchKey"), pick.split(":")});
                            more.add(longer);
                        }
                    }
                }
                more.add(t);
            }
            tickets = more;
        }
        tickets.removeIf(t -> t.size() != size);
        double[] bonus = new double[tickets.size()];
        int[] units = new int[tickets.size()];
        double inverse = 0;
        for (int i = 0; i < bonus.length; i++) {
            bonus[i] = 2;
            for (Object[] pick : tickets.get(i)) {
                bonus[i] *= Double.parseDouble(((String[]) pick[2])[1]);
            }
            inverse += 1 / bonus[i];
        }
        String type = str(req.get("operType"));
        int favourite = 0;
        for (int i = 0; i < bonus.length; i++) {
            units[i] = Math.max(1, type.equals("1") ? (int) (total / bonus[i] / inverse) : (int) Math.ceil(total * 2 / bonus[i]));
            favourite = (type.equals("3") ? bonus[i] < bonus[favourite] : bonus[i] > bonus[favourite]) ? i : favourite;
        }
        int left = total;
        for (int u : units) {
            left -= u;
        }
        for (; left > 0; left--) {
            int lowest = favourite;
            for (int i = 0; type.equals("1") && i < bonus.length; i++) {
                lowest = units[i] * bonus[i] < units[lowest] * bonus[lowest] ? i : lowest;
            }
            units[lowest]++;
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < bonus.length; i++) {
            List<Object> dz = new ArrayList<>();
            for (Object[] pick : tickets.get(i)) {
                dz.add(m("playType", pick[0], "matchKey", pick[1], "winType", ((String[]) pick[2])[0]));
            }
            out.add(m("units", units[i], "bonus", Math.round(bonus[i] * 100) / 100.0, "dzInfo", dz));
        }
        return m("data", out);
    }

    /** The points arena's balance (JfjingjiBean): what is left, what was earned, and the ranking of the one account. */
    private static Object integral(Req r) {
        if (!r.p("userId").equals(Store.userId())) {
            return fail("用户不存在");
        }
        int earned = 0;
        for (Map<String, Object> p : Store.points()) {
            earned += "0".equals(p.get("inout")) ? Integer.parseInt(str(p.get("num"))) : 0;
        }
        String free = str(Store.user.get("freeIntegral"));
        return m("id", Store.userId(), "freeIntegral", free, "integralSum", earned, "grade", 1, "integralList",
                list(m("id", 1, "userId", Store.userId(), "nickName", Store.user.get("nickName"), "freeIntegral", free,
                        "integralSum", earned, "incomeIntegral", earned)));
    }

    /**
     * The app's play id: for a number lottery sent with wtypeId, told by its playType, wtypeId and betType (a 合买 sends
     * the playType code as playId and the betType as buyType); else sent as playId (or playType).
     */
    private static String playId(Req r) {
        if (r.p("wtypeId").isEmpty() || lottery(r.p("lotType")) == null) {
            return r.p("playId", r.p("playType"));
        }
        String playType = r.p("playType", r.p("playId"));
        switch (r.p("lotType")) {
            case "23529":
                return playType.equals("1") ? (r.p("wtypeId").equals("3") ? "5" : "2") : r.p("wtypeId");
            case "33":
            case "52":
                return r.p("betType", r.p("buyType")).equals("2") ? "4" : playType.equals("2") ? "3" : playType.equals("3") ? "2" : "1";
            default:
                return r.p("wtypeId");
        }
    }

    static Map<String, Object> order(String code) {
        for (Map<String, Object> o : Store.orders) {
            if (code.equals(o.get("orderCode"))) {
                return o;
            }
        }
        return null;
    }

    private static Object records(Req r, String userId) {
        List<Map<String, Object>> all = new ArrayList<>();
        String lotType = r.p("lotType", "0");
        for (Map<String, Object> o : Store.orders) {
            String win = award(o).isEmpty() ? "0" : "1";
            if (!userId.isEmpty() && !userId.equals(o.get("userId")) || !lotType.equals("0") && !lotType.equals(o.get("lotType"))
                    || r.p("isWin").equals("1") && !win.equals("2") || r.p("isWin").equals("2") && !win.equals("0")) {
                continue;
            }
            all.add(m("orderCode", o.get("orderCode"), "zhId", o.get("zhId"), "lotType", o.get("lotType"),
                    "lotName", o.get("lotName"), "issue", o.get("issue"), "buyMoney", o.get("money"), "buyTime", o.get("buyTime"),
                    "ticketStatus", "2", "winStatus", win, "bonus", "0.00", "realBonus", "0.00", "orderType", o.get("orderType"),
                    "buyType", "1", "payState", o.get("payState"), "isOrderPay", "0", "showType", "0", "wtypeId", o.get("playType"),
                    "returnFlag", "0"));
        }
        List<Map<String, Object>> shown = page(all, r);
        return more(m("allPage", "" + pages(all.size(), size(r)), "pageNum", "" + page(r), "count", "" + shown.size(),
                "queryDate", shown), "queryDate");
    }

    /** KingUserBetRecordDetailsMode: what was bet, and the draw once it is out. */
    private static Map<String, Object> detail(Map<String, Object> o) {
        String award = award(o);
        List<Object> content = new ArrayList<>();
        String betCode = lottery(str(o.get("lotType"))) == null ? str(o.get("betCode")) : shownCode(str(o.get("betCode")));
        for (String part : betCode.split(";")) {
            content.add(part);
        }
        Map<String, Object> out = m("orderCode", o.get("orderCode"), "orderType", o.get("orderType"), "isOrderPay", "0", "returnFlag", "0",
                "creaTime", o.get("buyTime"), "ticketTime", o.get("buyTime"), "awardTime", drawTime(o), "payState", o.get("payState"),
                "ticketState", "0".equals(o.get("transferStatus")) ? "5" : "1".equals(o.get("transferStatus")) ? "6" : "2",
                "lotType", o.get("lotType"), "issue", o.get("issue"), "playType", o.get("playType"),
                "betType", o.get("betType"), "betCode", betCode, "betContentList", content, "dz", list(),
                "lotmulti", o.get("multi"), "ggType", o.get("ggType"), "allMoney", o.get("total"), "buyMoney", o.get("money"),
                "pours", o.get("pours"), "winState", award.isEmpty() ? "0" : "1", "bonus", "0.00", "zj", "0",
                "awardNum", award, "awardState", award.isEmpty() ? "0" : "1", "userId", o.get("userId"),
                "userName", Store.user.get("nickName"), "showType", "0", "isShow", "1", "endTime", drawTime(o),
                "zhInfo", o.get("zhId"), "ratio", "100", "tcType", "0", "commission", "0", "remark", o.get("title"),
                "tranFlag", transferable(o) ? "1" : "0", "transferStatus", str(o.get("transferStatus")),
                "transferMoney", o.containsKey("transferMoney") ? o.get("transferMoney") : "0.00", "maxPrize", money(maxPrize(o)),
                "returnRate", "0");
        Map<String, Object> source = o.containsKey("copyOf") ? order(str(o.get("copyOf"))) : o.containsKey("fd") ? o : null;
        if (source != null) {
            // a published scheme, or a follow of one: its publisher, followers and commission
            out.putAll(m("fdUserId", source.get("userId"), "fdUserName", Store.user.get("nickName"),
                    "cdNum", "" + source.get("followers"), "cdTc", source.get("commission")));
        }
        if ("1".equals(o.get("orderType"))) {
            // co-purchase shares are whole yuan: the scheme, the user's shares, those left, the guarantee, the progress
            int total = (int) Double.parseDouble(str(o.get("total")));
            int sold = (int) sold(o);
            out.putAll(m("allMoney", "" + total, "buyMoney", "" + sold, "mayBuyMoney", "" + (total - sold),
                    "guaranteeMoney", o.get("guarantee"), "ratio", "" + 100 * sold / total, "buyManNum", "" + ((List<?>) o.get("buyers")).size(),
                    "showType", o.get("showType"), "commission", o.get("commission"), "tcType", o.get("tcType"), "cyUserBonus", "0.00"));
        }
        return out;
    }

    /** A number-lottery bet as the record pages read it: no play prefix ("H|") or 11x5 play suffix (":05:01"), red and blue apart by "-". */
    private static String shownCode(String code) {
        return code.replaceAll("(^|;)[A-Z][A-Z0-9]*\\|", "$1").replaceAll(":[^;]*", "").replace('@', '-');
    }

    private static Map<String, Object> chase(Map<String, Object> z) {
        Map<String, Object> o = (Map<String, Object>) z.get("order");
        List<?> issues = (List<?>) z.get("issues");
        return m("ztId", z.get("ztId"), "lotName", o.get("lotName"), "lotType", o.get("lotType"), "playType", o.get("playType"),
                "issue", o.get("issue"), "lotIssue", o.get("issue"), "totalCount", "" + issues.size(), "finishCount", "1",
                "hasCostMoney", o.get("money"), "lotMoney", o.get("money"), "staue", "0", "bonus", "0.00",
                "creatTime", o.get("buyTime"), "cancelMoney", "0.00", "winStatusNum", "0", "ticketStatus", "2", "winStatus", "0");
    }

    private static Map<String, Object> chaseDetail(Map<String, Object> z) {
        Map<String, Object> o = (Map<String, Object>) z.get("order");
        List<?> issues = (List<?>) z.get("issues");
        double each = Double.parseDouble(str(o.get("money"))) / issues.size();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < issues.size(); i++) {
            rows.add(m("issue", issues.get(i), "money", money(each), "status", i == 0 ? "1" : "0", "bonus", "0.00",
                    "orderCode", i == 0 ? o.get("orderCode") : "", "awardNum", award(str(o.get("lotType")), str(issues.get(i)))));
        }
        return m("lotType", o.get("lotType"), "allMoney", o.get("money"), "playType", o.get("playType"),
                "content", detail(o).get("betCode"), "bonusMoney", "0.00", "costMoney", money(each), "zhFlag", z.get("stopOnWin"),
                "createTime", o.get("buyTime"), "totalCount", "" + issues.size(), "finishCount", "1", "datas", rows);
    }

    // ---- number-lottery draws: issues and draw times computed from now -------------------------

    private static void draws() {
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : Store.items("draws.json", "draws")) {
                long t = drawAt(d, 1);
                out.add(m("lotteryName", d.get("name"), "lotteryNo", d.get("lotId"), "typeId", d.get("lotId"),
                        "issue", issue(d, t), "openNumber", numbers(d, t), "time", Backend.time(new Date(t)),
                        "pourMoney", "", "awardMoney", str(d.get("pool"))));
            }
            return m("datas", out);
        }, "/kaijang/kjhall");
        on(r -> {
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map<String, Object> d : Store.items("draws.json", "draws")) {
                if (step(d) < DAY) {
                    groups.put(str(d.get("name")), list(drawRow(d, 1)));
                }
            }
            return m("province", String.join(",", groups.keySet()), "datas", groups);
        }, "/kaijang/dfkj", "/kaijang/recents");
        on(r -> {
            Map<String, Object> d = lottery(r.p("lotid", r.p("playid")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = 1; d != null && k <= 30; k++) {
                Map<String, Object> row = drawRow(d, k);
                String day = r.p("prizeDate").length() > 10 ? r.p("prizeDate").substring(0, 10) : r.p("prizeDate");
                if (str(row.get("prizeDate")).startsWith(day)) {
                    rows.add(row);
                }
            }
            return more(m("pageNum", "" + pages(rows.size(), size(r)), "datas", page(rows, r)), "datas");
        }, "/kaijang/dfRecents", "/kaijang/gplist", "/kaijang/gpkj");
        on(r -> {
            Map<String, Object> d = lottery(r.p("lotid"));
            if (d == null) {
                return fail("无此彩种");
            }
            for (int k = 1; k <= 30; k++) {
                if (r.p("issue").isEmpty() || r.p("issue").equals(issue(d, drawAt(d, k)))) {
                    Map<String, Object> row = drawRow(d, k);
                    row.put("prizeDetail", list((Object[]) PRIZES));
                    return m("datas", Backend.GSON.toJson(row));
                }
            }
            return fail("无此期开奖");
        }, "/kaijang/dflist", "/kaijang/kjinfo");
        on(r -> {
            Map<String, Object> d = lottery(r.p("", r.p("lotId")));
            if (d == null) {
                return fail("无此彩种");
            }
            long next = drawAt(d, 0);
            long left = Math.max(0, next - System.currentTimeMillis()) / 1000;
            return m("lotId", d.get("lotId"), "lotName", d.get("name"), "lotStatus", "1", "id", issue(d, next),
                    "issue", issue(d, next), "awardTime", Backend.time(new Date(next)), "endTime", Backend.time(new Date(next)),
                    "awardPool", str(d.get("pool")).replace(",", ""), "remainTime", String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60),
                    "lastAwardNum", issue(d, drawAt(d, 1)) + "#" + numbers(d, drawAt(d, 1)));
        }, "/center/getLotInfo");
        on(r -> {
            Map<String, Object> d = lottery(r.p("", r.p("lotId")));
            List<Object> out = new ArrayList<>();
            for (int k = 1; d != null && k <= 10; k++) {
                long t = drawAt(d, k);
                out.add(m("lotteryId", d.get("lotId"), "lotteryName", d.get("name"), "issue", issue(d, t),
                        "ernie_date", Backend.time(new Date(t)), "lotteryNumber", numbers(d, t).replace('|', ':'), "prizePool", str(d.get("pool")),
                        "awardmoney", "", "testAwardNumber", ""));
            }
            return m("datas", out);
        }, "/api/gain/tenawardinfo");
        on(Trends::chart, "/api/chartData", "/api/chartdata");
        on(Routes::leaks, "/api/getNum");
    }

    /**
     * 11x5 遗漏 of every group of "Num" numbers for a play (R2..R8 any order, F1/F2P/F3P front in order, F2C/F3C
     * front in any order) over the last 100 draws of the 11x5 lottery on sale in the asked issue.
     */
    private static Object leaks(Req r) {
        Map<String, Object> d = lottery("21406");
        for (Map<String, Object> x : Store.items("draws.json", "draws")) {
            if (str(x.get("lotId")).endsWith("1406") && issue(x, drawAt(x, 0)).equals(r.p(""))) {
                d = x;
                break;
            }
        }
        String play = r.p("playType");
        int need = play.startsWith("R") ? Integer.parseInt(play.substring(1)) : play.isEmpty() ? 1 : play.charAt(1) - '0';
        int size = Integer.parseInt(r.p("Num", "1M").replaceAll("\\D", ""));
        List<List<String>> groups = new ArrayList<>();
        groups(new ArrayList<>(), size, play.startsWith("F") && !play.endsWith("C"), groups);
        List<List<String>> draws = new ArrayList<>();
        for (String drawn : new Trends.History(d, 100).numbers) {
            draws.add(Arrays.asList(drawn.split(",")));
        }
        List<Object> rows = new ArrayList<>();
        for (List<String> g : groups) {
            int gap = 0, max = 0, hits = 0;
            List<String> lastTen = new ArrayList<>();
            for (int k = 100; k >= 1; k--) {
                List<String> draw = draws.get(100 - k);
                boolean hit;
                if (play.startsWith("R")) {
                    int in = 0;
                    for (String n : g) {
                        in += draw.contains(n) ? 1 : 0;
                    }
                    hit = in >= Math.min(need, 5);
                } else if (play.endsWith("C")) {
                    hit = g.containsAll(draw.subList(0, need));
                } else {
                    hit = g.equals(draw.subList(0, need));
                }
                gap = hit ? 0 : gap + 1;
                hits += hit ? 1 : 0;
                max = Math.max(max, gap);
                if (k <= 10) {
                    lastTen.add("" + gap);
                }
            }
            int average = 100 / (hits + 1);
            rows.add(m("num", String.join(" ", g), "currentleak", "" + gap, "maxleak", "" + max,
                    "averageLeak", "" + average, "ycjl", "" + gap * 100 / average,
                    "lastTenleak", String.join(",", lastTen)));
        }
        return m("issue", issue(d, drawAt(d, 1)), "dataList", rows);
    }

    /** Every group of size numbers 01..11: in order (ordered) or ascending. */
    private static void groups(List<String> head, int size, boolean ordered, List<List<String>> out) {
        if (head.size() == size) {
            out.add(new ArrayList<>(head));
            return;
        }
        int from = ordered || head.isEmpty() ? 1 : Integer.parseInt(head.get(head.size() - 1)) + 1;
        for (int n = from; n <= 11; n++) {
            String ball = String.format("%02d", n);
            if (!head.contains(ball)) {
                head.add(ball);
                groups(head, size, ordered, out);
                head.remove(head.size() - 1);
            }
        }
    }

    static Map<String, Object> lottery(String lotId) {
        for (Map<String, Object> d : Store.items("draws.json", "draws")) {
            if (lotId.equals(d.get("lotId"))) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> drawRow(Map<String, Object> d, int k) {
        long t = drawAt(d, k);
        return m("id", issue(d, t), "lotId", d.get("lotId"), "lotName", d.get("name"), "issue", issue(d, t),
                "prizeDate", Backend.time(new Date(t)), "award", numbers(d, t), "result", numbers(d, t),
                "pool", amount(d.get("pool")), "sale", amount(d.get("sale")), "createTime", Backend.time(new Date(t)));
    }

    /** A money figure as a plain number ("0" where the lottery has none). */
    private static String amount(Object figure) {
        return str(figure).isEmpty() ? "0" : str(figure).replace(",", "");
    }

    private static long step(Map<String, Object> d) {
        return ((Number) d.get("every")).longValue() * 60000L;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Draw k back from now: 0 is the next (on sale), 1 the latest drawn. Daily draws are at "at", others every "every" minutes from midnight. */
    static long drawAt(Map<String, Object> d, int k) {
        long now = System.currentTimeMillis();
        long day = dayStart(now);
        long next;
        if (step(d) >= DAY) {
            String[] at = str(d.get("at")).split(":");
            next = day + Long.parseLong(at[0]) * HOUR + Long.parseLong(at[1]) * 60000L;
            next = next > now ? next : next + DAY;
        } else {
            next = day + ((now - day) / step(d) + 1) * step(d);
        }
        return next - k * step(d);
    }

    /** Daily lotteries: year + day of year (2025123); others: date + draw of the day (2025051407). */
    static String issue(Map<String, Object> d, long t) {
        if (step(d) >= DAY) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            return c.get(Calendar.YEAR) + String.format("%03d", c.get(Calendar.DAY_OF_YEAR));
        }
        long day = dayStart(t - 1);
        int digits = d.get("digits") == null ? 2 : ((Number) d.get("digits")).intValue();
        return new SimpleDateFormat("yyyyMMdd").format(new Date(day)) + String.format("%0" + digits + "d", (t - day) / step(d));
    }

    static String numbers(Map<String, Object> d, long t) {
        List<?> nums = (List<?>) d.get("numbers");
        return str(nums.get((int) ((t / step(d)) % nums.size())));
    }

    private static List<String> nextIssues(String lotType, String first, int n) {
        List<String> out = new ArrayList<>();
        Map<String, Object> d = lottery(lotType);
        for (int k = 0; out.size() < n; k--) {
            out.add(d == null ? first : issue(d, drawAt(d, k)));
        }
        return out;
    }

    /** The numbers drawn for an order's issue, or "" while it is not drawn. */
    private static String award(Map<String, Object> o) {
        return award(str(o.get("lotType")), str(o.get("issue")));
    }

    private static String award(String lotType, String issue) {
        Map<String, Object> d = lottery(lotType);
        for (int k = 1; d != null && k <= 60; k++) {
            if (issue.equals(issue(d, drawAt(d, k)))) {
                return numbers(d, drawAt(d, k));
            }
        }
        return "";
    }

    private static String drawTime(Map<String, Object> o) {
        Map<String, Object> d = lottery(str(o.get("lotType")));
        for (int k = -1; d != null && k <= 60; k++) {
            if (str(o.get("issue")).equals(issue(d, drawAt(d, k)))) {
                return Backend.time(new Date(drawAt(d, k)));
            }
        }
        return "";
    }

    static String lotName(String lotType) {
        Map<String, Object> d = lottery(lotType);
        if (d != null) {
            return str(d.get("name"));
        }
        switch (lotType) {
            case "42": return "竞彩足球";
            case "43": return "竞彩篮球";
            case "41": return "北京单场";
            case "11": return "胜负彩";
            case "19": return "任选九";
            default: return "彩票";
        }
    }

    // ---- matches: football and basketball, kick-off times relative to when the server started ----

    private static void matches() {
        on(r -> m("datas", matchList(r.p(""), "-")), "/cOrder/userData", "/arena");
        on(r -> m("datas", matchList(r.p(""), r.p("issue"))), "/api/gain/hisDzInfo");
        on(r -> m("list", list(sfcIssue(0), sfcIssue(1))), "/center/getJcIssue");
        on(r -> m("data", list()), "/center/getEuropCupInfo");
        on(Routes::pkHistory, "/api/match/");
        on(Routes::liveFootball, "/api/fscore", "/api/fscore/", "/api/fdesign/");
        on(Routes::liveBasket, "/api/bscore", "/api/bscore/");
        on(r -> m("baseurl", url("/h5/match.html"), "data", list(
                m("tagName", "直播", "tagType", "1", "tagbaseName", "zhibo", "tagContentUrl", "&tab=zhibo", "tagScore", 1),
                m("tagName", "概览", "tagType", "1", "tagbaseName", "gailan", "tagContentUrl", "&tab=gailan", "tagScore", 2),
                m("tagName", "聊球", "tagType", "2", "tagbaseName", "liaoqiu", "tagContentUrl", "", "tagScore", 3),
                m("tagName", "推荐", "tagType", "2", "tagbaseName", "tuijian", "tagContentUrl", "", "tagScore", 4))),
                "/api/bfyclabel");
        on(r -> {
            List<Object> data = new ArrayList<>();
            Map<String, Object> item = liveMatch(r.p("match_id"));
            if (item != null) {
                item.put("match_id", str(item.get("match_id")));
                data.add(item);
            }
            return m("issue", list(), "curr_issue", "", "leida_url", "", "status_name", m(), "data", data);
        }, "/api/matchbasic");
        on(r -> m("last_id", "0", "count", "" + LiveSocket.history(r.p("match_id")).size(),
                "data", LiveSocket.history(r.p("match_id"))), "/api/chatroom");
        on(r -> m("token", "T" + Store.userId()), "/api/auth");
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> item : footballLive()) {
                out.add(matchTalk(item, r.p("nowuid")));
            }
            return m("data", out);
        }, "/api/matchList");
        on(r -> {
            if (!r.p("ballot").isEmpty()) {
                Store.ballots.put(r.p("matchId") + "/" + r.p("nowuid"), r.p("ballot"));
            }
            Map<String, Object> data = votes(r.p("matchId"), r.p("nowuid"));
            data.putAll(m("matchId", r.p("matchId"), "count", data.get("ballot")));
            return m("matchId", r.p("matchId"), "data", data);
        }, "/api/getballot");
    }

    /** A match as its comment thread and the 赛事评论 list read it: its votes, the asker's, and its comment count. */
    private static Map<String, Object> matchTalk(Map<String, Object> item, String uid) {
        String id = str(item.get("match_id"));
        Map<String, Object> out = m("matchId", id, "mid", item.get("mid"), "name", item.get("name"),
                "home", item.get("home"), "awary", item.get("awary"), "dt", item.get("dt"), "score", item.get("sc"),
                "home_logo", item.get("home_logo"), "guest_logo", item.get("guest_logo"), "weather", "", "tem", "", "gym", "",
                "count", "" + matchComments(id));
        out.putAll(votes(id, uid));
        return out;
    }

    /** The comments kept on a match (its live-score id, which is also its dataid). */
    private static int matchComments(String matchId) {
        int n = 0;
        for (Map<String, Object> c : Store.comments) {
            n += matchId.equals(c.get("matchId")) ? 1 : 0;
        }
        return n;
    }

    /** The votes cast on a match ("3" win, "1" draw, "0" loss): each count, the total, and the one the given user cast. */
    private static Map<String, Object> votes(String matchId, String uid) {
        int[] n = new int[3];
        for (Map.Entry<String, String> b : Store.ballots.entrySet()) {
            int i = Arrays.asList("3", "1", "0").indexOf(b.getValue());
            if (b.getKey().startsWith(matchId + "/") && i >= 0) {
                n[i]++;
            }
        }
        String mine = Store.ballots.getOrDefault(matchId + "/" + uid, "");
        return m("win", "" + n[0], "drawn", "" + n[1], "lost", "" + n[2], "ballot", "" + (n[0] + n[1] + n[2]),
                "spf", mine, "is_b", mine.isEmpty() ? "0" : "1");
    }

    static long kickoff(Map<String, Object> match) {
        return Store.start + (long) (((Number) match.get("hours")).doubleValue() * HOUR);
    }

    /** The JC selling day of a match: matches after midnight still belong to the day before noon. */
    private static String saleDay(long kickoff, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(kickoff - 12 * HOUR));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> odds() {
        return (Map<String, Object>) Store.load("matches.json").get("defaults");
    }

    /** The match items for a lottery (42 jczq, 43 jclq, 41 bjdc, 11/19 sfc): on sale for "-", or the given day's with scores. */
    private static List<Object> matchList(String lotId, String day) {
        boolean basket = lotId.equals("43");
        List<Map<String, Object>> src = Store.items("matches.json", basket ? "basketball" : "football");
        Map<String, Object> def = odds();
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            Map<String, Object> s = src.get(i);
            long t = kickoff(s);
            boolean sfc = lotId.equals("11") || lotId.equals("19");
            if (!sfc && (day.equals("-") ? t - 10 * 60000L < now : !saleDay(t, "yyyy-MM-dd").equals(day))) {
                continue;
            }
            String itemid = saleDay(t, "yyyyMMdd") + String.format("%03d", i + 1 + (basket ? 300 : 0));
            Map<String, Object> item = m("itemid", itemid, "mid", itemid, "mname", s.get("mname"), "name", s.get("mname"),
                    "hn", s.get("hn"), "gn", s.get("gn"), "close", s.get("close"), "mt", Backend.time(new Date(t)),
                    "et", Backend.time(new Date(t - 10 * 60000L)), "bt", Backend.time(new Date(t)), "issue", saleDay(t, "yyyy-MM-dd"),
                    "score", str(s.get("score")), "hScore", str(s.get("half")), "isale", "1", "color", "#3a7bd5",
                    "home_order", "", "away_order", "");
            if (basket) {
                item.putAll(m("sf", s.get("sf"), "rfsf", s.get("rfsf"), "dxf", s.get("dxf"), "sfc", def.get("sfc"),
                        "zclose", s.get("zclose"), "sfdg", "0", "rfsfdg", "0", "dxfdg", "0", "sfcdg", "1"));
            } else {
                item.putAll(m("spf", s.get("spf"), "rqspf", s.get("rqspf"), "cbf", def.get("cbf"), "bqc", def.get("bqc"),
                        "jqs", def.get("jqs"), "spf_dg", "0", "rqspf_dg", "0", "cbf_dg", "1", "bqc_dg", "1", "jqs_dg", "1",
                        "sxp", "3.60,3.40,3.70,3.50", "expect", saleDay(t, "yyMMdd")));
                String[] spf = str(s.get("spf")).split(",");
                item.putAll(m("gamename", s.get("mname"), "b3", spf[0], "b1", spf[1], "b0", spf[2]));
            }
            item.put("mid", sfc || lotId.equals("41") ? "" + (i + 1) : itemid);
            item.put("dataid", "" + ((basket ? 2000 : 1000) + i));
            out.add(item);
        }
        return out;
    }

    /**
     * The PK panel of a match (its dataid, 1000 + i football, 2000 + i basketball): the earlier meetings of its two teams
     * and each team's recent results, "wins_draws_losses" from that team's side, and its odds ("odds#change").
     */
    private static Map<String, Object> pkHistory(Req r) {
        boolean basket = r.seg(0).startsWith("2");
        List<Map<String, Object>> src = Store.items("matches.json", basket ? "basketball" : "football");
        int i = r.seg(0).matches("[12]\\d{3}") ? Integer.parseInt(r.seg(0)) % 1000 : src.size();
        if (i >= src.size()) {
            return fail("比赛不存在");
        }
        Map<String, Object> match = src.get(i);
        List<Map<String, Object>> played = new ArrayList<>(Store.items("matches.json", "meetings"));
        for (Map<String, Object> s : src) {
            // the games of the list that are over
            if (s != match && kickoff(s) < System.currentTimeMillis() - 2 * HOUR) {
                played.add(s);
            }
        }
        List<String> teams = Arrays.asList(str(match.get("hn")), str(match.get("gn")));
        List<Map<String, Object>> meetings = new ArrayList<>();
        for (Map<String, Object> g : played) {
            if (teams.contains(str(g.get("hn"))) && teams.contains(str(g.get("gn")))) {
                meetings.add(g);
            }
        }
        return m("last_pk_count", "" + meetings.size(), "last_pk_host_result", record(meetings, teams.get(0)),
                "last_host_score_result", record(played, teams.get(0)), "last_guest_score_result", record(played, teams.get(1)),
                "sp", basket ? "" : str(match.get("spf")).replace(",", "#0,") + "#0", "comment_size", "" + matchComments(r.seg(0)));
    }

    /** A team's wins, draws and losses in the games it played among the given ones, as "W_D_L". */
    private static String record(List<Map<String, Object>> games, String team) {
        int[] wdl = new int[3];
        for (Map<String, Object> g : games) {
            boolean home = team.equals(g.get("hn"));
            if (home || team.equals(g.get("gn"))) {
                String[] score = str(g.get("score")).split(":");
                int diff = (Integer.parseInt(score[0]) - Integer.parseInt(score[1])) * (home ? 1 : -1);
                wdl[diff > 0 ? 0 : diff == 0 ? 1 : 2]++;
            }
        }
        return wdl[0] + "_" + wdl[1] + "_" + wdl[2];
    }

    /** The current sfc/ren9 issue (k = 0) and the one before; sales close an hour before the first match still to play. */
    private static Map<String, Object> sfcIssue(int k) {
        long end = Long.MAX_VALUE;
        for (Map<String, Object> s : Store.items("matches.json", "football")) {
            if (kickoff(s) > System.currentTimeMillis()) {
                end = Math.min(end, kickoff(s) - HOUR);
            }
        }
        end -= k * 7 * DAY;
        String endTime = Backend.time(new Date(end));
        return m("issue", new SimpleDateFormat("yy").format(new Date(end)) + String.format("%03d", 100 - k),
                "endTime", endTime, "dtEndTime", endTime, "status", k == 0 ? "1" : "0");
    }

    /** The live-score day of a match, days after the server's start day: kick-offs within twelve hours of the start count as that day. */
    private static String liveDay(Map<String, Object> match, int days) {
        double hours = match == null ? 0 : ((Number) match.get("hours")).doubleValue();
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.start + ((long) Math.floor((hours + 12) / 24) + days) * DAY));
    }

    /** Football live-score items: status by time since kick-off (0 not started, 1 first half, 2 half time, 3 second half, 4 over). */
    /** The live football match with this match_id, or null. */
    private static Map<String, Object> liveMatch(String id) {
        for (Map<String, Object> item : footballLive()) {
            if (id.equals(str(item.get("match_id")))) {
                return item;
            }
        }
        return null;
    }

    static List<Map<String, Object>> footballLive() {
        List<Map<String, Object>> src = Store.items("matches.json", "football");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            Map<String, Object> s = src.get(i);
            long t = kickoff(s);
            long min = (now - t) / 60000L;
            int ss = min < 0 ? 0 : min < 45 ? 1 : min < 60 ? 2 : min < 105 ? 3 : 4;
            String itemid = saleDay(t, "yyyyMMdd") + String.format("%03d", i + 1);
            out.add(m("match_id", 1000 + i, "mid", itemid, "leida_matchid", "", "name", s.get("mname"), "league_color", "#3a7bd5",
                    "home", s.get("hn"), "awary", s.get("gn"), "dt", Backend.time(new Date(t)), "ss", "" + ss,
                    "sc", ss == 0 ? "" : Store.liveScores.getOrDefault("" + (1000 + i), str(s.get("score")).replace(':', '-')), "bc", ss == 0 ? "" : str(s.get("half")).replace(':', '-'),
                    "tstime", "" + (ss < 3 ? t : t + 60 * 60000L) / 1000,
                    "num", String.format("%03d", i + 1), "issue", liveDay(s, 0), "is_jz", "1", "is_zc", "1", "is_bd", "1",
                    "is_focus", Store.matchFollows.contains("" + (1000 + i)) ? 1 : 0, "home_logo", url("/img/team.png"),
                    "guest_logo", url("/img/team.png"), "home_order", "", "guest_order", "", "let", 0, "live_video", "",
                    "hr", "0-0", "hy", "0-0", "oc", "", "pc", "", "weather", "", "tem", ""));
        }
        return out;
    }

    /** POST follows a match (uid, mtype, mid), DELETE unfollows it; a GET gets null. */
    private static Map<String, Object> follow(Req r) {
        if (r.method.equals("POST")) {
            Store.matchFollows.add(r.p("mid"));
        } else if (r.method.equals("DELETE")) {
            Store.matchFollows.remove(r.p("mid"));
        } else {
            return null;
        }
        return m();
    }

    private static Object liveFootball(Req r) {
        if (follow(r) != null) {
            return m();
        }
        List<Object> data = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (Map<String, Object> item : footballLive()) {
            if (!days.contains(str(item.get("issue")))) {
                days.add(str(item.get("issue")));
            }
            boolean onDay = r.p("issue", liveDay(null, 0)).equals(item.get("issue"));
            if (r.segs.isEmpty() ? onDay && (!r.p("mtype").equals("csl") || "中超".equals(item.get("name")))
                    : r.path.startsWith("/api/fdesign") || Integer.valueOf(1).equals(item.get("is_focus"))) {
                data.add(item);
            }
        }
        return m("issue", days, "curr_issue", liveDay(null, 0), "leida_url", "", "data", data);
    }

    private static Object liveBasket(Req r) {
        if (follow(r) != null) {
            return m();
        }
        List<Map<String, Object>> src = Store.items("matches.json", "basketball");
        long now = System.currentTimeMillis();
        List<Object> data = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            days.add(liveDay(null, -d));
        }
        for (int i = 0; i < src.size(); i++) {
            Map<String, Object> s = src.get(i);
            long t = kickoff(s);
            String itemid = saleDay(t, "yyyyMMdd") + String.format("%03d", 301 + i);
            String[] score = str(s.get("score")).isEmpty() ? new String[]{"", ""} : str(s.get("score")).split(":");
            String status = now < t ? "0" : now - t < 2 * HOUR ? "1" : "-1";
            if (r.segs.isEmpty() ? !r.p("issue", liveDay(null, 0)).equals(liveDay(s, 0))
                    : !Store.matchFollows.contains("" + (2000 + i))) {
                continue;
            }
            data.add(m("mid", itemid, "match_id", "" + (2000 + i), "name", s.get("mname"), "home", s.get("hn"), "awary", s.get("gn"),
                    "dt", Backend.time(new Date(t)), "match_status", status, "jieshu", status.equals("-1") ? "1" : "0",
                    "remain_time", "", "home_points", score[0], "away_points", score[1], "home_logo", url("/img/team.png"),
                    "away_logo", url("/img/team.png"), "home_short", s.get("hn"), "away_short", s.get("gn"),
                    "rq_let", s.get("close"), "dxf_let", s.get("zclose"), "is_focus", Store.matchFollows.contains("" + (2000 + i)) ? 1 : 0));
        }
        return m("issue", days, "data", data);
    }

    // ---- home, news, banners, app switches ---------------------------------------------------------

    private static void home() {
        on(r -> m("banners", lunbo(), "actItems", list(), "topMenuItems", list(), "bodyMenuItems", bodyMenu()),
                "/app/homepage");
        on(r -> m("bodyMenuItems", bodyMenu()), "/app/bodyMenuItems");
        on(r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : Store.items("news.json", "items")) {
                items.add(m("content", n.get("title"), "linkUrl", url("/h5/news/" + n.get("contentID") + ".html"), "type", "1"));
            }
            return m("newsItems", items);
        }, "/app/newsItems");
        on(r -> {
            Map<String, Object> d = Store.items("draws.json", "draws").get(0);
            long t = drawAt(d, 1);
            return m("menuItems", list(m("title", "开奖公告", "imageUrl", url("/img/find.png"), "des", "最新开奖", "jumpUrl", "",
                            "jumpState", 1, "iskaijiang", true, "lotData", m("lotId", d.get("lotId"), "lotName", d.get("name"),
                                    "awardInfo", issue(d, t), "awardNum", numbers(d, t))),
                    m("title", "彩票资讯", "imageUrl", url("/img/find.png"), "des", "每日资讯", "jumpUrl", url("/h5/news/index.html"),
                            "jumpState", 0, "iskaijiang", false)));
        }, "/app/getFxData");
        on(r -> m("data", banners()), "/api/advertise");
        on(r -> {
            List<Map<String, Object>> acts = lunbo();
            for (Map<String, Object> act : acts) {
                act.putAll(m("content", act.get("activityTitle"), "stTime", Store.ago(24), "enTime", Store.ago(-24 * 30), "state", 1));
            }
            return m("allPage", "1", "pageNum", "1", "count", "" + acts.size(), "list", acts);
        }, "/act/actList");
        on(r -> {
            Map<String, Object> ad = (Map<String, Object>) ((Map<?, ?>) Store.load("banners.json").get("popups")).get(r.p("type"));
            return ad == null ? m("type", r.p("type"), "imageUrl", "", "isUseable", "0", "linkUrl", "")
                    : m("type", ad.get("type"), "imageUrl", url(ad.get("imageUrl")), "isUseable", ad.get("isUseable"),
                    "linkUrl", url(ad.get("linkUrl")));
        }, "/act/actPopupWindow");
        on(r -> m("onOffList", m()), "/OnOffMessageController/message");
        on(r -> m("lotterylist", list(), "fastBetInfo", list(), "lunboList", lunbo(), "messages", list(), "zxList", news("")),
                "/center/homePageInfo");
        on(r -> news("channels"), "/channel/json.json");
        on(r -> news(""), "/h5/index/u/json.json");
        on(r -> {
            int page = r.seg(1).matches("json_\\d+\\.json") ? Integer.parseInt(r.seg(1).replaceAll("\\D", "")) : 1;
            return page > 1 ? list() : news(r.seg(0));
        }, "/h5/");
        on(r -> Store.image(), "/img/");
    }

    private static List<Object> bodyMenu() {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> d : Store.items("draws.json", "draws")) {
            items.add(m("title", d.get("name"), "lotId", d.get("lotId"), "imageUrl", url("/img/lot" + d.get("lotId") + ".png"),
                    "jumpUrl", "", "des", "", "remark", "", "jumpState", 0, "isgroup", 0));
        }
        for (String id : new String[]{"42", "43"}) {
            items.add(m("title", lotName(id), "lotId", id, "imageUrl", url("/img/lot" + id + ".png"), "jumpUrl", "",
                    "des", "", "remark", "", "jumpState", 0, "isgroup", 0));
        }
        return items;
    }

    /** The banners as the home carousel reads them. */
    private static List<Map<String, Object>> lunbo() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.items("banners.json", "banners")) {
            out.add(m("activityTitle", b.get("title"), "mapAddress", url(b.get("picture_address")),
                    "linkAddress", url(b.get("link_address"))));
        }
        return out;
    }

    private static List<Object> banners() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.items("banners.json", "banners")) {
            out.add(m("title", b.get("title"), "picture_address", url(b.get("picture_address")),
                    "link_address", url(b.get("link_address")), "position", b.get("position")));
        }
        return out;
    }

    /** News channels ("channels"), or the articles of one channel type ("" = the headline carousel, newest first). */
    private static List<Object> news(String type) {
        List<Object> out = new ArrayList<>();
        if (type.equals("channels")) {
            for (Map<String, Object> c : Store.items("news.json", "channels")) {
                out.add(m("name", c.get("name"), "type", c.get("type")));
            }
            return out;
        }
        List<Map<String, Object>> items = Store.items("news.json", "items");
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> n = items.get(i);
            if (type.isEmpty() && i < 3 || type.equals(n.get("type")) || type.equals("hot") && i < 5) {
                out.add(m("contentID", n.get("contentID"), "type", n.get("type"), "title", n.get("title"),
                        "summary", n.get("summary"), "photo", url(n.get("photo")), "date", Store.ago(i * 3),
                        "contentUrl", url("/h5/news/" + n.get("contentID") + ".html"), "pagesNum", "1", "name", n.get("title")));
            }
        }
        return out;
    }

    // ---- forum (the channel/topic screens) -------------------------------------------------------

    private static void forum() {
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Store.items("forum.json", "communities")) {
                out.add(m("id", c.get("id"), "typeName", c.get("communityName"), "logo", url(c.get("logo")),
                        "postNum", "" + postsIn(str(c.get("id"))).size(), "number", "" + postsIn(str(c.get("id"))).size()));
            }
            return m("data", out);
        }, "/api/getForumChannelList");
        on(r -> {
            String type = r.p("typeId");
            String who = r.p("uId", r.p(""));
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : Store.posts) {
                // no board: the posts of the user asked about (every post when none is);
                // "11" is the hot tab (every board), "gz" the posts of the users the asker follows
                if (type.isEmpty() && (who.isEmpty() || who.equals(p.get("userId"))) || type.equals("11")
                        || type.equals("gz") && follows(r.p("uId"), str(p.get("userId"))) || type.equals(p.get("sourceId"))) {
                    posts.add(p);
                }
            }
            String sort = r.p("sort", type.equals("11") ? "plNum" : "");
            posts.sort(java.util.Comparator.comparing((Map<String, Object> p) -> sortKey(p, sort)).reversed());
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                all.add(topic(p));
            }
            return m("count", "" + all.size(), "allPage", "" + pages(all.size(), size(r)), "page", "" + page(r),
                    "data", page(all, r));
        }, "/api/getChannelTitleList");
        on(r -> {
            // a match's comment thread is asked for by its matchId, a post by its pId
            Map<String, Object> item = r.p("matchId").isEmpty() ? null : liveMatch(r.p("matchId"));
            if (item != null) {
                Map<String, Object> match = matchTalk(item, r.p("uId"));
                return m("match", match, "data", m("matchId", match.get("matchId"), "plNum", match.get("count"),
                        "content", match.get("home") + " VS " + match.get("awary")));
            }
            Map<String, Object> p = Store.post(r.p("pId"));
            return p == null ? fail("帖子不存在") : m("data", topic(p));
        }, "/api/getTitleinfo");
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : Store.comments) {
                if (!r.p("pId").equals(c.get("invitationId")) || !r.p("matchId").equals(str(c.get("matchId")))) {
                    continue;
                }
                Map<String, Object> who = Store.person(str(c.get("userId")));
                String rid = str(c.get("discussId"));
                Map<String, Object> quoted = Store.comment(rid);
                all.add(m("id", c.get("id"), "Content", c.get("content"), "createTime", c.get("createTime"), "pId", r.p("pId"),
                        "uid", c.get("userId"), "Nickname", who.get("nickName"), "imagePath", who.get("imagePath"),
                        "floor", "" + (all.size() + 1), "is_examine", "1", "Rid", rid.isEmpty() ? "0" : rid,
                        "Ruid", c.get("buserId"), "RUname", Store.person(str(c.get("buserId"))).get("nickName"),
                        "Rinfo", quoted == null ? null : m("id", rid, "uid", quoted.get("userId"), "Content", quoted.get("content"),
                                "createTime", quoted.get("createTime"), "is_examine", "1")));
            }
            return m("count", "" + all.size(), "allPage", "" + pages(all.size(), size(r)), "page", "" + page(r),
                    "data", page(all, r));
        }, "/api/getTitleReplyList");
        on(r -> {
            Store.addComment(r.p("pId"), Store.userId(), r.p("content"), r.p("rid", "0").equals("0") ? "" : r.p("rid"), r.p("Ruid"))
                    .put("matchId", r.p("matchId"));
            return m();
        }, "/api/createReply");
        on(r -> {
            Store.addPost(Store.userId(), r.p("typeId"), r.p("title"), r.p("content")).put("photo", r.p("photo"));
            return m();
        }, "/api/createTitle");
        on(r -> {
            boolean liked = set(Store.likes, r.p("pid"), !r.p("type").equals("0"));
            return m("status", liked ? "1" : "0", "is_zan", liked ? "1" : "0", "zanNum", liked ? "1" : "0");
        }, "/api/agreeTitle");
        on(r -> m("Toin", set(Store.follows, r.p("buid"), !r.p("type").equals("0")) ? "1" : "0"), "/api/addunFav");
        on(r -> {
            if (!r.p("type").equals("1")) {
                List<Object> follows = followList(r.p("uId", Store.userId()));
                return m("data", follows, "count", "" + follows.size(), "allPage", "1");
            }
            // the fans of the user the app sends under a blank key
            String who = r.p("");
            List<Object> fans = new ArrayList<>();
            for (String id : fansOf(who)) {
                Map<String, Object> u = Store.person(id);
                String status = follows(r.p("nowuid"), id) ? "1" : "0";
                fans.add(m("uid", id, "auName", u.get("nickName"), "buid", who, "buName", Store.person(who).get("nickName"),
                        "imagePath", u.get("imagePath"), "tx", u.get("imagePath"), "is_expert", "0",
                        "isGZStatus", status, "is_hg", status));
            }
            return m("data", fans, "count", "" + fans.size(), "allPage", "1");
        }, "/api/getUserFavAndFans");
        on(r -> {
            String who = r.p("buid", r.p("uId", Store.userId()));
            return m("data", m("Toin", Store.follows.contains(r.p("buid")) ? "1" : "0", "imagePath", Store.person(who).get("imagePath"),
                    "gznum", "" + followsOf(who).size(), "fsnum", "" + fansOf(who).size()));
        }, "/api/getUserCenterInfo");
        on(r -> {
            // what others wrote on the user's posts or in reply to the user's comments, newest first
            String who = r.p("uId", r.p(""));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : Store.comments) {
                Map<String, Object> p = Store.post(str(c.get("invitationId")));
                Map<String, Object> quoted = Store.comment(str(c.get("discussId")));
                if (who.equals(c.get("userId")) || !(p != null && who.equals(p.get("userId")) || who.equals(c.get("buserId"))
                        || quoted != null && who.equals(quoted.get("userId")))) {
                    continue;
                }
                Map<String, Object> by = Store.person(str(c.get("userId")));
                List<Object> replies = new ArrayList<>();
                for (Map<String, Object> rc : Store.comments) {
                    if (c.get("id").equals(rc.get("discussId"))) {
                        replies.add(m("id", rc.get("id"), "uid", rc.get("userId"), "Rid", c.get("id"), "Ruid", rc.get("buserId"),
                                "Content", rc.get("content"), "createTime", rc.get("createTime"), "is_examine", "1",
                                "Nickname", Store.person(str(rc.get("userId"))).get("nickName"),
                                "RUname", Store.person(str(rc.get("buserId"))).get("nickName"), "pId", rc.get("invitationId")));
                    }
                }
                all.add(0, m("id", c.get("id"), "matchId", str(c.get("matchId")), "pId", c.get("invitationId"),
                        "Content", c.get("content"), "createTime", c.get("createTime"), "is_examine", "1",
                        "uid", c.get("userId"), "Nickname", by.get("nickName"), "imagePath", by.get("imagePath"),
                        "Rid", str(c.get("discussId")).isEmpty() ? "0" : c.get("discussId"), "Ruid", c.get("buserId"),
                        "RUname", Store.person(str(c.get("buserId"))).get("nickName"), "ztinfo", p == null ? null : topic(p), "Rinfo", replies));
            }
            return m("count", "" + all.size(), "allPage", "" + pages(all.size(), size(r)), "page", "" + page(r),
                    "data", page(all, r));
        }, "/api/getUserReplyList");
        on(r -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> u : Store.items("forum.json", "users")) {
                if (!r.p("name").isEmpty() && str(u.get("nickName")).contains(r.p("name"))) {
                    found.add(m("uid", u.get("userId"), "auName", u.get("nickName"), "imagePath", url(u.get("imagePath")),
                            "is_expert", "0", "is_hg", Store.follows.contains(str(u.get("userId"))) ? "2" : "0"));
                }
            }
            return m("data", pageOf(found, r.p("page"), r.p("count")));
        }, "/app/api/getOkami");
        on(r -> {
            Store.posts.remove(Store.post(r.p("pid")));
            return m();
        }, "/api/deleteTitle");
        on(r -> {
            Store.comments.removeIf(c -> r.p("rid").equals(c.get("id")));
            return m();
        }, "/api/deletepl");
    }

    /** Whether one user follows another. */
    private static boolean follows(String who, String whom) {
        return followsOf(who).contains(whom);
    }

    /** The users the given one follows: the stored user's follows are kept, the others' are in forum.json. */
    private static List<String> followsOf(String who) {
        if (who.equals(Store.userId())) {
            return new ArrayList<>(Store.follows);
        }
        List<String> out = new ArrayList<>();
        for (Map<String, Object> f : Store.items("forum.json", "follows")) {
            if (who.equals(f.get("userId"))) {
                out.add(str(f.get("follows")));
            }
        }
        return out;
    }

    /** The users who follow the given one, the stored user first. */
    private static List<String> fansOf(String whom) {
        List<String> users = new ArrayList<>();
        users.add(Store.userId());
        for (Map<String, Object> u : Store.items("forum.json", "users")) {
            users.add(str(u.get("userId")));
        }
        users.removeIf(id -> !follows(id, whom));
        return users;
    }

    /** Adds the key (on) or takes it away; true when it is there now. */
    private static boolean set(java.util.Set<String> set, String key, boolean on) {
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
        return on;
    }

    /** Adds the key, or takes it away when it was there; true when it is there now. */
    private static boolean toggle(java.util.Set<String> set, String key) {
        return set.remove(key) ? false : set.add(key);
    }

    private static List<Map<String, Object>> postsIn(String communityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.posts) {
            if (communityId.equals(p.get("sourceId"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** What a board's sort orders its posts by, newest or most first: plNum (comments), createTime, addTime (the last reply). */
    private static String sortKey(Map<String, Object> p, String sort) {
        switch (sort) {
            case "plNum":
                return String.format("%08d", commentCount(p));
            case "createTime":
                return str(p.get("createTime"));
            case "addTime":
                String last = str(p.get("createTime"));
                for (Map<String, Object> c : Store.comments) {
                    if (p.get("id").equals(c.get("invitationId")) && str(c.get("createTime")).compareTo(last) > 0) {
                        last = str(c.get("createTime"));
                    }
                }
                return last;
            default:
                return "";
        }
    }

    private static int commentCount(Map<String, Object> p) {
        int n = 0;
        for (Map<String, Object> c : Store.comments) {
            n += p.get("id").equals(c.get("invitationId")) ? 1 : 0;
        }
        return n;
    }

    private static String communityName(String id) {
        for (Map<String, Object> c : Store.items("forum.json", "communities")) {
            if (id.equals(c.get("id"))) {
                return str(c.get("communityName"));
            }
        }
        return "";
    }

    /** A post as the topic screens read it (ForumTopicItemInfo). */
    private static Map<String, Object> topic(Map<String, Object> p) {
        Map<String, Object> who = Store.person(str(p.get("userId")));
        String id = str(p.get("id"));
        return m("id", id, "pId", id, "uid", p.get("userId"), "Nickname", who.get("nickName"), "imagePath", who.get("imagePath"),
                "Smallph", p.get("photo"), "content", p.get("content"), "createTime", p.get("createTime"),
                "typeId", p.get("sourceId"), "typeName", communityName(str(p.get("sourceId"))), "photo", p.get("photo"),
                "plNum", "" + commentCount(p), "zanNum", Store.likes.contains(id) ? "1" : "0",
                "is_zan", Store.likes.contains(id) ? "1" : "0", "is_Top", "0", "is_jx", "0", "tztype", p.get("tztype"),
                "Toin", Store.follows.contains(str(p.get("userId"))) ? "1" : "0");
    }

    /** A post as the circle screens read it (TieziInfoBean). */
    private static Map<String, Object> tiezi(Map<String, Object> p) {
        Map<String, Object> who = Store.person(str(p.get("userId")));
        String id = str(p.get("id"));
        return m("id", id, "userId", p.get("userId"), "nickname", who.get("nickName"), "touxiang", who.get("imagePath"),
                "title", p.get("title"), "content", p.get("content"), "createTime", p.get("createTime"),
                "sourceId", p.get("sourceId"), "sourceName", communityName(str(p.get("sourceId"))), "photo", p.get("photo"),
                "bigphoto", p.get("photo"), "tztype", p.get("tztype"), "zanNum", Store.likes.contains(id) ? "1" : "0",
                "plNum", "" + commentCount(p), "isZanStatus", Store.likes.contains(id) ? "1" : "0",
                "isPlStatus", "0", "isGZStatus", Store.follows.contains(str(p.get("userId"))) ? "1" : "0",
                "is_Top", "0", "is_jx", "0", "is_delete", "0", "is_examine", "1", "spreadState", 0);
    }

    /** The users the given one follows, with whether the stored user follows each. */
    private static List<Object> followList(String uid) {
        List<Object> out = new ArrayList<>();
        for (String id : followsOf(uid)) {
            Map<String, Object> who = Store.person(id);
            boolean mine = Store.follows.contains(id);
            out.add(m("buid", id, "buName", who.get("nickName"), "auName", Store.person(uid).get("nickName"), "uid", uid,
                    "imagePath", who.get("imagePath"), "tx", who.get("imagePath"), "isGZStatus", mine ? "1" : "0", "is_expert", "0",
                    "is_hg", mine ? "2" : "0"));
        }
        return out;
    }

    // ---- the community ("circle") screens: posts, comments, replies, likes, follows --------------

    private static void circle() {
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Store.items("forum.json", "communities")) {
                out.add(community(c));
            }
            return m("content", out);
        }, "/cyq/circle/getCommunity/");
        on(r -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : postsIn(r.seg(0))) {
                posts.add(tiezi(p));
            }
            Map<String, Object> head = null;
            for (Map<String, Object> c : Store.items("forum.json", "communities")) {
                head = r.seg(0).equals(c.get("id")) ? community(c) : head;
            }
            return m("message", "", "communityContent", head, "content", pageOf(posts, r.seg(3), r.seg(4)));
        }, "/cyq/circle/intoCommunity/");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.comments) {
                Map<String, Object> p = Store.post(str(c.get("invitationId")));
                if (p != null && r.seg(0).equals(p.get("userId")) && !r.seg(0).equals(c.get("userId"))) {
                    Map<String, Object> who = Store.person(str(c.get("userId")));
                    out.add(m("discussUserId", c.get("userId"), "nickName", who.get("nickName"), "touxiang", who.get("imagePath"),
                            "invitationId", p.get("id"), "invitationContent", p.get("content"), "plContent", c.get("content"),
                            "plCreateTime", c.get("createTime"), "sourceId", p.get("sourceId"), "type", "1", "tztype", p.get("tztype")));
                }
            }
            return m("content", pageOf(out, r.seg(1), r.seg(2)));
        }, "/cyq/circle/relatedList/");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.posts) {
                if (Store.follows.contains(str(p.get("userId")))) {
                    out.add(tiezi(p));
                }
            }
            return m("content", pageOf(out, r.seg(1), r.seg(2)));
        }, "/cyq/circle/getAttentionList/");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.posts) {
                out.add(tiezi(p));
            }
            out.sort((a, b) -> Integer.parseInt(str(b.get("plNum"))) - Integer.parseInt(str(a.get("plNum"))));
            return m("content", pageOf(out, r.seg(0), r.seg(1)));
        }, "/cyq/circle/hotInvitation/");
        on(r -> {
            Map<String, Object> p = Store.post(r.seg(0));
            if (p == null) {
                return m("code", "3010", "msg", "帖子已删除");
            }
            List<Map<String, Object>> discuss = new ArrayList<>();
            int floor = 0;
            for (Map<String, Object> c : Store.commentsOf(r.seg(0), "")) {
                Map<String, Object> h = huifu(c);
                h.put("floor", "" + ++floor);
                discuss.add(h);
            }
            return m("invitationContent", tiezi(p), "discussContent", pageOf(discuss, r.seg(1), r.seg(2)));
        }, "/cyq/circle/getInvitationList/");
        on(r -> {
            Map<String, Object> p = Store.addPost(r.p("userId", Store.userId()), r.p("sourceId"), r.p("title"), r.p("content"));
            p.put("photo", r.p("photo"));
            p.put("tztype", r.p("tztype", "0"));
            return m("content", tiezi(p));
        }, "/cyq/circle/postMessage");
        on(r -> m("content", huifu(Store.addComment(r.p("invitationId"), r.p("userId", Store.userId()), r.p("content"), "", ""))),
                "/cyq/circle/insertDiscuss");
        on(r -> m("content", reply(Store.addComment(r.p("invitationId"), r.p("userId", Store.userId()), r.p("content"),
                r.p("discussId"), r.p("buserId")))), "/cyq/circle/insertReply");
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Store.commentsOf(r.seg(0), r.seg(1))) {
                out.add(reply(c));
            }
            return m("content", out);
        }, "/cyq/circle/unfoldAll/");
        on(r -> m("content", list(m("jbId", "1", "jbType", "广告"), m("jbId", "2", "jbType", "色情低俗"),
                m("jbId", "3", "jbType", "人身攻击"), m("jbId", "4", "jbType", "其他"))), "/cyq/circle/informList");
        on(r -> m("status", toggle(Store.likes, r.seg(1)) ? "1" : "0"), "/cyq/circle/insertLike/");
        on(r -> m("status", toggle(Store.follows, r.seg(1)) ? "1" : "0"), "/cyq/circle/insertAttention/");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : Store.items("forum.json", "users")) {
                if (str(u.get("nickName")).contains(r.seg(0))) {
                    out.add(m("id", u.get("userId"), "nickName", u.get("nickName"), "headImgUrl", url(u.get("imagePath")),
                            "isExpert", "0", "isGZStatus", Store.follows.contains(str(u.get("userId"))) ? "1" : "0"));
                }
            }
            return m("content", pageOf(out, r.seg(2), r.seg(3)));
        }, "/cyq/circle/searchUser/");
        on(r -> {
            List<String> segs = nonEmpty(r.segs);
            String who = segs.isEmpty() ? Store.userId() : segs.get(0);
            List<Object> follows = followList(who);
            return m("data", follows, "count", "" + follows.size(), "allPage", "1");
        }, "/cyq/circle/getGZList/");
        on(r -> {
            // segments: the user whose fans these are, the page, its size
            List<String> segs = nonEmpty(r.segs);
            List<Map<String, Object>> fans = new ArrayList<>();
            for (String id : fansOf(segs.isEmpty() ? "" : segs.get(0))) {
                Map<String, Object> u = Store.person(id);
                String me = Store.userId();
                fans.add(m("buid", id, "buName", u.get("nickName"), "imagePath", u.get("imagePath"),
                        "isGZStatus", !follows(me, id) ? "0" : follows(id, me) ? "1" : "2"));
            }
            return m("data", pageOf(fans, segs.size() > 1 ? segs.get(1) : "", segs.size() > 2 ? segs.get(2) : ""),
                    "count", "" + fans.size(), "allPage", "1");
        }, "/cyq/circle/getFSList/");
        on(r -> {
            Store.posts.remove(Store.post(r.seg(0)));
            return m();
        }, "/cyq/circle/delInvitation/");
    }

    /** The path segments that are not empty. */
    private static List<String> nonEmpty(List<String> segs) {
        List<String> out = new ArrayList<>(segs);
        out.removeIf(String::isEmpty);
        return out;
    }

    private static Map<String, Object> community(Map<String, Object> c) {
        return m("id", c.get("id"), "communityName", c.get("communityName"), "logo", url(c.get("logo")),
                "backgroundImage", url(c.get("logo")), "stipulate", c.get("stipulate"), "createTime", Store.ago(24 * 90),
                "invitationNum", "" + postsIn(str(c.get("id"))).size(), "peopleNum", "" + (Store.items("forum.json", "users").size() + 1));
    }

    private static Map<String, Object> huifu(Map<String, Object> c) {
        Map<String, Object> who = Store.person(str(c.get("userId")));
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> rc : Store.commentsOf(str(c.get("invitationId")), str(c.get("id")))) {
            replies.add(reply(rc));
        }
        return m("id", c.get("id"), "invitationId", c.get("invitationId"), "userId", c.get("userId"), "content", c.get("content"),
                "createTime", c.get("createTime"), "nickname", who.get("nickName"), "touxiang", who.get("imagePath"),
                "is_delete", "1", "isStatus", "0", "floor", "", "replyList", replies);
    }

    private static Map<String, Object> reply(Map<String, Object> c) {
        String buserId = str(c.get("buserId"));
        return m("id", c.get("id"), "discussId", c.get("discussId"), "invitationId", c.get("invitationId"),
                "userId", c.get("userId"), "username", Store.person(str(c.get("userId"))).get("nickName"), "buserId", buserId,
                "busername", buserId.isEmpty() ? "" : Store.person(buserId).get("nickName"), "content", c.get("content"),
                "createTime", c.get("createTime"), "is_delete", "0");
    }

    // ---- experts and their recommendation plans --------------------------------------------------

    private static void experts() {
        on(r -> plans(r, "all"), "/recommend/data/programmelist", "/recommend/data/phprolist");
        on(r -> plans(r, "bought"), "/recommend/data/buyorder");
        on(r -> plans(r, "self"), "/recommend/data/selfprogramme");
        on(r -> plans(r, "match"), "/recommend/data/prolistbymid");
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : Store.items("experts.json", "experts")) {
                out.add(m("userId", e.get("userId"), "nickName", e.get("nickName"), "imagePath", url(e.get("imagePath")),
                        "hitRatio", e.get("hitRatio"), "orderNum", e.get("orderNum"), "winOrderNum", e.get("winOrderNum"),
                        "consecutiveHit", e.get("consecutiveHit"), "isConsecutiveHit", "1", "fdNum", "0"));
            }
            return m("data", out);
        }, "/recommend/data/professional");
        on(r -> m("data", list(m("id", "1", "lotId", "42", "contant", "竞彩足球"), m("id", "2", "lotId", "43", "contant", "竞彩篮球"))),
                "/recommend/expert/reference");
        on(r -> judge(), "/recommend/expert/judge");
        on(r -> {
            // an application is kept once, waiting for the audit (state "1"); a second one is "already sent" ("2")
            if (!str(Store.user.get("expertState")).isEmpty()) {
                return m("state", "2");
            }
            // the code sent at step one, to the mobile sent ("-": the one on file)
            String phone = r.p("mobile", "-").equals("-") ? str(Store.user.get("mobile")) : r.p("mobile");
            if (!Store.codeOk(phone, r.p("authCode"))) {
                return fail("验证码错误");
            }
            String[] fields = {"mobile", "realName", "cardCode", "bankCardNo", "bankName", "cardOfBank"};
            putGiven(r, fields, fields);
            Store.user.putAll(m("expertState", "1", "beGoodAt", r.p("beGoodAt"), "personalIntroduction", r.p("introduction"),
                    "referenceData", r.p("referenceData"), "applyTime", Backend.now()));
            return m("state", "1");
        }, "/recommend/expert/apply");
        on(r -> {
            Map<String, Object> p = plan(r.p("orderCode", r.p("orderId")));
            if (p == null) {
                return fail("方案不存在");
            }
            double price = Double.parseDouble(str(p.get("money")));
            if (Store.bought.contains(str(p.get("orderCode"))) || price == 0) {
                return m("orderCode", p.get("orderCode"));
            }
            if (!Store.spend(price, "购买推荐方案", str(p.get("orderCode")))) {
                return m("code", "3101", "msg", "余额不足，请充值");
            }
            Store.bought.add(str(p.get("orderCode")));
            return m("orderCode", p.get("orderCode"));
        }, "/recommend/order/buy");
        on(r -> {
            Map<String, Object> p = plan(r.p("orderCode"));
            List<Object> buyers = new ArrayList<>();
            if (p != null && Store.bought.contains(str(p.get("orderCode")))) {
                buyers.add(m("userId", Store.userId(), "nickName", Store.user.get("nickName"), "money", p.get("money"),
                        "createTime", System.currentTimeMillis(), "orderId", p.get("orderCode"), "state", "1"));
            }
            return m("allPage", "1", "gmNum", "" + buyers.size(), "gmMoney", p == null || buyers.isEmpty() ? "0" : p.get("money"),
                    "data", buyers);
        }, "/recommend/data/buylist");
        on(r -> {
            Map<String, Object> p = plan(r.p("orderCode", r.p("orderId")));
            return p == null ? fail("方案不存在") : planDetail(p);
        }, "/recommend/data/details", "/recommend/data/detailsbyid");
        on(r -> {
            // the plan money flow: plans bought are paid out ("1"); the stored user sells none, so nothing comes in ("0")
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : Store.flows) {
                if ("购买推荐方案".equals(f.get("content")) && !r.p("queryFlag").equals("0")) {
                    out.add(m("schemeCode", f.get("orderCode"), "inout", "1", "payType", "GMTJ", "payMoney", f.get("payMoney"),
                            "addTime", f.get("addTime"), "remark", f.get("content"), "payName", f.get("content"), "payCode", f.get("id")));
                }
            }
            return m("data", page(out, r));
        }, "/recommend/expert/getSalePayLogList");
        on(r -> m("data", m("gmGetMoney", "0.00", "gmGetState", "0", "gmUserId", Store.userId())), "/recommend/expert/withDraw");
        on(r -> {
            int free = 0;
            for (Map<String, Object> p : Store.items("experts.json", "plans")) {
                free += Double.parseDouble(str(p.get("money"))) == 0 ? 1 : 0;
            }
            return m("allNum", "" + Store.items("experts.json", "plans").size(), "freeProgramNum", "" + free,
                    "programNumByCg", "0", "programNumByGz", "0");
        }, "/recommend/data/matchone");
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : matchList("42", "-")) {
                Map<String, Object> item = (Map<String, Object>) o;
                item.put("commendCount", "0");
                out.add(item);
            }
            return m("matchData", out);
        }, "/recommend/data/match");
        on(r -> {
            String who = r.p("userId", r.p("expertId"));
            Map<String, Object> e = expert(who);
            Map<String, Object> out = new LinkedHashMap<>(e == null ? Store.person(who) : e);
            out.put("data", ((Map<?, ?>) plans(r, "expert")).get("data"));
            out.putAll(m("isfans", Store.follows.contains(who) ? "1" : "0", "isSelf", who.equals(Store.userId()), "isexpert", e != null,
                    "personalIntroduction", e == null ? "" : e.get("intro")));
            if (e != null) {
                out.putAll(m("hitrate", e.get("hitRatio"), "hitrateTenDays", e.get("hitRatio"), "hitrateThirtyDays", e.get("hitRatio"),
                        "historyConsecutiveHit", e.get("consecutiveHit")));
            }
            out.put("gnum", followsOf(who).size());
            out.put("fnum", fansOf(who).size());
            out.put("balance", "0.00");
            return out;
        }, "/recommend/data/selfhomepage", "/recommend/data/selfhpdata");
    }

    /** ExpertUserBean: "0" not applied, "1" waiting for the audit; the application as sent. */
    private static Map<String, Object> judge() {
        String state = Store.user.containsKey("expertState") ? str(Store.user.get("expertState")) : "0";
        return m("state", state, "promptMsg", "", "user", m("state", "0", "userId", Store.userId(), "userName", Store.user.get("nickName"),
                "beGoodAt", str(Store.user.get("beGoodAt")), "personalIntroduction", str(Store.user.get("personalIntroduction")),
                "referenceData", str(Store.user.get("referenceData")), "applyTime", str(Store.user.get("applyTime"))));
    }

    private static Map<String, Object> plan(String orderCode) {
        for (Map<String, Object> p : Store.items("experts.json", "plans")) {
            if (orderCode.equals(p.get("orderCode"))) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> expert(String userId) {
        for (Map<String, Object> e : Store.items("experts.json", "experts")) {
            if (userId.equals(e.get("userId"))) {
                Map<String, Object> out = new LinkedHashMap<>(e);
                out.put("imagePath", url(e.get("imagePath")));
                return out;
            }
        }
        return null;
    }

    /** RecommendBean: the plans of one kind (all, bought, self, one expert's, those on one match). */
    private static Object plans(Req r, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> football = Store.items("matches.json", "football");
        for (Map<String, Object> p : Store.items("experts.json", "plans")) {
            String code = str(p.get("orderCode"));
            List<Object> dz = new ArrayList<>();
            for (Object i : (List<?>) p.get("matches")) {
                Map<String, Object> s = football.get(((Number) i).intValue());
                dz.add(m("mid", saleDay(kickoff(s), "yyyyMMdd") + String.format("%03d", ((Number) i).intValue() + 1),
                        "matchid", "" + (1000 + ((Number) i).intValue()), "home", s.get("hn"), "awary", s.get("gn"), "name", s.get("mname")));
            }
            boolean mine = Store.userId().equals(p.get("userId"));
            boolean paid = Double.parseDouble(str(p.get("money"))) > 0;
            Map<String, Object> who = expert(str(p.get("userId")));
            String type = r.p("type", "0");
            if (kind.equals("all") && (type.equals("1") && paid
                    || type.equals("2") && !"2*1".equals(p.get("ggType")) || type.equals("3") && !Store.follows.contains(str(p.get("userId")))
                    || type.equals("4") && (who == null || Integer.parseInt(str(who.get("consecutiveHit"))) < 3))) {
                continue;
            }
            if (kind.equals("bought") && !Store.bought.contains(code) || kind.equals("self") && !r.p("userId", Store.userId()).equals(p.get("userId"))
                    || kind.equals("expert") && !r.p("userId", r.p("expertId")).equals(p.get("userId"))
                    || kind.equals("match") && !dz.toString().contains(r.p("mid", r.p("matchId")))) {
                continue;
            }
            Map<String, Object> item = m("orderCode", code, "userId", p.get("userId"), "nickName", who == null ? Store.user.get("nickName") : who.get("nickName"),
                    "imagePath", who == null ? url(Store.user.get("imagePath")) : who.get("imagePath"), "title", p.get("title"), "money", p.get("money"),
                    "ggType", p.get("ggType"), "isgm", !Store.bought.contains(code) && !mine && paid,
                    "isjq", false, "winState", "0", "examineState", "2", "returnState", "0", "earnings", "0.00");
            if (who != null) {
                item.putAll(m("betCount", who.get("orderNum"), "winCount", who.get("winOrderNum"), "hitrate", who.get("hitRatio"),
                        "consecutiveHit", who.get("consecutiveHit"), "isConsecutiveHit", "true"));
            }
            out.add(item);
            item.putAll(m("dz", dz,
                    "scEndTime", dz.isEmpty() ? "" : Backend.time(new Date(kickoff(football.get(((Number) ((List<?>) p.get("matches")).get(0)).intValue())) - 10 * 60000L))));
        }
        return m("data", page(out, r));
    }

    /** ExpertFangAnInfoBean: the plan with its matches; the picks are shown once bought (or free, or one's own). */
    private static Map<String, Object> planDetail(Map<String, Object> p) {
        String code = str(p.get("orderCode"));
        boolean open = Store.bought.contains(code) || Double.parseDouble(str(p.get("money"))) == 0
                || Store.userId().equals(p.get("userId"));
        List<Map<String, Object>> football = Store.items("matches.json", "football");
        List<Object> dz = new ArrayList<>();
        List<?> picks = (List<?>) p.get("options");
        long end = Long.MAX_VALUE;
        for (int j = 0; j < ((List<?>) p.get("matches")).size(); j++) {
            int i = ((Number) ((List<?>) p.get("matches")).get(j)).intValue();
            Map<String, Object> s = football.get(i);
            end = Math.min(end, kickoff(s) - 10 * 60000L);
            String mid = saleDay(kickoff(s), "yyyyMMdd") + String.format("%03d", i + 1);
            dz.add(m("match", m("mid", mid, "id", 1000 + i, "name", s.get("mname"), "color", "#3a7bd5",
                    "dt", Backend.time(new Date(kickoff(s))), "home", s.get("hn"), "awary", s.get("gn"), "score", str(s.get("score")),
                    "jzdt", "" + (kickoff(s) - 10 * 60000L), "let", s.get("close"), "jyst", 0, "ckst", 0, "st", 0),
                    "odds", bracket(str(s.get("spf"))) + "/" + bracket(str(s.get("rqspf"))),
                    "option", open ? list(m("mid", mid, "sp", "SPF:" + picks.get(j))) : list()));
        }
        Map<String, Object> who = expert(str(p.get("userId")));
        return m("isself", Store.userId().equals(p.get("userId")), "nickName", who == null ? Store.user.get("nickName") : who.get("nickName"),
                "imagePath", who == null ? "" : who.get("imagePath"), "winCount", who == null ? "0" : who.get("winOrderNum"),
                "betCount", who == null ? "0" : who.get("orderNum"), "hitrate", who == null ? 0 : Integer.parseInt(str(who.get("hitRatio"))),
                "contant", open ? p.get("content") : "", "isConsecutiveHit", "1", "consecutiveHit", who == null ? "0" : who.get("consecutiveHit"),
                "dz", dz, "orderInfo", m("orderCode", code, "ggType", p.get("ggType"), "allMoney", (int) Double.parseDouble(str(p.get("money"))),
                        "playId", 1, "buyNum", Store.bought.contains(code) ? 1 : 0, "earnings", 0, "examineState", 2, "falseReason", "",
                        "createTime", System.currentTimeMillis() - DAY, "returnState", "0", "scEndTime", dz.isEmpty() ? 0 : end));
    }

    /** Win/draw/lose odds "a,b,c" as the plan detail reads them: "[3:a,1:b,0:c]". */
    private static String bracket(String odds) {
        String[] sp = odds.split(",");
        return sp.length < 3 ? "" : "[3:" + sp[0] + ",1:" + sp[1] + ",0:" + sp[2] + "]";
    }

    // ---- messages: pushes of what happened, and customer-service messages ------------------------

    private static void messages() {
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> msg : Store.messages) {
                if ("push".equals(msg.get("box")) && (r.p("pushType").isEmpty() || r.p("pushType").equals(msg.get("pushType")))) {
                    all.add(msg);
                }
            }
            int size = size(r);
            return more(m("message", page(all, r), "page", m("currentPage", "" + page(r), "pageSize", "" + size, "begin", "0",
                    "rows", "" + all.size(), "totalPage", "" + pages(all.size(), size))), "message");
        }, "/message/chaxiaoxi");
        on(r -> {
            List<Object> fresh = new ArrayList<>();
            for (Map<String, Object> msg : Store.messages) {
                if ("push".equals(msg.get("box")) && str(msg.get("createTime")).compareTo(r.p("")) > 0) {
                    fresh.add(msg);
                }
            }
            return m("message", fresh);
        }, "/message/timing");
        on(r -> m("code", "1002", "list", list(m("id", "1", "questionName", "充值问题"), m("id", "2", "questionName", "提款问题"),
                m("id", "3", "questionName", "投注问题"), m("id", "4", "questionName", "其他"))), "/ask/kinds");
        on(r -> {
            leave(r, "");
            return m("code", "1002", "msg", "留言成功");
        }, "/ask/question");
        on(r -> {
            leave(r, r.p("commentId"));
            return m("code", "1002", "msg", "追问成功");
        }, "/ask/zhuiwen");
        on(r -> {
            leave(r, "");
            return m("msg", "提交成功");
        }, "/user/leaveMsg");
        on(r -> {
            leave(r, r.p("commentId"));
            return m("msg", "提交成功");
        }, "/user/zhuiwen");
        on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> msg : Store.messages) {
                if ("kf".equals(msg.get("box")) && str(msg.get("commentId")).isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>(msg);
                    row.put("zwFlag", kfThread(str(msg.get("id"))).isEmpty() ? 0 : 1);
                    out.add(row);
                }
            }
            int size = size(r);
            return m("code", r.path.startsWith("/ask") ? "1002" : "3001", "list", page(out, r), "page",
                    m("currentPage", page(r), "pageSize", size, "begin", 0, "totalPage", pages(out.size(), size), "rows", out.size()));
        }, "/ask/chaliuyan", "/user/queryLeaveMsg");
        on(r -> m("code", "1002", "list", kfThread(r.p("commentId"))), "/ask/chazhuiwen");
        on(r -> {
            for (Map<String, Object> msg : Store.messages) {
                if ("kf".equals(msg.get("box")) && r.p("id").equals(msg.get("id"))) {
                    msg.put("gradeStatus", 1);
                    msg.put("grade", r.p("grade"));
                    return m("msg", "评分成功");
                }
            }
            return fail("留言不存在");
        }, "/ask/grade");
        on(r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> msg : Store.messages) {
                if ("kf".equals(msg.get("box")) && (r.p("commentId").equals(msg.get("id")) || r.p("commentId").equals(msg.get("commentId")))) {
                    out.add(m("content", msg.get("content"), "time", msg.get("createTime"), "type", 1, "headImage",
                            url(Store.user.get("imagePath")), "kfUrls", "", "samllImgs", "", "bigImgs", "", "lotteryOrders", list()));
                }
            }
            return m("list", out);
        }, "/user/msgDetail");
    }

    private static void leave(Req r, String commentId) {
        Store.messages.add(0, m("id", Store.next("K"), "box", "kf", "commentId", commentId, "userId", r.p("userId", Store.userId()),
                "userName", r.p("userName", str(Store.user.get("nickName"))), "kind", r.p("kind"), "content", r.p("content"),
                "createTime", Backend.now(), "replay", "", "replayTime", "", "gradeStatus", 0, "commRow", 0,
                "userImgPath", url(Store.user.get("imagePath")), "commentsReadSt", "1"));
    }

    private static List<Object> kfThread(String commentId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> msg : Store.messages) {
            if ("kf".equals(msg.get("box")) && commentId.equals(msg.get("commentId"))) {
                out.add(0, msg);
            }
        }
        return out;
    }

    // ---- co-purchase (hemai): hall, join, buyers ---------------------------------------------

    private static void hemai() {
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : Store.orders) {
                if ("1".equals(o.get("orderType")) && (r.p("lotType").isEmpty() || r.p("lotType").equals(o.get("lotType")))) {
                    double total = Double.parseDouble(str(o.get("total")));
                    double sold = sold(o);
                    all.add(m("schemeCode", o.get("orderCode"), "originatorId", o.get("userId"), "originatorName", Store.user.get("nickName"),
                            "originator", Store.user.get("nickName"), "lotType", o.get("lotType"), "issue", o.get("issue"),
                            "money", money(total), "progress", "" + (int) (100 * sold / Math.max(1, total)),
                            "leftCounts", "" + (int) (total - sold), "cyUserNum", "" + ((List<?>) o.get("buyers")).size(),
                            "stopDate", drawTime(o), "state", "0", "showType", o.get("showType"), "topState", "0", "isCy", "1", "gainRecorder", "",
                            "isBaodi", Double.parseDouble(str(o.get("guarantee"))) > 0 ? "已保底" : "未保底",
                            "other", (int) (100 * Double.parseDouble(str(o.get("guarantee"))) / Math.max(1, total)) + "%"));
                }
            }
            return more(m("count", "" + all.size(), "page", page(r), "pagaCount", "" + pages(all.size(), size(r)),
                    "data", page(all, r)), "data");
        }, "/hmcenter/hmHallNew", "/hmcenter/hmQuery");
        on(r -> {
            Map<String, Object> o = order(r.p("orderCode"));
            List<Object> buyers = new ArrayList<>();
            for (Object b : o == null ? list() : (List<?>) o.get("buyers")) {
                Map<?, ?> buyer = (Map<?, ?>) b;
                buyers.add(m("userName", Store.user.get("userName"), "nickName", Store.user.get("nickName"), "money", buyer.get("money"),
                        "buyTime", buyer.get("buyTime"), "rgNum", buyer.get("money")));
            }
            return m("count", "" + buyers.size(), "buyCount", "" + buyers.size(), "page", "1", "data", buyers);
        }, "/hmcenter/hmCYUser");
        on(r -> {
            Map<String, Object> o = order(r.p("orderCode"));
            double amount = Double.parseDouble(r.p("buyMoney", r.p("buyNum", "0")));
            if (o == null) {
                return fail("方案不存在");
            }
            if (amount > Double.parseDouble(str(o.get("total"))) - sold(o)) {
                return fail("认购份数超过剩余份数");
            }
            if (!Store.spend(amount, "合买认购", str(o.get("orderCode")))) {
                return m("code", "3101", "msg", "余额不足，请充值");
            }
            ((List<Object>) o.get("buyers")).add(m("userId", Store.userId(), "money", money(amount), "buyTime", Backend.now()));
            return m("orderCode", o.get("orderCode"));
        }, "/hmapi/gatherBetcy");
        on(r -> {
            double amount = Double.parseDouble(r.p("appendMoney", "0"));
            return Store.spend(amount, "追加保底", r.p("orderCode")) ? m() : m("code", "3101", "msg", "余额不足，请充值");
        }, "/hmapi/appendGuarantee");
        customFollows();
        on(r -> {
            // as bets never win, the initiator's prize money, recent wins (3, 7 and 30 days) and record stars per lottery are none
            String userId = r.p("userId", Store.userId());
            List<Object> followers = new ArrayList<>();
            for (Map<String, Object> c : Store.customs) {
                if (userId.equals(c.get("userIdGd")) && !followers.contains(c.get("userId"))) {
                    followers.add(c.get("userId"));
                }
            }
            Map<Object, String> stars = new LinkedHashMap<>();
            for (Map<String, Object> o : Store.orders) {
                if ("1".equals(o.get("orderType")) && userId.equals(o.get("userId"))) {
                    stars.put(o.get("lotType"), o.get("lotType") + ":0#0#0#0#0#0#0#0");
                }
            }
            return m("data", m("nickName", Store.person(userId).get("nickName"), "recentBonus", list(), "totalBonus", "0.00",
                    "hasGdCount", "" + followers.size(), "starCount", String.join(",", stars.values()),
                    "recentInfo", m("threeDays", "0", "sevenDays", "0", "thirtyDays", "0")));
        }, "/hmcenter/getAuthorInfo");
        on(r -> m("data", list()), "/hmcenter/getRecentWinInfo");
    }

    /** Custom follows (定制跟单): made, changed, paused and resumed; read back by the follower, and by the one followed. */
    private static void customFollows() {
        on(r -> {
            String lotType = Backend.GSON.fromJson(r.p("lotType", "{}"), Map.class).keySet().toString().replaceAll("[\\[\\] ]", "");
            if (custom(r.p("userIdGd"), lotType) != null) {
                return fail("您已定制过该发起人");
            }
            Map<String, Object> c = m("atId", Store.next("A"), "userId", Store.userId(), "userIdGd", r.p("userIdGd"), "lotType", lotType,
                    "status", "0", "success", 0);
            c.putAll(customSettings(r));
            Store.customs.add(0, c);
            return m("msg", "定制成功");
        }, "/hmcenter/createAutoGdOrder");
        on(r -> {
            for (Map<String, Object> c : Store.customs) {
                if (r.p("atId").equals(c.get("atId"))) {
                    if (r.p("funId").equals("1")) {
                        c.putAll(customSettings(r));
                    } else {
                        c.put("status", r.p("funId").equals("2") ? "1" : "0");
                    }
                    return m("msg", r.p("funId").equals("2") ? "已暂停跟单" : "保存成功");
                }
            }
            return fail("定制不存在");
        }, "/hmcenter/modifyAutoGdOrder");
        on(r -> {
            Map<String, Object> c = custom(r.p("userId"), r.p(""));
            if (c == null) {
                return m("date", m("dzState", "1", "userName", r.p("userName"), "lotType", r.p(""), "lotName", lotName(r.p(""))));
            }
            return m("date", m("atId", c.get("atId"), "userName", Store.person(str(c.get("userIdGd"))).get("nickName"), "type", c.get("gdType"),
                    "lotType", c.get("lotType"), "lotName", lotName(str(c.get("lotType"))), "money", customMoney(c), "status", c.get("status"),
                    "dzState", "0", "limitRGOnOff", isOff(c.get("dayBuyMoney")) ? "1" : "0", "limitMoney", c.get("dayBuyMoney"),
                    "balanceOnOff", isOff(c.get("accountLimit")) ? "1" : "0", "balanceMoney", c.get("accountLimit")));
        }, "/hmcenter/hmMadeRecord");
        on(r -> {
            // flag 0: the follows I made; 1: how many follow me, per lottery
            List<Map<String, Object>> all = new ArrayList<>();
            Map<String, Integer> fans = new LinkedHashMap<>();
            for (Map<String, Object> c : Store.customs) {
                if (r.p("flag").equals("0") && Store.userId().equals(c.get("userId"))
                        && (r.p("lotType", "0").equals("0") || r.p("lotType").equals(c.get("lotType")))) {
                    all.add(m("userId", c.get("userIdGd"), "userName", Store.person(str(c.get("userIdGd"))).get("nickName"),
                            "lotTypes", c.get("lotType"), "type", c.get("gdType"), "dzMoney", customMoney(c), "status", c.get("status"),
                            "tmoney", "0", "winMoney", "0"));
                } else if (r.p("flag").equals("1") && Store.userId().equals(c.get("userIdGd"))) {
                    fans.merge(str(c.get("lotType")), 1, Integer::sum);
                }
            }
            for (Map.Entry<String, Integer> f : fans.entrySet()) {
                all.add(m("lotType", f.getKey(), "number", "" + f.getValue()));
            }
            return m("page", "" + page(r), "count", "" + all.size(), "pageCount", "" + pages(all.size(), size(r)), "date", page(all, r));
        }, "/hmcenter/hmGdDetail");
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : Store.customs) {
                if (Store.userId().equals(c.get("userIdGd")) && r.p("LotType", str(c.get("lotType"))).equals(c.get("lotType"))) {
                    all.add(m("userName", Store.person(str(c.get("userId"))).get("nickName"), "type", c.get("gdType"),
                            "number", "" + (all.size() + 1), "success", "" + c.get("success"), "dzMoney", customMoney(c)));
                }
            }
            return m("page", "" + page(r), "count", "" + all.size(), "pageCount", "" + pages(all.size(), size(r)), "date", page(all, r));
        }, "/hmcenter/hmMadeDetail");
    }

    private static Map<String, Object> customSettings(Req r) {
        return m("gdType", r.p("gdType", "0"), "buyMoney", r.p("buyMoney", "0"), "buyRatio", r.p("buyRatio", "0"),
                "dayBuyMoney", r.p("dayBuyMoney", "0"), "accountLimit", r.p("accountLimit", "0"));
    }

    /** The user's follow of one starter in one lottery, or null. */
    private static Map<String, Object> custom(String userIdGd, String lotType) {
        for (Map<String, Object> c : Store.customs) {
            if (Store.userId().equals(c.get("userId")) && userIdGd.equals(c.get("userIdGd")) && lotType.equals(c.get("lotType"))) {
                return c;
            }
        }
        return null;
    }

    /** Yuan per scheme (gdType 0), or the percentage bought (1). */
    private static Object customMoney(Map<String, Object> c) {
        return "0".equals(c.get("gdType")) ? c.get("buyMoney") : c.get("buyRatio");
    }

    private static boolean isOff(Object amount) {
        return str(amount).isEmpty() || Double.parseDouble(str(amount)) == 0;
    }

    private static double sold(Map<String, Object> o) {
        double sold = 0;
        for (Object b : (List<?>) o.get("buyers")) {
            sold += Double.parseDouble(str(((Map<?, ?>) b).get("money")));
        }
        return sold;
    }

    // ---- copy bets (抄单): published 竞彩足球 schemes, their details and the publisher's page ------------

    private static void chaodan() {
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : published(r.p("userId"))) {
                all.add(m("orderCode", o.get("orderCode"), "userId", o.get("userId"), "nickName", Store.user.get("nickName"),
                        "imagePath", url(Store.user.get("imagePath")), "lotType", o.get("lotType"), "orderMoney", o.get("money"),
                        "qtMoney", qtMoney(o), "cdNum", "" + o.get("followers"), "accumulatedBonus", "0",
                        "betCount", "" + published(str(o.get("userId"))).size(), "winCount", "0",
                        "rateOfReturn", "0", "isHr", "0", "isConsecutiveHit", "0", "consecutiveHit", "0",
                        "endTime", new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(copyEnd(o)))));
            }
            return more(m("count", "" + all.size(), "data", page(all, r)), "data");
        }, "/cOrder/hallList");
        on(r -> {
            Map<String, Object> o = scheme(r.p("orderCode"));
            if (o == null) {
                return fail("方案不存在");
            }
            return m("id", o.get("orderCode"), "cdNum", "" + o.get("followers"), "fduserid", o.get("userId"),
                    "nickName", Store.user.get("nickName"), "imagePath", url(Store.user.get("imagePath")), "lotType", o.get("lotType"),
                    "playId", o.get("playType"), "showType", "0", "commission", o.get("commission"), "orderMoney", o.get("money"),
                    "qtMoney", qtMoney(o), "lotMulti", o.get("multi"), "ableMagin", "100", "accumulatedBonus", "0",
                    "betCount", "" + published(str(o.get("userId"))).size(), "winCount", "0", "rateOfReturn", "0",
                    "createTime", "" + Backend.parse(str(o.get("buyTime"))), "endTime", "" + copyEnd(o),
                    "betData", m("dz", copyMatches(o), "lotCode", o.get("multi"), "pourNum", o.get("pours")));
        }, "/cOrder/fdOrderData");
        on(r -> {
            List<Map<String, Object>> mine = published(r.p("userId", Store.userId()));
            return m("id", r.p("userId"), "nickName", Store.user.get("nickName"), "imagePath", url(Store.user.get("imagePath")),
                    "tenBetCount", "" + mine.size(), "tenWinCount", "0", "betCount", "" + mine.size(), "winCount", "0",
                    "rateOfReturn", "0", "accumulatedBonus", "0", "recentOrderState", "0", "creativeValue", "0");
        }, "/cOrder/userInfo");
        on(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : published(r.p("userId", Store.userId()))) {
                all.add(m("orderCode", o.get("orderCode"), "orderMoney", o.get("money"), "qtMoney", qtMoney(o), "winState", "0",
                        "gdNum", "" + o.get("followers"), "magin", o.get("multi"), "endTime", "" + copyEnd(o)));
            }
            return m("count", "" + all.size(), "page", "" + page(r), "allPage", "" + pages(all.size(), size(r)), "data", page(all, r));
        }, "/cOrder/fdUserOrders");
        on(r -> m("data", ranking(r.path)), "/cOrder/hrInfoList", "/cOrder/rankinglist", "/cOrder/crrankinglist",
                "/cOrder/cwrankinglist", "/cOrder/orderranking");
        on(r -> {
            Map<String, Object> o = scheme(r.p("orderCode"));
            if (o == null) {
                return fail("方案不存在");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            double paid = 0;
            for (Map<String, Object> f : Store.orders) {
                // a follow's prize (magin) and the publisher's commission on it: bets never win
                if (o.get("orderCode").equals(f.get("copyOf"))) {
                    paid += Double.parseDouble(str(f.get("money")));
                    all.add(m("id", f.get("orderCode"), "orderId", f.get("orderCode"), "buyMoney", f.get("money"), "commision", "0.00",
                            "createTime", "" + Backend.parse(str(f.get("buyTime"))), "magin", "0.00",
                            "nickName", Store.person(str(f.get("userId"))).get("nickName")));
                }
            }
            return m("id", o.get("orderCode"), "royaltyRatio", o.get("commission"), "cdNum", "" + all.size(), "gdMoney", money(paid),
                    "count", "" + all.size(), "page", "" + page(r), "allPage", "" + pages(all.size(), size(r)), "data", page(all, r));
        }, "/cOrder/gdUserList");
    }

    /**
     * The copy-bet rankings, most followed first: the published schemes (orderranking), or their publishers with the
     * schemes of the last 7 (rankinglist) or 30 days, those still open to copy and the latest five's states. Bets never
     * win here, so every hit, streak and bonus is 0 and a scheme's state is "0" (not drawn).
     */
    private static List<Object> ranking(String path) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> schemes = published("");
        schemes.sort((a, b) -> ((Number) b.get("followers")).intValue() - ((Number) a.get("followers")).intValue());
        List<Object> out = new ArrayList<>();
        // per publisher: schemes, of the last 7 days, of the last 30 days, still open
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Map<String, Object> o : schemes) {
            String userId = str(o.get("userId"));
            if (path.endsWith("/orderranking")) {
                Map<String, Object> p = Store.person(userId);
                p.putAll(m("orderCode", o.get("orderCode"), "earningsRare", "0", "margin", detail(o).get("bonus"), "createTime", o.get("buyTime"),
                        "cdNum", "" + o.get("followers")));
                out.add(p);
                continue;
            }
            long age = now - Backend.parse(str(o.get("buyTime")));
            int[] c = counts.computeIfAbsent(userId, id -> new int[4]);
            c[0]++;
            c[1] += age < 7 * DAY ? 1 : 0;
            c[2] += age < 30 * DAY ? 1 : 0;
            c[3] += copyEnd(o) > now ? 1 : 0;
        }
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int[] c = e.getValue();
            Map<String, Object> p = Store.person(e.getKey());
            p.putAll(m("lotType", "42", "ableCopyOrderNum", "" + c[3], "betCount", "" + c[path.endsWith("/rankinglist") ? 1 : 0],
                    "winCount", "0", "thirtyBetCount", "" + c[2], "thirtyWinCount", "0", "hitRatio", "0",
                    "recentOrderState", String.join(",", Collections.nCopies(Math.min(5, c[0]), "0")), "rateOfReturn", "0",
                    "accumulatedBonus", "0", "isConsecutiveHit", "false", "consecutiveHit", "0", "ishistoryConHit", "false",
                    "historyConeHitnum", "0", "isConsecutiveMisses", "false", "consecutiveMisses", "0", "ishistoryConMisses", "false",
                    "histConMisNum", "0"));
            out.add(p);
        }
        return out;
    }

    /** The published schemes (of one user, or all when userId is empty), newest first. */
    private static List<Map<String, Object>> published(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.orders) {
            if ("1".equals(o.get("fd")) && (userId.isEmpty() || userId.equals(o.get("userId")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The published scheme with this order code, or null (no such order, or one not published). */
    private static Map<String, Object> scheme(String orderCode) {
        Map<String, Object> o = order(orderCode);
        return o == null || !"1".equals(o.get("fd")) ? null : o;
    }

    /** What a follower pays per multiple: the scheme's money over its multiple. */
    private static String qtMoney(Map<String, Object> o) {
        return "" + (int) (Double.parseDouble(str(o.get("money"))) / Math.max(1, Integer.parseInt(str(o.get("multi")))));
    }

    /** The scheme's matches (codeCc) as the scheme rows show them, each with the picks its code holds. */
    private static List<Object> copyMatches(Map<String, Object> o) {
        List<Object> out = new ArrayList<>();
        for (String mid : str(o.get("codeCc")).split(",")) {
            Map<String, Object> match = match(mid);
            if (match == null) {
                continue;
            }
            List<String> picks = new ArrayList<>();
            java.util.regex.Matcher pick = java.util.regex.Pattern.compile("([A-Z]+)>" + mid + "=([^,;$|]+)").matcher(str(o.get("betCode")));
            while (pick.find()) {
                String win = pick.group(2);
                String name = win.equals("3") ? "胜" : win.equals("1") ? "平" : win.equals("0") ? "负" : win;
                name = pick.group(1).equals("RQSPF") ? "让" + name : name;
                if (!picks.contains(name)) {
                    picks.add(name);
                }
            }
            out.add(m("cc", mid.substring(8), "mid", mid, "bstime", match.get("mt"), "zd", match.get("hn"), "kd", match.get("gn"),
                    "rq", match.get("close"), "cg", "", "tz", String.join(",", picks)));
        }
        return out;
    }

    private static Map<String, Object> match(String itemid) {
        for (Object item : matchList("42", "-")) {
            if (itemid.equals(((Map<?, ?>) item).get("itemid"))) {
                return (Map<String, Object>) item;
            }
        }
        return null;
    }

    /** Sales of a published scheme end at its first match's close. */
    private static long copyEnd(Map<String, Object> o) {
        long end = Long.MAX_VALUE;
        for (String mid : str(o.get("codeCc")).split(",")) {
            Map<String, Object> match = match(mid);
            if (match != null) {
                end = Math.min(end, Backend.parse(str(match.get("et"))));
            }
        }
        return end == Long.MAX_VALUE ? System.currentTimeMillis() : end;
    }

    // ---- scheme transfers (转让): a 竞彩 scheme offered at the user's price, or sold at a quote from its stake ----

    private static void transfers() {
        on(r -> {
            // the scheme's value page: 3001 may be sold at askPrice, 3104 is offered, 3105 is sold, 3102 may not be sold
            Map<String, Object> o = order(r.seg(0));
            if (o == null) {
                return fail("方案不存在");
            }
            int state = transferable(o) ? 0 : 2 + Arrays.asList("0", "1").indexOf(str(o.get("transferStatus")));
            String code = new String[]{"3001", "3102", "3104", "3105"}[state];
            String price = state == 0 ? askPrice(o) : "";
            return m("code", code, "msg", new String[]{"转让此方案", "不可转让", "转让中", "已转让"}[state],
                    "buyPrice", o.get("money"), "askPrice", price, "max", price, "min", price, "time", Backend.now(),
                    "tradePrice", str(o.get("transferMoney")), "tradeEndtime", str(o.get("transferTime")),
                    "priceList", price.isEmpty() ? list() : list(m("createTime", Backend.now(), "bidPrice", price, "colourStatus", "0")));
        }, "/appOrder/lookScheme/");
        on(r -> {
            Map<String, Object> o = order(r.seg(0));
            return transferable(o) ? m("askPrice", askPrice(o), "sfCode", r.seg(0)) : fail("该方案不能转让");
        }, "/orderBuy/askPrice/");
        on(r -> {
            // sold at the quote: the price goes to the balance
            Map<String, Object> o = order(r.seg(1));
            if (!transferable(o)) {
                return fail("该方案不能转让");
            }
            if (!r.seg(0).equals(askPrice(o))) {
                return fail("报价已变化，请重新询价");
            }
            o.putAll(m("transferStatus", "1", "transferMoney", r.seg(0), "transferTime", Backend.now()));
            Store.money += Double.parseDouble(r.seg(0));
            Store.flow("0", Double.parseDouble(r.seg(0)), "方案转让", str(o.get("orderCode")));
            return m("status", "1", "msg", "转让成功");
        }, "/orderBuy/tradeTicket/");
        on(r -> {
            // publishOrder/{orderCode}/{userId}/{price}, existOrder/cancel/{orderCode}/{userId}, existOrder/trade/{orderCode}/{userId}
            boolean publish = r.seg(0).equals("publishOrder");
            Map<String, Object> o = order(publish ? r.seg(1) : r.seg(2));
            boolean own = o != null && o.get("userId").equals(publish ? r.seg(2) : r.seg(3));
            if (publish) {
                if (!own || !transferable(o)) {
                    return fail("该方案不能转让");
                }
                o.putAll(m("transferStatus", "0", "transferMoney", money(Double.parseDouble(r.seg(3))), "transferTime", Backend.now()));
                return m("msg", "转让方案提交成功");
            }
            if (o == null || !"0".equals(o.get("transferStatus"))) {
                return fail("方案不在转让中");
            }
            if (r.seg(1).equals("trade")) {
                // the stand-in holds one account, so the only schemes on sale are the user's own
                return fail(own ? "不能购买自己的方案" : "方案不存在");
            }
            if (!own) {
                return fail("只能下架自己的方案");
            }
            o.put("transferStatus", "2");
            return m("msg", "下架成功");
        }, "/orderTrade/");
        on(r -> {
            // type zr: the user's schemes offered or sold; gm: schemes the user bought from others (none, one account)
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : Store.orders) {
                if (r.p("type").equals("zr") && o.containsKey("transferStatus") && o.get("userId").equals(r.p("userId"))) {
                    all.add(m("orderCode", o.get("orderCode"), "lotType", o.get("lotType"), "lotIssue", o.get("issue"),
                            "transferMoney", o.get("transferMoney"), "margin", "0.00", "transferTime", o.get("transferTime"),
                            "transferStatus", o.get("transferStatus"), "ticketStatus", "2", "winStatus", award(o).isEmpty() ? "0" : "1"));
                }
            }
            return more(m("allPage", "" + pages(all.size(), size(r)), "pageNum", "" + page(r), "sellOrder", page(all, r)), "sellOrder");
        }, "/second/betRecord");
    }

    /** A 竞彩 scheme the user bet alone in cash (no points, co-purchase, chase, copy or published one), not offered (transferStatus 0) or sold (1). */
    private static boolean transferable(Map<String, Object> o) {
        return o != null && Store.userId().equals(o.get("userId")) && "0".equals(o.get("orderType")) && !o.containsKey("fd")
                && !Boolean.TRUE.equals(o.get("points"))
                && Arrays.asList("42", "43").contains(o.get("lotType")) && !Arrays.asList("0", "1").contains(o.get("transferStatus"));
    }

    /** The quote for a scheme: nine tenths of its stake. */
    private static String askPrice(Map<String, Object> o) {
        return money(Double.parseDouble(str(o.get("money"))) * 0.9);
    }

    /**
     * The most a 竞彩 scheme can win: every group of M matches of each pass "M*N" at the best odds picked in each match
     * (rateList holds the odds of each entry of the code), times 2 yuan and the multiple.
     */
    private static double maxPrize(Map<String, Object> o) {
        Map<String, Double> best = new LinkedHashMap<>();
        String[] codes = str(o.get("betCode")).split("[,;]");
        String[] rates = str(o.get("rateList")).split("/(?=\\d+:\\[)");
        for (int i = 0; i < codes.length && i < rates.length && rates[i].contains("#"); i++) {
            for (String rate : rates[i].replaceAll(".*\\[|\\]", "").split(",")) {
                best.merge(codes[i].split("=")[0], Double.parseDouble(rate.substring(rate.indexOf('#') + 1)), Math::max);
            }
        }
        // groups[k]: the sum over every k matches of their odds multiplied
        double[] groups = new double[best.size() + 1];
        groups[0] = 1;
        for (double odds : best.values()) {
            for (int k = best.size(); k > 0; k--) {
                groups[k] += groups[k - 1] * odds;
            }
        }
        double prize = 0;
        for (String pass : str(o.get("ggType")).split(",")) {
            int size = pass.matches("\\d+\\*\\d+") ? Integer.parseInt(pass.split("\\*")[0]) : 0;
            prize += size > 0 && size < groups.length ? groups[size] : 0;
        }
        return 2 * Double.parseDouble(str(o.get("multi"))) * prize;
    }

    // ---- paging ------------------------------------------------------------------------------

    private static int page(Req r) {
        for (String k : new String[]{"pageNum", "page", "currentPage", "pageNo"}) {
            if (r.i(k, 0) > 0) {
                return r.i(k, 0);
            }
        }
        return 1;
    }

    private static int size(Req r) {
        for (String k : new String[]{"count", "counts", "pageSize", "selnum"}) {
            if (r.i(k, 0) > 0) {
                return r.i(k, 0);
            }
        }
        return 20;
    }

    /** A page past the end (or of nothing) is answered "3124", which the list screens show as no (more) data. */
    private static Map<String, Object> more(Map<String, Object> answer, String key) {
        if (((List<?>) answer.get(key)).isEmpty()) {
            answer.putAll(m("code", "3124", "msg", "无更多数据"));
        }
        return answer;
    }

    private static int pages(int n, int size) {
        return Math.max(1, (n + size - 1) / size);
    }

    private static <T> List<T> page(List<T> all, Req r) {
        return slice(all, page(r), size(r));
    }

    private static <T> List<T> pageOf(List<T> all, String page, String size) {
        try {
            return slice(all, Integer.parseInt(page), Integer.parseInt(size));
        } catch (NumberFormatException e) {
            return all;
        }
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
