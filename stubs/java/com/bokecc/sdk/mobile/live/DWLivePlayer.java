// Stand-in for the CC live video SDK's DWLivePlayer: keeps its listeners and play state; with no stream it is never prepared.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWLivePlayer {
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnVideoSizeChangedListener sizeListener;
    private boolean playing;

    public DWLivePlayer(Context context) {
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        preparedListener = null;
        infoListener = null;
        sizeListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
