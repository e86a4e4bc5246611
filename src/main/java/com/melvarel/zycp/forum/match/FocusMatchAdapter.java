/*
 * Applies live basketball updates to a grouped match list and toggles whether a match is followed.
 * updateMatch walks the groups in the inherited matches list and copies the pushed scores and odds
 * into the first row with the same match_id. It then hands the update to lotteryManager and
 * refreshes the views. toggleFocus changes the icon and the manager's local focus flag at once,
 * then posts the follow or unfollow call as a task on lotteryManager.
 */
package com.melvarel.zycp.forum.match;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

public class FocusMatchAdapter extends BaseMatchAdapter {
    public FocusMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateMatch(BasketballOddsInfo info) {
        // A null info is ignored entirely.
        if (info != null) {
            LiveScoreManager manager = this.lotteryManager;
            // Status "-1" resets the helper's stored match state for the manager's current issue
            // and game type before any row is touched.
            if ("-1".equals(info.match_status)) {
                MatchStateHelper.resetMatchState(manager.currentIssue,manager.gameType);
            }
            // count is the number of groups and items[i] is the row count of group i; the manager
            // computes both from matches.
            int count = manager.getCount(matches);
            int[] items = manager.getGroupSizes(matches);
            boolean isUpdate = false;
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < items[i]; j++) {
                    // Rows or updates with a blank match_id are skipped, so two blank ids never
                    // match each other.
                    if (!CommonUtils.isBlank(matches.get(i).matchItems.get(j).match_id) && !CommonUtils
                            .isBlank(info.match_id)) {
                        if (matches.get(i).matchItems.get(j).match_id.equals(info.match_id)) {
                            // The four bifen fields are reset to 0 on every applied update.
                            matches.get(i).matchItems.get(j).bifen1 = 0;
                            matches.get(i).matchItems.get(j).bifen2 = 0;
                            matches.get(i).matchItems.get(j).bifen3 = 0;
                            matches.get(i).matchItems.get(j).bifen4 = 0;
                            // is_swapped "0" copies home and away as sent. Any other value, null
                            // included, writes the update's home fields into the row's away fields
                            // and the reverse. For example, with is_swapped "1", home_points "88"
                            // and away_points "90", the row ends with away_points "88" and
                            // home_points "90".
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
                            // Only the first matching row is updated: the inner break ends that
                            // group, and isUpdate stops the outer loop.
                            isUpdate = true;
                            break;
                        }
                    }
                }
                if (isUpdate) {
                    break;
                }
            }
            // The manager is handed the update whether or not a row in this list matched.
            this.lotteryManager.updateBasketRawMatches(info);
            notifyDataSetChanged();
        }
    }

    @Override
    public void toggleFocus(final ImageView imageView, int focusState, final String matchId) {
        this.focusIcon = imageView;
        this.focusState = focusState;
        this.matchId = matchId;
        if (App.getInstance().isLoggedIn()) {
            Log.i("TTT", "is_focus=" + this.focusState);
            // State 1 means followed: the match is removed from the manager, the icon and focus
            // flag switch off, and unfollowMatch is posted. Any other state switches them on,
            // plays the animation and posts followMatch.
            if (this.focusState == 1) {
                lotteryManager.removeMatch(this.matchId);
                focusIcon.setImageResource(R.drawable.foot_ball_gz_no);
                lotteryManager.setMatchFocus(0, matchId);
                lotteryManager.postTask(new Runnable() {
                    @Override
                    public void run() {
                        // gameCode is read from the adapter when the task runs, not when it is
                        // posted.
                        lotteryManager.unfollowMatch(matchId, gameCode);
                    }
                });
            } else {
                this.focusIcon.setImageResource(R.drawable.foot_ball_gz_color);
                MatchStateHelper.playFocusAnimation(focusIcon);
                lotteryManager.setMatchFocus(1, matchId);
                lotteryManager.postTask(new Runnable() {
                    @Override
                    public void run() {
                        lotteryManager.followMatch(matchId, gameCode);
                    }
                });
            }
        } else {
            Navigator.openLogin(activity);
        }
    }

}
