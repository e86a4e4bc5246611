/*
 * Loads a paged list of activities through RequestApi.fetchActList into a HuodongAdapter, with
 * pull-to-refresh and load-more on a StoneListView. Both listeners call loadHuodongPage and pass
 * themselves as the completion callback. On a success code, loadHuodongPage clears or extends
 * dataList, stores the loaded page as current, and reports whether the last page has been reached.
 * initViews starts a refresh, so the first page loads when the screen opens. Tapping a row opens
 * its link only when the row's state is 1.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HuodongAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HomeHuodongBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页活动
 */
public class HomeActivityFragment extends BaseFragment {
	private StoneListView listView;
	private HuodongAdapter adapter;
	/**
	 * Each listener doubles as the callback that loadHuodongPage completes. The flag passed to
	 * onComplete tells the list whether more pages remain.
	 */
	private StoneListView.RefreshListener downRefreshListener;// 下拉刷新监听器
	private StoneListView.LoadMoreListener upLoadListener;// 上拉加载监听器
	/**
	 * dataList holds every page loaded since the last refresh and is handed to the adapter.
	 * pageList holds only the latest page from a response.
	 */
	private ArrayList<HomeHuodongBean> dataList = new ArrayList<HomeHuodongBean>();
	private ArrayList<HomeHuodongBean> pageList;
	/**
	 * The number of the last page loaded. A refresh resets it to 0, and only a successful load
	 * moves it forward.
	 */
	private int pageNum = 1;
	private int pageSize = 20;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("活动");// 标题

	}

	@Override
	protected void initData() {
		inflateView(R.layout.home_huodong_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_home_huodong);
		downRefreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh asks for page 0, and the success path clears dataList for page 0, so
				// old rows are replaced rather than kept.
				pageNum = 0;
				loadHuodongPage(pageNum, pageSize, downRefreshListener);
			}
		};
		upLoadListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Asks for the page after the last one loaded. pageNum only advances on success,
				// so after a failed load the next pull asks for the same page again.
				loadHuodongPage(pageNum + 1, pageSize, upLoadListener);
			}
		};
		listView.setOnDownRefreshListener(downRefreshListener);
		listView.setOnUpLoadDataListener(upLoadListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				HomeHuodongBean bean = (HomeHuodongBean) adapterView.getItemAtPosition(position);
				if (bean.state == 1) {
					String url = bean.linkAddress;
					Navigator.openWebPage(getActivity(), url, bean.activityTitle + "");
				}
			}
		});

	}

	@Override
	protected void initViews() {
		adapter = new HuodongAdapter(getActivity(), pageList);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}

	@Override
	protected void handleClick(View v) {

	}

	/**
	 * The pageNum parameter hides the field of the same name. The field is written explicitly
	 * through HomeActivityFragment.this once a page succeeds.
	 */
	private void loadHuodongPage(final int pageNum, int pageSize, final StoneListView.CompleteCallback callback) {
		ResultCallback extraCallbackResult = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel rMode) {
				if (rMode.code.equals("3001")) {

					pageList = (ArrayList<HomeHuodongBean>) rMode.getResultObject();
					if (pageNum == 0) {
						dataList.clear();
					}
					if (pageList != null) {
						dataList.addAll(pageList);
						adapter.setItems(dataList);
					}
					HomeActivityFragment.this.pageNum = pageNum;

					// allNumber is read as a page count against zero-based pages. With allNumber
					// "3", loading page 2 gives 2 + 1 == 3, so onComplete(true) stops further
					// loading. Pages 0 and 1 pass false.
					if (pageNum + 1 == Integer.parseInt(rMode.allNumber)) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}
				} else if (rMode.code.equals("3124")) {// 没有数据时
					// This code ends loading as finished and shows the server message. Any other
					// code ends it as not finished and also shows the message.
					callback.onComplete(true);
					ToastUtil.showToast(rMode.msg);
				} else {
					callback.onComplete(false);
					ToastUtil.showToast(rMode.msg);
				}
			}

			@Override
			public void onError() {
				// A failed request reports not finished, so the user can try loading again.
				callback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("source", "0");
		// Every value is sent as a string, so the page numbers are concatenated with "".
		params.put("sid", App.getInstance().getChannelId());
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		RequestApi.fetchActList(params, extraCallbackResult);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}
}
