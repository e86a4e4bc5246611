/*
 * Shows an initiator's 合买 profile: cumulative prize, follower count, 战绩 entries, prize figures for
 * recent days and up to ten recent prize records. initViews reads nickname, lotteryType and userId
 * from the host intent and hides the 定制跟单 row when userId is the signed-in user's id. It then
 * calls requestDetail, whose 3001 response is stored in detail and rendered by bindDetail. Three
 * headers expand or collapse their sections through toggleSection. bindDetail collapses the 战绩 and
 * prize sections with collapseSection when they have nothing to show.
 */
package com.melvarel.zycp.fragment.hemai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PrizeRecordAdapter;
import com.melvarel.zycp.adapter.ZhanjiAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.FaqirenXiangQingBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.ScrollViewInnerListView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;

public class InitiatorDetailFragment extends BaseFragment {

    /**
     * nickname, userId and lotteryType come from the intent in initViews, and the click handlers
     * reuse them for the bet-record and data screens.
     */
    private String nickname;
    private TextView nicknameText;
    private TextView customPlanText;
    private TextView totalPrizeText;
    private TextView customCountText;
    private RelativeLayout starLayout;
    private LinearLayout starSpace;
    private ImageView starArrow;
    private ScrollViewInnerListView starList;
    private TextView viewRulesText;
    private TextView threeDaysText;
    private TextView sevenDaysText;
    private TextView thirtyDaysText;
    private ImageView recentArrow;
    private LinearLayout recentSpace;
    private ImageView prizeArrow;
    private LinearLayout prizeSpace;
    private ScrollViewInnerListView prizeList;
    private TextView viewDataText;

    private TextView noPrizeText;
    private TextView noStarText;

    /**
     * Both adapters are created in initViews and filled only by bindDetail.
     */
    private PrizeRecordAdapter recentBonusAdapter;
    private ZhanjiAdapter starAdapter;

    private String userId;
    private String lotteryType;
    private RelativeLayout customPlanLayout;
    private RelativeLayout levelLayout;
    private RelativeLayout recentLayout;
    private RelativeLayout prizeLayout;
    /**
     * Response bean from requestDetail; bindDetail reads it and is only called when it is
     * non-null.
     */
    private FaqirenXiangQingBean detail;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("发起人详情");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_faqiren_xiangqing_layout);
    }

    @Override
    protected void bindEvents() {
        customPlanLayout = findView(R.id.rl_dingzhigendan);
        noPrizeText = findView(R.id.tv_zanwuzhongjiang);
        noStarText = findView(R.id.tv_zanwu);
        levelLayout = findView(R.id.rl_caizhongdengji);
        nicknameText = findView(R.id.tv_nicheng);
        customPlanText = findView(R.id.tv_dingzhigendan);
        // Opens the user's bet-record screen with the lottery type, nickname and user id read in
        // initViews.
        customPlanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserBetRecord(activity, lotteryType, nickname, userId);
            }
        });
        totalPrizeText = findView(R.id.tv_leijizhongjiang);
        customCountText = findView(R.id.tv_dingzhirenshu);
        starLayout = findView(R.id.rl_zhanji);
        starSpace = findView(R.id.ll_zhanjispace);
        starArrow = findView(R.id.iv_zhanji);
        // Each section header flips its own section and arrow on tap.
        starLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(starArrow, starSpace);
            }
        });
        starList = findView(R.id.slv_zhanji);
        viewRulesText = findView(R.id.tv_cha_kan_gui_ze);
        // Opens the 战绩 rules help page in a web page titled 合买战绩规则说明.
        viewRulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWebPage(activity, "http://news.lottery-app.example/h5/help/e/content_70.html?", "合买战绩规则说明");
            }
        });
        recentLayout = findView(R.id.rl_jinqizhuangtai);
        recentArrow = findView(R.id.iv_jinqizhuangtaiarrow);
        recentSpace = findView(R.id.ll_jinqizhuangtaispace);
        recentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(recentArrow, recentSpace);
            }
        });
        threeDaysText = findView(R.id.tv_jinsantian);
        sevenDaysText = findView(R.id.tv_jinqitian);
        thirtyDaysText = findView(R.id.tv_jinsanshitian);
        prizeArrow = findView(R.id.iv_jinqizhongjiangarrow);
        prizeLayout = findView(R.id.rl_jinqizhongjiang);
        prizeSpace = findView(R.id.ll_jinqizhongjiangspace);
        prizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(prizeArrow, prizeSpace);
            }
        });
        prizeList = findView(R.id.slv_jinqizhongjiang);
        viewDataText = findView(R.id.tv_cha_kan_shuju);
        // Passes userId under the key userId to JinQiZhongJiangFragment.
        viewDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                Navigator.openFragment(activity, bundle, JinQiZhongJiangFragment.class);
            }
        });
    }

    @Override
    protected void initViews() {
        nickname = getActivity().getIntent().getStringExtra("nickname");
        nicknameText.setText(nickname);
        lotteryType = getActivity().getIntent().getStringExtra("lotteryType");
        userId = getActivity().getIntent().getStringExtra("userId");

        // Ids are compared as strings; with no signed-in user, or no id, the row stays visible.
        UserInfo userInfo = App.getInstance().getUserInfo();
        //若页面停留在自身，则隐藏“定制跟单”
        if (userInfo != null && userInfo.id != null && userInfo.id.equals(userId)) {
            customPlanLayout.setVisibility(View.GONE);
        }
        // bindDetail is reached from this request's callback and uses both adapters created below,
        // so a response must not be handled before those lines have run.
        requestDetail();

        recentBonusAdapter = new PrizeRecordAdapter(activity, false);
        prizeList.setAdapter(recentBonusAdapter);
        starAdapter = new ZhanjiAdapter(activity);
        starList.setAdapter(starAdapter);
    }

    /**
     * 获取发起人详情数据
     */
    private void requestDetail() {
        // Only code 3001 with a non-null bean is rendered. Other codes show the server message,
        // and a failed request leaves the screen as laid out.
        ResultCallback dataCallBack = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    detail = (FaqirenXiangQingBean) response.getResultObject();
                    if (detail != null) {
                        bindDetail();
                    }
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchAuthorInfo(userId, dataCallBack);
    }

    /**
     * Each text field is set only when non-empty, so otherwise the layout's own text remains. An
     * empty starCount skips the 战绩 block entirely and leaves noStarText hidden.
     */
    protected void bindDetail() {
        //设置累计中奖
        if (!TextUtils.isEmpty(detail.totalBonus)) {
            totalPrizeText.setText(detail.totalBonus);
        }
        //设置定制人数
        if (!TextUtils.isEmpty(detail.hasGdCount)) {
            customCountText.setText(detail.hasGdCount);
        }
        //设置合买战绩
        if (!TextUtils.isEmpty(detail.starCount)) {
            // starCount is a comma-separated list, and an entry is kept unless its last 15
            // characters equal badStr, eight zero fields joined by #. Every entry must be at least
            // 15 characters long for substring. For example, three entries with two ending in
            // badStr leave validArr with one entry and validLength 1.
            String[] tempStarsStrings = detail.starCount.split(",");
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(tempStarsStrings));
            ArrayList<String> validArr = new ArrayList<String>();
            int length = list.size();
            int validLength = 0;
            for (int i = 0; i < length; i++) {
                String badStr = "0#0#0#0#0#0#0#0";
                String checkStr = list.get(i).substring(
                        list.get(i).length() - 15, list.get(i).length());
                if (!badStr.equals(checkStr)) {
                    validLength++;
                    validArr.add(list.get(i));
                }
            }
            // When every entry is dropped, the placeholder is shown and the section collapsed;
            // otherwise the adapter gets the kept entries and their count.
            if (validLength == 0) {
                noStarText.setVisibility(View.VISIBLE);
                collapseSection(starArrow, starSpace);
            } else {
                starAdapter.setRecords(validArr, validLength);
            }
        }
        //设置近期状态(中奖)
        if (!TextUtils.isEmpty(detail.recentInfo.threeDays)) {
            threeDaysText.setText(detail.recentInfo.threeDays);
        }
        if (!TextUtils.isEmpty(detail.recentInfo.sevenDays)) {
            sevenDaysText.setText(detail.recentInfo.sevenDays);
        }
        if (!TextUtils.isEmpty(detail.recentInfo.thirtyDays)) {
            thirtyDaysText.setText(detail.recentInfo.thirtyDays);
        }
        //近期中奖记录
        if (detail.recentBonus == null
                || detail.recentBonus.size() == 0) {
            noPrizeText.setVisibility(View.VISIBLE);
            collapseSection(prizeArrow, prizeSpace);
        } else {
            // At most ten records are shown: nine or fewer are copied whole, and larger lists give
            // their first ten. For example, 25 records show the first 10, and 10 records go
            // through the loop and all 10 appear.
            int length = detail.recentBonus.size();
            ArrayList mList = new ArrayList();
            if (length <= 9) {
                mList.addAll(detail.recentBonus);
            } else {
                for (int i = 0; i < 10; i++) {
                    mList.add(detail.recentBonus.get(i));
                }
            }
            recentBonusAdapter.updateItems(mList);
        }
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * Collapses a visible section and shows the down arrow; a hidden section (GONE or INVISIBLE)
     * is expanded and shows the up arrow.
     */
    public void toggleSection(ImageView arrowBtn, LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            arrowBtn.setImageResource(R.drawable.bet_record_details_down);
        } else {
            layout.setVisibility(View.VISIBLE);
            arrowBtn.setImageResource(R.drawable.bet_record_details_up);
        }
    }

    /**
     * Forces the collapsed state whatever the current one, with the same down arrow that
     * toggleSection uses.
     */
    public void collapseSection(ImageView arrowBtn, LinearLayout layout) {
        layout.setVisibility(View.GONE);
        arrowBtn.setImageResource(R.drawable.bet_record_details_down);
    }

}
