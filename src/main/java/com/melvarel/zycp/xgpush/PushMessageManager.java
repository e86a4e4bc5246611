/*
 * Fetches timed push messages from the server for the current user, passing the last system and
 * personal message ids held by the message-center manager of the same name. Each unread message is
 * then replayed through handlePush on a background thread, one second apart. handlePush may show a
 * toast on the top activity's UI thread, and it hands every non-null message to the message-center
 * manager.
 */
package com.melvarel.zycp.xgpush;

import android.content.Context;

import com.stone.android.util.ActivityStack;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.ArrayList;

public class PushMessageManager {

	public static void fetchPushMessages() {
		RequestApi.fetchTimingMessage(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				// Only a response code equal to MSG_SUCCESS is processed; other codes, errors and
				// completion are ignored.
				if (response.code.equals(MSG_SUCCESS)) {
					// Unchecked cast: the elements are taken as PushMsgBean only when they are
					// iterated.
					showPendingMessages((ArrayList)response.getResultObject());
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
			}
		},
		AppPreferences.getUserId(),
		com.melvarel.zycp.msgcenter.PushMessageManager.getInstance().getLastSysId(),
		com.melvarel.zycp.msgcenter.PushMessageManager.getInstance().getLastPersonalId());
	}

	private static void showPendingMessages(final ArrayList<PushMsgBean> messages) {
		if (messages != null) {
			// The one-second sleep follows every message, read or not, so the replay spaces out
			// its notifications.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (PushMsgBean msg : messages) {
						if (!com.melvarel.zycp.msgcenter.PushMessageManager.getInstance().isRead(msg.id)) {
							handlePush(App.getInstance(), msg);
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	public static void handlePush(Context context, PushMsgBean pushMsg) {
		if (pushMsg != null) {
			// The toast is posted to the top activity's UI thread because this runs on the worker
			// thread in showPendingMessages. receivePush stays on the calling thread.
			if (AppLaunchHelper.isAppInForeground(context, "") && "".equals(pushMsg.pushType)) {
				ActivityStack.getInstance().peekTop().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showLongToast("您获得了系统赠送的优惠券礼包,请查收");
					}
				});
			}
			com.melvarel.zycp.msgcenter.PushMessageManager.getInstance().receivePush(context, pushMsg);
		}
	}

	private static final String MSG_SUCCESS = "3001";
}
