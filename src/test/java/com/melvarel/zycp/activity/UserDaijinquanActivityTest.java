package com.melvarel.zycp.activity;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class UserDaijinquanActivityTest extends AppTestCase {

    @Test
    public void myCouponsShowTheUsableOnesWithTheirValueAndTheExpiredApart() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startActivity(host, UserDaijinquanActivity.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        String shown = AppHost.visibleText(screen);

        int expiredTab = shown.indexOf("已使用/过期");
        assertTrue(shown, shown.indexOf("5.0\n投注减免5元") > expiredTab && shown.indexOf("10.0") > expiredTab);
        int firstPageEnd = shown.indexOf("2.0\n");
        assertTrue(shown, firstPageEnd > shown.indexOf("满50减10") && shown.indexOf("投注减免2元") > firstPageEnd);
    }
}
