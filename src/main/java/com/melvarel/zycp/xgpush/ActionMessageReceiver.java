/*
 * Routes broadcasts by action. A notification click hands the attached message to
 * PushNotificationHelper.dispatchPush. The periodic check action, which AlarmScheduler repeats,
 * fetches pending push messages and reloads home data. Boot, user-present and package events, and
 * notification deletion, are accepted but do nothing.
 */
package com.melvarel.zycp.xgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.vote.HomeDataLoader;

public class ActionMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(PushNotificationHelper.ACTION_CLICK_NOTIFICATION)) {
			handleClickIntent(context, intent);
		} else if (action.equals(Intent.ACTION_USER_PRESENT)
				|| action.equals(Intent.ACTION_PACKAGE_ADDED)
				|| action.equals(Intent.ACTION_PACKAGE_CHANGED)
				|| action.equals(Intent.ACTION_PACKAGE_REMOVED)
				|| action.equals(Intent.ACTION_BOOT_COMPLETED)) {
		} else if (action.equals(PushNotificationHelper.ACTION_CHECK_PUSH_SERVICE)) {
			// Both loads start from the alarm broadcast, so the push fetch and the home refresh
			// repeat on the same schedule.
			PushMessageManager.fetchPushMessages();
			HomeDataLoader.loadHomeMessage();
		} else if (action.equals(PushNotificationHelper.ACTION_DELETE_NOTIFICATION)) {
		}
	}

	private void handleClickIntent(Context context, Intent intent) {
		// Read under the key content, the same key buildNotification uses for its click and delete
		// intents. A missing extra is ignored.
		PushMsgBean msgBean = (PushMsgBean) intent.getSerializableExtra("content");
		if (msgBean != null) {
			PushNotificationHelper.dispatchPush(context, msgBean);
		}
	}

}
