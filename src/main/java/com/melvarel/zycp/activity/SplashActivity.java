/*
 * Runs the launch screen. It may wait about three seconds for a splash ad bitmap, shows the ad
 * with a skip countdown, and then routes to the welcome page, the main screen or a config fetch.
 * Alongside this it logs in again with stored credentials and initialises the push, analytics and
 * chat SDKs. The bitmap arrives as event 52 and a Handler polls for it. Event 114 carries a loaded
 * config and finishes the routing. The timeout, the countdown, the skip text and the ad click all
 * leave through navigateNext.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.ChatEntry;
import cn.xiaoneng.xpush.XPush;

import com.igexin.sdk.PushManager;
import com.reyun.sdk.TrackingIO;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.umeng.analytics.MobclickAgent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.AppConfigBean;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.home.WelcomeFragment;
import com.melvarel.zycp.getuipush.GeTuiIntentService;
import com.melvarel.zycp.getuipush.GeTuiPushService;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.shenhe.MainMissingActivity;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private TextView versionText, skipText;
    private ImageView adImageView;
    private RelativeLayout adLayout;
    /**
     * Number of one-second Handler ticks spent waiting for the ad bitmap.
     */
    private int secondsElapsed;
    /**
     * Set from event 52 and polled by the Handler in initDrawer.
     */
    private Bitmap adBitmap;
    private ImageView logoImageView;

    @Override
    protected void initialize() {
        // Android sets this flag when an existing task is brought forward, so the splash finishes
        // instead of running again. Returning before super.initialize() skips the base setup for
        // this instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        super.initialize();
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void bindEvents() {
        versionText = (TextView) findView(R.id.tv_splash_version_number);
        logoImageView = (ImageView) findView(R.id.iv_sid_logo);

        adLayout = (RelativeLayout) findView(R.id.rl_splash_ad);
        adImageView = (ImageView) findView(R.id.splash_ad);
        skipText = (TextView) findView(R.id.tv_splash_skip);
        adLayout.setVisibility(View.GONE);
        skipText.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        versionText.setText("V." + App.getInstance().getVersionName());
        // Only this one channel id shows the extra logo.
        if(App.getInstance().getChannelId().equals("21002100007")){
            logoImageView.setVisibility(View.VISIBLE);
        }
        // finish() inside initDrawer does not stop this method, so the SDK setup below still runs
        // even when the app navigates away at once.
        initDrawer();
        initViews();

        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
        //友盟统计
        MobclickAgent.setDebugMode(DebugLog.enabled);
        DebugLog.logDebug("友盟：" + buildDeviceInfo(this));
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig
                (this, "YOUR_UMENG_APP_KEY", App.getInstance().getChannelId(), MobclickAgent
                        .EScenarioType.E_UM_NORMAL));
        //热云
        TrackingIO.a(getApplicationContext(), "YOUR_REYUN_APP_KEY", App.getInstance().getChannelId());
        //小能平台初始化
        ChatEntry.chat().init(this,"YOUR_XIAONENG_SITE_ID","YOUR_XIAONENG_SDK_KEY");
        //小能推送初始化
        XPush.init(getApplicationContext(), ChatActivity.class);
        ChatEntry.chat().setDebug(true);
    }

    private void initDrawer() {
        HomeDataLoader.loadSplash();//加载闪屏图片

        // Checks the stored splash URL right after loadSplash. An empty URL skips the ad and
        // navigates immediately.
        if (TextUtils.isEmpty(AppPreferences.getSplashImageUrl())) {
            navigateNext();
        } else {
            // Polls once a second. At ticks 1 and 2 the ad is shown if the bitmap has arrived. At
            // tick 3 the count check comes first, so the app navigates even if the bitmap arrived
            // between 2 and 3 seconds. Showing the ad stops the polling, and the ad's own
            // countdown takes over.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    secondsElapsed++;
                    if (secondsElapsed >= 3) {//最多等待3秒
                        removeMessages(0);
                        navigateNext();
                        return;
                    }
                    if (adBitmap != null) {
                        showAd(adBitmap);
                        return;
                    }
                    sendEmptyMessageDelayed(0, 1000L);
                }
            }.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * 设备信息
     */
    public static String buildDeviceInfo(Context context) {
        // The device id falls back from the telephony id to the MAC and then to ANDROID_ID, each
        // step only when the previous value is empty. Any exception, such as a missing permission,
        // is printed and null is returned. Here the result feeds only a debug log.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            // org.json removes a key whose value is null, so a null MAC leaves no "mac" entry.
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 52://展示闪屏
                // Only stored here; the polling Handler decides whether to show it.
                adBitmap = (Bitmap) event.payload;
                break;
            case 114://加载应用配置成功
                AppConfigBean config = (AppConfigBean) event.payload;
                // Routes like navigateNext's first branch, but also opens MainMissingActivity when
                // the flag is off. The push message extra is forwarded in both cases.
                if (config.isReplaceHomeShow()) {
                    Intent intent = new Intent(this, MainActivity_v2.class);
                    Intent cameFromIntent = getIntent();
                    if (cameFromIntent != null) {
                        Serializable messageObj = cameFromIntent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
                        if (messageObj != null) {
                            intent.putExtra(PushNotificationHelper.EXTRA_MSG_BEAN, (PushMsgBean) messageObj);
                        }
                    }
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MainMissingActivity.class);
                    Intent cameFromIntent = getIntent();
                    if (cameFromIntent != null) {
                        Serializable messageObj = cameFromIntent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
                        if (messageObj != null) {
                            intent.putExtra(PushNotificationHelper.EXTRA_MSG_BEAN, (PushMsgBean) messageObj);
                        }
                    }
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void showAd(Bitmap adBitmap) {
        adLayout.setVisibility(View.VISIBLE);
        BitmapDrawable drawable = new BitmapDrawable(adBitmap);
        adImageView.setBackgroundDrawable(drawable);

        // Three-second countdown with one-second ticks. onFinish navigates, so every other exit
        // cancels the timer first to avoid a second navigateNext.
        final CountDownTimer timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms remaining shows 2.
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                String colored = CommonUtils.toColoredHtml("跳过  ", "#ffffff") + CommonUtils.toColoredHtml("" + secondsRemaining, "#E34514");
                skipText.setText(Html.fromHtml(colored));
            }

            @Override
            public void onFinish() {
                String colored = CommonUtils.toColoredHtml("正在跳转  ", "#ffffff") + CommonUtils.toColoredHtml("...", "#E34514");
                skipText.setText(Html.fromHtml(colored));
                navigateNext();
            }
        };
        timer.start();
        // Replaces the click listener set in bindEvents.
        skipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timer.cancel();
                navigateNext();
            }


        });
        adImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timer.cancel();
                navigateNext();

                // The web page is started after navigateNext, so it opens after the next screen.
                // Encoded params are appended as a query string only when a link is stored.
                String url = AppPreferences.getSplashLinkUrl();
                if (!TextUtils.isEmpty(url)) {
                    url += "?param=" + App.getInstance().getEncodedParams();
                    Navigator.openWebPage(SplashActivity.this, url, "详情");
                    AnalyticsUtils.trackBannerClick(SplashActivity.this, "闪屏广告");
                }
            }


        });
    }

    protected void navigateNext() {
        // A stored version that differs from the current one, or no stored version at all, leads
        // to WelcomeFragment. This method does not store the new version.
        String lastVersion = AppPreferences.getAppVersion();
        if (!App.getInstance().getVersionName().equals(lastVersion)) {
            Navigator.openFragment(SplashActivity.this, WelcomeFragment.class);
            finish();
            return;
        }

        // Uses the cached config. When its flag is off, no screen opens here; the config is
        // fetched, and routing happens when event 114 arrives.
        AppConfigBean config = AppConfigLoader.getAppConfig();
        if (config.isReplaceHomeShow()) {
            Intent intent = new Intent(this, MainActivity_v2.class);
            Intent cameFromIntent = getIntent();
            if (cameFromIntent != null) {
                Serializable messageObj = cameFromIntent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
                if (messageObj != null) {
                    intent.putExtra(PushNotificationHelper.EXTRA_MSG_BEAN, (PushMsgBean) messageObj);
                }
            }
            startActivity(intent);
            finish();
        } else {
            AppConfigLoader.fetchAndSaveConfig();
        }
    }

    private void initViews() {
        // Auto-login runs only when both a user name and a password are stored.
        String userName = AppPreferences.getUserName();
        String passWord = AppPreferences.getPassword();
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
            registerDevice(userName, passWord);
        }
    }

    private void registerDevice(final String userName, final String password) {
        // On "3001" the credentials are saved again, user info is reloaded and event 12 is posted;
        // SchemeDetailActivity re-runs its fetch on that event. Any other code clears the session
        // id, and errors change nothing.
        RequestApi.updateUserName(userName, password, new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    AppPreferences.setUserName(userName);
                    AppPreferences.setPassword(password);
                    HomeDataLoader.loadUserInfo();
                    EventPoster.postEvent(12, "");
                } else {
                    AppPreferences.setSessionId("");
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
