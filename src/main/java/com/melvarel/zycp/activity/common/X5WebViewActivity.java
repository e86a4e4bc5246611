package com.melvarel.zycp.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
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
import com.melvarel.zycp.util.AppInstallUtil;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class X5WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView optionText;
    private RelativeLayout errorFrame;
    private TextView titleRight, leftTextOne, leftTextTwo;
    /**
     * Start URL. loadData replaces it with the url extra. handleUrl compares links against it, and
     * event 12 cuts it at param=.
     */
    private String url = "http://www.home.example";
    /**
     * Last URL passed to handleUrl, recorded even when that URL was empty or handed to another
     * app.
     */
    private String currentUrl = "";
    private String title = "详情";
    /**
     * Set from the is_hidden_titlebar extra. When true, the title bar is hidden each time a page
     * reaches 100% progress.
     */
    private boolean hideTitleBar = false;
    private Handler handler = new Handler();
    /**
     * Set by onReceivedError and cleared in onPageStarted, so onPageFinished shows the error frame
     * only for errors raised during the current load.
     */
    public boolean pageError = false;
    String loadFlag = "false";
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        //返回监听事件
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        titleBar.backView.setOnClickListener(backListener);
        titleBar.backText.setVisibility(View.VISIBLE);
        titleBar.backText.setText("返回");
        titleBar.titleText.setTextSize(16);
        titleBar.backText.setOnClickListener(backListener);
        //关闭监听事件
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.this.finish();
            }
        };
        titleBar.closeText.setText("关闭");
        titleBar.closeText.setOnClickListener(closeListener);
        titleBar.closeText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_x5_webview);
    }

    @Override
    protected void bindEvents() {
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        leftTextOne = (TextView) findViewById(R.id.left_tv_one);
        leftTextTwo = (TextView) findViewById(R.id.left_tv_two);
        progressBar = findView(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        optionText = findView(R.id.tv_option);
        errorFrame = findView(R.id.error_frame);
        // The error frame is clickable so that a tap reaches handleClick and reloads the page.
        errorFrame.setOnClickListener(this);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//设置支持JS交互
        setting.setSupportZoom(false);
        setting.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
        setting.setDomStorageEnabled(true);
        // Pages are always fetched fresh because the cache mode is LOAD_NO_CACHE, even though
        // AppCache and DOM storage are turned on.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // WebPageClient returns true for every link and routes it through handleUrl, so handleUrl
        // decides where each followed link is loaded.
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setDownloadListener(new DownloadStarter());
        // Page scripts see this bridge object under the name YjcpAndroidApp.
        webView.addJavascriptInterface(new JsAppBridge(this), "YjcpAndroidApp");//通过addJavascriptInterface()将Java对象映射到JS对象
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //适配安卓4.4 加载图片
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    protected void loadData() {
        try {
            titleRight.setVisibility(View.GONE);
            Intent intent = getIntent();
            // The extras replace the defaults, so a missing url or title extra becomes null here;
            // appendParam and the empty-title check below fill these back in.
            if (intent != null) {
                url = intent.getStringExtra("url");
                title = intent.getStringExtra("title");
                hideTitleBar = intent.getBooleanExtra("is_hidden_titlebar", false);
            }
            url = appendParam(url);
            if (TextUtils.isEmpty(title)) title = "详情";
            // Titles longer than 10 characters are cut to their first 10 plus '...'. A
            // 12-character title shows 10 characters and the ellipsis.
            if (title.length() <= 10) {
                titleBar.setTitle(title);
            } else {
                titleBar.setTitle(title.substring(0, 10) + "...");
            }
            // The cookie is set before handleUrl starts the first load, so that request already
            // carries it.
            syncCookie(this, url);
            handleUrl(url);
            // The option button appears only when the screen was opened from jczqBet. Its listener
            // looks up the match selection when clicked, not when the page loads.
            if ("jczqBet".equals(intent.getStringExtra("from"))) {
                optionText.setVisibility(View.VISIBLE);
                Bundle bundle = intent.getExtras();
                optionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // group_position and child_position read as 0 when absent, as
                        // Bundle.getInt does.
                        int groupPosition = bundle.getInt("group_position");
                        int childPosition = bundle.getInt("child_position");
                        JczqMatchItemInfo quizParam = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
                        // The match item for those two positions is added to the bundle before it
                        // is forwarded to the bet dialog.
                        bundle.putSerializable("jczq_matchItemInfo", quizParam);
                        Navigator.startActivity(X5WebViewActivity.this, KingJCZQBetHunHeDialogActivity.class, bundle);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and portrait shows it again; other orientation values
        // leave it as it is. The current resource configuration is read here rather than
        // newConfig.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.hide();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBar.show();
        }
    }

    private String appendParam(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "http://www.home.example";
        }
        if (!url.contains("param=") && ApiUrls.isOwnHost(url)) {
            // A '?' with no '=' anywhere in the URL is treated as an empty query, so no '&' is
            // added before param.
            if (url.contains("?")) {
                if (url.contains("=")) {
                    url += "&";
                }
                url += "param=" + App.getInstance().getEncodedParams();
            } else {
                url += "?param=" + App.getInstance().getEncodedParams();
            }
        }
        return url.replace("&&", "&").replace("??", "?");
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // Tapping the error frame retries the current page. onPageFinished hides the frame
            // again if no new error arrives.
            case R.id.error_frame:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 12:
                int i = url.indexOf("param=");
                if (i != -1) {
                    String newUrl = url.substring(0, i);
                    Navigator.openWebPage(this, newUrl, "is_hidden_titlebar");
                    finish();
                }
                break;
            case 45://刷新页面
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Looks one entry back in the history before going there. If that entry's query has
        // isNeedclose=true, the whole screen closes instead of showing it.
        if (webView.canGoBack()) {
            WebBackForwardList forwardList = webView.copyBackForwardList();
            int gobackIndex = -1;
            String url = "";
            // currentIndex is one more than the history index, so gobackIndex is the entry just
            // before the current one. At history index 3, currentIndex is 4 and gobackIndex is 2.
            // The check requires the current history index to be at least 1.
            int currentIndex = forwardList.getCurrentIndex() + 1;
            if (currentIndex - 2 >= 0) {
                gobackIndex = currentIndex - 2;
                WebHistoryItem webHistoryItem = forwardList.getItemAtIndex(gobackIndex);
                url = webHistoryItem.getUrl();
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String query = uri.getQuery();
                // getQuery returns the decoded query here, unlike handleUrl, which splits the
                // encoded form.
                HashMap<String, String> map = parseQuery(query);
                if (map != null && map.size() > 0) {
                    String flag = map.get("isNeedclose");
                    if ("true".equals(flag) && !TextUtils.isEmpty(url)) {
                        finish();
                        return;
                    }
                }
            }
            // Reached whenever the previous entry does not ask to close, including when its query
            // is blank and parseQuery returns null.
            webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Splits a raw query on '&' and each pair at its first '='. For example, 'a=1&b=x=y&c' gives
     * a→1 and b→x=y, while c has no '=' and is dropped. Repeated keys keep the last value, and
     * 'a=' maps a to an empty string. Returns null when CommonUtils.isBlank reports the query
     * blank, so callers null-check the result.
     */
    public HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> result = null;
        if (!CommonUtils.isBlank(query)) {
            try {
                HashMap<String, String> pairsMap = new HashMap<String, String>();
                String pairs[] = query.split("&");
                for (String s : pairs) {
                    int index = s.indexOf("=");
                    if (index != -1) {
                        pairsMap.put(s.substring(0, index), s.substring(index + 1));
                    }
                }
                result = pairsMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded to the WebView; onPause and onDestroy below forward pause and
        // destroy the same way.
        webView.onResume();
        // The label is recomputed on every resume so it shows the count held in JczqSelection at
        // that moment. With no items the label is a white '选项'. With 3 items it is a white '已选', a
        // line break, a '3' in #E34514 and a white '项'.
        if ("jczqBet".equals(this.getIntent().getStringExtra("from"))) {
            optionText.setVisibility(View.VISIBLE);
            Bundle bundle = this.getIntent().getExtras();
            int groupPosition = bundle.getInt("group_position");
            int childPosition = bundle.getInt("child_position");
            JczqMatchItemInfo quizParam = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
            int itemCount = quizParam.getSelectedTotalItemNum();
            String str = CommonUtils.toColoredHtml("选项", "#ffffff");
            String htmlText = str;
            if (itemCount > 0) {
                htmlText = CommonUtils.toColoredHtml("已选<br>", "#ffffff") + CommonUtils.toColoredHtml("" + quizParam.getSelectedTotalItemNum(), "#E34514") + CommonUtils.toColoredHtml("项", "#ffffff");
            }
            optionText.setText(Html.fromHtml(htmlText));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    public void handleUrl(final String url) {
        try {
            DebugLog.logDebug("url=" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // The query is split while still encoded, so an escaped '&' or '=' inside a value
                // stays in that value. The resulting pairs then go through
                // SchemeRouter.decodePairs.
                String query = uri.getEncodedQuery();
                HashMap<String, String> map = SchemeRouter.decodePairs(parseQuery(query));
                // A URL with no scheme leaves scheme null. The resulting exception is caught below
                // and currentUrl is left unchanged.
                if (scheme.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (scheme.equals("yjcp") && host.equals("com.yjcp.app")) {
                    if (map != null) {
                        // When the native link is the exact URL this screen was opened with, the
                        // screen is finished. finish does not return early, so handleNativeScheme
                        // still runs.
                        if (url.equals(X5WebViewActivity.this.url)) {
                            finish();
                        }
                        handleNativeScheme(map);
                    }
                } else if (scheme.equals("http") || scheme.equals("https")) {
                    if (map != null && "true".equals(map.get("openBrower"))) {
                        openExternal(url);
                    } else {
                        webView.loadUrl(url);
                    }
                } else {
                    openExternal(url);
                }
            }
            currentUrl = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the orientation query value of a starting page. sensor lets the device rotate and
     * also sets a translucent window format, landscape locks to landscape, and anything else,
     * including null, locks to portrait.
     */
    private void setOrientation(String orientationType) {
        if ("sensor".equals(orientationType)) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if ("landscape".equals(orientationType)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Maps a decoded yjcp query to one native action. It checks action first and, in a few
     * branches, accepts a goTo class name instead; the branches are tested in order and at most
     * one runs. After that branch, isNeedclose=true also closes the screen, except when the
     * match-comment branch returns early. Example: action=share&title=T&linkUrl=L opens the share
     * screen with a null description and a null image.
     */
    public void handleNativeScheme(HashMap<String, String> map) {
        try {
            String goTo = map.get("goTo");
            String action = map.get("action");
            String isNeedClose = map.get("isNeedclose");
            // Closing from a jczqSelectOk page first posts event 28 carrying the whole query map.
            if ("finish".equals(action)) {
                if ("jczqSelectOk".equals(map.get("from"))) {
                    EventPoster.postEvent(28, map);
                }
                finish();
            } else if ("recharge".equals(action) || "com.melvarel.zycp.activity.GouCaiChongZhi".equals(goTo)) {
                Navigator.openRecharge(this);
            } else if ("login".equals(action) || "com.melvarel.zycp.activity.LoginActivity".equals(goTo)) {
                Navigator.openLogin(this);
            } else if ("schemeDetail".equals(action)) {
                String orderCode = map.get("orderCode");
                String lotType = map.get("lotType");
                String orderType = map.get("orderType");
                // Nothing opens unless both orderCode and lotType are present.
                if (orderCode != null && lotType != null) {
                    Navigator.openSchemeDetail(this, orderCode, lotType, "from_normal_jump");
                }
            } else if ("buySuccess".equals(action)) {
                // Only posts event 15 with the lottery type; the screen stays open unless
                // isNeedclose is set. A missing lotType is sent as the string 'null' by the
                // concatenation.
                EventPoster.postEvent(15, "" + map.get("lotType"));
            } else if ("completeUserInfo".equals(action) || "com.melvarel.zycp.activity.MyIdentityInfoActivity".equals(goTo)) {
                Navigator.openFragment(this, PerfectInfoFragment.class);
            } else if ("bet".equals(action)) {
                String lotType = map.get("lotType");
                String betCode = map.get("betCode");
                // A betCode takes precedence over lotType. It is parsed into a JcChaoDanBean, and
                // a bet screen opens only for lotType 42, with the type swapped when the bet tag
                // is 2X1 or YCJS. Without a betCode, a non-empty lotType opens the bet screen from
                // score.
                if (!TextUtils.isEmpty(betCode)) {
                    JcChaoDanBean bean = JcChaoDanBean.parse(betCode);
                    if ("42".equals(lotType)) {
                        if (bean.betTag.equals("2X1")) {
                            lotType = "888889";
                        } else if (bean.betTag.equals("YCJS")) {
                            lotType = "888890";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chaoDanModel", bean);
                        Navigator.openLotteryBet(this, lotType, bundle);
                    }
                } else if (!TextUtils.isEmpty(lotType)) {
                    Navigator.openBetFromScore(this, lotType);
                }
            } else if ("goToZxPage".equals(action)) {//资讯
                Navigator.startActivity(X5WebViewActivity.this, LotteryNewsActivity.class);
            } else if ("goToHomePage".equals(action)) {//返回首页
                EventPoster.postClassCode2(MainActivity_v2.class);
            } else if ("goToKjPage".equals(action)) {//开奖大厅
                Navigator.openDrawHall(X5WebViewActivity.this);
            } else if ("goToUserInfoPage".equals(action)) {//我的（个人中心）
                if (App.getInstance().isLoggedIn()) {
                    // Opens the user center only when the top activity on ActivityStack is not
                    // already that screen; the cast requires the top activity to be a
                    // BaseActivity. Logged-out users get the login screen instead.
                    if (!UserCenterFragment.class.equals(((BaseActivity) ActivityStack.getInstance().peekTop()).getActivityName())) {
                        EventPoster.postClassCode2(MainActivity_v2.class);//个人中心
                        Navigator.openFragment(X5WebViewActivity.this, UserCenterFragment.class);
                    }
                } else {
                    Navigator.openLogin(X5WebViewActivity.this);
                }
            } else if ("goToKefuPage".equals(action)) {
                Navigator.openCallCenter(X5WebViewActivity.this);
            } else if ("goToBfzbPage".equals(action)) {
                Navigator.openScoreLive(X5WebViewActivity.this);
            } else if ("goToJfjjcPage".equals(action)) {
                Navigator.openFragment(X5WebViewActivity.this, IntegralContestFragment.class);
            } else if ("goToHuoDongPage".equals(action)) {
                Navigator.openFragment(X5WebViewActivity.this, HomeActivityFragment.class);
            } else if ("share".equals(action)) {//分享
                String title = map.get("title");
                String des = map.get("des");
                String linkUrl = map.get("linkUrl");
                String imageUrl = map.get("imageUrl");
                openShare(title, des, linkUrl, imageUrl);
            } else if ("goToBbsPage".equals(action)) {
                Navigator.startActivity(X5WebViewActivity.this, YjcpForumActivity.class);
            } else if ("goToHmDtPage".equals(action)) {//合买单条下单跳转
                Navigator.openHemaiHall(X5WebViewActivity.this,map.get("lotType"));
            } else if ("goToMatchComment".equals(action)) {//跳转比赛详情
                String matchId = map.get("matchId");
                // An empty or '0' matchId shows a toast and returns, which also skips the
                // isNeedclose check below.
                if (TextUtils.isEmpty(matchId)||"0".equals(matchId)){
                    ToastUtil.showToast("赛事数据未匹配，暂无详情数据");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("matchId", matchId);
                bundle.putString("where", "LB");
                Navigator.startActivity(X5WebViewActivity.this, ForumMathPinglunDetailActivity.class, bundle);
            } else if ("goToDzgdPage".equals(action)) {//打赏跟单跳转
                String userId = map.get("userId");
                String userName = map.get("userName");
                Navigator.openUserBetRecord(X5WebViewActivity.this, map.get("lotType"), userName, userId);
            } else if ("goToZhDetailPage".equals(action)) {//追号详情跳转
                String zhid = map.get("zhId");
                // Without a zhId, nothing opens.
                if (!TextUtils.isEmpty(zhid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("zhui_hao_id", zhid);
                    Navigator.openFragment(X5WebViewActivity.this, bundle, ZhuiHaoDetailFragment.class);
                }
            } else if ("goToFqrDetailPage".equals(action)) {//合买发起人跳转
                String fqrUserId = map.get("userId");
                String fqrUserName = map.get("userName");
                String lotType = map.get("lotType");
                Bundle bundle1 = new Bundle();
                bundle1.putString("nickname", fqrUserName);
                bundle1.putString("lotteryType", lotType);
                bundle1.putString("userId", fqrUserId);
                Navigator.openFragment(X5WebViewActivity.this, bundle1, InitiatorDetailFragment.class);
            } else if (action != null && action.equals("gowxapp")) {
                initViews();
            } else if (action != null && action.equals("gozfbapp")) {
                initDrawer();
            }
            if ("true".equals(isNeedClose)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void initDrawer() {
        //截屏
        Bitmap bitmap = ScreenUtil.captureScreen(this);
        //保存指定大小
        String path = ImageUtils.saveScaledBitmapAbsolutePath(bitmap, 720, 1280, 40 * 2048);
        //相册截图
        try {
            // The screen is captured, scaled and saved by ImageUtils, and the saved file is
            // inserted into the gallery under the title 二维码. A missing file only prints the error,
            // and the flow continues.
            MediaStore.Images.Media.insertImage(getContentResolver(), path, "二维码", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

        try {
            ToastUtil.showLongToast("正在跳转支付宝，请耐心等待...");
            // The alipayqr URI is opened with ACTION_VIEW. If no app handles it, startActivity
            // throws and the catch shows the not-installed toast.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e1) {
            ToastUtil.showLongToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
        }
    }

    /**
     * 微信支付
     */
    private void initViews() {
        // The API object is created with this app id and is used only to open the app after the
        // screenshot is saved.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false); //新建api
        //截屏
        Bitmap bitmap = ScreenUtil.captureScreen(this);
        //保存指定大小
        String path = ImageUtils.saveScaledBitmapAbsolutePath(bitmap, 720, 1280, 40 * 2048);
        //相册截图
        try {
            // These are the same screenshot-to-gallery steps as in initDrawer.
            MediaStore.Images.Media.insertImage(getContentResolver(), path, "二维码", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        // The app is opened only when the com.tencent.mm package is installed; otherwise a toast
        // asks the user to install it.
        if (AppInstallUtil.isAppInstalled(X5WebViewActivity.this, "com.tencent.mm")) {
            ToastUtil.showLongToast("打开微信扫一扫支付...");
            api.openWXApp();
        } else {
            ToastUtil.showToast("未检测到微信应用或版本过低,请安装后在试");
        }
    }

    /**
     * Passes the share fields to KingShareActivity under share_* keys, and any of them may be null
     * when the query lacked it. The transition is then overridden with the in_from_botton and
     * base_stay_orig animations.
     */
    private void openShare(String title, String des, String linkUrl, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("share_title", title);
        bundle.putString("share_details", des);
        bundle.putString("share_linkurl", linkUrl);
        bundle.putString("share_imageUrl", imageUrl);
        Navigator.startActivity(X5WebViewActivity.this, KingShareActivity.class, bundle);
        overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    /*
    * 隐藏标题栏
    * */
    private void hideTitleBarIfNeeded() {
        if (titleBar != null) {
            titleBar.hide();
        }

    }

    /**
     * Forwards page titles and load progress to the title bar and progress bar.
     */
    public class WebChromeHandler extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            DebugLog.logDebug("onJsAlert......");
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {
                // A page title replaces the Intent title, using the same 10-character cut as
                // loadData. An empty page title keeps the current title.
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() <= 10) {
                        titleBar.setTitle(title);
                    } else {
                        titleBar.setTitle(title.substring(0, 10) + "...");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100, the progress bar hides, and the title bar hides too if is_hidden_titlebar
            // was set. Any lower value makes the bar visible again and sets its progress, so a new
            // load after a finished one brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (hideTitleBar) {
                    hideTitleBarIfNeeded();
                }
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /*
    * WebViewClient
    * */
    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String urlString, Bitmap bitmap) {
            // Each new load clears pageError and sets the orientation from that page's own query.
            // For example, '...?orientation=landscape' locks to landscape, and a page without a
            // query returns to portrait.
            pageError = false;
            if (!TextUtils.isEmpty(urlString)) {
                Uri uri = Uri.parse(urlString);
                String query = uri.getQuery();
                HashMap<String, String> params = parseQuery(query);
                if (params != null) {
                    String newOrientation = params.get("orientation");
                    setOrientation(newOrientation);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            super.onPageStarted(webView, urlString, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns automatic image loading on after the first finished page. This only changes
            // anything below API 19, where bindEvents started with it off.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // Shows the retry frame when onReceivedError fired since the last onPageStarted.
            if (pageError) {
                errorFrame.setVisibility(View.VISIBLE);
            } else {
                errorFrame.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            DebugLog.logDebug("shouldOverrideUrlLoading=" + url);
            // handleUrl calls loadUrl itself for http and https links, and returning true stops
            // the WebView from loading the same link a second time.
            handleUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Only marks the error here; the frame is shown when the page finishes.
            pageError = true;
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    private class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the app; the URL is handed to whatever app can view it.
            openExternal(url);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. If no app can handle it, the exception is printed and
     * nothing else happens.
     */
    private void openExternal(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the Context passed at construction; bindEvents exposes an instance to page scripts
     * under the name YjcpAndroidApp.
     */
    public class JsAppBridge {
        Context context;

        public JsAppBridge(Context context) {
            this.context = context;
        }
    }

    /*同步Ｔｏｋｅｎ*/
    public void syncCookie(Context context, String url) {
        // Session cookies are cleared before JSESSIONID is set. The cookie is set only for the
        // app's own hosts, so other sites receive no session id from here.
        CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // 允许cookies
        cookieManager.removeSessionCookie();// 移除
        HashMap<String, String> map = new HashMap<String, String>();
        if (ApiUrls.isOwnHost(url)) {
            cookieManager.setCookie(url, "JSESSIONID=" + App.getInstance().getSessionId());
        }
        // Sync writes the cookie store change so that the WebView's next request sees it.
        CookieSyncManager.getInstance().sync();
    }
}
