/*
 * Public entry point for starting a payment: it validates the call, stores the context and
 * callback in SDK-wide static state, then launches PlugInitActivity with the merchant order string
 * as an extra.
 */
package cn.bramelio.easypay.plugin.api;

import android.content.Context;
import android.content.Intent;

import cn.bramelio.easypay.plugin.activity.PlugInitActivity;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.Permissions;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

public class PayManager {

	PayManager() {}

	public static PayManager getInstance() {
		return PayManagerHolder.instance;
	}

	/**
	 * All three checks always run, so each failing condition shows its own toast; the result is
	 * true only when none fail.
	 */
	private boolean checkParams(Context context, PayCallback listener, String orderMsg) {
		boolean checkState = true;
		//检查是否为主线程环境
		if ( !Permissions.isMainThread() ) {
			ToastUtils.showToast(context, "请在主线程中调用");
			checkState = false;
		}

		//检查参数是否为空
		if (listener == null || Params.isBlankString(orderMsg)) {
			ToastUtils.showToast(context, "传入参数不能为空");
			checkState = false;
		}

		if (!Permissions.hasRequiredPermissions(context)) {
			ToastUtils.showToast(context, "缺少必需的权限,请检查配置文件");
			checkState = false;
		}

		return checkState;
	}
	
	public void startPay(Context context, PayCallback listener, String orderMsg) {
		boolean checkState = checkParams(context, listener, orderMsg);
		if(!checkState) {
			return ;
		}
		// The application context is what gets kept in static state, not the caller's context.
		SdkConfig.init(context.getApplicationContext(), listener);
		Intent intent = new Intent(context, PlugInitActivity.class);
		intent.putExtra("merchantmsg", orderMsg);
		context.startActivity(intent);
	}
	
}
