/*
 * Pages through the records of one order, 20 per request, and shows the total buyer count and
 * amount above them. initViews takes the order code from the arguments and loads page 1. Refresh
 * resets pageIndex to 1 and load-more increments it, and both call requestList. Its callback reads
 * pageIndex when the reply arrives to decide whether to clear the cells and which load state to
 * report. A failed load-more steps pageIndex back so the same page is requested again. Nothing is
 * requested while the order code is empty.
 */
package com.melvarel.zycp.expertRecommend;

import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ExpertRenGouBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.RengouBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RenGouItem;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class RengouListFragment extends BaseFragment {

    RengouBinding rengouBinding;
    /**
     * Set from the arguments in initViews. Every request path checks it first, so nothing is sent
     * while it is unset or empty.
     */
    String orderCode;
    /**
     * One-based page number shared by the listeners and the callback; it is changed before the
     * request is sent.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("认购列表");
    }

    @Override
    protected void initData() {

        rengouBinding = bindLayout(R.layout.fragment_rengou, RengouBinding.class);
    }

    @Override
    protected void bindEvents() {
        StoneRecyclerView.Setting setting = rengouBinding.recyclerView.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                // Resetting to 1 makes the callback clear the old cells and use
                // updateLoadMoreState for the reply.
                pageIndex = 1;
                if (!TextUtils.isEmpty(orderCode)) {
                    requestList(orderCode);
                }
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView view) {
                if (!TextUtils.isEmpty(orderCode)) {
                    // Incremented before the request: after page 1, load-more asks for page 2, and
                    // onError sets it back to 1 if that request fails.
                    pageIndex++;
                    requestList(orderCode);
                }
            }
        });
        setting.setEmptyText("暂无认购信息");
    }

    @Override
    protected void initViews() {
        // getArguments is dereferenced directly, so the fragment needs an arguments Bundle even
        // when the code is missing.
        orderCode = getArguments().getString("orderCode");
        if (!TextUtils.isEmpty(orderCode)) {
            requestList(orderCode);
        }

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    private void requestList(String orderCode) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {

                if (model.code.equals("3001")) {
                    // Cells are cleared only for page 1, so later pages are appended.
                    if (pageIndex == 1) {
                        rengouBinding.recyclerView.removeAllCells();
                    }
                    ExpertRenGouBean entity = (ExpertRenGouBean) model.getResultObject();
                    // A reply without data hides the summary row and leaves the list and its load
                    // state as they were.
                    if (entity != null && entity.data != null) {
                        rengouBinding.recyclerView.addCells(buildItems(entity.data));
                        if (pageIndex == 1) {
                            // The first page and later pages report to different load-state
                            // methods, each with the requested size and the number received, such
                            // as 20 and 7 for a short last page.
                            rengouBinding.recyclerView.updateLoadMoreState(pageSize, entity.data.size());
                        } else {
                            rengouBinding.recyclerView.finishLoadMoreState(pageSize, entity.data.size());
                        }
                        rengouBinding.rlRoot.setVisibility(View.VISIBLE);
                        // The totals come with every page and are overwritten each time.
                        rengouBinding.tvCount.setText(entity.gmNum + "人购买过");
                        rengouBinding.tvMoney.setText("共计：" + entity.gmMoney + "元");

                    } else {
                        rengouBinding.rlRoot.setVisibility(View.GONE);
                    }
                }else{
                    ToastUtil.showToast(model.msg);
                }
            }

            @Override
            public void onError() {
                // Only a failed later page is rolled back; a failed first page changes nothing.
                // The load state gets pageSize for both counts, the same pair a full page would
                // give.
                if (pageIndex > 1) {
                    pageIndex--;
                    rengouBinding.recyclerView.finishLoadMoreState(pageSize, pageSize);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        showLoading();
        RequestApi.fetchExpertOrderDetail(resultCallback, orderCode, pageIndex, pageSize);
    }

    /**
     * One RenGouItem per record, in list order; null or empty input gives an empty list.
     */
    private ArrayList<Cell> buildItems(ArrayList<ExpertRenGouBean.ExpertItemBean> list) {
        ArrayList<Cell> items = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return items;
        }
        for (ExpertRenGouBean.ExpertItemBean itemName : list) {
            items.add(new RenGouItem(itemName));
        }
        return items;
    }
}
