/*
 * Lists the user's points records one page at a time through JifenAdapter. Pull-to-refresh and
 * load-more both call loadIntegralDetail, which sends a parameter map to fetchCfList. It merges
 * the returned integralDetail rows into items and uses totalPage to decide whether more pages
 * remain. Tapping a row opens IntegralDetailFragment with the row's time, order code, value and
 * name as string arguments. Unlike the cash flow screens, no user id is sent and no response code
 * is checked.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.JifenAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JifenBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class IntegralDetailFragment2 extends BaseFragment {
    public StoneListView listView;
    public static int pageType=2;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    private JifenAdapter adapter;
    /**
     * Rows from the most recent response only; items holds the list built up across pages.
     */
    private ArrayList<JifenBean.JifenItem> integralDetails;

    /**
     * Last page received; load-more asks for the one after it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Backing list shared with the adapter and filled across pages.
     */
    private ArrayList<JifenBean.JifenItem> items=new ArrayList<>();
    @Override
    protected void onTitleBarInit( TitleBar titleBar) {
        // Makes the title and the left label visible and sets their text.
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("积分明细");
        titleBar.leftText.setVisibility(View.VISIBLE);
        titleBar.leftText.setText("返回");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_appreciation_info);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_appreciation_info);

        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadIntegralDetail(1, pageSize, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadIntegralDetail(currentPage + 1, pageSize, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
               if(items!=null){
                   // Each detail value is passed as its own string rather than as the whole row.
                   JifenBean.JifenItem item = (JifenBean.JifenItem) parent.getItemAtPosition(position);
                   Bundle bundle=new Bundle();
                   bundle.putString("time",item.createTime);
                   bundle.putString("order",item.orderCode);
                   bundle.putString("value",item.num);
                   bundle.putString("name",item.showName);
                   Navigator.openFragment(getActivity(),bundle,IntegralDetailFragment.class);
               }


            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new JifenAdapter(getActivity(),items);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
    /*
    加载积分列表
     */
    private void loadIntegralDetail(final int page, final int pageNumber, final StoneListView.CompleteCallback completeCallback) {
        // Every successful response is cast to JifenBean without checking a code first.
        ResultCallback resultCallback=new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                JifenBean flowAll= (JifenBean) response.getResultObject();
                integralDetails=flowAll.integralDetail;
                // Page 1 clears the earlier rows before the merge.
                if (page == 1) {
                    items.clear();
                }
                // A null integralDetail leaves the list as it was, but currentPage still moves to
                // page.
                if (integralDetails != null) {
                    items.addAll(integralDetails);
                    adapter.setItems(items);
                }
                currentPage = page;
                // A missing or empty totalPage counts as the last page. Example: with totalPage
                // "4", pages 1 to 3 keep paging open and page 4 closes it.
                if(flowAll.totalPage==null||flowAll.totalPage.equals("")){
                    completeCallback.onComplete(true);
                }else {
                    if (page == Integer.parseInt(flowAll.totalPage)) {
                        completeCallback.onComplete(true);
                    } else {
                        completeCallback.onComplete(false);
                    }
                }

            }

            @Override
            public void onError() {
                completeCallback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // startPage is the requested page. pageCount is fixed at "20" and inout at "1" in the map,
        // regardless of the pageNumber argument.
        HashMap<String, String> param=new HashMap<>();
        param.put("startPage",""+page);
        param.put("pageCount","20");
        param.put("inout","1");
        RequestApi.fetchCfList(param, resultCallback);
    }

}
