package com.melvarel.zycp.fragment.recharge;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingUserCashFlowActivity;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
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
        Activity bind = next(screen);
        assertTrue(((FragmentContainerActivity) bind).getSupportFragmentManager().getFragments().get(0) instanceof BindBankCardFragment);
    }

    @Test
    public void withdrawChecksTheAmountThenShowsInTheDetailAndTheCashFlow() throws Exception {
        AppHost.signIn();
        bindCard("6222020200112233445");
        Activity screen = openWithdraw();
        assertEquals("3445", ((android.widget.TextView) screen.findViewById(R.id.tv_get_cash_last)).getText().toString());
        EditText amount = screen.findViewById(R.id.cet_get_cash_amount);

        amount.setText("80.01");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        assertEquals("输入金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        amount.setText("30");
        screen.findViewById(R.id.rb_get_cash_submit).performClick();
        Activity detail = next(screen);
        String shown = AppHost.visibleText(detail);
        assertTrue(shown, shown.contains("30.00元") && shown.contains("银行处理中") && shown.contains("工商银行"));

        Navigator.startActivity(detail, KingUserCashFlowActivity.class, new android.os.Bundle());
        Activity flow = next(detail);
        shown = AppHost.visibleText(flow);
        assertTrue(shown, shown.contains("提现\n-￥30.0\n") && !shown.contains("+￥"));
        assertEquals("170.00", App.getInstance().getUserInfo().usableMoney);
    }

    private Activity openWithdraw() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRechargeHistory(host);
        return next(host);
    }

    /** Runs the looper until the app starts the next activity, and a little more for its requests. */
    private Activity next(Activity current) throws Exception {
        Activity next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            next = AppHost.follow(current);
        }
        for (int i = 0; i < 5; i++) {
            AppHost.follow(next);
        }
        return next;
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
        final boolean[] done = {false};
        RequestApi.fetchBindCard(map, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                App.getInstance().getUserInfo().bankCardNo = cardNo;
                done[0] = true;
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 30 && !done[0]; i++) {
            AppHost.follow(host);
        }
    }
}
