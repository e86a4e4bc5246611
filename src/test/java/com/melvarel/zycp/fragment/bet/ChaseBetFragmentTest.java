package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.user.UserZhuiHaoRecordFragment;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChaseBetFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void smartChasePlansTheIssuesAndPlacesTheChase() throws Exception {
        AppHost.signIn();
        Activity chase = openSmartChase("0501", "01,02,03,04,05");
        Activity settings = next(chase);
        settings.findViewById(R.id.tv_num_lottery_znzh_dialog_ok).performClick();
        String plan = AppHost.visibleText(until(chase, "共追10期"));
        // each issue costs 2 and wins 540: 538 profit on the first
        assertTrue(plan, plan.contains("共追10期，共20元") && plan.contains("538.0"));

        chase.findViewById(R.id.btn_num_lottery_znzh_bet).performClick();
        answerDialog("确定提交吗？", "确定");
        Activity betting = Betting.backToBetting(chase, "返回");
        assertEquals("180.00", Betting.balance());

        Navigator.openFragment(RuntimeEnvironment.getApplication(), UserZhuiHaoRecordFragment.class);
        String records = AppHost.visibleText(until(next(betting), "1/10期"));
        assertTrue(records, records.contains("1/10期") && records.contains("￥20.00"));
    }

    @Test
    public void aPlanThatCannotProfitFallsBackToOneMultipleAnIssue() throws Exception {
        // 前一 on all eleven numbers: 11 bets cost 22 and win 13 at most
        Activity chase = openSmartChase("0101", "01,02,03,04,05,06,07,08,09,10,11");
        next(chase).findViewById(R.id.tv_num_lottery_znzh_dialog_ok).performClick();

        String plan = AppHost.visibleText(until(chase, "共追10期"));
        assertTrue(plan, plan.contains("共追10期，共220元"));
    }

    @Test
    public void anEmptiedIssueOrMultipleBoxTakesItsButtons() throws Exception {
        Activity chase = openSmartChase("0501", "01,02,03,04,05");
        Activity settings = next(chase);
        // clear each box, then − and +: from 0 to 1 to 2
        for (int row : new int[]{R.id.ic_num_lottery_znzh_dialog_zhuiqi, R.id.ic_num_lottery_znzh_dialog_beishu}) {
            View box = settings.findViewById(row);
            ((EditText) box.findViewById(R.id.et_num_lottery_znzh_zhui_item_edit)).setText("");
            box.findViewById(R.id.btn_num_lottery_znzh_item_subtract).performClick();
            box.findViewById(R.id.btn_num_lottery_znzh_item_add).performClick();
        }
        settings.findViewById(R.id.tv_num_lottery_znzh_dialog_ok).performClick();

        String plan = AppHost.visibleText(until(chase, "共追2期"));
        assertTrue(plan, plan.contains("共追2期，共8元"));
    }

    /** An 11选5 bet of the play, through the confirm page's smart chase button. */
    private static Activity openSmartChase(String playType, String picks) throws Exception {
        Bundle args = new Bundle();
        args.putString("playType", playType);
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "21406", args);
        Activity confirm = Betting.confirm(until(next(null), "截止"), picks);
        confirm.findViewById(R.id.btn_num_lot_bet_znzh).performClick();
        return next(confirm);
    }
}
