/*
 * Shows the paged draw history of one lottery, with pull-to-refresh and load-more, and opens a
 * draw's detail on tap. initViews reads lotteryType and lotteryName from the intent extras,
 * attaches the adapter over the shared items list and starts a refresh. By then bindEvents has
 * already wired both listeners to loadDraws. loadDraws requests one page and appends it, clearing
 * the list for page 1. It advances pageIndex on success and tells the listener that started it
 * whether paging has ended.
 */
package com.melvarel.zycp.fragment.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.KaiJiangDetailsAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * <pre>
 *
 * @description   开奖大厅开奖列表
 *
 * <pre>
 */
public class DrawListFragment extends BaseFragment {

    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    private String lotteryType;
    private String lotteryName;

    /**
     * Last page loaded successfully, 1-based; load-more asks for the one after it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Fixed query type passed with each page request.
     */
    private String queryType = "1";

    private StoneListView listView;
    private KaiJiangDetailsAdapter adapter;

    /**
     * Shared with the adapter; page 1 replaces its contents and later pages append to it.
     */
    private ArrayList<KingKaiJiangDaTingDFListsBean> items = new ArrayList<KingKaiJiangDaTingDFListsBean>();

    @Override
    protected void onTitleBarInit(TitleBar header) {
        header.setTitle(lotteryName);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_kaijiang_dating_qg_list_layout);
    }

    @Override
    protected void bindEvents() {

        listView = (StoneListView) findView(R.id.lv_kaijiang_dating_list);

        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 1, and this same listener receives the
                // completion.
                pageIndex = 1;
                loadDraws(pageIndex, pageSize, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is not advanced here; after a failed load it keeps its value, so the
                // next scroll retries the same page.
                loadDraws(pageIndex + 1, pageSize, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // The tapped bean supplies the three keys that DrawDetailFragment reads from its
               // intent extras.
               KingKaiJiangDaTingDFListsBean data = (KingKaiJiangDaTingDFListsBean)adapterView.getItemAtPosition(i);
                Bundle bundle = new Bundle();
                bundle.putString("lotteryType", data.lotId);
                bundle.putString("lotteryName", data.lotName);
                bundle.putString("issue", data.issue);
                Navigator.openFragment(getActivity(), bundle, DrawDetailFragment.class);
            }
        });

    }

    @Override
    protected void initViews() {

        // Read before the adapter is attached and the refresh starts, since loadDraws sends
        // lotteryType with every request.
        lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
        lotteryName = getActivity().getIntent().getExtras().getString("lotteryName");

        adapter = new KaiJiangDetailsAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        listView.startRefresh();

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * complete receives true when paging should stop (last page, empty page or code 3124) and
     * false otherwise, including on errors.
     */
    private void loadDraws(final int page, final int size, final StoneListView.CompleteCallback complete) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    ArrayList<KingKaiJiangDaTingDFListsBean> draws = (ArrayList<KingKaiJiangDaTingDFListsBean>) response.getResultObject();
                    if (page == 1) {
                        items.clear();
                    }
                    items.addAll(draws);
                    adapter.setItems(items);
                    pageIndex = page;
                    // Paging stops on the last page or when a page comes back empty. For
                    // example, page 1 with an empty result and allNumber "5" still ends paging.
                    if (page == Integer.parseInt(response.allNumber) || draws.size() == 0) {
                        complete.onComplete(true);
                    } else {
                        complete.onComplete(false);
                    }
                } else if (response.code.equals("3124")) {
                    complete.onComplete(true);
                    ToastUtil.showToast(response.msg);
                } else {
                    complete.onComplete(false);
                    ToastUtil.showToast(response.msg);
                }
            }

            @Override
            public void onError() {
                complete.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchPlayPage(page, size, queryType, lotteryType, callback);
    }
}
