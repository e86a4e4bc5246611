/*
 * Receives the WeChat SDK's callbacks, both on creation and when a new intent reaches an existing
 * instance, and finishes after every response. An auth response has its code sent as a broadcast
 * restricted to this app's package. Any other response shows a toast and, when errCode is 0, sends
 * a broadcast flagged key_weixinshare. Requests are ignored.
 */
package com.melvarel.zycp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "", false);

		// handleIntent parses the SDK data in the intent and calls onReq or onResp on this
		// handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the latest delivery before the SDK parses it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		resp.getType();
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp rp = (SendAuth.Resp) resp;
			Intent intent = new Intent();
			intent.putExtra("code", rp.code);
			intent.setAction("com.melvarel.zycp.weixinauth.RECEIVER_ACTION");
			// Limits delivery to receivers in this app's package, so only the app's own auth
			// receiver gets the code.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		} else {
			String result = "";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "";
				break;
			default:
				result = "";
				break;
			}

			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			// 0 is BaseResp.ErrCode.ERR_OK, so the share flag is broadcast only on success.
			if (resp.errCode == 0) {
				Intent intent = new Intent();
				intent.putExtra("key_weixinshare", true);
				sendBroadcast(intent);

			}
		}

		// Finishing on every response, of any type, keeps this activity from staying on the back
		// stack.
		this.finish();
	}
}
