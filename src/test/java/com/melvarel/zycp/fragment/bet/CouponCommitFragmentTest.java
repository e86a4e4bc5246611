package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.os.Bundle;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertTrue;

public class CouponCommitFragmentTest extends AppTestCase {

    @Test
    public void orderPageCountsTheCouponsTheAmountReachesAndListsThePayTypes() throws Exception {
        AppHost.signIn();
        String shown = open(60);
        assertTrue(shown, shown.contains("2张可用") && shown.contains("60.0元") && shown.contains("余额支付"));

        shown = open(20);
        assertTrue(shown, shown.contains("1张可用") && shown.contains("20.0元"));
    }

    /** Opens the order page as the bet confirm pages do; returns what it shows once its requests are answered. */
    private String open(long payMoney) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("lotteryType", "11");
        bundle.putString("playType", "0");
        bundle.putLong("payMoney", payMoney);
        bundle.putInt("zhuiqi", 1);
        bundle.putSerializable("tzcs", new HashMap<String, String>());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, bundle, CouponCommitFragment.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        return AppHost.visibleText(screen);
    }
}
