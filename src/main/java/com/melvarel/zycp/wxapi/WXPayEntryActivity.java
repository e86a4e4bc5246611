/*
 * Receives payment results from the WeChat SDK, which is created with the app id held by
 * RechargeFragment. Every response is logged with its errCode. Only pay-type responses show a long
 * toast, with the text chosen by errCode. The activity finishes after every response, and requests
 * are ignored.
 */
package com.melvarel.zycp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvarel.zycp.fragment.recharge.RechargeFragment;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, RechargeFragment.wxAppId);
		// handleIntent parses the intent and calls back onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery before the SDK reads it.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLog.logDebug("MicroMsg.SDKSample.WXPayEntryActivity" + "onPayFinish, *******************************errCode = "
				 + resp.errCode);
		// Responses of other types skip the toast but still finish below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String result = "";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "";
				break;
			// -1 is matched as a literal value. Any errCode not listed leaves result at its
			// initial value.
			case -1:
				result = "\u7b7e\u540d\u9519\u8bef\u3001\u672a\u6ce8\u518cAPPID\u3001\u9879\u76ee\u8bbe\u7f6eAPPID\u4e0d\u6b63\u786e\u3001\u6ce8\u518c\u7684APPID\u4e0e\u8bbe\u7f6e\u7684\u4e0d\u5339\u914d\u3001\u5176\u4ed6\u5f02\u5e38\u7b49";
				break;
			default:
				break;
			}

			ToastUtil.showLongToast(result);
		}

		// Finishes on every response, so each payment result passes through this activity once.
		this.finish();
	}
}
