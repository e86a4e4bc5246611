/*
 * Interface the host app implements to receive the final payment status and a message.
 */
package cn.bramelio.easypay.plugin.api;

import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;

/**
 * 
 * Title: PayCallback
 * Description: 支付结果回调
 */
public interface PayCallback {

	void onPayResult(PayResultStatus resultStatus,  String tradeMsg);
	
}
