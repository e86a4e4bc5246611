package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChangePasswordFragmentTest extends AppTestCase {

    /** Signed in, from the personal info page's password row. */
    private Activity open() throws Exception {
        AppHost.signIn();
        Navigator.openFragment(App.getInstance(), PersonalInfoFragment.class);
        AppHost.next(2000).findViewById(R.id.rl_personal_pswchange).performClick();
        Activity page = AppHost.next(2000);
        assertEquals(ChangePasswordFragment.class,
                ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0).getClass());
        return page;
    }

    private static void save(Activity page, String old, String fresh, String confirm) {
        ((EditText) page.findViewById(R.id.et_user_change_old_pwd)).setText(old);
        ((EditText) page.findViewById(R.id.et_user_change_new_pwd)).setText(fresh);
        ((EditText) page.findViewById(R.id.et_user_change_true_pwd)).setText(confirm);
        page.findViewById(R.id.bt_user_basic_info_save).performClick();
    }

    @Test
    public void aChangedPasswordSignsTheUserOutToSignInAgain() throws Exception {
        save(open(), "test1234", "abc12345", "abc12345");

        assertTrue(AppHost.next(3000) instanceof LoginActivity);
        assertFalse(App.getInstance().isLoggedIn());
        assertEquals("", AppPreferences.getSessionId());
    }

    @Test
    public void emptyMismatchedOrWeakPasswordsAreRefused() throws Exception {
        Activity page = open();
        save(page, "", "abc12345", "abc12345");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        save(page, "test1234", "abc12345", "abc12346");
        assertEquals("新密码与确认密码不同", ShadowToast.getTextOfLatestToast());
        save(page, "test1234", "abc12", "abc12");
        assertEquals(page.getString(R.string.password_length_limit), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.next(500));
        assertTrue(App.getInstance().isLoggedIn());
    }
}
