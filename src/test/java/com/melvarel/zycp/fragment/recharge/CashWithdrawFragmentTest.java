package com.melvarel.zycp.fragment.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingUserCashFlowActivity;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CashWithdrawFragmentTest extends AppTestCase {

    @Test
    public void withoutACardTheWithdrawPageOffersBinding() throws Exception {
        AppHost.signIn();
        Activity screen = openWithdraw();

        assertTrue(screen.findViewById(R.id.rl_get_cash_bind).isShown());
        assertTrue(!screen.findViewById(R.id.cet_get_cash_amount).isShown());
        screen.findViewById(R.id.rl_get_cash_bind).performClick();
        Activity bind = AppHost.nextLoaded(screen);
        assertTrue(((FragmentContainerActivity) bind).getSupportFragmentManager().getFragments().get(0) instanceof BindBankCardFragment);
    }

    @Test
    public void withdrawChecksTheAmountThenShowsInTheDetailAndTheCashFlow() throws Exception {
        AppHost.signIn();
        bindCard("6222020200112233445");
        Activity screen = openWithdraw();
        assertEquals("3445", ((android.widget.TextView) screen.findViewById(R.id.tv_get_cash_last)).getText().toString());
        EditText amount = screen.findViewById(R.id.cet_get_cash_amount);

        amount.setText(".");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());

        amount.setText("150.01");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        assertEquals("输入金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        amount.setText("30");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        Activity detail = AppHost.nextLoaded(screen);
        String shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("30.00元") && shown.contains("银行处理中") && shown.contains("工商银行"));

        Navigator.startActivity(detail, KingUserCashFlowActivity.class, new android.os.Bundle());
        Activity flow = AppHost.nextLoaded(detail);
        shown = AppHost.visibleText(flow);
        assertTrue(shown, shown.contains("提现\n-￥30.0\n") && !shown.contains("+￥"));
        assertEquals("170.00", App.getInstance().getUserInfo().usableMoney);
    }

    @Test
    public void prizeMoneyGoesToAppreciationNoMoreThanIsLeft() throws Exception {
        AppHost.signIn();
        Activity withdraw = openWithdraw();
        withdraw.findViewById(R.id.rl_get_cash_tozengzhi).performClick();
        Activity page = AppHost.nextLoaded(withdraw);
        EditText amount = page.findViewById(R.id.tv_appreciation_money_value);
        View ok = page.findViewById(R.id.bt_appreciation_ok);
        TextView added = page.findViewById(R.id.tv_appreciation_income_value);
        TextView left = page.findViewById(R.id.tv_appreciation_bonusleft_value);
        assertEquals("150.00元", left.getText().toString());

        amount.setText("151");
        ok.performClick();
        assertEquals("增值金额不能大于奖金余额", ShadowToast.getTextOfLatestToast());

        amount.setText("120");
        ok.performClick();
        Betting.answerDialog("增值成功", "确定");
        AppHost.runUntil(() -> left.getText().toString().equals("30.00元"), 3000);
        assertEquals("120.00元", added.getText().toString());
        assertEquals("80.00", App.getInstance().getUserInfo().usableMoney);

        // the page checks against the prize money it opened with; the stand-in refuses more than the 30.00 left
        amount.setText("100");
        ok.performClick();
        Betting.answerDialog("奖金余额不足", "确定");
        assertEquals("30.00元", left.getText().toString());
        assertTrue(AppHost.tap(page, "明细"));
        String listed = AppHost.visibleText(AppHost.nextLoaded(page));
        assertTrue(listed, listed.contains("120.00元") && !listed.contains("100.00元"));

        Navigator.startActivity(page, KingUserCashFlowActivity.class, new android.os.Bundle());
        String shown = AppHost.visibleText(AppHost.nextLoaded(page));
        assertTrue(shown, shown.contains("奖金增值转入") && shown.contains("120.0") && !shown.contains("100.0"));
    }

    private Activity openWithdraw() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRechargeHistory(host);
        return AppHost.nextLoaded(host);
    }

    /** Binds a card with the bind page's request. */
    private void bindCard(String cardNo) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getUserInfo().id);
        map.put("cardCode", cardNo);
        map.put("province", "北京");
        map.put("city", "北京");
        map.put("bankName", "朝阳支行");
        map.put("cardOfBank", "1");
        AppHost.answer(callback -> RequestApi.fetchBindCard(map, callback));
        App.getInstance().getUserInfo().bankCardNo = cardNo;
    }
}
