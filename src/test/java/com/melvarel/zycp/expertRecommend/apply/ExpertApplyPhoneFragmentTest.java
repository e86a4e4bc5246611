package com.melvarel.zycp.expertRecommend.apply;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Backend;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.home.MainActivity_v2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2400dp")
public class ExpertApplyPhoneFragmentTest extends AppTestCase {

    @Test
    public void aUserAppliesToBeAnExpertAndThenWaitsForTheAudit() throws Exception {
        AppHost.signIn();
        Activity main = Robolectric.buildActivity(MainActivity_v2.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.mainBottomNavigation)).selectTab(2);
        AppHost.settle(main, 800);
        main.findViewById(R.id.ll_write_commend).performClick();
        Activity phone = AppHost.settle(main, 800);
        assertEquals("写方案，请先认证专家！", ShadowToast.getTextOfLatestToast());
        AppHost.tap(phone, "获取验证码");
        AppHost.settle(phone, 500);
        ((EditText) phone.findViewById(R.id.et_yanzhengma)).setText(Backend.smsCode("13800000000"));
        AppHost.tap(phone, "下一步");
        Activity info = AppHost.settle(phone, 800);
        ((EditText) info.findViewById(R.id.et_specialty)).setText("英超");
        ((EditText) info.findViewById(R.id.et_detail)).setText("十年老球迷");
        AppHost.tap(info, "下一步");
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        AppHost.tap(info, "竞彩足球");
        AppHost.tap(info, "下一步");
        Activity bank = AppHost.settle(info, 800);
        assertTrue(AppHost.visibleText(bank).contains("张三"));
        ((EditText) bank.findViewById(R.id.et_bankcard)).setText("6222020000000000");
        AppHost.tap(bank, "下一步");
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        bank.findViewById(R.id.tv_select_bank).performClick();
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) find(banks.getContentView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.tap(bank, "下一步");
        AppHost.settle(bank, 800);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("提交成功"));

        main.findViewById(R.id.ll_write_commend).performClick();
        AppHost.settle(main, 500);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("申请已提交，等待审核！"));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), all);
        }
    }
}
