/*
 * Shows a paged, pull-to-refresh list of the current user's cash-flow records of type "tx" and
 * opens CashFlowDetailFragment for a tapped row. Pull-down and load-more both go through
 * loadCashFlow, which requests one page for the logged-in user. Its callback merges that page into
 * rows, hands rows to the adapter, records the loaded page number and tells the list whether more
 * pages remain. initViews uses listView, so it must run after bindEvents has looked it up.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CashFlowDetailAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class BuyLotteryCashFlowFragment extends BaseFragment {

    private StoneListView listView;
    private CashFlowDetailAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared only when page 1 arrives, and every
     * other page is appended to it.
     */
    private ArrayList<KingUserCashFlowAllMode> rows = new ArrayList<KingUserCashFlowAllMode>();
    /**
     * Last page that loaded successfully; load-more asks for the page after it. It changes only in
     * the success callback, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private StoneListView.RefreshListener downRefreshListener;
    private StoneListView.LoadMoreListener upLoadListener;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_cash_flow_buy_lottery_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_user_cash_flow_buy_lottey);
        downRefreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, but pageIndex keeps its old value until that
                // response comes back.
                loadCashFlow(1, pageSize, downRefreshListener);
            }
        };

        upLoadListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCashFlow(pageIndex + 1, pageSize, upLoadListener);
            }
        };

        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is the record itself, and it is passed as a Serializable
                // under "mode", the key CashFlowDetailFragment reads.
                KingUserCashFlowAllMode flowItem = (KingUserCashFlowAllMode) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mode", flowItem);
                Navigator.openFragment(getActivity(), bundle, CashFlowDetailFragment.class);
            }
        });
    }

    @Override
    protected void initViews() {
        // Passes 1 as the adapter's third argument, where LotteryCashFlowFragment passes 0 for its
        // list.
        adapter = new CashFlowDetailAdapter(getActivity(), rows, 1);
        listView.setAdapter(adapter);
        // Starts the initial refresh once the adapter is attached.
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * The parameters shadow the fields with the same names, so the callback works with the page it
     * asked for. listener is the refresh or load-more callback that must be told whether the list
     * is exhausted.
     */
    private void loadCashFlow(final int pageIndex, final int pageSize, final StoneListView.CompleteCallback listener) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    ArrayList<KingUserCashFlowAllMode> records = (ArrayList<KingUserCashFlowAllMode>) model.getResultObject();
                    if (pageIndex == 1) {
                        rows.clear();
                    }

                    rows.addAll(records);
                    adapter.setRecords(rows);
                    // Qualified to reach the field past the shadowing parameter; setting it only
                    // here keeps pageIndex at the last page that really loaded.
                    BuyLotteryCashFlowFragment.this.pageIndex = pageIndex;
                    // last page reached or a short page returned: no more data to load
                    if (pageIndex == Integer.parseInt(model.allNumber) || pageSize > records.size()) {
                        listener.onComplete(true);
                    } else {
                        listener.onComplete(false);
                    }
                } else if (model.code.equals("3124")) {
                    listener.onComplete(true);
                } else {
                    // Any other code ends the load with more data still allowed, leaving rows
                    // unchanged.
                    listener.onComplete(false);
                }
            }

            @Override
            public void onError() {
                listener.onComplete(false);

            }

            @Override
            public void onFinish() {
                // Closes the loading indicator once the request has ended.
                dismissLoading();
            }
        };

        UserInfo userInfo = App.getInstance().getUserInfo();
        // No request is sent when there is no logged-in user.
        if (userInfo != null) {
            RequestApi.fetchTypedList("tx", userInfo.id, pageSize, pageIndex, callback);
        }
    }
}
