/*
 * Shows a web page inside a full-screen fragment with its title bar hidden, and routes every link
 * the page opens back into the app. The starting address comes from the fragment arguments. The
 * session cookie is set before that address goes through handleUrl. Links are then sorted by
 * scheme: phone links, the app's own custom scheme (which handleJsAction turns into native
 * screens, events or closing), web links, and any other app's intent URIs. When the arguments mark
 * the fragment as opened from football betting, a floating option label shows how many options the
 * user has picked for the current match. Tapping the label opens the mixed-bet dialog.
 */
package com.melvarel.zycp.fragment.livescore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.databinding.LiveScoreDetailsH5Binding;
import com.melvarel.zycp.fragment.hemai.InitiatorDetailFragment;
import com.melvarel.zycp.fragment.home.HomeActivityFragment;
import com.melvarel.zycp.fragment.home.IntegralContestFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.ui.SchemeRouter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

/**
 * 比分直播详情h5
 */
public class LiveScoreH5Fragment extends BaseFragment {


    private WebView webView;
    /**
     * Replaced in initViews by the "url" argument. handleUrl compares incoming custom-scheme links
     * against this value to decide whether to close the screen first.
     */
    private String url = "http://www.yjcp.com";
    private LiveScoreDetailsH5Binding binding;
    private Handler handler = new Handler();
    /**
     * Option label that is visible only when the "from" argument is "jczqBet". Its text is rebuilt
     * in onResume.
     */
    private TextView betInfoView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.live_score_details_h5_layout, LiveScoreDetailsH5Binding.class);
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void bindEvents() {
        webView = binding.webView;
        betInfoView = binding.optionText;
        // JavaScript and DOM storage are on for the page's scripts. LOAD_NO_CACHE makes each load
        // fetch the page from the network instead of a cached copy.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        // Every link the page follows goes to UrlWebViewClient and so through handleUrl. Downloads
        // are handed to an outside app by FileDownloadListener.
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setDownloadListener(new FileDownloadListener());
        // Exposes an AppJsBridge object to page scripts as a global under the given name.
        webView.addJavascriptInterface(new AppJsBridge(getActivity()), "YjcpAndroidApp");
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Below KitKat, image loading starts off. UrlWebViewClient.onPageFinished turns it back
        // on, so the page text appears before its images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    protected void initViews() {
        // Cookies are synced before the first load so that the first request to an own host
        // already carries the session id.
        url = getArguments().getString("url");
        syncCookies(getActivity(), url);
        handleUrl(url);
        // Only the "jczqBet" entry point gets the option label. The arguments Bundle is captured
        // and later extended with the match item, then passed whole to the dialog activity.
        if ("jczqBet".equals(getArguments().getString("from"))) {
            betInfoView.setVisibility(View.VISIBLE);
            final Bundle args = getArguments();
            betInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match is looked up from the shared JczqSelection at tap time, not at
                    // setup time, so the dialog gets the item as it stands after any later
                    // selection changes.
                    int groupPosition = args.getInt("group_position");
                    int childPosition = args.getInt("child_position");
                    JczqMatchItemInfo jczqMatchItemInfo = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
                    args.putSerializable("jczq_matchItemInfo", jczqMatchItemInfo);
                    Navigator.startActivity(getActivity(), KingJCZQBetHunHeDialogActivity.class, args);
                }
            });
        }

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Runs on every resume so the label reflects picks made in the dialog activity opened by
        // the label.
        if ("jczqBet".equals(getArguments().getString("from"))) {
            betInfoView.setVisibility(View.VISIBLE);
            Bundle args = getArguments();
            int groupPosition = args.getInt("group_position");
            int childPosition = args.getInt("child_position");
            JczqMatchItemInfo jczqMatchItemInfo = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
            // With 0 picks the label reads the plain word for "options". With, for example, 3
            // picks it becomes two lines in white: "已选", then "3" in orange-red followed by "项".
            int selectedTotalItemNum = jczqMatchItemInfo.getSelectedTotalItemNum();
            String selectedNum = CommonUtils.toColoredHtml("选项", "#ffffff");
            if (selectedTotalItemNum > 0) {
                selectedNum = CommonUtils.toColoredHtml("已选<br>", "#ffffff") + CommonUtils.toColoredHtml(jczqMatchItemInfo.getSelectedTotalItemNum() + "", "#E34514") + CommonUtils.toColoredHtml("项", "#ffffff");
            }
            betInfoView.setText(Html.fromHtml(selectedNum));
        }


    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment so page timers and media stop while the screen
        // is hidden.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before bindEvents assigned the WebView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 处理h5发来的url
     */
    public void handleUrl(String url) {
        // Dispatches on the URL's scheme. Only the first matching branch runs. An empty or null
        // URL does nothing.
        try {
            DebugLog.logDebug("url=" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String query = uri.getEncodedQuery();
                // The raw, still-encoded query is split into pairs and then decoded by
                // SchemeRouter. A URL without a query makes parseQuery return null.
                HashMap<String, String> paramsMap = SchemeRouter.decodePairs(parseQuery(query));
                // Phone links open the dialer through ACTION_VIEW, for example a "tel:" link with
                // a number.
                if (scheme.startsWith("tel")) { //拨打电话
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else if (scheme.equals("yjcp") && host.equals("com.yjcp.app")) { //其他js调用
                    if (paramsMap != null) {
                        if (url.equals(this.url)) {
                            exitActivity();
                        }
                        handleJsAction(paramsMap);
                    }
                } else if (scheme.equals("http") || scheme.equals("https")) {//外链
                    // A web link with openBrower=true in its query goes to an outside browser.
                    // Every other web link loads in this same WebView.
                    if (paramsMap != null && "true".equals(paramsMap.get("openBrower"))) {
                        openExternalUrl(url);
                    } else {
                        webView.loadUrl(url); //外链在当前页面打开
                    }
                } else { //外部链接打开不同应用
                    // Any other scheme is parsed as an intent URI so the matching app can be
                    // started.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the explicit component and selector, with BROWSABLE added,
                        // limits the intent to activities that accept browsable links instead of a
                        // component named in the URL.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解析url参数
     */
    public HashMap<String, String> parseQuery(String params) {
        // Splits on "&", then on the first "=" of each pair, so "a=1&b=x=y&c" yields a→1 and
        // b→"x=y". "c" is dropped because it has no "=". A repeated key keeps its last value. A
        // null input throws inside the try, and null is returned.
        HashMap<String, String> paramsMap = null;
        try {
            paramsMap = new HashMap<String, String>();
            String[] pairs = params.split("&");
            for (String param : pairs) {
                int index = param.indexOf("=");
                if (index != -1) {
                    String key = param.substring(0, index);
                    String value = param.substring(index + 1);
                    paramsMap.put(key, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            paramsMap = null;
        }

        return paramsMap;
    }

    private void openExternalUrl(String url) {
        // If no app can handle the URI, startActivity throws and the exception is only printed.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void syncCookies(Context context, String url) {
        // Session cookies are cleared first, so a session id set for an earlier page does not
        // carry over. The app's JSESSIONID is then set only for URLs that ApiUrls.isOwnHost
        // accepts. The final sync writes the cookies to storage before the page requests them.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        HashMap map = new HashMap();
        if (ApiUrls.isOwnHost(url)) {
            cookieManager.setCookie(url, "JSESSIONID=" + App.getInstance().getSessionId());
        }
        CookieSyncManager.getInstance().sync();
    }

    public void handleJsAction(HashMap<String, String> paramsMap) {
        // Reads "action", "goTo" and "isNeedclose" from the decoded query. Several screens answer
        // to either an action name or the "goTo" class name. At most one branch runs.
        try {
            String goTo = paramsMap.get("goTo");
            String action = paramsMap.get("action");
            String needClose = paramsMap.get("isNeedclose");
            // A "finish" action closes the screen. When it comes from "jczqSelectOk", the whole
            // parameter map is first posted as event 28.
            if ("finish".equals(action)) {
                String from = paramsMap.get("from");
                if ("jczqSelectOk".equals(from)) {
                    EventPoster.postEvent(28, paramsMap);
                }
                exitActivity();
            } else if ("recharge".equals(action) || "com.melvarel.zycp.activity.GouCaiChongZhi".equals(goTo)) {
                Navigator.openRecharge(getActivity());
            } else if ("login".equals(action) || "com.melvarel.zycp.activity.LoginActivity".equals(goTo)) {
                Navigator.openLogin(getActivity());
            } else if ("schemeDetail".equals(action)) {
                String orderNo = paramsMap.get("orderCode");
                String lotType = paramsMap.get("lotType");
                String orderType = paramsMap.get("orderType");
                // The scheme detail opens only when both orderCode and lotType are present.
                if (orderNo != null && lotType != null) {
                    Navigator.openSchemeDetail(getActivity(), orderNo, lotType, "from_normal_jump");
                }
            } else if ("buySuccess".equals(action)) {
                String lotType = paramsMap.get("lotType");
                EventPoster.postEvent(15, "" + lotType);
            } else if ("completeUserInfo".equals(action) || "com.melvarel.zycp.activity.MyIdentityInfoActivity".equals(goTo)) { //完善用户信息
                Navigator.openFragment(getActivity(), PerfectInfoFragment.class);
            } else if ("bet".equals(action)) { //投注
                String lotType = paramsMap.get("lotType");
                String betCode = paramsMap.get("betCode");
                if (!TextUtils.isEmpty(betCode)) {
                    JcChaoDanBean jcChaoDanBean = JcChaoDanBean.parse(betCode);
                    if ("42".equals(lotType)) {
                        if (jcChaoDanBean.betTag.equals("2X1")) {
                            lotType = "888889";
                        } else if (jcChaoDanBean.betTag.equals("YCJS")) {
                            lotType = "888890";
                        }
                        Bundle args = new Bundle();
                        args.putSerializable("chaoDanModel", jcChaoDanBean);
                        Navigator.openLotteryBet(getActivity(), lotType, args);
                    }
                } else {
                    if (!TextUtils.isEmpty(lotType)) {
                        Navigator.openBetFromScore(getContext(), lotType);
                    }
                }
            } else if ("goToZxPage".equals(action)) {
                Navigator.startActivity(getActivity(), LotteryNewsActivity.class);
            } else if ("goToHomePage".equals(action)) {
                EventPoster.postClassCode2(MainActivity_v2.class);
            } else if ("goToKjPage".equals(action)) {
                Navigator.openDrawHall(getActivity());
            } else if ("goToUserInfoPage".equals(action)) {
                // When logged in, the app returns to the main activity and opens the user center,
                // unless the top activity already reports the user center's name. When logged out,
                // the login screen opens instead.
                if (App.getInstance().isLoggedIn()) { //登录了
                    BaseActivity topActivity = (BaseActivity) ActivityStack.getInstance().peekTop();
                    String activityName = topActivity.getActivityName();
                    if (!UserCenterFragment.class.getName().equals(activityName)) {
                        EventPoster.postClassCode2(MainActivity_v2.class);
                        Navigator.openFragment(getActivity(), UserCenterFragment.class);
                    }
                } else {
                    Navigator.openLogin(getActivity());
                }
            } else if ("goToKefuPage".equals(action)) {
                Navigator.openCallCenter(getActivity());
            } else if ("goToBfzbPage".equals(action)) {
                Navigator.openScoreLive(getActivity());
            } else if ("goToJfjjcPage".equals(action)) {
                Navigator.openFragment(getActivity(), IntegralContestFragment.class);
            } else if ("goToHuoDongPage".equals(action)) {
                Navigator.openFragment(getActivity(), HomeActivityFragment.class);
            } else if ("share".equals(action)) {
                String title = paramsMap.get("title");
                String des = paramsMap.get("des");
                String linkurl = paramsMap.get("linkUrl");
                String imageUrl = paramsMap.get("imageUrl");
                openShareActivity(title, des, linkurl, imageUrl);
            } else if ("goToBbsPage".equals(action)) {
                Navigator.startActivity(getActivity(), YjcpForumActivity.class);
            } else if ("goToHmDtPage".equals(action)) {
                String lotType = paramsMap.get("lotType");
                Navigator.openHemaiHall(getActivity(), lotType);
            } else if ("goToMatchComment".equals(action)) {
                String matchId = paramsMap.get("matchId");
                // An empty matchId or "0" shows a toast. The return also skips the isNeedclose
                // step below.
                if (TextUtils.isEmpty(matchId) || "0".equals(matchId)) {
                    ToastUtil.showToast("赛事数据未匹配，暂无详情数据");
                    return;
                }
                Bundle args = new Bundle();
                args.putString("matchId", matchId);
                args.putString("where", "LB");
                Navigator.startActivity(getActivity(), ForumMathPinglunDetailActivity.class, args);
            } else if ("goToDzgdPage".equals(action)) {
                String userId = paramsMap.get("userId");
                String userName = paramsMap.get("userName");
                String lotType = paramsMap.get("lotType");
                Navigator.openUserBetRecord(getActivity(), lotType, userName, userId);
            } else if ("goToZhDetailPage".equals(action)) {
                String zhId = paramsMap.get("zhId");
                if (!TextUtils.isEmpty(zhId)) {
                    Bundle args = new Bundle();
                    args.putString("zhui_hao_id", zhId);
                    Navigator.openFragment(getActivity(), args, ZhuiHaoDetailFragment.class);
                }
            } else if ("goToFqrDetailPage".equals(action)) {
                String userId = paramsMap.get("userId");
                String userName = paramsMap.get("userName");
                String lotType = paramsMap.get("lotType");
                Bundle args = new Bundle();
                args.putString("nickname", userName);
                args.putString("lotteryType", lotType);
                args.putString("userId", userId);
                Navigator.openFragment(getActivity(), args, InitiatorDetailFragment.class);
            }
            // Runs after whichever action branch ran. With isNeedclose=true the screen closes even
            // after opening another one.
            if ("true".equals(needClose)) {
                exitActivity();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openShareActivity(String title, String details, String linkUrl, String imageUrl) {
        // Passes the four share fields under the keys the share activity reads. The screen then
        // slides in from the bottom while this one stays in place.
        Bundle args = new Bundle();
        args.putString("share_title", title);
        args.putString("share_details", details);
        args.putString("share_linkurl", linkUrl);
        args.putString("share_imageUrl", imageUrl);
        Navigator.startActivity(getActivity(), KingShareActivity.class, args);
        getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    /**
     * Page downloads are not saved by the WebView. The file URL is handed to whatever outside app
     * handles ACTION_VIEW.
     */
    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openExternalUrl(url);
        }
    }

    public class UrlWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on after the first page finishes, for the pre-KitKat case
            // set in bindEvents.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL by itself. handleUrl decides,
            // and for plain web links calls loadUrl itself.
            handleUrl(url);
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows the bar again and moves it, so a new
            // load restarts the visible progress.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
            } else {
                if (binding.progressBar.getVisibility() == View.GONE)
                    binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    public class AppJsBridge {

        /**
         * Context given at construction, the fragment's activity when the interface is registered.
         */
        Context context;

        public AppJsBridge(Context context) {
            this.context = context;
        }
    }
}
