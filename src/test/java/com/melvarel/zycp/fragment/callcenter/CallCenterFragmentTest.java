package com.melvarel.zycp.fragment.callcenter;

import android.app.Activity;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class CallCenterFragmentTest extends AppTestCase {

    @Test
    public void aGuestLeavesAMessageWithAPhoneNumber() throws Exception {
        Activity center = openCallCenter();
        AppHost.tap(center, "在线客服");
        Activity message = AppHost.settle(center, 800);
        submit(message);
        assertEquals("亲！请填写文字描述哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) message.findViewById(R.id.king_online_message_content)).setText("充值没到账");
        submit(message);
        assertEquals("亲！请填写手机号码！", ShadowToast.getTextOfLatestToast());

        ((EditText) message.findViewById(R.id.et_online_message_phone)).setText("13900000000");
        submit(message);
        AppHost.settle(message, 500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSignedInUserSendsABetOfTheirsIntoTheChat() throws Exception {
        AppHost.signIn();
        HashMap<String, String> bet = new HashMap<>();
        bet.put("lotType", "51");
        bet.put("issue", "2026001");
        bet.put("codes", "01,02,03,04,05,06|07");
        bet.put("money", "2");
        AppHost.answer(callback -> RequestApi.fetchBfList(bet, callback));

        Activity center = openCallCenter();
        AppHost.tap(center, "在线客服");
        Activity chat = AppHost.settle(center, 500);
        AppHost.tap(chat, "+");
        AppHost.tap(chat, "投注方案");
        Activity records = AppHost.settle(chat, 800);
        records.findViewById(R.id.iv_call_center_select_icon).performClick();
        AppHost.tap(records, "确定");
        // the user is back in the chat
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        String text = AppHost.visibleText(AppHost.settle(chat, 300));
        assertTrue(text.contains("双色球\n订单编号 : D"));
        assertTrue(text.contains("订单金额 : 2.00\n订单状态 : 出票成功\n订单期次 : 2026001"));
    }

    /** The title bar's 提交. */
    private void submit(Activity message) {
        message.findViewById(R.id.tv_title_right).performClick();
    }

    private Activity openCallCenter() throws Exception {
        // a new process has no chat sessions: the chat SDK's own logout drops those of earlier tests
        cn.xiaoneng.uiapi.ChatEntry.chat().logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCallCenter(host);
        return AppHost.settle(host, 500);
    }
}
