/*
 * Hosts the app's five main screens in a non-swipeable ViewPager paired with a five-item bottom
 * navigation bar, each driving the other. Selecting a tab sets the page without animation, and a
 * page change selects the tab. initData builds the binding and bindEvents disables swiping.
 * loadData reads an optional start tab, builds the bar and pages, registers the push client id and
 * tags, requests a popup ad and a version check, and dispatches any push message in the launching
 * intent. It then opens SchemeStore, closed again in onDestroy, and finally selects the start tab.
 */
package com.melvarel.zycp.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.igexin.sdk.PushManager;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ExitDialogUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.stone.android.app.AppExitHelper;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ActivityMainV2Binding;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.live.LiveScoreHostFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.ui.AppUpdater;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class MainActivity_v2 extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationBar.OnTabSelectedListener {
    /**
     * Assigned in initData; bindEvents and loadData dereference it, so it must be set before
     * either runs.
     */
    private ActivityMainV2Binding binding;
    private ArrayList<BaseFragment> fragments;

    /**
     * Start tab taken from the "home_select_index" extra, 0 when absent; it must lie within 0–4 to
     * match the five pages.
     */
    private int selectedIndex = 0;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        binding = (ActivityMainV2Binding) bindLayout(R.layout.activity_main_v2);
    }

    @Override
    protected void bindEvents() {
        // With scrolling disabled, pages change only through the tab bar or code.
        binding.viewPager.setNoScroll(true);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            selectedIndex = intent.getExtras().getInt("home_select_index", 0);
        }
        // The bar and the pager adapter must both exist before the selectTab call at the end of
        // loadData.
        initBottomNavigation();
        initViews();
        initDrawer();
        HomeDataLoader.loadPopupAd();
        checkAppVersion();
        handlePushIntent();
        SchemeStore.getInstance().open(this);
        // Selecting the start tab last reaches onTabSelected, which moves the pager to the
        // matching page.
        binding.mainBottomNavigation.selectTab(selectedIndex);
    }

    private void initDrawer() {
        // Publishes the SDK's current client id to the shared field before binding; if there is
        // none yet, both calls below do nothing, and PushMessageReceiver repeats the binding when
        // the id arrives.
        PushTagManager.clientId = PushManager.getInstance().getClientid(this);
        PushTagManager.bindUserAlias();
        // A stored time of 0 means tags were never uploaded successfully; later refreshes come
        // through PushMessageReceiver.
        if (AppPreferences.getLastSetTagTimeMillis() == 0) {
            PushTagManager.setPushTags(this);
        }
    }

    private void initViews() {
        // Page order must match the tab order in initBottomNavigation, because tab and page
        // positions are used interchangeably.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new LiveScoreHostFragment());
        fragments.add(new RecommendHallFragment());
        fragments.add(new HomeFindFragment());
        fragments.add(new UserCenterFragment());
        // The adapter returns the pre-built fragment instances, so each position always maps to
        // the same fragment object.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        binding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View vClick) {

    }


    private void initBottomNavigation() {
        binding.mainBottomNavigation.setTabSelectedListener(MainActivity_v2.this);
        binding.mainBottomNavigation.setAutoHideEnabled(true);
        binding.mainBottomNavigation.setMode(BottomNavigationBar.MODE_FIXED);
        binding.mainBottomNavigation.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Five items in the same order as the fragments list, each pairing selected and normal
        // icons with active and inactive colours; initialise() must follow the last addItem.
        binding.mainBottomNavigation.addItem(new BottomNavigationItem(R.drawable.tab_home_selected, "")
                .setInactiveIconResource(R.drawable.tab_home_normal)
                .setActiveColorResource(R.color.tab_bar_select_text_color)
                .setInActiveColorResource(R.color.tab_bar_default_text_color))
                .addItem(new BottomNavigationItem(R.drawable.tab_live_selected, "")
                        .setInactiveIconResource(R.drawable.tab_live_normal)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color))
                .addItem(new BottomNavigationItem(R.drawable.tab_zhuanjia_selected, "")
                        .setInactiveIconResource(R.drawable.tab_zhuanjia_normal)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color))
                .addItem(new BottomNavigationItem(R.drawable.tab_find_selected, "")
                        .setInactiveIconResource(R.drawable.tab_find_normal)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color))
                .addItem(new BottomNavigationItem(R.drawable.tab_my_selected, "")
                        .setInactiveIconResource(R.drawable.tab_my_normal)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color))
                .initialise();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step whenever the page changes.
        binding.mainBottomNavigation.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(int position) {
        // false turns off the smooth-scroll animation, so the page switches at once.
        binding.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it shows the exit dialog, which is given an
        // AppExitHelper.
        ExitDialogUtil.showExitDialog(this, new AppExitHelper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with SchemeStore.open in loadData.
        SchemeStore.getInstance().close();
    }

    private void checkAppVersion() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // The result object is cast straight to CheckAppVersionInfo; a null result skips
                // both storing it and the dialog.
                CheckAppVersionInfo versionInfo = (CheckAppVersionInfo) responseModel.getResultObject();
                if (versionInfo != null) {
                    DebugLog.logInfo("检查应用版本的数据::::"
                            + versionInfo.msg + ","
                            + versionInfo.id + ","
                            + versionInfo.systime + ","
                            + versionInfo.code + ","
                            + versionInfo.versionNum + ","
                            + versionInfo.downUrl + ","
                            + versionInfo.content);
                    // The info is stored on App before showUpdateDialog, which reads it back from
                    // there.
                    App.getInstance().setVersionInfo(versionInfo);
                    showUpdateDialog();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        };
        String versionName = App.getInstance().getVersionName();
        // The request carries the channel id and current version name; onError and onFinish are
        // left empty, so a failed check has no effect here beyond what ResultCallback itself does.
        RequestApi.checkVersion(App.getInstance().getChannelId(), versionName, callback);
    }

    private void showUpdateDialog() {
        // Only a forced update shows the dialog; otherwise AppUpdater.deleteOldApk runs and the
        // user sees no prompt.
        if (AppUpdater.isForceUpdate()) {
            AppUpdater.showUpdateDialog(this, App.getInstance().getVersionInfo());
        } else {
            AppUpdater.deleteOldApk();
        }
    }

    private void handlePushIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable data = intent.getSerializableExtra(PushNotificationHelper.EXTRA_MSG_BEAN);
            // instanceof already rejects null, so only a PushMsgBean stored under EXTRA_MSG_BEAN
            // is dispatched.
            if (data != null && data instanceof PushMsgBean) {
                PushNotificationHelper.dispatchPush(this, (PushMsgBean) data);
            }
        }
    }
}
