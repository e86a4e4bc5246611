/*
 * Lets the user pick matches from a server list and submit the choice before moving to a settings
 * screen. The refresh listener and event 107 both call loadMatchList. Its success handler rebuilds
 * every cell from the response and gives the groups to LotteryManager, which holds the selection
 * shared by the items, the confirm button and submitSelection. Confirm submits only when
 * LotteryManager reports at least one selected match, and cancel clears that selection and
 * redraws. submitSelection needs a logged-in user and otherwise opens login without sending
 * anything.
 */
package com.melvarel.zycp.expertRecommend;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.CommendMatchListBinding;
import com.melvarel.zycp.expertRecommend.adapter2.MatchGroupHeaderItem;
import com.melvarel.zycp.expertRecommend.adapter2.MatchItem;
import com.melvarel.zycp.lottery.bet.LotteryManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchSelectFragment extends BaseFragment {

    private CommendMatchListBinding matchBinding;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("选择比赛-胜平负/让球");
    }

    @Override
    protected void initData() {
        // Reuses the layout of the filter screen; this title bar has no filter button, and the
        // lock below keeps the drawer out of use.
        matchBinding = bindLayout(R.layout.king_commend_match_list_layout, CommendMatchListBinding.class);
        // 1: drawer locked closed
        matchBinding.drawerLayout.setDrawerLockMode(1);
    }

    @Override
    protected void bindEvents() {
        matchBinding.recyclerView.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                loadMatchList();
            }
        });
        // Both buttons reach handleClick, with this fragment as their click listener.
        matchBinding.btnCancel.setOnClickListener(this);
        matchBinding.btnOk.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        matchBinding.recyclerView.triggerLoadMore();
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                int selectedCount = LotteryManager.getInstance().getSelectedCount();
                // A submit with nothing selected is refused with a toast, and no request is sent.
                if (selectedCount > 0) {
                    submitSelection();
                } else {
                    ToastUtil.showToast("请选择比赛后提交！");
                }
                break;
            case R.id.btn_cancle:
                LotteryManager.getInstance().clearSelection();
                // Redraws all cells so the items re-read the selection that was just cleared.
                matchBinding.recyclerView.notifyCellsChanged();
                // Reuses the variable declared in the btn_ok case. It is in scope across the whole
                // switch but unassigned on this path, hence the plain assignment.
                selectedCount = LotteryManager.getInstance().getSelectedCount();
                matchBinding.btnOk.setText("确认选择 (已选" + selectedCount + "场)");
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 103:
                // Same handling as on the list screen: redraw only for need_notify, and the count
                // is refreshed always.
                if ("need_notify".equals(event.payload.toString())) {
                    matchBinding.recyclerView.notifyCellsChanged();
                }
                int selectedCount = LotteryManager.getInstance().getSelectedCount();
                matchBinding.btnOk.setText("确认选择 (已选" + selectedCount + "场)");
                break;
            case 107:
                // Event 107 reloads the whole list, which replaces every cell.
                loadMatchList();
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
                // Only code 3001 rebuilds the list. Unlike on the list screen, the groups are not
                // kept in a field here; they go to LotteryManager and into the cells.
                if (model.code.equals("3001")) {
                    // Old cells are removed first, so a reload after event 107 does not add
                    // duplicates.
                    matchBinding.recyclerView.removeAllCells();

                    ArrayList<CommendationMatchGroupInfo> groupList = (ArrayList<CommendationMatchGroupInfo>) model.getResultObject();
                    LotteryManager.getInstance().setMatchGroups(groupList);
                    matchBinding.recyclerView.addCells(buildItems(groupList));
                    matchBinding.recyclerView.updateLoadMoreState(null, groupList.size());

                    int selectedCount = LotteryManager.getInstance().getSelectedCount();
                    matchBinding.btnOk.setText("确认选择 (已选" + selectedCount + "场)");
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
        // Same endpoint as the list screen, with matchlist instead of rec as the second argument.
        RequestApi.fetchKingMatchList("42", "matchlist", resultCallback);
    }

    /**
     * Same header-then-children flattening as on the list screen, but the items are tagged
     * recommendation_match.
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
                    MatchItem matchItem = new MatchItem(matchInfo, "recommendation_match");
                    headerItem.addChild(matchItem);
                }
            }
            items.add(headerItem);
            items.addAll(headerItem.getChildren());
        }
        return items;
    }

    /**
     * 提交已选中的赛事
     */
    private void submitSelection() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    Navigator.openFragment(getActivity(), CommendSettingFragment.class);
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
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            // The parameters are built by LotteryManager from the user id and the two fixed
            // arguments. The contant and money entries are removed if present, so this request
            // carries neither.
            HashMap<String, String> map = LotteryManager.getInstance().buildParams(userInfo.id, "0", "");
            map.remove("contant");
            map.remove("money");
            RequestApi.fetchKingDetail(map, resultCallback);
        } else {
            // Without a logged-in user no loading dialog is shown and no request is sent; the
            // login screen opens instead.
            Navigator.openLogin(getActivity());
        }
    }
}
