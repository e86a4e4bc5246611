/*
 * Builds the settings screen from clickable rows: update check, push settings, about, share,
 * feedback, cache clearing, debug tools and logout. handleClick sends each row to a Navigator
 * screen or to a local action. The debug row is visible only while DebugLog.enabled is true. When
 * it is off, rapid taps on the version text are counted and the tenth quick tap turns debugging
 * on. Cache clearing runs on a worker thread and reports back through tapHandler. logout clears
 * the stored session and push alias before opening the login screen.
 */
package com.melvarel.zycp.fragment.user;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.debug.DebugFragment;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.AppUpdater;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.FileUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.io.File;

public class SettingsFragment extends BaseFragment {
    private RelativeLayout aboutLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout sharedLayout;
    private RelativeLayout debugLayout;
    private RelativeLayout feedbackLayout;

    private RelativeLayout cacheLayout;
    private RelativeLayout exitLayout;
    private RelativeLayout pushInfoLayout;
    private TextView versionText;
    private TextView cacheSizeText;
    private TextView openDebugText;

    /**
     * Directory under the external storage root that clearCache deletes.
     */
    private File cacheDir = new File(Environment.getExternalStorageDirectory(), "");

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_setting);
    }

    @Override
    protected void bindEvents() {
        updateLayout = (RelativeLayout) findView(R.id.rl_user_setting_update);
        aboutLayout = (RelativeLayout) findView(R.id.rl_user_setting_about);
        versionText = (TextView) findView(R.id.tv_user_setting_version);
        sharedLayout = (RelativeLayout) findView(R.id.rl_user_setting_shared);
        pushInfoLayout = (RelativeLayout) findView(R.id.rl_user_setting_pushinfo);
        debugLayout = (RelativeLayout) findView(R.id.rl_user_setting_debug);
        feedbackLayout = (RelativeLayout) findView(R.id.rl_user_setting_feedback);
        cacheLayout = (RelativeLayout) findView(R.id.rl_user_setting_cache);
        exitLayout = (RelativeLayout) findView(R.id.rl_user_setting_exit);
        cacheSizeText = (TextView) findView(R.id.tv_setting_cache_size);
        openDebugText = (TextView) findView(R.id.tv_user_setting_opendebug);

        updateLayout.setOnClickListener(this);
        pushInfoLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        sharedLayout.setOnClickListener(this);
        debugLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);

        // Sets the initial visibility; tapHandler calls this again once debugging is switched on
        // by taps.
        refreshDebugVisibility();
    }

    private void refreshDebugVisibility() {
        if (DebugLog.enabled) {
            debugLayout.setVisibility(View.VISIBLE);
        } else {
            debugLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initViews() {
        // The tap counter is wired only while debugging is off, so a build that starts with it
        // enabled ignores version taps.
        if (!DebugLog.enabled) {
            openDebugText.setOnClickListener(this);
        }

        // The logout row is hidden when no user is logged in.
        if (App.getInstance().isLoggedIn()) {
            exitLayout.setVisibility(View.VISIBLE);
        } else {
            exitLayout.setVisibility(View.GONE);
        }

        // getVersionName returns null when the lookup fails, and string concatenation then shows
        // the text "null".
        String version = getVersionName();
        versionText.setText("" + version + ")");
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    /**
     * Looks up this app's own PackageInfo with flags 0 and returns its versionName. Any exception
     * is printed and the method returns null.
     */
    private String getVersionName() {
        String name = null;
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_setting_update:
                checkUpdate();
                break;

            case R.id.rl_user_setting_pushinfo:
                Navigator.openFragment(getActivity(), MessageSettingFragment.class);
                break;
            case R.id.rl_user_setting_about:
                Navigator.openAboutUs(getActivity());
                break;
            case R.id.rl_user_setting_shared:
                // Shares a fixed title and description; the last two arguments are empty strings.
                Navigator.openShare(getActivity(), "买彩票上示例购彩APP", "专业的手机购彩网站,覆盖了足球彩票,体育彩票,竞彩,福利彩票,高频彩等多彩种.提供全面的彩票代购、合买、开奖等服务,彩民手机购彩首选。", "", "");
                break;
            case R.id.rl_user_setting_feedback:
                Navigator.openCallCenter(getActivity());
                break;

            case R.id.rl_user_setting_cache:
                clearCache();
                break;
            case R.id.rl_user_setting_debug:
                Navigator.openFragment(getActivity(), DebugFragment.class);
                break;

            case R.id.rl_user_setting_exit:
                logout();
                break;
            case R.id.tv_user_setting_opendebug:
                onVersionTapped();
                break;
        }

    }

    /**
     * The loading dialog is shown on the calling thread, and deletion runs on a new thread.
     * Completion is reported as message 30 to tapHandler, so dismissLoading and the toast run on
     * the handler's looper instead of the worker. If deletion throws, only the stack trace is
     * printed and no message 30 is sent.
     */
    private void clearCache() {
        showLoadingWithMessage("");
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // getActivity() is called from the worker thread here.
                    FileUtil.deleteIfExternalMounted(getActivity(), cacheDir);
                    Message msg = Message.obtain();
                    msg.what = 30;
                    tapHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();

    }

    /**
     * Number of taps in the current run of quick taps; reset to 1 by a slow tap.
     */
    private int tapCount;
    private long lastTapTime = 0;
    /**
     * Largest gap in milliseconds between two taps that still continues a run.
     */
    private long tapIntervalMs = 300;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment. It handles both tap checks (10) and cache-clear completion (30).
     */
    private Handler tapHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // The check is equality, so the tenth tap turns debugging on; later taps in
                    // the same run do not trigger it again.
                    if (tapCount == 10) {
                        DebugLog.enabled = true;
                        refreshDebugVisibility();
                    }
                    break;

                case 30:
                    dismissLoading();

                    ToastUtil.showToast("空间清理完成");
                    break;
            }
        }
    };

    // 快速连续点击计数，达到10次后显示调试入口
    private void onVersionTapped() {
        long currentTapTime = System.currentTimeMillis();
        // Taps at 1000 ms and 1250 ms give a gap of 250, so the count rises to 2. A tap at 1600 ms
        // gives a gap of 350, which is over 300, so the count restarts at 1.
        if (currentTapTime - lastTapTime <= tapIntervalMs) {
            tapCount++;
        } else {
            tapCount = 1;
        }

        // A message is sent on every tap, and the handler decides whether the count has reached
        // 10.
        Message msg = new Message();
        msg.what = 10;
        tapHandler.sendMessage(msg);
        // Updated only after the comparison, so each gap is measured from the previous tap.
        lastTapTime = currentTapTime;

    }

    private void checkUpdate() {
        requestUpdateInfo();
    }

    private void requestUpdateInfo() {
        ResultCallback rl = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                // A null result object ends the callback with no dialog or toast.
                CheckAppVersionInfo versionInfo = (CheckAppVersionInfo) model.getResultObject();
                if (versionInfo != null) {
                    // The version info is stored in App first, and the update dialog reads it back
                    // from there.
                    App.getInstance().setVersionInfo(versionInfo);
                    // A dialog is shown only when AppUpdater.isForceUpdate is true; otherwise the
                    // user is told they already have the latest version.
                    if (AppUpdater.isForceUpdate()) {
                        AppUpdater.showUpdateDialog(getActivity(), App.getInstance().getVersionInfo());
                    } else {
                        ToastUtil.showToast("当前已是最新版本!");
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // The app's version name and channel id are sent so the server can compare versions;
        // loading is cleared in onFinish.
        String versionName = App.getInstance().getVersionName();
        String channel = App.getInstance().getChannelId();
        showLoading();
        RequestApi.checkVersion(channel, versionName, rl);

    }


    /**
     * Logs out of the chat entry and clears the in-memory user, password and session id, then
     * posts event 14 so other screens can react. Next it unbinds the push alias and clears the
     * user id, then opens login and closes this host.
     */
    public void logout() {
        cn.xiaoneng.uiapi.ChatEntry.chat().logout();

        App.getInstance().setUserInfo(null);
        AppPreferences.setPassword("");
        AppPreferences.setSessionId("");
        EventPoster.postEvent(14, "");

        // The user id must be read before it is cleared below, because the push alias is derived
        // from it.
        String userId = AppPreferences.getUserId();
        if (userId != null) {
            DebugLog.logInfo("userId********" + userId);
            // The alias is PushTagManager.md5 of the id string, and unBindAlias removes that alias
            // for this app.
            String alias = PushTagManager.md5(userId + "");
            PushManager.getInstance().unBindAlias(App.getInstance(), alias, false);
        }
        AppPreferences.setUserId("");
        Navigator.openLogin(getActivity());
        exitActivity();
    }


}
