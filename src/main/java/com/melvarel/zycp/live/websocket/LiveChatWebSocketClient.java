/*
 * Receives chat-room and live-score frames for one channel and hands them to the app as events,
 * one per second on the main thread. onMessage runs on the socket library's own thread. It appends
 * each frame of at least five characters to a queue and starts a drain loop if none is running;
 * the processing flag, guarded by the client's monitor, keeps that to a single loop. Each loop
 * step pops one frame, classifies it by the JSON key it carries, parses it into a bean and posts
 * it with event id 97, 84 or 96. The loop ends by itself when the queue is empty, and clear
 * cancels it and drops the queue.
 */
package com.melvarel.zycp.live.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.JclqBfEventInfo;
import com.melvarel.zycp.bean.LiveScoreDetailsLiaoaiuItemBean;
import com.melvarel.zycp.bean.LiveScoreDetailsMatchDataBean;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.net.URI;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatWebSocketClient extends WebSocketClient {
    /**
     * Set by the manager to the chat channel. It must be set before any score frame is handled,
     * because the loop calls matchId.equals on it.
     */
    private String matchId;
    private Handler handler;
    /**
     * Created lazily on the first frame. onMessage adds to it on the socket thread and the loop
     * removes from it on the main thread, both under the client's lock.
     */
    private LinkedList<String> messageQueue;
    private String currentMessage;
    /**
     * True while a drain step is scheduled or running; only the loop sets it back to false, when
     * it finds the queue empty.
     */
    private boolean processing = false;

    public LiveChatWebSocketClient(URI serverUri, Draft draft, Map<String, String> headers) {
        super(serverUri, draft, headers);
    }

    public LiveChatWebSocketClient(URI serverUri, Draft draft) {
        this(serverUri, draft, null);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        DebugLog.logDebug("直播聊球WebSocket=onOpen");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        DebugLog.logDebug("LiveScoreWebSocketClient onClose=int =" + code + "string =" + reason + "boolean =" + remote);
    }

    //服务器推送信息
    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message))
            DebugLog.logDebug("直播聊球返回消息==" + message);
        // Empty frames and frames shorter than five characters are at most logged and are never
        // queued; a four-character frame is dropped.
        if (!TextUtils.isEmpty(message) && message.length() >= 5) {
            // 加入队列
            synchronized (this) {
                if (messageQueue == null) messageQueue = new LinkedList<>();
                messageQueue.add(message);
                if (handler == null) initHandler();
                // 队列未在处理时启动处理循环
                if (!processing) {
                    processing = true;
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * The caller must hold the client's lock, and the queue must exist; returns null rather than
     * throwing when the queue is empty.
     */
    private String popMessage() {
        return messageQueue.size() == 0 ? null : messageQueue.removeFirst();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Popping and resetting processing happen together under the lock, so a frame
                // queued in between is never stranded. Either it is popped here, or onMessage sees
                // processing false and restarts the loop.
                synchronized (LiveChatWebSocketClient.this) {
                    currentMessage = popMessage();
                    if (currentMessage == null) {
                        processing = false;
                    }
                }
                // When the queue was empty no next step is scheduled, which ends the loop until
                // onMessage restarts it.
                if (currentMessage != null) {
                    String msgType = getMessageType(currentMessage);
                    if (msgType.equals("zq")) {
                        LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData matchData = parseScoreData(currentMessage);
                        // parseScoreData leaves match_id unset when no entry is keyed by this
                        // channel, so only frames that name this match post event 97; the logging
                        // below runs either way.
                        if (matchId.equals(matchData.match_id)) {
                            EventPoster.postEvent(97, matchData);
                        }
                        DebugLog.logDebug("直播聊球返回消息==msgTask" + currentMessage);
                        DebugLog.logDebug("直播聊球返回消息==详情赛事匹配上" + matchData.toString() + "赛事id" + matchId);
                    } else if (msgType.equals("lq")) {
                        // parseJclqEvent returns null for a frame without match_id or with bad
                        // JSON, and that null is still posted.
                        EventPoster.postEvent(84, parseJclqEvent(currentMessage));
                    } else if (msgType.equals("LiveLiaoQiu")) {
                        // Chat frames go out under event id 96, the same id the manager uses for
                        // its connection status notices.
                        EventPoster.postEvent(96, parseChatMessage(currentMessage));

                    } else {
                        DebugLog.logDebug("非比分直播字段消息，不予执行");
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);// 每隔1s拉取消息队列的下一个进行处理
                }

            }
        };
    }

    /**
     * Keys are checked in the order score, away_first, channel, so a frame holding both score and
     * channel counts as a score frame. Text that does not parse as a JSON object also yields "no".
     */
    protected String getMessageType(String message) {
        String msgType = "no";
        try {
            JSONObject json = new JSONObject(message);

            if (json.has("score"))//足球直播
            {
                msgType = "zq";
            } else if (json.has("away_first"))//篮球
            {
                msgType = "lq";
            } else if (json.has("channel"))//聊球返回
            {
                msgType = "LiveLiaoQiu";
            } else {
                msgType = "no";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgType;
    }

    @Override
    public void onError(Exception ex) {
    }

    /**
     * Missing keys become empty strings through optString. The bean is returned only when match_id
     * is non-empty; otherwise, and on a parse failure, the result is null.
     */
    private JclqBfEventInfo parseJclqEvent(String jclqbody) {
        String jsonStr = jclqbody;


        JclqBfEventInfo event = new JclqBfEventInfo();

        if (jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                event.away_first = jsonObject.optString("away_first");
                event.away_firstot = jsonObject.optString("away_firstot");
                event.away_fourth = jsonObject.optString("away_fourth");
                event.away_odds = jsonObject.optString("away_odds");
                event.away_points = jsonObject.optString("away_points");
                event.away_second = jsonObject.optString("away_second");
                event.away_secondot = jsonObject.optString("away_secondot");
                event.away_third = jsonObject.optString("away_third");
                event.away_thirdot = jsonObject.optString("away_thirdot");

                event.home_first = jsonObject.optString("home_first");
                event.home_firstot = jsonObject.optString("home_firstot");
                event.home_fourth = jsonObject.optString("home_fourth");
                event.home_odds = jsonObject.optString("home_odds");
                event.home_points = jsonObject.optString("home_points");
                event.home_second = jsonObject.optString("home_second");
                event.home_secondot = jsonObject.optString("home_secondot");
                event.home_third = jsonObject.optString("home_third");
                event.home_thirdot = jsonObject.optString("home_thirdot");

                event.jieshu = jsonObject.optString("jieshu");
                event.live = jsonObject.optString("live");
                event.match_id = jsonObject.optString("match_id");
                event.match_status = jsonObject.optString("match_status");
                event.overtimes = jsonObject.optString("overtimes");
                event.remain_time = jsonObject.optString("remain_time");
                if (!TextUtils.isEmpty(event.match_id)) return event;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Scans the score array for the entry keyed by this client's matchId and copies its fields.
     * With no such entry, or a frame whose score is not an array, the bean comes back as
     * constructed, with none of these fields set.
     */
    private LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData parseScoreData(String scorebody) {
        LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData matchData = new LiveScoreDetailsMatchDataBean.LiveScoreDetailsMatchData();
        try {
            JSONObject json = new JSONObject(scorebody);
            JSONArray scoreArray = json.getJSONArray("score");
            DebugLog.logDebug("直播聊球返回消息==进入解析+JSONArray" + scoreArray.toString());
            for (int c = 0; c < scoreArray.length(); c++) {

                JSONObject score = scoreArray.getJSONObject(c);
                Iterator<String> it = score.keys();
                // Only the first key the iterator yields is examined, so an element holding
                // several matches is checked against its first key alone.
                if (it.hasNext()) {
                    String matchid = it.next();//取得下一个比赛的id
                    if (matchId.equals(matchid)) {
                        DebugLog.logDebug("直播聊球返回消息==进入解析" + scorebody);
                        JSONObject scoreInfo = score.getJSONObject(matchid);

                        if (scoreInfo.has("ss"))
                            matchData.ss = scoreInfo.getString("ss");
                        if (scoreInfo.has("tstime"))
                            matchData.tstime = scoreInfo.getString("tstime");
                        if (scoreInfo.has("sc"))
                            matchData.sc = scoreInfo.getString("sc");
                        if (scoreInfo.has("match_id"))
                            matchData.match_id = scoreInfo.getString("match_id");
                        if (scoreInfo.has("bc")) {

                            matchData.bc = scoreInfo.getString("bc");
                        }
                        // The server time is in seconds and is multiplied by 1000 before
                        // formatting; for time 90 the formatter receives 90000, and with no time
                        // key it receives 0.
                        long time = 0;
                        if (scoreInfo.has("time")) {

                            time = scoreInfo.getLong("time");
                        }
                        matchData.systime = CommonUtils.formatDateTime12h(time * 1000);
                    }


                }
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
        return matchData;
    }

    /**
     * Copies only the keys present. On a JSON failure the fields read so far stay set and the bean
     * is still returned, never null.
     */
    private LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean parseChatMessage(String scorebody) {
        LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean matchdata = new LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean();
        JSONObject json = null;
        try {
            json = new JSONObject(scorebody);
            if (json.has("type"))
                matchdata.type = json.getString("type");
            if (json.has("from"))
                matchdata.from = json.getString("from");
            if (json.has("headpic"))
                matchdata.headpic = json.getString("headpic");
            if (json.has("message"))
                matchdata.message = json.getString("message");
            if (json.has("name"))
                matchdata.name = json.getString("name");
            if (json.has("channel"))
                matchdata.channel = json.getString("channel");
            if (json.has("to"))
                matchdata.to = json.getString("to");
            if (json.has("source"))
                matchdata.source = json.getString("source");
            if (json.has("is_gag"))
                matchdata.is_gag = json.getString("is_gag");
            if (json.has("gag_mode"))
                matchdata.gag_mode = json.getString("gag_mode");
            if (json.has("gag_long"))
                matchdata.gag_long = json.getString("gag_long");
            if (json.has("gag_reason"))
                matchdata.gag_reason = json.getString("gag_reason");
            if (json.has("gag_time"))
                matchdata.gag_time = json.getString("gag_time");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return matchdata;
    }

    /**
     * Cancels any pending loop step and discards queued frames; a frame arriving afterwards
     * creates a fresh queue in onMessage.
     */
    public void clear() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        messageQueue = null;
    }
}
