/*
 * Ends a payment session: each method clears the image cache, the shared PayOrder and the async
 * loader cache, then reports a status to the callback stored by SdkConfig.init.
 */
package cn.bramelio.easypay.plugin.api;

import cn.bramelio.easypay.plugin.config.GlobalState;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;
import cn.bramelio.easypay.plugin.utils.ImageCache;

/**
 * 
 * Title: PayResultNotifier
 * Description: 清理缓存并回调支付结果
 */
public final class PayResultNotifier {

	/**
	 * 
	 * Description: 支付成功通知
	 */
	public static void notifySuccess() {
		ImageCache.getInstance().clear();
		PayOrder.getInstance().clear();
		AsyncImageLoader.clearCache();
		// payCallback starts null and is set by SdkConfig.init during startPay, so a notify call
		// must come after a startPay that passed its checks.
		GlobalState.payCallback.onPayResult(PayResultStatus.PAY_SUCCESS, "支付成功");
	}
	
	/**
	 * 
	 * Description: 支付失败通知
	 */
	public static void notifyFailure(String err) {
		ImageCache.getInstance().clear();
		PayOrder.getInstance().clear();
		AsyncImageLoader.clearCache();
		// err is passed on unchanged as the trade message.
		GlobalState.payCallback.onPayResult(PayResultStatus.PAY_FAIL, err);
	}

	/**
	 * 
	 * Description: 支付结果未知通知（交易处理中）
	 */
	public static void notifyUnknown() {
		ImageCache.getInstance().clear();
		PayOrder.getInstance().clear();
		AsyncImageLoader.clearCache();
		GlobalState.payCallback.onPayResult(PayResultStatus.PAY_UNKNOWN, "交易结果未知，请稍候查询");
	}
	
}
