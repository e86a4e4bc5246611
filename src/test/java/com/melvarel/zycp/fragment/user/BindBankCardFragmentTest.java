package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BindBankCardFragmentTest extends AppTestCase {

    @Test
    public void bindingChecksEachFieldInTurnThenTheServerHoldsTheCard() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, BindBankCardFragment.class);
        Activity screen = null;
        for (int i = 0; i < 30 && screen == null; i++) {
            screen = AppHost.follow(host);
        }
        AppHost.follow(screen);
        BindBankCardFragment page = (BindBankCardFragment) ((FragmentContainerActivity) screen).getSupportFragmentManager().getFragments().get(0);
        View submit = screen.findViewById(R.id.rb_bind_card_submit);

        assertAfterSubmit(submit, "请输入银行卡号");
        ((EditText) screen.findViewById(R.id.cet_banknum)).setText("6222020200112233445");
        assertAfterSubmit(submit, "请选择银行");
        screen.findViewById(R.id.tv_bind_card_bank).performClick();
        pick(page.bankPopupView, 1);
        assertAfterSubmit(submit, "请选择省份");
        screen.findViewById(R.id.rl_bind_card_sheng).performClick();
        pick(page.provincePopupView, 0);
        assertAfterSubmit(submit, "请选择城市");
        screen.findViewById(R.id.rl_bind_card_shi).performClick();
        pick(page.cityPopupView, 0);
        assertAfterSubmit(submit, "请输入开户行名称");
        EditText branch = screen.findViewById(R.id.cet_bankname);
        branch.setText("Chaoyang 1");
        assertAfterSubmit(submit, "请输入正确的开户行名称");

        branch.setText("朝阳支行");
        submit.performClick();
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            AppHost.follow(screen);
        }
        assertTrue(screen.isFinishing());
        assertEquals("6222020200112233445", App.getInstance().getUserInfo().bankCardNo);
        KingAddBankMode card = (KingAddBankMode) AppHost.answer(RequestApi::fetchUserBindCardInfo).getResultObject();
        assertEquals("6222020200112233445", card.cardNo);
        assertEquals("建设银行", card.bankName);
    }

    private void assertAfterSubmit(View submit, String toast) {
        submit.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void pick(View popup, int position) {
        ListView list = popup.findViewById(R.id.lv_list_bank);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
