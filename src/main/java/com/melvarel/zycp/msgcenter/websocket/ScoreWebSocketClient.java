/*
 * Receives text frames on the socket's thread, queues them, and drains the queue on the main
 * thread, handling at most one parsed frame per second. onMessage appends under this instance's
 * lock and starts a drain only when none is running; the main-thread handler takes one frame per
 * tick under the same lock, classifies it as JSON, and posts event 72 with a list of football
 * entries or event 74 with a basketball object. Frames arriving while WebSocketManager is paused
 * are dropped, not queued.
 */
package com.melvarel.zycp.msgcenter.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.util.EventPoster;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreWebSocketClient extends WebSocketClient {
	/**
	 * Set and read only inside the main-thread handler.
	 */
	private String currentMessage;
	private WebSocketManager wsManager = WebSocketManager.getInstance();
	/**
	 * True while a drain tick is pending or running; guarded by this instance's lock so onMessage
	 * never starts a second chain.
	 */
	private boolean handlerPosted = false;// 表明是否激活handler标签
	/**
	 * Created on the first accepted frame; polled only under the instance lock.
	 */
	private LinkedList<String> messageQueue;
	private Handler handler;

	public ScoreWebSocketClient(URI serverURI, Draft draft, Map<String, String> httpHeaders) {
		super(serverURI, draft, httpHeaders);
		DebugLog.logDebug("构造方法所在线程" + Thread.currentThread().getName());
	}

	public ScoreWebSocketClient(URI serverURI, Draft draft) {
		this(serverURI, draft, null);
	}

	@Override
	public void onError(Exception ex) {
		DebugLog.logDebug("newWebSocket=onError" + ex.toString());
		ex.printStackTrace();
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		DebugLog.logDebug("newWebSocket=onOpen");
	}

	@Override
	public void onMessage(final String message) {
		DebugLog.logDebug("newWebSocket=" + message);
		// 第2到5位为 "this" 的消息不处理
		if (message == null || message.length() <= 6 || !"this".equals(message.substring(2, 6))) {
			// While paused, frames are logged and discarded rather than held for later.
			if (wsManager.paused) {
				DebugLog.logDebug("bfWebSocketWorker.pause=true");
			} else {
				synchronized (this) {
					if (messageQueue == null) {
						messageQueue = new LinkedList<String>();
					}
					DebugLog.logDebug("onMessage所在线程" + Thread.currentThread().getName());
					messageQueue.add(message);
					// Built lazily on the first frame and bound to the main looper whatever thread
					// calls it.
					if (handler == null) {
						initHandler();
					}
					// Only the first frame after an idle period posts a tick; later frames are
					// picked up by the running chain.
					if (!handlerPosted) {
						handlerPosted = true;
						handler.sendEmptyMessage(1);
					}
				}
			}
		}

	}

	private void initHandler() {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				DebugLog.logDebug("handleMessage所在线程" + Thread.currentThread().getName());
				synchronized (ScoreWebSocketClient.this) {
					// Polling and clearing the flag in one locked block means a frame queued right
					// after an empty poll sees handlerPosted false and starts a new chain.
					currentMessage = pollMessage();
					if (currentMessage == null) {
						handlerPosted = false;// 如果消息队列已空,则handler停止激活
					}
				}
				if (currentMessage != null) {
					// Frames under five characters are skipped and the next one is taken at once,
					// without the one-second gap.
					if(currentMessage.length()<5){
						handler.sendEmptyMessage(1);
					}else {
						// Invalid JSON yields "no", so neither branch matches.
						String type = parseMessageType(currentMessage);
						if (type.equals("zq")) {
							ArrayList<JczqBfEventInfo> list = parseFootballScores(currentMessage);
							// An empty list is still posted when no entry passes the checks.
							EventPoster.postEvent(72, list);
						} else if (type.equals("lq")) {
							// The posted object is null when match_id is empty or the JSON fails
							// to parse.
							BasketballOddsInfo BasketballOddsInfo = parseBasketballOdds(currentMessage);
							EventPoster.postEvent(74, BasketballOddsInfo);
						} else {
							DebugLog.logDebug("非比分直播字段消息，不予执行");
						}
						// One frame per second: a burst of 10 frames takes about 10 seconds to
						// drain.
						handler.sendEmptyMessageDelayed(1, 1000);
					}
				}
			}
		};
	}
	
	/**
	 * @description:websocket队列轮询方法
	 */
	private String pollMessage() {
		// The handler exists only after the queue is created, so messageQueue is non-null here.
		if (messageQueue.size() == 0) {
			return null;
		} else {
			return messageQueue.removeFirst();
		}
	}

	/**
	 * A "score" key wins over "away_first" when both are present.
	 */
	protected String parseMessageType(String currentMessage) {
		JSONObject jsonObject = null;
		String type = "no";
		try {
			jsonObject = new JSONObject(currentMessage);
			if (jsonObject.has("score")) {
				type = "zq";
			} else if (jsonObject.has("away_first")) {
				type = "lq";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return type;
	}
	
	/**
	 * @description:解析篮球字段集合
	 */
	private BasketballOddsInfo parseBasketballOdds(String data) {
		if (data != null) {
			try {
				BasketballOddsInfo bpi = new BasketballOddsInfo();
				JSONObject jsonObject = new JSONObject(data);
				// optString returns "" for missing keys, so no field is null; only an empty
				// match_id rejects the object below.
				bpi.away_first = jsonObject.optString("away_first");
				bpi.away_firstot = jsonObject.optString("away_firstot");
				bpi.away_fourth = jsonObject.optString("away_fourth");
				bpi.away_odds = jsonObject.optString("away_odds");
				bpi.away_points = jsonObject.optString("away_points");
				bpi.away_second = jsonObject.optString("away_second");
				bpi.away_secondot = jsonObject.optString("away_secondot");
				bpi.away_third = jsonObject.optString("away_third");
				bpi.away_thirdot = jsonObject.optString("away_thirdot");
				bpi.home_first = jsonObject.optString("home_first");
				bpi.home_firstot = jsonObject.optString("home_firstot");
				bpi.home_fourth = jsonObject.optString("home_fourth");
				bpi.home_odds = jsonObject.optString("home_odds");
				bpi.home_points = jsonObject.optString("home_points");
				bpi.home_second = jsonObject.optString("home_second");
				bpi.home_secondot = jsonObject.optString("home_secondot");
				bpi.home_third = jsonObject.optString("home_third");
				bpi.home_thirdot = jsonObject.optString("home_thirdot");
				bpi.jieshu = jsonObject.optString("jieshu");
				bpi.live = jsonObject.optString("live");
				bpi.match_id = jsonObject.optString("match_id");
				bpi.match_status = jsonObject.optString("match_status");
				bpi.overtimes = jsonObject.optString("overtimes");
				bpi.remain_time = jsonObject.optString("remain_time");
				if (!TextUtils.isEmpty(bpi.match_id)) {
					return bpi;// match_id 不为空时才返回有效数据
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * @description:解析足球字段集合
	 */
	private ArrayList<JczqBfEventInfo> parseFootballScores(String str_score) {
		ArrayList<JczqBfEventInfo> list = new ArrayList<JczqBfEventInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str_score);
			// getJSONArray throws when "score" is absent or not an array, and the catch then
			// returns the empty list.
			JSONArray jsonarray = jsonObject.getJSONArray("score");

			if (jsonarray != null && jsonarray.length() > 0) {
				for (int i = 0; i < jsonarray.length(); i++) {
					// Each element is an object whose entry sits under the key returned first by
					// keys(); any further keys are not read.
					String json_key = jsonarray.getJSONObject(i).keys().next();
					JSONObject json_value = jsonarray.getJSONObject(i).getJSONObject(json_key);
					JczqBfEventInfo jbfInfo = new JczqBfEventInfo();
					jbfInfo.match_id = json_value.optString("match_id");
					jbfInfo.bc = json_value.optString("bc");
					jbfInfo.hr = json_value.optString("hr");
					jbfInfo.sc = json_value.optString("sc");
					jbfInfo.ss = json_value.optString("ss");
					jbfInfo.time = json_value.optString("time");
					jbfInfo.tstime = json_value.optString("tstime");
					jbfInfo.oc = json_value.optString("oc");
					jbfInfo.pc = json_value.optString("pc");
					jbfInfo.hy = json_value.optString("hy");
					// Entries with an empty match_id, ss, time or tstime are skipped.
					if (!TextUtils.isEmpty(jbfInfo.match_id) && !TextUtils.isEmpty(jbfInfo.ss) && !TextUtils.isEmpty(jbfInfo.time) && !TextUtils.isEmpty(jbfInfo.tstime)) {
						// time is seconds since the epoch, so times 1000 gives milliseconds: "60"
						// becomes 60000 ms, formatted in the device's default time zone. A
						// non-numeric time throws, and the outer catch returns only the entries
						// added before it.
						long secondLong = Long.parseLong(jbfInfo.time) * 1000;
						String secondString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secondLong));
						jbfInfo.time = secondString;
						list.add(jbfInfo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
