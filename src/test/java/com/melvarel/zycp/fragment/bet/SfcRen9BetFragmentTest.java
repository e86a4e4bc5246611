package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h5000dp")
public class SfcRen9BetFragmentTest extends AppTestCase {

    @Test
    public void nineWinPicksOfRen9ArePaidAndShownAsTheScheme() throws Exception {
        AppHost.signIn();
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "19", null);
        Activity list = Screens.runUntilShown(null, "阿森纳", 5000);
        for (String sp : new String[]{"1.65", "1.90", "2.10", "1.45", "1.38", "1.80", "2.05", "2.25", "2.40"}) {
            Screens.tap(list.getWindow().getDecorView(), "胜 (" + sp + ")", 0);
        }
        Screens.tap(list, "投注");
        Activity confirm = AppHost.settle(list, 1000);
        assertTrue(AppHost.visibleText(confirm).contains("共1注，  2元"));

        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额", 5000);
        assertTrue(AppHost.visibleText(pay).contains("任选九"));
        Screens.tap(pay, "支付");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);

        assertTrue(scheme instanceof SchemeDetailActivity);
    }

    @Test
    public void theIssuePickedInTheTitleIsTheOneBetOn() throws Exception {
        AppHost.signIn();
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "19", null);
        Activity list = Screens.runUntilShown(null, "阿森纳", 5000);
        Screens.tap(list, "任选九场");
        AppHost.settle(list, 300);
        ListView issues = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String picked = ((TextView) issues.getChildAt(1)).getText().toString();
        Screens.tap(issues, picked, 0);
        list = Screens.runUntilShown(list, "第" + picked + "期次", 5000);
        for (String sp : new String[]{"1.65", "1.90", "2.10", "1.45", "1.38", "1.80", "2.05", "2.25", "2.40"}) {
            Screens.tap(list.getWindow().getDecorView(), "胜 (" + sp + ")", 0);
        }
        Screens.tap(list, "投注");
        Activity confirm = AppHost.settle(list, 1000);
        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额", 5000);
        Screens.tap(pay, "支付");

        String scheme = AppHost.visibleText(Screens.runUntilShown(pay, picked + "期", 5000));
        assertTrue(scheme, scheme.contains("任选九--" + picked + "期"));
    }
}
