/*
 * Renders one match row with two three-option panels, the spf panel and the rqspf panel, where the
 * rqspf panel also shows matchInfo.close as a signed number. The source string passed to the
 * constructor picks the mode: "recommendation_show_match" and "recommendation_details_match" are
 * display-only, while any other value allows selection and shows a running count in tvExpandAll.
 * onBindViewHolder fills the header fields and calls bindPlayTab once per panel. bindPlayTab calls
 * bindOption for each of three options, and bindOption calls applyOptionStyle both at bind time
 * and after every toggle. Selections live as isCheck on the option objects inside the match data,
 * so they survive rebinds. They are counted through getSelectedTotalItemNum and checked against
 * LotteryManager's selected count.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.databinding.BetBlockItemBinding;
import com.melvarel.zycp.databinding.CommendJczqSpfPanelBinding;
import com.melvarel.zycp.databinding.CommendMatchListItemBinding;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.lottery.bet.LotteryManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class MatchItem extends Cell<CommendMatchListItemBinding,CommendationMatchInfo> {
    /**
     * The field initializer below runs before this line, so the passed source always replaces the
     * default. A null source matches none of the mode strings and behaves like the selectable mode
     * without the already-recommended label.
     */
    public MatchItem(CommendationMatchInfo data,String source) {
        super(data);
        this.source=source;
    }
    private String source = "recommendation_match";
    /**
     * These two values are only compared with the barIndex passed to bindPlayTab, to pick the
     * option list and the panel styling.
     */
    int spfTabIndex = 0;
    int rqspfTabIndex = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.king_commend_match_list_item;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final CommendMatchListItemBinding binding, int position, final Context context, final CommendationMatchInfo info) {
        binding.tvOrderNum.setText(info.getOrderNum());
        // A blank ranking string clears the label, so a recycled row never keeps the bracketed
        // value of the previous match.
        if (CommonUtils.isBlank(info.home_order)) {
            binding.tvHostNameOrder.setText("");
        } else {
            binding.tvHostNameOrder.setText("[" + info.home_order + "]");
        }
        if (CommonUtils.isBlank(info.away_order)) {
            binding.tvGuestNameOrder.setText("");
        } else {
            binding.tvGuestNameOrder.setText("[" + info.away_order + "]");
        }

        binding.tvHostName.setText(CommonUtils.truncateToBytes(info.hn,4));
        binding.tvGuestName.setText(CommonUtils.truncateToBytes(info.gn,4));
        binding.tvMatchName.setText(CommonUtils.truncateToBytes(info.mname,3));

        // Color.parseColor throws on a string it cannot parse, so a non-blank color must be a
        // valid color literal; a blank one falls back to black.
        String colorValue = CommonUtils.isBlank(info.color) ? "#000000" : info.color;
        binding.tvMatchName.setTextColor(Color.parseColor(colorValue));
        // A match for which isMatchBack() is true shows its score in place of VS.
        if (info.isMatchBack()) {
            binding.tvVs.setText(info.score);
        } else {
            binding.tvVs.setText("VS");
        }

        binding.tvMatchTime.setText(info.getBetEndTime() + "截止");

        // Both panels receive tvExpandAll so that a tap on any option can refresh the
        // selected-count text shown there.
        bindPlayTab(binding.tvExpandAll,binding.spfPanelFirst, info, spfTabIndex);
        bindPlayTab(binding.tvExpandAll,binding.spfPanelSecond, info, rqspfTabIndex);

        // In show mode the button is active and shows the recommendation count; its click opens
        // the live score detail set up below.
        if ("recommendation_show_match".equals(source)) {
            binding.tvExpandAll.setVisibility(View.VISIBLE);
            binding.tvExpandAll.setClickable(true);
            binding.tvExpandAll.setEnabled(true);
            binding.tvExpandAll.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
            binding.tvExpandAll.setText(info.commendCount+"个\r\n推荐\r\n方案");
        }else if ("recommendation_details_match".equals(source)){
            binding.tvExpandAll.setVisibility(View.GONE);

        } else {
            // setEnabled(false) is what keeps the button from firing in this mode, because
            // setOnClickListener below makes a view clickable again.
            binding.tvExpandAll.setVisibility(View.VISIBLE);
            binding.tvExpandAll.setClickable(false);
            binding.tvExpandAll.setEnabled(false);
            int itemWinNum = info.getSelectedTotalItemNum();
            binding.tvExpandAll.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
            // Only the default recommendation_match mode shows the colored HTML label for a match
            // already recommended; any other selectable source always shows the selected count.
            if ("recommendation_match".equals(source) && info.isrecommend){
                binding.tvExpandAll.setText(Html.fromHtml(CommonUtils.toColoredHtml("已经<br />推荐","#bc2238")));
            }else {
                binding.tvExpandAll.setText("已选\r\n" + itemWinNum + "项");

            }
        }

        // Builds a fresh bundle on each click from info.dataid and a fixed jump tag.
        binding.tvExpandAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("matchId",info.dataid);
                bundle.putString("jumpTag","from_jczq_bfyc_tuijian");
                Navigator.openLiveScoreDetail(context,bundle);
            }
        });

    }

    /**
     * Fills one panel from spfItems or rqspfItems. barIndex must equal spfTabIndex or
     * rqspfTabIndex, and the chosen list must hold at least three entries, because the first three
     * are bound to the three blocks. The upper and lower panels use mirrored rounded-corner
     * backgrounds, and details mode picks variants rounded on both the left and the right.
     */
    private void bindPlayTab( TextView tabView, CommendJczqSpfPanelBinding panel, CommendationMatchInfo matchInfo, int barIndex) {


        ArrayList<JczqBetItemInfo> optionDataArr = null;
        if (barIndex == spfTabIndex) {
            optionDataArr = matchInfo.spfItems;
            if (matchInfo.isSpfDg()) {
                panel.isDgIcon.setVisibility(View.VISIBLE);
            } else {
                panel.isDgIcon.setVisibility(View.GONE);
            }
            panel.isDgIcon.setImageResource(R.drawable.isdg_spf_icon);
            // The spf panel always shows 0 in the rq slot.
            panel.rqNum.setText("0");
            panel.rqNum.setTextColor(Color.parseColor("#ff555555"));
            if ("recommendation_details_match".equals(source)){
                panel.root.setBackgroundResource(R.drawable.king_shape_grey_left_right_up_round_rect);

            }else {
                panel.root.setBackgroundResource(R.drawable.king_shape_grey_left_up_round_rect);

            }
            panel.rqLayout.setBackgroundResource(R.drawable.king_shape_white_left_up_round_rect);
        } else if (barIndex == rqspfTabIndex) {
            optionDataArr = matchInfo.rqspfItems;
            if (matchInfo.isrqSpfDg()) {
                panel.isDgIcon.setVisibility(View.VISIBLE);
            } else {
                panel.isDgIcon.setVisibility(View.GONE);
            }
            panel.isDgIcon.setImageResource(R.drawable.isdg_icon);
            // close must parse as an integer, or Integer.valueOf throws. A positive value gains a
            // plus sign and the #ffbc2238 color, and any other value keeps its own sign in
            // #FF0FC30F. For example, "1" shows "+1", "-1" shows "-1" and "0" shows "0" in the
            // second color.
            Integer rq = Integer.valueOf(matchInfo.close);
            String rqStr = rq > 0 ? ("+" + rq) : ("" + rq);
            if (rq > 0) {
                panel.rqNum.setTextColor(Color.parseColor("#ffbc2238"));
            } else {
                panel.rqNum.setTextColor(Color.parseColor("#FF0FC30F"));
            }
            panel.rqNum.setText(rqStr);
            if ("recommendation_details_match".equals(source)){
                panel.root.setBackgroundResource(R.drawable.king_shape_grey_left_right_down_round_rect);

            }else {
                panel.root.setBackgroundResource(R.drawable.king_shape_grey_left_down_round_rect);

            }
            panel.rqLayout.setBackgroundResource(R.drawable.king_shape_white_left_down_round_rect);
        }

        bindOption(tabView,panel.blockOne, optionDataArr.get(0));
        bindOption(tabView,panel.blockTwo, optionDataArr.get(1));
        bindOption(tabView,panel.blockThree, optionDataArr.get(2));

    }


    /**
     * Binds one option and wires its tap. The first branch only sets the clickable and enabled
     * flags, because the texts are set again just after it for every option, with "-" shown for a
     * blank spValue.
     */
    private void bindOption(final TextView optionView, final BetBlockItemBinding binding, final JczqBetItemInfo itemInfo) {
        //-:-  且不可点击
        if (CommonUtils.isBlank(itemInfo.spValue) || itemInfo.spValue.equals("-")) {
            binding.nameText.setText(itemInfo.itemShowValue);
            binding.spText.setText("-");
            binding.rootLayout.setClickable(false);
        } else {
            if (itemInfo.isClick) {
                binding.rootLayout.setClickable(true);
                binding.rootLayout.setEnabled(true);
            } else {
                binding.rootLayout.setClickable(false);
                binding.rootLayout.setEnabled(false);
            }
        }

        binding.nameText.setText(itemInfo.itemShowValue);
        binding.spText.setText(CommonUtils.isBlank(itemInfo.spValue) ? "-" : itemInfo.spValue);

        applyOptionStyle(binding,itemInfo);

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are checked in this order, and the first check that fails returns without
                // changing anything: a display-only source, a match already recommended, the
                // two-match limit, the two-options-per-match limit, and then isCanSelected().
                if ("recommendation_show_match".equals(source) || "recommendation_details_match".equals(source))
                    return;
                if (getItem().isrecommend){
                    ToastUtil.showToast("该场比赛您已推荐过,请选择其它比赛推荐");
                    return;
                }
                // A new match can only gain a selection while fewer than two matches have one.
                // With LotteryManager reporting 2 and this match at 0 the tap is refused, but a
                // match that already has a selection can still change its options.
                if (LotteryManager.getInstance().getSelectedCount() >= 2 && getItem().getSelectedTotalItemNum() == 0) {
                    ToastUtil.showToast("推荐赛事最多选两场比赛");
                    return;
                }
                // Unchecking always passes this test because a checked option fails the !isCheck
                // part, so a match at 2 selections can drop one but cannot add a third.
                if (getItem().getSelectedTotalItemNum() >= 2 && !itemInfo.isCheck) {
                    ToastUtil.showToast("每场比赛最多可选择2个选项");
                    return;
                }

                if (itemInfo.isCanSelected()) {
                    // The toggle writes into the option object held by the match, so the count
                    // read two lines below already includes this change.
                    itemInfo.isCheck = !itemInfo.isCheck;
                    applyOptionStyle(binding,itemInfo);
                    int itemWinNum = getItem().getSelectedTotalItemNum();
                    optionView.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
                    optionView.setText("已选\r\n" + itemWinNum + "项");

                    // Posts an event carrying this tag after each successful toggle.
                    EventPoster.postCode103("dont_need_notify");
                } else {
                    ToastUtil.showToast("此玩法未开售");
                }
            }
        });
    }


    /**
     * Picks background and text colors from isCheck, isWin and source. A checked option is yellow
     * in details mode when it did not win and red otherwise. An unchecked one is white, with
     * #bc2238 text when isWin and grey text when not. In details mode an option whose
     * itemPostValue is "0" gets a rounded-corner drawable instead of a plain color: the
     * down-corner variant for PlayType_RQSPF and the up-corner one for any other play, matching
     * the lower and upper panels.
     */
    private void applyOptionStyle(BetBlockItemBinding binding, JczqBetItemInfo itemInfo) {
        if (itemInfo.isCheck) {
            if ("recommendation_details_match".equals(source) && !itemInfo.isWin) {
                // itemPostValue must not be null wherever it is tested, since equals is called on
                // it directly.
                if (itemInfo.itemPostValue.equals("0")) {
                    if (Lottery_Jczq.PlayType_RQSPF.equals(itemInfo.playId)) {
                        binding.rootLayout.setBackgroundResource(R.drawable.king_shape_yellow_right_down_round_rect);

                    } else {
                        binding.rootLayout.setBackgroundResource(R.drawable.king_shape_yellow_right_up_round_rect);

                    }
                } else {
                    binding.rootLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.commend_yellow));
                }
                binding.nameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                binding.spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));


            } else {
                if ("recommendation_details_match".equals(source)&&itemInfo.itemPostValue.equals("0")) {
                    if (Lottery_Jczq.PlayType_RQSPF.equals(itemInfo.playId)) {
                        binding.rootLayout.setBackgroundResource(R.drawable.king_shape_red_right_down_round_rect);

                    } else {
                        binding.rootLayout.setBackgroundResource(R.drawable.king_shape_red_right_up_round_rect);

                    }
                } else {
                    binding.rootLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));

                }
                binding.nameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                binding.spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));

            }
        } else {
            if ("recommendation_details_match".equals(source)&&itemInfo.itemPostValue.equals("0")) {
                if (Lottery_Jczq.PlayType_RQSPF.equals(itemInfo.playId)) {
                    binding.rootLayout.setBackgroundResource(R.drawable.king_shape_white_right_down_round_rect);

                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.king_shape_white_right_up_round_rect);

                }
            } else {
                binding.rootLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));

            }

            if (itemInfo.isWin) {
                binding.nameText.setTextColor(Color.parseColor("#bc2238"));
                binding.spText.setTextColor(Color.parseColor("#bc2238"));
            } else {
                binding.nameText.setTextColor(Color.parseColor("#666666"));
                binding.spText.setTextColor(Color.parseColor("#666666"));

            }

        }
    }


}
