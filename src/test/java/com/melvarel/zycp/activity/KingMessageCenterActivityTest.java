package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ToggleButton;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message lists themselves are not reached: their request has no host (RequestApi.fetchPushList, a hidden string). */
public class KingMessageCenterActivityTest extends AppTestCase {

    private Activity open() throws Exception {
        Navigator.startActivity(App.getInstance(), KingMessageCenterActivity.class);
        return AppHost.next(2000);
    }

    @Test
    public void personalMessagesAskForSignIn() throws Exception {
        Activity center = open();
        assertTrue(AppHost.visibleText(center).contains("消息中心"));

        center.findViewById(R.id.tv_user_message_cente_gr).performClick();
        assertEquals("登陆后查看个人消息", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.next(2000) instanceof LoginActivity);
    }

    @Test
    public void pushSettingsAreSavedOnLeaving() throws Exception {
        open().findViewById(R.id.tv_title_right).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FragmentContainerActivity> page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        ToggleButton sound = page.get().findViewById(R.id.tb_msg_setting_sounds);
        ToggleButton experts = page.get().findViewById(R.id.tb_msg_setting_zj);
        sound.setChecked(!AppPreferences.isMsgSoundOpen());
        experts.setChecked(!AppPreferences.isMsgZjOpen());
        boolean soundOn = sound.isChecked();
        boolean expertsOn = experts.isChecked();

        page.pause().stop().destroy();
        assertEquals(soundOn, AppPreferences.isMsgSoundOpen());
        assertEquals(expertsOn, AppPreferences.isMsgZjOpen());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("推送设置保存成功"));
    }
}
