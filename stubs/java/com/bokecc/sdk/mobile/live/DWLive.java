// Stand-in for the CC live video SDK's DWLive: no live service can be reached, so login answers with an exception and no stream ever plays.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.widget.DocView;

public class DWLive {
    private static final DWLive instance = new DWLive();

    private DWLiveLoginListener loginListener;
    private String roomId;
    private DWLiveListener liveListener;
    private DWLivePlayer player;

    public static DWLive getInstance() {
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName, String password) {
        this.loginListener = listener;
        this.roomId = roomId;
    }

    public void startLogin() {
        if (loginListener != null) {
            loginListener.onException(new DWLiveException("live service not available, room " + roomId));
        }
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.liveListener = listener;
        this.player = player;
    }

    /** No stream source: the player is never prepared. */
    public void start(Surface surface) {
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }
}
