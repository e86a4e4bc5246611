/*
 * Drives a pinned-header expandable list of matches grouped under titled headers. Each child row
 * shows teams, logos, start time, comment count and a win/draw/loss support bar that the user can
 * vote from. Tapping a vote option or a row's talk area records that match's id in
 * selectedMatchId. A later applyResult call copies the returned tallies onto the match with that
 * id, marks it voted and redraws. The next bind of that row passes true as the support bar's last
 * argument and resets selectedMatchId, so that happens once; setGroups copies incoming groups into
 * the adapter's own list.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableAdapter;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.bean.MatchForumDataBean;
import com.melvarel.zycp.bean.MatchForumDataListBean;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.MatchSupportProgressBar;

import java.util.ArrayList;

public class MatchForumAdapter extends PinnedHeaderExpandableAdapter {

    public LayoutInflater inflater;
    /**
     * The adapter's own list: setGroups refills it rather than replacing it, so the caller's list
     * object is not kept.
     */
    public ArrayList<MatchForumDataListBean> matchGroups = new ArrayList<>();
    /**
     * Id of the match last voted on or opened from this adapter. applyResultToMatch uses it to
     * find which match to update, and bindChild uses it to decide when to pass the extra
     * support-bar flag.
     */
    private String selectedMatchId = "Defualt";
    private Context context;

    public MatchForumAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * update adapter data
     */
    public void setGroups(ArrayList<MatchForumDataListBean> matchGroups) {
        // Clearing first means a null or empty argument empties the list instead of leaving the
        // old groups.
        this.matchGroups.clear();
        if (matchGroups != null && matchGroups.size() > 0) {
            this.matchGroups.addAll(matchGroups);
        }

        notifyDataSetChanged();
    }

    /**
     * apply the current match change to the total groups
     */
    public void applyResult(MatchForumDataBean bean) {
        // A null result still triggers a redraw but changes no data.
        if (bean != null) {
            applyResultToMatch(bean);
        }

        notifyDataSetChanged();
    }

    /**
     * vote success to apply result.
     */
    private void applyResultToMatch(MatchForumDataBean voteMatch) {
        // Counts are taken up front; for a null list, sizeOf gives 0 and matchCounts an empty
        // array, so neither loop runs.
        int groupLen = sizeOf(matchGroups);
        int[] matchSizes = matchCounts(matchGroups);

        boolean isDone = false;
        // isDone stops the outer loop once the first match whose matchId equals selectedMatchId
        // has been updated; later matches with the same id are left unchanged.
        for (int i = 0; i < groupLen && !isDone; i++) {
            for (int j = 0; j < matchSizes[i]; j++) {
                if (!matchGroups.get(i).matchItems.get(j).matchId.equals(selectedMatchId))
                    continue;

                matchGroups.get(i).matchItems.get(j).win = voteMatch.win;
                matchGroups.get(i).matchItems.get(j).lost = voteMatch.lost;
                matchGroups.get(i).matchItems.get(j).drawn = voteMatch.drawn;
                // The result's count field becomes the match's ballot, which bindChild shows as
                // the number of voters, while spf carries the chosen outcome.
                matchGroups.get(i).matchItems.get(j).ballot = voteMatch.count;
                matchGroups.get(i).matchItems.get(j).spf = voteMatch.spf;
                // Setting is_b to "1" makes bindChild draw the bar with tallies instead of its
                // unvoted state.
                matchGroups.get(i).matchItems.get(j).is_b = "1";
                isDone = true;
                // break leaves the inner loop, and isDone then ends the outer one.
                break;
            }
        }
    }

    /**
     * Null-safe size: a null list counts as zero.
     */
    public int sizeOf(ArrayList<MatchForumDataListBean> matchGroups) {
        return matchGroups != null ? matchGroups.size() : 0;
    }

    /**
     * get each match group has match item count
     */
    public int[] matchCounts(ArrayList<MatchForumDataListBean> matchGroups) {
        // Builds one entry per group holding its matchItems size; for example, groups with 3 and 5
        // matches give [3, 5]. A null list gives an empty array, never null.
        int[] matchCounts = null;

        if (matchGroups != null) {
            int groupCount = matchGroups.size();
            matchCounts = new int[groupCount];
            for (int i = 0; i < groupCount; i++) {
                matchCounts[i] = matchGroups.get(i).matchItems.size();
            }
        } else {
            matchCounts = new int[0];
        }

        return matchCounts;
    }

    @Override
    public int getGroupCount() {
        return matchGroups == null ? 0 : matchGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return matchGroups.get(groupPosition).matchItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return matchGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return matchGroups.get(groupPosition).matchItems.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ForumGroupHolder holder = null;

        if (convertView == null) {
            // Group rows and the pinned header inflate the same layout, so both use tv_title and
            // iv_arrow.
            convertView = inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
            holder = new ForumGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ForumGroupHolder) convertView.getTag();
        }

        // Title and arrow are set on every call, so a recycled header always matches its group and
        // expand state.
        holder.titleView.setText(matchGroups.get(groupPosition).getTitle());
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.arrow_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ForumChildHolder holder = null;
        if (convertView == null) {
            holder = new ForumChildHolder();
            convertView = inflater.inflate(R.layout.item_match_forum_child, null);
            holder.mainFlag = (CircleImageView) convertView.findViewById(R.id.civ_match_pinglun_main_flag);
            holder.customerFlag = (CircleImageView) convertView.findViewById(R.id.civ_match_pinglun_customer_flag);
            holder.mainName = (TextView) convertView.findViewById(R.id.tv_match_pinglun_main_name);
            holder.customerName = (TextView) convertView.findViewById(R.id.tv_match_pinglun_customer_name);
            holder.matchId = (TextView) convertView.findViewById(R.id.tv_match_pinglun_id);
            holder.matchType = (TextView) convertView.findViewById(R.id.tv_match_pinglun_type);
            holder.startTime = (TextView) convertView.findViewById(R.id.tv_match_pinglun_star_time);
            holder.voteCount = (TextView) convertView.findViewById(R.id.tv_match_pinglun_number_of_votes);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_match_pinglun_topic_comment);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_match_pinglun_topic_icon_comment);
            holder.supportBar = (MatchSupportProgressBar) convertView.findViewById(R.id.progressbar_match_support);
            holder.talkLayout = (LinearLayout) convertView.findViewById(R.id.ll_match_talk);
            convertView.setTag(holder);
        } else {
            holder = (ForumChildHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows and sets the click listeners again each time, so
        // they act on the match now shown.
        bindChild(matchGroups, groupPosition, childPosition, holder);
        return convertView;
    }

    /**
     * 设置每个子项的数据
     */
    private void bindChild(ArrayList<MatchForumDataListBean> mGroups, int groupPosition, int childPosition, ForumChildHolder holder) {
        // This match object is captured by the listeners below, which write spf back into it.
        final MatchForumDataBean match = matchGroups.get(groupPosition).matchItems.get(childPosition);

        // A null match skips all binding, including the listeners.
        if (match == null)
            return;

        //赛事数据
        if (TextUtils.isEmpty(match.home_logo)) {
            // An empty logo field falls back to a fixed default image, so a recycled row does not
            // keep another team's logo.
            ImageUtils.displayImage2(holder.mainFlag, "http://pages.example/images/default.gif");
        } else {
            ImageUtils.displayImage2(holder.mainFlag, match.home_logo);
        }

        if (TextUtils.isEmpty(match.guest_logo)) {
            ImageUtils.displayImage2(holder.customerFlag, "http://pages.example/images/default.gif");
        } else {
            ImageUtils.displayImage2(holder.customerFlag, match.guest_logo);
        }

        // Text fields are set only when non-empty; an empty field leaves the view's current text
        // unchanged.
        if (!TextUtils.isEmpty(match.home)) {
            holder.mainName.setText(match.home);
        }

        if (!TextUtils.isEmpty(match.awary)) {
            holder.customerName.setText(match.awary);
        }

        if (!TextUtils.isEmpty(match.mid)) {
            holder.matchId.setText(com.melvarel.zycp.util.CommonUtils.takeLastChars(match.mid, 3));
        }

        if (!TextUtils.isEmpty(match.ballot)) {
            holder.voteCount.setText(match.ballot + " 人已投票");
        }

        if (!TextUtils.isEmpty(match.name)) {
            holder.matchType.setText(match.name);
        }

        if (!TextUtils.isEmpty(match.dt)) {
            String timeValue = match.dt;
            // dt is cut from index 11 to three characters before its end, so a value shaped like
            // "yyyy-MM-dd HH:mm:ss" yields "HH:mm".
            String startTimeh = timeValue.substring(11, timeValue.length() - 3);
            holder.startTime.setText(startTimeh + "开始");
        }

        if (!TextUtils.isEmpty(match.count)) {
            holder.commentCount.setText(match.count);
            // count must parse as an integer. A positive count gets the active icon and blue text;
            // zero gets the inactive icon and grey text.
            if (Integer.parseInt(match.count) > 0) {
                holder.commentIcon.setImageResource(R.drawable.icon_forum_comment);
                holder.commentCount.setTextColor(Color.parseColor("#0d6fc9"));
            } else {
                holder.commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
                holder.commentCount.setTextColor(Color.parseColor("#bebebe"));
            }
        }

        //支持度
        if (!TextUtils.isEmpty(match.is_b)) {
            // Only an is_b of "1" shows tallies; any other value, or none, puts the bar in its
            // unvoted state.
            if ("1".equals(match.is_b)) {
                // Tallies go in win, draw, loss order, the same order as the flags from spfFlags.
                ArrayList<String> resultDatas = resultValues(match.win, match.drawn, match.lost);
                ArrayList<Boolean> selectedStates = spfFlags(match.spf);

                // This is the match just voted on or opened, so the bar gets true as its last
                // argument. selectedMatchId is then reset, so later binds of the same row pass
                // false.
                if (selectedMatchId.equals(match.matchId)) {
                    holder.supportBar.setSupportData(resultDatas, selectedStates, true, true);
                    selectedMatchId = "default";
                } else {
                    holder.supportBar.setSupportData(resultDatas, selectedStates, true, false);
                }
            } else {
                holder.supportBar.setState(false);
            }
        } else {
            holder.supportBar.setState(false);
        }

        // The vote option index maps to an spf code: 0 gives "3", 1 gives "1" and 2 gives "0", the
        // codes spfFlags turns back into positions. Any other index leaves spf empty.
        holder.supportBar.setOnRightTextClickListener(new MatchSupportProgressBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick(int type) {
                String spfStr = "";
                switch (type) {
                    case 0:
                        spfStr = "3";
                        break;
                    case 1:
                        spfStr = "1";
                        break;
                    case 2:
                        spfStr = "0";
                        break;
                }

                // The pick is stored on the match and its id remembered before the request, so a
                // later applyResult call finds this match.
                match.spf = spfStr;
                selectedMatchId = match.matchId;

                // A matchId of "0" marks a match with no linked data, so a toast is shown and no
                // vote request is sent.
                if ("0".equals(match.matchId)) {
                    ToastUtil.showToast("赛事数据未匹配，暂不支持投票");
                } else {
                    HomeDataLoader.vote(match.matchId, spfStr);
                }
            }
        });

        // Opening the detail screen also records the match id, so an applyResult made afterwards
        // updates this match. The bundle carries matchId and a "where" value of "LB".
        holder.talkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(match.matchId)) {
                    ToastUtil.showToast("赛事数据未匹配，暂无详情数据");
                } else {
                    selectedMatchId = match.matchId;
                    Bundle bundle = new Bundle();
                    bundle.putString("matchId", match.matchId);
                    bundle.putString("where", "LB");
                    Navigator.startActivity(context, ForumMathPinglunDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * get user selected item
     */
    private ArrayList<Boolean> spfFlags(String spf) {
        // Returns three flags in win, draw, loss order, with the one matching spf set: "3" marks
        // the first, "1" the second, "0" the third, and an empty spf marks none.
        ArrayList<Boolean> selectedStates = new ArrayList<>();
        if (TextUtils.isEmpty(spf)) {
            selectedStates.add(false);
            selectedStates.add(false);
            selectedStates.add(false);
        } else {
            // A non-empty spf other than these three codes adds nothing, so the list comes back
            // empty.
            switch (spf) {
                case "3":
                    selectedStates.add(true);
                    selectedStates.add(false);
                    selectedStates.add(false);
                    break;

                case "1":
                    selectedStates.add(false);
                    selectedStates.add(true);
                    selectedStates.add(false);
                    break;

                case "0":
                    selectedStates.add(false);
                    selectedStates.add(false);
                    selectedStates.add(true);
                    break;
            }
        }
        return selectedStates;
    }

    /**
     * 胜 平 负
     */
    private ArrayList<String> resultValues(String win, String draw, String lost) {
        ArrayList<String> resultList = new ArrayList<>();

        // If any of the three tallies is empty, all three become "0", so the bar always receives
        // three values.
        if (TextUtils.isEmpty(win) || TextUtils.isEmpty(draw) || TextUtils.isEmpty(lost)) {
            resultList.add("0");
            resultList.add("0");
            resultList.add("0");
        } else {
            resultList.add(win);
            resultList.add(draw);
            resultList.add(lost);
        }

        return resultList;
    }

    class ForumGroupHolder {
        TextView titleView;
        ImageView arrowView;
    }

    class ForumChildHolder {
        CircleImageView mainFlag;
        CircleImageView customerFlag;
        TextView mainName;
        TextView customerName;
        TextView matchId;
        TextView matchType;
        TextView startTime;
        TextView voteCount;
        MatchSupportProgressBar supportBar;
        ImageView commentIcon;
        TextView commentCount;
        LinearLayout talkLayout;
    }

    // pinned group header
    @Override
    public View getPinnedHeader() {
        // A fresh header view is inflated for pinning. It is given full-width, wrap-content params
        // because it is built without a parent to supply them.
        ViewGroup grp = (ViewGroup) inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        grp.setLayoutParams(lp);
        return grp;
    }

    @Override
    public void updatePinnedHeader(View view, int groupPosition, boolean isExpanded) {
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        // Nothing is updated while there are no groups. Otherwise the header takes the title and
        // arrow state of the group at groupPosition, as getGroupView does.
        if (matchGroups == null || matchGroups.size() == 0) {
            return;
        }
        tv.setText(matchGroups.get(groupPosition).getTitle());
        ImageView arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        if (isExpanded) {
            arrow.setImageResource(R.drawable.arrow_up);
        } else {
            arrow.setImageResource(R.drawable.arrow_down);
        }
    }
}
