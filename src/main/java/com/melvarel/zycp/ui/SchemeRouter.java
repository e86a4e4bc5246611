/*
 * Routes navigation commands, given either as a URL whose query string carries the parameters or
 * as a ready-made parameter map, to the matching screen, event or external app. The URL route
 * splits the still-encoded query on "&" and "=", URL-decodes each key and value, and then hands
 * the map to the same dispatcher that the map route uses. The dispatcher picks one branch by the
 * "action" value, and a few "goTo" class names work as aliases for some actions. Several branches
 * check login first and open the login screen instead. After a branch runs, an "isNeedclose" of
 * "true" posts a close event for the given class. Exceptions are caught and printed rather than
 * thrown to the caller.
 */
package com.melvarel.zycp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.chaodan.ChaoDanRedPeopleFragment;
import com.melvarel.zycp.fragment.hemai.InitiatorDetailFragment;
import com.melvarel.zycp.fragment.home.HomeActivityFragment;
import com.melvarel.zycp.fragment.home.IntegralContestFragment;
import com.melvarel.zycp.fragment.home.TrendDataFragment;
import com.melvarel.zycp.fragment.lucky.LuckyNumberFragment;
import com.melvarel.zycp.fragment.user.BetRecordFragment;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.fragment.user.AppreciationFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.home.LotteryGridFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.shenhe.MainMissingActivity;
import com.melvarel.zycp.util.AppInstallUtil;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class SchemeRouter {

    public static void jumpByUrl(Activity context, String url, Class exInfo) {
        try {
            if (!CommonUtils.isBlank(url)) {
                // The query is split before it is decoded, so an encoded "%26" or "%3D" inside a
                // value is not mistaken for a pair or key separator.
                HashMap<String, String> map = decodePairs(parseQuery(Uri.parse(url).getEncodedQuery()));
                dispatch(context, map, exInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the map as already decoded and skips parsing. A null map is ignored.
     */
    public static void jumpByParams(Activity context, HashMap<String, String> map, Class exInfo) {
        try {
            if (map != null) {
                dispatch(context, map, exInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys that are absent read as null. Every comparison puts the constant first, so a null value
     * simply fails to match. exInfo is used only as the argument to EventPoster.postClassCode0.
     */
    private static void dispatch(Activity context, HashMap<String, String> map, Class exInfo) {
        try {
            String goTo = map.get("goTo");
            String action = map.get("action");
            String isNeedclose = map.get("isNeedclose");
            // On "finish", event code 28 carries the whole map only when "from" is "jczqSelectOk".
            // If isNeedclose is also "true", exInfo is posted a second time by the check at the
            // end.
            if ("finish".equals(action)) {
                if ("jczqSelectOk".equals(map.get("from"))) {
                    EventPoster.postEvent(28, map);
                }
                if (exInfo != null) {
                    EventPoster.postClassCode0(exInfo);
                }
            } else if ("recharge".equals(action) || "com.melvarel.zycp.activity.GouCaiChongZhi".equals(goTo)) {
                if (App.getInstance().isLoggedIn()) {
                    Navigator.openRecharge(context);
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(context);
                }
            } else if ("login".equals(action) || "com.melvarel.zycp.activity.LoginActivity".equals(goTo)) {
                Navigator.openLogin(context);
            } else if ("schemeDetail".equals(action)) {
                String chaseId = map.get("orderCode");
                String schemeType = map.get("lotType");
                String caipiao_status = map.get("orderType");
                // Both orderCode and lotType must be present, otherwise nothing opens. The source
                // tag passed along is always "from_normal_jump".
                if (chaseId != null && schemeType != null) {
                    Navigator.openSchemeDetail(context, chaseId, schemeType, "from_normal_jump");
                }
            } else if ("buySuccess".equals(action)) {
                // Concatenating with "" turns a missing lotType into the string "null" rather than
                // a null argument.
                EventPoster.postEvent(15, map.get("lotType") + "");
            } else if ("completeUserInfo".equals(action) || "com.melvarel.zycp.activity.MyIdentityInfoActivity".equals(goTo)) {
                Navigator.openFragment(context, PerfectInfoFragment.class);//认证

            } else if ("bet".equals(action)) {
                String lotType = map.get("lotType");
                String betCode = map.get("betCode");//如果betCode不为空
                // When betCode is present, only lotType "42" opens anything. Its betTag swaps the
                // type, so "2X1" gives "888889", "YCJS" gives "888890", and any other tag keeps
                // "42". For example, lotType=42 with a betCode whose tag is "2X1" opens the bet
                // screen for "888889" with the parsed bean in the bundle. A betCode with any other
                // lotType only records the analytics event.
                if (!TextUtils.isEmpty(betCode)) {
                    AnalyticsUtils.trackBannerClick(context, "抄单");
                    JcChaoDanBean bean = JcChaoDanBean.parse(betCode);
                    if ("42".equals(lotType)) {
                        if (bean.betTag.equals("2X1")) {
                            lotType = "888889";
                        } else if (bean.betTag.equals("YCJS")) {
                            lotType = "888890";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chaoDanModel", bean);
                        Navigator.openLotteryBet(context, lotType, bundle);
                    }
                } else if (!TextUtils.isEmpty(lotType)) {
                    Navigator.openBetFromScore(context,lotType);
                }
            }
            else if ("goToZxPage".equals(action)) {
                String type = map.get("type");
                Bundle bundle = new Bundle();
                // The "type" key is put into the bundle only when it is non-empty, so the news
                // screen gets an empty bundle otherwise.
                if (!TextUtils.isEmpty(type)) {
                    bundle.putString("type", type);
                }
                Navigator.startActivity(context, LotteryNewsActivity.class, bundle);
                AnalyticsUtils.trackEvent(context, "资讯");
            } else if ("goToHomePage".equals(action)) {
                // The app config decides which main activity class is posted. MainMissingActivity
                // is used when the replacement home is not shown.
                boolean isOpenIsDisplayed = AppConfigLoader.getAppConfig().isReplaceHomeShow();
                if (isOpenIsDisplayed)
                    EventPoster.postClassCode2(MainActivity_v2.class);
                else
                    //审核
                    EventPoster.postClassCode2(MainMissingActivity.class);
            } else if ("goToKjPage".equals(action)) {
                Navigator.openDrawHall(context);
                AnalyticsUtils.trackEvent(context, "开奖");
            } else if ("goToUserInfoPage".equals(action)) {
                if (App.getInstance().isLoggedIn()) {
                    // The top activity must be a BaseActivity or the cast throws into the catch.
                    // When UserCenterFragment is already on top nothing opens, so a second copy is
                    // not stacked.
                    BaseActivity top = (BaseActivity) ActivityStack.getInstance().peekTop();
                    if (!UserCenterFragment.class.getName().equals(top.getActivityName())) {
                        EventPoster.postClassCode2(MainActivity_v2.class);
                        Navigator.openFragment(context, UserCenterFragment.class);
                    }
                } else {
                    Navigator.openLogin(context);
                }
            } else if ("goToKefuPage".equals(action)) {
                Navigator.openCallCenter(context);
            } else if ("goToBfzbPage".equals(action)) {
                Navigator.openLive(context);
            } else if ("goToChaoDanHall".equals(action)) {
                if (App.getInstance().isLoggedIn()) {
                    AnalyticsUtils.trackEvent(context, "抄单大厅");
                    Navigator.openOrderList(context);
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(context);
                }
            } else if ("goToJfJj".equals(action) || "goToJfjjcPage".equals(action)) {
                Navigator.openFragment(context, IntegralContestFragment.class);
                AnalyticsUtils.trackEvent(context, "积分竞技场");

            } else if ("goToHuoDongPage".equals(action)) {
                Navigator.openFragment(context, HomeActivityFragment.class);
                AnalyticsUtils.trackEvent(context, "活动");

            } else if ("share".equals(action)) {
                String title = map.get("title");
                String des = map.get("des");
                String linkUrl = map.get("linkUrl");
                String imageUrl = map.get("imageUrl");
                openShare(context, title, des, linkUrl, imageUrl);
            } else if ("goToBbsPage".equals(action)) {
                if (App.getInstance().isLoggedIn()) {
                    Navigator.startActivity(context, YjcpForumActivity.class);
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(context);
                }
                AnalyticsUtils.trackEvent(context, "彩友圈");
            } else if ("goToHmDtPage".equals(action)) {
                String lotType = map.get("lotType");

                // Login here is judged by whether user info exists, not by isLoggedIn. A logged-in
                // user also needs userStatus "1" to open the hall. The analytics event is recorded
                // in all three cases.
                UserInfo userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    if (userInfo.userStatus.equals("1")) {
                        Navigator.openHemaiHall(context, lotType);
                    } else {
                        ToastUtil.showToast("合买功能暂未开放");
                    }
                } else {
                    Navigator.startActivity(context, LoginActivity.class);
                }

                AnalyticsUtils.trackEvent(context, "合买");
            } else if ("goToMatchComment".equals(action)) {
                String matchId = map.get("matchId");
                // A matchId of "0" is treated like a missing one. Returning here also skips the
                // isNeedclose check at the end.
                if (TextUtils.isEmpty(matchId) || "0".equals(matchId)) {
                    ToastUtil.showToast("赛事数据未匹配，暂无详情数据");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("matchId", matchId);
                bundle.putString("where", "LB");
                Navigator.startActivity(context, ForumMathPinglunDetailActivity.class, bundle);
            } else if ("goToDzgdPage".equals(action)) {
                String userId = map.get("userId");
                String nickname = map.get("userName");
                String class_name = map.get("lotType");
                // The arguments go in the order lotType, userName, userId.
                Navigator.openUserBetRecord(context, class_name, nickname, userId);
            } else if ("goToZhDetailPage".equals(action)) {
                String id = map.get("zhId");
                if (!TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("zhui_hao_id", id);
                    Navigator.openFragment(context, bundle, ZhuiHaoDetailFragment.class);
                }
            } else if ("goToFqrDetailPage".equals(action)) {
                String userId = map.get("userId");
                String nickname = map.get("userName");
                String lotType = map.get("lotType");
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                bundle.putString("lotteryType", lotType);
                bundle.putString("userId", userId);
                Navigator.openFragment(context, bundle, InitiatorDetailFragment.class);
            } else if ("gowxapp".equals(action)) {
                openWeChatScan(context);
            } else if ("gozfbapp".equals(action)) {
                openAlipay(context);
            } else if ("goToLuckNumber".equals(action)) {
                AnalyticsUtils.trackEvent(context, "幸运选号");
                Navigator.openFragment(context, LuckyNumberFragment.class);
            } else if ("goToBetRecord".equals(action)) {
                if (App.getInstance().isLoggedIn()) {
                    Navigator.openFragment(context, BetRecordFragment.class);
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(context);
                }
            } else if ("goToBfyc".equals(action)) {
                String matchId = map.get("matchId");
                String lotType = map.get("issue");
                // The "issue" value is passed as the second argument, after matchId.
                Navigator.openLiveScoreDetail(context, matchId, lotType);
            } else if ("goToZstb".equals(action)) {
                AnalyticsUtils.trackEvent(context, "走势图");
                Navigator.openFragment(context, TrendDataFragment.class);
            } else if ("goToCdPeopleRank".equals(action)) {
                Navigator.openFragment(context, ChaoDanRedPeopleFragment.class);
            } else if ("goTojjzz".equals(action)) {
                Navigator.openFragment(context, AppreciationFragment.class);
            } else if ("goTohomeAllData".equals(action)) {
                Navigator.openFragment(context, LotteryGridFragment.class);
                // This branch records its event through TCAgent directly rather than through
                // AnalyticsUtils.
                TCAgent.onEvent(context, "更多彩种");
            } else {
                // Unknown or missing actions land here. The isNeedclose check below still runs for
                // them.
                ToastUtil.showToast("正在开发中......");
            }
            // This check is reached after every branch except the goToMatchComment early return
            // and any branch that threw.
            if ("true".equals(isNeedclose)) {
                if (exInfo != null) {
                    EventPoster.postClassCode0(exInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen is captured and saved scaled, with 720, 1280 and 80 * 1024 passed to the saver. A
     * media-scan broadcast for the saved file follows, then Alipay is opened through its URI. Only
     * the launch step is guarded by the local catch. Failures while capturing or saving propagate
     * to dispatch and are printed there.
     */
    private static void openAlipay(Activity context) {
        //获取屏幕
        Bitmap screenshot = ScreenUtil.captureScreen(context);
        String fileDest = ImageUtils.saveScaledBitmap(screenshot, 720, 1280, 80 * 1024L);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileDest));
        context.sendBroadcast(intent);
        try {
            ToastUtil.showLongToast("正在跳转支付宝，请耐心等待...");
            Uri alipayUrl = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, alipayUrl);
            context.startActivity(intent2);
        } catch (Exception ex) {
            ToastUtil.showLongToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
        }
    }

    /**
     * @param context
     * @Description 跳转微信
     */
    private static void openWeChatScan(Activity context) {
        // The API object is created before the screenshot but is used only to open the app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        //获取屏幕
        Bitmap screenshot = ScreenUtil.captureScreen(context);
        String fileDest = ImageUtils.saveScaledBitmap(screenshot, 720, 1280, 80 * 1024L);
        //调用系统相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + fileDest));
        context.sendBroadcast(intent);
        // Presence of WeChat is checked by its package name before the app is opened. Otherwise a
        // toast is shown, but the screenshot has already been saved and scanned by then.
        if (AppInstallUtil.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtil.showLongToast("打开微信扫一扫支付...");
            api.openWXApp();
        } else {
            ToastUtil.showToast("未检测到微信应用或版本过低,请安装后在试");
        }
    }

    /**
     * The four strings are passed under fixed "share_*" keys, and any of them may be null.
     */
    private static void openShare(Context context, String title, String details, String linkUrl, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("share_title", title);
        bundle.putString("share_details", details);
        bundle.putString("share_linkurl", linkUrl);
        bundle.putString("share_imageUrl", imageUrl);
        Navigator.startActivity(context, KingShareActivity.class, bundle);
        ((BaseActivity) context).overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }


    // Decodes each key and value of pairs split from an encoded query; null stays null.
    public static HashMap<String, String> decodePairs(HashMap<String, String> encoded) {
        if (encoded == null) {
            return null;
        }
        // Two encoded keys that decode to the same text collapse into one entry. Which value
        // survives depends on HashMap iteration order.
        HashMap<String, String> ret = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : encoded.entrySet()) {
            ret.put(Uri.decode(entry.getKey()), Uri.decode(entry.getValue()));
        }
        return ret;
    }

    // Splits a query string into key/value pairs; returns null if parsing fails.
    public static HashMap<String, String> parseQuery(String queryString) {
        HashMap<String, String> ret = null;
        try {
            ret = new HashMap<String, String>();
            // A null queryString throws here, and the catch then returns null instead of an empty
            // map.
            String[] querys = queryString.split("&");
            for (int i = 0; i < querys.length; i++) {
                String key;
                String value;
                String query = querys[i];
                // Each pair splits at its first "=". So "k=a=b" gives value "a=b", "k=" gives an
                // empty value, and a piece with no "=" is dropped. A repeated key keeps its last
                // value.
                int pos = query.indexOf("=");
                if (pos != -1) {
                    key = query.substring(0, pos);
                    value = query.substring(pos + 1);
                    ret.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }


}
