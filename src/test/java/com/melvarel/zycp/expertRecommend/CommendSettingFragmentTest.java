package com.melvarel.zycp.expertRecommend;

import android.app.Activity;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h2400dp")
public class CommendSettingFragmentTest extends AppTestCase {

    @Test
    public void anEmojiTypedInsideTheReasonIsTakenOutAndTheTextKept() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, CommendSettingFragment.class);
        Activity setting = AppHost.settle(host, 500);
        EditText reason = (EditText) setting.findViewById(R.id.et_reason_input);
        reason.setText("拜仁主场稳了");
        reason.setSelection(2);

        reason.getText().insert(reason.getSelectionStart(), "\uD83D\uDE00");

        assertEquals("亲！不支持输入表情符号哦", ShadowToast.getTextOfLatestToast());
        assertEquals("拜仁主场稳了", reason.getText().toString());
        assertEquals(2, reason.getSelectionStart());
    }
}
