package com.melvarel.zycp.fragment.bet;

import android.app.Activity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.activity.KingJCLQBetConfirmDialogActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w400dp-h1600dp")
public class JclqBetFragmentTest extends AppTestCase {

    @Test
    public void twoPicksArePaidFromTheWalletAndShownAsTheScheme() throws Exception {
        Screens.signIn();
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "43", null);
        Activity list = Screens.runUntilShown(null, "凯尔特人", 5000);
        Screens.tap(list.getWindow().getDecorView(), "1.35", 0);
        Screens.tap(list.getWindow().getDecorView(), "2.30", 0);
        Screens.tap(list, "Bet");
        Activity confirm = Screens.run(list, 1000);

        assertTrue(confirm instanceof KingJCLQBetConfirmDialogActivity);
        assertTrue(AppHost.visibleText(confirm).contains("预计奖金：6.21"));

        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额￥200.00", 5000);
        Screens.tap(pay, "Pay");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);

        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("竞彩篮球-混合"));
    }
}
