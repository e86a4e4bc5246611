package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.util.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.melvarel.zycp.fragment.bet.Betting.answerDialog;
import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.pick;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertTrue;

public class BetRecordFragmentTest extends AppTestCase {

    @Before
    @After
    public void freshSlip() {
        Betting.reset();
    }

    @Test
    public void aPlacedBetIsListedAndOpensItsScheme() throws Exception {
        AppHost.signIn();
        Activity page = Betting.openBetPage("40001");
        pick(page, "5");
        page.findViewById(R.id.btn_bet).performClick();
        Activity confirm = until(next(page), "截止");
        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        answerDialog("确定提交吗？", "确定");
        answerDialog("提交成功", "返回投注");

        Navigator.openFragment(RuntimeEnvironment.getApplication(), BetRecordFragment.class);
        Activity records = until(next(confirm), "出票成功");
        String listed = AppHost.visibleText(records);
        assertTrue(listed, listed.contains("快三") && listed.contains("2.00"));

        ListView list = records.findViewById(R.id.lv_user_bet_record_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity scheme = until(next(records), "和值");
        assertTrue(scheme instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(scheme).contains("快三-和值"));
    }
}
