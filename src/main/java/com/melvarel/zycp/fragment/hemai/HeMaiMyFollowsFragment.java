/*
 * Lists the user's follow records using the same refresh and load-more paging. Both listeners call
 * loadFollows, which requests flag "1" from RequestApi.fetchHmGdDetailAlt, appends into
 * followsList (shared with MyFollowsAdapter) and records the loaded page in pageNo. Tapping a row
 * opens HeMaiCustomDetailFragment with the row's lotType in a Bundle under "lotType". Loading
 * starts only when a user is stored, and event code 12 ends any refresh and starts a new one.
 */
package com.melvarel.zycp.fragment.hemai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MyFollowsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HeMaiMyFollowsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 合买我的跟单(账户)
 */
public class HeMaiMyFollowsFragment extends BaseFragment {

	private StoneListView listView;
	
	private MyFollowsAdapter adapter;
	
	private HeMaiMyFollowsBean followsBean;
	/**
	 * Shared with the adapter from construction and passed again through setFollows after each
	 * successful load.
	 */
	private ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity> followsList = new ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity>();
	/**
	 * Written only on a successful load, so load-more retries the same page after a failure.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}

	@Override
	protected void initData() {
		inflateView(R.layout.fragment_hemai_myfllows);
	}

	@Override
	protected void bindEvents() {
		// 获取控件
		listView = (StoneListView) findView(R.id.lv_hemai_myfllows);
		
		// 刷新监听
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				loadFollows(pageNo, pageSize, refreshListener);
			}
		};
		
		// 加载更多监听
		loadMoreListener = new StoneListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The listener is its own completion callback, so loadFollows ends the load-more
				// gesture it began.
				loadFollows(pageNo + 1, pageSize, loadMoreListener);
			}
		};
		
		// 设置监听
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HeMaiMyFollowsBean.MyFollowsDataEntity de = (HeMaiMyFollowsBean.MyFollowsDataEntity) parent.getItemAtPosition(position);
				String name = de.lotType;

				// 传lotType给定制详情
				Bundle bundle = new Bundle();
				// The key must stay "lotType", because HeMaiCustomDetailFragment reads that key
				// and sends its value as the LotType request parameter.
				bundle.putString("lotType", name);
            	Navigator.openFragment(getActivity(), bundle, HeMaiCustomDetailFragment.class);
				adapter.notifyDataSetChanged();
			}
			
		});
	}

	@Override
	protected void initViews() {
		adapter = new MyFollowsAdapter(getActivity(),followsList);
		listView.setAdapter(adapter);
		if (App.getInstance().getUserInfo() != null) {
			// Without a user the list starts empty, and only event code 12 triggers the first
			// load.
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
        	// The running refresh is ended first so that the new one reads the just-stored user
        	// when it reaches loadFollows.
        	listView.finishRefresh(false);
        	listView.startRefresh();
        	ToastUtil.showLongToast("登陆成功");
            break;
        default:
            break;
        }
    }

	/**
	 * 加载我的跟单列表
	 * 
	 * @param page
	 * @param count
	 */
	private void loadFollows(final int page, int count, final StoneListView.CompleteCallback completeCallback) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rm) {
				if (rm.code.equals("3001")) {
					followsBean = (HeMaiMyFollowsBean) rm.getResultObject();
					ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity> list = followsBean.date;
					// A refresh clears followsList so that the first page replaces old rows, and
					// later pages append to them.
					if (page == 1) {
						followsList.clear();
					}
					followsList.addAll(list);
					adapter.setFollows(followsList);
					pageNo = page;// 成功返回时赋值
					// Example: pageCount is "2". Page 1 with rows gives onComplete(false); page 2
					// gives onComplete(true). An empty followsList also gives true.
					if (page != Integer.parseInt(followsBean.pageCount) && followsList.size() != 0) {
						completeCallback.onComplete(false);
					} else {
						completeCallback.onComplete(true);
					}
				} else if (rm.code.equals("3124")) {
					// Code "3124" completes with true and shows the server message. Other codes
					// complete with false.
					completeCallback.onComplete(true);
					ToastUtil.showToast(rm.msg);
				} else {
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
		// The user is read before showLoading, and the no-user branch dismisses loading itself
		// because no request runs.
		UserInfo user = App.getInstance().getUserInfo();
		showLoading();
		HashMap params = new HashMap();
		if (user != null) {
			params.put("userId", user.id);
			params.put("page", "" + page);
			params.put("flag", "1");
			params.put("count", "" + count);
			RequestApi.fetchHmGdDetailAlt(params, callback);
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
