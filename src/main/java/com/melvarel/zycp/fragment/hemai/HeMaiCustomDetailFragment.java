/*
 * Shows a paged list of custom-detail rows for one lottery type, which it reads from the launching
 * Activity's intent extras under "lotType". Pull-down refresh and load-more both call loadDetail,
 * which sends userId, page, LotType and count to RequestApi.fetchHmMadeDetail and merges the rows
 * into detailList, the same list object the adapter holds. pageNo keeps the last page that loaded
 * successfully, so load-more asks for pageNo + 1. Loading starts only when App holds a user, and
 * event code 12 restarts the refresh.
 */
package com.melvarel.zycp.fragment.hemai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CustomerDetailAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HeMaiCustomDetailBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 合买----定制详情Fragment
 */
public class HeMaiCustomDetailFragment extends BaseFragment {
	
	private StoneListView listView;
	private CustomerDetailAdapter adapter;
	
	private ArrayList<HeMaiCustomDetailBean.CustomDetailEntity> detailList = new ArrayList<HeMaiCustomDetailBean.CustomDetailEntity>();
	private HeMaiCustomDetailBean detailBean;
	/**
	 * Last page loaded successfully. Refresh resets it to 1, and otherwise only onSuccess writes
	 * it, so a failed load-more asks for the same next page again on the next attempt.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	private String lotType = "";

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setText("定制详情");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.fragment_hemai_custom_detail);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_hemai_customer_detail);
		
		// 刷新监听
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				// The listener passes itself as the completion callback, so loadDetail ends the
				// same gesture that started it.
				loadDetail(pageNo, pageSize, refreshListener);
			}
		};
				
		// 加载更多监听
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadDetail(pageNo + 1, pageSize, loadMoreListener);
			}
		};
		
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.notifyDataSetChanged();
			}
			
		});
		
	}

	@Override
	protected void initViews() {
		adapter = new CustomerDetailAdapter(getActivity(),detailList);
		// The adapter must exist before startRefresh, because a successful load calls
		// adapter.setCustomers.
		listView.setAdapter(adapter);
		
		// 获取彩种类型
		Bundle bundle = getActivity().getIntent().getExtras();
		lotType = bundle.getString("lotType");
		
		if (App.getInstance().getUserInfo() != null) {
			// With no stored user no request is made here, and the list stays empty until event
			// code 12 starts a refresh.
			listView.startRefresh();
		}
	}

	@Override
	protected void handleClick(View v) {
		
	}
	
	@Override
	protected void onEventReceived(MessageEvent event) {
        switch(event.code){
        case 12:
        	// Any refresh still in progress is ended before a new one starts. The new one reaches
        	// loadDetail, which reads the user from App at call time, so it picks up the user who
        	// just logged in.
        	listView.finishRefresh(false);
        	listView.startRefresh();
        	ToastUtil.showLongToast("登陆成功");
            break;
        default:
            break;
        }
    }

	private void loadDetail(final int page, int count, final StoneListView.CompleteCallback completeCallback) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rm) {
				// With code "3001", page 1 clears detailList before appending, so a refresh
				// replaces the rows while later pages add to them.
				if (rm.code.equals("3001")) {
					detailBean = (HeMaiCustomDetailBean) rm.getResultObject();
					ArrayList<HeMaiCustomDetailBean.CustomDetailEntity> list = detailBean.date;
					if (page == 1) {
						detailList.clear();
					}
					detailList.addAll(list);
					adapter.setCustomers(detailList);
					pageNo = page;// 成功返回时赋值
					// Example: the server's page field is "3". Loading page 1 with rows gives 1 !=
					// 3, so onComplete(false); a later load of page 3 gives onComplete(true). An
					// empty detailList also gives true.
					if (page != Integer.parseInt(detailBean.page) && detailList.size() != 0) {
						completeCallback.onComplete(false);
					} else {
						completeCallback.onComplete(true);
					}
				} else if (rm.code.equals("3124")) {
					// Code "3124" completes with true and shows the server message without
					// touching the list. Any other code completes with false.
					completeCallback.onComplete(true);
					ToastUtil.showToast(rm.msg);
                }  else {
					completeCallback.onComplete(false);
					ToastUtil.showToast(rm.msg);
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
		
		// showLoading pairs with dismissLoading in onFinish when a request is sent. The no-user
		// branch dismisses it itself because no request runs.
		showLoading();
        HashMap params = new HashMap();
        UserInfo user = App.getInstance().getUserInfo();
        if (user != null) {
            params.put("userId", user.id);
            params.put("page", "" + page);
            params.put("LotType", lotType);
            params.put("count", "" + count);
            RequestApi.fetchHmMadeDetail(params, callback);
        } else {
            dismissLoading();
            completeCallback.onComplete(false);
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
