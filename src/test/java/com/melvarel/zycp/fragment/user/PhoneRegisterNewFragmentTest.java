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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneRegisterNewFragmentTest extends AppTestCase {

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private Activity openWithCode(String phone) throws Exception {
        Navigator.openFragment(App.getInstance(), PhoneRegisterNewFragment.class);
        Activity page = AppHost.next(2000);
        type(page, R.id.edit_register_phone, phone);
        page.findViewById(R.id.tv_register_get_auth_code).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        return page;
    }

    @Test
    public void aPhoneWithItsCodeRegistersAndSignsIn() throws Exception {
        Activity page = openWithCode("13900000001");
        assertTrue(AppHost.visibleText(page).contains("s后重新获取"));
        type(page, R.id.edit_register_loginpwd, "abc12345");
        // a code other than the one sent to the phone is refused
        type(page, R.id.edit_tv_register_auth_code, "000000");
        page.findViewById(R.id.btn_register_three_ok).performClick();
        AppHost.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(App.getInstance().isLoggedIn());

        type(page, R.id.edit_tv_register_auth_code, Backend.smsCode("13900000001"));
        page.findViewById(R.id.btn_register_three_ok).performClick();

        Activity done = AppHost.next(5000);
        assertEquals(RegisterSuccessFragment.class,
                ((FragmentActivity) done).getSupportFragmentManager().getFragments().get(0).getClass());
        assertTrue(AppHost.visibleText(done).contains("13900000001"));
        AppHost.runUntil(() -> App.getInstance().isLoggedIn(), 3000);
        assertEquals("13900000001", App.getInstance().getUserInfo().mobile);
    }

    @Test
    public void missingFieldsAndWeakPasswordsAreRefused() throws Exception {
        Activity page = openWithCode("13900000001");
        type(page, R.id.edit_register_loginpwd, "abc12345");
        page.findViewById(R.id.btn_register_three_ok).performClick();
        assertEquals("内容不能为空，请将资料填写完整!", ShadowToast.getTextOfLatestToast());

        type(page, R.id.edit_tv_register_auth_code, Backend.smsCode("13900000001"));
        type(page, R.id.edit_register_loginpwd, "111111");
        page.findViewById(R.id.btn_register_three_ok).performClick();
        assertEquals(page.getString(R.string.password_same_number), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.next(500));
        assertFalse(App.getInstance().isLoggedIn());
    }
}
