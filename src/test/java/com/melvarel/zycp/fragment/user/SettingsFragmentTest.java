package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.SplashActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsFragmentTest extends AppTestCase {

    private Activity open() throws Exception {
        Navigator.openFragment(App.getInstance(), SettingsFragment.class);
        return AppHost.next(2000);
    }

    @Test
    public void signingOutForgetsTheUserUntilTheNextSignIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("tester");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("test1234");
        login.findViewById(R.id.btn_user_login).performClick();
        AppHost.runUntil(login::isFinishing, 3000);
        AppHost.runUntil(() -> false, 500);

        Activity settings = open();
        settings.findViewById(R.id.rl_user_setting_exit).performClick();
        Activity again = AppHost.next(2000);
        assertTrue(again instanceof LoginActivity);
        assertEquals("tester", ((TextView) again.findViewById(R.id.et_login_user_name)).getText().toString());
        assertFalse(App.getInstance().isLoggedIn());

        // the next start signs nobody in
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.runUntil(() -> false, 1000);
        assertFalse(App.getInstance().isLoggedIn());
        assertEquals("", AppPreferences.getPassword());
    }

    @Test
    public void signedOutThereIsNoExitAndTheVersionIsCheckedAndAboutShown() throws Exception {
        Activity settings = open();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_user_setting_exit).getVisibility());
        settings.findViewById(R.id.rl_user_setting_update).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("当前已是最新版本!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_user_setting_about).performClick();
        assertTrue(AppHost.visibleText(AppHost.next(2000)).contains("关于我们"));
    }

    @Test
    public void aNewerReleaseOffersTheUpdateAndAForcedOneCannotBeCancelled() throws Exception {
        Backend.setLatestVersion("1.2", false);
        Activity settings = open();
        settings.findViewById(R.id.rl_user_setting_update).performClick();
        assertEquals("版本号：1.2\r\n\r\n更新内容：\r\n修复已知问题\r\n优化投注体验", updateMessage().getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.control_alarmdialog_cancel).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        Backend.setLatestVersion("2.0", true);
        settings.findViewById(R.id.rl_user_setting_update).performClick();
        assertTrue(updateMessage().getText().toString().startsWith("版本号：2.0\r\n"));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.control_alarmdialog_cancel).isShown());
    }

    /** The message of the update dialog shown last, once it is shown (the loading dialog comes first). */
    private static TextView updateMessage() throws Exception {
        Dialog[] update = new Dialog[1];
        AppHost.runUntil(() -> (update[0] = ShadowDialog.getLatestDialog()) != null && update[0].isShowing()
                && update[0].findViewById(R.id.control_alarmdialog_message) != null, 3000);
        return update[0].findViewById(R.id.control_alarmdialog_message);
    }

    @Test
    public void sharingOffersTheChannelsAndNeedsTheirApps() throws Exception {
        open().findViewById(R.id.rl_user_setting_shared).performClick();
        Activity share = AppHost.next(2000);
        assertTrue(share instanceof KingShareActivity);
        assertTrue(AppHost.visibleText(share).contains("彩友圈\n朋友圈\nQQ空间\n微信好友\nQQ好友\n"));

        share.findViewById(R.id.ll_share_wx_friends).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
