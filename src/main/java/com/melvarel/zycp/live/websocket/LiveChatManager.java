/*
 * Keeps one process-wide chat socket open for a channel and keeps it alive with a heartbeat timer
 * on the main thread. joinRoom stores the channel and token, builds the socket URL from them and
 * calls connect. connect creates a LiveChatWebSocketClient tagged with the channel and starts the
 * timer. Each timer tick waits for the handshake, sends the channel name as a heartbeat and posts
 * chat-room status events, or tears the client down and reconnects with the same URL. disconnect
 * drops the client, resets the URL to the bare server address and cancels the timer.
 */
package com.melvarel.zycp.live.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.LiveScoreDetailsLiaoaiuItemBean;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.net.URI;

import org.java_websocket.drafts.Draft_6455;

public class LiveChatManager {
    private LiveChatWebSocketClient webSocketClient;
    private BreathingHandler breathingHandler;

    /**
     * Holds the bare server address until joinRoom adds the query; disconnect puts the bare value
     * back, so a later connect without joinRoom sends no channel or token.
     */
    private String url = ApiUrls.wsServerUrl;
    /**
     * The channel also serves as the heartbeat payload and as the client's match id filter.
     */
    private String channel; // 聊天频道
    private String token;// 用户令牌

    private static LiveChatManager instance;

    // 私有化构造函数
    private LiveChatManager() {
    }

    // 双重检查锁定获取单例
    public static LiveChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveChatManager.class) {
                if (instance == null) {
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }



    /**
     * Overwrites any earlier channel and token and connects at once; for channel "1001" and token
     * "abc" the URL becomes the server address followed by "?channel=1001&token=abc".
     */
    public void joinRoom(String channel,String token) {
        this.channel=channel;
        this.token=token;
        url = ApiUrls.wsServerUrl +"?channel=" + channel+"&token="+token ;

        connect();
    }


    // 建立连接
    public void connect() {

        // A malformed URL throws URISyntaxException here; it is caught below, so startBreathing
        // never runs and no retry is scheduled.
        try {
            URI uri = new URI(url);
            // 日志中隐藏令牌
            DebugLog.logDebug("直播聊球--URL----" + (TextUtils.isEmpty(token) ? url : url.replace(token, "***")));
            // A new client is built on every call, and the library's connect returns before the
            // handshake ends, which is why the first tick is delayed and checks the state.
            webSocketClient = new LiveChatWebSocketClient(uri, new Draft_6455());
            webSocketClient.setMatchId(channel);
            webSocketClient.connect();
            startBreathing();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始“心跳包”机制
     */
    private void startBreathing() {
        DebugLog.logDebug("直播聊球------startBreathing");

        // An existing handler is reused but its queued ticks are dropped, so each call leaves
        // exactly one pending tick.
        if (breathingHandler == null) {
            breathingHandler = new BreathingHandler(Looper.getMainLooper());
        } else {
            breathingHandler.removeCallbacksAndMessages(null);
        }
        breathingHandler.sendEmptyMessageDelayed(1, 3000);//发起第1次心跳：延迟3s

    }

    /**
     * 处理“心跳包”机制
     *
     * @param type first(准备阶段) = 1 , unfirst(心跳) = 2
     */
    private void handleBreathing(int type) {
        DebugLog.logDebug("直播聊球------webSocketClient   breathing type类型 ： " + type + "  (first(准备阶段) = 1,unfirst(心跳) = 2)");
        // With no client, connect runs with whatever URL is stored at that moment.
        if (webSocketClient == null) {
            DebugLog.logDebug("直播聊球------webSocketClient==null******重新建立连接");
            connect();

        } else {
            DebugLog.logDebug("直播聊球------webSocketClient.getReadyState() = " + webSocketClient.getReadyState());
            // While still connecting, the re-check runs in 5 s and keeps type 1, so the
            // connected notices are posted once the socket opens.
            if (webSocketClient.isConnecting()) {//连接中。。。
                //5秒后再次检查连接状态
                breathingHandler.sendEmptyMessageDelayed(1, 5000);
                if(!CommonUtils.isBlank(token)) {
                    LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean matchData=new LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean();
                    matchData.type="3";
                    matchData.message="聊天室连接中....";
                    EventPoster.postEvent(96,matchData);
                }
                DebugLog.logDebug("直播聊球---webSocketClient---连接中。。。");
            } else if (webSocketClient.isOpen()) {//连接成功

                // Type 1 marks the first open tick after a connect, and later ticks carry type 2.
                // The two status events are therefore posted once per connection, and only for a
                // non-blank token.
                if ( type== 1 &&!CommonUtils.isBlank(token)) {
                    //发送一条系统消息通知用户
                    LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean matchData=new LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean();
                    matchData.type="3";
                    matchData.message="聊天室连接中....";
                    EventPoster.postEvent(96,matchData);
                     matchData=new LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean();
                    matchData.type="3";
                    matchData.message="聊天室连接成功";
                    EventPoster.postEvent(96,matchData);
                }
                // The channel name itself is the heartbeat; each open tick schedules the next one,
                // so the chain lasts as long as ticks keep finding the socket open.
                webSocketClient.send(channel);//心跳
                    DebugLog.logDebug( "webSocket目前聊球 发送心跳" +channel);
                    breathingHandler.sendEmptyMessageDelayed(2, 30000);//发起第2——n次心跳：延迟 30s


            } else {//异常的状态。。。
                // Any state that is neither connecting nor open counts as lost. The URL is saved
                // first because disconnect resets it, then restored so the new connection keeps
                // its channel and token query.
                try {
                    String reconnectUrl = url;
                    // disconnect nulls breathingHandler, so connect's startBreathing builds a
                    // fresh handler whose first tick is type 1 again after 3 s.
                    disconnect();//断开连接
                    url = reconnectUrl;
                    connect();//重新连接
                    DebugLog.logDebug("直播聊球----webSocket重新建立连接");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    // 断开连接
    public void disconnect() {
        // Clears the client's queued frames before closing it; the timer is stopped even when no
        // client exists.
        try {
            if (webSocketClient != null) {
                url = ApiUrls.wsServerUrl;
                webSocketClient.clear();
                webSocketClient.close();
                webSocketClient = null;
                DebugLog.logDebug("直播聊球------webSocketClient关闭");

            }
            stopBreathing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送消息
    public void sendMessage(String message) {
        // Does nothing without a client; an exception thrown by send, for example while the socket
        // is not open, is only printed.
        try {
            if (webSocketClient != null) {
                webSocketClient.send(message);
                DebugLog.logDebug("直播聊球------发送聊天内容" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止心跳
    private void stopBreathing() {
        if (breathingHandler != null) {
            // Nulling the handler makes the next startBreathing create a new one bound to the main
            // looper.
            breathingHandler.removeCallbacksAndMessages(null);
            breathingHandler = null;
        }

    }

    /**
     * Every tick runs on the main thread, and msg.what carries the breathing type: 1 for the first
     * check and 2 for regular heartbeats.
     */
    private class BreathingHandler extends Handler {
        public BreathingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleBreathing(msg.what);
        }
    }


}
