/*
 * Betting screen for lottery "43". It loads the list of issues and the match groups, shows the
 * groups in a pinned expandable list through an adapter chosen by play type, and opens a
 * confirmation activity for the bet. initViews reads where the screen was opened from, requests
 * the issues, then restores the saved play mode. selectPlayMode sets up the adapter, records
 * playId and playName, and loads the matches. Each successful load replaces matchGroups and hands
 * it to the JclqBetManager singleton, which holds the selections. The selected-count label is
 * always read back from that manager. Event code 9 refreshes the list and the count, and event
 * code 19 applies filters from the right-hand drawer.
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
import com.melvarel.zycp.activity.KingJCLQBetConfirmDialogActivity;
import com.melvarel.zycp.adapter.BaseBetAdapter;
import com.melvarel.zycp.adapter.KingJclqBetAdapter;
import com.melvarel.zycp.adapter.KingJclqMatchAdapter;
import com.melvarel.zycp.adapter.RfsfBetAdapter;
import com.melvarel.zycp.adapter.SfBetAdapter;
import com.melvarel.zycp.adapter.TotalPointsAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJcIssueGetMode;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.BasketballFilterDrawer;
import com.melvarel.zycp.ui.MatchFilterBuilder;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class JclqBetFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private TitleBar titleBar3;
    public HelpMenuPopup moreMenuPopup;
    private KingPlaySelectionPopup playTypePopup;
    private IssuePopWindow issuePopup;
    private PinnedHeaderExpandableListView pinnedListView;
    private BaseBetAdapter playAdapter;
    private View noMatchView;
    private ImageView clearButton;
    private TextView selectedCountView;
    private DrawerLayout drawerLayout;
    private BasketballFilterDrawer drawerHelper;
    private Button betButton;
    /**
     * Read from the activity intent in initViews and passed on to the confirmation activity.
     */
    private String fromJump; // 从哪儿跳过来的

    // 当前选择玩法的ID
    private String playId;
    private String playName;

    /**
     * Replaced by each successful load. The clear() call empties the list object handed over
     * earlier, before the reference is swapped.
     */
    private ArrayList<KingJCLQMatchGroupInfo> matchGroups = new ArrayList<KingJCLQMatchGroupInfo>();
    /**
     * Built once in initPlayMode. A popup position, the saved play index and an index into this
     * list all refer to the same mode.
     */
    private ArrayList<KingPlaySelectionMode> playModes;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        this.titleBar3 = titleBar;
        titleBar.arrowView.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitchView.setVisibility(View.VISIBLE);
        // Clicks on the play switch are routed to handleClick under ll_swtich_playType.
        titleBar.playTypeSwitchView.setOnClickListener(this);
        if ("from_Jifen_jump_jclq".equals(fromJump)) {
            titleBar.titleTextView.setText("" + playName);
        } else {
            titleBar.titleTextView.setText("" + playName);
        }
        titleBar.moreMenuView.setVisibility(View.VISIBLE);
        titleBar.filterView.setVisibility(View.VISIBLE);
        titleBar.issueView.setVisibility(View.VISIBLE);
        titleBar.setMoreMenuClickListener(createMoreMenuListener());
        // Opens or closes the right-hand filter drawer.
        titleBar.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        titleBar.rightTextView.setVisibility(View.GONE);
        titleBar.rightImageView.setVisibility(View.GONE);
        titleBar.setIssueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open filter drawer is closed before the issue popup is shown.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                showIssuePopup(v);
            }
        });
    }

    /**
     * Filled by loadIssues in server order, so index i matches row i of issueItems.
     */
    private ArrayList<KingJcIssueGetMode> issues = new ArrayList<KingJcIssueGetMode>();
    /**
     * Rows of the issue popup. Only the first row starts checked, and rows are appended, never
     * cleared, so this relies on loadIssues running once.
     */
    private ArrayList<ItemPopwindowSelectBean> issueItems = new ArrayList<>();

    // 期次选择
    private void showIssuePopup(View v) {
        // Created lazily and reused, and showPlayPopup may create it first.
        if (issuePopup == null) {
            issuePopup = new IssuePopWindow(getActivity());
        }
        issuePopup.setItems(issueItems, new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemPopwindowSelectBean item = (ItemPopwindowSelectBean) parent.getItemAtPosition(position);
                // Tapping the row that is already checked does nothing. Position 0 loads matches
                // by play through loadMatchesByPlay. Any other position loads that issue's
                // matches, so tapping the third row requests issues.get(2).issue.
                if (!item.isCheck) {
                    issuePopup.clearChecks();
                    item.isCheck = true;
                    if (position == 0) {
                        loadMatchesByPlay(playId);
                    }else{
                        loadMatches(issues.get(position).issue, playId);
                    }
                }
            }
        });
        issuePopup.showAtAnchor(v);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_jclq_bet_layout);
    }

    @Override
    protected void bindEvents() {
        pinnedListView = (PinnedHeaderExpandableListView) findView(R.id.lv_jclq_list);
        noMatchView = (View) findView(R.id.ic_no_match_hidden);
        clearButton = (ImageView) findView(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        selectedCountView = (TextView) findView(R.id.tv_selectedMatchNumber);
        drawerLayout = (DrawerLayout) findView(R.id.drawer_jc_root_filter);
        drawerHelper = new BasketballFilterDrawer(getActivity(), drawerLayout);
        betButton = (Button) findView(R.id.btn_bet);
        betButton.setOnClickListener(this);

        pinnedListView.setOnChildClickListener(this);
        pinnedListView.setOnGroupClickListener(this);
    }

    @Override
    protected void initViews() {
        // 判断是从哪儿跳过来的
        Bundle bundle = getActivity().getIntent().getExtras();
        // The launching intent is expected to carry extras, and fromJump is null when the key is
        // missing.
        fromJump = bundle.getString("key_from_jump");
        // The request is asynchronous, so issueItems stays empty until the response arrives.
        loadIssues();
        // Runs the first match load through selectPlayMode.
        initPlayMode();
        pinnedListView.setGroupIndicator(null);// 消除默认的指示图标
    }

    private void initPlayMode() {
        playModes = buildPlayModes();
        // The stored value must parse as an integer that falls within playModes, or parsing or get
        // will throw. showPlayPopup saves the popup position as a string.
        String current = AppPreferences.getCurrentPlay("43", "4");
        KingPlaySelectionMode mode = playModes.get(Integer.valueOf(current));
        selectPlayMode(mode);
    }

    /**
     * 获取期次
     */
    private void loadIssues() {
        RequestApi.fetchJcIssue("41", new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only code "3001" fills the issue list, and any other code leaves it empty
                // without a message.
                if (response.code.equals("3001")) {
                    issues = (ArrayList<KingJcIssueGetMode>) response.getResultObject();
                    for (int i = 0; i < issues.size() ; i++){
                        ItemPopwindowSelectBean bean = new ItemPopwindowSelectBean();
                        // Only the first issue starts checked, matching the default load by play.
                        if (i == 0){
                            bean.issue = issues.get(i).issue;
                            bean.isCheck = true;
                            issueItems.add(bean);
                        }else{
                            bean.issue = issues.get(i).issue;
                            bean.isCheck = false;
                            issueItems.add(bean);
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
        });

    }

    /**
     * 获取对阵数据
     */
    private void loadMatches(String issue, final String playId) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    matchGroups.clear();
                    // The result may be null, and the size check below handles that after the
                    // manager has received it.
                    matchGroups = (ArrayList<KingJCLQMatchGroupInfo>) response.getResultObject();

                    // The manager gets the groups before the count is read, so the label reflects
                    // the new groups.
                    JclqBetManager.getInstance().setGroups(matchGroups);
                    if (matchGroups != null && matchGroups.size() > 0) {
                        noMatchView.setVisibility(View.GONE);
                        playAdapter.setItems(matchGroups);
                        // Every group is expanded so all matches are visible at once.
                        pinnedListView.expandAllGroups();

                        int count = JclqBetManager.getInstance().getSelectedCount();
                        selectedCountView.setText("" +count + "");
                    } else {
                        // 显示提示信息
                        ToastUtil.showLongToast("");
                        noMatchView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 显示提示信息
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Loading is dismissed here in every outcome, because onError does nothing itself.
                dismissLoading();
            }

        };

        showLoading();
        // getPlaySuffix turns the play id into the request suffix.
        RequestApi.fetchLotteryEntriesThird("43", issue, getPlaySuffix(playId), callback);
    }

    private void loadMatchesByPlay(final String playId) {
        // Works like loadMatches, with two differences. It requests with "-" as the issue, and on
        // success it also gives the groups to the filter drawer and shows the notice dialog.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    matchGroups.clear();
                    matchGroups = (ArrayList<KingJCLQMatchGroupInfo>) response.getResultObject();
                    // Reads the playId field rather than the parameter. selectPlayMode sets the
                    // field before calling, so both hold the same value there.
                    drawerHelper.setData(matchGroups, JclqBetFragment.this.playId);

                    JclqBetManager.getInstance().setGroups(matchGroups);
                    if (matchGroups != null && matchGroups.size() > 0) {
                        noMatchView.setVisibility(View.GONE);
                        playAdapter.setItems(matchGroups);
                        pinnedListView.expandAllGroups();

                        int count = JclqBetManager.getInstance().getSelectedCount();
                        selectedCountView.setText("" +count + "");
                        // The notice appears after every non-empty load by play.
                        showNoticeDialog();
                    } else {
                        // 显示提示信息
                        ToastUtil.showLongToast("");
                        noMatchView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 显示提示信息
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
        RequestApi.fetchBonusIssueThird("43", "-", getPlaySuffix(playId), callback);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // 清除所有选赛
                confirmClearSelection();
                break;
            case R.id.btn_bet:
                // Opens the confirmation only when JclqBetManager accepts the current selections
                // for this play.
                if (JclqBetManager.getInstance().checkBetValid(playId)) {
                    Bundle bundle = new Bundle();
                    // The play id and the jump source travel on to the confirmation activity,
                    // which slides in from the bottom.
                    bundle.putString("currentPlayId", playId);
                    bundle.putString("key_from_jump", fromJump);
                    Navigator.startActivity(getActivity(), KingJCLQBetConfirmDialogActivity.class, bundle);
                    getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
                }
                break;
            case R.id.ll_swtich_playType:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                // Any open filter drawer is closed before the play popup is shown.
                showPlayPopup();
                break;
            default:
                break;
        }
    }

    private void showPlayPopup() {
        if (playTypePopup == null) {
            playTypePopup = new KingPlaySelectionPopup(getActivity());
        }
        playTypePopup.show(playModes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingPlaySelectionMode item = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                // Picking the mode that is already selected does nothing.
                if (!item.isSelect) {
                    // 刷新期次
                    if (issuePopup == null) {
                        issuePopup = new IssuePopWindow(getActivity());
                    }
                    // Resets the issue choice to the first row, because selectPlayMode loads
                    // matches by play rather than by issue.
                    issuePopup.clearChecks();
                    if (issueItems != null && issueItems.size() > 0 ) {
                        issueItems.get(0).isCheck = true;
                    }
                    // Every mode is unselected here, and selectPlayMode then marks the chosen one.
                    playTypePopup.clearSelection();
                    selectPlayMode(item);
                    // The position is saved as a string, in the same form initPlayMode parses.
                    AppPreferences.setCurrentPlay("", "" + position);
                }
            }
        });
        // Drops down 15 pixels below the play switch.
        playTypePopup.showAsDropDown(titleBar3.playTypeSwitchView, 0, 15);
    }

    private void selectPlayMode(KingPlaySelectionMode mode) {
        // The title is only updated once the title bar exists, and title bar init otherwise shows
        // playName.
        if (titleBar3 != null) {
            if ("from_Jifen_jump_jclq".equals(fromJump)) {
                titleBar3.titleTextView.setText("" + mode.playName);
            } else {
                titleBar3.titleTextView.setText("" + mode.playName);
            }
        }
        mode.isSelect = true;
        // A new adapter is set before the load starts, because the load's success callback calls
        // playAdapter.setItems.
        playAdapter = createPlayAdapter(mode.playId);
        pinnedListView.setAdapter(playAdapter);

        // 记录当前玩法ID
        playId = mode.playId;
        playName = mode.playName;

        loadMatchesByPlay(mode.playId);
    }

    /**
     * 根据玩法生成相应的适配器
     */
    protected BaseBetAdapter createPlayAdapter(String playId) {
        // Returns null when playId matches none of the five play types.
        BaseBetAdapter adapter = null;
        if (playId.equals(Lottery_Jclq.PlayType_SF)) {
            // 生成竞彩篮球胜负的适配器
            adapter = new SfBetAdapter(getActivity());
        } else if (playId.equals(Lottery_Jclq.PlayType_RFSF)) {
            // 生成篮彩让分的适配器
            adapter = new RfsfBetAdapter(getActivity());
        } else if (playId.equals(Lottery_Jclq.PlayType_SFC)) {
            // 生成篮彩胜分差的适配器
            adapter = new KingJclqMatchAdapter(getActivity());
        } else if (playId.equals(Lottery_Jclq.PlayType_DXF)) {
            // 生成篮彩大小分的适配器
            adapter = new TotalPointsAdapter(getActivity());
        } else if (playId.equals(Lottery_Jclq.PlayType_DHH)) {
            // 生成篮彩混合的适配器
            adapter = new KingJclqBetAdapter(getActivity());
        }
        return adapter;
    }

    /**
     * 获取参数后缀
     */
    private String getPlaySuffix(String playId) {
        String suffix = "";
        if (playId.equals(Lottery_Jclq.PlayType_SF)) {
            suffix = "";
        } else if (playId.equals(Lottery_Jclq.PlayType_RFSF)) {
            suffix = "";
        } else if (playId.equals(Lottery_Jclq.PlayType_SFC)) {
            suffix = "";
        } else if (playId.equals(Lottery_Jclq.PlayType_DXF)) {
            suffix = "";
        } else if (playId.equals(Lottery_Jclq.PlayType_DHH)) {
            // Only the mixed play type DHH gets a non-empty suffix.
            suffix = "hh";
        }
        return suffix;
    }

    /**
     * 生成可选的玩法列表
     */
    private ArrayList<KingPlaySelectionMode> buildPlayModes() {
        ArrayList<KingPlaySelectionMode> list = new ArrayList<KingPlaySelectionMode>();

        // The id and name arrays are parallel. The loop runs over the names, so the id array must
        // be at least as long.
        String[] playIdArr = Lottery.getLotteryById("43").getPlayIdArr();
        String[] playNameArr = Lottery.getLotteryById("43").getPlayNameArr();
        KingPlaySelectionMode mode;
        for (int i = 0; i < playNameArr.length; i++) {
            mode = new KingPlaySelectionMode();
            mode.isSelect = false;
            mode.playName = playNameArr[i];
            mode.playId = playIdArr[i];
            list.add(mode);
        }
        return list;
    }

    private void confirmClearSelection() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After confirmation, all selections are dropped and code 9 is posted with
                // needNotify, which makes onEventReceived redraw the list and reset the count.
                JclqBetManager.getInstance().clearSelections();
                // 通知刷新
                EventPoster.postCode9(JclqBetManager.needNotify);
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "", "确定清空所有选择的内容吗？", positiveListener);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 9:
                // 页面刷新
                String extra = event.payload.toString();
                // The list is redrawn only for the needNotify payload, but the count label is
                // refreshed for every code 9 event.
                if (JclqBetManager.needNotify.equals(extra)) {
                    playAdapter.notifyDataSetChanged();
                }

                int count = JclqBetManager.getInstance().getSelectedCount();
                selectedCountView.setText("" + count + "");
                break;
            case 19:
                // 包括两种形式的数据返回
                // 1.设置一组筛选条件
                // 2.设置单个筛选条件
                ArrayList<KingJCLQMatchGroupInfo> filteredGroups = null;
                // A HashMap payload is a set of conditions applied to the full matchGroups from
                // the last load, so each filter starts from every loaded match.
                if (event.payload instanceof HashMap) {
                    showLoading();// 显示Loading
                    HashMap map = (HashMap) event.payload;
                    filteredGroups = MatchFilterBuilder.filterMatchGroups(matchGroups, map);
                    dismissLoading();// 隐藏Loading
                } else if (event.payload instanceof MatchFiltTagGroupInfo) {
                    MatchFiltTagGroupInfo tagInfo = (MatchFiltTagGroupInfo) event.payload;
                    // A tag-group payload brings back the full loaded list.
                    filteredGroups = matchGroups;
                }
                // Every filter event clears all selections in JclqBetManager and posts a refresh.
                JclqBetManager.getInstance().clearSelections();
                EventPoster.postCode9(JclqBetManager.needNotify);

                JclqBetManager.getInstance().setGroups(filteredGroups);
                // If the payload is neither type, filteredGroups stays null, the manager receives
                // null, and the list keeps its current items.
                if (filteredGroups != null) {
                    playAdapter.setItems(filteredGroups);
                    playAdapter.notifyDataSetChanged();
                    // The total is counted across all groups. Zero gives the no-match toast, and
                    // otherwise the number appears in the message.
                    int matchCount = MatchFilterBuilder.countMatches(filteredGroups);
                    if (matchCount == 0) {
                        ToastUtil.showToast("暂无符合条件的赛事");
                    } else {
                        ToastUtil.showToast("以为您筛选出" + matchCount + "");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        // Returning false lets the list handle group clicks itself, so a tap expands or collapses
        // the group.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Returning false leaves child clicks unconsumed, so child rows handle their own taps.
        return false;
    }

    private View.OnClickListener createMoreMenuListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                // Positions 0, 1 and 2 open the FAQ, the play introduction for "43" and the call
                // center, and any other position does nothing.
                if (moreMenuPopup == null) {
                    moreMenuPopup = new HelpMenuPopup(getActivity());
                }
                moreMenuPopup.show(Lottery.getRightPopArrayList("43"), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            Navigator.openFaq(getActivity());
                        } else if (position == 1) {
                            Navigator.openPlayIntro(getActivity(), "43");
                        } else if (position == 2) {
                            Navigator.openCallCenter(getActivity());
                        }
                    }
                });
                moreMenuPopup.showAtAnchor(view);
            }
        };
    }

    private void showNoticeDialog(){
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's button only dismisses it.
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        String first = "";
        // Warns that the preset total points and handicap lines may change while the ticket is
        // being issued, and that prizes are settled on the lines of the issued ticket.
        String content = "       竞彩篮球的预设总分和让分数盘口，在传输出票的过程中会存在变盘的情况，提交时页面显示的盘口仅供参考，实际算奖以出票盘口为准！";
        String ok = "";
        DialogUtil.showConfirmDialog(getActivity(), first, content, ok, positiveListener);
    }
}
