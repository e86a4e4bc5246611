/*
 * Shows a web page in a WebView with a title bar, a progress bar and a tap-to-reload error frame,
 * and sends each link the page follows through openUrl. The launching Intent supplies the url,
 * title and title-bar flag. loadData adds encoded app params to own-host URLs, seeds the session
 * cookie and opens the page. Pages can reach the app through a JavaScript bridge and a yjcp
 * scheme, both handed to SchemeRouter. Query parameters on a page set its orientation, whether it
 * opens in an external browser and whether Back closes the screen. When the Intent's from extra is
 * jczqBet, an option button tied to a selected match item is also shown.
 */
package com.melvarel.zycp.activity.common;

import android.annotation.SuppressLint;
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.view.StoneWebView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.ui.SchemeRouter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    private StoneWebView webView;
    private RelativeLayout errorFrame;
    private ProgressBar progressBar;
    private TextView optionText, titleRight, leftButtonOne, leftButtonTwo;

    /**
     * Default target, overwritten in loadData by the Intent's url extra; normalizeUrl falls back
     * to the same address when that extra is empty.
     */
    private String url = "http://www.sample-lottery.example";
    private String title = "详情";
    /**
     * When true, the title bar is hidden once a page reaches 100 percent progress.
     */
    private boolean hiddenTitleBar = false;
    /**
     * Created with the activity, so runnables posted from the JavaScript bridge run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Reset when a page starts, set by onReceivedError and read in onPageFinished to decide
     * whether the error frame shows.
     */
    public boolean loadFailed = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // The back arrow and the back text both go through onBackPressed, so they step back
        // through WebView history; the close text finishes the screen at once.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        titleBar.backButton.setOnClickListener(listener1);
        titleBar.backText.setVisibility(View.VISIBLE);
        titleBar.backText.setText("返回");
        titleBar.titleText.setTextSize(16);
        titleBar.backText.setOnClickListener(listener1);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        titleBar.closeText.setText("关闭");
        titleBar.closeText.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        // The layout must be set here because bindEvents looks up all its views by id.
        setContentView(R.layout.activity_com_webview);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void bindEvents() {
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        leftButtonOne = (TextView) findViewById(R.id.left_tv_one);
        leftButtonTwo = (TextView) findViewById(R.id.left_tv_two);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        webView = (StoneWebView) findViewById(R.id.webview);
        optionText = (TextView) findView(R.id.tv_option);
        errorFrame = (RelativeLayout) findView(R.id.error_frame);
        // A tap on the error frame reaches handleClick, which reloads the current page.
        errorFrame.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // Pages are always fetched from the network, even though the app cache is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Pages reach JjcpAppInterface under the JavaScript name YjcpAndroidApp.
        webView.addJavascriptInterface(new JjcpAppInterface(this), "YjcpAndroidApp");

        // Below KitKat, images stay off until onPageFinished turns them back on, so text renders
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // 低版本先不加载图片，页面加载完成后再开启
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void loadData() {
        try {
            titleRight.setVisibility(View.GONE);
            Intent intent = getIntent();
            if (intent != null) {
                // Missing extras leave url and title null; normalizeUrl and the empty-title check
                // below restore defaults.
                url = intent.getStringExtra("url");
                title = intent.getStringExtra("title");
                hiddenTitleBar = intent.getBooleanExtra("is_hidden_titlebar", false);
            }

            url = normalizeUrl(url);
            if (TextUtils.isEmpty(title)) title = "详情";
            // Titles longer than 10 characters are cut, e.g. a 12-character title shows its first
            // 10 followed by "...".
            if (title.length() <= 10) titleBar.setTitle(title);
            else titleBar.setTitle(title.substring(0, 10) + "...");

            // 同步cookie
            syncCookies(this, url);
            openUrl(url);

            String from = intent.getStringExtra("from");
            if ("jczqBet".equals(from)) {
                optionText.setVisibility(View.VISIBLE);
                final Bundle extras = intent.getExtras();
                optionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions are read and the match item is looked up at click time, so the
                        // dialog gets the item's current selections.
                        int groupPosition = extras.getInt("group_position");
                        int childPosition = extras.getInt("child_position");
                        JczqMatchItemInfo item = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
                        extras.putSerializable("jczq_matchItemInfo", item);
                        Navigator.startActivity(WebViewActivity.this, KingJCZQBetHunHeDialogActivity.class, extras);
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
        // Landscape hides the title bar and portrait shows it again; any other orientation leaves
        // it as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.hide();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBar.show();
        }
    }

    private String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "http://www.sample-lottery.example";
        }
        if (!url.contains("param=") && ApiUrls.isOwnHost(url)) {
            if (url.contains("?")) {
                if (url.contains("=")) {
                    url += "&";
                }
                url += "param=" + App.getInstance().getEncodedParams();
            } else {
                url += "?param=" + App.getInstance().getEncodedParams();
            }
        }
        // Collapses doubled separators that joining can leave, e.g. a URL ending in "&" gaining
        // another "&".
        url = url.replace("&&", "&").replace("??", "?");
        return url;
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.error_frame:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 事件结果
     */
    @Override
    protected void onEventReceived(MessageEvent msg) {
        switch (msg.code) {
            case 12:
                /*去掉url中的param参数，重新打开页面*/
                int pos = url.indexOf("param=");
                if (pos != -1) {
                    String newUrl = url.substring(0, pos);
                    Navigator.openWebPage(this, newUrl, "is_hidden_titlebar");
                    finish();
                }
                break;
            case 45:
                // Event 45 reloads the current page in place.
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
        if (webView.canGoBack()) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            int size = backForwardList.getSize();
            // Once there are more than three history entries, the close text is shown so the user
            // can leave without stepping back through each one.
            if (size > 3 && titleBar != null) {
                titleBar.closeText.setVisibility(View.VISIBLE);
            }
            // currentIndex - 2 equals getCurrentIndex() - 1, the entry goBack would show. With 4
            // entries and the current one at index 3, this inspects index 2.
            int currentIndex = backForwardList.getCurrentIndex() + 1;
            if (currentIndex - 2 >= 0) {
                String url = backForwardList.getItemAtIndex(currentIndex - 2).getUrl();
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                HashMap<String, String> params = parseQuery(uri.getQuery());
                if (params != null && params.size() > 0) {
                    String closeVal = params.get("isNeedclose");
                    // If the entry Back would return to carries isNeedclose=true, the screen
                    // finishes instead of navigating to it.
                    if ("true".equals(closeVal) && !TextUtils.isEmpty(url)) {
                        finish();
                        return;
                    }
                }
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Parses comma-separated pairs such as "type=1,id=5" into {type=1, id=5}. A pair without "="
     * throws, which turns the whole result into null, as does an empty string. In "a=b=c" only "b"
     * is kept as the value.
     */
    private HashMap<String, String> parseParams(String params) {
        try {
            if (!TextUtils.isEmpty(params)) {
                String[] strings = params.split(",");
                HashMap<String, String> hashParams = new HashMap<>();
                for (String str : strings) {
                    String key = str.split("=")[0];
                    String val = str.split("=")[1];
                    hashParams.put(key, val);
                }
                return hashParams;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Splits on "&" and cuts each piece at its first "=", so "a=b=c" maps a to "b=c". Pieces
     * without "=" are skipped. A null query throws inside the try, so this returns null.
     */
    public HashMap<String, String> parseQuery(String urlQuery) {
        try {
            HashMap<String, String> map = new HashMap<>();
            String[] params = urlQuery.split("&");
            for (String param : params) {
                int pos = param.indexOf("=");
                if (pos != -1) {
                    String key = param.substring(0, pos);
                    String val = param.substring(pos + 1);
                    map.put(key, val);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 激活WebView为活跃状态，能正常执行网页的响应
        webView.onResume();

        // 从竞彩添加赛事过来
        String from = getIntent().getStringExtra("from");
        if ("jczqBet".equals(from)) {
            optionText.setVisibility(View.VISIBLE);
            final Bundle extras = getIntent().getExtras();
            int groupPosition = extras.getInt("group_position");
            int childPosition = extras.getInt("child_position");
            JczqMatchItemInfo item = JczqSelection.getInstance().getMatchItem(groupPosition, childPosition);
            String str = "";
            String color_1 = "#ffffff";
            String color_2 = "#E34514";

            // No selections gives the plain option label in white. With 3 selections the label
            // becomes the selected text, a line break, "3" in the highlight colour, and the item
            // word in white.
            int num = item.getSelectedTotalItemNum();
            String str_1 = "选项";
            str_1 = CommonUtils.toColoredHtml(str_1, color_1);
            str = str_1;
            if (num > 0) {
                str_1 = CommonUtils.toColoredHtml("已选<br>", color_1);
                String str_2 = CommonUtils.toColoredHtml(item.getSelectedTotalItemNum() + "", color_2);
                String str_3 = CommonUtils.toColoredHtml("项", color_1);
                str = str_1 + str_2 + str_3;
            }
            optionText.setText(Html.fromHtml(str));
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
        // The WebView is destroyed after the superclass teardown and is not usable afterwards.
        webView.destroy();

    }

    /**
     * Dispatches by scheme. tel opens the dialer, yjcp links to the app host go to SchemeRouter,
     * and http(s) loads in place unless openBrower=true sends it to an external browser. Anything
     * else is parsed as an intent URI. Every exception is printed and swallowed.
     */
    public void openUrl(String url) {
        try {
            DebugLog.logDebug("url=" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                HashMap<String, String> params = parseQuery(uri.getQuery());
                /*电话*/
                if (scheme.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (scheme.equals("yjcp") && host.equals("com.yjcp.app")) {
                    if (params != null) {
                        // A yjcp link equal to the URL this screen opened with first closes this
                        // screen; finish does not stop the routing below, which still runs.
                        if (url.equals(this.url)) {
                            finish();
                        }
                        SchemeRouter.jumpByUrl(this, url, WebViewActivity.class);
                    }
                } else if (scheme.equals("http") || scheme.equals("https")) {
                    String val = params != null ? params.get("openBrower") : null;
                    if ("true".equals(val)) {
                        openExternal(url);
                    } else {
                        webView.loadUrl(url);
                    }
                } else {
                    try {
                        // Clearing the component and adding the browsable category lets the system
                        // pick the target activity from the intent's data.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyOrientation(String orientation) {
        // sensor follows the device, landscape locks landscape, and anything else, including a
        // null value, locks portrait.
        if ("sensor".equals(orientation)) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void initDrawer() {
        if (titleBar != null) {
            titleBar.hide();
        }
    }

    /**
     * 外部浏览器
     *
     * @param url
     */
    private void openExternal(String url) {
        try {
            DebugLog.logDebug(url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 同步cookie
    public void syncCookies(Context context, String url) {
        // The sync manager must be created before getInstance below is called. Session cookies are
        // removed first, so only the JSESSIONID set here is carried, and only for own-host URLs.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        HashMap<String, String> cookies = new HashMap<>();
        if (ApiUrls.isOwnHost(url)) {
            cookieManager.setCookie(url, "JSESSIONID=" + App.getInstance().getSessionId());
        }
        CookieSyncManager.getInstance().sync();
    }

    public class JjcpAppInterface {

        Context mContext;

        /**
         * 实例化接口
         */
        public JjcpAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from the page's JavaScript off the UI thread, so the work is posted to handler
         * before touching the activity. paramStr uses the comma format read by parseParams.
         */
        @JavascriptInterface
        public void onClick(final String paramStr) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> params = parseParams(paramStr);
                    SchemeRouter.jumpByParams(WebViewActivity.this, params, WebViewActivity.class);
                }
            });
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            DebugLog.logDebug("onJsAlert......");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 设置标题
            try {
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() <= 10) titleBar.setTitle(title);
                    else titleBar.setTitle(title.substring(0, 10) + "...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides and, if requested by the Intent, the title bar is hidden too.
            // Otherwise the bar is shown again if it was hidden and updated.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (hiddenTitleBar) {
                    initDrawer();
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

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns image loading back on for the devices where bindEvents deferred it.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // The error frame shows only if onReceivedError fired after this page's onPageStarted.
            if(loadFailed){
                errorFrame.setVisibility(View.VISIBLE);

            }else {
                errorFrame.setVisibility(View.GONE);

            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;


            if (!TextUtils.isEmpty(url)) {
                String query = Uri.parse(url).getQuery();
                // Each page's query sets the orientation, so a page without an orientation param
                // falls back to portrait.
                HashMap<String, String> params = parseQuery(query);
                if (params != null) {
                    String orientation = params.get("orientation");
                    applyOrientation(orientation);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.logDebug("shouldOverrideUrlLoading=" + url);
            // Returning true keeps the WebView from navigating on its own; openUrl decides, and
            // for http(s) it calls loadUrl itself.
            openUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadFailed = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in-app; the URL is handed to an external activity.
            openExternal(url);
        }
    }
}
