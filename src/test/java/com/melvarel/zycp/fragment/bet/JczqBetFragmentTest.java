package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.content.Intent;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCZQBetHunHeDialogActivity;
import com.melvarel.zycp.activity.KingZcjcBetConfirmDialogActivity;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.fragment.user.BetRecordFragment;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h1600dp")
public class JczqBetFragmentTest extends AppTestCase {

    private Activity openMatches() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        return Screens.runUntilShown(null, "拜仁", 5000);
    }

    @Test
    public void twoWinPicksMakeOneTwoMatchBetThatShowsInTheRecords() throws Exception {
        AppHost.signIn();
        Activity list = openMatches();
        Screens.tap(list.getWindow().getDecorView(), "1.45", 0);
        Screens.tap(list.getWindow().getDecorView(), "1.38", 0);
        Screens.tap(list, "投注");
        Activity confirm = Screens.run(list, 1500);

        assertTrue(confirm instanceof KingZcjcBetConfirmDialogActivity);
        String shown = AppHost.visibleText(confirm);
        assertTrue(shown, shown.contains("2串1") && shown.contains("共1注,2元") && shown.contains("预计奖金：4.00"));

        Screens.tap(confirm, "提交");
        Screens.tapDialog("确定");
        Screens.runUntilShown(confirm, "请选择过关方式", 5000);
        assertEquals(0, JczqSelection.getInstance().getSelectedMatchCount());

        Activity records = Screens.openFragment(null, BetRecordFragment.class, 0);
        records = Screens.runUntilShown(records, "竞彩足球", 5000);
        assertTrue(AppHost.visibleText(records).contains("竞彩足球"));
    }

    /** The dialog itself stops at its hidden option colours (KingJCZQBetHunHeDialogActivity.java:331); the list hands it the match. */
    @Test
    public void allPlaysOpensTheMixedPlayDialogForThatMatch() throws Exception {
        Activity list = openMatches();
        Screens.tap(list, "全部\n玩法");

        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KingJCZQBetHunHeDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("拜仁", ((JczqMatchItemInfo) dialog.getSerializableExtra("jczq_matchItemInfo")).hn);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void passTypesAreAddedOnTheSlip() throws Exception {
        Activity list = openMatches();
        for (String odds : new String[]{"1.45", "1.38", "1.80"}) {
            Screens.tap(list.getWindow().getDecorView(), odds, 0);
        }
        Screens.tap(list, "投注");
        Activity slip = Screens.run(list, 1000);
        assertTrue(AppHost.visibleText(slip).contains("共1注,2元"));

        Screens.tap(slip.findViewById(R.id.gv_chuanGuan), "2串1", 0);
        Screens.run(slip, 200);
        String shown = AppHost.visibleText(slip);
        assertTrue(shown, shown.contains("共4注,8元"));
    }
}
