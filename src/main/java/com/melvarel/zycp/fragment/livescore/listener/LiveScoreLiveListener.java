package com.melvarel.zycp.fragment.livescore.listener;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * The live room's listener handed to DWLive with the player and document view of the match
 * detail screen. The live SDK's listener declares no events, so there is nothing to answer yet.
 */
public class LiveScoreLiveListener implements DWLiveListener {
    private final Activity activity;
    private final ProgressBar loadingBar;
    private final TextView loadingText;
    private final DocView docView;
    private final DWLivePlayer player;

    public LiveScoreLiveListener(Activity activity, ProgressBar loadingBar, TextView loadingText, DocView docView,
                                 DWLivePlayer player) {
        this.activity = activity;
        this.loadingBar = loadingBar;
        this.loadingText = loadingText;
        this.docView = docView;
        this.player = player;
    }
}
