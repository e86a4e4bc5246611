/*
 * Declares the two operations the match adapters provide: applying a pushed BasketballOddsInfo to
 * the rows and toggling whether a match is followed.
 */
package com.melvarel.zycp.forum.match;

import android.widget.ImageView;

import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

public interface MatchCallback {
    void updateMatch(BasketballOddsInfo info);

    void toggleFocus(ImageView imageView, int focusState, String matchId);
}
