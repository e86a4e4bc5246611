/*
 * Lists the user's bought recommendations for the 全部 tab, one page at a time. Pull-to-refresh
 * clears the list and reloads page 1, load-more asks for the next page, and initViews triggers the
 * first load. requestList sends a request only when user info is present and shows a loading
 * indicator while it runs. Its callback appends RecommendItem cells and reports how the page went
 * to the list.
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
import com.melvarel.zycp.databinding.ExpertRecommendBoughtAllBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已购方案全部
 */
public class BoughtRecommendAllFragment extends BaseFragment {
    private ExpertRecommendBoughtAllBinding binding;

    /**
     * Current page. A failed load-more rolls it back by one, so the same page is asked for again.
     */
    private int page = 1;
    private int pageSize = 20;
    private StoneRecyclerView recyclerView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_recommend_bought_recommend_all, ExpertRecommendBoughtAllBinding.class);
    }

    @Override
    protected void bindEvents() {
        recyclerView = binding.boughtAllList;

        StoneRecyclerView.Setting settings = binding.boughtAllList.getSetting();
        settings.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                // Clearing before page is reset makes a refresh replace the list rather than
                // append to it.
                binding.boughtAllList.removeAllCells();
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
     * Turns each data entry into a RecommendItem tagged "bought_recommend". Null or empty data
     * gives an empty list.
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
        // Starts loading as the views are initialised. It uses the binding created in initData.
        binding.boughtAllList.triggerLoadMore();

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
                    binding.boughtAllList.addCells(buildCells(bean));
                    // Null data counts as zero entries, which matches the empty cell list built
                    // just above.
                    int size = bean.data == null ? 0 : bean.data.size();
                    // Page 1 goes through updateLoadMoreState and later pages through
                    // finishLoadMoreState. For example, a third page returning 5 entries calls
                    // finishLoadMoreState(20, 5).
                    if (page == 1) {
                        binding.boughtAllList.updateLoadMoreState(pageSize, size);
                    } else {
                        binding.boughtAllList.finishLoadMoreState(pageSize, size);
                    }
                } else {
                    // Any code other than "3001" only shows model.msg. No cells are added and the
                    // list state is not updated.
                    ToastUtil.showLongToast(model.msg);
                }

            }

            @Override
            public void onError() {
                // On a failed later page, page is decremented to undo the increment from
                // load-more. For example, page 3 goes back to 2, so the next load-more asks for 3
                // again. pageSize is passed as the received count, the same as for a full page. A
                // failure on page 1 changes nothing here.
                if (page > 1) {
                    page--;
                    binding.boughtAllList.finishLoadMoreState(pageSize, pageSize);
                }
            }

            @Override
            public void onFinish() {
                // Closes the indicator opened by showLoading in requestList.
                dismissLoading();
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        // Without user info no request is sent, no indicator is shown and no callback runs.
        if (App.getInstance().getUserInfo() != null) {
            showLoading();
            map.put("sid", App.getInstance().getChannelId());
            // This tab sends kjState "0" and winstate "0". The 命中 tab sends winstate "2" instead.
            map.put("kjState", "0");
            map.put("winstate","0");
            map.put("page", page + "");
            map.put("counts", pageSize + "");
            RequestApi.getBoughtRecommendList(map, callback);
        }
    }
}
