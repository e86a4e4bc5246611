package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpConcentratePersonActivity;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.activity.YjcpForumMyhomeActivity;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h1600dp")
public class ForumTopicDetailActivityTest extends AppTestCase {

    @Test
    public void likingAPostAndFollowingItsAuthorAreKept() throws Exception {
        Activity detail = openPost("拜仁主场太强了，稳胆推荐。");
        detail.findViewById(R.id.forum_topic_icon_zan).performClick();
        detail.findViewById(R.id.forum_topic_guanzhu).performClick();
        AppHost.settle(detail, 500);
        assertEquals("1", ((TextView) detail.findViewById(R.id.forum_topic_zan)).getText().toString());

        String follows = AppHost.visibleText(openList(YjcpConcentratePersonActivity.class, "10001", "测试用户"));
        assertTrue(follows.contains("老王看球"));
        assertFalse(follows.contains("数据派"));
        String his = AppHost.visibleText(openList(YjcpConcentratePersonActivity.class, "20001", "老王看球"));
        assertTrue(his, his.contains("数据派"));
        String home = AppHost.visibleText(openList(YjcpForumMyhomeActivity.class, "10001", "测试用户"));
        assertTrue(home, home.contains("粉丝   1\n关注   1"));
    }

    @Test
    public void aReportIsSentWithTheChosenReason() throws Exception {
        Activity detail = openPost("拜仁主场太强了，稳胆推荐。");
        detail.findViewById(R.id.tv_report_other_topic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_dialog_report_falseinfo).performClick();
        dialog.findViewById(R.id.bt_dialog_report_ok).performClick();
        AppHost.settle(detail, 500);

        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFaceInACommentShowsAsItsPictureAndAnUnknownTokenAsText() throws Exception {
        Activity detail = openPost("拜仁主场太强了，稳胆推荐。");
        detail.findViewById(R.id.btn_chat_emoji).performClick();
        AppHost.settle(detail, 300);
        GridView faces = (GridView) detail.findViewById(R.id.chart_face_gv);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        EditText input = (EditText) detail.findViewById(R.id.et_forum_topic_detail);
        input.append("好球[xx]");
        detail.findViewById(R.id.rb_forum_topic_detail).performClick();
        AppHost.settle(detail, 1000);

        TextView comment = null;
        for (View view : AppHost.views(detail, R.id.tv_forum_topic_detail_item_content)) {
            comment = ((TextView) view).getText().toString().endsWith("好球[xx]") ? (TextView) view : comment;
        }
        Spanned text = (Spanned) comment.getText();
        ImageSpan[] pictures = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals("[f01]", text.subSequence(text.getSpanStart(pictures[0]), text.getSpanEnd(pictures[0])).toString());
    }

    private Activity openPost(String content) throws Exception {
        AppHost.signIn();
        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        AppHost.tap(forum, "足球圈");
        Activity circle = AppHost.settle(forum, 1000);
        AppHost.tap(circle, content);
        return AppHost.settle(circle, 1000);
    }

    /** A user's list, opened with the extras the forum's home page gives it. */
    private Activity openList(Class<? extends Activity> list, String id, String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        Navigator.startActivity(host, list, bundle);
        return AppHost.settle(host, 1000);
    }
}
