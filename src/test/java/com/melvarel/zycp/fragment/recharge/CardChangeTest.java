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
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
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
        request("fetchBindCard");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRechargeHistory(host);
        Activity withdraw = next(host);
        withdraw.findViewById(R.id.rl_get_cash_bankinfo).performClick();
        Activity info = next(withdraw);
        assertTrue(AppHost.visibleText(info).contains("6222***********3445\n工商银行\n朝阳支行"));

        info.findViewById(R.id.rb_add_bank_huan_ka).performClick();
        Activity verify = next(info);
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
        Activity upload = next(verify);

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
        Activity bind = next(upload);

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

        assertEquals("6217000010002233", request("fetchUserBindCardInfo").cardNo);
        Navigator.openRechargeHistory(bind);
        withdraw = next(bind);
        withdraw.findViewById(R.id.rl_get_cash_bankinfo).performClick();
        info = next(withdraw);
        String shown = AppHost.visibleText(info);
        assertTrue(shown, shown.contains("招商银行\n徐汇支行"));

        info.findViewById(R.id.rb_add_bank_xiu_gai).performClick();
        Activity edit = next(info);
        edit.findViewById(R.id.tv_include_bank_name).performClick();
        pickInLatestPopup(R.id.lv_right_listView, 1);
        edit.findViewById(R.id.rb_save).performClick();
        AppHost.runUntil(edit::isFinishing, 3000);
        assertEquals("建设银行", request("fetchUserBindCardInfo").bankName);
    }

    private void pickInLatestPopup(int listId, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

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

    /** Binds the first card with the bind page's request, or reads the bound card back as the withdraw page does. */
    private KingAddBankMode request(String which) throws Exception {
        final Object[] result = {null};
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                result[0] = model.getResultObject() == null ? model : model.getResultObject();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        if (which.equals("fetchBindCard")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("cardCode", "6222020200112233445");
            map.put("province", "北京");
            map.put("city", "北京");
            map.put("bankName", "朝阳支行");
            map.put("cardOfBank", "1");
            RequestApi.fetchBindCard(map, callback);
        } else {
            RequestApi.fetchUserBindCardInfo(callback);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 30 && result[0] == null; i++) {
            AppHost.follow(host);
        }
        if (which.equals("fetchBindCard")) {
            App.getInstance().getUserInfo().bankCardNo = "6222020200112233445";
        }
        return result[0] instanceof KingAddBankMode ? (KingAddBankMode) result[0] : null;
    }
}
