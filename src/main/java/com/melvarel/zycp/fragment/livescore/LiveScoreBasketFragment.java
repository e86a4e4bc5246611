/*
 * Basketball variant of the live-score list that uses FocusMatchAdapter for its groups. It also
 * forwards live basketball odds pushed on event code 74 to the adapter so matches update in place.
 */
package com.melvarel.zycp.fragment.livescore;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.forum.match.FocusMatchAdapter;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

import java.util.ArrayList;

/**
 * 篮彩
 */
public class LiveScoreBasketFragment extends LiveScoreBaseFragment {

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Only code 74 is handled; its payload must be a BasketballOddsInfo, or the cast throws.
        switch (event.code) {
            case 74:
                BasketballOddsInfo info = (BasketballOddsInfo) event.payload;
                adapter.updateMatch(info);
                break;
        }
    }

    @Override
    protected void createAdapter() {
        adapter = new FocusMatchAdapter(activity);
    }

    @Override
    protected void updateAdapter() {
        // Unchecked cast: items must hold LiveScoreBasketGameBaseBean groups for the adapter to
        // read them correctly.
        adapter.setData((ArrayList<LiveScoreBasketGameBaseBean>) items, lastIssue);
    }
}
