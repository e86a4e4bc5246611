/*
 * Single-match variant of the live-score list that uses SingleMatchAdapter and sets the empty view
 * when the adapter is created. Like the basketball list, it passes BasketballOddsInfo payloads
 * from event code 74 to adapter.updateMatch.
 */
package com.melvarel.zycp.fragment.livescore;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.forum.match.SingleMatchAdapter;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

import java.util.ArrayList;

/**
 * 单关
 */
public class LiveScoreFootFragment extends LiveScoreBaseFragment {

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 74:
                BasketballOddsInfo info= (BasketballOddsInfo) event.payload;
                adapter.updateMatch(info);
                break;
        }

    }

    @Override
    protected void createAdapter() {
        // Uses noMatchView, so this must run after bindEvents. The empty view shows while
        // LiveScoreManager is not refreshing and hides while it is.
        if (!lottery.refreshing) {
            noMatchView.setVisibility(View.VISIBLE);
        } else {
            noMatchView.setVisibility(View.GONE);
        }
        adapter = new SingleMatchAdapter(activity);
    }

    @Override
    protected void updateAdapter() {
        // Items are passed as basketball group beans, the same cast the basketball fragment uses.
        adapter.setData((ArrayList<LiveScoreBasketGameBaseBean>) items, lastIssue);
    }
}
