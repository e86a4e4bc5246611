/*
 * Binds a sectioned list of football matches: match rows (LiveScoreItem) sit under section headers
 * (LiveScoreSection), both held in the inherited items list that SectionListManager fills. Each
 * match row turns a numeric status code into a time label, a score style, a half/extra-time detail
 * line and card counts, and it wires taps to the details screen and to follow/unfollow requests.
 * updateScores takes pushed score events and writes them into the matching rows. It also collects
 * the events whose goal total rose, posts them as event 85 and refreshes the list. The shared
 * LiveScoreSettings singleton supplies the current tab key, the live clock and the notify flag,
 * and every bind reads them.
 */
package com.melvarel.zycp.live.score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LiveScoreDetailsActivity;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreSection;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.live.tool.adapter.SectionAdapter;
import com.melvarel.zycp.live.tool.holder.FootViewHolder;
import com.melvarel.zycp.live.tool.sectionlist.SectionListManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveScoreAdapter extends SectionAdapter {

    /**
     * Static so the static ScoreViewHolder can compare its viewType with them; each constructor
     * call overwrites both for every adapter instance.
     */
    private static int itemLayoutId;
    private static int sectionLayoutId;
    private Context context;

    /**
     * The manager that also owns the inherited items list; used here to tell sections from rows,
     * look up sections and remove unfollowed rows.
     */
    private SectionListManager dataSource;

    /**
     * Process-wide settings singleton read on every bind, so a change of tab key or clock shows
     * only after rows are rebound.
     */
    LiveScoreSettings settings = LiveScoreSettings.getInstance();

    /**
     * Holds the views of either a match row or a section header; the view type decides which group
     * is looked up, and the other group's fields stay null.
     */
    static class ScoreViewHolder extends FootViewHolder {

        /*--Item--*/
        TextView scoreView,// 比分
                homeNameView, // 主队名
                awayNameView, // 客队名
                timeView,    // 时间
                leagueNameView, // 联赛名称
                matchIdView,  // 赛事序号
                homeRankView, // 主队排名
                awayRankView,  //客队排名
                watcherCountView,  // 关注人数
                halfScoreView, // 半场 比分详细
                homeYellowCardView,
                homeRedCardView,
                awayYellowCardView,
                awayRedCardView;
        ImageView timePointView,
                focusView, // 关注图标
                liveView; // 视频图标

        /*--Section--*/
        RelativeLayout stickyBar;
        TextView sectionTitleView; // 头部日期
        ImageView arrowView;

        /**
         * The view type is also the layout resource id, so comparing it with the stored layout ids
         * tells which layout was inflated; for any other type, such as a footer, no views are
         * looked up here.
         */
        public ScoreViewHolder(View itemView, int viewType) {
            super(itemView, viewType);

            if (viewType == itemLayoutId) {
                scoreView = (TextView) view.findViewById(R.id.tv_score);
                homeNameView = (TextView) view.findViewById(R.id.tv_home_names);
                awayNameView = (TextView) view.findViewById(R.id.tv_away_names);
                timeView = (TextView) view.findViewById(R.id.tv_time);
                timePointView = (ImageView) view.findViewById(R.id.iv_time_point);
                leagueNameView = (TextView) view.findViewById(R.id.tv_league_name);
                matchIdView = (TextView) view.findViewById(R.id.tv_match_id);
                homeRankView = (TextView) view.findViewById(R.id.tv_home_rank);
                awayRankView = (TextView) view.findViewById(R.id.tv_away_rank);
                homeYellowCardView = (TextView) view.findViewById(R.id.tv_home_yellow_card);
                homeRedCardView = (TextView) view.findViewById(R.id.tv_home_red_card);
                awayYellowCardView = (TextView) view.findViewById(R.id.tv_away_yellow_card);
                awayRedCardView = (TextView) view.findViewById(R.id.tv_away_red_card);
                focusView = (ImageView) view.findViewById(R.id.iv_focus);
                liveView = (ImageView) view.findViewById(R.id.iv_is_live);
                halfScoreView = (TextView) view.findViewById(R.id.tv_half_score);
                watcherCountView = (TextView) view.findViewById(R.id.tv_watcher_count);
            } else if (viewType == sectionLayoutId) {
                stickyBar = (RelativeLayout) view.findViewById(R.id.sticky_bar);
                sectionTitleView = (TextView) view.findViewById(R.id.text_section);
                arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            }
        }

    }

    /**
     * Delegates to createViewHolder, which inflates the layout whose id equals viewType;
     * stickyItem is not used.
     */
    @Override
    public FootViewHolder createItemHolder(ViewGroup parent, int viewType, Object stickyItem) {
        return createViewHolder(parent, viewType, stickyItem);
    }

    /**
     * Rows reaching here must have been created by createViewHolder, so the cast to
     * ScoreViewHolder holds.
     */
    public void onBindItemViewHolder(FootViewHolder holder, int position) {
        bindItem((ScoreViewHolder) holder, position);
    }

    @Override
    public void bindSection(FootViewHolder holder, int position) {
        bindSection((ScoreViewHolder) holder, position);
    }

    /**
     * The base class gets the same manager and layout ids; the context is taken from the manager,
     * so the manager must already have it set when the adapter is built.
     */
    public LiveScoreAdapter(SectionListManager dataSource, int itemLayoutId, int sectionLayoutId) {
        super(dataSource, itemLayoutId, sectionLayoutId);
        this.sectionLayoutId = sectionLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.dataSource = dataSource;
        this.context = dataSource.context;
    }

    /**
     * Load-more positions are bound exactly like match rows.
     */
    @Override
    public void bindLoadMore(FootViewHolder holder, int position) {
        bindItem((ScoreViewHolder) holder, position);
    }

    /**
     * 绑定Item
     *
     * @param holder ViewHolder 替代view
     * @param sectionPosition 当前数据位置
     */
    public void bindItem(ScoreViewHolder holder, final int sectionPosition) {
        // Every step runs inside one try block: a non-numeric status, a dt shorter than 16
        // characters or a bad league colour throws, and the rest of the row then keeps whatever a
        // previously bound item left in the recycled views.
        try {
            final LiveScoreItem item = (LiveScoreItem) this.items.get(sectionPosition);
            // The listener captures this row's item and position at bind time and opens the
            // details screen with matchId, issue and mtype.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //跳转详情
                    Bundle bundle = new Bundle();
                    bundle.putString("matchId", "" + item.match_id);
                    LiveScoreSection liveScoreSection = (LiveScoreSection) dataSource.getSection(sectionPosition);
                    bundle.putString("issue", item.issue);
                    // mtype is "all" on the "gz" and "my" tabs, and on any other tab it is the tab
                    // key itself.
                    if (settings.tabKey.equals("gz") || settings.tabKey.equals("my"))
                        bundle.putString("mtype", "all");
                    else
                        bundle.putString("mtype", settings.tabKey);

                    Navigator.startActivity(context, LiveScoreDetailsActivity.class, bundle);
                }
            });

            // The status code ss picks one of four layouts: 0 or 17 not started, 4, 10 or 120
            // finished, a fixed list of in-play codes, and anything else as a red text label from
            // settings. Each branch sets colour, size and bold itself because recycled views keep
            // the styles of the previous item.
            if (17 == Integer.parseInt(item.ss) || Integer.parseInt(item.ss) == 0) { // 未开始
                holder.timePointView.setVisibility(View.GONE);
                holder.halfScoreView.setText("");
                holder.timeView.setTextColor(0xff999999);
                holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.timeView.setText("未");
                holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.scoreView.setTextColor(0xff999999);
                holder.scoreView.getPaint().setFakeBoldText(false);
                // Not-started rows show the kickoff in the score slot: characters 11 to 15 of dt,
                // which for a "yyyy-MM-dd HH:mm:ss" string is the "HH:mm" part.
                holder.scoreView.setText(TextUtils.isEmpty(item.dt) ? "NULL" : item.dt.substring(11, 16));
                holder.halfScoreView.setBackgroundColor(0x00ffffff);
                holder.halfScoreView.setText("");
                /*********Card*************/
                holder.homeYellowCardView.setVisibility(View.INVISIBLE);
                holder.homeRedCardView.setVisibility(View.INVISIBLE);
                holder.awayYellowCardView.setVisibility(View.INVISIBLE);
                holder.awayRedCardView.setVisibility(View.INVISIBLE);
            } else if (4 == Integer.parseInt(item.ss)
                    || 10 == Integer.parseInt(item.ss)
                    || 120 == Integer.parseInt(item.ss)) { // 已完场
                // Finished rows differ only in the detail line: code 4 shows the half-time score
                // in parentheses, code 10 adds the 120-minute score, and code 120 also adds
                // penalties, each part falling back to "NULL" when empty.
                holder.timePointView.setVisibility(View.GONE);
                holder.timeView.setTextColor(0xff999999);
                holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.timeView.setText("完");
                holder.scoreView.getPaint().setFakeBoldText(true); //加粗
                holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.scoreView.setTextColor(0xff333333);
                holder.scoreView.setText(TextUtils.isEmpty(item.sc) ? "NULL" : item.sc);
                bindCardCounts(holder, item);

                if (4 == Integer.parseInt(item.ss)) {
                    holder.halfScoreView.setBackgroundColor(0x00ffffff);
                    holder.halfScoreView.setText(TextUtils.isEmpty(item.bc) ? "NULL" : "(" + item.bc + ")");
                } else if (10 == Integer.parseInt(item.ss)) {
                    holder.halfScoreView.setBackgroundResource(R.drawable.bg_live_score_detail);
                    holder.halfScoreView.setText("半场[" + (TextUtils.isEmpty(item.bc) ? "NULL" : item.bc) + "]," +
                            "120分钟[" + (TextUtils.isEmpty(item.oc) ? "NULL" : item.oc) + "]");
                } else {
                    holder.halfScoreView.setBackgroundResource(R.drawable.bg_live_score_detail);
                    holder.halfScoreView.setText("半场[" + (TextUtils.isEmpty(item.bc) ? "NULL" : item.bc) + "]," +
                            "120分钟[" + (TextUtils.isEmpty(item.oc) ? "NULL" : item.oc) + "]," +
                            "点球[" + (TextUtils.isEmpty(item.pc) ? "NULL" : item.pc) + "]");
                }
            } else if (1 == Integer.parseInt(item.ss) || 2 == Integer.parseInt(item.ss)
                    || 3 == Integer.parseInt(item.ss) || 7 == Integer.parseInt(item.ss)
                    || 8 == Integer.parseInt(item.ss) || 9 == Integer.parseInt(item.ss)
                    || 11 == Integer.parseInt(item.ss) || 34 == Integer.parseInt(item.ss)
                    || 110 == Integer.parseInt(item.ss)) { // 进行中
                // In-play codes 1, 2, 3, 7, 8, 9, 11, 34 and 110 share the green bold style and
                // the animated time dot; only the time label below differs per code.
                holder.timeView.setTextColor(0xff00b119);
                holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.scoreView.setTextColor(0xff00b119);
                holder.scoreView.getPaint().setFakeBoldText(true);
                holder.scoreView.setText(TextUtils.isEmpty(item.sc) ? "NULL" : item.sc);
                // tstime is multiplied by 1000 before being subtracted from liveTime, so it is
                // taken as seconds against a millisecond clock; the difference goes to
                // CommonUtils.getMinutePart for the minute figure.
                long timeOffset = settings.liveTime - (Long.parseLong(item.tstime) * 1000);
                int minutePart = (int) CommonUtils.getMinutePart(timeOffset);
                holder.timePointView.setVisibility(View.VISIBLE);
                startDrawableAnimation(holder.timePointView);

                holder.halfScoreView.setBackgroundColor(0x00ffffff);
                bindCardCounts(holder, item);

                // In the first half the label is the minute, shown as "45+" once past 45. In the
                // second half 45 is added first, so with minutePart 20 the int sum 65 is formed
                // before string concatenation and "65" is shown, while above 45 it shows "90+".
                // Codes 7, 8, 9 and 110 all reach the final extra-time label.
                if (1 == Integer.parseInt(item.ss)) {// 上半场
                    holder.timeView.setText(minutePart > 45 ? "45+" : minutePart + "");
                } else if (3 == Integer.parseInt(item.ss)) {// 下半场
                    holder.timeView.setText(minutePart > 45 ? "90+" : 45 + minutePart + "");
                } else if (2 == Integer.parseInt(item.ss)) {
                    holder.timeView.setText("中");
                } else if (11 == Integer.parseInt(item.ss)) {
                    holder.timeView.setText("点球");
                } else if (34 == Integer.parseInt(item.ss)) {
                    holder.timeView.setText("准备点球");
                } else {
                    holder.timeView.setText("加时");
                }
                holder.halfScoreView.setText(TextUtils.isEmpty(item.bc) ? "NULL" : "(" + item.bc + ")");
            } else { // 其他状态
                // Any other code gets its text from settings.getEventText, and the score and
                // detail line are blanked.
                holder.timePointView.setVisibility(View.GONE);
                holder.timeView.setTextColor(0xffca1d24);
                holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.timeView.setText(settings.getEventText(Integer.parseInt(item.ss)));
                holder.halfScoreView.setText("");
                holder.halfScoreView.setBackgroundColor(0x00ffffff);
                holder.scoreView.setText("");
                bindCardCounts(holder, item);
            }

            // 如果有动画，或者录像
            if (TextUtils.isEmpty(item.live_video) && (TextUtils.isEmpty(item.home_num) ||"0".equals(item.home_num))) {
                // The "donghua" icon is used only when live_video is empty and home_num is empty
                // or "0"; every other case gets "shipin".
                holder.liveView.setImageResource(R.drawable.donghua);
            } else {
                holder.liveView.setImageResource(R.drawable.shipin);
            }

            if (settings.tabKey.equals("all") && settings.tabKey.equals("gz")) {
                holder.matchIdView.setText("");
            } else if (!TextUtils.isEmpty(item.mid)) {
                // Only the last three characters of mid are shown, so "12345" becomes "345"; ids
                // of three characters or fewer show whole.
                holder.matchIdView.setText(item.mid.length() <= 3 ? item.mid : item.mid.substring(item.mid.length() - 3, item.mid.length()));
            } else {
                holder.matchIdView.setText("");
            }

            holder.leagueNameView.setText(TextUtils.isEmpty(item.name) ? "NULL" : item.name);
            if (!TextUtils.isEmpty(item.league_color)) {
                // Color.parseColor takes forms such as "#RRGGBB"; when league_color is empty the
                // view keeps the colour last set on it.
                holder.leagueNameView.setTextColor(Color.parseColor(item.league_color));
            }
            // Names over five characters are cut to five. An all-Chinese name keeps its first five
            // characters. A mixed name keeps the first five of its extracted Chinese characters if
            // there are at least five, and otherwise shows whole: a name with three Chinese
            // characters and four Latin letters stays untouched.
            if (!TextUtils.isEmpty(item.home)) { // 中文数据处理
                if (item.home.length() > 5) {
                    if (CommonUtils.isAllChinese(item.home)) {
                        holder.homeNameView.setText(item.home.substring(0, 5));
                    } else {
                        String chinese = CommonUtils.extractChinese(item.home);
                        if (chinese.length() >= 5) {
                            holder.homeNameView.setText(chinese.substring(0, 5));
                        } else {
                            holder.homeNameView.setText(item.home);
                        }
                    }
                } else {
                    holder.homeNameView.setText(item.home);
                }
            }
            // Same shortening rule as the home name, applied to the awary field.
            if (!TextUtils.isEmpty(item.awary)) {
                if (item.awary.length() > 5) {
                    if (CommonUtils.isAllChinese(item.awary)) {
                        holder.awayNameView.setText(item.awary.substring(0, 5));
                    } else {
                        String chinese = CommonUtils.extractChinese(item.awary);
                        if (chinese.length() >= 5) {
                            holder.awayNameView.setText(chinese.substring(0, 5));
                        } else {
                            holder.awayNameView.setText(item.awary);
                        }
                    }
                } else {
                    holder.awayNameView.setText(item.awary);
                }
            }
            // Ranks of one or two characters appear in brackets, so "7" shows as "[7]"; empty or
            // longer values clear the view.
            if (!TextUtils.isEmpty(item.home_order) && item.home_order.length() < 3) {
                holder.homeRankView.setText("[" + item.home_order + "]");
            } else {
                holder.homeRankView.setText("");
            }
            if (!TextUtils.isEmpty(item.guest_order) && item.guest_order.length() < 3) {
                holder.awayRankView.setText("[" + item.guest_order + "]");
            } else {
                holder.awayRankView.setText("");
            }
            holder.watcherCountView.setText(item.num);
            // On the "gz" tab a tap removes the row through the manager and unfollows. Elsewhere
            // it flips is_focus between 0 and 1, updates the icon at once and sends the matching
            // request without waiting for the server; any other is_focus value does nothing.
            holder.focusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settings.tabKey.equals("gz")) {
                        dataSource.removeItem(item, sectionPosition);
                        unfollowMatch(item.match_id + "");
                    } else { // 在其他页面点击关注，可取消
                        if (item.is_focus == 0) {
                            holder.focusView.setImageResource(R.drawable.foot_ball_gz_color);
                            item.is_focus = 1;
                            followMatch(item.match_id + "");
                        } else if (item.is_focus == 1) {
                            holder.focusView.setImageResource(R.drawable.foot_ball_gz_no);
                            item.is_focus = 0;
                            unfollowMatch(item.match_id + "");
                        }

                    }
                }
            });
            // With notifications off the icon always shows not-followed, whatever is_focus holds,
            // while the click handler above still changes is_focus.
            if (settings.notifyEnabled) {
                if (item.is_focus == 0) {
                    holder.focusView.setImageResource(R.drawable.foot_ball_gz_no);
                } else if (item.is_focus == 1) {
                    holder.focusView.setImageResource(R.drawable.foot_ball_gz_color);
                }
            } else {
                holder.focusView.setImageResource(R.drawable.foot_ball_gz_no);
            }
        } catch (Exception e) {

        }
    }


    public void bindSection(ScoreViewHolder holder, int sectionPosition) {
        // The sticky bar is hidden on the "gz" and "my" tabs and shown on all others.
        if (settings.tabKey.equals("gz") || settings.tabKey.equals("my")) {
            holder.stickyBar.setVisibility(View.GONE);
        } else {

            holder.stickyBar.setVisibility(View.VISIBLE);
        }

        // The item at this position is cast to LiveScoreSection, so the manager must place
        // sections only at positions bound here.
        LiveScoreSection section = (LiveScoreSection) this.items.get(sectionPosition);
        // 如果是关注和购买
        if (section == null) {
            holder.sectionTitleView.setText("");
        } else if (section.isClicked) {
            // Sections with isClicked add a count of itemSize matches, under a fixed heading on
            // the "gz" and "my" tabs and otherwise after the date label and weekday from groupId;
            // other sections show the date and weekday only.
            if (settings.tabKey.equals("gz")) {
                holder.sectionTitleView.setText("我关注的赛事  (共" + section.itemSize + "场)");
            } else if (settings.tabKey.equals("my")) {
                holder.sectionTitleView.setText("我购买的赛事  (共" + section.itemSize + "场)");
            } else {
                holder.sectionTitleView.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId) + "  (共" + section.itemSize + "场)");
            }
        } else {
            holder.sectionTitleView.setText(DateUtil.formatDateLabel(section.groupId) + "  " + DateUtil.getChineseWeekday(section.groupId));
        }
        // The arrow resource follows isExpanded, so the header reflects the manager's expanded
        // state at each bind.
        if (section.isExpanded) {
            holder.arrowView.setImageResource(R.drawable.zhankai);
        } else {
            holder.arrowView.setImageResource(R.drawable.shouqi);
        }

    }

    public ScoreViewHolder createViewHolder(ViewGroup parent, int viewType, Object stickyItem) {
        // viewType is used directly as the layout resource to inflate, with parent supplying
        // layout params but not attached.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ScoreViewHolder(v, viewType);
    }

    /**
     * 设置动画并开始执行
     */
    private void startDrawableAnimation(ImageView imgView) {
        // The time dot's drawable must be an AnimationDrawable; any other drawable type throws
        // ClassCastException, which bindItem's catch swallows.
        AnimationDrawable ad = (AnimationDrawable) imgView.getDrawable();
        if (ad != null) {
            ad.start();
        }
    }

    /**
     * 关注赛事
     */
    public void followMatch(String matchId) {
        // The callback does not act on the response, so the row's is_focus and icon, already
        // changed by the click handler, stay as set whether the request succeeds or fails.
        ResultCallback back = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        // The uid parameter is read from settings.timeText, and mtype carries the current tab key,
        // unlike unfollowMatch, which always sends "all".
        HashMap<String, String> params = new HashMap<>();
        //添加参数
        params.put("uid", LiveScoreSettings.getInstance().timeText);
        params.put("mtype", settings.tabKey);
        params.put("mid", matchId);
        RequestApi.postMatchData(back, params);
    }

    /**
     * 不关注某个赛事
     */
    public void unfollowMatch(String matchId) {
        // Unfollow sends mtype "all" and the match id as parameters, with settings.timeText passed
        // as a separate argument to patchMatchData; its callback likewise ignores the result.
        ResultCallback back = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        HashMap<String, String> params = new HashMap<>();
        //添加参数
        params.put("mtype", "all");
        params.put("mid", matchId);
        RequestApi.patchMatchData(back, params, LiveScoreSettings.getInstance().timeText);
    }

    /**
     * 绑定红黄牌数量
     */
    private void bindCardCounts(ScoreViewHolder holder, LiveScoreItem item) {
        // hy and hr each hold "home-away" counts, so hy "2-0" shows 2 on the home yellow view and
        // hides the away one; a "0" count makes a view INVISIBLE, which keeps its space. A null
        // field or one without a dash throws and is ignored; views handled before that point keep
        // their new state and later ones keep their old values.
        try {
            // Index 0 of each split array is the home count and index 1 the away count, for yellow
            // and red alike.
            String[] homeYellowCards = item.hy.split("-");
            if ("0".equals(homeYellowCards[0])) {
                holder.homeYellowCardView.setVisibility(View.INVISIBLE);
            } else {
                if (holder.homeYellowCardView.getVisibility() == View.INVISIBLE) {
                    holder.homeYellowCardView.setVisibility(View.VISIBLE);
                }
                holder.homeYellowCardView.setText(homeYellowCards[0]);
            }
            if ("0".equals(homeYellowCards[1])) {
                holder.awayYellowCardView.setVisibility(View.INVISIBLE);
            } else {
                if (holder.awayYellowCardView.getVisibility() == View.INVISIBLE) {
                    holder.awayYellowCardView.setVisibility(View.VISIBLE);
                }
                holder.awayYellowCardView.setText(homeYellowCards[1]);
            }
            String[] homeRedCards = item.hr.split("-");
            if ("0".equals(homeRedCards[0])) {
                holder.homeRedCardView.setVisibility(View.INVISIBLE);
            } else {
                if (holder.homeRedCardView.getVisibility() == View.INVISIBLE) {
                    holder.homeRedCardView.setVisibility(View.VISIBLE);
                }
                holder.homeRedCardView.setText(homeRedCards[0]);
            }
            if ("0".equals(homeRedCards[1])) {
                holder.awayRedCardView.setVisibility(View.INVISIBLE);
            } else {
                if (holder.awayRedCardView.getVisibility() == View.INVISIBLE) {
                    holder.awayRedCardView.setVisibility(View.VISIBLE);
                }
                holder.awayRedCardView.setText(homeRedCards[1]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新比分事件
     */
    public void updateScores(ArrayList<JczqBfEventInfo> infoList) {
        // The whole update sits in one try: an empty infoList fails at get(0), and any bad score
        // string ends the loop. The remaining events are then skipped, and neither the goal event
        // nor notifyDataSetChanged is sent.
        try {
            int count = infoList.size();
            // The first event's time serves as the request time for every event: it sets goal
            // minutes and is handed to settings at the end.
            long requestTime = infoList.get(0).time;
            ArrayList<JczqBfEventInfo> infos = new ArrayList<>();
            int itemCount = this.items.size();
            DebugLog.logDebug("score 字段 Size = " + count);
            for (int k = 0; k < count; k++) {
                for (int i = 0; i < itemCount; i++) {
                    // items mixes section headers and match rows, so header positions are skipped
                    // before the cast to LiveScoreItem.
                    if (!this.dataSource.isSectionPosition(i)) {
                        LiveScoreItem temp = (LiveScoreItem) this.items.get(i);
                        // Event ids are compared with the string form of the row id; the inner
                        // loop breaks at the first matching row, so each event updates at most one
                        // row.
                        if (infoList.get(k).match_id.equals(temp.match_id + "")) { // 遍历当前列表
                            DebugLog.logDebug("k = " + k + " i = " + i);
                            // A row already holding "null-null" is left as it is; the update goes
                            // on with the next event.
                            if (("null-null").equals(temp.sc)) {
                                DebugLog.logDebug("if (null-null.equals(item.sc))");
                                break;
                            } else {
                                // 比分不是null才进行更新
                                String score = infoList.get(k).sc.toString().trim();
                                // A bare "-" event score counts as "0-0", and a row with an empty
                                // score is set to "0-0" before its total is taken, so a first
                                // score of "1-0" counts as a goal.
                                score = "-".equals(score) ? "0-0" :score;
                                String newScores[] = score.split("-");
                                if(TextUtils.isEmpty(temp.sc)){
                                    temp.sc = "0-0";
                                }
                                DebugLog.logDebug("新比分=" + newScores[0] + " " + newScores[1]);
                                String oldScores[] = temp.sc.split("-");
                                // Goals are detected from totals alone, which do not depend on
                                // which side is home: row "1-0" and event "2-0" give totals 1 and
                                // 2, a rise of one.
                                int oldScoreSum = Integer.parseInt(oldScores[0]) + Integer.parseInt(oldScores[1]);
                                DebugLog.logDebug("老比分=" + oldScores[0] + " " + oldScores[1]);
                                int newScoreSum = Integer.parseInt(newScores[0]) + Integer.parseInt(newScores[1]);


                                // The event objects are rewritten in place, so after this call the
                                // caller's list holds homeSc, awaySc and the reordered hr and hy.
                                String homeRedCardsAll[] = infoList.get(k).hr.split("-");
                                String homeYellowCardsAll[] = infoList.get(k).hy.split("-");
                                // When away_home is 1 the parts of the event's score and cards are
                                // swapped into the row's order: event score "0-2" gives homeSc "2"
                                // and awaySc "0", and hr "1-0" becomes "0-1".
                                if (1 == temp.away_home) { // 主队是客
                                    infoList.get(k).homeSc = newScores[1];
                                    infoList.get(k).awaySc = newScores[0];
                                    infoList.get(k).hr = homeRedCardsAll[1] + "-" + homeRedCardsAll[0];
                                    infoList.get(k).hy = homeYellowCardsAll[1] + "-" + homeYellowCardsAll[0];
                                } else {
                                    infoList.get(k).homeSc = newScores[0];
                                    infoList.get(k).awaySc = newScores[1];
                                    infoList.get(k).hr = homeRedCardsAll[0] + "-" + homeRedCardsAll[1];
                                    infoList.get(k).hy = homeYellowCardsAll[0] + "-" + homeYellowCardsAll[1];
                                }

                                // 总比分增加即为进球
                                if (newScoreSum - oldScoreSum > 0) {
                                    infoList.get(k).home = temp.home;
                                    infoList.get(k).away = temp.awary;
                                    // The goal minute uses the row's tstime and ss before they are
                                    // overwritten below, with the same rules as bindItem: status 3
                                    // and 20 minutes gives "65". Any other status leaves goalTime
                                    // unset.
                                    long timeOffset = requestTime - (Long.parseLong(temp.tstime) * 1000);
                                    int minutePart = (int) CommonUtils.getMinutePart(timeOffset);
                                    if (1 == Integer.parseInt(temp.ss)) {// 上半场
                                        infoList.get(k).goalTime = minutePart > 45 ? "45+" : minutePart + "";
                                    } else if (2 == Integer.parseInt(temp.ss)) {
                                        infoList.get(k).goalTime = "中";
                                    } else if (3 == Integer.parseInt(temp.ss)) {// 下半场
                                        infoList.get(k).goalTime = minutePart > 45 ? "90+" : 45 + minutePart + "";
                                    }
                                    // Only events whose total rose go into infos, carrying the
                                    // row's team names.
                                    infos.add(infoList.get(k));
                                    DebugLog.logDebug("进球  infos.size = " + infos.size() + "infoList.get(k) = " + infoList.get(k).toString());
                                }

                                ((LiveScoreItem) this.items.get(i)).sc = (infoList.get(k).homeSc) + "-" + (infoList.get(k).awaySc);
                                ((LiveScoreItem) this.items.get(i)).ss = infoList.get(k).ss;
                                ((LiveScoreItem) this.items.get(i)).tstime = infoList.get(k).tstime;
                                ((LiveScoreItem) this.items.get(i)).bc = infoList.get(k).bc;
                                ((LiveScoreItem) this.items.get(i)).oc = infoList.get(k).oc;
                                ((LiveScoreItem) this.items.get(i)).pc = infoList.get(k).pc;
                                ((LiveScoreItem) this.items.get(i)).hy = infoList.get(k).hy;
                                ((LiveScoreItem) this.items.get(i)).hr = infoList.get(k).hr;
                                // The row fields above are written only after goal detection, so
                                // the old score, status and start time were still there for the
                                // comparison and the goal minute.
                                break;
                            }
                        }
                    }
                }
            }
            // Event 85 is posted only when at least one goal was found, and the list passed holds
            // the rewritten event objects.
            if (infos.size() != 0)
                EventPoster.postEvent(85, infos); // 通知进球事件
            // This runs before notifyDataSetChanged, so whatever it stores in settings is in place
            // when the rows rebind.
            this.settings.restoreLiveTime(requestTime); // 系统时间更新
            // A full refresh rebinds every visible row, so time labels are recomputed from
            // settings along with the new scores.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

}
