/*
 * Static request helpers for the home screen. Each builds a ResultCallback, passes it to a
 * RequestApi call, and hands results on through EventPoster events or stores them in
 * AppPreferences. loadPopupAd gates a home pop-up behind several checks, preloads its image, then
 * starts DialogHomeActivity. loadSplash shows the splash image saved earlier and stores the newest
 * one for the next launch. vote and loadHomeMessage post their results as events.
 */
package com.melvarel.zycp.vote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.activity.DialogHomeActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HdtcInfo;
import com.melvarel.zycp.bean.HomeMessageBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HomeDataLoader {

    public static void loadUserInfo() {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(ResponseModel data) {
                // On code "3001" the fetched UserInfo replaces the cached one before event 6 is
                // posted, so listeners read the new data. Nothing is requested when no user is
                // cached.
                if (data.code.equals("3001")) {
                    UserInfo info = (UserInfo) data.getResultObject();
                    App.getInstance().setUserInfo(info);
                    EventPoster.postEvent(6, data);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        UserInfo update = App.getInstance().getUserInfo();
        if (update != null) RequestApi.fetchUserProfile(update.id, cb);
    }

    /**
     * 加载首页弹窗
     */
    public static void loadPopupAd() {

        ResultCallback cb = new ResultCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseModel data) {
                // Each check below returns early: null info, isUseable "0" or a missing image URL
                // means no pop-up.
                final HdtcInfo info = (HdtcInfo) data.getResultObject();

                if (info == null)
                    return;

                if ("0".equals(info.isUseable))//判断是否需要显示
                    return;

                if (TextUtils.isEmpty(info.imageUrl))
                    return;

                String type = info.type;

                // The last show time is stored under the key type, and the show count under type
                // plus "flag"; this method only reads both.
                final String keyflag = type + "flag";
                long lastDialogShowTime = AppPreferences.getLongPref(type);
                int lastDialogShowTimeflag = AppPreferences.getIntPref(keyflag);

                DebugLog.logInfo("上次弹出弹窗的时间是com.yjyc.zycp.global.GlobalRequestExecutor" + new Date(lastDialogShowTime).toString());

                //间隔时间判断 12小时判断
                if ((System.currentTimeMillis() - lastDialogShowTime) < 1000 * 60 * 60 * 12)
                    return;

                //次数判断 3次
                if (lastDialogShowTimeflag >= 3) return;

                // Reached only when at least 1000*60*60*12 = 43,200,000 ms (12 hours) have passed
                // since the stored time and fewer than 3 shows are counted; a count of 2 passes, 3
                // stops. The pop-up also waits until isXyhAlertShown returns true.
                if (!AppPreferences.isXyhAlertShown()) return ;

                // The dialog starts only after the image has loaded; a failed or cancelled load
                // shows nothing.
                ImageLoader.getInstance().loadImage(info.imageUrl, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tc_data", info);

                        Intent intent = new Intent(App.getInstance(), DialogHomeActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        App.getInstance().startActivity(intent);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });


            }
        };

        String temID = AppPreferences.getUserId();
        // A stored user id of "0" is sent as an empty userId.
        if (temID.equals("0")) {
            temID = "";
        }

        HashMap<String, String> pm = new HashMap<>();
        pm.put("userId", temID);
        pm.put("type", "tc");

        RequestApi.fetchHomeData(pm, cb);


    }

    /**
     * 加载启动页面图片
     */
    public static void loadSplash() {

        String imagePath = AppPreferences.getSplashImageUrl();
        AppPreferences.getSplashLinkUrl();

        // Shows the URL saved by an earlier run. The request below only updates the saved URLs, so
        // a new splash image appears from the next launch on.
        if(!TextUtils.isEmpty(imagePath)){
            ImageLoader.getInstance().loadImage(imagePath, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loaded bitmap goes out as event 52; with no saved URL, nothing is
                    // posted.
                    EventPoster.postEvent(52, loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        ResultCallback cb = new ResultCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseModel data) {
                HdtcInfo info = (HdtcInfo) data.getResultObject();
                // A null result keeps the previously stored URLs.
                if (info != null) {
                    AppPreferences.setSplashImageUrl(info.imageUrl);
                    AppPreferences.setSplashLinkUrl(info.linkUrl);
                }
            }
        };

        String temID = AppPreferences.getUserId();
        if (temID.equals("0")) {
            temID = "";
        }


        HashMap<String, String> pm = new HashMap<>();
        // Unlike loadPopupAd, only the type parameter is sent.
        pm.put("type", "splash");

        RequestApi.fetchHomeData(pm, cb);



    }

    public static void vote(String matchId, String ballot) {
        ResultCallback cb = new ResultCallback() {

            @Override
            public void onError() {
                ToastUtil.showLongToast("投票失败！");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseModel data) {
                String code = data.code;
                if (code.equals("3001")) {
                    ToastUtil.showLongToast("投票成功！");
                    // Event 68 carries a two-element list: index 0 holds the result object and
                    // index 1 the response's matchId.
                    ArrayList<Object> list = new ArrayList<>();
                    list.add(data.getResultObject());
                    list.add(data.matchId);
                    EventPoster.postEvent(68, list);
                } else {
                    ToastUtil.showLongToast(data.msg);
                }
            }
        };

        HashMap<String, String> pm = new HashMap<>();
        UserInfo info = App.getInstance().getUserInfo();
        // Without a cached user, the literal string "null" is sent as nowuid.
        if (info != null) {
            pm.put("nowuid", info.id);
        } else {
            pm.put("nowuid", "null");
        }
        pm.put("matchId", matchId);
        pm.put("ballot", ballot);
        RequestApi.fetchBallot(pm, cb);
    }

    public static void loadHomeMessage() {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel data) {
                String code = data.code;
                if (code.equals("3001")) {
                    // Only code "3001" posts event 102 with the HomeMessageBean; other codes and
                    // errors stay silent.
                    EventPoster.postEvent(102, (HomeMessageBean) data.getResultObject());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };

        RequestApi.fetchNewsItems(cb);
    }

}
