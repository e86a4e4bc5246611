/*
 * Competition-lottery variant of the live-score list that uses FocusMatchAdapter and ignores all
 * events. It only pushes data to the adapter when the current type is "jclq".
 */
package com.melvarel.zycp.fragment.livescore;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.forum.match.FocusMatchAdapter;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;

import java.util.ArrayList;

/**
 * 竞彩
 */
public class LiveScoreJclqFragment extends LiveScoreBaseFragment {

    @Override
    protected void onEventReceived(MessageEvent msg) {

    }

    @Override
    protected void createAdapter() {
        adapter = new FocusMatchAdapter(activity);
    }

    @Override
    protected void updateAdapter() {
        // For any other type the adapter keeps its previous data.
        if ("jclq".equals(type)) {
            adapter.setData((ArrayList<LiveScoreBasketGameBaseBean>) items, lastIssue);
        }
    }
}
