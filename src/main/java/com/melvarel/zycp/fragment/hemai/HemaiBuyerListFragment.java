/*
 * Shows the buyers of one 合买 plan in a paged pull-to-refresh list. initViews reads the plan's
 * orderCode and a nickname from the host activity's intent; nickname goes to the adapter and
 * orderCode into every request. Both list listeners lead to requestBuyers, which fills the shared
 * buyers list and works out from the returned counts whether more pages remain.
 */
package com.melvarel.zycp.fragment.hemai;

import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BuyerListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HemaiBuyerListBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class HemaiBuyerListFragment extends BaseFragment {

    private StoneListView listView;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private BuyerListAdapter adapter;
    /**
     * Last page loaded; it is written only after a 3001 response in requestBuyers.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Shared with BuyerListAdapter; cleared when page 1 arrives and appended to otherwise.
     */
    ArrayList<HemaiBuyerListBean.BuyerList> buyers = new ArrayList<HemaiBuyerListBean.BuyerList>();
    String orderCode;
    String nickname;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("认购列表");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_hemai_buyer_list);
    }

    @Override
    protected void bindEvents() {
        listView = findView(R.id.lv_hemai_buyer_list);
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestBuyers(pageIndex, pageSize, refreshListener);
            }
        };
        // Load-more requests the page after the last loaded one without advancing pageIndex; the
        // callback advances it on success.
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                int finalIndex = pageIndex + 1;
                requestBuyers(finalIndex, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
    }

    @Override
    protected void initViews() {
        // Both extras are read before the adapter is built, because the adapter takes nickname and
        // the request started by startRefresh needs orderCode.
        orderCode = getActivity().getIntent().getStringExtra("orderCode");
        nickname = getActivity().getIntent().getStringExtra("nickname");
        adapter = new BuyerListAdapter(getActivity(), R.layout.item_hemai_buyer_list,
                buyers, nickname);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * 获取合买方案认购列表
     *
     * @param pageIndex    起始页
     * @param pageSize     每页条数
     * @param dataCallBack 完成监听器
     */
    private void requestBuyers(final int pageIndex, final int pageSize, final StoneListView.CompleteCallback dataCallBack) {

        // The parameters shadow the fields, so the callback uses the requested page and writes it
        // back through HemaiBuyerListFragment.this. A 3001 response with no bean completes with
        // false, and other codes complete with false and show the message.
        ResultCallback dataCallback = new ResultCallback() {
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    HemaiBuyerListBean rsp = (HemaiBuyerListBean) response.getResultObject();
                    if (pageIndex == 1) {
                        buyers.clear();
                    }
                    HemaiBuyerListFragment.this.pageIndex = pageIndex;
                    if (rsp != null) {
                        buyers.addAll(rsp.data);
                        adapter.setItems(buyers);
                    } else {
                        dataCallBack.onComplete(false);
                        return;
                    }

                    // The end of paging comes from buyCount at a fixed 20 per page: nu = buyCount
                    // / 20 + 1. For example, buyCount 45 gives mo 2 and nu 3, so page 3 completes
                    // with true and pages 1 and 2 with false. If buyCount and count are both at
                    // most 20, the first page ends paging. Both strings must parse as integers.
                    String all = rsp.count;
                    String number = rsp.buyCount;
                    Integer cnt = Integer.valueOf(number);
                    Integer np = Integer.valueOf(all);
                    int mo = cnt.intValue() / 20;
                    int nu = mo + 1;
                    if (cnt <= 20 && np <= 20) {
                        dataCallBack.onComplete(true);
                    } else {
                        if (pageIndex == nu) {
                            dataCallBack.onComplete(true);
                        } else {
                            dataCallBack.onComplete(false);
                        }
                    }
                } else {
                    dataCallBack.onComplete(false);
                    ToastUtil.showToast(response.msg);
                }
            }

            public void onError() {
                dataCallBack.onComplete(false);
            }

            public void onFinish() {
                dismissLoading();
            }
        };
        // Parameters go as strings in an untyped map. With an empty orderCode nothing is sent, no
        // loading dialog is shown and the list callback is not completed.
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(orderCode)) {
            map.put("sid", App.getInstance().getChannelId());
            map.put("orderCode", orderCode);
            map.put("count", "" + pageSize);
            map.put("page", pageIndex + "");
            this.showLoading();
            RequestApi.fetchHmCyUser(map, dataCallback);
        }
    }

}
