package com.melvarel.zycp.fragment.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Backend;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingTixianCardBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.TixianCardCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardChangeTest extends AppTestCase {

    @Test
    public void changingTheCardNeedsTheCodeThePasswordAndBothIdPhotosThenTheServerHoldsTheNewCard() throws Exception {
        AppHost.signIn();
        bindCard();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRechargeHistory(host);
        Activity withdraw = AppHost.nextLoaded(host);
        withdraw.findViewById(R.id.rl_get_cash_bankinfo).performClick();
        Activity info = AppHost.nextLoaded(withdraw);
        assertTrue(AppHost.visibleText(info).contains("6222***********3445\n工商银行\n朝阳支行"));

        info.findViewById(R.id.rb_add_bank_huan_ka).performClick();
        Activity verify = AppHost.nextLoaded(info);
        View submit = verify.findViewById(R.id.rb_add_bank_submit);
        submit.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        EditText code = verify.findViewById(R.id.et_forgot_pwd_auth_code);
        EditText password = verify.findViewById(R.id.et_recharge_pwd);
        code.setText("000000");
        submit.performClick();
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.et_forgot_pwd_get_auth_code).performClick();
        AppHost.runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 3000);
        password.setText("test1234");
        submit.performClick();
        AppHost.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        code.setText(Backend.smsCode("13800000000"));
        password.setText("test4321");
        submit.performClick();
        AppHost.runUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        password.setText("test1234");
        submit.performClick();
        Activity upload = AppHost.nextLoaded(verify);

        upload.findViewById(R.id.rb_add_bank_submit).performClick();
        assertEquals("请选择上传的身份证照片！", ShadowToast.getTextOfLatestToast());
        for (String side : new String[]{"z", "f"}) {
            KingTixianCardBean card = new KingTixianCardBean();
            card.jump = side;
            card.imgPath = "/tmp/" + side + ".png";
            card.requestPath = "/img/" + side + ".png";
            TixianCardCache.getInstance().addCard(card);
        }
        upload.findViewById(R.id.rb_add_bank_submit).performClick();
        Activity bind = AppHost.nextLoaded(upload);

        ((EditText) bind.findViewById(R.id.et_include_bank_card_num)).setText("6217000010002233");
        bind.findViewById(R.id.tv_include_bank_name).performClick();
        pickInLatestPopup(R.id.lv_right_listView, 2);
        ((EditText) bind.findViewById(R.id.et_include_branch_name)).setText("徐汇支行");
        bind.findViewById(R.id.rb_add_bank_submit).performClick();
        assertEquals("开户城市不能为空！", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.rl_bind_card_sheng).performClick();
        pickInLatestPopup(R.id.lv_list_bank, 1);
        bind.findViewById(R.id.rl_bind_card_shi).performClick();
        pickInLatestPopup(R.id.lv_list_bank, 0);
        bind.findViewById(R.id.rb_add_bank_submit).performClick();
        for (int i = 0; i < 10; i++) {
            AppHost.follow(bind);
        }

        assertEquals("6217000010002233", boundCard().cardNo);
        Navigator.openRechargeHistory(bind);
        withdraw = AppHost.nextLoaded(bind);
        withdraw.findViewById(R.id.rl_get_cash_bankinfo).performClick();
        info = AppHost.nextLoaded(withdraw);
        String shown = AppHost.visibleText(info);
        assertTrue(shown, shown.contains("招商银行\n徐汇支行"));

        info.findViewById(R.id.rb_add_bank_xiu_gai).performClick();
        Activity edit = AppHost.nextLoaded(info);
        edit.findViewById(R.id.tv_include_bank_name).performClick();
        pickInLatestPopup(R.id.lv_right_listView, 1);
        edit.findViewById(R.id.rb_save).performClick();
        AppHost.runUntil(edit::isFinishing, 3000);
        assertEquals("建设银行", boundCard().bankName);
    }

    private void pickInLatestPopup(int listId, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Binds the first card with the bind page's request. */
    public static void bindCard() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardCode", "6222020200112233445");
        map.put("province", "北京");
        map.put("city", "北京");
        map.put("bankName", "朝阳支行");
        map.put("cardOfBank", "1");
        AppHost.answer(callback -> RequestApi.fetchBindCard(map, callback));
        App.getInstance().getUserInfo().bankCardNo = "6222020200112233445";
    }

    /** The bound card as the withdraw page reads it back. */
    private KingAddBankMode boundCard() throws Exception {
        return (KingAddBankMode) AppHost.answer(RequestApi::fetchUserBindCardInfo).getResultObject();
    }
}
