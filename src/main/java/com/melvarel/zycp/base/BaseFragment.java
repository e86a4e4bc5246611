/*
 * Gives fragments hosted by a BaseActivity shared setup. onCreate borrows the host's title bar,
 * registers a bus listener that forwards every message to onEventReceived, and runs initData,
 * bindEvents and initViews. One of those hooks must fill rootView through inflateView or
 * bindLayout, because onCreateView only returns the cached rootView. The title bar is set up again
 * through onTitleBarInit on each resume and whenever the fragment is shown again. Loading dialogs
 * are delegated to the host activity.
 */
package com.melvarel.zycp.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.view.TitleBar;

/**
 * Fragment的基类 提取出公共功能
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    /**
     * fragment中的rootView View
     */
    protected View rootView;
    /**
     * This is the host activity's own TitleBar instance, so changes made in onTitleBarInit alter
     * the shared bar.
     */
    protected TitleBar titleBar;

    /**
     * 上下文
     */
    protected FragmentActivity activity;


    @Override
    public void onAttach(Activity activity) {
        DebugLog.logDebug(getClass().getName() + " onAttach ");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logDebug(getClass().getName() + " onCreate ");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The host must be a BaseActivity, otherwise this cast throws. The views are built here in
        // onCreate rather than in onCreateView.
        titleBar = ((BaseActivity) getActivity()).titleBar;
        EventBus.getInstance().register(eventListener);
        initFragment();
    }

    /**
     * 依次初始化数据、绑定事件、初始化view
     */
    protected void initFragment() {
        // findView dereferences rootView, so the hook that calls inflateView or bindLayout must
        // run before any view lookup.
        initData();
        bindEvents();
        initViews();
    }

    /**
     * 代理fragment Context的findViewById
     *
     * @param resId 控件的ID
     * @return 返回要查找的view
     */
    protected <V> V findView(int resId) {
        return (V) rootView.findViewById(resId);
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    /**
     * @param resource
     */
    public void inflateView(int resource) {
        rootView = LayoutInflater.from(getActivity()).inflate(resource, null);
    }

    /**
     * 绑定一个布局
     * ${bindingClass}Binding binding = bindLayout(layout.activity_main_lookup, ${bindingClass}Binding.class);
     * 即可获得 binding
     */
    protected <T> T bindLayout(int layoutResId, Class<T> bindingClass) {
        // The result is returned as T through an unchecked cast, so bindingClass only guides type
        // inference. A class that does not match the layout fails where the caller assigns the
        // result.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()),
                layoutResId,
                null, false);
        rootView = binding.getRoot();
        return (T) binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        DebugLog.logDebug(getClass().getName() + " onCreateView ");
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.logDebug(getClass().getName() + " onActivityCreated ");
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onStart() {
        DebugLog.logDebug(getClass().getName() + " onStart ");

        super.onStart();
    }


    @Override
    public void onResume() {
        DebugLog.logDebug(getClass().getName() + " onResume ");

        // This runs on every resume, so onTitleBarInit must cope with repeated calls. The divider
        // is hidden before the subclass configures the bar.
        if (titleBar != null) {
            if (titleBar != null) {
                titleBar.titleDivider.setVisibility(View.GONE);
            }
            onTitleBarInit(titleBar);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 子类可以重写该方法实现自己的onKeyDown事件处理
     *
     * @param keyCode
     * @param event
     */
    public void onKeyDown(int keyCode, KeyEvent event) {

    }


    @Override
    public void onStop() {
        DebugLog.logDebug(getClass().getName() + " onStop ");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        DebugLog.logDebug(getClass().getName() + " onDestroyView ");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DebugLog.logDebug(getClass().getName() + " onDestroy ");

        // Paired with the register in onCreate, so messages arrive from creation to destruction,
        // including while the view is not shown.
        EventBus.getInstance().unregister(eventListener);
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        DebugLog.logDebug(getClass().getName() + " onDetach ");
        super.onDetach();
    }

    protected void exitActivity() {
        getActivity().finish();
    }

    public void showLoading() {
        // The loading helpers silently do nothing when getActivity returns null.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoadingView();
    }

    /**
     * @param message
     */
    public void showLoadingWithMessage(String message) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoadingViewWithMessage(message);
    }

    public void dismissLoading() {
        if ((BaseActivity) getActivity() != null)
            ((BaseActivity) getActivity()).dismissLoadingView();
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * 事件监听，转交给子类处理
     */
    private EventListener eventListener = new EventListener() {

        @Override
        public void onEvent(MessageEvent messageEvent) {
            onEventReceived(messageEvent);
        }

    };

    /**
     * 关闭所在的Activity
     */
    public void finishHost() {
        // Uses the activity captured in onCreate rather than calling getActivity.
        activity.finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not trigger onResume, so the title bar is set up again
        // here when the fragment becomes visible.
        if (!hidden) {
            onTitleBarInit(titleBar);
        }
    }

    /**
     * 获取fragment名字
     */
    public String getFragmentName() {
        return getClass().getName();
    }

    /**
     * 点击事件
     */
    protected abstract void handleClick(View v);

    protected abstract void onEventReceived(MessageEvent event);

    protected abstract void onTitleBarInit(TitleBar titleBar);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定事件
     */
    protected abstract void bindEvents();

    /**
     * 初始化view
     */
    protected abstract void initViews();

}
