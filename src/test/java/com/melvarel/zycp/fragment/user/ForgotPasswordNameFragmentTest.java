package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import backend.Backend;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordNameFragmentTest extends AppTestCase {

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static Class<?> pageOf(Activity page) {
        return ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0).getClass();
    }

    private Activity checkName(String name, long wait) throws Exception {
        Navigator.openFragment(App.getInstance(), ForgotPasswordNameFragment.class);
        Activity page = AppHost.next(2000);
        type(page, R.id.et_forgot_password_UserName, name);
        page.findViewById(R.id.btn__forgot_password_login).performClick();
        return AppHost.next(wait);
    }

    @Test
    public void theNameLeadsThroughThePhoneCodeToANewPassword() throws Exception {
        Activity type = checkName("tester", 3000);
        assertEquals(ForgotPwdTypeSelectFragment.class, pageOf(type));
        type.findViewById(R.id.rl_forgot_pwd_phone).performClick();
        Activity phone = AppHost.next(2000);
        assertTrue(AppHost.visibleText(phone).contains("138****0000"));

        type(phone, R.id.et_forgot_pwd_phone, "13800000000");
        phone.findViewById(R.id.et_forgot_pwd_get_auth_code).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_forgot_pwd_auth_code, "000000");
        phone.findViewById(R.id.et_forgot_pwd_ok).performClick();
        assertNull(AppHost.next(1000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_forgot_pwd_auth_code, Backend.smsCode("13800000000"));
        phone.findViewById(R.id.et_forgot_pwd_ok).performClick();
        Activity reset = AppHost.next(3000);
        assertEquals(ForgotPwdPhoneTwoFragment.class, pageOf(reset));

        type(reset, R.id.forgot_pwd_phone_new_pwd, "abc12345");
        type(reset, R.id.forgot_pwd_phone_pwd2, "abc12345");
        reset.findViewById(R.id.et_forgot_pwd_ok).performClick();
        assertEquals(ForgotPwdPhoneThreeFragment.class, pageOf(AppHost.next(3000)));
    }

    @Test
    public void anUnknownNameIsRefused() throws Exception {
        assertNull(checkName("nobody", 1000));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
