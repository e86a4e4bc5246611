/*
 * Shows a paged list of recommendations for one match, whose id comes from the fragment arguments.
 * bindEvents wires pull-to-refresh to clear the list and reload page 1, and load-more to fetch the
 * next page. Both go through requestList, whose callback turns each returned entry into a
 * RecommendItem cell and reports the received count back to the list. Loading starts when the
 * fragment becomes visible with a non-blank match id. An event with code 109 carries an order code
 * and clears the isgm flag on the matching cell.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ExpertRecommendBfwriteFragmentBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class BfRecommendFragment extends BaseFragment {
    private ExpertRecommendBfwriteFragmentBinding binding;

    /**
     * Page number sent with the next request. Refresh sets it back to 1, and each load-more raises
     * it by one before requestList runs.
     */
    private int page = 1;
    /**
     * Sent as "counts" with each request, and passed to the list state calls as the size of a full
     * page.
     */
    private int pageSize = 20;
    /**
     * Filled from the "matchId" argument in initViews. While it is blank, becoming visible
     * triggers no load.
     */
    private String matchId = "";
    private StoneRecyclerView recyclerView;

    private Bundle arguments;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        //初始化标题
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_bfwrite_recommend_fragmetn, ExpertRecommendBfwriteFragmentBinding.class);
    }

    @Override
    protected void bindEvents() {
        // Kept in a field so the event handler, the visibility hook and the callbacks can reach
        // the list. It stays null until this method runs, which is what the null checks elsewhere
        // test for. It reads binding, so initData must have run first.
        recyclerView = binding.recommendList;

        StoneRecyclerView.Setting settings = binding.recommendList.getSetting();
        settings.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                // Cells are removed before page is reset to 1, so a refresh replaces the list
                // instead of appending page 1 again.
                recyclerView.removeAllCells();
                page = 1;
                requestList();
            }
        });
        settings.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView view) {
                page++;
                requestList();
            }
        });
        settings.setEmptyText("");
        settings.setEmptyRow(R.drawable.no_tui_jian_info, 4);
    }

    /**
     * Wraps each entry of the response in a RecommendItem tagged "type_bf_recommend". Null or
     * empty data yields an empty list, so addCells then adds nothing.
     */
    private ArrayList<Cell> buildCells(RecommendBean bean) {
        ArrayList<Cell> cells = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                    cells.add(new RecommendItem(bean.data.get(i), "type_bf_recommend"));
            }
        }
        return cells;
    }

    @Override
    protected void initViews() {
        arguments = getArguments();
        // Requires an arguments Bundle on the fragment. Its "matchId" entry is sent with every
        // list request.
        matchId = arguments.getString("matchId");
    }

    @Override
    protected void handleClick(View view) {

    }


    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 109:
                if (recyclerView != null) {
                    // The payload is cast to String and used as an order code. The lookup is
                    // skipped while the list is not yet bound.
                    markOrderNotWin((String) event.payload);
                }
                break;
        }
    }

    /**
     * Walks the current cells in order and stops at the first RecommendItem whose order code
     * equals orderCode. It clears that item's isgm flag and redraws the cell in place through its
     * index. Later cells with the same code are left unchanged, and a blank code returns at once.
     */
    private void markOrderNotWin(String orderCode) {
        if (recyclerView == null || CommonUtils.isBlank(orderCode)) {
            return;
        }
        ArrayList<com.jaychang.srv.SimpleCell> cells = (ArrayList) recyclerView.getAllCells();
        for (com.jaychang.srv.SimpleCell cell : cells) {
            if (cell instanceof RecommendItem) {
                RecommendItem materialCell = (RecommendItem) cell;
                if (materialCell.getItem().orderCode.equals(orderCode)) {
                    int index = recyclerView.indexOfCell(materialCell);
                    materialCell.getItem().isgm = false;
                    recyclerView.updateCell(index, materialCell.getItem());
                    return;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //触发数据拉取
        if (isVisibleToUser) {
            // Loads only when the fragment is visible, the match id is non-blank and the list is
            // bound. Visibility can be reported before bindEvents has set recyclerView, in which
            // case nothing is triggered.
            if (!CommonUtils.isBlank(matchId)) {
                if (recyclerView != null) {
                    recyclerView.triggerLoadMore();
                }
            }
        }
    }

    public void requestList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" is treated as data. Any other code shows model.msg as a toast.
                if ("3001".equals(model.code)) {
                    RecommendBean bean = (RecommendBean) model.getResultObject();
                    //更新数据并同步刷新状态
                    ArrayList<Cell> cells = buildCells(bean);
                    recyclerView.addCells(cells);
                    // Page 1 reports through updateLoadMoreState and later pages through
                    // finishLoadMoreState, each given the page size and the count received. For
                    // example, a second page returning 12 of 20 entries calls
                    // finishLoadMoreState(20, 12).
                    if (page == 1) {
                        recyclerView.updateLoadMoreState(pageSize, cells.size());
                    } else {
                        recyclerView.finishLoadMoreState(pageSize, cells.size());
                    }
                } else {
                    // The empty list only supplies a count of zero, so the list state gets the
                    // same calls as a success with no entries.
                    ArrayList<com.jaychang.srv.SimpleCell> junCells = new ArrayList<>();
                    if (page == 1) {
                        recyclerView.updateLoadMoreState(pageSize, junCells.size());
                    } else {
                        recyclerView.finishLoadMoreState(pageSize, junCells.size());
                    }
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                // A failed request reports zero received entries for the current page. It uses the
                // same split between page 1 and later pages as a success.
                if (page == 1) {
                    recyclerView.updateLoadMoreState(pageSize, 0);
                } else {
                    recyclerView.finishLoadMoreState(pageSize, 0);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        // The request carries the channel id as "sid", a fixed lotType, the page and page size as
        // strings, and the match id.
        map.put("sid", App.getInstance().getChannelId());
        map.put("lotType", "42");
        map.put("page", page + "");
        map.put("counts", pageSize + "");
        map.put("matchId", matchId);
        RequestApi.getMatchRecommendList(map, callback);
    }
}
