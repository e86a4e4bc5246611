package com.melvarel.zycp.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.home.LotteryGridFragment;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserDaijinquanActivityTest extends AppTestCase {

    private static Activity openCoupons() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startActivity(host, UserDaijinquanActivity.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        return screen;
    }

    @Test
    public void myCouponsShowTheUsableOnesWithTheirValueAndTheExpiredApart() throws Exception {
        AppHost.signIn();
        String shown = AppHost.visibleText(openCoupons());

        int expiredTab = shown.indexOf("已使用/过期");
        assertTrue(shown, shown.indexOf("5.0\n投注减免5元") > expiredTab && shown.indexOf("10.0") > expiredTab);
        int firstPageEnd = shown.indexOf("2.0\n");
        assertTrue(shown, firstPageEnd > shown.indexOf("满50减10") && shown.indexOf("投注减免2元") > firstPageEnd);
    }

    @Test
    public void aUsableCouponLeadsToTheLotteriesItIsForAndAnExpiredOneSaysSo() throws Exception {
        AppHost.signIn();
        Activity coupons = openCoupons();
        Screens.tap(coupons, "满50减10");
        Activity detail = Screens.runUntilShown(coupons, "去中奖", 3000);
        Screens.tap(detail, "去中奖");
        Activity home = AppHost.settle(detail, 1000);
        assertEquals(LotteryGridFragment.class, ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0).getClass());

        Screens.tap(coupons, "投注减免2元");
        detail = Screens.runUntilShown(home, "已过期", 3000);
        detail.findViewById(R.id.rb_daijin_detail_bet).performClick();
        assertEquals("优惠券已过期", ShadowToast.getTextOfLatestToast());
    }
}
