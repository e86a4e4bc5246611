/*
 * Turns push messages into system notifications and routes a message to a screen. showNotification
 * clears the app's notifications and then posts one under a random id. Its click and delete
 * intents are broadcasts carrying the message under content, and ActionMessageReceiver turns a
 * click back into a dispatchPush call. dispatchPush saves the message first. In the foreground it
 * opens a screen chosen by pushType; otherwise it starts the launch intent with the message under
 * EXTRA_MSG_BEAN.
 */
package com.melvarel.zycp.xgpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.stone.android.util.ActivityStack;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.UserDaijinquanActivity;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.activity.YjcpForumMyhomeActivity;
import com.melvarel.zycp.activity.ZJTZAlertDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicDetailActivity;
import com.melvarel.zycp.fragment.forum.ForumTopicFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.Random;

public class PushNotificationHelper {

	public static String EXTRA_MSG_BEAN = "push_msg_bean";

	public static String ACTION_CLICK_NOTIFICATION = "";
	public static String ACTION_DELETE_NOTIFICATION = "";
	public static String ACTION_CHECK_PUSH_SERVICE = "com.melvarel.zycp.ACTION_CHECK_PUSH_SERVICE";

	public static void showNotification(Context context, PushMsgBean pushMsgBean) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll clears this app's earlier notifications, so only the newest message stays in
		// the tray.
		nm.cancelAll();

		Notification nf = buildNotification(context, pushMsgBean);
		// The random id is in 0 to 9999.
		nm.notify(new Random().nextInt(10000), nf);
	}

	public static Notification buildNotification(Context context, PushMsgBean pushMsgBean) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		Intent intent = new Intent(ACTION_CLICK_NOTIFICATION);
		intent.putExtra("content", pushMsgBean);
		Intent delIntent = new Intent(ACTION_DELETE_NOTIFICATION);
		delIntent.putExtra("content", pushMsgBean);

		Random random = new Random();
		// A fresh random request code keeps this pair of PendingIntents apart from those built for
		// earlier notifications.
		int req = random.nextInt(10000);

		// FLAG_CANCEL_CURRENT drops any matching PendingIntent, so the new one carries this
		// message's extras.
		int flag = PendingIntent.FLAG_CANCEL_CURRENT;
		PendingIntent clickPI = PendingIntent.getBroadcast(context, req, intent, flag);
		PendingIntent delPI = PendingIntent.getBroadcast(context, req, delIntent, flag);

		builder.setDefaults(Notification.DEFAULT_SOUND);
		builder.setSmallIcon(R.drawable.icon);
		builder.setContentTitle(pushMsgBean.title);
		builder.setContentText(pushMsgBean.content);
		builder.setWhen(System.currentTimeMillis());
		builder.setNumber(1);
		// Auto cancel removes the notification when it is tapped; the delete intent fires when the
		// user dismisses it.
		builder.setAutoCancel(true);
		builder.setDeleteIntent(delPI);
		builder.setContentIntent(clickPI);

		Notification notification = builder.build();
		return notification;
	}

	public static void dispatchPush(Context context, PushMsgBean pushMsg) {
		// saveMessage runs before the null check below, on every call.
		PushMessageManager.getInstance().saveMessage(pushMsg);

		if (AppLaunchHelper.isAppInForeground(context, "")) {
			// In the foreground a null message stops here; in the background it is still put on
			// the launch intent.
			if(pushMsg == null) return;
			switch (pushMsg.pushType) {
				case "per_bstz":
					Navigator.openLive(context);
					break;
				case "per_dlhb":
					Navigator.openMyRedPacket(context);
					break;
				case "per_zjtz":
					// The bonus dialog opens only when isBonusPush passes, and it is started from
					// the application context.
					if (isBonusPush(pushMsg)) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("", pushMsg);
						Navigator.startActivity(App.getInstance(), ZJTZAlertDialogActivity.class, bundle);
					}
					break;
				case "per_yhqzs":
					// The coupon and user-center screens open only for a logged-in user; otherwise
					// nothing happens.
					if (App.getInstance().isLoggedIn()) {
						Navigator.startActivity(context, UserDaijinquanActivity.class);
					}
					break;
				case "per_jjts":
					if (App.getInstance().isLoggedIn()) {
						Navigator.openFragment(context, UserCenterFragment.class);
					}
					break;
				// These four types all open the message's url as a web page titled with the
				// message title.
				case "per_zh":
				case "sys_sstj":
				case "sys_xtgz":
				case "sys_hdtx":
					Navigator.openWebPage(context, pushMsg.url, pushMsg.title);
					break;
				case "sys_kjtz":
					Navigator.openDrawHall(context);
					break;
				case "per_bbstz":
					UserInfo userInfo = App.getInstance().getUserInfo();
					// Only a user whose userStatus is "1" goes on, and the top activity is cast to
					// BaseActivity. Both branches open the same screen, so it opens from every
					// screen except YjcpForumMyhomeActivity.
					if ( userInfo != null && userInfo.userStatus.equals("1")) {
						String cls = ((BaseActivity) ActivityStack.getInstance().peekTop()).getActivityName();
						if (YjcpForumActivity.class.getName().equals(cls) ||
								ForumTopicDetailActivity.class.getName().equals(cls) ||
								ForumTopicFragment.class.getName().equals(cls)) {
							Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
						} else if (!YjcpForumMyhomeActivity.class.getName().equals(cls)){
							Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
						}
					}
					break;
				// per_yhgq and unknown types do nothing beyond the save above.
				case "per_yhgq":
					break;
				default:
					break;
			}
		} else {
			// When there is no launch intent, nothing opens; the message has still been saved.
			Intent launcherIntent =  AppLaunchHelper.getLaunchIntent(context, "");
			if (launcherIntent != null) {
				launcherIntent.putExtra(EXTRA_MSG_BEAN, pushMsg);
				context.startActivity(launcherIntent);
			}
		}
	}

	/**
	 * Returns true only for a non-null message with a non-blank bonus and nickName and a matching
	 * pushType.
	 */
	private static boolean isBonusPush(PushMsgBean pushMsg) {
		if (pushMsg != null) {
			if (!CommonUtils.isBlank(pushMsg.bonus) && !CommonUtils.isBlank(pushMsg.nickName)) {
				if ("".equals(pushMsg.pushType)) {
					return true;
				}
			}
		}
		return false;
	}

}
