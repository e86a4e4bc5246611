package com.melvarel.zycp.fragment.bet;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w400dp-h1600dp")
public class BonusOptimizationFragment2Test extends AppTestCase {

    @Test
    public void theStakeIsSpreadOverTheTicketsAndThePlanIsPaid() throws Exception {
        AppHost.signIn();
        Activity slip = Screens.jczqSlipAtFiveTimes();
        String shown = AppHost.visibleText(slip);
        assertTrue(shown, shown.contains("共2注,20元") && shown.contains("预计奖金：20.01元 ~62.10元"));

        Screens.tap(slip, "奖金优化");
        Activity plan = Screens.runUntilShown(slip, "28.0-37.26", 5000);
        assertTrue(AppHost.visibleText(plan).contains("共10注20元"));

        Screens.tap(plan, "博热优化");
        plan = Screens.runUntilShown(plan, "24.84-32.0", 5000);
        assertTrue(AppHost.visibleText(plan).contains("32.00"));

        Screens.tap(plan, "确认投注");
        Activity pay = Screens.runUntilShown(plan, "可用余额", 5000);
        Screens.tap(pay, "支付");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);
        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("共10注"));
    }
}
