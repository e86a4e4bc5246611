/*
 * Shows a grouped list of football matches, lets the user pick a play mode, a date and drawer tag
 * filters, and sends the picks to a bet-confirm activity or a pair-bet fragment. initViews reads
 * the intent extras and calls initPlayMode, which picks a mode and hands it to selectPlayMode.
 * That method builds the adapter, sets the mode on JczqSelection and calls loadMatches, whose
 * callback rebuilds the date list, filters the groups and pushes them to the adapter, the filter
 * drawer and JczqSelection. The JczqSelection singleton is the shared state for match groups and
 * picks. Event code 9 refreshes the list and the selected count, and code 16 applies drawer
 * filters.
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
import com.stone.android.util.DateUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCZQBetConfirmDialogActivity;
import com.melvarel.zycp.adapter.BaseJczqMatchAdapter;
import com.melvarel.zycp.adapter.JczqMatchAdapter;
import com.melvarel.zycp.adapter.JczqMatchExpandableAdapter;
import com.melvarel.zycp.adapter.JczqMatchListAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.FootballFilterDrawer;
import com.melvarel.zycp.ui.JczqMatchFilter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Group and child clicks are handled by returning false, so the list keeps its own expand and
 * collapse behaviour; the picks themselves are handled in the adapters and JczqSelection.
 */
public class JczqBetFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private Button betButton;
    private PinnedHeaderExpandableListView matchList;

    private BaseJczqMatchAdapter matchAdapter;
    /**
     * Replaced, not merged, on every successful load, and it can become null if the response
     * carries no result object. Drawer filters never overwrite it, so each filter starts from the
     * full load.
     */
    private ArrayList<JczqMatchGroupInfo> matchGroups = new ArrayList<JczqMatchGroupInfo>();

    private ImageView clearButton;
    private TextView selectedNumberText;
    private HelpMenuPopup rightMenu;

    private KingPlaySelectionPopup playTypePopup;
    private IssuePopWindow matchFilterPopup;

    private DrawerLayout drawerLayout;
    private FootballFilterDrawer filterHelper;

    /**
     * Set in selectPlayMode and read by goToBet to choose the bet route and by onTitleBarInit for
     * the title.
     */
    private String playId, playName;
    private ArrayList<KingPlaySelectionMode> playModes;
    private String fromJump;
    /**
     * Copy-bet model from the intent. It is applied once after the first successful loadMatches
     * and then set to null, so later reloads never apply it again.
     */
    private JcChaoDanBean chaoDanModel;
    /**
     * Index into playModes taken from the intent, 0 when the extra is absent. A value of 0 also
     * decides whether the stored preference picks the mode and whether a mode change is saved.
     */
    private int playType = 0;

    /**
     * Rebuilt by loadMatches only. It holds the server date as a checked first entry followed by
     * six unchecked entries.
     */
    private ArrayList<ItemPopwindowSelectBean> dateItems;
    /**
     * Working value while buildDateItems runs; it ends up holding the last generated date, not the
     * server date.
     */
    private Date playDate;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.playTypeLayout.setVisibility(View.VISIBLE);
        // When opened from this jump source, the arrow is hidden and no click listener is attached
        // to playTypeLayout, so the play mode cannot be switched.
        if ("from_Jifen_jump_jczq".equals(fromJump)) {
            titleBar.titleText.setText("" + playName);
            titleBar.titleArrow.setVisibility(View.GONE);
        } else {
            titleBar.titleText.setText("" + playName);
            titleBar.titleArrow.setVisibility(View.VISIBLE);
            titleBar.playTypeLayout.setOnClickListener(this);// 玩法选择
        }

        titleBar.menuButton.setVisibility(View.VISIBLE);
        titleBar.filterButton.setVisibility(View.VISIBLE);
        titleBar.rightLayout.setVisibility(View.VISIBLE);
        titleBar.setMenuClickListener(createRightMenuListener());

        // 筛选抽屉
        titleBar.setFilterClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles the right-side filter drawer owned by drawerLayout.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        titleBar.dateIcon.setVisibility(View.VISIBLE);
        titleBar.dateIcon.setImageResource(R.drawable.saishihuicha);
        titleBar.dateButton.setVisibility(View.VISIBLE);

        titleBar.setDateClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The drawer is closed first so the date popup is not shown behind an open drawer.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                showMatchFilter(v);
            }
        });
    }

    /**
     * The popup is created once and reused. Tapping the entry that is already checked does
     * nothing. Position 0 goes through loadMatches, which also rebuilds dateItems. Any other
     * position loads that date's matches and leaves dateItems anchored on the server date.
     */
    private void showMatchFilter(View v) {
        if (matchFilterPopup == null) {
            matchFilterPopup = new IssuePopWindow(getActivity());
        }
        matchFilterPopup.show(dateItems, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemPopwindowSelectBean dateItem = (ItemPopwindowSelectBean) parent.getItemAtPosition(position);
                if (!dateItem.isCheck) {
                    matchFilterPopup.dismiss();
                    matchFilterPopup.clearSelection();
                    dateItem.isCheck = true;
                    if (position == 0) {
                        loadMatches(playId);
                    } else {
                        loadMatchesByDate(dateItems.get(position).issue,playId);
                    }
                }
            }
        });
        matchFilterPopup.showAtAnchor(v);
    }

    /**
     * For a systime shaped like "yyyy-MM-dd HH:mm:ss", the part before the first space becomes the
     * checked first issue. A blank systime returns an empty list, so the date popup has nothing to
     * show.
     */
    private ArrayList<ItemPopwindowSelectBean> buildDateItems(String systime) {
        ArrayList<ItemPopwindowSelectBean> dateItems = new ArrayList<ItemPopwindowSelectBean>();
        Date date = new Date();
        if (!CommonUtils.isBlank(systime)) {
            String issue = systime.split(" ")[0];
            ItemPopwindowSelectBean dateItem1 = new ItemPopwindowSelectBean();
            dateItem1.issue = issue;
            dateItem1.isCheck = true;
            dateItems.add(dateItem1);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // SimpleDateFormat.parse reads from the start of the string and stops after the
                // day, so the time part is ignored. If parsing fails, playDate keeps its previous
                // value.
                this.playDate = df.parse(systime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Six passes, each applying DateUtil.shiftDay to the previous date, so a non-blank
            // systime yields seven entries in total.
            for (int i = 0; i < 6; i++) {
                ItemPopwindowSelectBean dateItem = new ItemPopwindowSelectBean();
                playDate = DateUtil.shiftDay(playDate);
                dateItem.issue = df.format(playDate);
                dateItem.isCheck = false;
                dateItems.add(dateItem);
            }
        }
        return dateItems;
    }

    @Override
    protected void initData() {
        // The layout must be inflated here before bindEvents looks up its views with findView.
        inflateView(R.layout.jczq_bet_layout);
    }

    @Override
    protected void bindEvents() {
        matchList = (PinnedHeaderExpandableListView) findView(R.id.match_list);
        clearButton = (ImageView) findView(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        selectedNumberText = (TextView) findView(R.id.tv_selectedMatchNumber);

        drawerLayout = (DrawerLayout) findView(R.id.drawer_jc_root_filter);
        // The drawer helper is given new match data on every successful load.
        filterHelper = new FootballFilterDrawer(getActivity(), drawerLayout);

        betButton = (Button) findView(R.id.btn_bet);
        betButton.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // The hosting activity's intent must carry extras. Missing string or serializable keys
        // give null, and a missing int key gives 0.
        Bundle bundle = getActivity().getIntent().getExtras();
        chaoDanModel = (JcChaoDanBean) bundle.getSerializable("chaoDanModel");
        fromJump = bundle.getString("key_from_jump");
        playType = bundle.getInt("play_jczq_key");

        // Uses matchList, so bindEvents must already have assigned it.
        initPlayMode();
        matchList.setGroupIndicator(null);
        matchList.setOnChildClickListener(this);
        matchList.setOnGroupClickListener(this);
    }

    /**
     * Three cases: a points jump always uses mode 0; with no copy-bet model and playType 0, the
     * stored preference string is parsed as the index; otherwise playType is the index. Because
     * createPlayModes builds four modes, each index has to be from 0 to 3.
     */
    private void initPlayMode() {
        playModes = createPlayModes();
        KingPlaySelectionMode playMode = null;
        if ("from_Jifen_jump_jczq".equals(fromJump)) {
            playMode = playModes.get(0);
        } else if (chaoDanModel == null && playType == 0) {
            String playTypeStr = AppPreferences.getString("42", "0");
            playMode = playModes.get(Integer.valueOf(playTypeStr));
        } else {
            playMode = playModes.get(playType);
        }
        selectPlayMode(playMode);
    }

    /**
     * The adapter is installed before loadMatches is called, so the asynchronous callback fills
     * the adapter for the new mode. The mode sent to JczqSelection matches the playId stored here.
     */
    private void selectPlayMode(KingPlaySelectionMode playMode) {
        if (titleBar != null) {
            if ("from_Jifen_jump_jczq".equals(fromJump)) {
                titleBar.titleText.setText("" + playMode.playName);
            } else {
                titleBar.titleText.setText("" + playMode.playName);
            }
        }
        playMode.isSelect = true;
        matchAdapter = createAdapter(playMode.playId);
        matchList.setAdapter(matchAdapter);
        // 查询赛事
        playId = playMode.playId;
        playName = playMode.playName;
        loadMatches(playMode.playId);
        // 设置玩法模式
        JczqSelection.getInstance().setMode(playId);
    }

    /**
     * Both "HH" and "danguan" get the expandable adapter.
     */
    protected BaseJczqMatchAdapter createAdapter(String playCode) {
        BaseJczqMatchAdapter adapter = null;
        if (playCode.equals("HH")) {
            adapter = new JczqMatchExpandableAdapter(getActivity());
        } else if (playCode.equals("danguan")) {
            adapter = new JczqMatchExpandableAdapter(getActivity());
        } else if (playCode.equals("")) {
            adapter = new JczqMatchAdapter(getActivity());
        } else if (playCode.equals("")) {
            adapter = new JczqMatchListAdapter(getActivity());
        }

        return adapter;
    }

    /**
     * 创建玩法列表
     */
    private ArrayList<KingPlaySelectionMode> createPlayModes() {
        // Entry i pairs playNames[i] with playCodes[i]. The list position is the index used by
        // playType, the stored preference and the popup.
        ArrayList<KingPlaySelectionMode> playModes = new ArrayList<KingPlaySelectionMode>();

        String[] playNames = new String[]{"", "","",""};
        String[] playCodes = new String[]{"HH", "", "", ""};
        for (int i = 0; i < playNames.length; i++) {
            String name = playNames[i];
            KingPlaySelectionMode mode = new KingPlaySelectionMode();
            mode.isSelect = false;
            mode.playName = name;
            mode.playId = playCodes[i];
            playModes.add(mode);
        }

        return playModes;
    }

    /**
     * playCode only controls the filtering after the response arrives. The request itself is
     * always sent with the same fixed arguments. showLoading below is matched by dismissLoading in
     * onFinish.
     */
    private void loadMatches(final String playCode) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only a "3001" response code is handled as data; any other code shows the
                // server's msg.
                if (model.code.equals("3001")) {
                    dateItems = buildDateItems(model.systime);
                    // This clears, in place, the list object that the adapter and JczqSelection
                    // may still hold, before the field is pointed at the new result.
                    matchGroups.clear();
                    matchGroups = (ArrayList<JczqMatchGroupInfo>) model.getResultObject();


                    if (playCode.equals("")
                            && matchGroups != null
                            && matchGroups.size() > 0) {
                        // The filters return new lists that replace matchGroups. They run only on
                        // a non-empty result.
                        matchGroups = JczqMatchFilter.filter2x1Matches(matchGroups);
                    }
                    else if (playCode.equals("danguan")
                            & matchGroups != null
                            && matchGroups.size() > 0) {
                        matchGroups = JczqMatchFilter.filterDgMatches(matchGroups);
                    }
                    // JczqSelection and the drawer get the groups even when they are null or
                    // empty.
                    JczqSelection.getInstance().setMatchGroups(matchGroups);

                    filterHelper.setData(matchGroups);

                    if (matchGroups != null && matchGroups.size() > 0) {
                        if (chaoDanModel != null) {
                            // Applied only after JczqSelection holds the fresh groups, because the
                            // copy-bet is matched against them. goToBet runs before chaoDanModel
                            // is cleared, so its bundle still carries the model.
                            boolean applied = JczqSelection.getInstance().applyChaoDan(chaoDanModel);
                            if (applied) {
                                goToBet();
                            } else {
                                // If the copy-bet could not be applied, any partial picks are
                                // dropped and a toast says the plan's matches have closed.
                                JczqSelection.getInstance().clearSelectedBetItems();
                                ToastUtil.showLongToast("所选方案中的比赛已截止,未能完成抄单功能,请选择其他比赛！");
                            }
                            chaoDanModel = null;
                        }

                        // 显示第一场的赔率
                        matchGroups.get(0).matchItems.get(0).isShowMatchBottomData = true;
                        // Before this, the first match of the first group is flagged so its odds
                        // row is shown open.
                        matchAdapter.setGroups(matchGroups);
                        // 列表默认展开
                        matchList.expandAllGroups();
                        // The count is read again here because applyChaoDan may have changed the
                        // picks.
                        int selectedNumber = JczqSelection.getInstance().getSelectedMatchCount();
                        selectedNumberText.setText("" + selectedNumber + "");
                    } else {
                        ToastUtil.showLongToast("");
                        matchAdapter.setGroups(matchGroups);
                    }
                } else {
                    ToastUtil.showLongToast(model.msg);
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
        RequestApi.fetchBonusIssue("42", "-", "hh", callback);
    }

    /**
     * Same response handling as loadMatches, but for a chosen date. It leaves dateItems alone and
     * never applies the copy-bet model.
     */
    private void loadMatchesByDate(final String date, final String playCode) {

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {

                    matchGroups.clear();
                    matchGroups = (ArrayList<JczqMatchGroupInfo>) model.getResultObject();

                    if (playCode.equals("")
                            && matchGroups != null
                            && matchGroups.size() > 0) {
                        matchGroups = JczqMatchFilter.filter2x1Matches(matchGroups);
                    }
                    else if (playCode.equals("danguan")
                            & matchGroups != null
                            && matchGroups.size() > 0) {
                        matchGroups = JczqMatchFilter.filterDgMatches(matchGroups);
                    }
                    JczqSelection.getInstance().setMatchGroups(matchGroups);

                    filterHelper.setData(matchGroups);

                    if (matchGroups != null && matchGroups.size() > 0) {
                        // 显示第一场的赔率
                        matchGroups.get(0).matchItems.get(0).isShowMatchBottomData = true;
                        matchAdapter.setGroups(matchGroups);
                        // 列表默认展开
                        matchList.expandAllGroups();
                        int selectedNumber = JczqSelection.getInstance().getSelectedMatchCount();
                        selectedNumberText.setText("" + selectedNumber + "");
                    } else {
                        ToastUtil.showLongToast("");
                        matchAdapter.setGroups(matchGroups);
                    }

                } else {
                    ToastUtil.showLongToast(model.msg);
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
        RequestApi.fetchLotteryEntries("42", date, "hh", callback);

    }

    @Override
    protected void handleClick(View v) {
        // The clear icon, the bet button and the play-type title area are the only views routed
        // here.
        switch (v.getId()) {
            case R.id.iv_clear:
                confirmClear();
                break;
            case R.id.btn_bet:
                goToBet();
                break;
            case R.id.ll_swtich_playType:
                // The drawer is closed so the play-type popup is not covered by it.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                showPlayTypePopup();
                break;
        }
    }

    private void goToBet() {
        // 投注入口
        if (JczqSelection.getInstance().isBetValid()) {

            // Nothing happens unless JczqSelection reports a valid bet. One play code goes to the
            // pair-bet flow; every other code opens the confirm activity with the jump source,
            // play id and any pending copy-bet model.
            if (playId.equals("")) {//配对投注
                openPairBet();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key_from_jump", fromJump);
                bundle.putString("currentPlayId", playId);
                if (chaoDanModel != null) {
                    bundle.putSerializable("chaoDanModel", chaoDanModel);
                }

                Navigator.startActivity(getActivity(), KingJCZQBetConfirmDialogActivity.class, bundle);
                // Applied right after startActivity so the confirm screen slides in from the
                // bottom.
                getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
            }


        }
    }

    // 打开配对投注界面
    private void openPairBet() {
        // 匹配适合的配对赛事
        JczqMatchItemInfo pairMatch = JczqMatchFilter.findClosestSpMatch(
                JczqSelection.getInstance().getMatchGroups(),
                JczqSelection.getInstance().getSelectedMatches().get(0));

        // The pair is searched for among all loaded groups, using the first selected match as the
        // reference, so at least one match must already be picked.
        if (pairMatch == null) {
            ToastUtil.showToast("没匹配到合适的比赛,请选择其它玩法投注");
        } else {
            if (pairMatch != null) {
                pairMatch.isYcjsPairMatch = true;
                // A getRqIntValue of 1 checks spfItems[2] and rqspfItems[0]; any other value
                // checks spfItems[0] and rqspfItems[2].
                if (pairMatch.getRqIntValue() == 1) {
                    pairMatch.spfItems.get(2).isCheck = true;
                    pairMatch.rqspfItems.get(0).isCheck = true;
                } else {
                    pairMatch.spfItems.get(0).isCheck = true;
                    pairMatch.rqspfItems.get(2).isCheck = true;
                }
            }

            // The selected matches and the default pass types are read after the pair's items are
            // checked, and then passed to BonusOptimizationFragment2.
            ArrayList<JczqMatchItemInfo> matchItemLists = JczqSelection.getInstance().getSelectedMatches();
            ArrayList<TzdChuanGuanItemInfo> chuanGuanList = JczqSelection.getInstance().getDefaultChuanGuanItems();
            Bundle bundle = new Bundle();
            bundle.putString("currentPlayId", playId);
            bundle.putSerializable("matchItemLists", matchItemLists);
            bundle.putSerializable("chuanGuanList", chuanGuanList);

            Navigator.openFragment(getActivity(), bundle, BonusOptimizationFragment2.class);

            // The same items are unchecked right after the fragment opens, so the shared match
            // data keeps only the user's own picks. isYcjsPairMatch stays set.
            if (pairMatch != null) {
                if (pairMatch.getRqIntValue() == 1) {
                    pairMatch.spfItems.get(2).isCheck = false;
                    pairMatch.rqspfItems.get(0).isCheck = false;
                } else {
                    pairMatch.spfItems.get(0).isCheck = false;
                    pairMatch.rqspfItems.get(2).isCheck = false;
                }
            }
        }


    }

    // 玩法切换
    private void showPlayTypePopup() {
        // The popup is created once. Picking a mode that is already selected does nothing.
        if (playTypePopup == null) {
            playTypePopup = new KingPlaySelectionPopup(getActivity(), "42");
        }
        playTypePopup.show(playModes, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingPlaySelectionMode mode = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                if (!mode.isSelect) {
                    // The date popup is created if needed only so it can be dismissed safely
                    // before the reload.
                    if (matchFilterPopup == null) {
                        matchFilterPopup = new IssuePopWindow(getActivity());
                    }
                    matchFilterPopup.dismiss();

                    if (dateItems != null && dateItems.size() > 0) {
                        // The first date entry is marked current because selectPlayMode reloads
                        // the default date.
                        dateItems.get(0).isCheck = true;
                    }

                    playTypePopup.clearSelection();
                    selectPlayMode(mode);
                    // The choice is saved only when the screen was not opened with an explicit
                    // play index.
                    if (playType == 0) {
                        AppPreferences.putString("", "" + position);
                    }
                }
            }
        });
        playTypePopup.showAsDropDown(titleBar.playTypeLayout, 0, 15);
    }

    /**
     * On confirm, all picks are cleared and a code 9 "need_notify" event is posted. This fragment
     * handles that event by redrawing the list and resetting the counter.
     */
    private void confirmClear() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JczqSelection.getInstance().clearSelectedBetItems();
                EventPoster.postCode9("need_notify");
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "",
                "确定清空所有选择的内容吗？", confirmListener);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 9:
                String needNotify = "need_notify";
                // The adapter is redrawn only for the "need_notify" payload, but the
                // selected-match counter is updated for every code 9 event.
                if (needNotify.equals(event.payload.toString())) {
                    matchAdapter.notifyDataSetChanged();
                }
                int selectedNumber = JczqSelection.getInstance().getSelectedMatchCount();
                selectedNumberText.setText("" + selectedNumber + "");
                break;

            case 16:// 点击筛选, 更新列表
                ArrayList<JczqMatchGroupInfo> filterList = null;
                // A HashMap payload filters the full matchGroups by tag. A MatchFiltTagGroupInfo
                // payload resets to the full list. Any other payload leaves filterList null.
                if (event.payload instanceof HashMap<?, ?>) {
                    showLoading();
                    HashMap<String, ArrayList<String>> tagsMap = (HashMap<String, ArrayList<String>>) event.payload;
                    filterList = JczqMatchFilter.filterMatchesByTagMap(matchGroups, tagsMap);

                    dismissLoading();
                } else if (event.payload instanceof MatchFiltTagGroupInfo) {
                    MatchFiltTagGroupInfo resetInfo = (MatchFiltTagGroupInfo) event.payload;
                    filterList = matchGroups;
                }
                // Picks are always cleared because the visible set of matches changes. With a null
                // filterList, JczqSelection's groups become null while the adapter keeps its old
                // groups.
                JczqSelection.getInstance().clearSelectedBetItems();
                EventPoster.postCode9("need_notify");
                // 更新列表
                JczqSelection.getInstance().setMatchGroups(filterList);
                if (filterList != null) {
                    matchAdapter.setGroups(filterList);
                    matchList.expandAllGroups();
                    // The toast reports the number of match items across all filtered groups; 0
                    // gets a separate message.
                    int resultCount = JczqMatchFilter.countMatchItems(filterList);
                    if (resultCount == 0) {
                        ToastUtil.showToast("暂无符合条件的赛事");
                    } else {

                        ToastUtil.showToast("已为您筛选出" + resultCount + "");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView expand or collapse the group as usual.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        // Returning false leaves child taps to the list's default handling.
        return false;
    }

    /**
     * Closes the filter drawer, then shows the shared help menu. Positions 0, 1 and 2 open the
     * FAQ, the play introduction and the call center; any other position is ignored.
     */
    private View.OnClickListener createRightMenuListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }

                if (rightMenu == null) {
                    rightMenu = new HelpMenuPopup(getActivity());
                }
                rightMenu.show(Lottery.getRightPopArrayList("42"), new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            Navigator.openFaq(getActivity());
                        } else if (position == 1) {
                            Navigator.openPlayIntro(getActivity(), "42");
                        } else if (position == 2) {
                            Navigator.openCallCenter(getActivity());
                        }
                    }
                });
                rightMenu.showAtAnchor(v);
            }
        };
    }

}
