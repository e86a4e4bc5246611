package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForumMathPinglunDetailActivityTest extends AppTestCase {

    /** Send on a match thread whose detail did not load keeps the screen and the typed text. */
    @Test
    public void sendBeforeTheMatchLoadedKeepsTheText() throws Exception {
        Activity screen = openUnloadedThread(null);
        EditText input = screen.findViewById(R.id.et_forum_topic_detail);
        input.setText("主队稳赢");
        screen.findViewById(R.id.rb_forum_topic_detail).performClick();
        assertEquals("主队稳赢", input.getText().toString());
    }

    /** A reply screen (from "huifu") whose detail did not load survives its layout check. */
    @Test
    public void replyModeBeforeTheDetailLoadedKeepsTheScreen() throws Exception {
        Activity screen = openUnloadedThread("huifu");
        assertNull(((EditText) screen.findViewById(R.id.et_forum_topic_detail)).getHint());
    }

    /** Tapping the header's avatar before the detail loaded opens no page. */
    @Test
    public void headerTapBeforeTheDetailLoadedOpensNothing() throws Exception {
        Activity screen = openUnloadedThread(null);
        screen.findViewById(R.id.civ_match_pinglun_header).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Replying to a comment leaves the thread's owner, whom the header opens, as it was. */
    @Test
    public void replyToACommentKeepsTheOwnerTheHeaderOpens() throws Exception {
        AppHost.signIn();
        Intent intent = new Intent();
        intent.putExtra("matchId", "1000");
        ForumMathPinglunDetailActivity screen = (ForumMathPinglunDetailActivity) AppHost.settle(
                AppHost.open(ForumMathPinglunDetailActivity.class, intent), 1000);
        screen.findViewById(R.id.civ_match_pinglun_header).performClick();
        String owner = shadowOf(screen).getNextStartedActivity().getStringExtra("userId");
        screen.replyTo(comment("彩民小张"), App.getInstance().getUserInfo());
        screen.findViewById(R.id.civ_match_pinglun_header).performClick();
        assertEquals(owner, shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }

    /** Tapping a comment on a thread whose detail did not load targets the reply at it. */
    @Test
    public void replyBeforeTheDetailLoadedTargetsTheComment() throws Exception {
        ForumMathPinglunDetailActivity screen = (ForumMathPinglunDetailActivity) openUnloadedThread(null);
        screen.replyTo(comment("彩民小张"), App.getInstance().getUserInfo());
        assertEquals("@彩民小张:", ((EditText) screen.findViewById(R.id.et_forum_topic_detail)).getHint() + "");
    }

    /** A post the server refuses keeps the typed text. */
    @Test
    public void refusedPostKeepsTheText() throws Exception {
        AppHost.signIn();
        HashMap<String, String> vote = new HashMap<>();
        vote.put("nowuid", App.getInstance().getUserInfo().id);
        vote.put("matchId", "1000");
        vote.put("ballot", "3");
        AppHost.answer(callback -> RequestApi.fetchBallot(vote, callback));
        Intent intent = new Intent();
        intent.putExtra("matchId", "1000");
        Activity screen = AppHost.settle(AppHost.open(ForumMathPinglunDetailActivity.class, intent), 1000);
        EditText input = screen.findViewById(R.id.et_forum_topic_detail);
        input.setText("主队稳赢");
        String forum = ApiUrls.forumBaseUrl;
        ApiUrls.forumBaseUrl = forum + "/closed"; // the stand-in answers a path it lacks with a failure code
        try {
            screen.findViewById(R.id.rb_forum_topic_detail).performClick();
            AppHost.settle(screen, 1000);
        } finally {
            ApiUrls.forumBaseUrl = forum;
        }
        assertEquals("主队稳赢", input.getText().toString());
    }

    /** Opens match thread 999, which the stand-in doesn't hold, so its detail never loads. */
    private static Activity openUnloadedThread(String from) throws Exception {
        AppHost.signIn();
        Intent intent = new Intent();
        intent.putExtra("pid", "999");
        intent.putExtra("matchId", "999");
        intent.putExtra("from", from);
        return AppHost.settle(AppHost.open(ForumMathPinglunDetailActivity.class, intent), 1000);
    }

    private static ForumTopicDetailPinglunBean.DataEntity comment(String nickname) {
        ForumTopicDetailPinglunBean.DataEntity comment = new ForumTopicDetailPinglunBean().new DataEntity();
        comment.id = "1";
        comment.uid = "2";
        comment.Nickname = nickname;
        return comment;
    }
}
