/*
 * Drives a home-screen widget with one text view that changes on tap. Every broadcast first builds
 * the shared RemoteViews with its click PendingIntent if none exists yet, and ends by pushing
 * those views to every placed instance. On a click, the text is set from the enabled flag, the
 * flag is shown in a toast, and then the flag is flipped, so the label alternates between the app
 * name and the action_settings string. onUpdate rebuilds the views for each id with the same click
 * intent.
 */
package com.melvarel.zycp.xgpush;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.melvarel.zycp.R;

public class PushWidgetProvider extends AppWidgetProvider {

	/**
	 * Shared across calls in the process. updateWidget replaces it, and onReceive builds it only
	 * while it is still null.
	 */
	private static RemoteViews remoteViews = null;


	/**
	 * The flag is process-wide and is read before it is flipped, so the first click shows the app
	 * name and toasts true.
	 */
	public static boolean enabled = true;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super sends standard widget broadcasts such as updates on to onUpdate before the click
		// handling below.
		super.onReceive(context, intent);

		if (remoteViews == null) {
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_appwidget);
			// Request code 0 with no flags matches the PendingIntent built in updateWidget.
			// Setting the package limits the click to receivers in this app.
			remoteViews.setOnClickPendingIntent(R.id.TextView01, PendingIntent.getBroadcast(context, 0, new Intent("com.terry.action.widget.click").setPackage(context.getPackageName()), 0));
		}

		final String widgetAction = "com.terry.action.widget.click";
		if (intent.getAction().equals(widgetAction)) {
			if (enabled) {
				remoteViews.setTextViewText(R.id.TextView01,
						context.getResources().getString(R.string.app_name));
			} else {

				remoteViews.setTextViewText(R.id.TextView01,
						context.getResources().getString(R.string.action_settings));
			}
			Toast.makeText(context, Boolean.toString(enabled), Toast.LENGTH_LONG).show();
			enabled = !enabled;
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, PushWidgetProvider.class);
		// Runs for every broadcast, not only clicks, and gives all placed instances the same views
		// and text.
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName),
				remoteViews);
	}

	public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId) {
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_appwidget);

		Intent widgetIntent = new Intent("com.terry.action.widget.click").setPackage(context.getPackageName());

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, widgetIntent, 0);

		remoteViews.setOnClickPendingIntent(R.id.TextView01, pendingIntent);
		// Replacing the shared views here drops any text a click had set, so the label starts over
		// from the layout's default.
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
	}
}
