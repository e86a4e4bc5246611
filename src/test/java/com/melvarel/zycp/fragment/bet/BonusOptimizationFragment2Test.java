package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.view.View;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h1600dp")
public class BonusOptimizationFragment2Test extends AppTestCase {

    /** Two matches, win or draw on the first, five times: the 竞彩足球 slip with one pass type. */
    private Activity slipAtFiveTimes() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        Activity list = Screens.runUntilShown(null, "拜仁", 5000);
        for (String odds : new String[]{"1.45", "4.50", "1.38"}) {
            Screens.tap(list.getWindow().getDecorView(), odds, 0);
        }
        Screens.tap(list, "Bet");
        Activity slip = Screens.run(list, 1000);
        slip.findViewById(R.id.et_multiple).performClick();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboard.findViewById(R.id.iv_keyboard_delete).performClick();
        Screens.tap(keyboard, "5", 0);
        keyboard.findViewById(R.id.tv_keyboard_finish).performClick();
        return Screens.run(slip, 200);
    }

    @Test
    public void theStakeIsSpreadOverTheTicketsAndThePlanIsPaid() throws Exception {
        Screens.signIn();
        Activity slip = slipAtFiveTimes();
        String shown = AppHost.visibleText(slip);
        assertTrue(shown, shown.contains("共2注,20元") && shown.contains("预计奖金：20.01元 ~62.10元"));

        Screens.tap(slip, "Bonus optimization");
        Activity plan = Screens.runUntilShown(slip, "28.0-37.26", 5000);
        assertTrue(AppHost.visibleText(plan).contains("共10注20元"));

        Screens.tap(plan, "博热优化");
        plan = Screens.runUntilShown(plan, "24.84-32.0", 5000);
        assertTrue(AppHost.visibleText(plan).contains("32.00"));

        Screens.tap(plan, "OK");
        Activity pay = Screens.runUntilShown(plan, "可用余额", 5000);
        Screens.tap(pay, "Pay");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);
        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("共10注"));
    }
}
