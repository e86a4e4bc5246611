package com.melvarel.zycp.xgpush;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push widget on the home screen: each tap toggles its label. */
public class PushWidgetProviderTest extends AppTestCase {

    private static String tap(ShadowAppWidgetManager widgets, int id) {
        widgets.getViewFor(id).findViewById(R.id.TextView01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.TextView01)).getText().toString();
    }

    @Test
    public void theWidgetStillAnswersTapsAfterTheAppProcessRestarted() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // a host lays out the views anew at each update
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(PushWidgetProvider.class, R.layout.push_appwidget);
        PushWidgetProvider.enabled = true;
        // the app process restarted: the provider's views are gone
        ReflectionHelpers.setStaticField(PushWidgetProvider.class, "remoteViews", null);

        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        String settings = RuntimeEnvironment.getApplication().getString(R.string.action_settings);
        assertEquals(app, tap(widgets, id));
        assertEquals(settings, tap(widgets, id));
    }
}
