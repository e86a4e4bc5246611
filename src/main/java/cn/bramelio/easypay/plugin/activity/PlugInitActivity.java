package cn.bramelio.easypay.plugin.activity;

import android.content.Context;

import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.event.handler.ResultListener;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.utils.NativeLoader;
import cn.bramelio.easypay.plugin.utils.ToastUtils;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * Entry screen started by PayManager.startPay with the order message under "merchantmsg". It loads
 * the native library, sends the plug-in init request and then the bound-card query.
 */
public class PlugInitActivity extends BaseActivity {

    private String merchantMsg;

    static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public final void readIntent() {
        merchantMsg = getIntent().getStringExtra("merchantmsg");
    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        // Addresses, keys and message crypto all come from the native library; without it the
        // payment cannot start and the caller is told it failed.
        if (!NativeLoader.loadNativeLibrary()) {
            closeCurrent();
            PayResultNotifier.notifyFailure("支付插件加载失败");
            return;
        }
        String request = PayRequestBuilder.getInstance().buildInitRequest(merchantMsg);
        showProgress("正在初始化支付");
        TaskExecutor.getInstance().setCallback(this);
        TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.SDK_PLUGIN_INIT, request);
    }

    @Override
    public final void onResult(NetworkResponse response) {
        dismissProgress();
        ResultListener listener;
        switch (response.funcCode) {
            case SDK_PLUGIN_INIT:
                listener = new PlugInitCallback(this);
                break;
            case BIND_BANKS:
                listener = new PlugInitQueryCallback(this, (byte) 0);
                break;
            default:
                return;
        }
        listener.dispatch(response);
    }
}
