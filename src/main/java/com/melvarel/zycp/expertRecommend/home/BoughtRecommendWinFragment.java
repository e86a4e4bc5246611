/*
 * Lists the user's bought recommendations for the 命中 tab, paging through the same request as the
 * 全部 tab but with winstate "2". Refresh clears the list and reloads page 1, load-more requests the
 * next page, and initViews triggers the first load. Requests are sent only for a user with user
 * info, with a loading indicator shown until onFinish. Returned entries become RecommendItem
 * cells, and the received count is reported to the list.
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
import com.melvarel.zycp.databinding.ExpertRecommendBoughtWinBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已购方案命中
 */
public class BoughtRecommendWinFragment extends BaseFragment {
    private ExpertRecommendBoughtWinBinding binding;
    /**
     * Assigned in bindEvents. The rest of the class reaches the list through binding instead.
     */
    private StoneRecyclerView recyclerView;

    /**
     * Page requested next. It is reset to 1 on refresh, raised before each load-more and lowered
     * again if that load fails.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_bought_recommend_win, ExpertRecommendBoughtWinBinding.class);
    }

    @Override
    protected void bindEvents() {
        recyclerView = binding.boughtWinList;

        StoneRecyclerView.Setting settings = binding.boughtWinList.getSetting();
        settings.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                // Removing cells first keeps a refresh from stacking page 1 on top of the old
                // entries.
                binding.boughtWinList.removeAllCells();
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
     * Builds one RecommendItem per entry, tagged "bought_recommend". It returns an empty list when
     * data is null or empty.
     */
    private ArrayList<Cell> buildCells(RecommendBean bean) {
        ArrayList<Cell> cells = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                cells.add(new RecommendItem(bean.data.get(i), "bought_recommend"));
            }
        }
        return cells;
    }

    @Override
    protected void initViews() {
        // Starts the first load from initViews. It relies on the binding made in initData.
        binding.boughtWinList.triggerLoadMore();

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    public void requestList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if ("3001".equals(model.code)) {
                    RecommendBean bean = (RecommendBean) model.getResultObject();
                    //更新数据并同步刷新状态
                    binding.boughtWinList.addCells(buildCells(bean));
                    // Null data is counted as zero, consistent with buildCells adding no cells.
                    int size = bean.data == null ? 0 : bean.data.size();
                    // The first page reports through updateLoadMoreState and later pages through
                    // finishLoadMoreState. For example, a full second page of 20 calls
                    // finishLoadMoreState(20, 20).
                    if (page == 1) {
                        binding.boughtWinList.updateLoadMoreState(pageSize,   size);
                    } else {
                        binding.boughtWinList.finishLoadMoreState(pageSize,size);
                    }
                } else {
                    // A code other than "3001" only shows model.msg, and leaves the cells and the
                    // list state untouched.
                    ToastUtil.showLongToast(model.msg);
                }

            }

            @Override
            public void onError() {
                // A failed later page undoes the load-more increment, for example 2 back to 1, and
                // reports pageSize as received. A failure on page 1 does nothing here.
                if (page > 1) {
                    page--;
                    binding.boughtWinList.finishLoadMoreState(pageSize, pageSize);
                }
            }

            @Override
            public void onFinish() {
                // Closes the indicator that requestList opened with showLoading.
                dismissLoading();
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        // If no user info is present, the request, the indicator and all callbacks are skipped.
        if (App.getInstance().getUserInfo() != null) {
            showLoading();
            map.put("sid", App.getInstance().getChannelId());
            map.put("kjState", "0");
            // winstate "2" is what separates this list from the 全部 tab, which sends "0".
            map.put("winstate","2");
            map.put("page", page + "");
            map.put("counts", pageSize + "");
            RequestApi.getBoughtRecommendList(map, callback);
        }
    }
}
