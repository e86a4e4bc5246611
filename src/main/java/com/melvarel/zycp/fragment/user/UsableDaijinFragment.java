/*
 * Shows a paged list of items through CouponAdapter, filling it when the user pulls down to
 * refresh or scrolls to load more. Both listeners call loadDaijinPage. On success, a page-1 answer
 * replaces the shared daijinList, while a later page is appended and advances currentPage. The
 * list is then handed to the adapter, and the list view is told whether loading is complete.
 * Tapping a row opens DaijinDetailFragment with that item.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CouponAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.MyDaijinBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class UsableDaijinFragment extends BaseFragment {
    private StoneListView listView;
    private CouponAdapter adapter;
    /**
     * The last page loaded successfully. It only advances when a later page arrives, so a failed
     * load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Sent as the "num" request parameter, as a string.
     */
    private String pageSize = "20";
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private MyDaijinBean daijinBean = new MyDaijinBean();
    /**
     * Shared with the adapter and reused across loads; page 1 clears it in place.
     */
    private ArrayList<MyDaijinBean.Data> daijinList = new ArrayList<>();
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }
    @Override
    protected void initData() {
        inflateView(R.layout.fragment_usable_daijin);
    }
    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_daijinquan);

        //下拉刷新
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadDaijinPage(currentPage, refreshListener);
            }
        };

        //加载下一页
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadDaijinPage(currentPage + 1, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                MyDaijinBean.Data daijinItem = (MyDaijinBean.Data)parent.getItemAtPosition(position);
                // The tapped item travels as a Serializable under "data", together with the
                // "isUsable" marker.
                bundle.putSerializable("data", daijinItem);
                bundle.putString("isUsable", "usable");
                Navigator.openFragment(getActivity(), bundle, DaijinDetailFragment.class);
            }
        });
    }
    @Override
    protected void initViews() {
        // listView must already have been found in bindEvents. The refresh is started only after
        // the adapter is attached.
        adapter = new CouponAdapter(getActivity(), daijinBean, daijinList, "keyong");
        listView.setAdapter(adapter);
        listView.startRefresh();
    }
    @Override
    protected void handleClick(View v) {

    }
    @Override
    protected void onEventReceived(MessageEvent event) {

    }
    private void loadDaijinPage(final int page, final StoneListView.CompleteCallback callback) {
        ResultCallback ub = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                MyDaijinBean rspMode = (MyDaijinBean) responseModel.getResultObject();
                // Page 1 clears the list instead of advancing currentPage, so a refresh drops
                // every earlier page.
                if (page == 1) {
                    daijinList.clear();
                } else {
                    currentPage = page;
                }

                ArrayList<MyDaijinBean.Data> respondList = rspMode.datas;
                daijinList.addAll(respondList);
                adapter.updateData(rspMode, daijinList);

                int total = daijinList.size();

                // allNumber must parse as an integer. With allNumber "45" and 20 per page, pages
                // 1, 2 and 3 leave 20, 40 and 45 items, and only the third load passes true. An
                // empty result also passes true.
                if ( total == Integer.parseInt(rspMode.allNumber)|| total == 0) {
                    callback.onComplete(true);
                } else {
                    callback.onComplete(false);
                }
            }

            @Override
            public void onError() {
                // A failed request still completes the callback, passing false.
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        HashMap params = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        // Without user info, no request is sent and the callback is not called.
        if (userInfo != null) {
            String sessionId = App.getInstance().getSessionId();
            String typeId = "0";
            String pageNum = page + "";

            params.put("userId", userInfo.id);
            params.put("type", typeId);
            params.put("sid", sessionId);
            params.put("pageNum", pageNum);
            params.put("num", pageSize);
            RequestApi.fetchCommentList(params, ub);
        }
    }
}
