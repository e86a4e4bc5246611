/*
 * Holds one shared WebSocket connection whose server URL depends on the current type, and keeps it
 * alive with a message loop on the main looper. After each connect, a what=1 message 3 s later
 * sends the type string once the socket is open. After that, a what=2 message every 30 s sends a
 * numeric heartbeat for that type. The same loop reconnects when the client is missing or neither
 * connecting nor open, and retries every 5 s while the handshake is in progress. switchType starts
 * or restarts the loop, and disconnect stops it.
 */
package com.melvarel.zycp.live.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.network.ApiUrls;

import org.java_websocket.drafts.Draft_6455;

import java.net.URI;

public class WebSocketManager {
        private BreathingHandler breathingHandler;
        private String defaultUrl = ApiUrls.wsServerUrl;//zq   jz   bd   zc
        private String jclqUrl = ApiUrls.wsServerBackupUrl;//lq
        private LiveScoreWebSocketClient client;
        /**
         * Selects the server URL, the first message sent and the heartbeat code.
         */
        private String type;

        private WebSocketManager() {
        }

        private static WebSocketManager instance;

        /**
         * Created lazily once, with a second null check under the class lock.
         */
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

        public void switchType(String type, String jczqMatchIds) {
            this.type = type;
            // Only the emptiness of jczqMatchIds is checked. A non-empty value reopens the
            // connection; an empty one keeps it and restarts the loop, so the new type is sent in
            // 3 s.
            if (!TextUtils.isEmpty(jczqMatchIds)) {
                disconnect();
                connect();
            } else {
                scheduleBreathing();
            }
        }


        private void connect() {
            try {
                URI uri;
                // "jclq" uses the backup URL; every other type uses the default one.
                if ("jclq".equals(type)) {
                    uri = new URI(jclqUrl);
                }else{
                    uri = new URI(defaultUrl);
                }
                // Draft_6455 is Java-WebSocket's RFC 6455 handshake; connect() returns before the
                // handshake completes, so the open state is checked later in breathe.
                Draft_6455 draft = new Draft_6455();
                client = new LiveScoreWebSocketClient(uri, draft);
                client.connect();
                scheduleBreathing();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void scheduleBreathing() {
            DebugLog.logDebug("startBreathing");
            // Clearing all pending messages keeps a single timer chain running.
            if (breathingHandler == null) {
                breathingHandler = new BreathingHandler(Looper.getMainLooper());
            } else {
                breathingHandler.removeCallbacksAndMessages(null);
            }
            breathingHandler.sendEmptyMessageDelayed(1, 3 * 1000);
        }

        private void breathe(int what) {
            DebugLog.logDebug("webSocketClient   breathing type类型 ： " + what + "  (first(准备阶段) = 1,unfirst(心跳) = 2)");
            if (client == null) {
                DebugLog.logDebug("webSocketClient==null");
                connect();
            } else {
                DebugLog.logDebug("webSocketClient.getReadyState() = " + client.getReadyState());
                // While the handshake is still in progress, what=1 is retried after 5 s, so the
                // type is still sent first.
                if (client.isConnecting()) {//链接尚未开启
                    breathingHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                } else if (client.isOpen()) {
                    // what=1 sends the type string once; later messages carry what=2.
                    if (what == 1) {//准备开始推送文字直播
                        client.send(type);
                        DebugLog.logDebug("webSocket准备切换至" + type);
                    } else {
                        if ("zq".equals(type)) {
                            DebugLog.logDebug("webSocket目前为全部足球比赛 发送心跳" + type);
                            client.send("1");
                        } else if ("jz".equals(type)) {
                            DebugLog.logDebug("webSocket目前为竞足 发送心跳" + type);
                            client.send("2");
                        } else if ("bd".equals(type)) {
                            DebugLog.logDebug("webSocket目前为北单 发送心跳" + type);
                            client.send("3");
                        } else if ("zc".equals(type)) {
                            DebugLog.logDebug("webSocket目前为胜负彩 发送心跳" + type);
                            client.send("4");
                        } else if ("jclq".equals(type)) {
                            DebugLog.logDebug("webSocket目前为竞篮 发送心跳" + type);
                        } else {
                            DebugLog.logDebug("类型异常 type = " + type);
                        }
                    }
                    // Reached after both the first send and each heartbeat, so heartbeats repeat
                    // every 30 s.
                    breathingHandler.sendEmptyMessageDelayed(2, 30 * 1000);
                } else {
                    // The socket is closed or closing, so a new client is built; connect schedules
                    // a fresh what=1 in 3 s.
                    try {
                        disconnect();
                        connect();
                        DebugLog.logDebug("webSocket重新建立连接");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Also drops the handler and its messages, so nothing reconnects until switchType is
         * called again; exceptions are only printed.
         */
        public void disconnect() {
            try {
                if (client != null) {
                    client.clear();
                    client.close();
                    client = null;
                    DebugLog.logDebug("webSocketClient关闭");
                }
                cancelBreathing();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void cancelBreathing() {
            if (breathingHandler != null) {
                breathingHandler.removeCallbacksAndMessages(null);
                breathingHandler = null;
            }
        }


        /**
         * Runs on the main looper and passes msg.what to breathe: 1 for the first send, 2 for a
         * heartbeat.
         */
        private class BreathingHandler extends Handler {
            public BreathingHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                breathe(msg.what);
            }
        }


    }
