/*
 * Receives live-score frames and republishes them as events, queueing them from the socket thread
 * and draining one per second on the main thread. Football frames, recognised by a score key,
 * become a list of per-match beans posted as event 83. Basketball frames, recognised by
 * away_first, become one bean posted as event 84. onMessage starts the drain loop only when it is
 * idle, and the loop stops itself when the queue runs dry. Unlike the chat client there is no
 * match filter, so every valid match in a frame is forwarded.
 */
package com.melvarel.zycp.live.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.JclqBfEventInfo;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.util.EventPoster;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreWebSocketClient extends WebSocketClient {

	private Handler handler;
	/**
	 * Touched by the socket thread in onMessage and by the main thread in the handler; onMessage,
	 * the loop's pop and clear all access it under the client's lock.
	 */
	private LinkedList<String> messageQueue;
	private String currentMessage;
	private boolean processing = false;

	public LiveScoreWebSocketClient(URI serverUri, Draft draft, Map<String, String> headers) {
		super(serverUri, draft, headers);
	}

	public LiveScoreWebSocketClient(URI serverUri, Draft draft) {
		this(serverUri, draft, null);
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		DebugLog.logDebug("LiveScoreWebSocket=onOpen");
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		DebugLog.logDebug("LiveScoreWebSocketClient onClose=int =" + code + "string =" + reason + "boolean =" + remote);
	}

	//服务器推送信息
	@Override
	public void onMessage( String message) {
		DebugLog.logDebug("当前线程为 ThreadId = " + Thread.currentThread().getName());
		if (!TextUtils.isEmpty(message))
			DebugLog.logDebug("LiveScoreWebSocketClient onMessage=" + message);
		// Frames under five characters are never queued.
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

	private String popMessage() {
		return messageQueue.size() == 0 ? null : messageQueue.removeFirst();
	}

	private void initHandler() {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Popping and clearing the flag share one locked block, so onMessage either sees
				// the flag still set while its frame gets popped later, or sees it cleared and
				// restarts the loop.
				synchronized (LiveScoreWebSocketClient.this) {
					currentMessage = popMessage();
					if (currentMessage == null) {
						processing = false;
					}
				}
				if (currentMessage != null) {
					String msgType = getMessageType(currentMessage);
					if (msgType.equals("zq"))//足球直播
					{
						ArrayList<JczqBfEventInfo> matchData = parseJczqEvents(currentMessage);
						// Posted even when the list is empty, for example when every entry lacked
						// match_id, ss or tstime.
						EventPoster.postEvent(83, matchData);
					} else if (msgType.equals("lq"))//篮球
					{
						// A null result, from a missing match_id or bad JSON, is posted as is.
						EventPoster.postEvent(84, parseJclqEvent(currentMessage));
					} else {
						DebugLog.logDebug("非比分直播字段消息，不予执行");
					}
					handler.sendEmptyMessageDelayed(1, 1000);// 每隔1s拉取消息队列的下一个进行处理
				}

			}
		};
	}

	/**
	 * Only score and away_first are recognised, so chat frames that carry channel are classified
	 * as "no" here.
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
	 * Every entry must carry all ten keys read below. A missing one throws JSONException, which
	 * ends the scan and returns the entries gathered so far.
	 */
	private ArrayList<JczqBfEventInfo> parseJczqEvents(String scorebody) {
		ArrayList<JczqBfEventInfo> matchdata = new ArrayList<>();
		try {
			JSONObject json = new JSONObject(scorebody);
			JSONArray scoreArray = json.getJSONArray("score");
			for (int c = 0; c < scoreArray.length(); c++) {
				JczqBfEventInfo detailsMatchData = new JczqBfEventInfo();
				JSONObject score = scoreArray.getJSONObject(c);
				Iterator<String> it = score.keys();
				// Only the first key of each array element is read, so each element yields at most
				// one match.
				if (it.hasNext()) {
					String matchid = it.next();//取得下一个比赛的id
					JSONObject scoreInfo = score.getJSONObject(matchid);
					detailsMatchData.bc = scoreInfo.getString("bc");
					detailsMatchData.hr = scoreInfo.getString("hr");
					detailsMatchData.hy = scoreInfo.getString("hy");
					detailsMatchData.match_id = scoreInfo.getString("match_id");
					detailsMatchData.oc = scoreInfo.getString("oc");
					detailsMatchData.pc = scoreInfo.getString("pc");
					detailsMatchData.sc = scoreInfo.getString("sc");
					detailsMatchData.ss = scoreInfo.getString("ss");
					detailsMatchData.time = scoreInfo.getLong("time");
					detailsMatchData.tstime = scoreInfo.getString("tstime");
					//将秒转成毫秒
					if (!TextUtils.isEmpty(detailsMatchData.match_id) && !TextUtils.isEmpty(detailsMatchData.ss) && !TextUtils.isEmpty(detailsMatchData.tstime)) {
						detailsMatchData.time = detailsMatchData.time * 1000;
						// Only entries passing the check are converted and kept; a time of 90 is
						// stored as 90000.
						matchdata.add(detailsMatchData);
					}
				}
			}


		} catch (JSONException e) {

			e.printStackTrace();
		}
		return matchdata;
	}

	/**
	 * Cancels the pending drain step and discards queued frames under the lock; the next frame
	 * starts a fresh queue.
	 */
	public void clear() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		synchronized (this) {
			messageQueue = null;
		}
	}
}
