/*
 * Builds one row of an expert betting-recommendation list from a RecommendBean.datasRecommend and
 * routes taps on that row. The list calls onBindViewHolder, which forwards to bindItem. bindItem
 * picks a per-mode binder from the type string, then fills the match rows shared by every mode and
 * attaches a fresh ClickHandler. bindItem stores the row data and Context in fields, and
 * ClickHandler and openOrderDetail read them later, so a tap always acts on the data from the most
 * recent bind. Taps open the login screen, payment, recommendation detail, the expert's home page
 * or a live-score page, depending on the view and on login state.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.databinding.ExpertRecommendItemBinding;
import com.melvarel.zycp.expertRecommend.RecommendDetailFragment;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

public class RecommendItem extends Cell<ExpertRecommendItemBinding, RecommendBean.datasRecommend> {

    /**
     * Only bindExpertHome reads this; it compares it with the logged-in user's id so the expert
     * sees their own entries differently. It stays null when the two-argument constructor is used.
     */
    private String expertId;
    /**
     * Set on each bind rather than in the constructor, so clicks act on whatever data was bound
     * last.
     */
    private RecommendBean.datasRecommend recommend;
    /**
     * Mode key that bindItem matches against fixed strings; an unmatched value runs no per-mode
     * binder.
     */
    private String type = "";
    private Context context;

    /**
     * Leaves expertId null, so this suits every mode except the expert-home mode.
     */
    public RecommendItem(RecommendBean.datasRecommend recommend,String type) {
        super(recommend);
        this.type = type;
    }

    public RecommendItem(RecommendBean.datasRecommend recommend, String expertId, String type) {
        super(recommend);
        this.type = type;
        this.expertId = expertId;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ExpertRecommendItemBinding binding, int position, Context context, RecommendBean.datasRecommend data) {
        bindItem(holder,binding,position,context,data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_match_info_expert_recommend;
    }

    /**
     * Views the chosen binder does not touch keep whatever an earlier bind set. The match rows are
     * filled only when dz holds one or two entries; any other size leaves both rows as they were.
     */
    public void bindItem(CellViewHolder holder, ExpertRecommendItemBinding binding, int position, Context context, RecommendBean.datasRecommend recommend){
        this.context = context;

        this.recommend = recommend;
        // "have_title" and "type_bf_recommend" both show the expert header and the action button.
        // They differ only in the boolean, which hides the live-score icons in the second mode.
        if ("have_title".equals(type)) {
            bindExpertInfo(binding);
            bindActionState(binding, false);
        }else if("type_bf_recommend".equals(type)){
            bindExpertInfo(binding);
            bindActionState(binding, true);
        } else if ("my_recommend".equals(type)) {
            bindMyRecommend(binding);
        } else if ("bought_recommend".equals(type)) {
            bindBought(binding);
        } else if ("type_expert_home".equals(type)) {
            bindExpertHome(binding);
        }

        // These shared fields are set after the per-mode binder, so every mode shows the play type
        // and title the same way.
        setPlayType(recommend.ggType, binding.matchTypeText);
        binding.commentaryText.setText(recommend.title);
        // The deadline text is updated only when scEndTime is non-blank; otherwise the previous
        // text stays.
        if (!CommonUtils.isBlank(recommend.scEndTime)) {
            binding.timeText.setText(recommend.getBetEndTime() + "截止");
        }

        // With two matches both rows are filled and the second row is made visible again, because
        // a one-match bind may have hidden it.
        if (2 == recommend.dz.size()) {
            binding.match2Layout.setVisibility(View.VISIBLE);
            if(recommend.dz.get(0) != null){
                binding.match1WeekText.setText(formatMatchNo(recommend.dz.get(0).mid));//周几
                binding.match1HomeText.setText(recommend.dz.get(0).home);
                binding.match1LeagueText.setText(recommend.dz.get(0).awary);
            }

            if(recommend.dz.get(1) != null){
                binding.match2WeekText.setText(formatMatchNo(recommend.dz.get(1).mid));//周几
                binding.match2HomeText.setText(recommend.dz.get(1).home);
                binding.match2LeagueText.setText(recommend.dz.get(1).awary);
            }
        } else if (1 == recommend.dz.size()) {
            if(recommend.dz.get(0) != null){
                binding.match1WeekText.setText(formatMatchNo(recommend.dz.get(0).mid));//周几
                binding.match1HomeText.setText(recommend.dz.get(0).home);
                binding.match1LeagueText.setText(recommend.dz.get(0).awary);
            }
            binding.match2Layout.setVisibility(View.GONE);
        }
        // A new handler is attached on every bind. Its onClick reads the recommend and context
        // fields rather than data captured here.
        ClickHandler handler = new ClickHandler();
        binding.match1Layout.setOnClickListener(handler);
        binding.match2Layout.setOnClickListener(handler);
        binding.payLayout.setOnClickListener(handler);
        binding.typeInfoLayout.setOnClickListener(handler);
        binding.headerImage.setOnClickListener(handler);
        binding.match1LivescoreImage.setOnClickListener(handler);
        binding.match2LivescoreImage.setOnClickListener(handler);
        binding.seeOrPayText.setOnClickListener(handler);
    }

    /**
     * Turns a match number into a weekday label plus a suffix. The first 8 characters go through
     * toDashedDate and getWeekdayName, and the rest is appended unchanged. For example, an
     * 11-character id whose last three characters are "001" yields the weekday name followed by
     * "001". A blank id, or one of 8 characters or fewer, yields an empty string.
     */
    public String formatMatchNo(String matchNo) {
        if (CommonUtils.isBlank(matchNo)) {
            return "";
        }
        if (matchNo.length() <= 8) {
            return "";
        }

        String preWeek = matchNo.substring(0, 8);
        String afterWeek = matchNo.substring(8);
        String weekDate = CommonUtils.getWeekdayName(CommonUtils.toDashedDate(preWeek));
        return weekDate + afterWeek;
    }

    /**
     * Derives the pass-type label from ggType. "1*1" gets the fixed single-match label. Any other
     * value containing '*' has each '*' replaced by 串, so "2*1" becomes "2串1". Blank values, or
     * values without '*', show "--".
     */
    public void setPlayType(String ggType, TextView textView) {
        if (!CommonUtils.isBlank(ggType)) {
            if (ggType.contains("*")) {
                if("1*1".equals(ggType)){
                    textView.setText("单 场");
                }else{
                    textView.setText(ggType.replaceAll("\\*", "串"));
                }
            } else {
                textView.setText("--");
            }
        } else {
            textView.setText("--");
        }
    }

    /**
     * Chooses the action from two flags. If isgm is set and isjq is also set, a toast says
     * subscription has ended. If isgm is set without isjq, the pay-order screen opens with
     * orderCode and money. If isgm is false, RecommendDetailFragment opens with orderCode in a
     * Bundle. The application Context is used here, not the bound one.
     */
    public void openOrderDetail(){
        if (recommend.isgm) {
            if (recommend.isjq) {
                ToastUtil.showToast("认购结束等待开奖");
            } else {
                Navigator.openPayOrder(App.getInstance().getApplicationContext(),recommend.orderCode,recommend.money);
            }
        } else { // 看
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", recommend.orderCode);
            Navigator.openFragment(App.getInstance().getApplicationContext(),bundle, RecommendDetailFragment.class);
        }
    }

    /**
     * Maps each clickable view id to one action. The match rows, the type row, the pay row and the
     * see-or-pay button all go through openOrderDetail, and the avatar opens the expert home. Each
     * of these needs a logged-in user; without one, LoginActivity starts instead. The live-score
     * icons skip the login check.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_type_info_expert_recommend_item:
                case R.id.rl_match_1_expert_recommend_item:
                case R.id.rl_match_2_expert_recommend_item:
                case R.id.rl_pay_expert_recommend_item:
                    if (App.getInstance().isLoggedIn()) {
                        openOrderDetail();
                    } else {
                        Navigator.startActivity(context,LoginActivity.class);
                    }
                    break;
                case R.id.cImg_header_expert_recommend_item:
                    if (App.getInstance().isLoggedIn()) {
                        ExpertHomeFragment.open(recommend.userId, recommend.nickName, 0);
                    } else {
                        Navigator.startActivity(context,LoginActivity.class);
                    }
                    break;
                // Reads dz by fixed index. These icons are the only clicks that need the matching
                // dz entry to exist.
                case R.id.iv_match_1_livescore_expert_recommend_item:
                    Bundle bundle = new Bundle();
                    bundle.putString("matchId", recommend.dz.get(0).matchid);
                    bundle.putString("jumpTag", "from_jczq_bfyc_tuijian");
                    Navigator.openLiveScoreDetail(context,bundle);
                    break;
                case R.id.iv_match_2_livescore_expert_recommend_item:
                    bundle = new Bundle();
                    bundle.putString("matchId", recommend.dz.get(1).matchid);
                    bundle.putString("jumpTag", "from_jczq_bfyc_tuijian");
                    Navigator.openLiveScoreDetail(context,bundle);
                    break;
                case R.id.tv_see_or_pay_expert_recommend_item:
                    if (App.getInstance().isLoggedIn()) {
                        openOrderDetail();
                    } else {
                        Navigator.startActivity(context,LoginActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the expert header: avatar (with a placeholder drawable), nickname, a "bets 中 wins"
     * count, and hit rate. The consecutive-win badge appears only when isConsecutiveHit is exactly
     * the string "true".
     */
    public void bindExpertInfo(final ExpertRecommendItemBinding binding) {
        binding.expertInfoLayout.setVisibility(View.VISIBLE);
        com.melvarel.zycp.util.ImageUtils.displayImageWithHolder(binding.headerImage, recommend.imagePath, R.drawable.sliding_login_icon);
        binding.nicknameText.setText(recommend.nickName);
        binding.hitText.setVisibility(View.VISIBLE);
        binding.hitText.setText(recommend.betCount + "中" + recommend.winCount);
        if ("true".equals(recommend.isConsecutiveHit)) {
            binding.redText.setVisibility(View.VISIBLE);
            binding.redText.setText(recommend.consecutiveHit + "连红");
        } else {
            binding.redText.setVisibility(View.GONE);
        }

        binding.hitRateText.setText(recommend.hitrate);
    }

    /**
     * Button and price state for list modes that show the expert header. A winState of "2" or "1"
     * replaces the button with a result image. Any other value shows the button: gray with the
     * ended label when isjq is set, otherwise blue with a pay-to-view or view label depending on
     * isgm.
     */
    public void bindActionState(final ExpertRecommendItemBinding binding, boolean isBfRecommend) {
        binding.moneyText.setVisibility(View.VISIBLE);
        binding.seeOrPayText.setBackgroundResource(R.drawable.king_shape_blue_buttoon_round_rect);
        binding.seeOrPayText.setTextColor(Color.parseColor("#ffffff"));

        if (isBfRecommend) {
            binding.match1LivescoreImage.setVisibility(View.GONE);
            binding.match2LivescoreImage.setVisibility(View.GONE);
        }else{
            binding.match1LivescoreImage.setVisibility(View.VISIBLE);
            binding.match2LivescoreImage.setVisibility(View.VISIBLE);
        }

        if ("2".equals(recommend.winState)) {
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setBackgroundResource(R.drawable.win_state);
        } else if ("1".equals(recommend.winState)) {
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setBackgroundResource(R.drawable.not_win_state);
        } else {
            binding.winStateImage.setVisibility(View.GONE);
            binding.seeOrPayText.setVisibility(View.VISIBLE);
            if (recommend.isjq) {
                binding.seeOrPayText.setBackgroundResource(R.drawable.king_shape_gray_buttoon_round_rect);
                binding.seeOrPayText.setText("认购结束");
            } else {
                binding.seeOrPayText.setBackgroundResource(R.drawable.king_shape_blue_buttoon_round_rect);
                if (recommend.isgm) {
                    binding.seeOrPayText.setText("支付查看");
                } else {
                    binding.seeOrPayText.setText("查看");
                }
            }
        }

        // Only the exact strings "0.00" and "0" count as free. Other zero forms, such as "0.0",
        // are shown with the currency sign.
        if("0.00".equals(recommend.money) || "0".equals(recommend.money)){
            binding.moneyText.setText("免费");
        }else {
            binding.moneyText.setText("￥"+recommend.money);
        }
    }



    /**
     * Binder for the author's own entries. It hides the expert header and the live-score icons,
     * and the button is plain colored text on a white background. Review state decides the text
     * first; winState matters only after a successful review.
     */
    public void bindMyRecommend(final ExpertRecommendItemBinding binding) {
        binding.expertInfoLayout.setVisibility(View.GONE);
        binding.moneyText.setVisibility(View.VISIBLE);
        binding.seeOrPayText.setBackgroundColor(Color.parseColor("#ffffff"));

        if ("0".equals(recommend.examineState)) {// 待审核
            binding.winStateImage.setVisibility(View.GONE);
            binding.seeOrPayText.setText("待审核");
            binding.seeOrPayText.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setTextColor(Color.parseColor("#f29b76"));
        } else if ("1".equals(recommend.examineState)) {// 审核失败
            binding.winStateImage.setVisibility(View.GONE);
            binding.seeOrPayText.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setText("审核失败");
            binding.seeOrPayText.setTextColor(Color.parseColor("#999999"));
        } else if ("2".equals(recommend.examineState)) {// 审核成功
            if ("1".equals(recommend.winState)) {// 0:待开奖 1:未中奖,2:中奖
                binding.winStateImage.setVisibility(View.VISIBLE);
                binding.seeOrPayText.setVisibility(View.GONE);
                binding.winStateImage.setBackgroundResource(R.drawable.not_win_state);
            } else if ("2".equals(recommend.winState)) {
                binding.winStateImage.setVisibility(View.VISIBLE);
                binding.seeOrPayText.setVisibility(View.GONE);
                binding.winStateImage.setBackgroundResource(R.drawable.win_state);
            } else if ("0".equals(recommend.winState)) {
                // With isjq set, the awaiting-draw label is shown. Without it, returnState picks
                // the label: "0" means on sale and "1" means stopped. Any other value keeps the
                // previous text.
                if (recommend.isjq) {
                    binding.seeOrPayText.setVisibility(View.VISIBLE);
                    binding.seeOrPayText.setText("待开奖");
                    binding.winStateImage.setVisibility(View.GONE);
                    binding.seeOrPayText.setTextColor(Color.parseColor("#e0262f"));
                } else {
                    binding.seeOrPayText.setVisibility(View.VISIBLE);
                    binding.winStateImage.setVisibility(View.GONE);
                    binding.seeOrPayText.setTextColor(Color.parseColor("#e0262f"));
                    if (!CommonUtils.isBlank(recommend.returnState) && "0".equals(recommend.returnState)) {
                        binding.seeOrPayText.setText("认购中");
                    } else if ("1".equals(recommend.returnState)) {
                        binding.seeOrPayText.setText("停售");
                    }
                }
            }
        }

        if("0.00".equals(recommend.money) || "0".equals(recommend.money)){
            binding.moneyText.setText("免费");
        }else {
            // Paid entries show the author's earnings field here, not the price.
            binding.moneyText.setText("收益:￥"+recommend.earnings);
        }

        binding.match1LivescoreImage.setVisibility(View.GONE);
        binding.match2LivescoreImage.setVisibility(View.GONE);
    }

    /**
     * Binder for an expert's home page, with the live-score icons visible. While the result is
     * pending and sales are open, the expert viewing their own entry (user id equals expertId)
     * sees a red awaiting-draw label. Other viewers get the blue pay-to-view or view button.
     */
    public void bindExpertHome(final ExpertRecommendItemBinding binding) {
        binding.expertInfoLayout.setVisibility(View.GONE);
        binding.moneyText.setVisibility(View.VISIBLE);

        if ("2".equals(recommend.winState)) {// 0:待开奖 1：未中奖 2：中奖
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setBackgroundResource(R.drawable.win_state);
        } else if ("1".equals(recommend.winState)) {
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setBackgroundResource(R.drawable.not_win_state);
        } else {
            binding.winStateImage.setVisibility(View.GONE);
            binding.seeOrPayText.setVisibility(View.VISIBLE);
            if (recommend.isjq) {
                binding.seeOrPayText.setText("认购结束");
                binding.seeOrPayText.setTextColor(Color.parseColor("#999999"));
                binding.seeOrPayText.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // Requires getUserInfo() to be non-null while the home page is bound.
                if (App.getInstance().getUserInfo().id.equals(expertId)) {
                    binding.seeOrPayText.setBackgroundColor(Color.parseColor("#ffffff"));
                    binding.seeOrPayText.setVisibility(View.VISIBLE);
                    binding.seeOrPayText.setText("待开奖");
                    binding.seeOrPayText.setTextColor(Color.parseColor("#e0262f"));
                } else {
                    binding.seeOrPayText.setTextColor(Color.parseColor("#ffffff"));
                    binding.seeOrPayText.setBackgroundResource(R.drawable.king_shape_blue_buttoon_round_rect);
                    if (recommend.isgm) {
                        binding.seeOrPayText.setText("支付查看");
                    } else {
                        binding.seeOrPayText.setText("查看");
                    }
                }
            }
        }

        if("0.00".equals(recommend.money) || "0".equals(recommend.money)){
            binding.moneyText.setText("免费");
        }else {
            binding.moneyText.setText("￥"+recommend.money);
        }

        binding.match1LivescoreImage.setVisibility(View.VISIBLE);
        binding.match2LivescoreImage.setVisibility(View.VISIBLE);
    }

    /**
     * Binder for purchased entries. It hides price, expert header and live-score icons and shows
     * only the draw status. A winState outside "0" to "2" leaves the button and the result image
     * as the previous bind left them.
     */
    public void bindBought(final ExpertRecommendItemBinding binding) {
        binding.match1LivescoreImage.setVisibility(View.GONE);
        binding.match2LivescoreImage.setVisibility(View.GONE);
        binding.moneyText.setVisibility(View.GONE);
        binding.seeOrPayText.setBackgroundColor(Color.parseColor("#ffffff"));

        binding.expertInfoLayout.setVisibility(View.GONE);
        if ("0".equals(recommend.winState)) {// 0:待开奖 1：未中奖 2：中奖
            binding.winStateImage.setVisibility(View.GONE);
            binding.seeOrPayText.setVisibility(View.VISIBLE);
            binding.seeOrPayText.setText("待开奖");
            binding.seeOrPayText.setTextColor(Color.parseColor("#e0262f"));
        } else if ("1".equals(recommend.winState)) {
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.winStateImage.setBackgroundResource(R.drawable.not_win_state);
        } else if ("2".equals(recommend.winState)) {
            binding.seeOrPayText.setVisibility(View.GONE);
            binding.winStateImage.setVisibility(View.VISIBLE);
            binding.winStateImage.setBackgroundResource(R.drawable.win_state);
        }
    }
}
