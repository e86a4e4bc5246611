package com.melvarel.zycp.fragment.bet;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.activity.KingBjdcBetConfirmDialogActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w400dp-h1600dp")
public class KingBjdcBetFragmentTest extends AppTestCase {

    @Test
    public void twoHandicapPicksArePaidAndShownAsTheScheme() throws Exception {
        AppHost.signIn();
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "41", null);
        Activity list = Screens.runUntilShown(null, "拜仁", 5000);
        Screens.tap(list.getWindow().getDecorView(), "1.45", 0);
        Screens.tap(list.getWindow().getDecorView(), "1.38", 0);
        Screens.tap(list, "投注");
        Activity confirm = AppHost.settle(list, 1000);

        assertTrue(confirm instanceof KingBjdcBetConfirmDialogActivity);
        String shown = AppHost.visibleText(confirm);
        assertTrue(shown, shown.contains("2串1") && shown.contains("2元"));

        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "北京单场-让球胜平负", 5000);
        Screens.tap(pay, "支付");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);

        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("北京单场"));
    }
}
