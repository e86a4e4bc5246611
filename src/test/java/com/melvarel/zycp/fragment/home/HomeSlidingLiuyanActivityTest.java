package com.melvarel.zycp.fragment.home;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h2400dp")
public class HomeSlidingLiuyanActivityTest extends AppTestCase {

    @Test
    public void aQuestionIsAskedAndListed() throws Exception {
        AppHost.signIn();
        Activity service = openService();
        AppHost.tap(service, "我要留言");
        Activity board = AppHost.settle(service, 1000);
        ((EditText) board.findViewById(R.id.et_liuyan_2l_contact)).setText("提款什么时候到账？");
        AppHost.tap(board, "提交");
        assertEquals("请填写完整留言", ShadowToast.getTextOfLatestToast());

        board.findViewById(R.id.rl_liuyan_2l_type).performClick();
        AppHost.settle(board, 200);
        Dialog types = ShadowDialog.getLatestDialog();
        AppHost.tap(types.getWindow().getDecorView(), "提款问题");
        AppHost.settle(board, 200);
        AppHost.tap(board, "提交");
        AppHost.settle(board, 500);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        assertTrue(AppHost.visibleText(openService()).contains("提款什么时候到账？"));
    }

    @Test
    public void anAnsweredQuestionTakesAFollowUpAndThenARating() throws Exception {
        AppHost.signIn();
        Activity service = openService();
        AppHost.tap(service, "充值后余额没有变化怎么办？");
        AppHost.settle(service, 500);
        assertTrue(AppHost.visibleText(service).contains("您好，充值一般在5分钟内到账，请下拉刷新余额查看。"));
        AppHost.tap(service, "追问");
        ((EditText) service.findViewById(R.id.et_liuyan_main_zhuiwen)).setText("刷新了还是没有");
        AppHost.tap(service, "提交追问");
        AppHost.settle(service, 500);
        assertEquals("追问成功", ShadowToast.getTextOfLatestToast());

        AppHost.tap(service, "评分");
        Activity mark = AppHost.settle(service, 500);
        mark.findViewById(R.id.btn_give_mark_commit).performClick();
        assertEquals("请先选择评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) mark.findViewById(R.id.rb_give_mark)).setRating(4);
        mark.findViewById(R.id.btn_give_mark_commit).performClick();
        AppHost.settle(mark, 500);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());

        Activity again = openService();
        assertTrue(AppHost.visibleText(again).contains("已评分"));
        AppHost.tap(again, "充值后余额没有变化怎么办？");
        assertTrue(AppHost.visibleText(AppHost.settle(again, 500)).contains("刷新了还是没有"));
        AppHost.tap(again, "追问");
        assertEquals("不能追问了！", ShadowToast.getTextOfLatestToast());
    }

    /** The customer-service centre with the signed-in user's questions. */
    private Activity openService() throws Exception {
        return AppHost.settle(Robolectric.buildActivity(HomeSlidingLiuyanActivity.class).setup().get(), 800);
    }
}
