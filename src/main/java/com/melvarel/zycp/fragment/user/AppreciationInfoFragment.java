/*
 * Lists the user's cash-flow records of the "jjzhb" type in a paged list. Pull-down loads page 1
 * and pull-up loads the page after pageIndex, both through loadPage. loadPage adds each page to
 * dataList, the list the adapter also holds, and records which page loaded. initViews attaches the
 * adapter and starts a refresh on the list. Tapping a record opens AppreciationDetailFragment with
 * that record's pay code and add time.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CashFlowAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class AppreciationInfoFragment extends BaseFragment {

	private StoneListView listView;

	/**
	 * Last page loaded successfully. It changes only on a success response, so a failed load-more
	 * asks for the same next page again.
	 */
	private int pageIndex = 1;

	private StoneListView.RefreshListener refreshListener;

	private StoneListView.LoadMoreListener loadMoreListener;

	/**
	 * Five records are requested per page.
	 */
	private int pageSize = 5;

	private CashFlowAdapter adapter;

	private ArrayList<KingUserCashFlowAllMode> pageList;

	/**
	 * Accumulates records across pages. The same instance is given to the adapter, so it is
	 * cleared in place rather than replaced.
	 */
	private ArrayList<KingUserCashFlowAllMode> dataList = new ArrayList<KingUserCashFlowAllMode>();

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setVisibility(View.VISIBLE);
		titleBar.titleText.setText("增值收益明细");
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_appreciation_info);

	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_appreciation_info);

		refreshListener = new StoneListView.RefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh always asks for page 1, and a success for page 1 clears dataList before
				// adding, so the list restarts.
				loadPage(1, pageSize, refreshListener);
			}
		};
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadPage(pageIndex + 1, pageSize, loadMoreListener);
			}
		};
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		//查看账单明细
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id){
				//得到listView的item对应的地方
				KingUserCashFlowAllMode kingUserCashFlowAllMode = (KingUserCashFlowAllMode) parent.getItemAtPosition(position);
				if(kingUserCashFlowAllMode!=null){
					Bundle bundle = new Bundle();
					// These keys are the ones AppreciationDetailFragment reads from its extras.
					bundle.putString("orderCode", kingUserCashFlowAllMode.payCode);
					bundle.putString("systime", kingUserCashFlowAllMode.addTime);
					Navigator.openFragment(getActivity(), bundle, AppreciationDetailFragment.class);
				}
			}
		});
	}

	@Override
	protected void initViews() {
		adapter = new CashFlowAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}

	/**
	 * complete is the listener that started the load. onComplete(true) is passed when the loaded
	 * page equals allNumber or the code is "3124"; false is passed otherwise, including on error.
	 * For example, with allNumber "3", page 3 passes true and page 2 passes false.
	 */
	private void loadPage(final int pageIndex, final int pageSize,
			final StoneListView.CompleteCallback complete) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					pageList = (ArrayList<KingUserCashFlowAllMode>) model
							.getResultObject();
					// Page 1 replaces the list contents; every later page appends.
					if (pageIndex == 1) {
						dataList.clear();
					}
					if (null != pageList) {
						dataList.addAll(pageList);
						adapter.setCashFlows(dataList);
					}
					// The parameter shadows the field, so the outer instance's pageIndex is set
					// explicitly.
					AppreciationInfoFragment.this.pageIndex = pageIndex;
					if (pageIndex == Integer.parseInt(model.allNumber)) {
						complete.onComplete(true);
					} else {
						complete.onComplete(false);
					}
				} else if (model.code.equals("3124")) {
					complete.onComplete(true);
					ToastUtil.showLongToast(model.msg);
				} else {
					complete.onComplete(false);
					ToastUtil.showLongToast(model.msg);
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
		UserInfo user = App.getInstance().getUserInfo();
		// Without a cached user no request is sent.
		if(user != null){
			RequestApi.fetchTypedList("jjzhb", user.id, pageSize, pageIndex,
					callback);
		}
	}

	@Override
	protected void handleClick(View clickView) {

	}
	@Override
	protected void onEventReceived(MessageEvent event) {
	}
}
