/*
 * Shows one expert recommendation plan, identified by the "orderCode" argument. bindEvents creates
 * the MatchSection first, then reads the arguments and calls loadPlan. loadPlan picks the
 * short-plan or regular endpoint by jumpTag. On success, bindPlanInfo fills the header, state and
 * price fields, and the MatchSection lists the plan's matches.
 */
package com.melvarel.zycp.expertRecommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ExpertFangAnInfoBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ExpertRecommendDetailBinding;
import com.melvarel.zycp.expertRecommend.controller.MatchSection;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class RecommendDetailFragment extends BaseFragment {
    private ExpertRecommendDetailBinding binding;
    private String orderCode;
    ExpertFangAnInfoBean planInfo;
    private MatchSection matchAdapter;
    private String jumpTag;//判断是否是短方案跳转
    @Override
    protected void onTitleBarInit(TitleBar bar) {
        bar.setTitle("推荐详情");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_detail,ExpertRecommendDetailBinding.class);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindEvents() {
        // Must exist before loadPlan runs, because the success callback calls
        // matchAdapter.showMatches.
        matchAdapter = new MatchSection(getActivity(),binding.includedItem);
        orderCode = getArguments().getString("orderCode");
        jumpTag = getArguments().getString("jumpTag");
        loadPlan(orderCode);
    }

    @Override
    protected void handleClick(View v) {

    }


    public void loadPlan(String orderId) {

        ResultCallback cb = new ResultCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel data) {
                String code = data.code;
                // Any code other than "3001" leaves the page unfilled and shows no message.
                if (code.equals("3001")) {
                    planInfo = (ExpertFangAnInfoBean) data.getResultObject();
                    bindPlanInfo();
                    matchAdapter.showMatches(planInfo.getCommendMatchInfo());
                }
            }
        };
        showLoading();
        // Only the exact tag "duanFanAn" selects the short-plan endpoint; a null or any other tag
        // falls back to fetchFanAnDetail.
        if("duanFanAn".equals(jumpTag)){
            RequestApi.fetchDuanFanAnDetail(cb,orderId);
        }else{
            RequestApi.fetchFanAnDetail(cb, orderId);
        }


    }

    private void bindPlanInfo() {

        // The earnings and subscriber block appears only on the viewer's own paid plan; a free
        // plan (allMoney 0) or another user's plan hides it.
        if (planInfo.isIsself() &&
                planInfo.getOrderInfo().getAllMoney() > 0) {
            binding.fanganLayout.setVisibility(View.VISIBLE);
            binding.fanganIncomeText.setText("" + DecimalUtil.format2(planInfo.getOrderInfo().getEarnings()));
            binding.rengouText.setText(planInfo.getOrderInfo().getBuyNum() + "人");


            // Tapping the subscriber count opens RengouListFragment for this plan's order code.
            binding.rengouLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putString("orderCode", planInfo.getOrderInfo().getOrderCode());
                    Navigator.openFragment(activity, args, RengouListFragment.class);
                }
            });
        } else {
            binding.fanganLayout.setVisibility(View.GONE);
        }

        // returnState "1" wins and shows falseReason as is. Otherwise examineState decides: 1
        // shows falseReason, or a default message when it is blank; 0 makes the view visible
        // without setting text here, so it keeps its current text; any other state hides it.
        if ("1".equals(planInfo.getOrderInfo().returnState)) {
            binding.stateText.setVisibility(View.VISIBLE);
            binding.stateText.setText(planInfo.getOrderInfo().getFalseReason());
        } else {
            if (planInfo.getOrderInfo().getExamineState() == 0 ||
                    planInfo.getOrderInfo().getExamineState() == 1) {
                binding.stateText.setVisibility(View.VISIBLE);
                if (planInfo.getOrderInfo().getExamineState() == 1) {
                    String nullString = CommonUtils.isBlank(planInfo.getOrderInfo().getFalseReason()) ? "方案审核失败，有疑问请联系客服" : planInfo.getOrderInfo().getFalseReason();
                    binding.stateText.setText(nullString);
                }
            } else {
                binding.stateText.setVisibility(View.GONE);
            }
        }



        // Without an image path the header keeps whatever image it already shows.
        if (!TextUtils.isEmpty(planInfo.getImagePath())) {
            ImageUtils.displayImageWithPlaceholder(binding.headerImage, planInfo.getImagePath(), R.drawable.sliding_login_icon);
        }
        if (!TextUtils.isEmpty(planInfo.getNickName())) {
            binding.nicknameText.setText(planInfo.getNickName());
        } else {
            binding.nicknameText.setText("-");
        }

        // For example, betCount 10 and winCount 7 show "10中7".
        binding.zhongText.setText(planInfo.getBetCount() + "中" + planInfo.getWinCount());
        // consecutiveHit "3" shows "3连红"; an empty value hides the label.
        if (!TextUtils.isEmpty(planInfo.getConsecutiveHit())) {
            binding.redText.setVisibility(View.VISIBLE);
            binding.redText.setText(planInfo.getConsecutiveHit() + "连红");
        } else {
            binding.redText.setVisibility(View.GONE);
        }
        binding.mingzhonglvText.setText("" + planInfo.getHitrate());

        if (!TextUtils.isEmpty(planInfo.getContant())) {
            binding.expertInfoText.setText(planInfo.getContant());
        }

        binding.createTimeText.setText(CommonUtils.formatShortDateTime(planInfo.getOrderInfo().getCreateTime()));

        // Exactly zero shows "免费"; any other amount goes through DecimalUtil.format2.
        if(planInfo.getOrderInfo().getAllMoney()==0){
            binding.qingbaojineText.setText("免费");
        }else{
            binding.qingbaojineText.setText("" + DecimalUtil.format2(planInfo.getOrderInfo().getAllMoney()));
        }
        if (!TextUtils.isEmpty(planInfo.getOrderInfo().getOrderCode())) {
            binding.tuijianbianhaoText.setText(planInfo.getOrderInfo().getOrderCode());
        }else{
            binding.tuijianbianhaoText.setText("-");
        }
    }

    @Override
    protected void onEventReceived(MessageEvent e) {

    }
}
