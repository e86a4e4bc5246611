/*
 * Updates and unfollows matches in a grouped list, looking only at the first row of each group.
 * updateMatch copies a pushed BasketballOddsInfo into the first group-leading row whose match_id
 * equals the update's, with the same home/away swap rule as FocusMatchAdapter. It then passes the
 * update to lotteryManager and refreshes. toggleFocus here only ever unfollows.
 */
package com.melvarel.zycp.forum.match;

import android.content.Context;
import android.widget.ImageView;

import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

public class SingleMatchAdapter extends BaseMatchAdapter {

    public SingleMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateMatch(BasketballOddsInfo info) {
        // count is the number of groups and items holds the row count of each group, both computed
        // by the manager from matches.
        int count = lotteryManager.getCount(matches);
        int[] items = lotteryManager.getGroupSizes(matches);
        boolean isUpdated = false;
        for (int i = 0; i < count; i++) {
            // The inner loop runs only for j = 0, so later rows in a group are never compared; an
            // empty group (items[i] is 0) hits the else break.
            for (int j = 0; j < 1; j++) {
                if (j < items[i]) {
                    // Both the row's match_id and info must be non-null, since both are
                    // dereferenced here.
                    if(matches.get(i).matchItems.get(j).match_id.equals(info.match_id)) {
                        matches.get(i).matchItems.get(j).bifen1 = 0;
                        matches.get(i).matchItems.get(j).bifen2 = 0;
                        matches.get(i).matchItems.get(j).bifen3 = 0;
                        matches.get(i).matchItems.get(j).bifen4 = 0;
                        // is_swapped "0" keeps sides as sent; any other value, null included,
                        // crosses the home and away fields.
                        if ("0".equals(matches.get(i).matchItems.get(j).is_swapped)) {
                            matches.get(i).matchItems.get(j).away_first = info.away_first;
                            matches.get(i).matchItems.get(j).away_firstot = info.away_firstot;
                            matches.get(i).matchItems.get(j).away_fourth = info.away_fourth;
                            matches.get(i).matchItems.get(j).away_odds = info.away_odds;
                            matches.get(i).matchItems.get(j).away_points = info.away_points;
                            matches.get(i).matchItems.get(j).away_second = info.away_second;
                            matches.get(i).matchItems.get(j).away_secondot = info.away_secondot;
                            matches.get(i).matchItems.get(j).away_third = info.away_third;
                            matches.get(i).matchItems.get(j).away_thirdot = info.away_thirdot;
                            matches.get(i).matchItems.get(j).home_first = info.home_first;
                            matches.get(i).matchItems.get(j).home_firstot = info.home_firstot;
                            matches.get(i).matchItems.get(j).home_fourth = info.home_fourth;
                            matches.get(i).matchItems.get(j).home_odds = info.home_odds;
                            matches.get(i).matchItems.get(j).home_points = info.home_points;
                            matches.get(i).matchItems.get(j).home_second = info.home_second;
                            matches.get(i).matchItems.get(j).home_secondot = info.home_secondot;
                            matches.get(i).matchItems.get(j).home_third = info.home_third;
                            matches.get(i).matchItems.get(j).home_thirdot = info.home_thirdot;
                        } else {
                            matches.get(i).matchItems.get(j).away_first = info.home_first;
                            matches.get(i).matchItems.get(j).away_firstot = info.home_firstot;
                            matches.get(i).matchItems.get(j).away_fourth = info.home_fourth;
                            matches.get(i).matchItems.get(j).away_odds = info.home_odds;
                            matches.get(i).matchItems.get(j).away_points = info.home_points;
                            matches.get(i).matchItems.get(j).away_second = info.home_second;
                            matches.get(i).matchItems.get(j).away_secondot = info.home_secondot;
                            matches.get(i).matchItems.get(j).away_third = info.home_third;
                            matches.get(i).matchItems.get(j).away_thirdot = info.home_thirdot;

                            matches.get(i).matchItems.get(j).home_first = info.away_first;
                            matches.get(i).matchItems.get(j).home_firstot = info.away_firstot;
                            matches.get(i).matchItems.get(j).home_fourth = info.away_fourth;
                            matches.get(i).matchItems.get(j).home_odds = info.away_odds;
                            matches.get(i).matchItems.get(j).home_points = info.away_points;
                            matches.get(i).matchItems.get(j).home_second = info.away_second;
                            matches.get(i).matchItems.get(j).home_secondot = info.away_secondot;
                            matches.get(i).matchItems.get(j).home_third = info.away_third;
                            matches.get(i).matchItems.get(j).home_thirdot = info.away_thirdot;

                        }
                        matches.get(i).matchItems.get(j).jieshu = info.jieshu;
                        matches.get(i).matchItems.get(j).live = info.live;
                        matches.get(i).matchItems.get(j).match_status = info.match_status;
                        matches.get(i).matchItems.get(j).overtimes = info.overtimes;
                        matches.get(i).matchItems.get(j).remain_time = info.remain_time;
                        // The outer loop stops after the first group whose leading row matched.
                        isUpdated = true;
                    }
                } else {
                    break;
                }

            }
            if (isUpdated) {
                break;
            }
        }
        // The manager gets the update and the list refreshes even when no row matched; this
        // adapter does no status "-1" reset.
        lotteryManager.updateBasketRawMatches(info);
        notifyDataSetChanged();
    }

    @Override
    public void toggleFocus(ImageView imageView, int focusState, final String matchId) {
        this.matchId = matchId;
        lotteryManager.removeMatch(this.matchId);
        lotteryManager.setMatchFocus(0, matchId);
        lotteryManager.postTask(new Runnable() {
            @Override
            public void run() {
                // Uses the matchId argument captured when the task was posted.
                lotteryManager.unfollowMatch(matchId, gameCode);
            }
        });


    }
}
