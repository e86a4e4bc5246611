package com.melvarel.zycp.forum;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.modules.ForumHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class ForumDetailsActivityTest extends AppTestCase {

    @Test
    public void aHotPostTakesACommentAndAReplyToAComment() throws Exception {
        Activity detail = openHotPost();
        assertTrue(AppHost.visibleText(detail).contains("多特也不弱。"));

        send(detail, "同意楼主");
        AppHost.tap(detail, "跟了！");
        send(detail, "一起跟");

        String text = AppHost.visibleText(detail);
        assertTrue(text.contains("同意楼主"));
        assertTrue(text.contains("测试用户 回复 彩民小张: 一起跟"));
    }

    @Test
    public void aReplyAfterADeletedReplyGoesUnderItsComment() throws Exception {
        Activity detail = openHotPost();
        AppHost.tap(detail, "跟了！");
        send(detail, "一起跟");
        ViewGroup list = detail.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleText(list.getChildAt(i)).contains("一起跟")) {
                list.getChildAt(i).performLongClick();
            }
        }
        AppHost.settle(detail, 300);
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppHost.settle(detail, 500);

        AppHost.tap(detail, "跟了！");
        send(detail, "再跟");
        String text = AppHost.visibleText(detail);
        assertFalse(text.contains("一起跟"));
        assertTrue(text, text.indexOf("再跟") < text.indexOf("多特也不弱。"));
    }

    @Test
    public void aReplyStillLandsWhenThePostIsTappedWhileItIsSent() throws Exception {
        Activity detail = openHotPost();
        AppHost.tap(detail, "跟了！");
        ((EditText) detail.findViewById(R.id.et_forum_send)).setText("一起跟");
        detail.findViewById(R.id.rb_forum_detail_send).performClick();
        detail.findViewById(R.id.tv_comment_forum_modules_type_item).performClick();
        AppHost.settle(detail, 800);

        assertTrue(AppHost.visibleText(detail).contains("测试用户 回复 彩民小张: 一起跟"));
    }

    @Test
    public void followingTheAuthorFillsTheFollowTabAndALikeCounts() throws Exception {
        Activity detail = openHotPost();
        AppHost.tap(detail, "+ 关注");
        detail.findViewById(R.id.tv_zan_forum_modules_type_item).performClick();
        AppHost.settle(detail, 500);
        assertTrue(AppHost.visibleText(detail).contains("相互关注"));

        Activity home = AppHost.settle(Robolectric.buildActivity(ForumHomeActivity.class).setup().get(), 800);
        ((BottomNavigationBar) home.findViewById(R.id.mainBottomNavigation)).selectTab(2);
        String follows = AppHost.visibleText(AppHost.settle(home, 800));
        assertTrue(follows.matches("(?s).*拜仁主场太强了，稳胆推荐。\n[^\n]+\n2\n1.*")); // 2小时前, or 昨天 just after midnight
        assertFalse(follows.contains("让 7.5 分有点多"));
    }

    @Test
    public void aReportNeedsAReasonAndIsSent() throws Exception {
        Activity detail = openHotPost();
        AppHost.tap(detail, "举报");
        AppHost.settle(detail, 300);
        Dialog report = ShadowDialog.getLatestDialog();
        AppHost.tap(report.getWindow().getDecorView(), "确定");
        assertEquals("请选择举报类型！", ShadowToast.getTextOfLatestToast());

        AppHost.tap(report.getWindow().getDecorView(), "广告");
        AppHost.tap(report.getWindow().getDecorView(), "确定");
        AppHost.settle(detail, 500);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isShowing());
    }

    /** The forum home for a signed-in user, then the first hot post. */
    private Activity openHotPost() throws Exception {
        AppHost.signIn();
        Activity home = AppHost.settle(Robolectric.buildActivity(ForumHomeActivity.class).setup().get(), 800);
        AppHost.tap(home, "拜仁主场太强了，稳胆推荐。");
        return AppHost.settle(home, 1000);
    }

    private void send(Activity detail, String text) throws Exception {
        ((EditText) detail.findViewById(R.id.et_forum_send)).setText(text);
        detail.findViewById(R.id.rb_forum_detail_send).performClick();
        AppHost.settle(detail, 800);
    }
}
