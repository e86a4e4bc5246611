package com.melvarel.zycp.fragment.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PersonalInfoFragmentTest extends AppTestCase {

    private Activity openSignedIn() throws Exception {
        AppHost.signIn();
        Navigator.openFragment(App.getInstance(), PersonalInfoFragment.class);
        return AppHost.next(2000);
    }

    private Activity editNickName(Activity info, String name) throws Exception {
        info.findViewById(R.id.iv_personal_editname).performClick();
        Activity edit = AppHost.next(2000);
        ((EditText) edit.findViewById(R.id.et_user_basic_info_set_content)).setText(name);
        edit.findViewById(R.id.btn_user_basic_info_set_ok).performClick();
        return edit;
    }

    @Test
    public void aNewNickNameIsKeptAndCanNoLongerBeEdited() throws Exception {
        Activity edit = editNickName(openSignedIn(), "新昵称abc");
        AppHost.runUntil(edit::isFinishing, 3000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Activity info = openSignedIn();
        assertTrue(AppHost.visibleText(info).contains("tester\n新昵称abc\n"));
        assertEquals(View.GONE, info.findViewById(R.id.iv_personal_editname).getVisibility());
    }

    @Test
    public void nickNamesOutsideTheRulesAreRefused() throws Exception {
        Activity info = openSignedIn();
        Activity edit = editNickName(info, "张");
        assertEquals("昵称请输入4-16位字符", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_user_basic_info_set_content)).setText("1234");
        edit.findViewById(R.id.btn_user_basic_info_set_ok).performClick();
        assertEquals("用户名不能全为数字", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_user_basic_info_set_content)).setText("ab cd");
        edit.findViewById(R.id.btn_user_basic_info_set_ok).performClick();
        assertEquals("用户名不符合要求", ShadowToast.getTextOfLatestToast());
        AppHost.runUntil(() -> false, 300);
        assertFalse(edit.isFinishing());
        assertEquals("测试用户", App.getInstance().getUserInfo().nickName);
    }
}
