/*
 * Match list screen for the lottery chosen in the host activity's intent. loadIssues fetches the
 * issue list, fills the issue popup items, shows the first issue and chains into loadMatches.
 * Picking another issue in the title popup reloads matches through loadMatches or
 * loadMatchesByIssue. Each successful match load tags every match with its issue, marks the first
 * one to show its bottom data, stores the list in the MatchSelectionManager singleton and hands it
 * to the adapter. The bet button passes lotteryId and currentIssue to BetConfirmFragment2, which
 * reads the same singleton. Code-10 events from either screen refresh the selected-match count,
 * and the needNotify payload also redraws the list.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.SfcMatchAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.KingJcIssueGetMode;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.MatchSelectionManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.TitleBar;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;

import java.util.ArrayList;

public class SfcRen9BetFragment extends BaseFragment {
    // UI
    public HelpMenuPopup rightPopup;

    private ImageView iconView;
    private TextView lotteryNameView;
    private TextView offTimeView;
    private TextView issueView;
    private ImageView arrowView;
    private ListView matchListView;
    private SfcMatchAdapter matchAdapter;
    private ImageView clearView;
    private TextView selectedCountView;
    private Button betButton;

    // Data
    private String lotteryId;// 彩种
    /**
     * Set to the first issue by loadIssues and replaced after each successful match load; the bet
     * button sends it to the confirm screen.
     */
    private String currentIssue;
    private IssuePopWindow issuePopup;
    /**
     * Each successful load replaces this field with the response list, which is then handed to the
     * adapter and to MatchSelectionManager.
     */
    private ArrayList<KingSfcOrRen9MatchItemInfo> matches = new ArrayList<>();
    private ArrayList<KingJcIssueGetMode> issues = new ArrayList<>();
    /**
     * One popup entry per element of issues, in the same order; the popup handlers keep exactly
     * one entry with isCheck true.
     */
    private ArrayList<ItemPopwindowSelectBean> issueItems = new ArrayList<ItemPopwindowSelectBean>();

    /**
     * 初始化Title
     *
     * @param titleBar Title
     */
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // lotteryId must already be assigned when this runs. Any value other than "11" or "19"
        // leaves the title unset.
        if (lotteryId.equals("11")) {
            titleBar.setTitle("胜负彩");
        } else if (lotteryId.equals("19")) {
            titleBar.setTitle("任选九场");
        }
        titleBar.rightMenuButton.setVisibility(View.VISIBLE);
        titleBar.showRightPopButton(createRightMenuListener());

        titleBar.rightIcon.setVisibility(View.GONE);
        // The icon gets an image but stays hidden.
        titleBar.rightIcon.setImageResource(R.drawable.saishihuicha);

        titleBar.rightTextView.setVisibility(View.GONE);

        // 点击期次
        titleBar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIssuePopup(v);
            }
        });
    }

    private void showIssuePopup(View anchor) {
        // issueItems is shown as it stands at each tap, so the popup is empty until loadIssues
        // succeeds.
        if (issuePopup == null) {
            issuePopup = new IssuePopWindow(getActivity());
        }

        // issueItems is built from issues in the same order, so one position indexes both lists.
        // Position 0 is the issue loaded at start-up and goes through loadMatches. Every position
        // updates the deadline and issue text.
        issuePopup.show(issueItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemPopwindowSelectBean item = (ItemPopwindowSelectBean) parent.getItemAtPosition(position);

                issuePopup.dismiss();
                // Clearing every flag first leaves exactly the tapped item checked.
                for (ItemPopwindowSelectBean other : issueItems) {
                    other.isCheck = false;
                }
                // 设置点击的item为选择状态
                item.isCheck = true;
                if (position == 0) {
                    showIssueLabels(issues.get(position));
                    loadMatches(issueItems.get(position).issue);
                } else {
                    // Here the labels change only after a successful response, while position 0
                    // updates them before its request.
                    loadMatchesByIssue(issues.get(position));
                }
            }
        });
        issuePopup.showAsDropDown(anchor);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initData() {
        inflateView(R.layout.king_sfc_or_ren9_bet_layout);
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvents() {
        iconView = (ImageView) findView(R.id.iv_sfc_or_ren9_icon);
        lotteryNameView = (TextView) findView(R.id.tv_sfc_or_ren9_lottery_name);
        offTimeView = (TextView) findView(R.id.tv_sfc_or_ren9_off_time);
        issueView = (TextView) findView(R.id.tv_sfc_or_ren9_issue);
        arrowView = (ImageView) findView(R.id.iv_sfc_or_ren9_arrow);
        matchListView = (ListView) findView(R.id.lv_sfc_or_ren9_match_list);

        clearView = (ImageView) findView(R.id.iv_clear);
        selectedCountView = (TextView) findView(R.id.tv_selectedMatchNumber);
        betButton = (Button) findView(R.id.btn_bet);

        clearView.setOnClickListener(this);
        betButton.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        // Read from the activity intent, not from fragment arguments. onTitleBarInit and
        // refreshTitle both depend on it.
        lotteryId = getActivity().getIntent().getExtras().getString("lotteryId");
        // The request is asynchronous, so the adapter below starts with the empty matches list and
        // is filled on success.
        loadIssues();

        matchAdapter = new SfcMatchAdapter(getActivity(), matches, lotteryId);
        matchAdapter.setItems(matches);
        matchListView.setAdapter(matchAdapter);

        refreshTitle();
    }

    private void refreshTitle() {
        if (lotteryId.equals("11")) {
            lotteryNameView.setText("胜负彩");
            iconView.setImageResource(R.drawable.sfc_or_sfc_small_icon);
        } else if (lotteryId.equals("19")) {
            lotteryNameView.setText("任选九场");
            iconView.setImageResource(R.drawable.sfc_or_ren9_small_icon);
        }
    }

    /**
     * Step 1 loads the issues. On success the first issue becomes currentIssue and its matches are
     * loaded. That chained call shows its own loading and dismisses it in onFinish. This request
     * dismisses loading only on error or on a code other than "3001".
     */
    private void loadIssues() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    issues = (ArrayList<KingJcIssueGetMode>) response.getResultObject();
                    // Only index 0 is marked checked, which matches currentIssue being set to
                    // issues.get(0) below.
                    for (int i = 0; i < issues.size(); i++) {
                        ItemPopwindowSelectBean item = new ItemPopwindowSelectBean();
                        if (i == 0) {
                            item.issue = issues.get(i).issue;
                            item.isCheck = true;
                            issueItems.add(item);
                        } else {
                            item.issue = issues.get(i).issue;
                            item.isCheck = false;
                            issueItems.add(item);
                        }
                    }
                    currentIssue = issues.get(0).issue;
                    showIssueLabels(issues.get(0));
                    loadMatches(currentIssue);// 获取当前期次的比赛
                } else {
                    dismissLoading();
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
                dismissLoading();
            }

            @Override
            public void onFinish() {
            }
        };
        /**
         * 第1步 ==》 获取比赛期次列表
         */
        showLoading();
        // lotteryId 可以是字符串 "11" 和 "19" ==》胜负彩|任选九场
        RequestApi.fetchJcIssue(lotteryId, callback);
    }

    /**
     * Used at start-up and for popup position 0. issue becomes currentIssue only on a code "3001"
     * response, so a failed load keeps the previous issue.
     */
    private void loadMatches(final String issue) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // Empties the previous list object before the field is replaced, so anything
                    // still holding that object sees it empty.
                    matches.clear();
                    SfcRen9BetFragment.this.matches = (ArrayList<KingSfcOrRen9MatchItemInfo>) response.getResultObject();

                    currentIssue = issue;
                    setLiveScoreIssue(issue);
                    // This is the list BetConfirmFragment2 reads with getMatchList.
                    MatchSelectionManager.getInstance().setMatchList(matches);

                    if (matches != null && matches.size() > 0) {
                        // Only the first match gets its bottom data shown.
                        matches.get(0).isShowMatchBottomData = true;
                    }
                    matchAdapter.setItems(matches);
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Dismissal happens here, so onError needs none.
                dismissLoading();
            }
        };
        showLoading();
        // 第2步==》通过期次获取比赛列表
        // lotteryId ==》"11" | "19"
        RequestApi.fetchBonusIssueFourth(lotteryId, issue, "-", callback);
    }

    private void setLiveScoreIssue(String issue) {
        // Sets liveScoreIssue on every match; a null or empty list is left alone.
        if (matches != null && matches.size() > 0) {
            for (int i = 0; i < matches.size(); i++) {
                matches.get(i).liveScoreIssue = issue;
            }
        }
    }

    /**
     * Shows the issue's deadline and number in the title labels.
     */
    private void showIssueLabels(KingJcIssueGetMode issueMode) {
        String endTime = issueMode.endTime;
        // Keeps the text between the first '-' and the last ':', so a year-month-day
        // hour:minute:second value becomes month-day hour:minute. An endTime with no ':' makes
        // substring throw.
        String startTime = endTime.substring(endTime.indexOf("-") + 1, endTime.lastIndexOf(":"));
        offTimeView.setText(startTime + "截止投注");
        issueView.setText("第" + issueMode.issue + "期次");
    }

    /**
     * Loader for issues picked after the first. It repeats loadMatches' success steps and also
     * sets the title labels, but it calls fetchLotteryEntriesFourth instead of
     * fetchBonusIssueFourth.
     */
    private void loadMatchesByIssue(final KingJcIssueGetMode issueMode) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    matches.clear();
                    matches = (ArrayList<KingSfcOrRen9MatchItemInfo>) response.getResultObject();
                    currentIssue = issueMode.issue;
                    setLiveScoreIssue(issueMode.issue);
                    MatchSelectionManager.getInstance().setMatchList(matches);

                    if (matches != null && matches.size() > 0) {
                        matches.get(0).isShowMatchBottomData = true;
                    }
                    showIssueLabels(issueMode);
                    matchAdapter.setItems(matches);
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
        RequestApi.fetchLotteryEntriesFourth(lotteryId, issueMode.issue, "-", callback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                showClearDialog();
                break;

            case R.id.btn_bet:
                // The confirm screen opens only when the shared selection passes checkBetValid.
                // The bundle keys are the ones BetConfirmFragment2.initViews reads from its
                // arguments.
                if (MatchSelectionManager.getInstance().checkBetValid(lotteryId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lotteryId", lotteryId);
                    bundle.putString("currentIssue", currentIssue);
                    Navigator.openFragment(getActivity(), bundle, BetConfirmFragment2.class);
                }
                break;
        }
    }

    private void showClearDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the shared selection. The list is redrawn only if "need_notify" equals
                // MatchSelectionManager.needNotify; the count is refreshed either way.
                MatchSelectionManager.getInstance().clearAllItems();
                EventPoster.postCode10("need_notify");
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？", positiveListener);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 10: {
                String payload = event.payload.toString();
                // Rows are redrawn only for the needNotify payload; any other code-10 payload
                // updates only the count.
                if (MatchSelectionManager.needNotify.equals(payload)) {
                    matchAdapter.notifyDataSetChanged();
                }
                // The count comes from the shared selection, so changes made on either screen show
                // up here.
                int checkedCount = MatchSelectionManager.getInstance().getCheckedCount();
                selectedCountView.setText("已选" + checkedCount + "场");
                break;
            }

            default:
                break;
        }
    }

    private View.OnClickListener createRightMenuListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightPopup == null) {
                    rightPopup = new HelpMenuPopup(getActivity());
                }
                rightPopup.show(Lottery.getRightPopArrayList(lotteryId), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions 0, 1 and 2 open the FAQ, the play introduction for this
                        // lotteryId and the call center; any other position does nothing.
                        if (position == 0) {
                            Navigator.openFaq(getActivity());
                        } else if (position == 1) {
                            Navigator.openPlayIntro(getActivity(), lotteryId);
                        } else if (position == 2) {
                            Navigator.openCallCenter(getActivity());
                        }
                    }
                });
                rightPopup.showAtAnchor(v);
            }
        };
    }
}
