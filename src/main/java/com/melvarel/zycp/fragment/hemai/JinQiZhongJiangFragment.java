/*
 * Lists recent prize records, page by page, for the user whose userId comes from the activity
 * intent. A refresh sets page to 1 and load-more asks for page + 1, both through loadPrizeList.
 * loadPrizeList sends userId, currentPage and pageSize and fills resultList, and the adapter
 * receives that list on each update. initViews reads userId before startRefresh because the
 * request needs it.
 */
package com.melvarel.zycp.fragment.hemai;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PrizeRecordAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.FaqirenXiangqingJinQinDingDanBean;
import com.melvarel.zycp.bean.JinQiZhongJiangBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TODO: 合买发起人的近期中奖Fragment
 */
public class JinQiZhongJiangFragment extends BaseFragment {

    private StoneListView listView;
    private StoneListView.RefreshListener downRefreshListener;
    private StoneListView.LoadMoreListener upLoadListener;

    private String userId;

    private PrizeRecordAdapter adapter;

    /**
     * Starts at 0; the first refresh sets it to 1, and it advances only when a 3001 response
     * arrives.
     */
    private int page;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("近期中奖");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_jinqizhongjiang_layout);
    }


    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_jinqizhongjiang);

        downRefreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPrizeList(page, pageSize, downRefreshListener);
            }
        };

        upLoadListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPrizeList(page + 1, pageSize, upLoadListener);
            }
        };

        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);
    }


    protected void loadPrizeList(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                //刷新近期中奖列表
                if (model.code.equals("3001")) {
                    // prizeData keeps the latest page's response, which is used below for the page
                    // total.
                    prizeData = (JinQiZhongJiangBean) model.getResultObject();
                    // Page 1 replaces the records and later pages append.
                    if (page == 1) {
                        resultList.clear();
                    }
                    JinQiZhongJiangFragment.this.page = page;
                    if (prizeData != null) {
                        resultList.addAll(prizeData.data);
                        adapter.updateItems(resultList);
                    }

                    // totalPage is a string: with "4", loading page 4 ends paging. "0" equals no
                    // page of 1 or more, so the next branch handles it.
                    if (prizeData == null || page == Integer.parseInt(prizeData.totalPage)) {
                        callback.onComplete(true);
                    } else if (prizeData.totalPage.equals("0")) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }
                } else if (model.code.equals("3124")) {
                    // Nothing is added for 3124; page 1 empties the list and later pages keep
                    // their rows.
                    if (page == 1) {
                        resultList.clear();
                    }
                    adapter.updateItems(resultList);
                    callback.onComplete(true);
                } else {
                    callback.onComplete(true);
                    ToastUtil.showToast(model.msg);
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

        HashMap<String, String> request = new HashMap<>();
        request.put("userId", userId);
        request.put("currentPage", page + "");
        request.put("pageSize", pageSize + "");

        showLoading();
        RequestApi.fetchRecentWin(request, resultCallback);
    }

    @Override
    protected void initViews() {
        // userId has to be read before startRefresh, because the first request sends it.
        userId = getActivity().getIntent().getStringExtra("userId");
        adapter = new PrizeRecordAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.startRefresh();
        // Texts shown when the list has no rows.
        listView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    ArrayList<FaqirenXiangqingJinQinDingDanBean> resultList = new ArrayList<>();

    /**
     * The latest 3001 response; null until the first one arrives.
     */
    JinQiZhongJiangBean prizeData = null;
}
