/*
 * Binds basketball match rows in a two-level expandable list, where each group is a
 * LiveScoreBasketGameBaseBean and its matchItems list holds the AllBasketGameBean children.
 * createChildView inflates or reuses a row and caches its widgets in a ViewHolder, then hands off
 * to bindView. bindView picks a layout by match_status and fills names, logos, score, clock, odds
 * and per-quarter scores through the private helpers. The expand flags ouzhiban and heifenban, the
 * cached quarter-winner codes bifen1 to bifen4 and the derived half and full-game sums are all
 * stored on the bean. That stored state is what lets a row keep its expanded panels and colors
 * when the list recycles its view.
 */
package com.melvarel.zycp.forum.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.live.AllBasketGameBean;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * 类描述：篮球指数和比分详情Adapter基类
 */
public abstract class BaseMatchAdapter extends ExpandableMatchAdapter<LiveScoreBasketGameBaseBean> {
    /**
     * Only forwards the context; matches, inflater and lotteryManager used below come from
     * ExpandableMatchAdapter, since none of them is declared here.
     */
    public BaseMatchAdapter(Context context) {
        super(context);
    }

    /**
     * Indexes straight into the group's matchItems, so matches must be non-null and both positions
     * in range; an index past either list's end throws IndexOutOfBoundsException.
     */
    @Override
    protected Object getChildItem(int groupPosition, int childPosition) {
        return matches.get(groupPosition).matchItems.get(childPosition);
    }

    /**
     * The child count is the size of the group's matchItems, so a group whose list is empty shows
     * its header with no rows beneath it.
     */
    @Override
    protected int getChildCountForGroup(int groupPosition) {
        return matches.get(groupPosition).matchItems.size();
    }

    /**
     * Returns an empty title when matches is null or holds no groups, so a header can be asked for
     * before data arrives; otherwise the group's own getTitle supplies the text.
     */
    @Override
    protected String getGroupTitle(int groupPosition) {
        return (null == matches || matches.size() == 0 ? "" : matches.get(groupPosition).getTitle());
    }

    /**
     * View-holder reuse: a fresh row is inflated and each widget is looked up once and stored in a
     * ViewHolder kept as the view's tag, while a recycled row just reads that tag back. Either way
     * bindView then overwrites the row's content, which is why the status branches there set
     * visibility and colors explicitly instead of assuming the layout's defaults: the view may
     * last have shown another match in another state.
     */
    @Override
    protected View createChildView(final int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout's top-level layout_ attributes are not turned into
            // LayoutParams; the list supplies its own when it attaches the row.
            convertView = inflater.inflate(R.layout.item_bfzb_basketball, null);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.iv_guanzhu_bfzb_basketball);
            holder.awayLogo = (ImageView) convertView.findViewById(R.id.iv_bfzb_array_logo_basketball);
            holder.homeLogo = (ImageView) convertView.findViewById(R.id.iv_bfzb_home_logo_basketball);
            holder.awayName = (TextView) convertView.findViewById(R.id.tv_array_name_bfzb_basketball);
            holder.homeName = (TextView) convertView.findViewById(R.id.tv_home_name_bfzb_basketball);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date_bfzb_basketball);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time_bfzb_basketball);
            holder.score = (TextView) convertView.findViewById(R.id.tv_score_bfzb_basketball);
            holder.oddsAwayWin = (TextView) convertView.findViewById(R.id.tv_ouzhi_array_win);
            holder.oddsHomeWin = (TextView) convertView.findViewById(R.id.tv_ouzhi_home_win);
            holder.handicapAway = (TextView) convertView.findViewById(R.id.tv_rangfen_array_basktball);
            holder.handicapHome = (TextView) convertView.findViewById(R.id.tv_rangfen_home_basktball);
            holder.totalOver = (TextView) convertView.findViewById(R.id.tv_daxiao_array_basktball);
            holder.totalUnder = (TextView) convertView.findViewById(R.id.tv_daxiao_home_basktball);
            holder.halfDiff = (TextView) convertView.findViewById(R.id.tv_fencha_half_basktball);
            holder.fullDiff = (TextView) convertView.findViewById(R.id.tv_fencha_all_basktball);
            holder.halfTotal = (TextView) convertView.findViewById(R.id.tv_zongfen_half_basktball);
            holder.fullTotal = (TextView) convertView.findViewById(R.id.tv_zongfen_all_basktball);
            holder.awayQ1 = (TextView) convertView.findViewById(R.id.tv_team_score_array_one_time_basktball);
            holder.awayQ2 = (TextView) convertView.findViewById(R.id.tv_team_score_array_two_time_basktball);
            holder.awayQ3 = (TextView) convertView.findViewById(R.id.tv_team_score_array_three_time_basktball);
            holder.awayQ4 = (TextView) convertView.findViewById(R.id.tv_team_score_array_four_time_basktball);
            holder.homeQ1 = (TextView) convertView.findViewById(R.id.tv_team_score_home_one_time_basktball);
            holder.homeQ2 = (TextView) convertView.findViewById(R.id.tv_team_score_home_two_time_basktball);
            holder.homeQ3 = (TextView) convertView.findViewById(R.id.tv_team_score_home_three_time_basktball);
            holder.homeQ4 = (TextView) convertView.findViewById(R.id.tv_team_score_home_four_time_basktball);
            holder.awayTotal = (TextView) convertView.findViewById(R.id.tv_array_team_all_score_basktball);
            holder.homeTotal = (TextView) convertView.findViewById(R.id.tv_home_team_all_score_basktball);
            holder.oddsMoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_ouzhi_more);
            holder.oddsMoreArrow = (ImageView) convertView.findViewById(R.id.iv_ouzhi_more);
            holder.liveBlackLayout = (LinearLayout) convertView.findViewById(R.id.ll_black_live);
            holder.oddsLayout = (RelativeLayout) convertView.findViewById(R.id.ll_ouzhi_bfzb_basketball);
            holder.handicapColor = (TextView) convertView.findViewById(R.id.tv_rangfen_color);
            holder.totalBase1 = (TextView) convertView.findViewById(R.id.tv_daxiao_base_basktball1);
            holder.totalBase2 = (TextView) convertView.findViewById(R.id.tv_daxiao_base_basktball2);
            holder.liveText = (TextView) convertView.findViewById(R.id.tv_live);
            holder.oddsAwayLabel = (TextView) convertView.findViewById(R.id.tv_ouzhi_kesheng);
            holder.oddsHomeLabel = (TextView) convertView.findViewById(R.id.tv_ouzhi_zhusheng);
            holder.handicapAwayLabel = (TextView) convertView.findViewById(R.id.tv_rangfen_kesheng);
            holder.handicapHomeLabel1 = (TextView) convertView.findViewById(R.id.tv_rangfen_zhusheng1);
            holder.handicapHomeLabel2 = (TextView) convertView.findViewById(R.id.tv_rangfen_zhusheng2);
            holder.totalOverLabel = (TextView) convertView.findViewById(R.id.tv_daxiao_dayu);
            holder.totalUnderLabel = (TextView) convertView.findViewById(R.id.tv_daxiao_xiaoyu);
            holder.liveLayout = (LinearLayout) convertView.findViewById(R.id.ll_live);
            holder.liveIcon = (ImageView) convertView.findViewById(R.id.iv_xiaolaba);
            holder.overtime1Group = (LinearLayout) convertView.findViewById(R.id.ll_jiashi1group);
            holder.overtime2Group = (LinearLayout) convertView.findViewById(R.id.ll_jiashi2group);
            holder.overtime3Group = (LinearLayout) convertView.findViewById(R.id.ll_jiashi3group);
            holder.overtime1Away = (TextView) convertView.findViewById(R.id.tv_jiashi1_score_away);
            holder.overtime2Away = (TextView) convertView.findViewById(R.id.tv_jiashi2_score_away);
            holder.overtime3Away = (TextView) convertView.findViewById(R.id.tv_jiashi3_score_away);
            holder.overtime1Home = (TextView) convertView.findViewById(R.id.tv_jiashi1_score_home);
            holder.overtime2Home = (TextView) convertView.findViewById(R.id.tv_jiashi2_score_home);
            holder.overtime3Home = (TextView) convertView.findViewById(R.id.tv_jiashi3_score_home);
            holder.startTime = (TextView) convertView.findViewById(R.id.tv_kaisaishijian);
            holder.awayScoreName = (TextView) convertView.findViewById(R.id.tv_team_score_array_name_basktball);
            holder.homeScoreName = (TextView) convertView.findViewById(R.id.tv_team_score_home_name_basktball);
            // The tag is the only link from a recycled view back to its holder; the else branch
            // relies on every row view from this method carrying a ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Passes the adapter's own matches list; bindView looks the child up again from it rather
        // than going through getChildItem.
        bindView(matches,groupPosition, childPosition, holder);
        return convertView;
    }

    /**
     * Field bag for one row's widgets, filled only at inflation in createChildView. Fields are
     * package-visible, so bindView and the private helpers write them directly.
     */
    class ViewHolder{
        /**
         * Tapped to toggle focus; its drawable follows is_focus only while the refreshing flag is
         * set.
         */
        ImageView followIcon;
        ImageView awayLogo;
        ImageView homeLogo;
        TextView awayName;
        TextView homeName;
        /**
         * Weekday label built from mid plus mid's last three characters.
         */
        TextView date;
        /**
         * Clock badge for in-play rows and status -1, hidden in every other state.
         */
        TextView time;
        /**
         * Holds either the away:home score or a status text, with typeface, color and size
         * switched to match.
         */
        TextView score;
        TextView oddsAwayWin;
        TextView oddsHomeWin;
        TextView handicapAway;
        TextView handicapHome;
        TextView totalOver;
        TextView totalUnder;
        /**
         * halfDiff, fullDiff, halfTotal and fullTotal show the sums that both odds binders derive
         * from the quarter scores.
         */
        TextView halfDiff;
        TextView fullDiff;
        TextView halfTotal;
        TextView fullTotal;
        /**
         * Quarter score cells, away row then home row; their colors follow the cached bifen codes.
         */
        TextView awayQ1;
        TextView awayQ2;
        TextView awayQ3;
        TextView awayQ4;
        TextView homeQ1;
        TextView homeQ2;
        TextView homeQ3;
        TextView homeQ4;
        TextView awayTotal;
        TextView homeTotal;
        /**
         * Expanded odds panel, opened according to ouzhiban.
         */
        LinearLayout oddsMoreLayout;
        /**
         * Panel that is made visible together with the quarter and overtime rows; for status -1 it
         * follows heifenban.
         */
        LinearLayout liveBlackLayout;
        /**
         * Clickable header whose listener toggles the expanded odds panel.
         */
        RelativeLayout oddsLayout;
        ImageView oddsMoreArrow;
        /**
         * Shows rq_let, colored by its leading sign.
         */
        TextView handicapColor;
        /**
         * Both show dxf_let, one beside the over odds and one beside the under odds.
         */
        TextView totalBase1;
        TextView totalBase2;
        TextView liveText;
        TextView oddsAwayLabel;
        TextView oddsHomeLabel;
        TextView handicapAwayLabel;
        TextView handicapHomeLabel1;
        TextView handicapHomeLabel2;
        TextView totalOverLabel;
        TextView totalUnderLabel;
        /**
         * Live text line with the animated icon, shown only for in-play statuses.
         */
        LinearLayout liveLayout;
        ImageView liveIcon;
        /**
         * Overtime columns; updateOvertimeVisibility shows as many as the overtimes count.
         */
        LinearLayout overtime1Group;
        LinearLayout overtime2Group;
        LinearLayout overtime3Group;
        TextView overtime1Away;
        TextView overtime2Away;
        TextView overtime3Away;
        TextView overtime1Home;
        TextView overtime2Home;
        TextView overtime3Home;
        /**
         * Scheduled time dt, shown for status 0 and for an empty status.
         */
        TextView startTime;
        TextView awayScoreName;
        TextView homeScoreName;

    }

    /**
     * Fills one row from the AllBasketGameBean at the given positions. The arrow is set from
     * ouzhiban, listeners are re-created so they close over this game, the follow icon is set,
     * then names, logos, date label and odds formatting follow. Last comes one of five layouts
     * chosen by match_status: the in-play set 1 to 7 and 50, then 0, then -1, then any other
     * non-empty value, then empty.
     */
    @SuppressLint("NewApi")
    public void bindView(final ArrayList<LiveScoreBasketGameBaseBean> matches, int groupPosition, int childPosition, final ViewHolder holder) {
        // This same object is captured by the listeners below, so the flags they change persist on
        // the bean for later binds of this match.
        final AllBasketGameBean game = matches.get(groupPosition).matchItems.get(childPosition);

        // The arrow follows the stored ouzhiban flag, not the panel's current visibility, so a
        // recycled row shows the arrow of the match it now holds.
        if (game.ouzhiban) {
            holder.oddsMoreArrow.setImageResource(R.drawable.arrow_up);
        } else {
            holder.oddsMoreArrow.setImageResource(R.drawable.arrow_down);
        }

        // A new listener is set on every bind so it captures this row's holder and game, replacing
        // the one left by a previous match. It switches on the odds panel's current visibility:
        // VISIBLE collapses, GONE expands, and INVISIBLE matches neither test and does nothing.
        holder.oddsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.oddsMoreLayout.getVisibility() == View.VISIBLE) {
                    // For status -1 the score-rows panel opens and closes with the odds panel, so
                    // collapsing hides it too; for other statuses that panel keeps whatever
                    // bindView set.
                    if ("-1".equals(game.match_status)) {
                        holder.liveBlackLayout.setVisibility(View.GONE);
                    }
                    holder.oddsMoreLayout.setVisibility(View.GONE);
                    holder.oddsMoreArrow.setImageResource(R.drawable.arrow_down);
                    // Both flags are cleared together so the next bind of this bean shows the row
                    // collapsed.
                    game.heifenban = false;
                    game.ouzhiban = false;
                } else if (holder.oddsMoreLayout.getVisibility() == View.GONE) {
                    // Status -1 gets the colored odds from bindOddsAndTotals plus the quarter and
                    // overtime rows; other statuses get the uncolored odds only. Binding happens
                    // here because bindView binds these panels only when the flags were already
                    // set at bind time.
                    if ("-1".equals(game.match_status)) {
                        holder.liveBlackLayout.setVisibility(View.VISIBLE);
                        bindOddsAndTotals(holder, game);
                        bindScoreRows(holder, game);
                    } else {
                        bindOddsAndTotalsPlain(holder, game);
                    }
                    holder.oddsMoreLayout.setVisibility(View.VISIBLE);
                    holder.oddsMoreArrow.setImageResource(R.drawable.arrow_up);
                    // Setting both flags makes later binds of status -1 reopen both panels;
                    // in-play binds read only ouzhiban.
                    game.heifenban = true;
                    game.ouzhiban = true;
                }
            }
        });

        holder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads is_focus and match_id at click time from the captured game and hands them
                // with the icon to the inherited toggleFocus.
                toggleFocus(holder.followIcon, game.is_focus, game.match_id);
            }
        });

        //关注标示
        if (lotteryManager.refreshing) {
            // is_focus 0 shows the unfollowed drawable and 1 the followed one; any other value
            // sets nothing, so a recycled row keeps its previous icon.
            if (game.is_focus == 0) {
                holder.followIcon.setImageResource(R.drawable.foot_ball_gz_no);
            } else if (game.is_focus == 1) {
                holder.followIcon.setImageResource(R.drawable.foot_ball_gz_color);
            }
        } else {
            // While refreshing is not set the follow state is not reflected: every row gets the
            // unfollowed drawable.
            holder.followIcon.setImageResource(R.drawable.foot_ball_gz_no);
        }
        // From here each text field falls back to "-" when its bean value is null or empty, so a
        // recycled row does not keep the previous match's team names.
        if (game != null) {
            //客队名
            if (!TextUtils.isEmpty(game.away_short)) {
                holder.awayName.setText(game.away_short);
            } else {
                holder.awayName.setText("-");
            }
            //主队名
            if (!TextUtils.isEmpty(game.home_short)) {
                holder.homeName.setText(game.home_short);
            } else {
                holder.homeName.setText("-");
            }
            //客队图标
            if (TextUtils.isEmpty(game.away_logo)) {
                // An empty logo field loads a fixed default image address instead, so each bind
                // gives both logo views a source.
                ImageUtils.displayImage2(holder.awayLogo, "http://pages.lottery-app.example/images/default.gif");
            } else {
                ImageUtils.displayImage2(holder.awayLogo, game.away_logo);
            }
            //主队图标
            if (TextUtils.isEmpty(game.home_logo)) {
                ImageUtils.displayImage2(holder.homeLogo, "http://pages.lottery-app.example/images/default.gif");
            } else {
                ImageUtils.displayImage2(holder.homeLogo, game.home_logo);
            }

            //场次 日期
            if (!TextUtils.isEmpty(game.mid)) {
                try {
                    // The label is the weekday of the date in mid's first eight characters, parsed
                    // by parseCompactDate and turned into text by the other DateUtil's getWeekStr,
                    // followed by mid's last three characters. A mid ending in "301" therefore
                    // shows that weekday label and then "301". A mid shorter than eight characters
                    // throws from substring.
                    holder.date.setText(com.stone.android.util.DateUtil.getWeekStr(
                            DateUtil.parseCompactDate(game.mid.substring(0, 8)))
                            + game.mid.substring(game.mid.length() - 3, game.mid.length()));
                } catch (ParseException e) {
                    // On a parse failure the trace is printed and date is not updated, so it keeps
                    // whatever text the row showed before.
                    e.printStackTrace();
                }
            } else {
                holder.date.setText("-");
            }
            //标识竞彩官方即时赔率
            if (!TextUtils.isEmpty(game.away_odds) && game.away_odds.length() > 4) {
                // Odds longer than four characters are parsed and rounded to two decimals, e.g.
                // "1.8372" becomes "1.84", while "1.85" is left alone. The result is written back
                // into the bean, so the next bind sees a short string and skips this. A
                // non-numeric value throws NumberFormatException here.
                double p = Double.parseDouble(game.away_odds);
                game.away_odds = new DecimalFormat("#.00").format(p);
            }
            if (!TextUtils.isEmpty(game.home_odds) && game.home_odds.length() > 4) {
                // Same rounding and write-back for the home odds.
                double p = Double.parseDouble(game.home_odds);
                game.home_odds = new DecimalFormat("#.00").format(p);
            }

            //状态
            if (!TextUtils.isEmpty(game.match_status)) {
                //有开赛时间
                if (game.match_status.equals("1")
                        || game.match_status.equals("2")
                        || game.match_status.equals("3")
                        || game.match_status.equals("4")
                        || game.match_status.equals("5")
                        || game.match_status.equals("6")
                        || game.match_status.equals("7")
                        || game.match_status.equals("50")) {
                    //Set score
                    if (holder.score.getTypeface() != Typeface.DEFAULT_BOLD) {
                        // The typeface is compared by reference to the shared constant, so bold,
                        // color and 20sp size are reapplied only when the row last carried another
                        // style.
                        holder.score.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.score.setTextColor(Color.BLACK);
                        holder.score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }
                    // The score reads away first: away_points "98" and home_points "101" show
                    // "98:101".
                    holder.score.setText(game.away_points + ":" + game.home_points);

                    if (holder.startTime.getVisibility() != View.GONE) {
                        holder.startTime.setVisibility(View.GONE);
                    }
                    if (holder.time.getVisibility() != View.VISIBLE) {
                        holder.time.setVisibility(View.VISIBLE);
                    }
                    // The clock badge gets 0xff487f1e here and 0xff808080 for status -1, so each
                    // bind must set it again on a recycled row.
                    holder.time.setBackgroundColor(0xff487f1e);
                    if (game.match_status.equals("50")) {
                        // Status 50 has this fixed label; the other in-play codes combine
                        // lotteryManager's status text with remain_time, separated by a space.
                        holder.time.setText("中场");
                    } else {
                        holder.time.setText(lotteryManager.getStatusText(game.match_status) + " " + game.remain_time);
                    }


                    if (holder.liveBlackLayout.getVisibility() != View.VISIBLE) {
                        // In-play rows always show the score-rows panel and the odds header,
                        // whatever heifenban holds.
                        holder.liveBlackLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.oddsLayout.getVisibility() != View.VISIBLE) {
                        holder.oddsLayout.setVisibility(View.VISIBLE);
                    }

                    //欧指赔率是否展示
                    if (!game.ouzhiban) {
                        // Only ouzhiban decides here whether the expanded odds panel is open.
                        holder.oddsMoreLayout.setVisibility(View.GONE);
                    } else {
                        holder.oddsMoreLayout.setVisibility(View.VISIBLE);
                    }
                    if (game.ouzhiban) {
                        // In play the odds are bound without win/loss coloring, as
                        // bindOddsAndTotalsPlain never compares points. The quarter rows are bound
                        // on every in-play bind because their panel is always open in this branch.
                        bindOddsAndTotalsPlain(holder, game);
                    }
                    bindScoreRows(holder, game);

                    if (holder.liveLayout.getVisibility() != View.VISIBLE) {
                        holder.liveLayout.setVisibility(View.VISIBLE);
                    }
                    // start() has no effect on an AnimationDrawable that is already running, so
                    // calling it on each bind does not restart the icon.
                    playFrameAnimation(holder.liveIcon);
                    if (!TextUtils.isEmpty(game.live)) {
                        holder.liveText.setText(game.live);
                    } else {
                        holder.liveText.setText("-");
                    }
                } else if (game.match_status.equals("0")) {
                    //Set score
                    if (holder.score.getTypeface() != Typeface.DEFAULT) {
                        // Status 0 layout: the score slot shows the status text at 12sp in
                        // 0xffaaaaaa, startTime replaces the clock, and odds, score rows and live
                        // line are all hidden.
                        holder.score.setTypeface(Typeface.DEFAULT);
                        holder.score.setTextColor(0xffaaaaaa);
                        holder.score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                    holder.score.setText(lotteryManager.getStatusText(game.match_status));

                    if (holder.time.getVisibility() != View.GONE) {
                        holder.time.setVisibility(View.GONE);
                    }
                    if (holder.startTime.getVisibility() != View.VISIBLE) {
                        holder.startTime.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(game.dt)) {
                        // An empty dt leaves startTime with its previous text, which on a recycled
                        // row came from another match.
                        holder.startTime.setText(game.dt);
                    }
                    if (holder.liveBlackLayout.getVisibility() != View.GONE) {
                        holder.liveBlackLayout.setVisibility(View.GONE);
                    }
                    if (holder.oddsLayout.getVisibility() != View.GONE) {
                        holder.oddsLayout.setVisibility(View.GONE);
                    }
                    if (holder.oddsMoreLayout.getVisibility() != View.GONE) {
                        holder.oddsMoreLayout.setVisibility(View.GONE);
                    }
                    if (holder.liveLayout.getVisibility() != View.GONE) {
                        holder.liveLayout.setVisibility(View.GONE);
                    }
                } else if (game.match_status.equals("-1")) {
                    if (holder.score.getTypeface() != Typeface.DEFAULT_BOLD) {
                        // Status -1 keeps the bold score of the in-play layout, puts the status
                        // text on the clock badge and hides the live line. The two stored flags
                        // then open the odds panel and the score-rows panel separately.
                        holder.score.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.score.setTextColor(Color.BLACK);
                        holder.score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }
                    holder.score.setText(game.away_points + ":" + game.home_points);
                    if (holder.startTime.getVisibility() != View.GONE) {
                        holder.startTime.setVisibility(View.GONE);
                    }
                    if (holder.time.getVisibility() != View.VISIBLE) {
                        holder.time.setVisibility(View.VISIBLE);
                    }
                    holder.time.setBackgroundColor(0xff808080);
                    holder.time.setText(lotteryManager.getStatusText(game.match_status));

                    if (holder.oddsLayout.getVisibility() != View.VISIBLE) {
                        holder.oddsLayout.setVisibility(View.VISIBLE);
                    }

                    if (!game.ouzhiban) {
                        // ouzhiban controls the expanded odds panel and heifenban the score-rows
                        // panel; in this class both are set together by the click listener.
                        holder.oddsMoreLayout.setVisibility(View.GONE);
                    } else {
                        holder.oddsMoreLayout.setVisibility(View.VISIBLE);
                    }
                    if (!game.heifenban) {
                        holder.liveBlackLayout.setVisibility(View.GONE);
                    } else {
                        holder.liveBlackLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.liveLayout.getVisibility() != View.GONE) {
                        holder.liveLayout.setVisibility(View.GONE);
                    }
                    if (game.ouzhiban) {
                        // Here the colored variant runs, highlighting whichever side has more
                        // points, and the quarter rows are bound only while their panel is open.
                        bindOddsAndTotals(holder, game);
                    }
                    if (game.heifenban) {
                        bindScoreRows(holder, game);
                    }
                } else {
                    //Set score
                    if (holder.score.getTypeface() != Typeface.DEFAULT) {
                        // Any other non-empty status shows only its status text in the small style
                        // and hides every optional part, including startTime.
                        holder.score.setTypeface(Typeface.DEFAULT);
                        holder.score.setTextColor(0xffaaaaaa);
                        holder.score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                    holder.score.setText(lotteryManager.getStatusText(game.match_status));

                    if (holder.time.getVisibility() != View.GONE) {
                        holder.time.setVisibility(View.GONE);
                    }
                    if (holder.startTime.getVisibility() != View.GONE) {
                        holder.startTime.setVisibility(View.GONE);
                    }
                    if (holder.liveBlackLayout.getVisibility() != View.GONE) {
                        holder.liveBlackLayout.setVisibility(View.GONE);
                    }
                    if (holder.oddsLayout.getVisibility() != View.GONE) {
                        holder.oddsLayout.setVisibility(View.GONE);
                    }
                    if (holder.oddsMoreLayout.getVisibility() != View.GONE) {
                        holder.oddsMoreLayout.setVisibility(View.GONE);
                    }
                    if (holder.liveLayout.getVisibility() != View.GONE) {
                        holder.liveLayout.setVisibility(View.GONE);
                    }
                }
            } else//没有开赛时间---未开赛
            {
                //Set score
                if (holder.score.getTypeface() != Typeface.DEFAULT) {
                    holder.score.setTypeface(Typeface.DEFAULT);
                    holder.score.setTextColor(0xffaaaaaa);
                    holder.score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                // An empty status borrows the text for status "0" and, like that branch, shows dt
                // in startTime while hiding the clock, odds, score rows and live line.
                holder.score.setText(lotteryManager.getStatusText("0"));

                if (holder.time.getVisibility() != View.GONE) {
                    holder.time.setVisibility(View.GONE);
                }
                if (holder.startTime.getVisibility() != View.VISIBLE) {
                    holder.startTime.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(game.dt)) {
                    holder.startTime.setText(game.dt);
                }

                if (holder.time.getVisibility() != View.GONE) {
                    holder.time.setVisibility(View.GONE);
                }
                if (holder.liveBlackLayout.getVisibility() != View.GONE) {
                    holder.liveBlackLayout.setVisibility(View.GONE);
                }
                if (holder.oddsLayout.getVisibility() != View.GONE) {
                    holder.oddsLayout.setVisibility(View.GONE);
                }
                if (holder.oddsMoreLayout.getVisibility() != View.GONE) {
                    holder.oddsMoreLayout.setVisibility(View.GONE);
                }
                if (holder.liveLayout.getVisibility() != View.GONE) {
                    holder.liveLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Overtime visibility must be decided before bindOvertimeScores runs, because that method
     * fills only groups that are not GONE; swapping the calls would leave newly shown columns with
     * stale text.
     */
    private void bindScoreRows(ViewHolder holder, AllBasketGameBean game) {
        updateOvertimeVisibility(holder, game);
        bindQuarterScores(holder, game);
        bindOvertimeScores(holder, game);
    }

    /**
     * For each visible overtime group, the higher score gets 0xffdf0708 and the other white; level
     * scores, both "0", or either side empty leave both white. Away "7" against home "5" marks the
     * away value. No result is cached on the bean, so the comparison runs on every bind, and a
     * non-numeric value throws from parseInt.
     */
    private void bindOvertimeScores(ViewHolder holder, AllBasketGameBean game) {
        if (holder.overtime1Group.getVisibility() != View.GONE) {
            if (!TextUtils.isEmpty(game.away_firstot) && !TextUtils.isEmpty(game.home_firstot)) {
                // The both-"0" test is checked before parseInt is reached; the equality branch
                // would give the same white colors.
                if ("0".equals(game.away_firstot) && "0".equals(game.home_firstot)) {
                    holder.overtime1Away.setTextColor(Color.WHITE);
                    holder.overtime1Home.setTextColor(Color.WHITE);

                } else if (Integer.parseInt(game.away_firstot) == Integer.parseInt(game.home_firstot)) {
                    holder.overtime1Away.setTextColor(Color.WHITE);
                    holder.overtime1Home.setTextColor(Color.WHITE);
                } else if (Integer.parseInt(game.away_firstot) > Integer.parseInt(game.home_firstot)) {
                    holder.overtime1Away.setTextColor(0xffdf0708);
                    holder.overtime1Home.setTextColor(Color.WHITE);
                } else {
                    holder.overtime1Away.setTextColor(Color.WHITE);
                    holder.overtime1Home.setTextColor(0xffdf0708);
                }
            } else {
                holder.overtime1Away.setTextColor(Color.WHITE);
                holder.overtime1Home.setTextColor(Color.WHITE);
            }
            // Text is set apart from color, so when one side is empty the other side's value is
            // still shown and the empty one shows "-".
            if (!TextUtils.isEmpty(game.away_firstot)) {
                holder.overtime1Away.setText(game.away_firstot);
            } else {
                holder.overtime1Away.setText("-");
            }
            if (!TextUtils.isEmpty(game.home_firstot)) {
                holder.overtime1Home.setText(game.home_firstot);
            } else {
                holder.overtime1Home.setText("-");
            }

        }

        // Second overtime, same rule as the first.
        if (holder.overtime2Group.getVisibility() != View.GONE) {
            if (!TextUtils.isEmpty(game.away_secondot) && !TextUtils.isEmpty(game.home_secondot)) {
                if ("0".equals(game.away_secondot) && "0".equals(game.home_secondot)) {
                    holder.overtime2Away.setTextColor(Color.WHITE);
                    holder.overtime2Home.setTextColor(Color.WHITE);

                } else if (Integer.parseInt(game.away_secondot) == Integer.parseInt(game.home_secondot)) {
                    holder.overtime2Away.setTextColor(Color.WHITE);
                    holder.overtime2Home.setTextColor(Color.WHITE);
                } else if (Integer.parseInt(game.away_secondot) > Integer.parseInt(game.home_secondot)) {
                    holder.overtime2Away.setTextColor(0xffdf0708);
                    holder.overtime2Home.setTextColor(Color.WHITE);
                } else {
                    holder.overtime2Away.setTextColor(Color.WHITE);
                    holder.overtime2Home.setTextColor(0xffdf0708);
                }

            } else {
                holder.overtime2Away.setTextColor(Color.WHITE);
                holder.overtime2Home.setTextColor(Color.WHITE);
            }
            if (!TextUtils.isEmpty(game.away_secondot)) {
                holder.overtime2Away.setText(game.away_secondot);
            } else {
                holder.overtime2Away.setText("-");
            }
            if (!TextUtils.isEmpty(game.home_secondot)) {
                holder.overtime2Home.setText(game.home_secondot);
            } else {
                holder.overtime2Home.setText("-");
            }
        }

        // Third overtime, same rule as the first.
        if (holder.overtime3Group.getVisibility() != View.GONE) {
            if (!TextUtils.isEmpty(game.away_thirdot) && !TextUtils.isEmpty(game.home_thirdot)) {
                if ("0".equals(game.away_thirdot) && "0".equals(game.home_thirdot)) {
                    holder.overtime3Away.setTextColor(Color.WHITE);
                    holder.overtime3Home.setTextColor(Color.WHITE);

                } else if (Integer.parseInt(game.away_thirdot) == Integer.parseInt(game.home_thirdot)) {
                    holder.overtime3Away.setTextColor(Color.WHITE);
                    holder.overtime3Home.setTextColor(Color.WHITE);
                } else if (Integer.parseInt(game.away_thirdot) > Integer.parseInt(game.home_thirdot)) {
                    holder.overtime3Away.setTextColor(0xffdf0708);
                    holder.overtime3Home.setTextColor(Color.WHITE);
                } else {
                    holder.overtime3Away.setTextColor(Color.WHITE);
                    holder.overtime3Home.setTextColor(0xffdf0708);
                }

            } else {
                holder.overtime3Away.setTextColor(Color.WHITE);
                holder.overtime3Home.setTextColor(Color.WHITE);
            }
            if (!TextUtils.isEmpty(game.away_thirdot)) {
                holder.overtime3Away.setText(game.away_thirdot);
            } else {
                holder.overtime3Away.setText("-");
            }
            if (!TextUtils.isEmpty(game.home_thirdot)) {
                holder.overtime3Home.setText(game.home_thirdot);
            } else {
                holder.overtime3Home.setText("-");
            }
        }
    }

    /**
     * Colors each quarter's higher score and then writes all score texts. The first comparison for
     * a quarter stores its outcome in the bean's bifenN field: 1 away higher, 2 home higher, 3
     * level or both zero, with 0 meaning not yet decided. Once a code is nonzero, later binds take
     * the colors from it without parsing the scores again.
     */
    private void bindQuarterScores(ViewHolder holder, AllBasketGameBean game) {
        if (!TextUtils.isEmpty(game.away_short)) {
            // Names are set only when present; an empty name leaves the label's previous text.
            holder.awayScoreName.setText(game.away_short);
        }
        if (!TextUtils.isEmpty(game.home_short)) {
            holder.homeScoreName.setText(game.home_short);
        }

        // E.g. first quarter away "28" and home "22" with bifen1 at 0: the values are not both "0"
        // and not equal, and 28 > 22, so awayQ1 gets 0xffdf0708, homeQ1 white, and bifen1 becomes
        // 1.
        if (!TextUtils.isEmpty(game.away_first) && !TextUtils.isEmpty(game.home_first)) {
            //客队比分标色
            if (game.bifen1 == 0) {
                if ("0".equals(game.away_first) && "0".equals(game.home_first)) {
                    holder.awayQ1.setTextColor(Color.WHITE);
                    holder.homeQ1.setTextColor(Color.WHITE);
                    game.bifen1 = 3;
                } else if (Integer.parseInt(game.away_first) == Integer.parseInt(game.home_first)) {
                    holder.awayQ1.setTextColor(Color.WHITE);
                    holder.homeQ1.setTextColor(Color.WHITE);
                    game.bifen1 = 3;
                } else if (Integer.parseInt(game.away_first) > Integer.parseInt(game.home_first)) {
                    holder.awayQ1.setTextColor(0xffdf0708);
                    holder.homeQ1.setTextColor(Color.WHITE);
                    game.bifen1 = 1;
                } else {
                    holder.awayQ1.setTextColor(Color.WHITE);
                    holder.homeQ1.setTextColor(0xffdf0708);
                    game.bifen1 = 2;
                }
            } else if (game.bifen1 == 1) {
                // Cached code 1 marks the away value without reparsing.
                holder.awayQ1.setTextColor(0xffdf0708);
                holder.homeQ1.setTextColor(Color.WHITE);
            } else if (game.bifen1 == 2) {
                // Cached code 2 marks the home value.
                holder.awayQ1.setTextColor(Color.WHITE);
                holder.homeQ1.setTextColor(0xffdf0708);
            } else {
                // Code 3, or any other nonzero value, keeps both white.
                holder.awayQ1.setTextColor(Color.WHITE);
                holder.homeQ1.setTextColor(Color.WHITE);
            }
        } else {
            // With a side missing both stay white and bifen1 stays as it was, so a later bind with
            // both values present can still decide it.
            holder.awayQ1.setTextColor(Color.WHITE);
            holder.homeQ1.setTextColor(Color.WHITE);
        }
        // Second quarter, same rule, cached in bifen2.
        if (!TextUtils.isEmpty(game.away_second) && !TextUtils.isEmpty(game.home_second)) {
            if (game.bifen2 == 0) {
                if ("0".equals(game.away_second) && "0".equals(game.home_second)) {
                    holder.awayQ2.setTextColor(Color.WHITE);
                    holder.homeQ2.setTextColor(Color.WHITE);
                    game.bifen2 = 3;
                } else if (Integer.parseInt(game.away_second) == Integer.parseInt(game.home_second)) {
                    holder.awayQ2.setTextColor(Color.WHITE);
                    holder.homeQ2.setTextColor(Color.WHITE);
                    game.bifen2 = 3;
                } else if (Integer.parseInt(game.away_second) > Integer.parseInt(game.home_second)) {
                    holder.awayQ2.setTextColor(0xffdf0708);
                    holder.homeQ2.setTextColor(Color.WHITE);
                    game.bifen2 = 1;
                } else {
                    holder.awayQ2.setTextColor(Color.WHITE);
                    holder.homeQ2.setTextColor(0xffdf0708);
                    game.bifen2 = 2;
                }
            } else if (game.bifen2 == 1) {
                holder.awayQ2.setTextColor(0xffdf0708);
                holder.homeQ2.setTextColor(Color.WHITE);
            } else if (game.bifen2 == 2) {
                holder.awayQ2.setTextColor(Color.WHITE);
                holder.homeQ2.setTextColor(0xffdf0708);
            } else {
                holder.awayQ2.setTextColor(Color.WHITE);
                holder.homeQ2.setTextColor(Color.WHITE);
            }
        } else {
            holder.awayQ2.setTextColor(Color.WHITE);
            holder.homeQ2.setTextColor(Color.WHITE);
        }
        // Third quarter, same rule, cached in bifen3.
        if (!TextUtils.isEmpty(game.away_third) && !TextUtils.isEmpty(game.home_third)) {
            if (game.bifen3 == 0) {
                if ("0".equals(game.away_third) && "0".equals(game.home_third)) {
                    holder.awayQ3.setTextColor(Color.WHITE);
                    holder.homeQ3.setTextColor(Color.WHITE);
                    game.bifen3 = 3;
                } else if (Integer.parseInt(game.away_third) == Integer.parseInt(game.home_third)) {
                    holder.awayQ3.setTextColor(Color.WHITE);
                    holder.homeQ3.setTextColor(Color.WHITE);
                    game.bifen3 = 3;
                } else if (Integer.parseInt(game.away_third) > Integer.parseInt(game.home_third)) {
                    holder.awayQ3.setTextColor(0xffdf0708);
                    holder.homeQ3.setTextColor(Color.WHITE);
                    game.bifen3 = 1;
                } else {
                    holder.awayQ3.setTextColor(Color.WHITE);
                    holder.homeQ3.setTextColor(0xffdf0708);
                    game.bifen3 = 2;
                }
            } else if (game.bifen3 == 1) {
                holder.awayQ3.setTextColor(0xffdf0708);
                holder.homeQ3.setTextColor(Color.WHITE);
            } else if (game.bifen3 == 2) {
                holder.awayQ3.setTextColor(Color.WHITE);
                holder.homeQ3.setTextColor(0xffdf0708);
            } else {
                holder.awayQ3.setTextColor(Color.WHITE);
                holder.homeQ3.setTextColor(Color.WHITE);
            }
        } else {
            holder.awayQ3.setTextColor(Color.WHITE);
            holder.homeQ3.setTextColor(Color.WHITE);
        }
        // Fourth quarter, same rule, cached in bifen4.
        if (!TextUtils.isEmpty(game.away_fourth) && !TextUtils.isEmpty(game.home_fourth)) {
            if (game.bifen4 == 0) {
                if ("0".equals(game.away_fourth) && "0".equals(game.home_fourth)) {
                    holder.awayQ4.setTextColor(Color.WHITE);
                    holder.homeQ4.setTextColor(Color.WHITE);
                    game.bifen4 = 3;
                } else if (Integer.parseInt(game.away_fourth) == Integer.parseInt(game.home_fourth)) {
                    holder.awayQ4.setTextColor(Color.WHITE);
                    holder.homeQ4.setTextColor(Color.WHITE);
                    game.bifen4 = 3;
                } else if (Integer.parseInt(game.away_fourth) > Integer.parseInt(game.home_fourth)) {
                    holder.awayQ4.setTextColor(0xffdf0708);
                    holder.homeQ4.setTextColor(Color.WHITE);
                    game.bifen4 = 1;
                } else {
                    holder.awayQ4.setTextColor(Color.WHITE);
                    holder.homeQ4.setTextColor(0xffdf0708);
                    game.bifen4 = 2;
                }
            } else if (game.bifen4 == 1) {
                holder.awayQ4.setTextColor(0xffdf0708);
                holder.homeQ4.setTextColor(Color.WHITE);
            } else if (game.bifen4 == 2) {
                holder.awayQ4.setTextColor(Color.WHITE);
                holder.homeQ4.setTextColor(0xffdf0708);
            } else {
                holder.awayQ4.setTextColor(Color.WHITE);
                holder.homeQ4.setTextColor(Color.WHITE);
            }
        } else {
            holder.awayQ4.setTextColor(Color.WHITE);
            holder.homeQ4.setTextColor(Color.WHITE);
        }

        // Texts are written after all colors, one side at a time; any empty value shows "-",
        // including the totals awayTotal and homeTotal taken from away_points and home_points.
        if (!TextUtils.isEmpty(game.away_first)) {
            holder.awayQ1.setText(game.away_first);
        } else {
            holder.awayQ1.setText("-");
        }
        if (!TextUtils.isEmpty(game.away_second)) {
            holder.awayQ2.setText(game.away_second);
        } else {
            holder.awayQ2.setText("-");
        }
        if (!TextUtils.isEmpty(game.away_third)) {
            holder.awayQ3.setText(game.away_third);
        } else {
            holder.awayQ3.setText("-");
        }
        if (!TextUtils.isEmpty(game.away_fourth)) {
            holder.awayQ4.setText(game.away_fourth);
        } else {
            holder.awayQ4.setText("-");
        }
        if (!TextUtils.isEmpty(game.away_points)) {
            holder.awayTotal.setText(game.away_points);
        } else {
            holder.awayTotal.setText("-");
        }
        if (!TextUtils.isEmpty(game.home_first)) {
            holder.homeQ1.setText(game.home_first);
        } else {
            holder.homeQ1.setText("-");
        }
        if (!TextUtils.isEmpty(game.home_second)) {
            holder.homeQ2.setText(game.home_second);
        } else {
            holder.homeQ2.setText("-");
        }
        if (!TextUtils.isEmpty(game.home_third)) {
            holder.homeQ3.setText(game.home_third);
        } else {
            holder.homeQ3.setText("-");
        }
        if (!TextUtils.isEmpty(game.home_fourth)) {
            holder.homeQ4.setText(game.home_fourth);
        } else {
            holder.homeQ4.setText("-");
        }
        if (!TextUtils.isEmpty(game.home_points)) {
            holder.homeTotal.setText(game.home_points);
        } else {
            holder.homeTotal.setText("-");
        }
    }

    /**
     * A null or "0" overtimes count hides all three groups; "1", "2" and "3" show that many groups
     * counting from the first and hide the rest. Each change is made only when the current
     * visibility differs.
     */
    private void updateOvertimeVisibility(ViewHolder holder, AllBasketGameBean game) {
        if (game.overtimes != null && !"0".equals(game.overtimes)) {
            // A string other than "1", "2" or "3" matches no case, so the groups keep the
            // visibility they had from the previous bind.
            switch (game.overtimes) {
                case "1":
                    if (holder.overtime1Group.getVisibility() != View.VISIBLE) {
                        holder.overtime1Group.setVisibility(View.VISIBLE);
                    }
                    if (holder.overtime2Group.getVisibility() != View.GONE) {
                        holder.overtime2Group.setVisibility(View.GONE);
                    }
                    if (holder.overtime3Group.getVisibility() != View.GONE) {
                        holder.overtime3Group.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    if (holder.overtime1Group.getVisibility() != View.VISIBLE) {
                        holder.overtime1Group.setVisibility(View.VISIBLE);
                    }
                    if (holder.overtime2Group.getVisibility() != View.VISIBLE) {
                        holder.overtime2Group.setVisibility(View.VISIBLE);
                    }
                    if (holder.overtime3Group.getVisibility() != View.GONE) {
                        holder.overtime3Group.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    if (holder.overtime1Group.getVisibility() != View.VISIBLE) {
                        holder.overtime1Group.setVisibility(View.VISIBLE);
                    }
                    if (holder.overtime2Group.getVisibility() != View.VISIBLE) {
                        holder.overtime2Group.setVisibility(View.VISIBLE);
                    }
                    if (holder.overtime3Group.getVisibility() != View.VISIBLE) {
                        holder.overtime3Group.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            if (holder.overtime1Group.getVisibility() != View.GONE) {
                holder.overtime1Group.setVisibility(View.GONE);
            }
            if (holder.overtime2Group.getVisibility() != View.GONE) {
                holder.overtime2Group.setVisibility(View.GONE);
            }
            if (holder.overtime3Group.getVisibility() != View.GONE) {
                holder.overtime3Group.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colored binding of the expanded odds panel. It highlights one side by comparing the points,
     * fills odds and handicap values, and derives the half and full-game margin and total sums
     * into the bean. It then colors the over/under line by comparing the full total with dxf_let
     * and colors the handicap by its sign.
     */
    private void bindOddsAndTotals(ViewHolder holder, AllBasketGameBean game) {
        if (!TextUtils.isEmpty(game.away_points) && !TextUtils.isEmpty(game.home_points)) {
            // Away strictly ahead highlights the away labels and values; a level score or home
            // ahead highlights the home side. "101" to "98" marks away, "100" to "100" marks home.
            // Either point field empty leaves every label and value in 0xff313131.
            if (Integer.parseInt(game.away_points) - Integer.parseInt(game.home_points) > 0) {
                holder.oddsAwayLabel.setTextColor(0xffdf0708);
                holder.oddsHomeLabel.setTextColor(0xff313131);
                holder.handicapAwayLabel.setTextColor(0xffdf0708);
                holder.handicapHomeLabel1.setTextColor(0xff313131);
                holder.handicapHomeLabel2.setTextColor(0xff313131);
                holder.oddsAwayWin.setTextColor(0xffdf0708);
                holder.oddsHomeWin.setTextColor(0xff313131);
                holder.handicapAway.setTextColor(0xffdf0708);
                holder.handicapHome.setTextColor(0xff313131);
            } else {
                holder.oddsHomeLabel.setTextColor(0xffdf0708);
                holder.oddsAwayLabel.setTextColor(0xff313131);
                holder.handicapAwayLabel.setTextColor(0xff313131);
                holder.handicapHomeLabel1.setTextColor(0xffdf0708);
                holder.handicapHomeLabel2.setTextColor(0xffdf0708);
                holder.oddsAwayWin.setTextColor(0xff313131);
                holder.oddsHomeWin.setTextColor(0xffdf0708);
                holder.handicapAway.setTextColor(0xff313131);
                holder.handicapHome.setTextColor(0xffdf0708);
            }
        } else {
            holder.oddsAwayLabel.setTextColor(0xff313131);
            holder.oddsHomeLabel.setTextColor(0xff313131);
            holder.handicapAwayLabel.setTextColor(0xff313131);
            holder.handicapHomeLabel1.setTextColor(0xff313131);
            holder.handicapHomeLabel2.setTextColor(0xff313131);
            holder.oddsHomeWin.setTextColor(0xff313131);
            holder.oddsAwayWin.setTextColor(0xff313131);
            holder.handicapHome.setTextColor(0xff313131);
            holder.handicapAway.setTextColor(0xff313131);
        }
        //客队即时赔率赋值
        if (!TextUtils.isEmpty(game.away_odds)) {
            // The odds shown are the strings already rounded back into the bean by bindView.
            holder.oddsAwayWin.setText(game.away_odds);
        } else {
            holder.oddsAwayWin.setText("-");
        }
        //主队即时赔率赋值
        if (!TextUtils.isEmpty(game.home_odds)) {
            holder.oddsHomeWin.setText(game.home_odds);
        } else {
            holder.oddsHomeWin.setText("-");
        }
        //让球胜负客队sp
        if (!TextUtils.isEmpty(game.rqsf_sp0)) {
            holder.handicapAway.setText(game.rqsf_sp0);
        } else {
            holder.handicapAway.setText("-");
        }
        //让球胜负主队sp
        if (!TextUtils.isEmpty(game.rqsf_sp3)) {
            holder.handicapHome.setText(game.rqsf_sp3);
        } else {
            holder.handicapHome.setText("-");
        }
        //上半场分差

        if (!TextUtils.isEmpty(game.away_first) && !TextUtils.isEmpty(game.home_first)) {
            // bcfencha sums each quarter's absolute margin, not the margin of the half: away 25
            // and 20 against home 22 and 24 give 3 + 4 = 7, while bczongfen adds all four values
            // to 91. If the first quarter is missing, both fields keep whatever the bean held; if
            // only the second is missing they cover the first quarter alone.
            game.bcfencha = Math.abs(Integer.parseInt(game.away_first) - Integer.parseInt(game.home_first));
            game.bczongfen = Integer.parseInt(game.away_first) + Integer.parseInt(game.home_first);
            if (!TextUtils.isEmpty(game.away_second) && !TextUtils.isEmpty(game.home_second)) {
                game.bcfencha = game.bcfencha + Math.abs(Integer.parseInt(game.away_second) - Integer.parseInt(game.home_second));
                game.bczongfen = game.bczongfen + Integer.parseInt(game.away_second) + Integer.parseInt(game.home_second);
            } else {
                game.bcfencha = game.bcfencha + 0;
                game.bczongfen = game.bczongfen + 0;
            }

        }
        // The fields are shown even when not recomputed above, so they display the bean's stored
        // values.
        holder.halfDiff.setText("" + game.bcfencha);
        holder.halfTotal.setText("" + game.bczongfen);
        if (!TextUtils.isEmpty(game.away_third) && !TextUtils.isEmpty(game.home_third)) {
            // The full-game sums build on the half sums just computed: adding third quarter 30 to
            // 28 and fourth 18 to 21 to the example gives qcfencha 7 + 2 + 3 = 12 and qczhongfen
            // 91 + 58 + 39 = 188. Without a third quarter both keep their stored values even if
            // the half changed.
            game.qcfencha = game.bcfencha + Math.abs(Integer.parseInt(game.away_third) - Integer.parseInt(game.home_third));
            game.qczhongfen = game.bczongfen + Integer.parseInt(game.away_third) + Integer.parseInt(game.home_third);
            if (!TextUtils.isEmpty(game.away_fourth) && !TextUtils.isEmpty(game.home_fourth)) {
                game.qcfencha = game.qcfencha + Math.abs(Integer.parseInt(game.away_fourth) - Integer.parseInt(game.home_fourth));
                game.qczhongfen = game.qczhongfen + Integer.parseInt(game.away_fourth) + Integer.parseInt(game.home_fourth);
            } else {
                game.qcfencha = game.qcfencha + 0;
                game.qczhongfen = game.qczhongfen + 0;
            }
        }
        holder.fullDiff.setText("" + game.qcfencha);
        holder.fullTotal.setText("" + game.qczhongfen);
        //大小球盘口标色
        if (!TextUtils.isEmpty(game.dxf_let)) {
            // The int total is compared with the line as a float: 188 against "185.5" highlights
            // the over side, and a total equal to or below the line highlights the under side. A
            // non-numeric line throws NumberFormatException.
            if (game.qczhongfen > Float.parseFloat(game.dxf_let)) {
                holder.totalOverLabel.setTextColor(0xffdf0708);
                holder.totalBase1.setTextColor(0xffdf0708);
                holder.totalOver.setTextColor(0xffdf0708);
                holder.totalUnderLabel.setTextColor(0xff313131);
                holder.totalBase2.setTextColor(0xff313131);
                holder.totalUnder.setTextColor(0xff313131);
            } else {
                holder.totalUnderLabel.setTextColor(0xffdf0708);
                holder.totalBase2.setTextColor(0xffdf0708);
                holder.totalUnder.setTextColor(0xffdf0708);
                holder.totalOverLabel.setTextColor(0xff313131);
                holder.totalBase1.setTextColor(0xff313131);
                holder.totalOver.setTextColor(0xff313131);
            }
            // The line is shown beside both the over and the under odds.
            holder.totalBase1.setText(game.dxf_let);
            holder.totalBase2.setText(game.dxf_let);
        } else {
            holder.totalOverLabel.setTextColor(0xff313131);
            holder.totalUnderLabel.setTextColor(0xff313131);
            holder.totalBase1.setTextColor(0xff313131);
            holder.totalBase2.setTextColor(0xff313131);
            holder.totalUnder.setTextColor(0xff313131);
            holder.totalOver.setTextColor(0xff313131);
            holder.totalBase1.setText("-");
            holder.totalBase2.setText("-");
        }
        //大小球大球
        if (!TextUtils.isEmpty(game.dxf_sp0)) {
            holder.totalOver.setText(game.dxf_sp0);
        } else {
            holder.totalOver.setText("-");
        }
        //大小球小球
        if (!TextUtils.isEmpty(game.dxf_sp3)) {
            holder.totalUnder.setText(game.dxf_sp3);
        } else {
            holder.totalUnder.setText("-");
        }
        //让分客队标色和让分
        if (!TextUtils.isEmpty(game.rq_let)) {
            // Only the first character of rq_let is checked: "-5.5" gets 0xff4ca412, "+5.5" gets
            // 0xffdf0708, and an unsigned "5.5" stays 0xff313131; the text itself is shown
            // unchanged.
            if ("-".equals(game.rq_let.charAt(0) + "")) {
                holder.handicapColor.setTextColor(0xff4ca412);
            } else if ("+".equals(game.rq_let.charAt(0) + "")) {
                holder.handicapColor.setTextColor(0xffdf0708);
            } else {
                holder.handicapColor.setTextColor(0xff313131);
            }
            holder.handicapColor.setText(game.rq_let);
        } else {
            holder.handicapColor.setTextColor(0xff313131);
            holder.handicapColor.setText("-");
        }
    }

    /**
     * Uncolored binding of the same panel: every label and value is set to 0xff313131 and no side
     * is highlighted, since away_points and home_points are never read. The texts and the handicap
     * sign color follow the same rules as bindOddsAndTotals. The half and full sums are still
     * written back into the bean, so whichever variant runs next starts from the same stored
     * figures.
     */
    private void bindOddsAndTotalsPlain(ViewHolder holder, AllBasketGameBean game) {
        holder.oddsAwayLabel.setTextColor(0xff313131);
        holder.oddsHomeLabel.setTextColor(0xff313131);
        holder.handicapAwayLabel.setTextColor(0xff313131);
        holder.handicapHomeLabel1.setTextColor(0xff313131);
        holder.handicapHomeLabel2.setTextColor(0xff313131);
        holder.totalOverLabel.setTextColor(0xff313131);
        holder.totalUnderLabel.setTextColor(0xff313131);
        holder.totalBase1.setTextColor(0xff313131);
        holder.totalBase2.setTextColor(0xff313131);

        // The line text is filled even though nothing is compared against it in this variant.
        if (!TextUtils.isEmpty(game.dxf_let)) {
            holder.totalBase1.setText(game.dxf_let);
            holder.totalBase2.setText(game.dxf_let);
        } else {
            holder.totalBase1.setText("-");
            holder.totalBase2.setText("-");
        }
        holder.oddsHomeWin.setTextColor(0xff313131);
        holder.oddsAwayWin.setTextColor(0xff313131);
        holder.handicapHome.setTextColor(0xff313131);
        holder.handicapAway.setTextColor(0xff313131);
        holder.totalUnder.setTextColor(0xff313131);
        holder.totalOver.setTextColor(0xff313131);

        //客队即时赔率赋值
        if (!TextUtils.isEmpty(game.away_odds)) {
            holder.oddsAwayWin.setText(game.away_odds);
        } else {
            holder.oddsAwayWin.setText("-");
        }
        //主队即时赔率赋值
        if (!TextUtils.isEmpty(game.home_odds)) {
            holder.oddsHomeWin.setText(game.home_odds);
        } else {
            holder.oddsHomeWin.setText("-");
        }
        //让球胜负客队sp
        if (!TextUtils.isEmpty(game.rqsf_sp0)) {
            holder.handicapAway.setText(game.rqsf_sp0);
        } else {
            holder.handicapAway.setText("-");
        }
        //让球胜负主队sp
        if (!TextUtils.isEmpty(game.rqsf_sp3)) {
            holder.handicapHome.setText(game.rqsf_sp3);
        } else {
            holder.handicapHome.setText("-");
        }
        //大小球大球
        if (!TextUtils.isEmpty(game.dxf_sp0)) {
            holder.totalOver.setText(game.dxf_sp0);
        } else {
            holder.totalOver.setText("-");
        }
        //大小球小球
        if (!TextUtils.isEmpty(game.dxf_sp3)) {
            holder.totalUnder.setText(game.dxf_sp3);
        } else {
            holder.totalUnder.setText("-");
        }
        //让分客队标色和让分
        if (!TextUtils.isEmpty(game.rq_let)) {
            if ("-".equals(game.rq_let.charAt(0) + "")) {
                holder.handicapColor.setTextColor(0xff4ca412);
            } else if ("+".equals(game.rq_let.charAt(0) + "")) {
                holder.handicapColor.setTextColor(0xffdf0708);
            } else {
                holder.handicapColor.setTextColor(0xff313131);
            }
            holder.handicapColor.setText(game.rq_let);
        } else {
            holder.handicapColor.setTextColor(0xff313131);
            holder.handicapColor.setText("-");
        }
        //上半场分差

        if (!TextUtils.isEmpty(game.away_first) && !TextUtils.isEmpty(game.home_first)) {
            // Same half-game derivation as the colored variant: quarters 25 to 22 and 20 to 24
            // give margin sum 7 and total 91.
            game.bcfencha = Math.abs(Integer.parseInt(game.away_first) - Integer.parseInt(game.home_first));
            game.bczongfen = Integer.parseInt(game.away_first) + Integer.parseInt(game.home_first);
            if (!TextUtils.isEmpty(game.away_second) && !TextUtils.isEmpty(game.home_second)) {
                game.bcfencha = game.bcfencha + Math.abs(Integer.parseInt(game.away_second) - Integer.parseInt(game.home_second));
                game.bczongfen = game.bczongfen + Integer.parseInt(game.away_second) + Integer.parseInt(game.home_second);
            } else {
                game.bcfencha = game.bcfencha + 0;
                game.bczongfen = game.bczongfen + 0;
            }

        }
        holder.halfDiff.setText("" + game.bcfencha);
        holder.halfTotal.setText("" + game.bczongfen);
        if (!TextUtils.isEmpty(game.away_third) && !TextUtils.isEmpty(game.home_third)) {
            // Full-game sums extend the half sums; without a third quarter the stored values stay
            // as they were.
            game.qcfencha = game.bcfencha + Math.abs(Integer.parseInt(game.away_third) - Integer.parseInt(game.home_third));
            game.qczhongfen = game.bczongfen + Integer.parseInt(game.away_third) + Integer.parseInt(game.home_third);
            if (!TextUtils.isEmpty(game.away_fourth) && !TextUtils.isEmpty(game.home_fourth)) {
                game.qcfencha = game.qcfencha + Math.abs(Integer.parseInt(game.away_fourth) - Integer.parseInt(game.home_fourth));
                game.qczhongfen = game.qczhongfen + Integer.parseInt(game.away_fourth) + Integer.parseInt(game.home_fourth);
            } else {
                game.qcfencha = game.qcfencha + 0;
                game.qczhongfen = game.qczhongfen + 0;
            }
        }
        holder.fullDiff.setText("" + game.qcfencha);
        holder.fullTotal.setText("" + game.qczhongfen);
    }

    /**
     * Casts the ImageView's current drawable to AnimationDrawable, so liveIcon must hold an
     * animation drawable; any other drawable type throws ClassCastException, while a null drawable
     * is simply skipped.
     */
    private void playFrameAnimation(ImageView imageView) {
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
