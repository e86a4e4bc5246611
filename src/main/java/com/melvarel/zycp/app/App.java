package com.melvarel.zycp.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.stone.android.crash.CrashHandler;
import com.stone.android.event.EventBus;
import com.stone.android.model.ReportInfo;
import com.stone.android.net.RequestManager;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.msgcenter.NotificationDao;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.vote.AppEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 应用的Application：启动时初始化网络、事件、崩溃处理和图片加载，并保存运行期的全局状态
 */
public class App extends Application {

    private static App instance;

    private UserInfo userInfo;
    private CheckAppVersionInfo versionInfo;
    /**
     * 最近一次接口响应的服务器时间(systime)
     */
    private String token;
    private boolean updateAvailable;
    private ReportInfo deviceInfo;
    private ArrayList<Lottery> allLotteries;
    private ArrayList<Lottery> recentLotteries;
    private ArrayList<Lottery> openLotteries;
    private ArrayList<Lottery> hotLotteries;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RequestManager.getInstance().init(this);
        EventBus.getInstance().register(new AppEventHandler());
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        NotificationDao.getInstance().init(this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getSessionId() {
        return AppPreferences.getSessionId();
    }

    /**
     * 渠道号，取自清单的 UMENG_CHANNEL meta-data，没有时为空串
     */
    public String getChannelId() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    /**
     * 网页和部分接口带的 param 参数：用户、会话、渠道和版本组成的JSON，Base64后再做URL编码
     */
    public String getEncodedParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userInfo == null ? "" : userInfo.id);
            json.put("sid", getSessionId());
            json.put("channelId", getChannelId());
            json.put("version", getVersionName());
            json.put("platForm", "android");
            String base64 = Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            return URLEncoder.encode(base64, "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 提款页的说明网页
     */
    public String getIntroUrl() {
        return ApiUrls.drawUrl + "param=" + getEncodedParams();
    }

    /**
     * 请求头里上报的设备信息：appName 是设备标识，timestamp 是机型
     */
    public ReportInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ReportInfo();
            deviceInfo.appVersion = getVersionName();
            deviceInfo.appName = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInfo.timestamp = Build.MODEL;
        }
        return deviceInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CheckAppVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CheckAppVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public ArrayList<Lottery> getAllLotteries() {
        return allLotteries;
    }

    public void setAllLotteries(ArrayList<Lottery> allLotteries) {
        this.allLotteries = allLotteries;
    }

    public ArrayList<Lottery> getRecentLotteries() {
        return recentLotteries;
    }

    public void setRecentLotteries(ArrayList<Lottery> recentLotteries) {
        this.recentLotteries = recentLotteries;
    }

    public ArrayList<Lottery> getOpenLotteries() {
        return openLotteries;
    }

    public void setOpenLotteries(ArrayList<Lottery> openLotteries) {
        this.openLotteries = openLotteries;
    }

    public void setHotLotteries(ArrayList<Lottery> hotLotteries) {
        this.hotLotteries = hotLotteries;
    }
}
