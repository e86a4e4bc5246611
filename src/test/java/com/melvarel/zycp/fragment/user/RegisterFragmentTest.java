package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import backend.Backend;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterFragmentTest extends AppTestCase {

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static Class<?> pageOf(Activity page) {
        return ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0).getClass();
    }

    private Activity register(String name, String password, String confirm) throws Exception {
        Navigator.openFragment(App.getInstance(), RegisterFragment.class);
        Activity page = AppHost.next(2000);
        type(page, R.id.edit_register_loginname, name);
        type(page, R.id.edit_register_loginpwd, password);
        type(page, R.id.edit_register_loginpwd2, confirm);
        page.findViewById(R.id.btn_register).performClick();
        return page;
    }

    @Test
    public void registeringSignsTheNewUserInAndShowsTheName() throws Exception {
        register("newuser1", "abc12345", "abc12345");
        Activity done = AppHost.next(5000);

        assertEquals(RegisterSuccessFragment.class, pageOf(done));
        assertTrue(AppHost.visibleText(done).contains("newuser1"));
        AppHost.runUntil(() -> App.getInstance().isLoggedIn(), 3000);
        assertEquals("newuser1", App.getInstance().getUserInfo().userName);
    }

    @Test
    public void perfectInfoAfterRegisteringIsKeptByTheServer() throws Exception {
        register("newuser2", "abc12345", "abc12345");
        Activity done = AppHost.next(5000);
        done.findViewById(R.id.btn_register_two_get_red_packet).performClick();
        Activity info = AppHost.next(3000);
        type(info, R.id.edit_register_real_name, "李四");
        type(info, R.id.edit_register_id_card, "110101199003078514");
        type(info, R.id.edit_register_phone, "13900000002");
        info.findViewById(R.id.tv_register_get_auth_code).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        type(info, R.id.edit_tv_register_auth_code, Backend.smsCode("13900000002"));
        info.findViewById(R.id.btn_register_three_ok).performClick();
        // a wrong check digit is refused on the page
        assertTrue(AppHost.visibleText(info).contains("请输入正确的身份证号码"));
        type(info, R.id.edit_register_id_card, "110101199003078515");
        info.findViewById(R.id.btn_register_three_ok).performClick();

        assertEquals(RegisterFinishFragment.class, pageOf(AppHost.next(5000)));
        AppHost.runUntil(() -> App.getInstance().getUserInfo().isPerfectInfo(), 3000);
        UserInfo user = App.getInstance().getUserInfo();
        assertEquals("李四", user.realName);
        assertEquals("13900000002", user.mobile);
    }

    @Test
    public void badInputIsRefusedBeforeAndByTheServer() throws Exception {
        // all-digit name, then a confirmation that differs: no request goes out
        Activity page = register("12345678", "abc12345", "abc12345");
        assertNull(AppHost.next(500));
        type(page, R.id.edit_register_loginname, "newuser3");
        type(page, R.id.edit_register_loginpwd2, "abc1234");
        page.findViewById(R.id.btn_register).performClick();
        assertNull(AppHost.next(500));
        assertTrue(AppHost.visibleText(page).contains("输入不一致,请重新输入"));
        assertFalse(App.getInstance().isLoggedIn());

        // the name is taken
        register("tester", "abc12345", "abc12345");
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        assertEquals(R.string.password_same_number, RegisterFragment.checkPasswordRule("123456"));
        assertEquals(R.string.password_char_limit, RegisterFragment.checkPasswordRule("abc-1234"));
        assertEquals(R.string.password_length_limit, RegisterFragment.checkPasswordRule("abc12"));
        assertEquals(0, RegisterFragment.checkPasswordRule("abc_12345"));
    }

    @Test
    public void theStoredUsersProfileOnFileIsAccepted() throws Exception {
        AppHost.signIn();
        Navigator.openFragment(App.getInstance(), PerfectInfoFragment.class);
        Activity info = AppHost.next(2000);
        assertTrue(AppHost.visibleText(info).contains("1237"));
        info.findViewById(R.id.btn_register_three_ok).performClick();
        AppHost.runUntil(info::isFinishing, 3000);

        assertTrue(info.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110101199001011237", App.getInstance().getUserInfo().cardCode);
    }
}
