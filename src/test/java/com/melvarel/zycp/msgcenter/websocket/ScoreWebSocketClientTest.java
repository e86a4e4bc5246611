package com.melvarel.zycp.msgcenter.websocket;

import android.os.Looper;

import com.melvarel.zycp.AppTestCase;
import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;

import org.java_websocket.drafts.Draft_6455;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The score socket's frames: basketball odds and quarter scores, football scores, and the frames it leaves out. */
public class ScoreWebSocketClientTest extends AppTestCase {
    private final List<MessageEvent> posted = new ArrayList<>();
    private final EventListener listener = event -> {
        if (event.code == 72 || event.code == 74) {
            posted.add(event);
        }
    };
    private ScoreWebSocketClient client;

    @Before
    public void setUp() throws Exception {
        WebSocketManager.getInstance().switchType("jclq");
        client = new ScoreWebSocketClient(new URI("ws://127.0.0.1:9"), new Draft_6455());
        EventBus.getInstance().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(listener);
        WebSocketManager.getInstance().paused = false;
    }

    @Test
    public void basketballFramesCarryTheOddsAndQuarterScores() throws Exception {
        receive("{\"match_id\":\"2001\",\"away_first\":\"25\",\"home_first\":\"30\",\"home_odds\":\"1.65\","
                + "\"away_odds\":\"2.10\",\"match_status\":\"1\",\"remain_time\":\"05:12\"}");
        BasketballOddsInfo odds = (BasketballOddsInfo) posted.get(0).payload;
        assertEquals(74, (int) posted.get(0).code);
        assertEquals("2001", odds.match_id);
        assertEquals("30", odds.home_first);
        assertEquals("25", odds.away_first);
        assertEquals("1.65", odds.home_odds);
        assertEquals("2.10", odds.away_odds);
        assertEquals("05:12", odds.remain_time);
        assertEquals("", odds.home_fourth);

        // without a match id the frame gives no match
        receive("{\"away_first\":\"25\"}");
        assertNull(posted.get(1).payload);
        // a frame with scores is read as football even when it has quarter fields too
        receive("{\"score\":[],\"away_first\":\"25\"}");
        assertEquals(72, (int) posted.get(2).code);
        // the server's own "this" frames and anything while paused are left out
        receive("{\"this\":\"ok\"}");
        WebSocketManager.getInstance().paused = true;
        receive("{\"match_id\":\"2002\",\"away_first\":\"1\"}");
        assertEquals(3, posted.size());
    }

    @Test
    public void footballFramesKeepOnlyCompleteMatchesWithTheirTime() throws Exception {
        long seconds = 1800000000L;
        receive("{\"score\":[{\"1002\":{\"match_id\":\"1002\",\"ss\":\"3\",\"sc\":\"2-0\",\"bc\":\"1-0\",\"hr\":\"0-1\","
                + "\"hy\":\"2-0\",\"oc\":\"\",\"pc\":\"\",\"time\":\"" + seconds + "\",\"tstime\":\"1799996400\"}},"
                + "{\"1003\":{\"match_id\":\"1003\",\"ss\":\"1\",\"sc\":\"0-0\",\"tstime\":\"1799996400\"}}]}");
        ArrayList<JczqBfEventInfo> scores = (ArrayList<JczqBfEventInfo>) posted.get(0).payload;
        assertEquals(1, scores.size());
        JczqBfEventInfo score = scores.get(0);
        assertEquals("2-0", score.sc);
        assertEquals("0-1", score.hr);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000)), score.time);
    }

    private void receive(String frame) {
        client.onMessage(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
