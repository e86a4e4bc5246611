/*
 * Shows the user's lottery purchase records as a paged, pull-to-refresh list, requesting the "gc"
 * type with the same paging rules as the full cash flow screen. Refresh loads page 1 and load-more
 * asks for the page after the last one loaded. Every successful reply updates flowList and hands
 * it to the adapter through setRecords. Tapping any row opens the bet record detail for that
 * record.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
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

public class CashFlowBuyLotteryFragment extends BaseFragment {

    private StoneListView listView;

    private CashFlowDetailAdapter adapter;

    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    private ArrayList<KingUserCashFlowAllMode> flowList = new ArrayList<KingUserCashFlowAllMode>();

    /**
     * page holds the last page loaded successfully and moves only in loadData's "3001" branch.
     */
    private int page = 1, pageSize = 20;

    public CashFlowBuyLotteryFragment(){
        super();
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_cash_flow_buy_lottery_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView)findView(R.id.lv_user_cash_flow_buy_lottey);
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1 without touching the field, which becomes 1 only when
                // that page arrives; after a failed refresh, load-more still counts from the old
                // page.
                loadData(1, pageSize, refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(page+1, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingUserCashFlowAllMode mode = (KingUserCashFlowAllMode)parent.getItemAtPosition(position);
                Bundle data = new Bundle();
                data.putSerializable("mode", mode);
                // Every row opens the bet detail screen, with the record passed whole under
                // "mode".
                Navigator.openFragment(getActivity(), data, BetRecordDetailFragment.class);
            }
        });
    }

    @Override
    protected void initViews() {
        // The adapter is created once over flowList, and startRefresh then triggers the first page
        // load.
        adapter = new CashFlowDetailAdapter(getActivity(), flowList, 0);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void loadData(final int page, final int pageSize, final StoneListView.CompleteCallback callback){
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                String code = responseModel.code;
                if(code.equals("3001")){
                    ArrayList<KingUserCashFlowAllMode> lists = (ArrayList<KingUserCashFlowAllMode>)responseModel.getResultObject();
                    // Page 1 replaces the records and later pages append to them; setRecords hands
                    // the updated list to the adapter.
                    if(page == 1){
                        flowList.clear();
                    }
                    flowList.addAll(lists);
                    adapter.setRecords(flowList);
                    CashFlowBuyLotteryFragment.this.page = page;
                    // Paging ends when this page equals allNumber or fewer than pageSize rows
                    // arrive. For example, 20 rows returned on page 2 with allNumber 5 leaves more
                    // to load.
                    if(page == Integer.parseInt(responseModel.allNumber) || pageSize > lists.size()){
                        callback.onComplete(true);
                    }else{
                        callback.onComplete(false);
                    }
                }else if(code.equals("3124")){
                    // "3124" ends paging and shows the server message; other codes and network
                    // errors call onComplete(false).
                    callback.onComplete(true);
                    ToastUtil.showToast(responseModel.msg);
                }else{
                    callback.onComplete(false);
                    ToastUtil.showToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        // Without a cached user, no request is sent.
        if(info!=null){
            RequestApi.fetchTypedList("gc", info.id, pageSize, page, resultCallback);
        }
    }
}
