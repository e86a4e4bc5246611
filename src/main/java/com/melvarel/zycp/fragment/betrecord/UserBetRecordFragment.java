/*
 * Shows a paged, pull-to-refresh list of the signed-in user's transfer records, and opens a
 * record's scheme or detail screen on tap. bindEvents builds refresh and load-more listeners that
 * both call loadRecords. initViews then attaches the adapter and starts the first refresh, so
 * bindEvents must run first. loadRecords fetches one page, appends it to the shared records list
 * (cleared for page 1), pushes the list to the adapter and advances pageIndex. It then tells the
 * listener that started the request whether paging has ended.
 */
package com.melvarel.zycp.fragment.betrecord;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TransferRecordAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingZhuanrangListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 *<pre>
 *
 *
 * @description   转让记录
 *
 *
 *</pre>
 */
public class UserBetRecordFragment extends BaseFragment {

    private StoneListView recordList;
    private TransferRecordAdapter recordAdapter;
    private UserInfo userInfo;

    /**
     * Backing list shared with the adapter; a refresh clears it and each successful page is
     * appended.
     */
    private ArrayList<KingZhuanrangListMode> records = new ArrayList<>();
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    /**
     * Last page loaded successfully, 1-based; only a successful response moves it, so a failed
     * load-more retries the same next page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar header) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_bet_record_layout);
    }

    @Override
    protected void bindEvents() {

        recordList = (StoneListView) findView(R.id.lv_user_bet_record_list);

        // Refresh restarts at page 1 and hands this same listener to loadRecords as the completion
        // callback, so the list view's refresh state is ended through it.
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords(pageIndex, pageSize, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one; pageIndex is not bumped here,
                // only in the success branch of loadRecords.
                loadRecords((pageIndex + 1), pageSize, loadMoreListener);
            }
        };

        recordList.setOnDownRefreshListener(refreshListener);
        recordList.setOnUpLoadDataListener(loadMoreListener);

        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                KingZhuanrangListMode record = (KingZhuanrangListMode) adapterView.getItemAtPosition(i);
                Navigator.openSchemeOrDetail(getActivity(), record.orderCode, record.lotType);
            }
        });

    }

    @Override
    protected void initViews() {
        recordAdapter = new TransferRecordAdapter(getActivity(), records);
        recordList.setAdapter(recordAdapter);
        recordList.startRefresh();
        recordList.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * page is 1-based; complete receives true only when no further page should be requested (page
     * equals allNumber, or code 3124), and false otherwise, including errors and a missing user.
     */
    private void loadRecords(final int page, int size, final StoneListView.CompleteCallback complete) {

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001"))
                {
                    ArrayList<KingZhuanrangListMode> results = (ArrayList<KingZhuanrangListMode>)response.getResultObject();
                    if (page == 1) {
                        records.clear();
                    }
                    records.addAll(results);
                    recordAdapter.setRecords(records);
                    pageIndex = page;
                    // allNumber is parsed as the total page count: with allNumber "3", page 2
                    // reports false and page 3 reports true; a non-numeric allNumber throws here.
                    if (page == Integer.parseInt(response.allNumber)){
                        complete.onComplete(true);
                    }else {
                        complete.onComplete(false);
                    }
                }
                else if (response.code.equals("3124"))
                {
                    complete.onComplete(true);
                    ToastUtil.showLongToast(response.msg);
                }
                else
                {
                    complete.onComplete(false);
                    ToastUtil.showLongToast(response.msg);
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

        // The user is read on every load, so a login after the fragment opened is picked up;
        // without a user no request is sent and the list is told loading ended without finishing
        // paging.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null){
            RequestApi.fetchTransferRecords(userInfo.id,size,page, "gm", callback);
        } else {
            complete.onComplete(false);
        }

    }

}
