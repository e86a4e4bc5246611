package com.melvarel.zycp.expertRecommend;

import android.app.Activity;
import android.os.Bundle;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class PayFragmentTest extends AppTestCase {

    @Test
    public void buyingAPlanChargesTheBalanceAndShowsItsPicks() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openExpertRecommend(host, null);
        Activity hall = AppHost.settle(host, 800);
        assertTrue(AppHost.visibleText(hall).contains("拜仁主场稳了"));
        AppHost.tap(hall, "支付查看");
        Activity pay = AppHost.settle(hall, 500);
        String bill = AppHost.visibleText(pay);
        assertTrue(bill.contains("余额：￥200.00"));
        assertTrue(bill.contains("18元"));

        AppHost.tap(pay, "确认支付");
        Activity detail = AppHost.settle(pay, 1000);
        String plan = AppHost.visibleText(detail);
        assertTrue(plan.contains("拜仁\nVS\n多特"));
        assertTrue(plan.contains("拜仁主场强势，巴黎状态正佳。"));
        AppHost.runUntil(() -> "182.00".equals(App.getInstance().getUserInfo().usableMoney), 3000);
        assertEquals("182.00", App.getInstance().getUserInfo().usableMoney);
        String hallNow = AppHost.visibleText(hall);
        assertTrue(hallNow.contains("拜仁主场稳了"));
        assertFalse(hallNow.startsWith("支付查看", hallNow.indexOf("￥18") + 4));
    }

    @Test
    public void payingWhileSignedOutOpensTheLoginWithoutALoadingDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("orderCode", "E1");
        args.putString("payMoney", "18");
        Navigator.openFragment(host, args, PayFragment.class);
        Activity pay = AppHost.settle(host, 500);

        AppHost.tap(pay, "确认支付");
        Activity login = AppHost.settle(pay, 500);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
