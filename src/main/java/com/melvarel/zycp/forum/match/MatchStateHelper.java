package com.melvarel.zycp.forum.match;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers of the basketball match lists: reload an issue's matches once one has ended, and the
 * follow icon's pop.
 */
public class MatchStateHelper {

    /**
     * Fetches the issue's matches again and regroups them in LiveScoreManager, so ended matches
     * move to the finished lists.
     */
    public static void resetMatchState(String issue, String gameType) {
        final LiveScoreManager manager = LiveScoreManager.getInstance();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                ArrayList<LiveScoreBasketGameBaseBean> list = response.getResultObject();
                if ("3001".equals(response.code) && list != null && list.size() > 0) {
                    manager.setBasketRawList(list);
                    manager.regroupMatches();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("issue", issue);
        map.put("mtype", gameType);
        map.put("uid", manager.userId);
        RequestApi.fetchMatchDetail(callback, map);
    }

    /** Swells the icon and lets it settle back. */
    public static void playFocusAnimation(ImageView icon) {
        ScaleAnimation pop = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(150);
        pop.setRepeatCount(1);
        pop.setRepeatMode(Animation.REVERSE);
        icon.startAnimation(pop);
    }
}
