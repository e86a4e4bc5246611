/*
 * Pages through recommendations requested with winState "2" into one recycler list. Refresh clears
 * the list and restarts at page 1, load-more advances the page, and both then call
 * loadRecommendList. Its callback appends the cells made by toCells and reports the count to the
 * list. The first load is started from initViews.
 */
package com.melvarel.zycp.expertRecommend.home;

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
import com.melvarel.zycp.databinding.ExpertRecommendMyWinBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MyRecommendWinFragment extends BaseFragment {
    private ExpertRecommendMyWinBinding binding;
    /**
     * 1-based page; the listeners move it before each request, and it is stepped back only when a
     * later page fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private StoneRecyclerView recyclerView;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_my_recommend_win, ExpertRecommendMyWinBinding.class);
    }

    @Override
    protected void bindEvents() {
        recyclerView = binding.winList;
        StoneRecyclerView.Setting setting = binding.winList.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                binding.winList.removeAllCells();
                page = 1;
                loadRecommendList();
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                page += 1;
                loadRecommendList();
            }
        });
        setting.setEmptyText("");
        setting.setEmptyRow(R.drawable.no_tui_jian_info, 4);
    }

    /**
     * Makes one RecommendItem per entry, each tagged "my_recommend"; null or empty data gives an
     * empty list.
     */
    private ArrayList<Cell> toCells(RecommendBean bean) {
        ArrayList<Cell> cells = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                cells.add(new RecommendItem(bean.data.get(i), "my_recommend"));
            }
        }
        return cells;
    }

    @Override
    protected void initViews() {
        binding.winList.triggerLoadMore();
    }

    @Override
    protected void handleClick(View v) {

    }

    public void loadRecommendList() {
        final ResultCallback recommendListCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if ("3001".equals(responseModel.code)) {
                    RecommendBean recommendBean = (RecommendBean) responseModel.getResultObject();
                    binding.winList.addCells(toCells(recommendBean));
                    // Counting the entries directly makes null data report 0.
                    int count = recommendBean.data == null ? 0 : recommendBean.data.size();
                    // The first page reports through updateLoadMoreState and later pages through
                    // finishLoadMoreState, each with the page size and the count received, e.g. 20
                    // and 3.
                    if (page == 1) {
                        binding.winList.updateLoadMoreState(pageSize, count);
                    } else {
                        binding.winList.finishLoadMoreState(pageSize, count);
                    }
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                // A failed first page leaves page at 1, so the counter never drops below 1. A
                // failed later page steps back so the next load-more retries it.
                if (page > 1) {
                    page -= 1;
                    binding.winList.finishLoadMoreState(pageSize, pageSize);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // With no logged-in user nothing is requested and no loading indicator is shown.
        if (App.getInstance().getUserInfo() != null) {
            showLoading();
            params.put("sid", App.getInstance().getSessionId());
            // Only winState differs from the full list's request; page and counts carry the
            // paging.
            params.put("winState", "2");
            params.put("kjState", "0");
            params.put("page", page + "");
            params.put("counts", pageSize + "");
            RequestApi.fetchRecommendList(params, recommendListCallback);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
