/*
 * Schedules and cancels a repeating broadcast of the check-push action. startAlarm cancels first,
 * so only one schedule is active, and then sets an inexact repeating RTC wakeup alarm that starts
 * now. Both methods build the same intent with request code 0, so they get a matching
 * PendingIntent, and cancel removes the alarm that startAlarm set.
 */
package com.melvarel.zycp.xgpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.stone.android.util.DebugLog;

public class AlarmScheduler {

	public static void startAlarm(Context context) {
		cancelAlarm(context);
		DebugLog.logInfo("ServiceUtil-AlarmManagerinvokeTimerPOIService wac called..");
		PendingIntent pIntent = null;

		Intent actionIntent = new Intent(PushNotificationHelper.ACTION_CHECK_PUSH_SERVICE);
		try {
			// With FLAG_UPDATE_CURRENT, a matching PendingIntent is reused with its extras
			// replaced instead of a new one being created.
			pIntent = PendingIntent.getBroadcast(context, 0, actionIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} catch (Exception ex) {
			DebugLog.logInfo("ServiceUtil-AlarmManagerfailed to start " + ex.toString());
		}

		AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The interval is 1*60*60*1000/20 = 180000 ms, three minutes. Because the alarm is
		// inexact, the system may shift or batch deliveries.
		scheduler.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				1 * 60 * 60 * 1000 / 20, pIntent);
	}

	public static void cancelAlarm(Context context) {
		DebugLog.logInfo("ServiceUtil-AlarmManagercancleAlarmManager to start ");
		Intent actionIntent = new Intent(PushNotificationHelper.ACTION_CHECK_PUSH_SERVICE);
		PendingIntent pIntent = null;
		try {
			pIntent = PendingIntent.getBroadcast(context, 0, actionIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} catch (Exception ex) {
			DebugLog.logInfo("ServiceUtil-AlarmManagerfailed to start " + ex.toString());
		}

		AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		scheduler.cancel(pIntent);
	}
}
