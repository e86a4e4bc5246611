package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.os.Bundle;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static com.melvarel.zycp.fragment.bet.Betting.next;
import static com.melvarel.zycp.fragment.bet.Betting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponCommitFragmentTest extends AppTestCase {

    @Test
    public void orderPageCountsTheCouponsTheAmountReachesAndListsThePayTypes() throws Exception {
        AppHost.signIn();
        String shown = open(60);
        assertTrue(shown, shown.contains("2张可用") && shown.contains("60.0元") && shown.contains("余额支付"));

        shown = open(20);
        assertTrue(shown, shown.contains("1张可用") && shown.contains("20.0元"));
    }

    @Test
    public void aBetOverTheDayWarningAsksFirstAndGoesThroughOnContinue() throws Exception {
        AppHost.signIn();
        HashMap<String, String> on = new HashMap<>();
        on.put("offOnFlag", "1");
        AppHost.answer(callback -> RequestApi.updateWarningSystem(on, callback));
        Betting.reset();
        Activity page = Betting.openBetPage("51");
        Betting.pick(page, "01,02,03,04,05,06,07,08,09", "16");
        page.findViewById(R.id.btn_bet).performClick();
        Activity confirm = next(page);
        confirm.findViewById(R.id.btn_num_lot_bet_confirm_ok).performClick();
        Activity payment = until(next(confirm), "可用余额￥200.00");
        payment.findViewById(R.id.btn_coupon_commit_bet).performClick();

        Betting.answerDialog("您今日投注已超过预警金额100元，是否继续投注？", "继续投注");
        assertTrue(AppHost.visibleText(until(next(payment), "出票成功")).contains("168.00"));
        assertEquals("32.00", Betting.balance());
    }

    /** Opens the order page as the bet confirm pages do; returns what it shows once its requests are answered. */
    private String open(long payMoney) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("lotteryType", "11");
        bundle.putString("playType", "0");
        bundle.putLong("payMoney", payMoney);
        bundle.putInt("zhuiqi", 1);
        bundle.putSerializable("tzcs", new HashMap<String, String>());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, bundle, CouponCommitFragment.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        for (int i = 0; i < 8; i++) {
            AppHost.follow(screen);
        }
        return AppHost.visibleText(screen);
    }
}
