package cn.alrovan.pppayment;

import android.content.Context;

import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.pppayment.global.PayCallback;
import cn.alrovan.utils.UserActionSender;

import java.util.HashMap;

public class PaymentState {

	public static Callback callback;
	public static HashMap updateListCache = new HashMap();
	public static HashMap moduleCache = new HashMap();
	public static PayCallback resultCallback = null;
	public static boolean paySuccess = false;
	public static boolean exitPending = false;
	public static boolean resultPending = false;
	private static boolean finishing = false;

	public static void clearCaches() {
		updateListCache.clear();
		moduleCache.clear();
	}

	public static void finishPayment(Context context) {
		if (!finishing) {
			finishing = true;
			PaymentState.exitPending = true;
			PaymentState.resultPending = true;
			GlobalConfig.paymentExited = true;
			try {
				UserActionSender sender = new UserActionSender(
						context);
				sender.checkUploadLargeData();
				sender.sendUserAction();
			} catch (Exception e) {
			}
			clearCaches();
			if (callback != null)
				callback.onComplete();
			if (WaitingActivity.getInstance() != null)
				WaitingActivity.getInstance().finish();
			if (resultCallback != null)
				if (PaymentState.paySuccess) {
					resultCallback.onResult(1, GlobalConfig.ordersMoney);
				} else {
					resultCallback.onResult(-2, "支付失败");
				}
			PaymentState.paySuccess = false;
			finishing = false;
		}
	}

}
