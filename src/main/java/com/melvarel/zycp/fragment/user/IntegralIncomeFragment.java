/*
 * Lists the user's points records with pull-to-refresh and load-more paging, and differs from
 * IntegralExpenseFragment only in the "inout" value it sends. initViews binds the adapter to the
 * shared items list and starts a refresh. The refresh listener loads page 1 and the load-more
 * listener loads currentPage+1 through loadRecords. Each reply replaces or extends items, stores
 * the page, and tells the list view whether paging is done. A tapped row opens
 * IntegralDetailFragment with its time, order code, amount and note.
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

/**
 * 积分明细
 */
public class IntegralIncomeFragment extends BaseFragment {
    public StoneListView listView;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    public static int defaultInout=2;
    /**
     * The last page that loaded successfully. It changes only in onSuccess, so a failed load-more
     * retries the same page.
     */
    private int currentPage = 1;
    private int pageCount = 20;


    private JifenAdapter adapter;

    private ArrayList<JifenBean.JifenItem> pageItems;
    /**
     * Shared with the adapter and refilled in place, so the adapter and this field keep pointing
     * at the same list.
     */
    private ArrayList<JifenBean.JifenItem> items = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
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

        // Each listener passes itself as the CompleteCallback, so the list view is told when its
        // own action completed.
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(1, pageCount, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(currentPage+1, pageCount, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items != null) {
                    JifenBean.JifenItem data = (JifenBean.JifenItem) parent.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    // These keys are the ones IntegralDetailFragment reads from its extras.
                    bundle.putString("time", data.createTime);
                    bundle.putString("order", data.orderCode);  //订单编号
                    bundle.putString("value", data.num);
                    bundle.putString("name", data.showName);  //备注
                    Navigator.openFragment(getActivity(), bundle, IntegralDetailFragment.class);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // The adapter must exist before startRefresh, because every reply calls adapter.setItems.
        adapter = new JifenAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }


    /**
     * page is final so the callback can use it after the asynchronous reply arrives.
     */
    private void loadRecords(final int page, int pageCount, final StoneListView.CompleteCallback callback) {

        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                JifenBean jifenBean = (JifenBean) model.getResultObject();
                pageItems = jifenBean.integralDetail;

                // Clearing on page 1 makes a refresh replace the list instead of appending the
                // same records again.
                if (page == 1) {//如果是第一页，清除集合内容
                    items.clear();
                }
                if (pageItems != null) {
                    items.addAll(pageItems);
                    adapter.setItems(items);
                }
                // After pages 1 and 2 succeed, currentPage is 2 and load-more next requests page
                // 3.
                currentPage=page;
                //下拉加载更多数据完成
                if(jifenBean.totalPage!=null&&!jifenBean.totalPage.equals("")){
                    if(page==Integer.parseInt(jifenBean.totalPage)){
                        callback.onComplete(true);
                    }else {
                        callback.onComplete(false);
                    }
                }else {
                    callback.onComplete(true);
                }

            }

            @Override
            public void onError() {
                // Signals false, as when pages remain, and keeps currentPage unchanged.
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        HashMap<String,String> parmes=new HashMap<String,String>();
        parmes.put("startPage",""+page);
        parmes.put("pageCount","20");
        // "inout" "0" is what distinguishes this list's request from IntegralExpenseFragment's,
        // which sends "2".
        parmes.put("inout","0");
        RequestApi.fetchCfList(parmes,resultCallback);
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }
}
