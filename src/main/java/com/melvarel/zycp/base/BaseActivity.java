/*
 * Gives every screen a shared shell. onCreate pushes the activity onto ActivityStack, registers a
 * bus listener and installs the base layout with title bar, drawer and content container. It then
 * calls the subclass hooks initData, bindEvents, loadData and onTitleBarInit in that order, and
 * wires the drawer last. Subclasses put their layout into mainLayout through setContentView or
 * bindLayout, and clicks on views passed to setClickListeners arrive in handleClick. onDestroy
 * reverses the setup: it releases references, cancels tagged requests, leaves the stack and
 * unregisters from the bus.
 */
package com.melvarel.zycp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.event.EventListener;
import com.stone.android.event.EventBus;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.ui.SlidingMenu;
import com.melvarel.zycp.view.LoadingDialog;
import com.melvarel.zycp.view.TitleBar;

/**
 * Activity的基类 提取出公共功能
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected LayoutInflater layoutInflater;
    protected Activity activity;
    protected boolean visible = true;
    protected LoadingDialog loadingDialog;
    protected TitleBar titleBar;
    /**
     * Content container taken from activity_base. It is null before initViews and again after
     * release, so setContentView and bindLayout only work between those two points.
     */
    public ViewGroup mainLayout;
    protected DrawerLayout drawerLayout;
    private SlidingMenu drawerHelper;
    /**
     * Holds the drawer contents and is handed to SlidingMenu in initDrawer.
     */
    private LinearLayout slidingMenu;
    /**
     * 事件拦截器
     */
    private EventListener eventListener = new EventListener() {

        @Override
        public void onEvent(MessageEvent messageEvent) {
            // Every registered activity receives every message, and the class name in the payload
            // decides which one acts. Codes 0 and 2 need a Class payload, otherwise the cast
            // fails.
            switch (messageEvent.code) {
                // 关闭Activity，先判断类名
                case 0:
                    // Code 0 finishes only activities whose runtime class name equals the payload
                    // class, so a payload of a subclass's own class closes just that screen.
                    Class<?> closeActivityClass = (Class<?>) messageEvent.payload;
                    if (getActivityName().equals(closeActivityClass.getName())) {
                        DebugLog.logDebug(getActivityName() + "接收到关闭的消息");
                        activity.finish();
                    }
                    break;
                // Code 62 closes the left drawer of every registered activity.
                case 62:
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    break;
                // 关闭所有的Activity只留下一个指定的Activity，先判断类名
                case 2:
                    // Code 2 is the inverse of code 0: every activity whose class differs from the
                    // payload finishes, which leaves only instances of the payload class.
                    Class<?> closeAllActivityExceptClass = (Class<?>) messageEvent.payload;
                    if (!getActivityName().equals(closeAllActivityExceptClass.getName())) {
                        activity.finish();
                    }
                    break;
            }
            // Subclasses receive every message after the built-in handling, including the ones
            // handled above.
            onEventReceived(messageEvent);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * 初始化
     */
    protected void initialize() {
        ActivityStack.getInstance().push(this);
        this.activity = this;
        EventBus.getInstance().register(eventListener);
        DebugLog.logDebug(getActivityName() + "   create");
        DebugLog.logDebug("容器里activity 的数量：=" + (ActivityStack.getInstance().size()) + "个");
        // initViews must run first because the hooks after it use titleBar, mainLayout and
        // setContentView. initDrawer comes last because it needs drawerLayout and slidingMenu from
        // the base layout.
        initViews();
        initData();
        bindEvents();
        loadData();

        onTitleBarInit(titleBar);
        initDrawer();


    }

    private void initDrawer() {
        // With debug logging off, the drawer is locked closed and a swipe cannot open it, but
        // SlidingMenu still receives its views.
        if (!DebugLog.enabled) {
            // 非调试模式下锁定侧边栏
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        drawerHelper = new SlidingMenu(this, drawerLayout, this.getClass());
        drawerHelper.bindViews(slidingMenu);
    }

    /**
     * 初始化含有默认TitleBar 的 UI
     */
    private void initViews() {
        // The no-title feature is requested before any content is set. super.setContentView is
        // used so the base layout fills the window instead of going into mainLayout through the
        // override below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.activity_base);
        drawerLayout = (DrawerLayout) findViewById(R.id.root_view_rl);

        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.com_title_bar);
        // Wraps the included title bar layout. Its back button finishes the activity, and the menu
        // button starts hidden for subclasses to adjust in onTitleBarInit.
        this.titleBar = new TitleBar(titleBar);
        this.titleBar.setBackClickListener(backClickListener);
        this.titleBar.menuButton.setVisibility(View.GONE);

        mainLayout = (ViewGroup) findView(R.id.base_main_layout);
        slidingMenu = (LinearLayout) findViewById(R.id.main_sliding_menu);
    }

    /**
     * 在baseLayout上inflate一个View
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent, so the layout's root params are dropped and replaced by the
        // MATCH_PARENT params in the overload below.
        setContentView(layoutInflater.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View contentView) {
        // Earlier content is removed first, so a second call replaces the screen content instead
        // of stacking on top of it.
        if (mainLayout != null) mainLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.addView(contentView, layoutParams);
    }

    /**
     * Unlike setContentView, this attaches the bound layout to mainLayout without clearing
     * existing children. The caller casts the result to the generated binding class.
     */
    protected ViewDataBinding bindLayout(int layoutResId) {
        return DataBindingUtil.inflate(
                LayoutInflater.from(this),
                layoutResId,
                mainLayout,
                true);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish(){
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // release runs first, while the dialog and the class name are still usable. The bus
        // listener is unregistered only after that.
        release();
        ActivityStack.getInstance().remove(this);
        DebugLog.logDebug(getActivityName() + "   finish");
        DebugLog.logDebug("容器里activity 的数量：=" + (ActivityStack.getInstance().size()) + "个");
        EventBus.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    /**
     * 释放引用并取消该Activity的请求
     */
    public void release() {
        // The dialog is dismissed before its reference is dropped, so it is not left on the
        // finishing activity's window.
        dismissLoadingView();
        layoutInflater = null;
        drawerLayout = null;
        titleBar = null;
        mainLayout = null;
        loadingDialog = null;
        activity = null;
        // Requests are tagged with the class name, so every request carrying that name as its tag
        // is cancelled.
        RequestApi.cancelRequestsByTag(getActivityName());
    }

    /**
     * 展示等待框
     */
    public void showLoadingView() {
        DebugLog.logInfo("showLoadingView-------" + getActivityName());
        // The dialog is built once and reused. Later calls only show it again when it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 展示等待框
     *
     * @param message
     */
    public void showLoadingViewWithMessage(String message) {
        // The message is used only when the dialog is first created. If a dialog already exists,
        // that one is shown and the new message is not applied.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 消除等待框
     */
    public void dismissLoadingView() {
        DebugLog.logInfo("dismissLoadingView-------" + getActivityName());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The cast is unchecked and takes whatever view type the caller assigns to, so a wrong type
     * fails with ClassCastException at the call site.
     */
    protected <V extends View> V findView(int resId) {
        return (V) super.findViewById(resId);
    }


    protected abstract void initData();

    protected abstract void handleClick(View v);

    protected abstract void onEventReceived(MessageEvent event);

    /**
     * 返回事件
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }
    };

    protected abstract void onTitleBarInit(TitleBar titleBar);

    protected abstract void bindEvents();

    protected abstract void loadData();

    /**
     * Each view reports to onClick, which forwards to handleClick, so subclasses handle all clicks
     * in one place.
     */
    public void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 获取当前Activity的名称
     *
     * @return 名称
     */
    public String getActivityName() {
        // The full class name serves as log prefix, request tag and the key compared against bus
        // payloads.
        return this.getClass().getName();
    }


    /**
     * 每次都用默认配置更新资源
     */
    @Override
    public Resources getResources() {
        // Each call applies a fresh default Configuration before returning, so values such as font
        // scale or locale are reset to defaults for these resources.
        Resources res = super.getResources();
        Configuration cfg = new Configuration();
        cfg.setToDefaults();
        res.updateConfiguration(cfg, res.getDisplayMetrics());
        return res;
    }


}
