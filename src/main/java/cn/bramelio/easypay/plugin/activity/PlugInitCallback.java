/*
 * Handles the init network result for PlugInitActivity. On timeout or error it shows a toast and
 * closes the activity. On success it fills the shared PayOrder singleton from the response map and
 * at once fires the bound-card list request. The activity then shows progress and is registered as
 * the TaskExecutor callback, so the card list response is delivered to the activity.
 */
package cn.bramelio.easypay.plugin.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.order.KeyValue;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 
 * Title: PlugInitCallback
 * Description: 网络请求回调实现
 */
final class PlugInitCallback extends ResultDispatcher {

	final PlugInitActivity activity;
	PlugInitCallback(PlugInitActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public final void onTimeout(NetworkResponse in) {
		PlugInitActivity.showToast(activity.getApplicationContext(), "网络请求超时");
		activity.closeCurrent();
	}
	
	@Override
	public final void onError(NetworkResponse in) {
		PlugInitActivity.showToast(activity.getApplicationContext(), in.message);
		activity.closeCurrent();
	}
	
	@Override
	public final void onSuccess(NetworkResponse in) {
		final HashMap<String, String> response = in.params;
		final String mhtOrderName = response.get("mhtOrderName");
		final String mhtOrderAmt = response.get("mhtOrderAmt");
		final String mhtOrderNo = response.get("mhtOrderNo");
		
		// Display records follow the order name, merchant order number, amount; a key absent from
		// the response gives a null value.
		List<KeyValue> kvs = new ArrayList<KeyValue>();
		kvs.add(new KeyValue("商品名称", mhtOrderName));
		kvs.add(new KeyValue("商户订单号", mhtOrderNo));
		kvs.add(new KeyValue("付款金额", mhtOrderAmt));
		PayOrder.getInstance().setRecords(kvs);
		
		// The request builder below is called without arguments, so this shared order state is
		// filled first.
		PayOrder.getInstance()
				.setAppId(response.get("appId")).setMerchantId(response.get("userId"))
				.setToken(response.get("token")).setMhtOrderAmt(mhtOrderAmt)
				.setCallbackUrl(response.get("mhtName"))
				.setMhtOrderName(mhtOrderName)
				.setMhtOrderNo(response.get("mhtOrderNo"))
				.setNowPayOrderNo(response.get("nowPayOrderNo"));

		final String request = PayRequestBuilder.getInstance().buildBindBanksRequest();
		activity.showProgress("正在获取绑卡列表");

		//发起绑卡列表请求
		TaskExecutor.getInstance().setCallback(activity);
		// The callback is set before execute so that this request's result is routed to the
		// activity.
		TaskExecutor.getInstance().execute(TaskType.NETWORK_TASK, FunctionCode.BIND_BANKS, request);
	}
	
}
