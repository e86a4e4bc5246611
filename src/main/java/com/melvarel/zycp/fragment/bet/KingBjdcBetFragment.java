/*
 * Hosts the betting screen for lottery "41": it loads that lottery's issue list and, for the play
 * type in use, an expandable list of match groups, and opens the bet confirmation screen once
 * BjdcBetManager accepts the picks. Choosing a play type (the remembered index at start, then from
 * the title popup) builds a matching adapter and reloads matches. Choosing an issue reloads
 * matches for the current play. Each successful load puts the groups in the matchGroups field, the
 * adapter and the BjdcBetManager singleton. Picks and filter results come back through
 * onEventReceived: code 9 refreshes the list and count, and code 19 applies filters.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BjdcBaseAdapter;
import com.melvarel.zycp.adapter.BjdcScoreAdapter;
import com.melvarel.zycp.adapter.BjdcZjqAdapter;
import com.melvarel.zycp.adapter.BqcMatchAdapter;
import com.melvarel.zycp.adapter.RqspfMatchAdapter;
import com.melvarel.zycp.adapter.SxdsMatchAdapter;
import com.melvarel.zycp.activity.KingBjdcBetConfirmDialogActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.KingJcIssueGetMode;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_bjdc;
import com.melvarel.zycp.lottery.bet.BjdcBetManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.BjdcFilterBuilder;
import com.melvarel.zycp.ui.JcFilterDrawer;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as both child and group click listener for the match list. Clicks on the clear, bet and
 * play-switch views go through handleClick, which BaseFragment is assumed to route.
 */
public class KingBjdcBetFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private PinnedHeaderExpandableListView matchList;
    /**
     * Swapped for a new instance on every play change, so it always matches playId. It stays null
     * until switchPlayType runs, and code 9 and 19 events call it without a check.
     */
    private BjdcBaseAdapter matchAdapter;
    private ImageView clearButton;
    private TextView selectedNumberText;
    private Button betButton;
    private KingPlaySelectionPopup playTypePopup;
    /**
     * Built once from the lottery's parallel play id and name arrays. A list index here is the
     * value stored as the default play.
     */
    private ArrayList<KingPlaySelectionMode> playModes;
    /**
     * Id of the current play type. It is passed to the adapter factory, the filter drawer, bet
     * validation and the confirmation screen, and it changes only in switchPlayType.
     */
    private String playId;
    private String playName;
    private HelpMenuPopup moreMenuPopup;
    private TitleBar titleBar2;

    /**
     * Groups from the last successful load, unfiltered. Filtering in onEventReceived reads this
     * list but does not reassign it, so each new filter runs on the full load rather than on the
     * previous result.
     */
    private ArrayList<BjdcMatchGroupInfo> matchGroups = new ArrayList<>();
    /**
     * Kept in the same order as issueItems. The issue popup uses the clicked row's position to
     * look up the issue string here, so the two lists must stay aligned.
     */
    private ArrayList<KingJcIssueGetMode> issueModes = new ArrayList<>();
    private ArrayList<ItemPopwindowSelectBean> issueItems = new ArrayList<>();

    private DrawerLayout filterDrawer;
    private JcFilterDrawer filterController;
    private IssuePopWindow issuePopup;//期次弹窗
    private View noMatchView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // Kept so that switchPlayType and showPlayTypePopup can update the title and anchor the
        // popup after this callback returns.
        this.titleBar2 = titleBar;

        titleBar.titleLayout.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitch.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitch.setOnClickListener(this);
        // Shows playName, which may not be set yet. switchPlayType replaces this text when it runs
        // after titleBar2 has been stored.
        titleBar.titleText.setText("" + playName);
        titleBar.moreButton.setVisibility(View.VISIBLE);
        titleBar.issueButton.setVisibility(View.VISIBLE);
        titleBar.filterButton.setVisibility(View.VISIBLE);
        titleBar.setOnMoreClickListener(createMoreMenuListener());

        titleBar.setOnFilterClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles the right-hand filter drawer, so the filter button both opens and closes
                // it.
                if (filterDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    filterDrawer.closeDrawer(Gravity.RIGHT);
                } else {
                    filterDrawer.openDrawer(Gravity.RIGHT);
                }

            }
        });
        titleBar.reviewImage.setVisibility(View.GONE);
        titleBar.reviewImage.setImageResource(R.drawable.saishihuicha);


        titleBar.rightButton.setVisibility(View.GONE);

        //选择期次按钮
        titleBar.setOnIssueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed first so the issue list is not shown under an open drawer.
                // The play-switch and more-menu handlers do the same.
                if (filterDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    filterDrawer.closeDrawer(Gravity.RIGHT);
                }
                showIssuePopup(v);
            }
        });

    }

    /**
     * 选择期次弹窗
     */
    private void showIssuePopup(View view) {
        // The popup is created lazily and reused. showPlayTypePopup may also create it so it can
        // clear the issue selection.
        if (issuePopup == null) {
            issuePopup = new IssuePopWindow(getActivity());
        }

        // The click listener is set again on each show but reads the shared issueItems and
        // issueModes lists, so the latest loaded issues are always used.
        issuePopup.setItems(issueItems, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ItemPopwindowSelectBean mLastPlayTypeIndex = (ItemPopwindowSelectBean) parent.getItemAtPosition(position);
                // A click on the issue already checked does nothing, which avoids reloading the
                // list it already shows.
                if (!mLastPlayTypeIndex.isCheck) {//说明是新期次
                    issuePopup.clearSelection();
                    //设置数据
                    mLastPlayTypeIndex.isCheck = true;
                    // Row 0 is the first issue, which loadIssues checks by default. It reloads
                    // through the play-only request rather than by issue number. Any other row
                    // looks up its issue by the same index in issueModes.
                    if (position == 0) {
                        loadMatchesByPlay(playId);
                    } else {
                        loadMatchesByIssue(issueModes.get(position).issue, playId);
                    }
                }
            }
        });
        issuePopup.show(view);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_bjdc_bet_layout);
    }

    @Override
    protected void bindEvents() {
        // All views are found here, so initViews must run after this method: it calls
        // switchPlayType, which uses matchList.
        matchList = findView(R.id.lv_bjdc_list);
        noMatchView = (View) findView(R.id.ic_no_match_hidden);
        clearButton = findView(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        selectedNumberText = findView(R.id.tv_selectedMatchNumber);
        betButton = findView(R.id.btn_bet);
        filterDrawer = findView(R.id.drawer_jc_root_filter);
        filterController = new JcFilterDrawer(getActivity(), filterDrawer);

        betButton.setOnClickListener(this);
        matchList.setOnChildClickListener(this);
        matchList.setOnGroupClickListener(this);

    }

    @Override
    protected void initViews() {
        // The issue request and the first match request start together, and their responses arrive
        // asynchronously in either order.
        loadIssues();

        selectDefaultPlay();
        // 去掉分组标志，所有的东西都靠自定义view去负责
        matchList.setGroupIndicator(null);
    }

    /**
     * 默认选择玩法
     */
    private void selectDefaultPlay() {
        playModes = buildPlayModes();
        // The stored value is a position in playModes, not a play id. A default of "0" picks the
        // first play. A non-numeric value makes Integer.valueOf throw NumberFormatException, and
        // an index past the list end makes get throw IndexOutOfBoundsException.
        String tempPlayTypeId = AppPreferences.getString("41", "0");
        int id = Integer.valueOf(tempPlayTypeId);
        switchPlayType(playModes.get(id));
    }

    /**
     * 初始化加载期次列表
     */
    private void loadIssues() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel respModel) {

                // Only response code "3001" counts as success. Any other code, and onError, leave
                // issueModes and issueItems unchanged.
                if ((respModel.code).equals("3001")) {

                    issueModes = (ArrayList<KingJcIssueGetMode>) respModel.getResultObject();

                    // One popup row is built per issue, in the same order, so popup positions map
                    // straight onto issueModes indices. Only the first row starts checked. Rows
                    // are appended to issueItems without clearing it first.
                    for (int i = 0; i < issueModes.size(); i++) {
                        ItemPopwindowSelectBean mItemPopwindowSelectBean = new ItemPopwindowSelectBean();
                        if (i == 0) {
                            mItemPopwindowSelectBean.issue = issueModes.get(i).issue;
                            mItemPopwindowSelectBean.isCheck = true;
                            issueItems.add(mItemPopwindowSelectBean);
                        } else {
                            mItemPopwindowSelectBean.issue = issueModes.get(i).issue;
                            mItemPopwindowSelectBean.isCheck = false;
                            issueItems.add(mItemPopwindowSelectBean);
                        }

                    }

                }

            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        RequestApi.fetchJcIssue("41", callback);
    }

    /**
     * 根据 期次 加载当前某个玩法赛事列表
     */
    private void loadMatchesByIssue(String issue, String playType) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel respModel) {
                if ((respModel.code).equals("3001")) {

                    // The new list replaces matchGroups and is handed to BjdcBetManager, so the
                    // manager's selection count and later validation work on the groups now shown.
                    matchGroups.clear();
                    matchGroups = (ArrayList<BjdcMatchGroupInfo>) respModel.getResultObject();
                    BjdcBetManager.getInstance().setMatchGroups(matchGroups);

                    if (matchGroups != null && matchGroups.size() > 0) {
                        // Marks the first match of the first group to show its extra bottom data.
                        // This assumes a non-empty response has at least one match in its first
                        // group, or get(0) throws.
                        matchGroups.get(0).matchItems.get(0).isShowMatchBottomData = true;
                        noMatchView.setVisibility(View.GONE);
                        matchAdapter.setGroups(matchGroups);
                        matchList.expandAllGroups();

                        // The count comes from the manager rather than from the adapter, so it
                        // reflects whatever selections the manager holds after the new groups are
                        // set.
                        int totalSelected = BjdcBetManager.getInstance().getSelectedCount();
                        selectedNumberText.setText(totalSelected + "");

                    } else {
                        ToastUtil.showLongToast("");
                        noMatchView.setVisibility(View.VISIBLE);
                    }

                } else {
                    //拿到的是否是第3001种响应码判断
                    ToastUtil.showLongToast(respModel.msg);
                }

            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Runs for both success and error, so the loading indicator from showLoading is
                // always dismissed.
                dismissLoading();
            }
        };

        showLoading();
        // The play id is sent through playTypeSuffix rather than as it stands, and the lottery id
        // "41" is fixed.
        RequestApi.fetchMatchesByIssue("41", issue, playTypeSuffix(playType), callback);

    }

    /**
     * 加载当前某个玩法赛事列表
     */
    private void loadMatchesByPlay(String playType) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel respModel) {
                // Same handling as loadMatchesByIssue, with one difference: the filter drawer also
                // gets the new groups and playId, so its filter options follow the current play's
                // full match set.
                if ((respModel.code).equals("3001")) {

                    matchGroups.clear();
                    matchGroups = (ArrayList<BjdcMatchGroupInfo>) respModel.getResultObject();
                    filterController.setMatches(matchGroups, playId);

                    BjdcBetManager.getInstance().setMatchGroups(matchGroups);

                    if (matchGroups != null && matchGroups.size() > 0) {

                        matchGroups.get(0).matchItems.get(0).isShowMatchBottomData = true;
                        noMatchView.setVisibility(View.GONE);
                        matchAdapter.setGroups(matchGroups);
                        matchList.expandAllGroups();

                        int totalSelected = BjdcBetManager.getInstance().getSelectedCount();
                        selectedNumberText.setText(totalSelected + "");

                    } else {
                        ToastUtil.showLongToast("");
                        noMatchView.setVisibility(View.VISIBLE);
                    }

                } else {
                    //拿到的是否是第3001种响应码判断
                    ToastUtil.showLongToast(respModel.msg);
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
        // "-" takes the place of an issue number, for the list without a chosen issue.
        RequestApi.fetchMatches("41", "-", playTypeSuffix(playType), callback);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                confirmClearSelection();
                break;
            case R.id.btn_bet:
                // The confirmation screen opens only when BjdcBetManager accepts the selection for
                // the current play. It receives only the play id under "currentPlayId", so the
                // bets it shows must come from the manager.
                if (BjdcBetManager.getInstance().validateSelection(playId)) {
                    Bundle params = new Bundle();
                    params.putString("currentPlayId", playId);
                    Navigator.startActivity(getActivity(), KingBjdcBetConfirmDialogActivity.class, params);
                    // Applied right after starting the activity so it slides up from the bottom
                    // over a still background.
                    getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
                }
                break;
            case R.id.ll_swtich_playType:
                if (filterDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    filterDrawer.closeDrawer(Gravity.RIGHT);
                }
                showPlayTypePopup();
                break;
        }
    }

    private void showPlayTypePopup() {
        if (playTypePopup == null) {
            playTypePopup = new KingPlaySelectionPopup(getActivity());
        }

        playTypePopup.show(playModes, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                KingPlaySelectionMode mLastPlayTypeIndex = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                // Picking the play already selected does nothing. Otherwise the issue choice is
                // reset to the first row, because switchPlayType reloads through
                // loadMatchesByPlay, which matches issue row 0.
                if (!mLastPlayTypeIndex.isSelect) {
                    if (issuePopup == null) {
                        issuePopup = new IssuePopWindow(getActivity());
                    }
                    issuePopup.clearSelection();

                    if (issueItems != null && issueItems.size() > 0) {
                        issueItems.get(0).isCheck = true;
                    }
                    // Selection flags on playModes are cleared before switchPlayType sets isSelect
                    // on the new choice, so only one mode stays marked.
                    playTypePopup.clearSelection();

                    switchPlayType(mLastPlayTypeIndex);
                    AppPreferences.putString("", position + "");
                }

            }
        });
        // Drops down from the title's play switch, 15 pixels below it.
        playTypePopup.showAsDropDown(titleBar2.playTypeSwitch, 0, 15);
    }

    private void switchPlayType(KingPlaySelectionMode lotteryTypeIndex) {
        if (titleBar2 != null) {
            titleBar2.titleText.setText("" + lotteryTypeIndex.playName);
        }
        lotteryTypeIndex.isSelect = true;

        // A new adapter is built and set before the reload, so the list shows the new play's
        // layout while its matches load. The old adapter's groups are dropped.
        this.matchAdapter = createAdapter(lotteryTypeIndex.playId);
        matchList.setAdapter(this.matchAdapter);

        playId = lotteryTypeIndex.playId;
        playName = lotteryTypeIndex.playName;

        // Loads matches with no issue. The first row of the issue popup stands for this same
        // request.
        loadMatchesByPlay(lotteryTypeIndex.playId);
    }

    /**
     * 创建adapter
     */
    protected BjdcBaseAdapter createAdapter(String playType) {

        BjdcBaseAdapter adapter = null;

        // Compares against the Lottery_bjdc play type constants. Any other id yields null, which
        // is then set as the list adapter.
        if (playType.equals(Lottery_bjdc.PlayType_RQSPF)) {
            adapter = new RqspfMatchAdapter(getActivity());
        } else if (playType.equals(Lottery_bjdc.PlayType_BF)) {
            adapter = new BjdcScoreAdapter(getActivity());
        } else if (playType.equals(Lottery_bjdc.PlayType_BQC)) {
            adapter = new BqcMatchAdapter(getActivity());
        } else if (playType.equals(Lottery_bjdc.PlayType_SXDS)) {
            adapter = new SxdsMatchAdapter(getActivity());
        } else if (playType.equals(Lottery_bjdc.PlayType_ZJQ)) {
            adapter = new BjdcZjqAdapter(getActivity());
        }

        return adapter;
    }

    /**
     * 获取某个玩法目前支持查询的玩法后缀id
     */
    private String playTypeSuffix(String playType) {

        String value = "";

        if (playType.equals(Lottery_bjdc.PlayType_RQSPF)) {
            value = "";
        } else if (playType.equals(Lottery_bjdc.PlayType_BF)) {
            value = "";
        } else if (playType.equals(Lottery_bjdc.PlayType_BQC)) {
            value = "";
        } else if (playType.equals(Lottery_bjdc.PlayType_SXDS)) {
            value = "";
        } else if (playType.equals(Lottery_bjdc.PlayType_ZJQ)) {
            value = "";
        }

        return value;
    }

    /**
     * Pairs ids and names by index. The loop runs over the name array, so the id array must be at
     * least as long.
     */
    private ArrayList<KingPlaySelectionMode> buildPlayModes() {
        ArrayList<KingPlaySelectionMode> playModes = new ArrayList<>();
        String[] playIdArr = Lottery.getLotteryById("41").getPlayIdArr();
        String[] playNameArr = Lottery.getLotteryById("41").getPlayNameArr();
        for (int i = 0; i < playNameArr.length; i++) {
            KingPlaySelectionMode mode = new KingPlaySelectionMode();
            mode.isSelect = false;
            mode.playName = playNameArr[i];
            mode.playId = playIdArr[i];
            playModes.add(mode);
        }

        return playModes;
    }

    private void confirmClearSelection() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on the dialog's confirm button. After the manager clears all picks,
                // the code 9 event makes this screen refresh the list and reset the count.
                BjdcBetManager.getInstance().clearSelectedBets();
                EventPoster.postCode9(BjdcBetManager.NEED_NOTIFY);
                dialog.dismiss();
            }
        };

        DialogUtil.showSingleButtonDialog(getActivity(), "", "确定清空所有选择的内容吗？", listener);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 9:
                // The adapter is refreshed only when the payload's text equals "need_notify". The
                // count is updated for every code 9 event, whatever its payload.
                if ("need_notify".equals(event.payload.toString())) {
                    matchAdapter.notifyDataSetChanged();
                }
                int totalSelected = BjdcBetManager.getInstance().getSelectedCount();
                selectedNumberText.setText(totalSelected + "");
                break;
            case 19:
                // A HashMap payload holds filter criteria applied to the full matchGroups. A
                // MatchFiltTagGroupInfo payload restores the full list. Any other payload leaves
                // newGroups null, yet selections are still cleared below.
                ArrayList<BjdcMatchGroupInfo> newGroups = null;
                if (event.payload instanceof HashMap) {
                    // The loading indicator is shown and dismissed around a synchronous filter
                    // call on the main thread.
                    showLoading();
                    HashMap filters = (HashMap) event.payload;
                    newGroups = BjdcFilterBuilder.filterMatchGroups(matchGroups, filters);
                    dismissLoading();

                } else if (event.payload instanceof MatchFiltTagGroupInfo) {
                    MatchFiltTagGroupInfo groupInfo = (MatchFiltTagGroupInfo) event.payload;
                    newGroups = matchGroups;
                }
                // Selections are cleared whenever the visible match set changes, so a pick cannot
                // point at a match that is hidden. The manager then gets the filtered groups.
                BjdcBetManager.getInstance().clearSelectedBets();
                EventPoster.postCode9(BjdcBetManager.NEED_NOTIFY);
                BjdcBetManager.getInstance().setMatchGroups(newGroups);

                if (newGroups != null) {
                    matchAdapter.setGroups(newGroups);
                    matchAdapter.notifyDataSetChanged();

                    // Counts the matches left after filtering, and reports either that none match
                    // or how many were found.
                    int total = BjdcFilterBuilder.countMatches(newGroups);
                    if (total == 0) {
                        ToastUtil.showToast("暂无符合条件的赛事");
                    } else {
                        ToastUtil.showToast("以为您筛选出" + total + "");
                    }

                }
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click unhandled, so ExpandableListView's default expand or
        // collapse of the group still happens.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child clicks are not consumed here. Bet picks are handled by the adapters, which report
        // changes through code 9 events.
        return false;
    }

    private View.OnClickListener createMoreMenuListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (filterDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    filterDrawer.closeDrawer(Gravity.RIGHT);
                }

                // The popup is created on first use and reused after that.
                if (moreMenuPopup == null) {
                    moreMenuPopup = new HelpMenuPopup(getActivity());
                }
                moreMenuPopup.show(Lottery.getRightPopArrayList("41"),
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Handles only rows 0 to 2 of the help menu, in the order the
                                // lottery's menu list supplies them. Row 0 opens the FAQ, row 1
                                // the play introduction for lottery "41" and row 2 the call
                                // center, and any other row is ignored.
                                if (position == 0) {
                                    Navigator.openFaq(getActivity());
                                } else if (position == 1) {
                                    Navigator.openPlayIntro(getActivity(), "41");
                                } else if (position == 2) {
                                    Navigator.openCallCenter(getActivity());
                                }

                            }
                        });
                moreMenuPopup.showAtAnchor(v);
            }
        };
    }

}
