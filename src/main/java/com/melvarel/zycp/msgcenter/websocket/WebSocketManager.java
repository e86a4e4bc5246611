/*
 * Owns one score socket and a main-thread heartbeat that keeps it alive. switchType sets the
 * channel string and unpauses; connect picks the backup URL for "jclq" and the main URL otherwise,
 * opens a fresh client and restarts the heartbeat. While the socket is OPEN each tick sends a
 * string and schedules the next 30 s later; otherwise the socket is rebuilt and the cycle
 * restarts. disconnect closes the socket and removes pending ticks.
 */
package com.melvarel.zycp.msgcenter.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.network.ApiUrls;

import java.net.URI;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;

public class WebSocketManager {
	LiveScoreManager lotteryManager = LiveScoreManager.getInstance();
	/**
	 * Read by ScoreWebSocketClient.onMessage; true makes it drop incoming frames. switchType sets
	 * it back to false.
	 */
	public boolean paused = false;
	private String wsUrl = ApiUrls.wsServerUrl;
	private String wsUrlJclq = ApiUrls.wsServerBackupUrl;
	private HeartbeatHandler heartbeatHandler;
	/**
	 * Empty until switchType; then the first tick sends an empty string and later ticks send
	 * nothing.
	 */
	private String currentType = "";
	private ScoreWebSocketClient socket;
	private static WebSocketManager instance;

	private WebSocketManager() {}

	public static WebSocketManager getInstance() {
		if (instance == null) {
			synchronized (WebSocketManager.class) {
				if (instance == null) {
					instance = new WebSocketManager();
				}
			}
		}
		return instance;
	}

	public void switchType(String type) {
		this.currentType = type;
		paused = false;
	}

	public void connect() {
		try {
			URI uri= null;
			if ("jclq".equals(currentType)) {
				uri = new URI(wsUrlJclq);
			} else {
				uri = new URI(wsUrl);
			}
			// socket.connect returns before the handshake completes; if it is still pending at the
			// first tick, the socket counts as not OPEN and is rebuilt.
			socket = new ScoreWebSocketClient(uri, new Draft_6455());
			socket.connect();
			// If URI parsing or client creation throws, this is skipped and no tick is scheduled,
			// so the heartbeat stops until connect is called again.
			startHeartbeat();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class HeartbeatHandler extends Handler {
		public HeartbeatHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			onHeartbeat(msg.what);
		}
	}

	private void startHeartbeat() {
		DebugLog.logDebug("startBreathing");

		if (heartbeatHandler == null) {
			heartbeatHandler = new HeartbeatHandler(Looper.getMainLooper());
		} else {
			// Removing pending ticks keeps a restart from running two tick chains at once.
			heartbeatHandler.removeCallbacksAndMessages(null);
		}
		heartbeatHandler.sendEmptyMessageDelayed(1, 3500);// 3.5秒后进行首次心跳
	}

	/**
	 * A tick with what=1 sends currentType; later ticks carry 2. A missing socket or a ready state
	 * other than OPEN triggers connect, which schedules a new what=1 tick.
	 */
	private void onHeartbeat(int signal) {
		DebugLog.logDebug("webSocketClient   breathing+++++++++++");
		if (socket == null) {
			DebugLog.logDebug("webSocketClient创建出现严重异常,正在重新connectWsServer()");
			connect();
		} else if (socket.getReadyState() != WebSocket.READYSTATE.OPEN) {
			try {
				// If close throws, socket stays set and no tick is scheduled, so the heartbeat
				// stops until connect is called again.
				socket.close();
				socket = null;
				connect();// 重新连接服务器
				DebugLog.logDebug("webSocket重新建立连接");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (signal == 1) {
				socket.send(currentType);
				DebugLog.logDebug("webSocket准备切换至" + currentType);
			} else {
				// "jclq" and unknown types send nothing on these ticks but keep the 30 s schedule.
				switch (currentType) {
					case "jz":
						DebugLog.logDebug("webSocket目前为竞足" + currentType);
						socket.send("2");
						break;
					case "bd":
						DebugLog.logDebug("webSocket目前为北单" + currentType);
						socket.send("3");
						break;
					case "zc":
						DebugLog.logDebug("webSocket目前为竞足" + currentType);
						socket.send("4");
						break;
					case "jclq":
						DebugLog.logDebug("webSocket目前为竞足" + currentType);
						break;
					default:
						break;
				}
			}
			// Only the OPEN branch schedules the next tick; the reconnect branches rely on
			// startHeartbeat inside connect.
			heartbeatHandler.sendEmptyMessageDelayed(2, 30000);
		}
	}

	public void disconnect() {
		try {
			if (socket != null) {
				socket.close();
				socket = null;
				DebugLog.logDebug("webSocketClient关闭");
			}
			// Also runs when no socket exists, as long as close did not throw.
			stopHeartbeat();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopHeartbeat() {
		if (heartbeatHandler != null) {
			heartbeatHandler.removeCallbacksAndMessages(null);
			// Dropping the handler makes the next startHeartbeat build a new one.
			heartbeatHandler = null;
		}
	}
}
