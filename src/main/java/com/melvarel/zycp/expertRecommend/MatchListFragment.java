/*
 * Shows the match groups fetched from the server as one flat list of sticky group headers, each
 * followed by its matches, and lets a right-side drawer filter that list. bindEvents wires the
 * refresh listener that calls loadMatchList, and initViews triggers it. On success the groups are
 * stored in matchGroups, handed to LotteryManager and the drawer controller, and drawn through
 * showMatches and buildItems. Filter results arrive later as event 104 and are applied to
 * matchGroups, which stays the full unfiltered list. Event 103 redraws cells and refreshes the
 * selected-count button text from LotteryManager.
 */
package com.melvarel.zycp.expertRecommend;

import android.view.Gravity;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.CommendMatchListBinding;
import com.melvarel.zycp.expertRecommend.adapter2.MatchGroupHeaderItem;
import com.melvarel.zycp.expertRecommend.adapter2.MatchItem;
import com.melvarel.zycp.lottery.bet.LotteryManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.CommendationFilterBuilder;
import com.melvarel.zycp.ui.FilterDrawerController;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchListFragment extends BaseFragment {

    /**
     * Assigned in initData; the title bar listener, the event handler and the request callbacks
     * all read views through it.
     */
    private CommendMatchListBinding matchBinding;
    private FilterDrawerController filterHelper;
    /**
     * Full list from the last successful load. Filters are always applied to this list, so each
     * new filter starts from all groups rather than from an earlier filter's result.
     */
    private ArrayList<CommendationMatchGroupInfo> matchGroups = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("赛事列表");
        titleBar.setRightText("筛选");
        // Toggles the right-hand drawer: a tap closes it when it is open and opens it otherwise.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (matchBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    matchBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    matchBinding.drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    @Override
    protected void initData() {
        matchBinding = bindLayout(R.layout.king_commend_match_list_layout, CommendMatchListBinding.class);
    }

    @Override
    protected void bindEvents() {
        // This listener is the only caller of loadMatchList in this class; initViews reaches it
        // through triggerLoadMore.
        matchBinding.recyclerView.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                loadMatchList();
            }
        });
        // Built after the binding exists because it needs the drawer layout; loadMatchList later
        // gives it the loaded groups through setData.
        filterHelper = new FilterDrawerController(getActivity(), matchBinding.drawerLayout);
        // The bottom bar is hidden on this screen, though its button text is still updated on
        // event 103 and in showMatches.
        matchBinding.llBottomRoot.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        matchBinding.recyclerView.triggerLoadMore();
    }

    @Override
    protected void handleClick(View view) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 103:
                // Cells are redrawn only when the payload's string form is need_notify; the button
                // count is refreshed either way.
                if ("need_notify".equals(event.payload.toString())) {
                    matchBinding.recyclerView.notifyCellsChanged();
                }
                int selectedCount = LotteryManager.getInstance().getSelectedCount();
                matchBinding.btnOk.setText("确认选择 (已选" + selectedCount + "场)");
                break;
            case 104:
                // A HashMap payload carries the filter choices and a MatchFiltTagGroupInfo payload
                // restores the full list. Any other payload leaves groups null, so the list is not
                // redrawn and no toast appears.
                ArrayList<CommendationMatchGroupInfo> groups = null;
                if (event.payload instanceof HashMap) {
                    showLoading();
                    // The cast is unchecked; the map is passed as-is to filterMatchGroups together
                    // with the full list.
                    HashMap<String, ArrayList<String>> param = (HashMap<String, ArrayList<String>>) event.payload;
                    groups = CommendationFilterBuilder.filterMatchGroups(matchGroups, param);
                    dismissLoading();
                } else if (event.payload instanceof MatchFiltTagGroupInfo) {
                    groups = matchGroups;
                }
                // The selection is cleared and LotteryManager gets the new groups before the
                // redraw, so the button text set by showMatches reflects the cleared selection.
                // This also runs when groups is null.
                LotteryManager.getInstance().clearSelection();
                LotteryManager.getInstance().setMatchGroups(groups);
                if (groups != null) {
                    showMatches(groups);
                    // Counts single matches across all groups, not groups: two groups holding 3
                    // and 2 matches give 5, and the toast reports 5.
                    int matchCount = CommendationFilterBuilder.countMatches(groups);
                    if (matchCount == 0) {
                        ToastUtil.showToast("暂无符合条件的赛事");
                    } else {
                        ToastUtil.showToast("已为您筛选出" + matchCount + "条赛事");
                    }
                }
                break;
        }
    }

    /**
     * 加载赛事列表数据
     */
    private void loadMatchList() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code 3001 replaces the data; any other code shows the server message and
                // keeps the current list.
                if (model.code.equals("3001")) {
                    matchGroups.clear();
                    // The field now points at the response list, so matchGroups, LotteryManager
                    // and the drawer all share this new list.
                    matchGroups = (ArrayList<CommendationMatchGroupInfo>) model.getResultObject();
                    LotteryManager.getInstance().setMatchGroups(matchGroups);
                    filterHelper.setData(matchGroups);
                    showMatches(matchGroups);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                // On failure the list's load state is updated with a count of 0, and its existing
                // cells stay.
                matchBinding.recyclerView.updateLoadMoreState(null, 0);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchKingMatchList("42", "rec", resultCallback);
    }

    /**
     * Replaces every cell instead of appending, so a reload and a filter result both show only the
     * given groups. The load state gets the group count, not the cell count.
     */
    private void showMatches(ArrayList<CommendationMatchGroupInfo> groups) {
        matchBinding.recyclerView.removeAllCells();
        matchBinding.recyclerView.addCells(buildItems(groups));

        matchBinding.recyclerView.updateLoadMoreState(null, groups.size());
        int selectedCount = LotteryManager.getInstance().getSelectedCount();
        matchBinding.btnOk.setText("确认选择 (已选" + selectedCount + "场)");
    }

    /**
     * Flattens the groups into one cell list in which each header comes directly before its
     * matches: groups with 3 and 0 matches give H1, M, M, M, H2, five cells. Null or empty input
     * gives an empty list.
     */
    private ArrayList<Cell> buildItems(ArrayList<CommendationMatchGroupInfo> list) {
        ArrayList<Cell> items = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return items;
        }
        for (int k = 0; k < list.size(); k++) {
            CommendationMatchGroupInfo group = list.get(k);
            MatchGroupHeaderItem headerItem = new MatchGroupHeaderItem(group);
            headerItem.setIsShouldSticky(true);
            headerItem.setHidden(true);
            ArrayList<CommendationMatchInfo> matchInfos = group.matchItems;
            if (matchInfos != null && matchInfos.size() > 0) {
                for (CommendationMatchInfo matchInfo : matchInfos) {
                    // The recommendation_show_match tag sets these items apart from the ones
                    // MatchSelectFragment builds with recommendation_match.
                    MatchItem matchItem = new MatchItem(matchInfo, "recommendation_show_match");
                    headerItem.addChild(matchItem);
                }
            }
            items.add(headerItem);
            // Children are added right after their own header; a group with no matches still adds
            // its header.
            items.addAll(headerItem.getChildren());
        }
        return items;
    }

}
