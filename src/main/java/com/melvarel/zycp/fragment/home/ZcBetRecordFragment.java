/*
 * Lists the user's orders in a paged, pull-to-refresh list filled from RequestApi.fetchNumberBuy,
 * following the same sequence as the other record list. bindEvents finds the list and wires the
 * listeners before initViews attaches the adapter and starts a refresh. Both listeners go through
 * loadRecords, which fills the shared records list and moves pageIndex forward only on a 3001
 * response. A row tap opens UserSchemeDetailFragment with the order's identifiers in a Bundle.
 * Paging here also stops on a short page, and error codes show no message.
 */
package com.melvarel.zycp.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetRecordAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JfBetRecordBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.UserSchemeDetailFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 足彩订单列表
 */
public class ZcBetRecordFragment extends BaseFragment {

    private StoneListView listView;

    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private BetRecordAdapter adapter;

    /**
     * Last successfully loaded page. Refresh resets it to 1 and load-more requests the next one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private ArrayList<JfBetRecordBean.JfrecordInfo> records = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.jifenrecord_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_jifen_record);
        refreshListener = new StoneListView.RefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords(pageIndex, pageSize, refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore() {
                loadRecords(pageIndex + 1, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);//设置下拉刷新
        listView.setOnUpLoadDataListener(loadMoreListener);//设置上拉加载数据
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (records == null) return;
                // Positions run one ahead of records, so position 1 maps to index 0.
                JfBetRecordBean.JfrecordInfo bean = records.get(position - 1);

                // The detail screen receives the order code, the lottery type under the lotteryId
                // key, and a jump-source marker.
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", bean.orderCode);
                bundle.putString("lotteryId", bean.lotType);
                bundle.putString("key_from_jump", "from_Jifen_jump_jczq");
                Navigator.openFragment(getActivity(), bundle, UserSchemeDetailFragment.class);
            }
        });
    }

    @Override
    protected void initViews() {
        // The adapter shares the records list that loadRecords mutates, so the rows shown follow
        // each clear and addAll.
        adapter = new BetRecordAdapter(getActivity(), records, "zc");
        listView.setAdapter(adapter);

        listView.startRefresh();
    }

    /**
     * 加载数据
     *
     * @param page     页码
     * @param size     条数
     * @param callback 完成后回调
     */
    private void loadRecords(final int page, int size, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    JfBetRecordBean bean = (JfBetRecordBean) model.getResultObject();
                    if (page == 1) {
                        // Page 1 clears the old rows so a refresh replaces the list rather than
                        // extending it.
                        records.clear();
                    }
                    if (bean != null) {
                        records.addAll(bean.queryDate);
                        adapter.setRecords(records);
                    }
                    // Advanced only after a 3001 response, so a failed load-more retries the same
                    // page.
                    pageIndex = page;
                    //非最后一页且本页已满时可继续加载
                    if (bean != null && page != bean.allPage&&bean.queryDate.size() >= pageSize) {
                        // Paging stays open only when the page is not the last and is full. With
                        // pageSize 20 and allPage 5, page 2 with 20 rows passes false, page 2 with
                        // 12 rows passes true, and page 5 passes true.
                        callback.onComplete(false);
                    } else {
                        callback.onComplete(true);
                    }
                } else if (model.code.equals("3124")) {
                    // Code 3124 closes paging without showing the server message.
                    callback.onComplete(true);
                } else {
                    // Any other code keeps paging open and shows nothing to the user.
                    callback.onComplete(false);
                }
            }

            @Override
            public void onError() {
                // A network error keeps paging open so the user can pull again.
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // Without a logged-in user no request is made; paging is closed and a login prompt is
        // shown.
        UserInfo user = App.getInstance().getUserInfo();
        if (user != null) {
            HashMap params = new HashMap<>();
            // Unlike the channel-id parameter used by the other list, this request sends getData
            // "1" with the user id, count and pageNum, all as strings.
            params.put("getData", "1");
            params.put("userId", user.id);
            params.put("count", size + "");
            params.put("pageNum", page + "");
            showLoading();
            RequestApi.fetchNumberBuy(params, resultCallback);
        } else {
            callback.onComplete(true);
            Toast.makeText(getActivity(), "请登录后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
