package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCLQBetConfirmDialogActivity;
import com.melvarel.zycp.activity.KingJCLQsfcExpandAllContentDialogActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w400dp-h1600dp")
public class JclqBetFragmentTest extends AppTestCase {

    @Test
    public void twoPicksArePaidFromTheWalletAndShownAsTheScheme() throws Exception {
        AppHost.signIn();
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "43", null);
        Activity list = Screens.runUntilShown(null, "凯尔特人", 5000);
        Screens.tap(list.getWindow().getDecorView(), "1.35", 0);
        Screens.tap(list.getWindow().getDecorView(), "2.30", 0);
        Screens.tap(list, "投注");
        Activity confirm = AppHost.settle(list, 1000);

        assertTrue(confirm instanceof KingJCLQBetConfirmDialogActivity);
        assertTrue(AppHost.visibleText(confirm).contains("预计奖金：6.21"));

        Screens.tap(confirm, "提交");
        Activity pay = Screens.runUntilShown(confirm, "可用余额￥200.00", 5000);
        Screens.tap(pay, "支付");
        Activity scheme = Screens.runUntilShown(pay, "出票成功", 5000);

        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("竞彩篮球-混合"));
    }

    /** 胜分差 (KingJclqMatchAdapter): each match's margins are picked in its dialog, then bet as one slip. */
    @Test
    public void winningMarginsArePickedInTheMarginDialog() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "43", null);
        Activity list = Screens.runUntilShown(null, "凯尔特人", 5000);
        list.findViewById(R.id.ll_swtich_playType).performClick();
        AppHost.settle(list, 300);
        View plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(plays, "胜分差", 0);
        list = Screens.runUntilShown(list, "点击选择胜分差", 5000);
        for (int match = 0; match < 2; match++) {
            Screens.tap(list.getWindow().getDecorView(), "点击选择胜分差", 0);
            Activity margins = AppHost.settle(list, 300);
            assertTrue(margins instanceof KingJCLQsfcExpandAllContentDialogActivity);
            ((ViewGroup) margins.findViewById(R.id.iv_jclq_sfc_dialog_include_zs)).getChildAt(0).performClick();
            margins.findViewById(R.id.bt_jclq_sfc_true_select).performClick();
            AppHost.settle(list, 300);
        }
        assertEquals(2, Screens.withText(list.getWindow().getDecorView(), "主胜1-5分").size());

        Screens.tap(list, "投注");
        Activity confirm = AppHost.settle(list, 1000);
        String shown = AppHost.visibleText(confirm);
        assertTrue(shown, shown.contains("2串1") && shown.contains("预计奖金：28.88"));
    }

    @Test
    public void allPlaysOfAMatchArePickedInTheMixedDialog() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "43", null);
        Activity list = Screens.runUntilShown(null, "凯尔特人", 5000);
        Screens.tap(list.getWindow().getDecorView(), "全部\n玩法", 0);
        Activity plays = AppHost.settle(list, 300);
        assertTrue(AppHost.visibleText(plays).contains("大于212.5"));
        ((ViewGroup) plays.findViewById(R.id.iv_jclq_hh_dialog_include_dxf)).getChildAt(0).performClick();
        ((ViewGroup) plays.findViewById(R.id.iv_jclq_sfc_dialog_include_zs)).getChildAt(1).performClick();
        plays.findViewById(R.id.bt_jclq_sfc_true_select).performClick();
        AppHost.settle(list, 300);

        assertEquals(1, Screens.withText(list.getWindow().getDecorView(), "已选\r\n2项").size());
    }
}
