/*
 * Shows one user's bet records as a paged list with pull-to-refresh and load-more. Refresh
 * requests page 1 and load-more requests pageNo + 1, and both go through loadData. loadData sends
 * the logged-in user's id plus the userId and lotteryType from the host activity's intent. On
 * success, loadData replaces or appends records, advances pageNo and tells the list view whether
 * the end was reached. Tapping a row opens that record's scheme detail.
 */
package com.melvarel.zycp.fragment.hemai;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetRecordAdapter3;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 用户投注记录
 */

public class UserBetRecordFragment extends BaseFragment {

    private StoneListView listView;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    /**
     * The same list is passed to the adapter and to setRecords. It is cleared only when page 1
     * arrives.
     */
    private ArrayList<KingUserBetRecordMode> records = new ArrayList<>();
    private BetRecordAdapter3 adapter;

    private UserInfo userInfo;
    /**
     * Last page loaded successfully. loadData updates it only on success, so a failed load-more is
     * retried with the same page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String userId;
    private String lotteryType;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("跟单记录 ");
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void initData() {
        //设置布局
        inflateView(R.layout.king_custom_made_list_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_custom_made_list);
        refreshListener = new StoneListView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting here lets the next load-more ask for page 2 after a refresh.
                pageNo = 1;
                loadData(pageNo, pageSize, refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(pageNo + 1, pageSize, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingUserBetRecordMode bean = (KingUserBetRecordMode) parent.getItemAtPosition(position);
                Navigator.openSchemeDetail(getActivity(), bean.orderCode, bean.lotType, "from_normal_jump");
            }
        });
    }

    @Override
    protected void initViews() {

        // These values are read from the activity's intent extras, not from fragment arguments.
        userId = getActivity().getIntent().getExtras().getString("userId");
        lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");

        adapter = new BetRecordAdapter3(getActivity(), records);
        listView.setAdapter(adapter);
        listView.startRefresh();
        listView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
    }

    @Override
    protected void handleClick(View view) {

    }

    /**
     * callback is whichever list listener started the request, and it is told when the request
     * finishes. It gets true when no more pages remain or on code "3124". It gets false otherwise,
     * including on network error.
     */
    private void loadData(final int page, final int size, final StoneListView.CompleteCallback callback) {
        ResultCallback loginCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    ArrayList<KingUserBetRecordMode> newRecords = (ArrayList<KingUserBetRecordMode>) model.getResultObject();
                    if (page == 1) {
                        records.clear();
                    }
                    records.addAll(newRecords);
                    adapter.setRecords(records);
                    pageNo = page;
                    // The last page is reached when fewer rows than size came back, or when page
                    // reaches allNumber. Example: size 20 with 13 rows returned, or page 3 when
                    // allNumber is "3".
                    if (newRecords.size() < size || page >= Integer.parseInt(model.allNumber)) {
                        callback.onComplete(true);
                    } else {

                        callback.onComplete(false);
                    }
                } else if (model.code.equals("3124")) {
                    callback.onComplete(true);
                    ToastUtil.showLongToast(model.msg);
                } else {
                    callback.onComplete(false);
                    ToastUtil.showLongToast(model.msg);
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

        // The user info is read again on every request, so a change of login takes effect on the
        // next page.
        userInfo = App.getInstance().getUserInfo();
        RequestApi.fetchPagedList(userInfo.id, userId, lotteryType, "" + page, "" + size, loginCallback);
    }

}
