/*
 * Lists the user's coupons that can no longer be used, in a paged pull-to-refresh list. The list's
 * refresh and load-more listeners both go through loadData. loadData fills the shared daijinList
 * that CouponAdapter shows and uses the server's allNumber to decide whether loading is finished.
 * Tapping a coupon opens DaijinDetailFragment with that coupon.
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

/**
 * 本类用途：不可用的代金券页面
 */
public class DaijinFragment extends BaseFragment {
    private StoneListView listView;
    private CouponAdapter adapter;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    /**
     * Set only when a later page loads; a page-1 response leaves it unchanged.
     */
    private int pageNum = 1;
    /**
     * Sent as the "num" parameter, so it is kept as a string.
     */
    private String pageSize = "20";
    private MyDaijinBean daijinBean = new MyDaijinBean();
    private ArrayList<MyDaijinBean.Data> daijinList = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_disable_daijin);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_disable_daijinquan);

        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after pageNum.
                loadData(pageNum + 1, loadMoreListener);
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped coupon as "data" and the string "disable"
                // as isUsable.
                bundle.putSerializable("data", (MyDaijinBean.Data) parent.getItemAtPosition(position));
                bundle.putString("isUsable","disable");
                Navigator.openFragment(getActivity(), bundle, DaijinDetailFragment.class);
            }
        });
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
    }

    @Override
    protected void initViews() {
        // Built in "bukeyong" mode with daijinBean and daijinList; loadData replaces both through
        // updateData.
        adapter = new CouponAdapter(getActivity(), daijinBean, daijinList, "bukeyong");
        listView.setAdapter(adapter);
        // Starts the first load as soon as the adapter is attached.
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View view) {

    }

    private void loadData(final int page, final StoneListView.CompleteCallback completeCallback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                MyDaijinBean resultObject = (MyDaijinBean) responseModel.getResultObject();
                // Page 1 replaces the list and later pages are appended to it.
                if (page == 1) {
                    daijinList.clear();
                } else {
                    pageNum = page;
                }
                daijinList.addAll(resultObject.datas);
                adapter.updateData(resultObject, daijinList);
                final int size = daijinList.size();
                // Compares the number of items held with allNumber. With 20 items and "20" it
                // passes true, and an empty list also passes true.
                if ((size == Integer.parseInt(resultObject.allNumber)) || size == 0) {
                    completeCallback.onComplete(true);
                } else {
                    completeCallback.onComplete(false);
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
        HashMap<String, String> map = new HashMap<>();

        UserInfo userInfo = App.getInstance().getUserInfo();
        // Without a logged-in user nothing is requested and no loading indicator is shown.
        if (userInfo != null) {
            map.put("userId", userInfo.id);
            map.put("type", "1");
            map.put("sid", App.getInstance().getChannelId());
            map.put("pageNum", page + "");//跳转的当前页
            map.put("num", pageSize);
            showLoading();
            RequestApi.fetchCouponList(map, resultCallback);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
