package com.melvarel.zycp.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.user.ForgotPasswordNameFragment;
import com.melvarel.zycp.fragment.user.PersonalInfoFragment;
import com.melvarel.zycp.fragment.user.PhoneRegisterNewFragment;
import com.melvarel.zycp.fragment.user.RegisterFragment;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    private Activity signIn(String name, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_user_login).performClick();
        AppHost.runUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 5000);
        return login;
    }

    @Test
    public void signInShowsTheUsersNameAndBalance() throws Exception {
        assertTrue(signIn("tester", "test1234").isFinishing());

        Navigator.openFragment(App.getInstance(), PersonalInfoFragment.class);
        Activity info = AppHost.next(2000);
        AppHost.runUntil(() -> false, 500);
        String text = AppHost.visibleText(info);
        assertTrue(text, text.contains("tester\n测试用户\n200.00\n"));
    }

    @Test
    public void anEmptyNameOrAnUnknownUserKeepsTheScreenOpen() throws Exception {
        Activity login = signIn("", "test1234");
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ShadowToast.reset();
        login = signIn("nobody", "test1234");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().isLoggedIn());
    }

    @Test
    public void theLinksOpenRegisterPhoneRegisterAndForgottenPassword() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] links = {R.id.tv_login_register, R.id.tv_login_phone, R.id.tv_login_forgot_pwd};
        Class<?>[] pages = {RegisterFragment.class, PhoneRegisterNewFragment.class, ForgotPasswordNameFragment.class};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            FragmentActivity page = (FragmentActivity) AppHost.next(2000);
            assertEquals(pages[i], page.getSupportFragmentManager().getFragments().get(0).getClass());
        }
    }
}
