/*
 * Builds and sends the app's server requests. Each public request method fills a HashMap of
 * parameters, picks a URL through ApiUrls (apiUrl, mobileSiteUrl, expertUrl, forumUrl, dataUrl or
 * a fixed URL) and hands it to one of the private senders, together with a cancel tag and an
 * integer request code. The senders first store that code on the ResultCallback, then queue the
 * call on the shared RequestManager with a header map rebuilt from App for each call, and most of
 * them then record the call in HttpLogManager. The tag is usually the name of the activity on top
 * of ActivityStack, found by currentActivityTag, so that cancelRequestsByTag can target one
 * screen's calls; some methods use backgroundTag, a fixed screen name or a tag passed in by the
 * caller. Because many methods post to the same path, the request code is often the only value the
 * callback gets to tell their responses apart.
 */
package com.melvarel.zycp.network;

import android.text.TextUtils;

import com.stone.android.model.ReportInfo;
import com.stone.android.net.RequestManager;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.DigestUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.debug.HttpLogManager;
import com.melvarel.zycp.fragment.hemai.HemaiHallFragment;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;

/**
 * 服务器接口
 */
public class RequestApi {

    /**
     * Tag for requests grouped apart from any screen, such as the profile, version, news,
     * timing-message, advert and on-off calls; passing this same object to cancelRequestsByTag
     * aims at that group rather than at the screen in front.
     */
    public static String backgroundTag = "BackgroundRequestTag";
    /**
     * Fallback tag that currentActivityTag returns when it cannot get a non-empty activity name.
     * It is public and not final, and currentActivityTag itself writes to it, so its value can
     * change while the app runs.
     */
    public static String frontTag = "FrontRequestTag";

    /**
     * Posts the user id together with the channel id read from App at call time. It is grouped
     * under backgroundTag rather than the screen tag, and code 2 is stored on the callback before
     * the request is queued.
     */
    public static void fetchUserProfile(String userId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.userInfoPath), postParams, callback, backgroundTag, 2);
    }

    /**
     * Sends the caller's map unchanged as the parameters of a GET to actPopupWindowPath, so the
     * caller decides every key; it is grouped under backgroundTag with code 11.
     */
    public static void fetchHomeData(HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.actPopupWindowPath), params, callback, backgroundTag, 11);
    }

    /**
     * Unlike most methods, the channel id here comes from the argument instead of from App, so a
     * caller can check a channel other than the one the app is running under; versionNum is sent
     * as given, code 13.
     */
    public static void checkVersion(String channelId, String versionNum, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", channelId);
        postParams.put("versionNum", versionNum);
        sendPost(ApiUrls.apiUrl(ApiUrls.versionControlPath), postParams, callback, backgroundTag, 13);
    }

    /**
     * Collects the same fields as setUserName, but issues a GET to loginPath under backgroundTag
     * with code 0, while setUserName posts to registerPath under the screen tag with code 1.
     */
    public static void updateUserName(String userName, String userId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", userId);
        postParams.put("userName", userName);
        postParams.put("", App.getInstance().getChannelId());
        sendGet(ApiUrls.apiUrl(ApiUrls.loginPath), postParams, callback, backgroundTag, 0);
    }

    /**
     * Forwards a map built by the caller. This method and the next three differ only in path and
     * in codes 24 to 27, so that code is the only value their callbacks receive to tell the four
     * responses apart.
     */
    public static void fetchRechargeSettings(HashMap<String, String> postParams, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.unionLoginCheckUserPath), postParams, callback, currentActivityTag(), 24);
    }

    public static void fetchOrderList(HashMap<String, String> postParams, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.zyLoginCheckUserPath), postParams, callback, currentActivityTag(), 25);
    }

    public static void fetchWinRecords(HashMap<String, String> postParams, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.zyLoginAddUserPath), postParams, callback, currentActivityTag(), 26);
    }

    public static void fetchBetRecords(HashMap<String, String> postParams, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.unionLoginAddUserPath), postParams, callback, currentActivityTag(), 27);
    }

    public static void setUserName(String userName, String
            userId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", userId);
        postParams.put("userName", userName);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.registerPath), postParams, callback, currentActivityTag(), 1);
    }

    /**
     * Sends the mobile number and the SMS authCode in one post to mobileRegisterPath with code 48.
     * No sign is computed here, unlike sendDynamicCode, which adds an encryptSign value derived
     * from the number.
     */
    public static void loginByMobile(String mobile, String value, String
            authCode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", value);
        postParams.put("mobile", mobile);
        postParams.put("authCode", authCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.mobileRegisterPath), postParams, callback, currentActivityTag(), 48);
    }

    /**
     * The userInfo string is posted as it is, under the key userInfo, so any structure inside it
     * must be built by the caller before this call; code 28.
     */
    public static void submitUserInfo(String userInfo, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userInfo", userInfo);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.checkInfoPath), postParams, callback, currentActivityTag(), 28);
    }

    /**
     * The image code typed by the user goes out under the key imageCode, which differs from the
     * argument name imgCode; code 29.
     */
    public static void checkImageCode(String imgCode, ResultCallback
            callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("imageCode", imgCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.checkCodePath), postParams, callback, currentActivityTag(), 29);
    }

    /**
     * Sends user id, SMS authCode and the new password in a single post to
     * checkCodeAndPasswordPath with code 172. The password key is spelled passWord with a capital
     * W.
     */
    public static void resetPassword(String userId, String authCode, String
            password, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("userId", userId);
        postParams.put("authCode", authCode);
        postParams.put("passWord", password);
        sendPost(ApiUrls.apiUrl(ApiUrls.checkCodeAndPasswordPath), postParams, callback, currentActivityTag(), 172);
    }

    /**
     * Only cardId carries caller data. The path belongs to the same jdQuickPay group as
     * fetchStepThree and fetchStepFour, which use codes 176 and 177; this one uses 175.
     */
    public static void bindBankCard(String cardId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", "");
        postParams.put("cardId", cardId);
        sendPost(ApiUrls.apiUrl(ApiUrls.jdQuickPayRechargeMessagePath), postParams, callback, currentActivityTag(), 175);
    }

    public static void fetchCardInfo(String value, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", value);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.modifyPwdPath), postParams, callback, currentActivityTag(), 30);
    }

    /**
     * Paging is sent as pageNum and counts, turned into decimal strings by concatenation, so
     * counts 20 and pageNum 1 become "20" and "1". The type string is passed as given, to
     * cashFlowLogPath with code 4.
     */
    public static void fetchTypedList(String type, String
            userId, final int counts, final int pageNum, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        params.put("counts", "" + counts);
        params.put("pageNum", "" + pageNum);
        params.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.cashFlowLogPath), params, callback, currentActivityTag(), 4);
    }

    /**
     * messageQueryPath is used directly as the full URL, without going through apiUrl. Paging goes
     * out as currentPage and pageSize, for example page 2 of 15 rows posts currentPage=2 and
     * pageSize=15; code 83.
     */
    public static void fetchPushList(String userId, String
            pushType, int pageSize, int currentPage,
                                     ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pushType", pushType);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        sendPost(ApiUrls.messageQueryPath + "", params, callback, currentActivityTag(), 83);
    }

    /**
     * This method and fetchLotteryDataAlt both send only getData as a GET to the mobile site. They
     * differ in path, kjHallPath versus dfKjPath, and in code, 89 versus 90.
     */
    public static void fetchLotteryData(String getData, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("getData", getData);
        sendGet(ApiUrls.mobileSiteUrl(ApiUrls.kjHallPath), postParams, callback, currentActivityTag(), 89);
    }

    public static void fetchLotteryDataAlt(String getData, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("getData", getData);
        sendGet(ApiUrls.mobileSiteUrl(ApiUrls.dfKjPath), postParams, callback, currentActivityTag(), 90);
    }

    /**
     * The argument names do not match the keys sent: gpType goes out as getData, pageType as
     * lotid, pageSize as selnum and pageNum as page. For example pageNum 2 and pageSize 30 post
     * page=2 and selnum=30.
     */
    public static void fetchPlayPage(int pageNum, int pageSize, String gpType, String
            pageType, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("getData", gpType);
        postParams.put("page", "" + pageNum);
        postParams.put("lotid", pageType);
        postParams.put("selnum", "" + pageSize);
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.dfRecentsPath), postParams, callback, currentActivityTag(), 92);
    }

    /**
     * The latestTime argument is posted under the key issue. fetchPrizeAfter builds the same three
     * keys but posts to kjInfoPath with code 96 instead of dfListPath with 93.
     */
    public static void fetchIssueData(String getData, String lotid, String
            latestTime, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("lotid", lotid);
        postParams.put("issue", latestTime);
        postParams.put("getData", getData);
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.dfListPath), postParams, callback, currentActivityTag(), 93);
    }

    public static void fetchPrizeAfter(String getData, String lotid, String
            latestTime, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("lotid", lotid);
        postParams.put("issue", latestTime);
        postParams.put("getData", getData);
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.kjInfoPath), postParams, callback, currentActivityTag(), 96);
    }

    /**
     * Uses the same paging keys as fetchPlayPage, but the type argument is sent as playid rather
     * than lotid and lotsGames goes out as getData; the request goes to gpKjPath with code 95.
     */
    public static void fetchPlayData(int pageNum, int pageSize, String lotsGames,
                                     String
                                             pageType, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("getData", lotsGames);
        postParams.put("page", "" + pageNum);
        postParams.put("playid", pageType);
        postParams.put("selnum", "" + pageSize);
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.gpKjPath), postParams, callback, currentActivityTag(), 95);
    }

    /**
     * A GET shaped like fetchLotteryData, with only getData, sent to the mobile site's
     * kjRecentsPath under code 91.
     */
    public static void fetchLotteryExtra(String getData, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("getData", getData);
        sendGet(ApiUrls.mobileSiteUrl(ApiUrls.kjRecentsPath), postParams, callback, currentActivityTag(), 91);
    }

    /**
     * Posts lotid and prizeDate for a lookup by date. prizeDate is passed through untouched, so
     * the caller must supply it in the form the endpoint reads; code 94.
     */
    public static void fetchPrizeDate(String getData, String lotid, String
            prizeDate, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("lotid", lotid);
        postParams.put("prizeDate", prizeDate);
        postParams.put("getData", getData);
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.gpListPath), postParams, callback, currentActivityTag(), 94);
    }

    /**
     * Posts payCode alone, with no user id and no channel id, to cashFlowLsPagePath under code 10.
     */
    public static void fetchPayStatus(String payCode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("payCode", payCode);
        sendPost(ApiUrls.apiUrl(ApiUrls.cashFlowLsPagePath), postParams, callback, currentActivityTag(), 10);
    }

    public static void createOrder(String userId, String field1, String
            field2, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("", field1);
        postParams.put("", field2);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.changePwdPath), postParams, callback, currentActivityTag(), 3);
    }

    public static void fetchOrderDetail(String userId, String value, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("", value);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.thirdAddPwdPath), postParams, callback, currentActivityTag(), 178);
    }

    /**
     * The sign value is computed from the same mobile that is sent, by encryptSign, which picks
     * random character positions, so two calls with the same number can produce different signs.
     * An empty mobile makes encryptSign throw, and a null one throws on length(); either way the
     * exception happens while the map is being built, so nothing is sent or logged.
     */
    public static void sendDynamicCode(String mobile,
                                       String dynamicCode,
                                       String isFresh,
                                       ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("", App.getInstance().getChannelId());
        params.put("sign", encryptSign(mobile));
        params.put("", "2");
        params.put("dynamicCode", dynamicCode);
        params.put("isFresh", isFresh);
        sendPost(ApiUrls.apiUrl(ApiUrls.sendAuthCodeByKeyPath), params, callback, currentActivityTag(), 5);
    }

    /**
     * Mirrors sendDynamicCode field for field, but names the number phoneNumber and posts to
     * sendCodeNewPath with code 31; the sign is still derived from that same number.
     */
    public static void verifyDynamicCode(String phoneNumber,
                                         String dynamicCode,
                                         String isFresh,
                                         ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("phoneNumber", phoneNumber);
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("sign", encryptSign(phoneNumber));
        postParams.put("", "2");
        postParams.put("dynamicCode", dynamicCode);
        postParams.put("isFresh", isFresh);
        sendPost(ApiUrls.apiUrl(ApiUrls.sendCodeNewPath), postParams, callback, currentActivityTag(), 31);
    }

    /**
     * Sends only the mobile number, with no sign and no channel id, to withDrawSendAuthCodePath
     * under code 174.
     */
    public static void requestSmsCode(String mobile, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        sendPost(ApiUrls.apiUrl(ApiUrls.withDrawSendAuthCodePath), params, callback, currentActivityTag(), 174);
    }

    /**
     * The caller builds the whole map. This method and fetchStepFour post it unchanged to
     * jdQuickPayContractPath and jdQuickPayPayPath, with codes 176 and 177.
     */
    public static void fetchStepThree(HashMap<String, String> param,
                                      ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.jdQuickPayContractPath), param,
                callback, currentActivityTag(), 176);
    }

    public static void fetchStepFour(HashMap<String, String> params,
                                     ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.jdQuickPayPayPath), params,
                callback, currentActivityTag(), 177);
    }

    /**
     * Posts userId, orderCode and channel to betDetailPath with code 12 under the top screen's
     * tag. cancelOrderWithTag sends the identical request and differs only in that the caller
     * chooses the tag.
     */
    public static void cancelOrder(String userId, String orderCode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("orderCode", orderCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.betDetailPath), postParams, callback, currentActivityTag(), 12);
    }

    /**
     * Because the tag comes from the caller and not from currentActivityTag, cancelling the top
     * screen's tag does not reach this call unless the caller passed that same tag.
     */
    public static void cancelOrderWithTag(String userId, String orderCode, String
            tag, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("orderCode", orderCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.betDetailPath), postParams, callback, tag, 12);
    }

    /**
     * Both the logged-in user and the viewed user are posted, as loginUserId and userId. userNick
     * goes out under the key userName; code 144.
     */
    public static void fetchMemberList(String loginUserId, String userId, String
            userNick, String rank, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("loginUserId", loginUserId);
        postParams.put("userId", userId);
        postParams.put("userName", userNick);
        postParams.put("", rank);
        sendPost(ApiUrls.apiUrl(ApiUrls.hmMadeRecordPath), postParams, callback, currentActivityTag(), 144);
    }

    /**
     * fetchAuthList and fetchAuthDetail forward caller maps unchanged to createAutoGdOrderPath and
     * modifyAutoGdOrderPath, with codes 145 and 146.
     */
    public static void fetchAuthList(HashMap<String, String> param,
                                     ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.createAutoGdOrderPath), param,
                callback, currentActivityTag(), 145);
    }

    public static void fetchAuthDetail(HashMap<String, String> postParams,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.modifyAutoGdOrderPath), postParams,
                callback, currentActivityTag(), 146);
    }

    /**
     * Sends the same three fields as cancelOrder, but to europCupBetDetailPath with code 125.
     */
    public static void fetchOrderByCode(String userid, String
            ordercode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userid);
        postParams.put("orderCode", ordercode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.europCupBetDetailPath), postParams, callback, currentActivityTag(), 125);
    }

    /**
     * The param field is App's encoded parameter string, read at call time. orderkey is posted as
     * orderId and getData is fixed to "1", to the mobile site's arenaDetailPath with code 116.
     */
    public static void fetchParamOrder(String gamekey, String orderkey, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("param", App.getInstance().getEncodedParams());
        postParams.put("orderId", orderkey);
        postParams.put("getData", "1");
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.arenaDetailPath), postParams, callback, currentActivityTag(), 116);
    }

    /**
     * Looks an order up by orderId rather than orderCode, at betDetailByIdPath with code 98,
     * sending user and channel along with it.
     */
    public static void fetchOrderById(String userid, String orderId,
                                      ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userid);
        postParams.put("orderId", orderId);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.betDetailByIdPath), postParams, callback, currentActivityTag(), 98);
    }

    /**
     * The orderId argument is posted under the key orderCode, with no user or channel field, to
     * paymentDetailsPath under code 97.
     */
    public static void fetchOrderState(String orderId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("orderCode", orderId);
        sendPost(ApiUrls.apiUrl(ApiUrls.paymentDetailsPath), postParams, callback, currentActivityTag(), 97);
    }

    public static void fetchOrderStatus(String userId, String orderCode,
                                        ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("orderCode", orderCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.jfBetDetailPath), postParams, callback, currentActivityTag(), 66);
    }

    /**
     * The path is a literal string handed to apiUrl instead of an ApiUrls constant. fetchRecentWin
     * does the same for its own literal path, with code 152.
     */
    public static void fetchAuthorInfo(String userId, ResultCallback
            callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        sendPost(ApiUrls.apiUrl("/hmcenter/getAuthorInfo"), postParams, callback, currentActivityTag(), 151);
    }

    public static void fetchRecentWin(HashMap<String, String> params, ResultCallback
            callback) {
        sendPost(ApiUrls.apiUrl("/hmcenter/getRecentWinInfo"), params, callback, currentActivityTag(), 152);
    }

    /**
     * pageNum and counts are sent as decimal strings; for example page 3 with 10 rows posts
     * pageNum=3 and counts=10. The request goes to chaipiaoSecondPath with code 22.
     */
    public static void fetchOrderPage(final String orderCode, final
    int pageNum, final int counts, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("pageNum", "" + pageNum);
        params.put("counts", "" + counts);
        params.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.chaipiaoSecondPath), params, callback, currentActivityTag(), 22);
    }

    public static void fetchOrderDetailByCode(String orderCode, String value,
                                              ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("", value);
        sendPost(ApiUrls.apiUrl(ApiUrls.queryBetInfoAltPath), params, callback, currentActivityTag(), 159);
    }

    /**
     * Passes null rather than a map as params, both to RequestManager and to the log entry; code
     * 35.
     */
    public static void fetchHomeAdvert(ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        sendPost(ApiUrls.apiUrl(ApiUrls.newRechargeListPath), null, callback, currentActivityTag(), 35);
    }

    /**
     * Posts the user id and a location string as given, to judgeNewCardPath with code 198.
     */
    public static void fetchUserLocation(String userId, String location, final ResultCallback callBack) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("location", location);
        sendPost(ApiUrls.apiUrl(ApiUrls.judgeNewCardPath), postParams, callBack, currentActivityTag(), 198);
    }

    /**
     * fetchRechargeType, fetchCardDetail and fetchCardByNo each post a single key, rechargeType,
     * cardId and cardNo, with codes 165, 166 and 167 in that order.
     */
    public static void fetchRechargeType(String rechargeType, final ResultCallback callBack) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("rechargeType", rechargeType);
        sendPost(ApiUrls.apiUrl(ApiUrls.rechargeCardListPath), postParams, callBack, currentActivityTag(), 165);
    }

    public static void fetchCardDetail(String cardId, final ResultCallback callBack) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("cardId", cardId);
        sendPost(ApiUrls.apiUrl(ApiUrls.changeRechargeCardInfoPath), postParams, callBack, currentActivityTag(), 166);
    }

    public static void fetchCardByNo(String cardNo, final ResultCallback callBack) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("cardNo", cardNo);
        sendPost(ApiUrls.apiUrl(ApiUrls.newCardJudgePath), postParams, callBack, currentActivityTag(), 167);
    }

    /**
     * Sends no parameters at all; the null map reaches both RequestManager and the log. The code
     * is 171.
     */
    public static void fetchNotice(final ResultCallback callBack) {
        sendPost(ApiUrls.apiUrl(ApiUrls.noticePath), null, callBack, currentActivityTag(), 171);
    }

    public static void fetchRechargeResult(HashMap<String, String> params, final ResultCallback callBack) {
        sendPost(ApiUrls.apiUrl(ApiUrls.recordChargeCardPath), params, callBack, currentActivityTag(), 168);
    }

    /**
     * The argument amountId goes out under the key amount. This method and the payment methods
     * after it share the userId, amount and channel layout and differ in path and code.
     */
    public static void recharge(String userId, String amountId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amountId);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.alipayOrderPath), postParams, callback, currentActivityTag(), 36);
    }

    /**
     * Posted to zxwxPayOrderPath with code 74. The amount string is sent exactly as given, so any
     * format or range check has to happen before this call.
     */
    public static void withdraw(String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.zxwxPayOrderPath), postParams, callback, currentActivityTag(), 74);
    }

    public static void transfer(String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.xywxpayOrderPath), postParams, callback, currentActivityTag(), 179);
    }

    /**
     * Adds orderCode and cardId to the usual userId, amount and channel fields, for llPayPath with
     * code 161.
     */
    public static void payByCard(String cardId, String userId, String orderCode,
                                 String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("orderCode", orderCode);
        postParams.put("cardId", cardId);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.llPayPath), postParams, callback, currentActivityTag(), 161);
    }

    public static void payOrder(String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.balancePayOrderPath), postParams, callback, currentActivityTag(), 160);
    }

    /**
     * Carries orderCode in addition to user and amount, posted to aliPayOrderPath under code 188.
     * queryOrder then reads the status by orderCode at aliPayOrderStatusPath with code 204.
     */
    public static void refundOrder(String orderCode, String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("orderCode", orderCode);
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.aliPayOrderPath), postParams, callback, currentActivityTag(), 188);
    }

    public static void queryOrder(String orderCode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("orderCode", orderCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.aliPayOrderStatusPath), postParams, callback, currentActivityTag(), 204);
    }

    /**
     * Unlike queryOrder, this is a GET carrying only orderCode, with no channel field, to
     * happyLifePayOrderPath under code 189.
     */
    public static void queryOrderAlt(String orderCode, ResultCallback callback) {
        HashMap<String, String> getParams = new HashMap<String, String>();
        getParams.put("orderCode", orderCode);
        sendGet(ApiUrls.apiUrl(ApiUrls.happyLifePayOrderPath), getParams, callback, currentActivityTag(), 189);
    }

    public static void sendMoney(String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.weixinPayOrderPath), postParams, callback, currentActivityTag(), 136);
    }

    public static void queryMoney(String userId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.dcwlxywxPayOrderPath), postParams, callback, currentActivityTag(), 183);
    }

    public static void submitAuOrderFirst(String userId, String orderCode,
                                          String cardNumber, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("amount", cardNumber);
        postParams.put("orderCode", orderCode);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.umsaleOrderPath), postParams, callback, currentActivityTag(), 76);
    }

    /**
     * Uses the snake_case keys user_id and money_order, unlike the camelCase userId used by the
     * other payment methods, for payEcoOrderPath with code 99.
     */
    public static void fetchMoneyOrder(String userId, String moneyOrder, ResultCallback
            callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("user_id", userId);
        postParams.put("money_order", moneyOrder);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.payEcoOrderPath), postParams, callback, currentActivityTag(), 99);
    }

    /**
     * The memberId argument is sent under the key userId, to unionPayOrderPath with code 37.
     */
    public static void fetchAmount(String memberId, String amount, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", memberId);
        postParams.put("amount", amount);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.unionPayOrderPath), postParams, callback, currentActivityTag(), 37);
    }

    /**
     * The card argument goes out as cardNum, to cjkPayPath under code 38.
     */
    public static void submitBet(String userId, String card, String payBank,
                                 ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("cardNum", card);
        postParams.put("", payBank);
        postParams.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.cjkPayPath), postParams, callback, currentActivityTag(), 38);
    }

    /**
     * fetchBalance and fetchDateListWithTag post to the same applyWithDrawPath with the same code
     * 9. Only the tag differs: the top screen's tag here, a caller-chosen one in the second
     * method.
     */
    public static void fetchBalance(HashMap<String, String> postParams, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.applyWithDrawPath), postParams, callback, currentActivityTag(), 9);
    }

    public static void fetchDateListWithTag(HashMap<String, String> postParams, ResultCallback callback, String tag) {
        sendPost(ApiUrls.apiUrl(ApiUrls.applyWithDrawPath), postParams, callback, tag, 9);
    }

    /**
     * Page and count arrive already as strings and are posted as page and count. Both loginUserId
     * and userId are sent, to hmUserRecordPath with code 147.
     */
    public static void fetchPagedList(String loginUserId, String userId, String recordType,
                                      String pageNo, String counts, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("loginUserId", loginUserId);
        postParams.put("userId", userId);
        postParams.put("", recordType);
        postParams.put("page", pageNo);
        postParams.put("count", counts);
        sendPost(ApiUrls.apiUrl(ApiUrls.hmUserRecordPath), postParams, callback, currentActivityTag(), 147);
    }

    /**
     * The integer paging becomes the strings pageNum and counts, and flag is passed through
     * unchanged, to queryTransferLogPath with code 78.
     */
    public static void fetchFlaggedList(String userId, final int pageNum, final
    int counts, String type, String flag, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", userId);
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("pageNum", "" + pageNum);
        postParams.put("counts", "" + counts);
        postParams.put("", type);
        postParams.put("flag", flag);
        sendPost(ApiUrls.apiUrl(ApiUrls.queryTransferLogPath), postParams, callback, currentActivityTag(), 78);
    }

    /**
     * fetchCouponList and fetchCommentList both post to couponUsablePath with code 88, so a
     * response from one cannot be told from the other by its code.
     */
    public static void fetchCouponList(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.couponUsablePath), params, callback, currentActivityTag(), 88);
    }

    public static void fetchCommentList(HashMap<String, String> params,
                                        ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.couponUsablePath), params, callback, currentActivityTag(), 88);
    }

    public static void fetchTransferDetail(String userId, String value,
                                           ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        sendPost(ApiUrls.apiUrl(ApiUrls.gainZhDetailPath), postParams, callback, currentActivityTag(), 79);
    }

    /**
     * lotMoney is the amount string supplied by the caller and is posted unchanged, together with
     * userId and channel, to couponBetUsablePath with code 86.
     */
    public static void getUsableCoupons(String userId,
                                         String first,
                                         String second,
                                         String lotMoney, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", userId);
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", first);
        postParams.put("", second);
        postParams.put("lotMoney", lotMoney);
        postParams.put("type", "");
        sendPost(ApiUrls.apiUrl(ApiUrls.couponBetUsablePath),
                postParams, callback, currentActivityTag(), 86);
    }

    public static void fetchOrderRecord(String orderCode, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("orderCode", orderCode);
        sendPost(ApiUrls.apiUrl(ApiUrls.fdOrderDataPath), postParams, callback, currentActivityTag(), 193);
    }

    public static void fetchOrganizingList(HashMap<String, String> params,
                                           ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.organizingDataPath), params, callback, currentActivityTag(), 6);
    }

    /**
     * Posts no parameters to homePageInfoPath under the top screen's tag, code 19.
     */
    public static void fetchHomePageInfo(ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.homePageInfoPath), null, callback, currentActivityTag(), 19);
    }

    /**
     * Tagged with the fixed name MainActivity_v2 instead of the top screen's name, so it stays
     * grouped under that name whatever activity is in front when it is sent; code 205.
     */
    public static void fetchMainHome(ResultCallback callback) {
        HashMap<String, String> httpParamsAdd = new HashMap<String, String>();
        httpParamsAdd.put("", App.getInstance().getChannelId());
        sendPost(ApiUrls.apiUrl(ApiUrls.appHomepagePath), httpParamsAdd, callback, "MainActivity_v2", 205);
    }

    public static void fetchBodyMenuItems(ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.bodyMenuItemsPath), null, callback, currentActivityTag(), 207);
    }

    /**
     * Sends mobileType=and under backgroundTag, to newsItemsPath with code 206.
     */
    public static void fetchNewsItems(ResultCallback callback) {
        HashMap<String, String> httpParamsAdd = new HashMap<String, String>();
        httpParamsAdd.put("mobileType", "and");
        sendPost(ApiUrls.apiUrl(ApiUrls.newsItemsPath), httpParamsAdd, callback, backgroundTag, 206);
    }

    /**
     * Also tagged MainActivity_v2, like fetchMainHome and the fetchMatchDataByPath methods, and
     * sends no parameters; code 208.
     */
    public static void fetchMainNotice(ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.fxDataPath), null, callback, "MainActivity_v2", 208);
    }

    /**
     * Goes through expertUrl instead of apiUrl and uses the fixed tag
     * KingCommendationMatchListFragment; option is posted as given, with code 209.
     */
    public static void fetchKingMatchList(String value, String option, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("option", option);
        sendPost(ApiUrls.expertUrl(ApiUrls.dataMatchPath), params, callback, "KingCommendationMatchListFragment", 209);
    }

    /**
     * fetchKingRank and fetchKingDetail forward caller maps to expert endpoints orderRecommendPath
     * and expertCheckConPath, with codes 217 and 230.
     */
    public static void fetchKingRank(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.orderRecommendPath), params, callback, currentActivityTag(), 217);
    }

    public static void fetchKingDetail(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.expertCheckConPath), params, callback, currentActivityTag(), 230);
    }

    public static void fetchKingOrder(String userId, String orderCode, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("userId", userId);
        params.put("orderCode", orderCode);
        sendPost(ApiUrls.expertUrl(ApiUrls.orderBuyPath), params, callback, currentActivityTag(), 221);
    }

    /**
     * Posts no parameters to the expert matchOnePath, code 225.
     */
    public static void fetchMatchOne(ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.matchOnePath), null, callback, currentActivityTag(), 225);
    }

    public static void fetchMatchTwo(ResultCallback callback) {
        HashMap<String, String> httpParamsAdd = new HashMap<String, String>();
        httpParamsAdd.put("", App.getInstance().getChannelId());
        httpParamsAdd.put("", "42");
        sendPost(ApiUrls.expertUrl(ApiUrls.phproListPath), httpParamsAdd, callback, currentActivityTag(), 224);
    }

    /**
     * GETs the fixed channelJsonUrl with no parameters, code 51. fetchLotteryCodesAlt does the
     * same for the fixed indexJsonUrl, with code 52.
     */
    public static void fetchLotteryIssue(ResultCallback callback) {
        sendGet(ApiUrls.channelJsonUrl, null, callback, currentActivityTag(), 51);
    }

    public static void fetchLotteryCodesAlt(ResultCallback callback) {
        sendGet(ApiUrls.indexJsonUrl, null, callback, currentActivityTag(), 52);
    }

    /**
     * The URL is built from the lottery id by newsH5Url and then given a .json ending by
     * buildJsonPath: issue "1" yields base.json, while any other issue such as "7" yields
     * base_7.json. A null issue throws inside buildJsonPath before anything is sent.
     */
    public static void fetchChartData(String lotid, String issue, ResultCallback callback) {
        sendGet(buildJsonPath(ApiUrls.newsH5Url(lotid), issue), null, callback, currentActivityTag(), 53);
    }

    public static void fetchCfList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.queryIntegralPath), params, callback, currentActivityTag(), 55);
    }

    /**
     * Posts to the fixed chartDataUrl without going through apiUrl, code 56.
     */
    public static void fetchChartDataList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.chartDataUrl, params, callback, currentActivityTag(), 56);
    }

    /**
     * fetchBonusIssue, fetchMatches, fetchBonusIssueThird and fetchBonusIssueFourth post the same
     * four fields to userDataPath. Only their codes differ, 15, 21, 60 and 16, which is how each
     * callback learns which of them answered.
     */
    public static void fetchBonusIssue(String value, String issue, String playType, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        postParams.put("issue", issue);
        postParams.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.userDataPath), postParams, callback, currentActivityTag(), 15);
    }

    /**
     * getData is fixed to "1" and the request goes to the mobile site's arenaPath, with code 114.
     */
    public static void fetchBannerList(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("getData", "1");
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.arenaPath), params, callback, currentActivityTag(), 114);
    }

    /**
     * fetchLotteryEntries, fetchMatchesByIssue, fetchLotteryEntriesThird and
     * fetchLotteryEntriesFourth send identical fields to hisDzInfoPath and differ only in codes
     * 70, 72, 73 and 71.
     */
    public static void fetchLotteryEntries(String value, String issue, String playType, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("issue", issue);
        params.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.hisDzInfoPath), params, callback, currentActivityTag(), 70);
    }

    public static void fetchMatches(String value, String issue, String playType,
                                          ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        postParams.put("issue", issue);
        postParams.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.userDataPath), postParams, callback, currentActivityTag(), 21);
    }

    public static void fetchMatchesByIssue(String value, String issue, String playType,
                                              ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("issue", issue);
        params.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.hisDzInfoPath), params, callback, currentActivityTag(), 72);
    }

    public static void fetchBonusIssueThird(String value, String issue, String playType,
                                            ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        postParams.put("issue", issue);
        postParams.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.userDataPath), postParams, callback, currentActivityTag(), 60);
    }

    public static void fetchLotteryEntriesThird(String value, String issue, String playType,
                                                ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("issue", issue);
        params.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.hisDzInfoPath), params, callback, currentActivityTag(), 73);
    }

    /**
     * Posts channel and a single value to jcIssuePath, code 20.
     */
    public static void fetchJcIssue(String value, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        sendPost(ApiUrls.apiUrl(ApiUrls.jcIssuePath), postParams, callback, currentActivityTag(), 20);
    }

    public static void fetchBonusIssueFourth(String value, String issue, String playType, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        postParams.put("issue", issue);
        postParams.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.userDataPath), postParams, callback, currentActivityTag(), 16);
    }

    /**
     * Sends playType but no issue field, to europCupInfoPath with code 123.
     */
    public static void fetchEuropCupInfo(String value, String playType, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        postParams.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.europCupInfoPath), postParams, callback, currentActivityTag(), 123);
    }

    public static void fetchLotteryEntriesFourth(String value, String issue, String playType,
                                                 ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("issue", issue);
        params.put("playType", playType);
        sendPost(ApiUrls.apiUrl(ApiUrls.hisDzInfoPath), params, callback, currentActivityTag(), 71);
    }

    /**
     * fetchBfList through fetchBoList forward a caller-built map unchanged. They differ only in
     * endpoint, namely betPath, jczqFdBetPath, cdBetPath, the mobile site's arenaJcastPath,
     * turnOffUrl, jfBetJczqPath, bonusOptimizePath and betAltPath, and in request code.
     */
    public static void fetchBfList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.betPath), params, callback, currentActivityTag(), 17);
    }

    public static void fetchBgList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.jczqFdBetPath), params, callback, currentActivityTag(), 192);
    }

    public static void fetchBhList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.cdBetPath), params, callback,
                currentActivityTag(), 197);
    }

    public static void fetchGiList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.mobileSiteUrl(ApiUrls.arenaJcastPath),
                params, callback, currentActivityTag(), 115);
    }

    /**
     * turnOffUrl is used as the complete URL, without apiUrl or mobileSiteUrl; code 117.
     */
    public static void fetchDfList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.turnOffUrl,
                params, callback, currentActivityTag(), 117);
    }

    public static void fetchBlList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.jfBetJczqPath),
                params, callback, currentActivityTag(), 65);
    }

    public static void fetchBnList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.bonusOptimizePath),
                params, callback, currentActivityTag(), 34);
    }

    public static void fetchBoList(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.betAltPath),
                params, callback, currentActivityTag(), 18);
    }

    public static void fetchAppendGuaranteeList(String value, String
            orderCode, String appendNum, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("orderCode", orderCode);
        params.put("appendNum", appendNum);
        params.put("appendMoney", appendNum);
        sendPost(ApiUrls.apiUrl(ApiUrls.appendGuaranteePath),
                params, callback, currentActivityTag(), 142);
    }

    /**
     * Posts lotid and the codes string to the fixed numPrizeUrl, code 155; the layout inside codes
     * is whatever the caller supplies.
     */
    public static void fetchLotteryCodes(String lotteryId, String lotteryCodes, ResultCallback
            callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotid", lotteryId);
        params.put("codes", lotteryCodes);
        sendPost(ApiUrls.numPrizeUrl, params, callback, currentActivityTag(), 155);
    }

    /**
     * The path is chosen in a fixed order: optimize wins over any lottery id, then the
     * Lottery.isHemaiSzcLottery check, then isHemaiJcLottery, then the literal id "41". For
     * example optimize=false with id "41" reaches dcBetPath only if neither Lottery check accepts
     * "41". Every branch shares code 126 and the top screen's tag.
     */
    public static void sendLotteryBet(boolean optimize, final String lotteryId,
                                      HashMap<String, String> params,
                                      ResultCallback postCallback) {
        String lotteryPath = "";
        if (optimize) {
            lotteryPath = ApiUrls.jcOptimizeBetPath;
        } else if (Lottery.isHemaiSzcLottery(lotteryId)) {
            lotteryPath = ApiUrls.szcBetPath;
        } else if (Lottery.isHemaiJcLottery(lotteryId)) {
            lotteryPath = ApiUrls.jzBetPath;
        } else if ("41".equals(lotteryId)) {
            lotteryPath = ApiUrls.dcBetPath;
        }
        sendPost(ApiUrls.apiUrl(lotteryPath),
                params, postCallback, currentActivityTag(), 126);
    }

    /**
     * Forwards the caller's map to gatherBetPath, code 128.
     */
    public static void fetchGatherBet(HashMap<String, String> params,
                                      ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.gatherBetPath), params, callback, currentActivityTag(), 128);
    }

    /**
     * fetchHmGdDetail and fetchHmGdDetailAlt post to the same hmGdDetailPath; the codes 148 and
     * 149 are the only difference between them.
     */
    public static void fetchHmGdDetail(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmGdDetailPath),
                params, callback, currentActivityTag(), 148);
    }

    public static void fetchHmGdDetailAlt(HashMap<String, String> params,
                                          ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmGdDetailPath),
                params, callback, currentActivityTag(), 149);
    }

    public static void fetchHmMadeDetail(HashMap<String, String> params,
                                         ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmMadeDetailPath),
                params, callback, currentActivityTag(), 150);
    }

    public static void fetchEuropCupBet(HashMap<String, String> params,
                                        ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.europCupBetPath),
                params, callback, currentActivityTag(), 124);
    }

    /**
     * fetchGpBet, fetchKsBet, fetchSscBet, fetchPkBet and fetchXyscBet each forward a caller map
     * to their own bet path, with codes 47, 120, 181, 138 and 153.
     */
    public static void fetchGpBet(HashMap<String, String> params,
                                  ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.gpBetPath), params, callback, currentActivityTag(), 47);
    }

    public static void fetchKsBet(HashMap<String, String> params,
                                  ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.ksBetPath), params, callback, currentActivityTag(), 120);
    }

    public static void fetchSscBet(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.sscBetPath), params, callback, currentActivityTag(), 181);
    }

    public static void fetchPkBet(HashMap<String, String> params,
                                  ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.pkBetPath), params, callback, currentActivityTag(), 138);
    }

    public static void fetchXyscBet(HashMap<String, String> params,
                                    ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.xyscBetPath), params, callback,
                currentActivityTag(), 153);
    }

    public static void fetchZhuihaoBet(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.zhuihaoBetPath), params, callback, currentActivityTag(), 44);
    }

    /**
     * A GET in which the caller's map supplies the parameters, to actListPath with code 33.
     */
    public static void fetchActList(HashMap<String, String> params,
                                    ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.actListPath), params, callback, currentActivityTag(), 33);
    }

    public static void fetchAppreciation(HashMap<String, String> params,
                                         ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.appreciationPath), params, callback, currentActivityTag(), 45);
    }

    public static void fetchGetMoney(HashMap<String, String> params,
                                     ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.getMoneyPath), params, callback, currentActivityTag(), 50);
    }

    /**
     * Card binding and card changes forward caller maps: bindCardPath with code 46 here,
     * changeCardBankInfoPath with 170 and addWithDrawCardPath with 173 below.
     */
    public static void fetchBindCard(HashMap<String, String> params,
                                     ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.bindCardPath), params, callback, currentActivityTag(), 46);
    }

    public static void fetchChangeCardBankInfo(HashMap<String, String> params,
                                               ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.changeCardBankInfoPath), params, callback,
                currentActivityTag(), 170);
    }

    public static void addWithDrawCard(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.addWithDrawCardPath), params, callback,
                currentActivityTag(), 173);
    }

    /**
     * The tag is the fully qualified class name of HemaiHallFragment from getName(), not the top
     * activity's name, so it stays the same whichever activity hosts that fragment; code 127.
     */
    public static void fetchHemaiHallList(HashMap<String, String> params,
                                      ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmHallNewPath),
                params, callback, HemaiHallFragment.class.getName(), 127);
    }

    public static void searchHemaiBySponsor(HashMap<String, String> params,
                                    ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmQueryPath),
                params, callback, currentActivityTag(), 131);
    }

    /**
     * A GET to the fixed okamiUrl with the caller's map as parameters, code 157.
     */
    public static void fetchEuropList(HashMap<String, String> params,
                                      ResultCallback callback) {
        sendGet(ApiUrls.okamiUrl, params, callback,
                currentActivityTag(), 157);
    }

    public static void fetchHmCyUser(HashMap<String, String> params,
                                     ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.hmCyUserPath), params,
                callback, currentActivityTag(), 132);
    }

    /**
     * Posts to the fixed bankListUrl, not an apiUrl path, code 54.
     */
    public static void fetchBankList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.bankListUrl, params, callback, currentActivityTag(), 54);
    }

    /**
     * Posts no parameters to userBindCardInfoPath, code 169.
     */
    public static void fetchUserBindCardInfo(ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.userBindCardInfoPath), null, callback, currentActivityTag(), 169);
    }

    /**
     * Posts a null map to the fixed askKindsUrl with code 58.
     */
    public static void fetchOrderNumber(ResultCallback callback) {
        sendPost(ApiUrls.askKindsUrl, null, callback, currentActivityTag(), 58);
    }

    /**
     * fetchCpList, fetchLeaveMessage, fetchZhuiwen, fetchMsgDetail and the fetchAsk methods post
     * to full URLs taken straight from ApiUrls instead of apiUrl paths, each with its own code.
     */
    public static void fetchCpList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.askQuestionUrl, params, callback, currentActivityTag(), 59);
    }

    public static void fetchLeaveMessage(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.leaveMsgUrl, params, callback, currentActivityTag(), 184);
    }

    public static void fetchZhuiwen(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.zhuiwenUrl, params, callback, currentActivityTag(), 187);
    }

    /**
     * Posts userId and commentId to msgDetailUrl, code 186.
     */
    public static void fetchMsgDetail(String userId, String commentId, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("userId", userId);
        postParams.put("commentId", commentId);
        sendPost(ApiUrls.msgDetailUrl, postParams, callback, currentActivityTag(), 186);
    }

    public static void fetchAskZhuiwen(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.askZhuiwenUrl, params, callback, currentActivityTag(), 62);
    }

    public static void fetchAskChaliuyan(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.askChaliuyanUrl, params, callback, currentActivityTag(), 61);
    }

    public static void fetchAskChazhuiwen(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.askChazhuiwenUrl, params, callback, currentActivityTag(), 63);
    }

    /**
     * The URL is matchApiUrl, then the caller's path, then "?", and it goes out through
     * sendPostHeaderFirst, which issues a GET with v2 headers. data is fixed to history and the
     * lottery id is sent as lott_id; code 41.
     */
    public static void fetchHistory(String lotteryId, String path, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lott_id", lotteryId);
        params.put("data", "history");
        sendPostHeaderFirst(ApiUrls.matchApiUrl + path + "?", params, callback,
                currentActivityTag(), buildHeadersV2(), 41);
    }

    public static void fetchLotteryInfo(String value, ResultCallback callback) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("", App.getInstance().getChannelId());
        postParams.put("", value);
        sendPost(ApiUrls.apiUrl(ApiUrls.lotInfoPath),
                postParams, callback, currentActivityTag(), 42);
    }

    /**
     * The request code is not fixed but chosen per lottery by lotteryTimeout: lotId "23528" gives
     * 82, "33" gives 81, and an id no branch matches gives 80. fetchCzBetAlt does the same against
     * dataUrlAlt instead of dataUrl.
     */
    public static void fetchCzBet(String lotId, String value, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotid", lotId);
        params.put("", value);
        int errorCode = lotteryTimeout(lotId);
        sendPost(ApiUrls.dataUrl(ApiUrls.chartDataPath), params, callback, currentActivityTag(), errorCode);
    }

    public static void fetchCzBetAlt(String lotId, String value, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotid", lotId);
        params.put("", value);
        int errorCode = lotteryTimeout(lotId);
        sendPost(ApiUrls.dataUrlAlt(ApiUrls.chartDataPath), params, callback, currentActivityTag(), errorCode);
    }

    // 按彩种选择请求码
    private static int lotteryTimeout(String lotteryId) {
        // 80 is the value returned when no branch below matches; the first branch sets the same
        // value explicitly.
        int errorCode = 80;
        if ("51".equals(lotteryId) || "23529".equals(lotteryId)) {
            errorCode = 80;
        } else if ("33".equals(lotteryId) || "35".equals(lotteryId) ||
                "52".equals(lotteryId) || "10022".equals(lotteryId)) {
            errorCode = 81;
        } else if ("23528".equals(lotteryId)) {
            errorCode = 82;
        } else if (Lottery.isK3(lotteryId)) {
            // The Lottery.isK3 test runs only after the literal ids above have failed, so an id
            // listed earlier keeps its earlier code even if isK3 would also accept it.
            errorCode = 122;
        } else if ("30002".equals(lotteryId)) {
            errorCode = 141;
        } else if ("30003".equals(lotteryId)) {
            errorCode = 154;
        } else if ("60001".equals(lotteryId)) {
            errorCode = 182;
        }
        return errorCode;
    }

    public static void fetchBRList(String value, int currentPage, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", value);
        params.put("pageNum", "1");
        sendPost(ApiUrls.apiUrl(ApiUrls.tenAwardInfoPath), params, callback, currentActivityTag(), 43);
    }

    /**
     * The callback comes first in the argument list here; num is posted as amount, to chaipiaoPath
     * with code 57.
     */
    public static void fetchExchangeRecord(ResultCallback callback, String userId, String num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("userId", userId);
        params.put("amount", num);
        sendPost(ApiUrls.apiUrl(ApiUrls.chaipiaoPath), params, callback, currentActivityTag(), 57);
    }

    /**
     * fetchPredictionBuy and fetchNumberBuy share code 67 but use different URLs: orderListPath
     * through apiUrl here, the fixed arenaBetListUrl in fetchNumberBuy.
     */
    public static void fetchPredictionBuy(HashMap<String, String> params,
                                          ResultCallback postCallback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.orderListPath), params, postCallback, currentActivityTag(), 67);
    }

    public static void fetchNumberBuy(HashMap<String, String> params,
                                      ResultCallback postCallback) {
        sendPost(ApiUrls.arenaBetListUrl, params, postCallback, currentActivityTag(), 67);
    }

    /**
     * Forum calls build their URLs with forumUrl. This one takes its tag from the caller and posts
     * no parameters, with code 100.
     */
    public static void fetchForumChannel(ResultCallback callback, String tag) {
        sendPost(ApiUrls.forumUrl(ApiUrls.forumChannelListPath), null, callback, tag, 100);
    }

    public static void fetchReportList(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.reportPath), params, callback, currentActivityTag(), 121);
    }

    public static void fetchAgreeTitle(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.agreeTitlePath), params, callback, currentActivityTag(), 102);
    }

    /**
     * The caller chooses the tag, code 101; fetchChannelTitleListAlt posts to
     * channelTitleListAltPath under the top screen's tag with code 108.
     */
    public static void fetchChannelTitleList(HashMap<String, String> params,
                                             ResultCallback callback, String tag) {
        sendPost(ApiUrls.forumUrl(ApiUrls.channelTitleListPath), params, callback, tag, 101);
    }

    public static void fetchMatchList(HashMap<String, String> params,
                                      ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.matchListPath), params, callback, currentActivityTag(), 139);
    }

    public static void fetchBallot(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.ballotPath), params, callback, currentActivityTag(), 140);
    }

    public static void fetchChannelTitleListAlt(HashMap<String, String> params,
                                                ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.channelTitleListAltPath), params, callback, currentActivityTag(), 108);
    }

    public static void fetchUserCenterInfo(HashMap<String, String> params,
                                           ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.userCenterInfoPath), params, callback, currentActivityTag(), 110);
    }

    public static void fetchUserFavAndFansAlt(HashMap<String, String> params,
                                              ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.userFavAndFansAltPath), params, callback, currentActivityTag(), 107);
    }

    /**
     * Posts to the fixed askGradeUrl, not a forumUrl path, with code 113.
     */
    public static void fetchAskKinds(HashMap<String, String> params,
                                     ResultCallback callback) {
        sendPost(ApiUrls.askGradeUrl, params, callback, currentActivityTag(), 113);
    }

    public static void addUnFav(HashMap<String, String> params,
                                ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.addUnFavPath), params, callback,
                currentActivityTag(), 111);
    }

    public static void deleteReply(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.deleteReplyPath), params, callback, currentActivityTag(), 118);
    }

    public static void fetchUserReplyList(HashMap<String, String> params,
                                          ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.userReplyListPath), params, callback, currentActivityTag(), 109);
    }

    /**
     * fetchCreateTitle and fetchPostMessage share code 106, although the first goes through
     * forumUrl and the second through apiUrl.
     */
    public static void fetchCreateTitle(HashMap<String, String> params,
                                        ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.createTitlePath), params, callback, currentActivityTag(), 106);
    }

    public static void fetchPostMessage(HashMap<String, String> params,
                                        ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.postMessagePath), params, callback, currentActivityTag(), 106);
    }

    /**
     * postComment and postReply post caller maps to apiUrl paths insertDiscussPath and
     * insertReplyPath, with codes 242 and 243.
     */
    public static void postComment(HashMap<String, String> params,
                                          ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.insertDiscussPath), params, callback, currentActivityTag(), 242);
    }

    public static void postReply(HashMap<String, String> params,
                                        ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.insertReplyPath), params, callback, currentActivityTag(), 243);
    }

    /**
     * The parameters travel in the path, not in a map: userId "u1" and title "t9" give
     * unfoldAllPath followed by u1/t9. The parts are not URL-encoded, so a slash or space inside
     * them changes the path.
     */
    public static void getMoreReplies(String userId, String title,
                                      ResultCallback callback) {
        String cmd = userId + "/" + title;
        sendGet(ApiUrls.apiUrl(ApiUrls.unfoldAllPath)
                + cmd, null, callback, currentActivityTag(), 244);
    }

    public static void deleteTitle(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.deleteTitlePath), params, callback, currentActivityTag(), 112);
    }

    public static void fetchTitleInfo(HashMap<String, String> params,
                                      ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.titleInfoPath), params, callback, currentActivityTag(), 103);
    }

    /**
     * The path order is titleId/pageNo/counts/userId/readFlag, which differs from the argument
     * order. For title 12, page 1, 20 rows, user 7 and readFlag 0 the suffix is 12/1/20/7/0.
     */
    public static void getForumDetails(String userId, String titleId, String
            readFlag,
                                           int pageNo, int counts, ResultCallback callback) {
        String cmd = titleId + "/" + pageNo + "/" + counts + "/" + userId + "/" + readFlag;
        sendGet(ApiUrls.apiUrl(ApiUrls.invitationListPath)
                + cmd, null, callback, currentActivityTag(), 241);
    }

    /**
     * The suffix is userId/pageNo/counts, for example 7/2/20 for user 7, page 2 and 20 rows; code
     * 251.
     */
    public static void fetchGzList(String userId, int pageNo, int counts,
                                   ResultCallback callback) {
        String cmd = userId + "/" + pageNo + "/" + counts;
        sendGet(ApiUrls.apiUrl(ApiUrls.gzListPath) + cmd, null,
                callback, currentActivityTag(), 251);
    }

    public static void fetchTitleReplyList(HashMap<String, String> params,
                                           ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.titleReplyListPath), params, callback, currentActivityTag(), 104);
    }

    public static void createReply(HashMap<String, String> params,
                                   ResultCallback callback) {
        sendPost(ApiUrls.forumUrl(ApiUrls.createReplyPath), params, callback,
                currentActivityTag(), 105);
    }

    public static void fetchRecordList(HashMap<String, String> params,
                                       ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.integralDetailPath), params, callback, currentActivityTag(), 68);
    }

    /**
     * Takes the callback first and sends only amount and channel, with no user id, to
     * paysxyPayOrderPath under code 137.
     */
    public static void fetchPaysxyPayOrder(ResultCallback callback, String
            amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("amount", amount);
        sendPost(ApiUrls.apiUrl(ApiUrls.paysxyPayOrderPath), params, callback,
                currentActivityTag(), 137);
    }

    /**
     * The money argument is posted under amount, together with userId and channel, to
     * zywxPayOrderPath with code 143.
     */
    public static void fetchZywxPayOrder(ResultCallback callback, String
            money, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("amount", money);
        params.put("userId", userId);
        sendPost(ApiUrls.apiUrl(ApiUrls.zywxPayOrderPath), params, callback,
                currentActivityTag(), 143);
    }

    public static void fetchYjzfPay(ResultCallback callback, String userId,
                                    String field2) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("userId", userId);
        params.put("", field2);
        sendPost(ApiUrls.apiUrl(ApiUrls.yjzfPayPath), params, callback, currentActivityTag(), 75);
    }

    /**
     * Goes through dataUrl like fetchCzBet, but with a fixed code 77; num is sent under the
     * capitalised key Num.
     */
    public static void fetchGetNum(ResultCallback callback, String value, String
            playType, String num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("playType", playType);
        params.put("Num", num);
        params.put("", value);
        sendPost(ApiUrls.dataUrl(ApiUrls.getNumPath), params, callback, currentActivityTag(), 77);
    }

    /**
     * timingMessagePath is used as the full URL without apiUrl, and the call is grouped under
     * backgroundTag with code 84.
     */
    public static void fetchTimingMessage(ResultCallback callback, String userId,
                                          String time, String perId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("", time);
        params.put("perId", perId);
        sendPost(ApiUrls.timingMessagePath + "", params, callback, backgroundTag, 84);
    }

    /**
     * A GET through forumUrl with source fixed to "0", grouped under backgroundTag with code 180.
     */
    public static void fetchAdvertise(String position, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("source", "0");
        params.put("", App.getInstance().getChannelId());
        sendGet(ApiUrls.forumUrl(ApiUrls.advertisePath), params, callback, backgroundTag, 180);
    }

    /**
     * Posts no parameters to onOffMessagePath, used as a full URL, under backgroundTag with code
     * 156.
     */
    public static void fetchOnOffMessage(ResultCallback callback) {
        sendPost(ApiUrls.onOffMessagePath + "", null, callback, backgroundTag, 156);
    }

    /**
     * The code is written into the callback before the request is queued, so it is already set
     * whenever the response is delivered; a null callback therefore fails with a
     * NullPointerException before any network work. buildHeadersV1 runs twice, once for the
     * request and once for the log, so the two header maps are separate objects.
     */
    private static void sendPost(String url, HashMap<String, String> params,
                                 ResultCallback callback, Object requestTag, int requestCode) {
        callback.setErrorCode(requestCode);
        RequestManager.getInstance().request(url, null, params, buildHeadersV1(), callback, requestTag);
        logRequest(url, params, requestCode, buildHeadersV1());
    }

    /**
     * Works like sendPost, but the request uses the header map the caller passes in; postMatchData
     * and postMatchDetail pass buildHeadersV2 here.
     */
    private static void sendPostWithHeaders(String url, HashMap<String, String> params, ResultCallback callback,
                                            Object requestTag, int requestCode, HashMap<String, String> headers) {
        callback.setErrorCode(requestCode);
        RequestManager.getInstance().request(url, null, params, headers, callback, requestTag);
        logRequest(url, params, requestCode, buildHeadersV2());
    }

    /**
     * Same order of steps as sendPost, code first, then queue, then log, but it goes through
     * RequestManager's getRequest instead of request.
     */
    private static void sendGet(String url, HashMap<String, String> params, ResultCallback
            callback, Object requestTag, int requestCode) {
        callback.setErrorCode(requestCode);
        RequestManager.getInstance().getRequest(url, params, buildHeadersV1(), callback, requestTag);
        logRequest(url, params, requestCode, buildHeadersV1());
    }

    // GET 请求，使用传入的请求头
    private static void sendPostHeaderFirst(String url, HashMap<String, String> params,
                                            ResultCallback callback,
                                            Object requestTag, HashMap<String, String> headers, int requestCode) {
        // The header argument comes before the code here, the reverse of sendPostWithHeaders.
        // Callers such as fetchHistory, fetchPage and the live-match methods choose buildHeaders,
        // V1 or V2 for each call.
        callback.setErrorCode(requestCode);
        RequestManager.getInstance().getRequest(url, params, headers, callback, requestTag);
        logRequest(url, params, requestCode, buildHeadersV2());
    }

    /**
     * 请求日志收集
     */
    private static void logRequest(String url, HashMap<String, String> params,
                                   int requestCode, HashMap<String, String> headers) {
        // Hands the entry to HttpLogManager together with the request code, the same code the
        // callback was given, so a logged call can be matched to its response.
        HttpLogManager.getInstance().addRequest(requestCode, url, params, headers);
    }

    /**
     * Issues RequestManager's postRequest with v2 headers and, unlike the other senders, does not
     * call logRequest, so patchMatchData and patchMatchDetail leave no HttpLogManager entry.
     */
    private static void sendPatch(String url, HashMap<String, String> params,
                                  ResultCallback callback,
                                  Object requestTag, int requestCode) {
        callback.setErrorCode(requestCode);
        RequestManager.getInstance().postRequest(url, params, buildHeadersV2(), callback, requestTag);
    }

    /**
     * The fScore calls share code 202 and differ in URL, tag and headers. fetchMatchDataWithTag
     * lets the caller set the tag, and the ByPath forms append the path and "?" to a base URL and
     * use the tag MainActivity_v2.
     */
    public static void fetchMatchData(ResultCallback callback, HashMap<String, String> params) {
        sendPostHeaderFirst(ApiUrls.fScoreApiUrl, params, callback, currentActivityTag(), buildHeadersV2(), 202);
    }

    public static void fetchMatchDataWithTag(ResultCallback callback, String tag, HashMap<String, String> params) {
        sendPostHeaderFirst(ApiUrls.fScoreApiUrl, params, callback, tag, buildHeadersV2(), 202);
    }

    public static void fetchMatchDataByPath(ResultCallback callback, HashMap<String, String> params, String path) {
        sendPostHeaderFirst(ApiUrls.fScoreDetailBaseUrl + path + "?", params, callback, "MainActivity_v2",
                buildHeadersV2(), 202);
    }

    /**
     * The only fScore-family call that sends buildHeadersV1, against fdesignBaseUrl rather than
     * fScoreDetailBaseUrl.
     */
    public static void fetchMatchDataByPathV1(ResultCallback callback, HashMap<String, String> params, String path) {
        sendPostHeaderFirst(ApiUrls.fdesignBaseUrl + path + "?", params, callback, "MainActivity_v2",
                buildHeadersV1(), 202);
    }

    /**
     * The bScore counterparts of fetchMatchData share code 162: the plain form uses bScoreApiUrl,
     * the ByPath form appends the path and "?" to bScoreDetailBaseUrl.
     */
    public static void fetchMatchDetail(ResultCallback callback, HashMap<String, String> params) {
        sendPostHeaderFirst(ApiUrls.bScoreApiUrl, params, callback, currentActivityTag(), buildHeadersV2(), 162);
    }

    public static void fetchMatchDetailByPath(ResultCallback callback, HashMap<String, String> params, String path) {
        sendPostHeaderFirst(ApiUrls.bScoreDetailBaseUrl + path + "?", params, callback, currentActivityTag(),
                buildHeadersV2(), 162);
    }

    /**
     * postMatchData and postMatchDetail go through sendPostWithHeaders with v2 headers and codes
     * 129 and 163; the patch pair uses codes 130 and 164 on the detail base URLs.
     */
    public static void postMatchData(ResultCallback callback, HashMap<String, String> params) {
        sendPostWithHeaders(ApiUrls.fScoreApiUrl, params, callback, currentActivityTag(), 129, buildHeadersV2());
    }

    public static void patchMatchData(ResultCallback callback, HashMap<String, String> params, String path) {
        sendPatch(ApiUrls.fScoreDetailBaseUrl + path + "?", params, callback, currentActivityTag(), 130);
    }

    public static void postMatchDetail(ResultCallback callback, HashMap<String, String> params) {
        sendPostWithHeaders(ApiUrls.bScoreApiUrl, params, callback, currentActivityTag(), 163, buildHeadersV2());
    }

    public static void patchMatchDetail(ResultCallback callback, HashMap<String, String> params, String path) {
        sendPatch(ApiUrls.bScoreDetailBaseUrl + path + "?", params, callback, currentActivityTag(), 164);
    }

    /**
     * fetchCustomerList, fetchInfoDetail and submitInfoAction forward caller maps to
     * gdUserListPath, infoDetailPath and fdUserOrdersPath, with codes 194, 195 and 196.
     */
    public static void fetchCustomerList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.gdUserListPath), params, callback, currentActivityTag(), 194);
    }

    public static void fetchInfoDetail(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.infoDetailPath), params, callback, currentActivityTag(), 195);
    }

    public static void submitInfoAction(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.fdUserOrdersPath), params, callback, currentActivityTag(), 196);
    }

    /**
     * moduleId is joined onto communityPath with a slash before apiUrl is applied, and the tag
     * comes from the caller; code 237.
     */
    public static void fetchForumModule(String moduleId, String tag, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.communityPath + "/" + moduleId), null, callback, tag, 237);
    }

    public static void fetchReportTypes(ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.informListPath), null, callback, currentActivityTag(), 245);
    }

    public static void reportPost(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.insertInformUserPath), params, callback, currentActivityTag(), 246);
    }

    /**
     * segment is appended after apiUrl has built the URL, and no slash is inserted between the
     * path and segment here.
     */
    public static void deleteForumPost(String segment, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.delInvitationPath) + segment, null, callback, currentActivityTag(), 253);
    }

    /**
     * The five segments are joined with slashes inside the apiUrl argument, and a query map is
     * sent as well, under the fixed tag ForumModulesFootBallFragment with code 238; segments a to
     * e give intoCommunityPath/a/b/c/d/e.
     */
    public static void fetchCommunityPosts(String segment1, String segment2, String segment3, String segment4,
                                          String segment5, HashMap<String, String> params,
                                          ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.intoCommunityPath + "/" + segment1 + "/" + segment2 + "/" + segment3
                        + "/" + segment4 + "/" + segment5), params, callback, "ForumModulesFootBallFragment",
                238);
    }

    /**
     * fetchRelatedList, fetchAttentionList and fetchHotPosts join three segments onto their path
     * and use the fixed tag ForumHomeActivity, with codes 239, 240 and 248.
     */
    public static void fetchRelatedList(String segment1, String segment2, String segment3,
                                          HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.relatedListPath + "/" + segment1 + "/" + segment2 + "/" + segment3),
                params, callback, "ForumHomeActivity", 239);
    }

    public static void fetchAttentionList(String segment1, String segment2, String segment3,
                                         HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.attentionListPath + "/" + segment1 + "/" + segment2 + "/" + segment3),
                params, callback, "ForumHomeActivity", 240);
    }

    /**
     * likePost and followUser join two segments onto insertLikePath and insertAttentionPath, use
     * the top screen's tag and take codes 247 and 249.
     */
    public static void likePost(String segment1, String segment2,
                                            HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.insertLikePath + "/" + segment1 + "/" + segment2), params, callback,
                currentActivityTag(), 247);
    }

    public static void followUser(String segment1, String segment2,
                                             HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.insertAttentionPath + "/" + segment1 + "/" + segment2), params, callback,
                currentActivityTag(), 249);
    }

    /**
     * Only the keyword is URL-encoded as UTF-8, so a keyword with spaces or Chinese characters
     * stays a single path segment; the other three segments are joined raw. Code 250.
     */
    public static void fetchSearchFriends(String keyword, String segment1, String segment2, String segment3,
                                        HashMap<String, String> params, ResultCallback callback) {
        try {
            sendGet(ApiUrls.apiUrl(ApiUrls.searchUserPath + "/" + URLEncoder.encode(keyword, "utf-8") + "/"
                    + segment1 + "/" + segment2 + "/" + segment3), params, callback, currentActivityTag(), 250);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the stack trace is printed and no request is sent or logged.
            e.printStackTrace();
        }
    }

    public static void fetchFollowsList(String segment1, String segment2, String segment3,
                                        HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.gzListAltPath + "//" + segment1 + "/" + segment2 + "/" + segment3),
                params, callback, currentActivityTag(), 254);
    }

    public static void fetchFansList(String segment1, String segment2, String segment3,
                                      HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.fsListPath + "//" + segment1 + "/" + segment2 + "/" + segment3),
                params, callback, currentActivityTag(), 255);
    }

    public static void fetchHotPosts(String segment1, String segment2, String segment3,
                                         HashMap<String, String> params, ResultCallback callback) {
        sendGet(ApiUrls.apiUrl(ApiUrls.hotInvitationPath + "/" + segment1 + "/" + segment2 + "/" + segment3),
                params, callback, "ForumHomeActivity", 248);
    }

    /**
     * These expertUrl methods cover recommendation lists and expert pages, each with its own code
     * between 213 and 228; getExpertCenterInfo alone uses the fixed tag
     * ExpertRecommendUserCenterFragment.
     */
    public static void fetchRecommendList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.selfProgrammePath), params, callback, currentActivityTag(), 213);
    }

    public static void getBoughtRecommendList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.buyOrderPath), params, callback, currentActivityTag(), 214);
    }

    public static void getMatchRecommendList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.proListByMidPath), params, callback, currentActivityTag(), 226);
    }

    public static void fetchExpertHistory(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.selfHomepagePath), params, callback, currentActivityTag(), 227);
    }

    public static void getExpertCenterInfo(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.selfHpDataPath), params, callback,
                "ExpertRecommendUserCenterFragment", 228);
    }

    public static void withdrawByMap(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.expertMatchOrderPath), params, callback, currentActivityTag(), 223);
    }

    public static void getRecommendList(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.programmeListPath), params, callback, currentActivityTag(), 216);
    }

    public static void fetchExpertInfo(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.expertUrl(ApiUrls.expertInfoPath), params, callback, currentActivityTag(), 215);
    }

    /**
     * updateWarningSystem and fetchWarningSystem write and read through addUserLimitMoneyPath and
     * getUserLimitMoneyPath, with codes 231 and 232.
     */
    public static void updateWarningSystem(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.addUserLimitMoneyPath), params, callback, currentActivityTag(), 231);
    }

    public static void fetchWarningSystem(HashMap<String, String> params, ResultCallback callback) {
        sendPost(ApiUrls.apiUrl(ApiUrls.getUserLimitMoneyPath), params, callback, currentActivityTag(), 232);
    }

    /**
     * The only caller of buildHeaders in this class, whose Accept lacks the vendor media type that
     * V1 and V2 add. The URL comes from ApiUrls.resolveUrl, and no parameters are sent.
     */
    public static void fetchPage(String path, ResultCallback callback) {
        sendPostHeaderFirst(ApiUrls.resolveUrl(path), null, callback, currentActivityTag(), buildHeaders(), 134);
    }

    /**
     * count and pageNum are sent as decimal strings and type is passed through, to betRecordPath
     * with code 135.
     */
    public static void fetchTransferRecords(String userId, int count, int pageNum, String type,
                                          ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("count", "" + count);
        params.put("pageNum", "" + pageNum);
        params.put("type", type);
        sendPost(ApiUrls.apiUrl(ApiUrls.betRecordPath), params, callback, currentActivityTag(), 135);
    }

    /**
     * fetchShaiHongList, fetchHitRanking, fetchRedList, fetchBlackList and fetchJczqIndex are GETs
     * with the same two fixed entries, differing in path and in codes 236, 233, 234, 235 and 190.
     */
    public static void fetchShaiHongList(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.apiUrl(ApiUrls.orderRankingPath), params, callback, currentActivityTag(), 236);
    }

    public static void fetchHitRanking(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.apiUrl(ApiUrls.rankingListPath), params, callback, currentActivityTag(), 233);
    }

    public static void fetchRedList(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.apiUrl(ApiUrls.crRankingListPath), params, callback, currentActivityTag(), 234);
    }

    public static void fetchBlackList(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.apiUrl(ApiUrls.cwRankingListPath), params, callback, currentActivityTag(), 235);
    }

    public static void fetchJczqIndex(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.apiUrl(ApiUrls.hrInfoListPath), params, callback, currentActivityTag(), 190);
    }

    /**
     * Adds type, page and count to the fixed entries, page and count as decimal strings, to
     * jczqTypedListPath with code 191.
     */
    public static void fetchChaoDanList(String type, int page, int count, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        params.put("type", type);
        params.put("page", "" + page);
        params.put("count", "" + count);
        sendGet(ApiUrls.apiUrl(ApiUrls.jczqTypedListPath), params, callback, currentActivityTag(), 191);
    }

    /**
     * Posts through expertUrl with page and counts as strings, code 222; the callback is the first
     * argument.
     */
    public static void fetchExpertPage(ResultCallback callback, int page, int counts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("page", "" + page);
        params.put("counts", "" + counts);
        sendPost(ApiUrls.expertUrl(ApiUrls.professionalPath), params, callback, currentActivityTag(), 222);
    }

    /**
     * queryFlag is already a String; prefixing it with "" turns a null into the text null instead
     * of leaving a null value in the map.
     */
    public static void fetchLiuShuiList(ResultCallback callback, int pageNum, int count, String queryFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("count", "" + count);
        params.put("queryFlag", "" + queryFlag);
        sendPost(ApiUrls.expertUrl(ApiUrls.salePayLogListPath), params, callback, currentActivityTag(), 218);
    }

    /**
     * A GET through expertUrl carrying orderCode and string paging, code 219.
     */
    public static void fetchExpertOrderDetail(ResultCallback callback, String orderCode, int page, int counts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("orderCode", orderCode);
        params.put("page", "" + page);
        params.put("counts", "" + counts);
        sendGet(ApiUrls.expertUrl(ApiUrls.buyListPath), params, callback, currentActivityTag(), 219);
    }

    /**
     * fetchFanAnDetail looks up by orderCode at detailsPath with code 220; fetchDuanFanAnDetail
     * looks up by orderId at detailsByIdPath with code 229.
     */
    public static void fetchFanAnDetail(ResultCallback callback, String orderCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("orderCode", orderCode);
        sendGet(ApiUrls.expertUrl(ApiUrls.detailsPath), params, callback, currentActivityTag(), 220);
    }

    public static void fetchDuanFanAnDetail(ResultCallback callback, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("orderId", orderId);
        sendGet(ApiUrls.expertUrl(ApiUrls.detailsByIdPath), params, callback, currentActivityTag(), 229);
    }

    public static void fetchExpertTypes(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("", "42");
        sendGet(ApiUrls.expertUrl(ApiUrls.referencePath), params, callback, currentActivityTag(), 210);
    }

    /**
     * Sends the application as a GET built from the caller's map, to expertApplyPath with code
     * 211.
     */
    public static void submitExpertApply(ResultCallback callback, HashMap<String, String> params) {
        sendGet(ApiUrls.expertUrl(ApiUrls.expertApplyPath), params, callback, currentActivityTag(), 211);
    }

    public static void fetchExpertUser(ResultCallback callback, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", App.getInstance().getChannelId());
        params.put("userId", userId);
        sendGet(ApiUrls.expertUrl(ApiUrls.judgePath), params, callback, currentActivityTag(), 212);
    }

    /**
     * tradeBaseUrl is joined with literal path pieces and the raw segments, without encoding; the
     * params map is empty but not null. fetchLookScheme and fetchAskPrice follow the same pattern
     * with codes 257 and 258.
     */
    public static void fetchTradeTicket(ResultCallback callback, String segment1, String segment2) {
        HashMap<String, String> params = new HashMap<>();
        sendGet(ApiUrls.tradeBaseUrl + "/orderBuy/tradeTicket/" + segment1 + "/" + segment2, params, callback,
                currentActivityTag(), 259);
    }

    public static void fetchLookScheme(ResultCallback callback, String segment) {
        HashMap<String, String> params = new HashMap<>();
        sendGet(ApiUrls.tradeBaseUrl + "/appOrder/lookScheme/" + segment, params, callback,
                currentActivityTag(), 257);
    }

    public static void fetchAskPrice(ResultCallback callback, String segment) {
        HashMap<String, String> params = new HashMap<>();
        sendGet(ApiUrls.tradeBaseUrl + "/orderBuy/askPrice/" + segment, params, callback,
                currentActivityTag(), 258);
    }

    /**
     * A GET to the fixed bfyclabelUrl with v1 headers and no parameters, code 199.
     */
    public static void fetchLiveTabs(ResultCallback callback) {
        sendPostHeaderFirst(ApiUrls.bfyclabelUrl, null, callback, currentActivityTag(), buildHeadersV1(), 199);
    }

    /**
     * Sends match_id, issue and mtype as a GET to matchBasicUrl with v2 headers, code 200.
     */
    public static void fetchLiveMatch(String mtype, String matchId, String issue, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("issue", issue);
        params.put("mtype", mtype);
        sendPostHeaderFirst(ApiUrls.matchBasicUrl, params, callback, currentActivityTag(), buildHeadersV2(), 200);
    }

    /**
     * Sends match_id and one value as a GET to chatroomUrl with v1 headers, code 201.
     */
    public static void fetchChatMessages(String matchId, String value, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("", value);
        sendPostHeaderFirst(ApiUrls.chatroomUrl, params, callback, currentActivityTag(), buildHeadersV1(), 201);
    }

    /**
     * The caller chooses the tag; the name is sent with one value as a GET to authUrl with v1
     * headers, code 203.
     */
    public static void fetchLiveToken(String value, String name, String tag, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", value);
        params.put("name", name);
        sendPostHeaderFirst(ApiUrls.authUrl, params, callback, tag, buildHeadersV1(), 203);
    }

    /**
     * Delegates to RequestManager.cancelAll with no tag filter, so it is not limited to one
     * screen's tag or to backgroundTag.
     */
    public static void cancelAllRequests() {
        RequestManager.getInstance().cancelAll();
    }

    /**
     * Pass the same object that was used as requestTag when sending, for example backgroundTag, a
     * fixed screen name or a value returned by currentActivityTag.
     */
    public static void cancelRequestsByTag(Object requestTag) {
        RequestManager.getInstance().cancelRequests(requestTag);
    }

    /**
     * Reads the top of ActivityStack and casts it to BaseActivity. A non-empty getActivityName
     * wins and is returned directly; when the top is null, the current frontTag is returned
     * unchanged.
     */
    private static String currentActivityTag() {
        BaseActivity topActivity = (BaseActivity) ActivityStack.getInstance().peekTop();
        if (null != topActivity) {
            String activityName = topActivity.getActivityName();
            if (!TextUtils.isEmpty(activityName)) {
                return activityName;
            }
            frontTag = activityName;
        }
        return frontTag;
    }

    /**
     * Builds a fresh map on every call, so a change to the session id or device info in App shows
     * up in the next request. The session goes out only as a JSESSIONID cookie header. Device
     * fields are added one at a time and only when non-empty, so a missing ReportInfo or a blank
     * field leaves that header out.
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> mHeader = new HashMap<String, String>();
        String session = App.getInstance().getSessionId();
        mHeader.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
        mHeader.put("Connection", "keep-alive");
        mHeader.put("Content-type", "application/x-www-form-urlencoded");
        mHeader.put("Content-Encoding", "UTF-8");
        mHeader.put("Accept-Encoding", "gzip");
        mHeader.put("cookie", "JSESSIONID=" + session);
        mHeader.put("appVersion", App.getInstance().getVersionName());
        mHeader.put("", App.getInstance().getChannelId());
        mHeader.put("platForm", "android");
        mHeader.put("pkgName", App.getInstance().getPackageName());//package id
        //device
        ReportInfo info = App.getInstance().getDeviceInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.appName))
                mHeader.put("imei", info.appName);
            if (!TextUtils.isEmpty(info.deviceModel))
                mHeader.put("mac", info.deviceModel);
            if (!TextUtils.isEmpty(info.osVersion))
                mHeader.put("phoneNumber", info.osVersion);
            if (!TextUtils.isEmpty(info.timestamp))
                mHeader.put("xinghao", info.timestamp);
        }
        return mHeader;
    }

    /**
     * Carries the same fields as buildHeaders except for Accept: the second put replaces the
     * first, so the value sent ends with the application/vnd.zycp.v1+json media type. Each builder
     * copies the full field list, so a new header has to be added to all three.
     */
    public static HashMap<String, String> buildHeadersV1() {
        HashMap<String, String> mHeader = new HashMap<String, String>();
        String session = App.getInstance().getSessionId();
        mHeader.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
        mHeader.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; " +
                "q=.2;application/vnd.zycp.v1+json");
        mHeader.put("Connection", "keep-alive");
        mHeader.put("Content-type", "application/x-www-form-urlencoded");
        mHeader.put("Content-Encoding", "UTF-8");
        mHeader.put("Accept-Encoding", "gzip");
        mHeader.put("cookie", "JSESSIONID=" + session);
        mHeader.put("appVersion", App.getInstance().getVersionName());
        mHeader.put("", App.getInstance().getChannelId());
        mHeader.put("platForm", "android");
        mHeader.put("pkgName", App.getInstance().getPackageName());//package id
        //device
        ReportInfo info = App.getInstance().getDeviceInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.appName))
                mHeader.put("imei", info.appName);
            if (!TextUtils.isEmpty(info.deviceModel))
                mHeader.put("mac", info.deviceModel);
            if (!TextUtils.isEmpty(info.osVersion))
                mHeader.put("phoneNumber", info.osVersion);
            if (!TextUtils.isEmpty(info.timestamp))
                mHeader.put("xinghao", info.timestamp);
        }
        return mHeader;
    }

    /**
     * Identical to buildHeadersV1 except that the final Accept value ends with
     * application/vnd.zycp.v2+json; sendPatch and most live-score calls use this one.
     */
    public static HashMap<String, String> buildHeadersV2() {
        HashMap<String, String> mHeader = new HashMap<String, String>();
        String session = App.getInstance().getSessionId();
        mHeader.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; q=.2");
        mHeader.put("Accept", "text/html, image/gif, image/jpeg, *; q=.2, */*; " +
                "q=.2;application/vnd.zycp.v2+json");
        mHeader.put("Connection", "keep-alive");
        mHeader.put("Content-type", "application/x-www-form-urlencoded");
        mHeader.put("Content-Encoding", "UTF-8");
        mHeader.put("Accept-Encoding", "gzip");
        mHeader.put("cookie", "JSESSIONID=" + session);
        mHeader.put("appVersion", App.getInstance().getVersionName());
        mHeader.put("", App.getInstance().getChannelId());
        mHeader.put("platForm", "android");
        mHeader.put("pkgName", App.getInstance().getPackageName());//package id
        //device
        ReportInfo info = App.getInstance().getDeviceInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.appName))
                mHeader.put("imei", info.appName);
            if (!TextUtils.isEmpty(info.deviceModel))
                mHeader.put("mac", info.deviceModel);
            if (!TextUtils.isEmpty(info.osVersion))
                mHeader.put("phoneNumber", info.osVersion);
            if (!TextUtils.isEmpty(info.timestamp))
                mHeader.put("xinghao", info.timestamp);
        }
        return mHeader;
    }

    /**
     * Compares with suffix.equals, so suffix must not be null; the base URL is used unchanged,
     * with the suffix and .json appended.
     */
    private static String buildJsonPath(String baseUrl, String suffix) {
        return suffix.equals("1") ? baseUrl + ".json" : baseUrl + "_" + suffix + ".json";
    }

    // 随机取两位字符拼接后做两次摘要，首尾替换为所取位置生成签名
    private static String encryptSign(String mobile) {
        Random random = new Random();
        // Both indices are bounded by the smaller of the length and 10, so each is a single digit
        // from 0 to 9 and lies inside the string; an 11-character number gets bound 10, a
        // 5-character one gets bound 5. An empty mobile makes nextInt(0) throw
        // IllegalArgumentException.
        int numberA = random.nextInt(mobile.length() > 10 ? 10 : mobile.length());
        // Written the other way round, but gives the same bound as numberA; the two draws are
        // independent and may pick the same position.
        int numberB = random.nextInt(mobile.length() <= 10 ? mobile.length() : 10);
        // The leading "" makes the two chars join as text; without it the expression would add
        // their char codes as numbers.
        String puzzle = "" + mobile.charAt(numberA) + mobile.charAt(numberB);
        DebugLog.logDebug("" + puzzle);

        // The two picked characters are put in front of the whole number before the first digest;
        // with input 12345678901 and positions 1 and 4 the digest input is 25 followed by
        // 12345678901.
        String firstDigest = DigestUtil.encrypt(puzzle + mobile);
        DebugLog.logDebug("第一次加密：" + firstDigest);

        // The second digest takes the text of the first digest as its input.
        String secondDigest = DigestUtil.encrypt("" + firstDigest);
        DebugLog.logDebug("" + secondDigest);

        // Drops the first and last characters of the second digest and puts numberA in front and
        // numberB at the end, so positions 1 and 4 give 1 + middle + 4. Because both indices are
        // single digits, the sign keeps the digest's length: one character removed at each end,
        // one digit added at each end.
        String sign = numberA + secondDigest.substring(1, secondDigest.length() - 1) + numberB;
        DebugLog.logDebug("" + sign);

        return sign;
    }
}
