package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.view.View;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.user.UserZhuiHaoRecordFragment;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static com.melvarel.zycp.fragment.bet.Betting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NumLotBetConfirmFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void multipleAndIssuesPriceTheChaseThatIsPlacedAndListed() throws Exception {
        AppHost.signIn();
        Activity confirm = Betting.confirm(Betting.openBetPage("21406"), "01,02,03,04,05,06");

        type(confirm, R.id.tv_num_lot_bet_confirm_bet_sum, "3");
        assertTrue(AppHost.visibleText(confirm).contains("6注  3倍  1期 36元"));
        type(confirm, R.id.tv_num_lot_bet_confirm_qishu, "4");
        assertTrue(AppHost.visibleText(confirm).contains("6注  3倍  4期 144元"));

        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定提交吗？", "确定");
        Activity betting = Betting.backToBetting(confirm, "返回投注");
        assertEquals("56.00", Betting.balance());

        Navigator.openFragment(RuntimeEnvironment.getApplication(), UserZhuiHaoRecordFragment.class);
        String records = AppHost.visibleText(until(next(betting), "1/4期"));
        assertTrue(records, records.contains("1/4期") && records.contains("￥144.00"));
    }

    @Test
    public void aThreeIssueChaseOf3DIsListedAsThreeIssues() throws Exception {
        AppHost.signIn();
        Activity confirm = Betting.confirm(Betting.openBetPage("52"), "1", "2", "3");
        type(confirm, R.id.tv_num_lot_bet_confirm_qishu, "3");
        assertTrue(AppHost.visibleText(confirm).contains("1注  1倍  3期 6元"));

        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定提交吗？", "确定");
        Activity betting = Betting.backToBetting(confirm, "返回投注");

        Navigator.openFragment(RuntimeEnvironment.getApplication(), UserZhuiHaoRecordFragment.class);
        String records = AppHost.visibleText(until(next(betting), "1/3期"));
        assertTrue(records, records.contains("福彩3D") && records.contains("1/3期") && records.contains("￥6.00"));
    }

    @Test
    public void aBetBeyondTheBalanceAsksForARecharge() throws Exception {
        AppHost.signIn();
        Activity confirm = Betting.confirm(Betting.openBetPage("21406"), "01,02,03,04,05,06");
        type(confirm, R.id.tv_num_lot_bet_confirm_bet_sum, "20");

        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定提交吗？", "确定");
        AppHost.runUntil(() -> Betting.dialogShows("对不起，余额不足，请充值！"), 5000);

        assertTrue(Betting.dialogShows("对不起，余额不足，请充值！"));
        assertEquals("200.00", Betting.balance());
    }

    /** Types a number on the keyboard that the field opens, replacing what it shows. */
    private static void type(Activity confirm, int field, String digits) {
        confirm.findViewById(field).performClick();
        View keyboard = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboard.findViewById(R.id.iv_keyboard_delete).performClick();
        for (char digit : digits.toCharArray()) {
            withText(keyboard, "" + digit).performClick();
        }
        keyboard.findViewById(R.id.tv_keyboard_finish).performClick();
    }
}
