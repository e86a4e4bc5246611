package com.melvarel.zycp.app;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.SplashActivity;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.response.ResponseParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppTestCase {

    @Test
    public void theAppsStartUpWorkAnswersSessionAndProfileCodes() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());

        // a lost session opens the sign-in screen
        AppPreferences.setSessionId("S10001");
        ResponseParser.parseResponse(2, "{\"code\":\"3003\",\"msg\":\"请重新登录\"}");
        assertTrue(AppHost.next(2000) instanceof LoginActivity);
        assertEquals("", AppPreferences.getSessionId());

        // an incomplete profile is asked for
        ResponseParser.parseResponse(2, "{\"code\":\"3138\",\"msg\":\"\"}");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.control_alarmdialog_message)).getText().toString().contains("完善信息"));
        dialog.findViewById(R.id.control_alarmdialog_ok).performClick();
        FragmentActivity info = (FragmentActivity) AppHost.next(2000);
        assertEquals(PerfectInfoFragment.class, info.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
