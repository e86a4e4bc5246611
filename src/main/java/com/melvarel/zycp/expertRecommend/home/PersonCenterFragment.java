/*
 * Shows the logged-in user's expert center: the nickname, follow and fan counts, balance and
 * avatar, fetched from the server, plus a row of entries that open other screens. loadExpertInfo
 * sends the request, and on a "3001" reply caches the result in expertInfo and paints it through
 * showExpertInfo. Every click lands in handleClick, which dispatches on view id. Bus event 108
 * refetches the record. Event 111 instead adjusts the cached follow or fan count by one, through
 * updateFollowCounts, without calling the server.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentExpertRecommendUserCenterBinding;
import com.melvarel.zycp.expertRecommend.ExpertInfoFragment;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertCenterExpertInfo;
import com.melvarel.zycp.expertRecommend.liushui.LiuShuiActivity;
import com.melvarel.zycp.expertRecommend.withdraw.WithdrawFragment;
import com.melvarel.zycp.forum.modules.MyFansFragment;
import com.melvarel.zycp.forum.modules.MyFollowFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

public class PersonCenterFragment extends BaseFragment {

    /**
     * Assigned in initData; every view read or write below goes through it.
     */
    private FragmentExpertRecommendUserCenterBinding binding;
    /**
     * Copied from the last successful load and handed to the withdraw screen; it stays null until
     * a load succeeds.
     */
    private String balance;
    /**
     * Last server result, edited in place by event 111 so that repeated follow changes build on
     * each other; while it is null, event 111 is ignored.
     */
    private ExpertCenterExpertInfo expertInfo;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_user_center, FragmentExpertRecommendUserCenterBinding.class);
    }

    @Override
    protected void bindEvents() {
        // Every listener is this fragment, so handleClick must list each of these views' ids to
        // react to it.
        binding.userCenterPart2.rlMyRecommend.setOnClickListener(this);
        binding.userCenterPart2.rlBought.setOnClickListener(this);
        binding.userCenterPart2.rlExpertInfo.setOnClickListener(this);
        binding.userCenterPart2.rlQuestion.setOnClickListener(this);
        binding.userCenterPart2.rlLineCustomer.setOnClickListener(this);

        binding.userCenterPart1.ivTixian.setOnClickListener(this);
        binding.userCenterPart1.ivHeader.setOnClickListener(this);
        binding.userCenterPart1.tvFans.setOnClickListener(this);
        binding.userCenterPart1.tvGuanzhu.setOnClickListener(this);
        binding.userCenterPart1.tvMoneyTxtExpertRecommendPersonCenterTop1.setOnClickListener(this);
        binding.userCenterPart1.tvMoneyExpertRecommendPersonCenterTop1.setOnClickListener(this);

        binding.titleText.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The fetch happens here only; onResume does not reload, so later refreshes come from
        // event 108.
        loadExpertInfo();
        Log.d("center", "resume");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // The avatar and the title both open the current user's own expert home page.
            case R.id.iv_header_expert_recommend_person_center_top_1:
            case R.id.tv_title_recommend_user_center:

                ExpertHomeFragment.open(App.getInstance().getUserInfo().id, App.getInstance().getUserInfo().nickName, 0);
                break;
            case R.id.tv_guanzhu_expert_recommend_person_center_top_1: {//关注
                UserInfo userInfo = App.getInstance().getUserInfo();

                Bundle bundle = new Bundle();
                bundle.putString("id", userInfo.id);
                bundle.putString("name", userInfo.nickName);
                Navigator.openFragment(getActivity(), bundle, MyFollowFragment.class);
                break;
            }
            case R.id.tv_fans_expert_recommend_person_center_top_1: {//粉丝
                UserInfo userInfo = App.getInstance().getUserInfo();

                Bundle bundle = new Bundle();
                bundle.putString("id", userInfo.id);
                bundle.putString("name", userInfo.nickName);
                Navigator.openFragment(getActivity(), bundle, MyFansFragment.class);
                break;
            }
            // The balance figure and its label both open the transaction list.
            case R.id.tv_money_expert_recommend_person_center_top_1:
            case R.id.tv_money_txt_expert_recommend_person_center_top_1:
                Navigator.startActivity(getActivity(), LiuShuiActivity.class);
                break;
            case R.id.iv_tixian_expert_recommend_person_center_top_1://提现
                Bundle bundle = new Bundle();
                // Null here when no info load has succeeded yet.
                bundle.putString("tixian_money", balance);
                Navigator.openFragment(getActivity(), bundle, WithdrawFragment.class);
                break;
            case R.id.rl_my_recommend_expert_recommend_person_center://我的推荐
                Navigator.openFragment(getActivity(), MyRecommendFragment.class);
                break;
            case R.id.rl_bought_recommend_expert_recommend_person_center://我买到的推荐
                Navigator.openFragment(getActivity(), BoughtRecommendFragment.class);
                break;
            case R.id.rl_expert_info_expert_recommend_person_center://达人资料
                Navigator.openFragment(getActivity(), ExpertInfoFragment.class);
                break;
            case R.id.rl_question_expert_recommend_person_center://常见问题
                Navigator.openWebPage(getActivity(), ApiUrls.ffztUrl, "常见问题");
                break;
            case R.id.rl_line_customer_expert_recommend_person_center://在线客服
                Navigator.openCallCenter(getActivity());
                break;
            case R.id.iv_back_expert_recommend_user_center:
                exitActivity();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Event 108 discards the local counts and refetches everything.
            case 108:
                loadExpertInfo();
                break;
            case 111://关注状态改变  关注数量改变
                if(expertInfo != null) {
                    // The payload is expected to be a String map carrying optionType and
                    // optionUid; both are forwarded along with the current counts.
                    HashMap<String, String> map = (HashMap<String, String>) event.payload;
                    String optionType = map.get("optionType");
                    String optionUid = map.get("optionUid");
                    String followState = map.get("followState");


                    // If reading gnum throws, both counts stay 0; if only fnum throws, just the
                    // fan count stays 0. So an unreadable gnum followed by a follow shows 关注: 1.
                    int followCount = 0, fansCount = 0;
                    try {
                        followCount = Integer.valueOf(expertInfo.gnum);
                        fansCount = Integer.valueOf(expertInfo.fnum);
                    } catch (Exception e) {
                    }
                    updateFollowCounts(optionType, binding.userCenterPart1.tvGuanzhu, binding.userCenterPart1.tvFans, followCount, fansCount, optionUid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * optionType "1" adds one to a count, and any other value subtracts one with a floor of 0 (5
     * becomes 4, 0 stays 0). The new value goes both to the TextView and to expertInfo, so the
     * next event starts from it. The follow count is tried first; the fan count is reached only
     * when optionUid equals the logged-in user's id. Nothing happens when no user is logged in.
     */
    private void updateFollowCounts(String optionType, TextView tvFollowText, TextView tvFansText, int followCount, int fansCount, String optionUid) {
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            String myUid = info.id;
            if (optionType.equals("1")) {//关注某人

                if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().id.equals(myUid)) {//我关注了别人
                    expertInfo.gnum = followCount + 1;
                    tvFollowText.setText("关注: " + expertInfo.gnum);
                } else if (myUid.equals(optionUid)) {//别人关注了我
                    expertInfo.fnum = fansCount + 1;
                    tvFansText.setText("粉丝: " + expertInfo.fnum);
                }
            } else {
                if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().id.equals(myUid)) {//我取消关注某人
                    // Keeps the shown count from going negative when the cached value is already
                    // 0.
                    if(followCount  > 0){
                        tvFollowText.setText("关注: " + (followCount - 1));
                        expertInfo.gnum = followCount - 1;
                    } else{
                        tvFollowText.setText("关注: " + 0);
                        expertInfo.gnum = 0;
                    }
                } else if (myUid.equals(optionUid)) {//某人取消关注了我
                    // Same floor at 0 for the fan count.
                    if(fansCount  > 0){
                        tvFansText.setText("粉丝: " + (fansCount - 1));
                        expertInfo.fnum = fansCount - 1;
                    } else{
                        tvFansText.setText("粉丝: " + 0);
                        expertInfo.fnum = 0;
                    }
                }
            }
        }
    }

    /**
     * Requests the current user's center data for this channel; the result arrives asynchronously
     * in the callback below.
     */
    public void loadExpertInfo() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" counts as success; any other reply shows the server's msg and
                // leaves the old data on screen.
                if ("3001".equals(responseModel.code)) {
                    expertInfo = (ExpertCenterExpertInfo) responseModel.getResultObject();
                    showExpertInfo(expertInfo);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Runs after success or error, so the loading indicator opened below is always
                // closed.
                dismissLoading();
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        UserInfo info = App.getInstance().getUserInfo();
        // With no logged-in user, no request is made and no loading indicator appears.
        if (info != null) {
            map.put("sid", App.getInstance().getChannelId());
            map.put("userId", info.id);
            RequestApi.getExpertCenterInfo(map, callback);
            showLoading();
        }
    }

    /**
     * Also records the balance for the withdraw button. The top block is made visible only here,
     * so it stays hidden until the first successful load.
     */
    public void showExpertInfo(ExpertCenterExpertInfo expertInfo) {
        binding.userCenterPart1.tvNickname.setText(expertInfo.nickName);
        binding.userCenterPart1.tvGuanzhu.setText("关注: " + expertInfo.gnum);
        binding.userCenterPart1.tvFans.setText("粉丝: " + expertInfo.fnum);
        binding.userCenterPart1.tvMoneyExpertRecommendPersonCenterTop1.setText(expertInfo.balance + "");
        balance = expertInfo.balance;
        binding.userCenterPart1.rlExpertRecommendPersonCenterTop1.setVisibility(View.VISIBLE);

        //头像加载
        ImageUtils.displayImageWithPlaceholder(binding.userCenterPart1.ivHeader, expertInfo.imagePath, R.drawable.sliding_login_icon);
    }


}
